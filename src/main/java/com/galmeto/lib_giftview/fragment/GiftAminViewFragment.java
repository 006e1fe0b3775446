/*
 * Shows a four-page gift picker with a coin balance, a recharge button and a send button. The gift
 * catalogue is JSON read from gift.txt in the external cache directory, or from the bundled asset
 * of the same name when that file is missing or empty. It is parsed into a NewGiftModel and split
 * into four GiftViewFragment pages; a later catalogue from viewModel.giftData rebuilds the pages
 * the same way. onSelected stores the chosen count and gift, which the send button checks against
 * the coin balance before handing them to giftCallBack. After a send, the doubleHit1 combo view
 * calls back here to repeat the send. Tab clicks and page-change callbacks keep the highlighted
 * tab matched to the visible page.
 */
package com.galmeto.lib_giftview.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.basebean.bean.GiftMemberBean;
import com.example.basebean.bean.GrabValueBean;
import com.example.basebean.bean.NewGiftModel;
import com.quararen.json.JsonUtil;
import com.quararen.logger.LogUtil;
import com.quararen.prouter.PRouter;
import com.quararen.toast.ToastUtil;
import com.quararen.ut.AppCache;
import com.galmeto.base.BaseFragment;
import com.galmeto.base.DoubleClickListener;
import com.galmeto.base.bridge.GiftCallBack;
import com.galmeto.base.dialog.CommonTipDialog;
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.lib_giftview.R;
import com.galmeto.lib_giftview.adapter.MyFragmentPagerAdapter;
import com.galmeto.lib_giftview.adapter.MyOnPageChangeListener;
import com.galmeto.lib_giftview.view.DoubleClickStyle1;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Implements three callback interfaces: MyOnPageChangeListener.onPageChangeListener,
 * View.OnClickListener and DoubleClickListener. The page listener created in initView gets this
 * fragment, so onPageScrolled can come back here.
 */
public class GiftAminViewFragment extends BaseFragment<GiftViewViewModel> implements MyOnPageChangeListener.onPageChangeListener, View.OnClickListener, DoubleClickListener {
    private TextView tvGiftTab1, tvGiftTab2, tvGiftTab3, tvGiftTab4;
    private ImageView ivBottomLine;
    private ViewPager vpGift;
    /**
     * Holds the four pages in order: lucky list, luxurious list, member list, then PK list. It is
     * cleared and refilled by initGiftAndBackpack.
     */
    ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    public static int currIndex;
    private MyOnPageChangeListener mypageChanger;
    GiftViewFragment giftViewFragment1;
    GiftViewFragment giftViewFragment2;
    GiftViewFragment giftViewFragment4;
    GiftViewFragment giftViewFragment3;
    private TextView tvCoin;
    private LinearLayout btnRecharge;
    private TextView btnSendGift;
    public GiftCallBack giftCallBack;
    /**
     * -1 means no gift has been chosen yet, and the send button then only shows a toast.
     * onSelected overwrites it with the page's count.
     */
    private int selceteNum = -1;
    /**
     * The gift last passed to onSelected; it stays null until then, and onDoubleClick returns
     * early while it is null.
     */
    private GrabValueBean giftModel;
    private LinearLayout llGiftBottom;
    /**
     * Reset to the selected count on each send from the button. Each double-click then adds the
     * selected count again.
     */
    int giftCount;
    private TextView tvGiftTip;
    DoubleClickStyle1 doubleHit1;
    /**
     * Not assigned in this file; null, empty and one-element lists all count as one recipient in
     * both balance checks.
     */
    ArrayList<GiftMemberBean> members;

    @Override
    protected void observeLiveData() {
        // Observed with this fragment as lifecycle owner; each emitted catalogue rebuilds all four
        // pages and returns to the first tab.
        viewModel.giftData.observe(this, model -> {
            LogUtil.d("refreshGift2");
            initGiftAndBackpack(model);
        });
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.fragment_giftview;
    }

    @Override
    protected void initView(View view) {
        tvGiftTab1 = (TextView) view.findViewById(R.id.tab_1);
        tvGiftTab2 = (TextView) view.findViewById(R.id.tab_2);
        tvGiftTab3 = (TextView) view.findViewById(R.id.tab_3);
        tvGiftTab4 = (TextView) view.findViewById(R.id.tab_4);
        tvGiftTip = view.findViewById(R.id.tvGiftTip);
        ivBottomLine = (ImageView) view.findViewById(R.id.iv_bottom_line);
        vpGift = (ViewPager) view.findViewById(R.id.vpGift);
        tvCoin = (TextView) view.findViewById(R.id.tvCoin);
        btnRecharge = view.findViewById(R.id.btnRecharge);
        btnSendGift = view.findViewById(R.id.btnSendGift);
        llGiftBottom = view.findViewById(R.id.llGiftBottom);
        doubleHit1 = view.findViewById(R.id.doubleHit1);
        tvGiftTab1.setText("幸运");
        tvGiftTab2.setText("奢华");
        tvGiftTab3.setText("特别");
        tvGiftTab4.setText("会员");
        tvGiftTab1.setOnClickListener(this);
        tvGiftTab2.setOnClickListener(this);
        tvGiftTab3.setOnClickListener(this);
        tvGiftTab4.setOnClickListener(this);
        btnRecharge.setOnClickListener(this);
        mypageChanger = new MyOnPageChangeListener(this);
        // The indicator width is set up before the listener is registered on the pager.
        mypageChanger.InitWidth(ivBottomLine, getActivity());
        vpGift.addOnPageChangeListener(mypageChanger);
        // The adapter gets the same fragmentList object that initGiftAndBackpack later refills in
        // place before calling notifyDataSetChanged.
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        vpGift.setOffscreenPageLimit(0);
        vpGift.setAdapter(myFragmentPagerAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Starts with tab 1 selected and loads the catalogue synchronously, so the pages exist before
     * any LiveData update arrives.
     */
    @Override
    protected void setViewData(Bundle savedInstanceState) {
        tvGiftTab1.setSelected(true);
        tvGiftTab2.setSelected(false);
        tvGiftTab3.setSelected(false);
        tvGiftTab4.setSelected(false);
        btnSendGift.setOnClickListener(this);
        String content = getFileContent(AppCache.getContext().getExternalCacheDir().getAbsolutePath() + File.separator + "gift.txt");
        // A non-empty cached file takes precedence; a missing, unreadable or empty cache file
        // falls back to the asset.
        if (TextUtils.isEmpty(content)) {
            NewGiftModel model = JsonUtil.fromJson(readAssets(getContext(), "gift.txt"), NewGiftModel.class);
            initGiftAndBackpack(model);
        } else {
            // Reads the cache path a second time and parses that text as the catalogue.
            NewGiftModel model = JsonUtil.fromJson(getFileContent(AppCache.getContext().getExternalCacheDir().getAbsolutePath() + File.separator + "gift.txt"), NewGiftModel.class);
            initGiftAndBackpack(model);
        }
    }

    /**
     * Returns "" for an empty path, a missing file, a directory, a name not ending in "txt", or a
     * read that fails at the start. A failure midway returns the lines read so far.
     */
    private String getFileContent(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        if (!file.isDirectory()) {
            // Only the suffix is checked, so any name ending in "txt", with or without a dot, is
            // read.
            if (file.getName().endsWith("txt")) {//如果是txt文件
                try {
                    InputStream is = new FileInputStream(file);
                    InputStreamReader isr = new InputStreamReader(is, "UTF-8");
                    BufferedReader br = new BufferedReader(isr);
                    String line = null;
                    // readLine drops line terminators, so the lines are joined with no separator;
                    // a JSON document split across lines still parses because line breaks are only
                    // whitespace.
                    while ((line = br.readLine()) != null) {
                        result.append(line);
                    }
                    is.close();
                } catch (FileNotFoundException e) {
                    Log.d("TestFile", "The File doesn't not exist.");
                } catch (IOException e) {
                    Log.d("TestFile", e.getMessage());
                }
            }
        }
        return result.toString();
    }

    /**
     * 读取assets下的fileName 文件
     */
    public String readAssets(Context context, String fileName) {
        InputStream is = null;
        String result = null;
        try {
            is = context.getAssets().open(fileName);
            // Copies the asset in 1024-byte chunks into memory until read returns -1.
            if (is != null) {
                byte[] buffer = new byte[1024];
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                while (true) {
                    int length = is.read(buffer);
                    if (length == -1)
                        break;
                    bos.write(buffer, 0, length);
                }
                is.close();
                bos.close();
                // Decodes with the platform default charset, unlike getFileContent, which asks for
                // UTF-8.
                result = new String(bos.toByteArray());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing again in finally covers the paths where an exception skipped the close
            // inside the try.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Stays null when the asset cannot be opened or read.
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume so a balance changed elsewhere, for example after recharging,
        // shows when the user returns.
        tvCoin.setText(UserInfoManager.INSTANCE.getSubUserInfo().getCoin()+"");
    }

    /**
     * @param type 1幸运，2奢华，7会员，10 PK
     */
    public void clear(String type) {
        // Each type resets the three pages other than the one built with that type: "1" is page 1,
        // "2" page 2, "7" page 3 and "10" page 4. Any other string does nothing. The pages must
        // already exist, so this may only run after initGiftAndBackpack.
        switch (type) {
            case "1":


                giftViewFragment2.setRefreshAdapter(0, false, "");
                giftViewFragment3.setRefreshAdapter(0, false, "");
                giftViewFragment4.setRefreshAdapter(0, false, "");
                break;
            case "2": {
                giftViewFragment1.setRefreshAdapter(0, false, "");

                giftViewFragment3.setRefreshAdapter(0, false, "");
                giftViewFragment4.setRefreshAdapter(0, false, "");
                break;
            }
            case "7": {
                giftViewFragment1.setRefreshAdapter(0, false, "");
                giftViewFragment2.setRefreshAdapter(0, false, "");

                giftViewFragment4.setRefreshAdapter(0, false, "");
                break;
            }
            case "10": {
                giftViewFragment1.setRefreshAdapter(0, false, "");
                giftViewFragment2.setRefreshAdapter(0, false, "");
                giftViewFragment3.setRefreshAdapter(0, false, "");
                break;
            }
        }
    }

    /**
     * Also hides the combo view and brings back the send button, so a new choice ends any running
     * combo display.
     */
    public void onSelected(int num, GrabValueBean model) {
        selceteNum = num;
        giftModel = model;
        doubleHit1.setVisibility(View.GONE);
        btnSendGift.setVisibility(View.VISIBLE);
        // The tip line only changes for a positive count. A gift named "Rose" with comment "love"
        // shows "Rose:love", and one with an empty comment shows just "Rose".
        if (selceteNum > 0) {
            String name = model.getGrab_name();
            if (!TextUtils.isEmpty(model.getComment())) {
                name += ":" + model.getComment();
            }
            tvGiftTip.setText(name);
        }
    }

    /**
     * Runs from setViewData and from each LiveData update, always replacing all four pages.
     * Afterwards the pager is on page 0, tab 1 is highlighted, and the other pages have been
     * reset.
     */
    private void initGiftAndBackpack(NewGiftModel model) {
        fragmentList.clear();
                giftViewFragment1 = GiftViewFragment.newInstance("1", model.getGrabs().getLucklist());
                giftViewFragment2 = GiftViewFragment.newInstance("2", model.getGrabs().getLuxuriouslist());

                giftViewFragment3 = GiftViewFragment.newInstance("7", model.getGrabs().getMemberlist());
                giftViewFragment4 = GiftViewFragment.newInstance("10", model.getGrabs().getPklist());
        fragmentList.add(giftViewFragment1);
        fragmentList.add(giftViewFragment2);
        fragmentList.add(giftViewFragment3);
        fragmentList.add(giftViewFragment4);


        myFragmentPagerAdapter.notifyDataSetChanged();
        vpGift.setCurrentItem(0);
        clearSelected();
        tvGiftTab1.setSelected(true);
        tvGiftTab1.setTextColor(ContextCompat.getColor(mContext, R.color.gift_on));
        // Resets every page except the first, which is now visible.
        clear("1");
    }

    /**
     * Unselects all four tabs and gives them the gift_un colour; each caller then highlights
     * exactly one tab.
     */
    private void clearSelected() {
        tvGiftTab1.setSelected(false);
        tvGiftTab2.setSelected(false);
        tvGiftTab3.setSelected(false);
        tvGiftTab4.setSelected(false);
        tvGiftTab1.setTextColor(ContextCompat.getColor(mContext, R.color.gift_un));
        tvGiftTab2.setTextColor(ContextCompat.getColor(mContext, R.color.gift_un));
        tvGiftTab3.setTextColor(ContextCompat.getColor(mContext, R.color.gift_un));
        tvGiftTab4.setTextColor(ContextCompat.getColor(mContext, R.color.gift_un));
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tab_1) {
            clearSelected();
            // The page listener is called directly as well as through setCurrentItem, so its own
            // page handling runs at once on a tab click.
            mypageChanger.onPageSelected(0);
            vpGift.setCurrentItem(0);
            tvGiftTab1.setSelected(true);
            tvGiftTab1.setTextColor(ContextCompat.getColor(mContext, R.color.gift_on));
        } else if (viewId == R.id.tab_2) {
            clearSelected();
            mypageChanger.onPageSelected(1);
            vpGift.setCurrentItem(1);
            tvGiftTab2.setSelected(true);
            tvGiftTab2.setTextColor(ContextCompat.getColor(mContext, R.color.gift_on));
        } else if (viewId == R.id.tab_3) {
            clearSelected();
            mypageChanger.onPageSelected(2);
            vpGift.setCurrentItem(2);
            tvGiftTab3.setSelected(true);
            tvGiftTab3.setTextColor(ContextCompat.getColor(mContext, R.color.gift_on));
        } else if (viewId == R.id.tab_4) {
            clearSelected();
            mypageChanger.onPageSelected(3);
            vpGift.setCurrentItem(3);
            tvGiftTab4.setSelected(true);
            tvGiftTab4.setTextColor(ContextCompat.getColor(mContext, R.color.gift_on));
        } else if (viewId == R.id.btnRecharge) {
            PRouter.openUrl(mContext, "/userCenter/CoinChargeActivity");
        } else if (viewId == R.id.btnSendGift) {
            // selceteNum is still -1 until onSelected has been called.
            if (selceteNum == -1) {
                ToastUtil.show(mContext, "嗯，考虑一下，选什么");
            } else {
                // The balance is read fresh on every press instead of using the tvCoin text.
                double coins = Double.valueOf(UserInfoManager.INSTANCE.getSubUserInfo().getCoin());
                int memberSize=1;
                if(members!=null&&members.size()>1){
                    memberSize=members.size();
                }
                // Cost is count × price × recipients. For example, 3 gifts at price "10" for 2
                // members cost 60, so a balance of 50 opens the recharge dialog, while a null or
                // single-member list costs only 30.
                if (selceteNum * Double.parseDouble(giftModel.getGrab_price())*memberSize > coins) {
                   rechargeTip();
                } else {
                    // Starts the running total that onDoubleClick adds to.
                    giftCount = selceteNum;
                    if (giftCallBack != null) {
                        giftCallBack.send(giftModel, giftCount, tvCoin);
                        // Gifts whose cid is "2" are sent without starting the combo view, so they
                        // get no double-click resends.
                        if (!giftModel.getCid().equals("2")) {
                            doubleHit1.start(this);
                        }
                    }
                }
            }
        }
    }


    /**
     * Shows a dialog with a cancel button; its positive button opens the same coin charge route as
     * the recharge button.
     */
    private void rechargeTip() {
        new CommonTipDialog.TipBuild()
                .setTittle(mContext.getString(R.string.dialog_title_coins_insufficient))
                .setContent(mContext.getString(R.string.dialog_coins_insufficient_recharge))
                .setPositiveText("前往充值")
                .isNeedCancelBtn(true)
                .setListener(new BaseDialogFragment.SimpleDialogListener() {
                    @Override
                    public void onDialogPositiveClick(DialogFragment dialog, Object data) {
                        PRouter.openUrl(mContext, "/userCenter/CoinChargeActivity");
                    }
                }).build().show(getSupportFM());
    }



    /**
     * Only logs, and runs from onDestroyView.
     */
    public void goBack() {
        LogUtil.d("gift-- goBack");
    }

    /**
     * Receives an index from MyOnPageChangeListener. Each call first shows the bottom bar again.
     * Indices 0 to 3 highlight the matching tab, index 4 hides the bottom bar, and any other index
     * leaves every tab unhighlighted.
     */
    @Override
    public void onPageScrolled(int selIndex) {
        llGiftBottom.setVisibility(View.VISIBLE);
        clearSelected();
        if (selIndex == 0) {
            tvGiftTab1.setSelected(true);
            tvGiftTab1.setTextColor(ContextCompat.getColor(mContext, R.color.gift_on));
        } else if (selIndex == 1) {
            tvGiftTab2.setSelected(true);
            tvGiftTab2.setTextColor(ContextCompat.getColor(mContext, R.color.gift_on));
        } else if (selIndex == 2) {
            tvGiftTab3.setSelected(true);
            tvGiftTab3.setTextColor(ContextCompat.getColor(mContext, R.color.gift_on));
        } else if (selIndex == 3) {
            tvGiftTab4.setSelected(true);
            tvGiftTab4.setTextColor(ContextCompat.getColor(mContext, R.color.gift_on));
        } else if (selIndex == 4) {
            llGiftBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.d("gift-- onDestroyView");
        goBack();
    }

    @Override
    public void onDoubleClick(RelativeLayout view) {
        // The total grows before the null check, so it increases even when the method then returns
        // without sending.
        giftCount = giftCount + selceteNum;
        if(giftModel==null){
            return;
        }
        // These three gift ids only show a toast, so a double-click never resends them.
        if(giftModel.getId().equals("154")||giftModel.getId().equals("155")||giftModel.getId().equals("156")){
            ToastUtil.show(getContext(),"别心急，看看送出了什么...");
        }else {
            // Here the balance is an int, while the send button parses it as a double; the cost
            // formula and the example above are the same.
            int coins = UserInfoManager.INSTANCE.getSubUserInfo().getCoin();
            int memberSize=1;
            if(members!=null&&members.size()>1){
                memberSize=members.size();
            }
            // This repeats the balance check from the send button, parsing the price the same way.
            if (selceteNum * Double.parseDouble(giftModel.getGrab_price())*memberSize > coins) {
                rechargeTip();
            } else {
                // Each double-click sends the selected count once more, not the running total in
                // giftCount.
                giftCallBack.send(giftModel, selceteNum, tvCoin);
            }
        }
    }

    @Override
    public void onDoubleClickTimerFinish(RelativeLayout view) {
        // Only doubleHit1's timer brings back the send button, which onSelected also does on a new
        // choice.
        if (view == doubleHit1) {
            btnSendGift.setVisibility(View.VISIBLE);
        }
    }
}
