/*
 * Shows the user's backpack of props and gifts as ViewPager pages of four-column grids, tracks one
 * selected entry and its chosen quantity, and on the use button either uses a prop or sends a gift
 * through the view model. The view model's backpack list LiveData drives initGiftVIew, which
 * rebuilds every page, resets the selection and then applies any pending selection requested
 * through setMaoTaiSelect or setBackPropSelect. Use and send results return through the other
 * observers, which build animation models for the listener, deduct the used count locally, and
 * then either redraw the grids or reset through goBack. The selection fields are shared by the
 * item click handler, onClick, the result handlers and goBack. Room info from the live-state
 * service decides whether receivers come from SendToView.
 */
package com.galmeto.lib_giftview.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.basebean.ConstantCacha;
import com.example.basebean.bean.FanData;
import com.example.basebean.bean.GiftAnimationModel;
import com.example.basebean.bean.GiftMemberBean;
import com.example.basebean.bean.PackPropBean;
import com.example.basebean.bean.PackbackPropModel;
import com.example.basebean.bean.RucksackBuyGrabResult;
import com.example.basebean.bean.SelectMagicBoxBean;
import com.example.basebean.bean.UserInfo;
import com.example.basebean.bean.WebTransportModel;
import com.quararen.logger.LogUtil;
import com.quararen.prouter.PRouter;
import com.quararen.toast.ToastUtil;
import com.galmeto.base.BackpackListener;
import com.galmeto.base.BaseFragment;
import com.galmeto.base.bridge.ILiveStateProvider;
import com.galmeto.base.dialog.CommonTipDialog;
import com.galmeto.base.dialog.GoldChargeDialog;
import com.galmeto.base.dialog.SendMaoTaiSuccessDailog;
import com.galmeto.base.dialog.UseItAgainDialog;
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment;
import com.galmeto.base.dialog.lifecycledialog.BasePNdialogFragment;
import com.galmeto.base.env.EnvironmentConfig;
import com.galmeto.base.env.WebUrlConfig;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.shape.ChooseSendShape;
import com.galmeto.base.shape.ChoseMaoTaiShape;
import com.galmeto.lib_giftview.R;
import com.galmeto.lib_giftview.adapter.BackPackAdapter;
import com.galmeto.lib_giftview.adapter.ViewPagerAdapter;
import com.galmeto.lib_giftview.dialog.OpenMagicBoxDialog;
import com.galmeto.lib_giftview.dialog.SelectMagicBoxDialog;
import com.galmeto.lib_giftview.view.SendToView;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.CurtainFlow;
import com.qw.curtain.lib.GuideView;
import com.qw.curtain.lib.ViewGetter;
import com.qw.curtain.lib.flow.CurtainFlowInterface;
import com.qw.curtain.lib.shape.Shape;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import web.WebDialogFragment;

/**
 * getGiftAnimationModel reads sendToView with no null check, so setSendToView must be called
 * before any gift send result arrives; setBackpackListener is needed for any animation or
 * listener-driven prop to have an effect.
 */
public class BackpackFragment extends BaseFragment<BackPackViewModel>
        implements View.OnClickListener {
    /**
     * Holds one RecyclerView per page, in page order; setRefreshAdapter walks it and
     * selectMaoTai/selectBackPropGift index it by page number. It is nulled in onDestroyView.
     */
    private List<RecyclerView> mRecyclerViewList;//盛放RecyclerView的集合，用于设置给ViewPager
    ViewPagerAdapter viewPagerAdapter;
    /**
     * The list last passed to initGiftVIew; the result handlers remove exhausted entries from it
     * and push it back into the LiveData, which rebuilds the pages.
     */
    private List<PackbackPropModel> mPackbacklists;
    /**
     * Computed as ceil(size / pageSize), so 17 entries give 3 pages and an empty list gives 0.
     */
    private int pageCount;//总页数
    /**
     * Updated only by the page change listener; the item click handler multiplies it by pageSize
     * to turn an in-page position into a list index.
     */
    private int curIndex = 0;//当前指示器位置
    ViewPager vpBackpack;//包裹Viewpager
    LinearLayout mLlDot;//包裹小圆点
    TextView btnUseProp;
    RelativeLayout rlPackback;
    /**
     * With the four-column grid this gives two rows per page.
     */
    private int pageSize = 8;//一页显示8个条目
    /**
     * The currently selected entry; null after each initGiftVIew until an item click or a select
     * call sets it.
     */
    private PackbackPropModel packbackPropModel;

    private String liverId;
    private BackpackListener listener;
    /**
     * The use button does nothing but show a hint while this is false.
     */
    private boolean isSelectProp = false;//标记是否被选中

    private final int upgradeOrder = 40;
    View packbackViewOnclick;//用来关闭的view
    /**
     * Index into the whole list, not into a page; -1 means nothing is selected.
     */
    private int selectorOrdder = -1;//选中的item顺序,-1为未选中
    /**
     * Quantities of the entries with pid "126" and "131" in the last list, passed to
     * SelectMagicBoxDialog; reset to 0 on each rebuild.
     */
    private int magicBoxNum = 0;
    private int magicKeyNum = 0;

    /**
     * The argument keys written here must match the ones setViewData reads back.
     */
    public static BackpackFragment newInstance(String liverId, int order_num) {

        BackpackFragment fragment = new BackpackFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("order_num", order_num);
        bundle.putString("LIVER_ID", liverId);
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * Forwarded unchanged to rucksackBuyGrab and to the VIP page route.
     */
    private int order_num;

    public void setSendToView(SendToView sendToView) {
        this.sendToView = sendToView;
    }

    SendToView sendToView;

    /**
     * Registers every result observer with this fragment as owner, so results are delivered only
     * while it is active.
     */
    @Override
    protected void observeLiveData() {

        viewModel.getBackpackList().observe(this, it -> {
            // Both branches rebuild the pages; an empty list yields zero pages and zero dots, and
            // only the empty image and use button visibility differ.
            if (it != null && !it.isEmpty()) {
                initGiftVIew(it);
                ivEmpty.setVisibility(View.GONE);
                btnUseProp.setVisibility(View.VISIBLE);
            } else {
                initGiftVIew(it);

                ivEmpty.setVisibility(View.VISIBLE);
                btnUseProp.setVisibility(View.GONE);
            }

        });


        viewModel.getBackpackError().observe(this, it -> {
        });

        // Handles a prop use result only when it carries no magic box prize: without grab response
        // and grab name it is a plain prop and goes to setUseProps with no record, otherwise the
        // prop produced a gift and setUserMagicProp animates it; this observer always passes false
        // for isMagicBoxAward.
        viewModel.getBackPackPropLiveData().observe(this, wrap -> {//背包内打开魔法箱或者进阶卡
            if (wrap != null && (wrap.getPropResp().getMagic_box_award() == null || wrap.getPropResp().getMagic_box_award().getProp() == null )) {
                if (wrap.getPropResp().getGrab_resp() == null || wrap.getPropResp().getGrab_resp().getShowMsg() == null || wrap.getPropResp().getGrab_info() == null || wrap.getPropResp().getGrab_info().getGrab_name() == null) {
                    setUseProps(wrap.getPackbackPropModel(), null);
                } else {
                    setUserMagicProp(wrap.getPackbackPropModel(), wrap.getPropResp(),false);
                }
            }


        });

        // Handles a gift send result: an optional one-time dialog, an optional use-again dialog,
        // then the animation and stock deduction in setUseProps.
        viewModel.getRucksackBuyGrabWrapLiveData().observe(this, it -> {
            if (it != null) {
                // For grab id "235" while ConstantCacha.isMaotaiTune is set, one
                // SendMaoTaiSuccessDailog is shown for each of the two flags still at 0, then both
                // flags are set to 1 so later sends of it show nothing.
                if(ConstantCacha.isMaotaiTune && it.getPackbackPropModel().getRucksackGrab()!=null&&it.getPackbackPropModel().getRucksackGrab().getGrab_id().equals("235")){
                    if(ConstantCacha.hasUseMaoTaiGift==0){
                        new SendMaoTaiSuccessDailog().show(getSupportFM() , "sendMaoTaiSuccessDailog");
                    }
                    if(ConstantCacha.hasUseRoomBagMaoTaiGift==0){
                        new SendMaoTaiSuccessDailog().show(getSupportFM() , "sendMaoTaiSuccessDailog");
                    }
                    ConstantCacha.hasUseMaoTaiGift=1;
                    ConstantCacha.hasUseRoomBagMaoTaiGift=1;
                }
                // A non-zero safe id offers UseItAgainDialog with the liver id, that id and the
                // grab id; a positive click reloads the backpack through refresh.
                if (it.getRucksackBuyGrabResult().getSafeId() != 0) {
                    UseItAgainDialog useItAgainDialog = new UseItAgainDialog(liverId,
                            it.getRucksackBuyGrabResult().getSafeId(),
                            Integer.parseInt(it.getPackbackPropModel().getRucksackGrab().getGrab_id()));

                    useItAgainDialog.setDefaultListener(new BasePNdialogFragment.BasePNdialogListener<Object, Object>() {
                        @Override
                        public void onDialogPositiveClick(DialogFragment dialog, Object data) {
                            refresh();
                            GiftAminViewFragment reasoureDialog = (GiftAminViewFragment) getParentFragment();
                        }

                        @Override
                        public void onDialogNegativeClick(DialogFragment dialog, Object data) {
                        }

                        @Override
                        public void onDismiss(DialogFragment dialog, Object data) {

                        }

                    });


                    if (!useItAgainDialog.isAdded()) {
                        useItAgainDialog.show(getChildFragmentManager());
                    }
                }

                // Runs whether or not the use-again dialog was shown, so the animation and
                // deduction never wait on the user.
                setUseProps(it.getPackbackPropModel(), it.getRucksackBuyGrabResult());


            }
        });

    }

    /**
     * 用户打开魔法盒或者是进阶卡
     *
     * @param packbackPropModel 使用的背包条目
     * @param it                使用结果
     * @param isMagicBoxAward   是否为魔法盒抽奖
     */
    private void setUserMagicProp(PackbackPropModel packbackPropModel, PackPropBean it,boolean isMagicBoxAward) {
        // Animates the gift described by grab_info, with the quantity the server put in
        // selceteNum, then subtracts the entry's selectNum from its own count: num 5 with
        // selectNum 2 leaves 3 and a redraw, while num 1 with selectNum 1 removes the entry and
        // rebuilds the pages.
        if (!isMagicBoxAward) {//不是魔法盒
            PackPropBean.GrabInfo grab_info = it.getGrab_info();
            addAnimBackup2(Integer.parseInt(grab_info.getGrab_id()),
                    grab_info.getCategory(), grab_info.getIs_luck(),
                    grab_info.getCid(), grab_info.getGrab_name(), grab_info.getImg(),
                    grab_info.getSvga(), Integer.parseInt(grab_info.getSelceteNum()),
                    it.getGrab_resp(), grab_info.getGrab_price(),
                    grab_info.getAnimation(), grab_info.getCamp());
            int selectNum = packbackPropModel.selectNum;
            int num = packbackPropModel.getNum() - selectNum;
            packbackPropModel.setNum(num);
            if (num <= 0) {
                mPackbacklists.remove(packbackPropModel);
                selectorOrdder = -1;
                viewModel.getBackpackList().setValue(mPackbacklists);
            } else {
                // Clamps the selected quantity to what remains, so the next use cannot ask for
                // more than is left.
                if (packbackPropModel.selectNum > num) {
                    this.packbackPropModel.selectNum = num;
                }
                setRefreshAdapter();
            }
        }else{//魔法盒抽奖
            // The prize dialog is shown on the activity level fragment manager before the backpack
            // resets its selection.
            OpenMagicBoxDialog.Companion.newInstance(it.getMagic_box_award()).show(getSupportFM());
            goBack();
        }


    }


    /**
     * Takes the prop path when the entry has no grab, no grab id or no send record, and the gift
     * path otherwise; the gift path needs record to be non-null because addAnimBackup2 reads it.
     */
    private void setUseProps(PackbackPropModel bean, RucksackBuyGrabResult record) {
        if (bean.getRucksackGrab() == null || bean.getRucksackGrab().getGrab_id() == null || record == null) {//道具使用
            // For props checkSelect sets selectNum to 1, so a use normally lowers the count by
            // one; the entry stays in the list on this path.
            int value = bean.getNum() - bean.selectNum;
            bean.setNum(value);
            // Matches the prop's display name to trigger the local effect of a few props through
            // the listener or user info.
            switch (bean.getProp()) {
                case "双倍经验药水":
                    if (listener != null) {
                        listener.showCountdown();
                    }
                    break;
                case "PK保护卡":
                    addAnimBackup(Integer.valueOf(bean.getPid()), "2", "PK保护卡", "", bean.getAnimation(), 1);
                    break;
                case "PK进阶卡":
                    addAnimBackup(Integer.valueOf(bean.getPid()), "2", "PK进阶卡", "", bean.getAnimation(), 1);
                    break;
                case "直升令":
                    if (UserInfoManager.INSTANCE.getUserInfo() != null) {
                        UserInfo userInfo = UserInfoManager.INSTANCE.getUserInfo();
                        // Raises the cached user level by one locally right after the prop was
                        // used.
                        userInfo.setLevel(userInfo.getLevel() + 1);
                        UserInfoManager.INSTANCE.updateUserInfo(userInfo);
                    }
                    if (listener != null) {
                        listener.loadupToAnim();
                    }
                    break;
                default:
            }
            // Entries of category 8 named as below play a fixed SVGA path through addAnimBackup;
            // entries of any other category only show a toast with the prop name.
            Integer value1 = Integer.valueOf(bean.getCateid());
            if (value1 == 8) {
                if (bean.getProp().equals("丘比特之箭")) {
                    addAnimBackup(Integer.valueOf(bean.getPid()), "2", "丘比特之箭", "", "/static/img/grab/qbt.svga", 1);
                } else if (bean.getProp().equals("火箭") || bean.getProp().equals("道具火箭")) {
                    addAnimBackup(Integer.valueOf(bean.getPid()), "2", "火箭", "", "/static/img/grab/hjlw.svga", 1);
                }
            }else{
                ToastUtil.show(getActivity(), "使用了" + bean.getProp());

            }
            // Every prop use ends with the selection cleared and the parent told to go back.
            goBack();
        }else{//礼物


            // Builds and shows one animation per receiver from the send record, with the selected
            // quantity as amount.
            addAnimBackup2(Integer.valueOf(bean.getRucksackGrab().getGrab_id()),
                    bean.getRucksackGrab().getCategory(), bean.getRucksackGrab().getIs_luck(),
                    bean.getRucksackGrab().getCid(), bean.getRucksackGrab().getGrab_name(),
                    bean.getRucksackGrab().getImg(),
                    bean.getRucksackGrab().getSvga(),
                    bean.selectNum,
                    record,
                    bean.getRucksackGrab().getGrab_price(),
                    bean.getRucksackGrab().getAnimation(), bean.getRucksackGrab().getCamp()+"");
            // In room types 1 and 2 the quantity goes to each selected member, so selectNum 3 with
            // two members deducts 6, turning a stock of "10" into "4".
            int value = bean.selectNum;
            if (roomType == 1 || roomType == 2) {
                value *= sendToView.getSelectMember().size();
            }
            int value1 = Integer.parseInt(bean.getRucksackGrab().getNum()) - value;
            bean.getRucksackGrab().setNum(String.valueOf(value1));
            // Entries whose is_luck is "1" stay selected for repeated sends, removed only when the
            // stock hits 0; any other gift resets selectNum and closes through goBack.
            if (bean.getRucksackGrab().getIs_luck().equals("1")) {
                if (value1 <= 0) {
                    mPackbacklists.remove(bean);
                    selectorOrdder = -1;
                    viewModel.getBackpackList().setValue(mPackbacklists);
                } else {
                    //刷新倍数
                    if (bean.selectNum > value1) {
                        packbackPropModel.selectNum = value1;
                    }
                    setRefreshAdapter();
                }

            } else {
                bean.selectNum = 0;
                goBack();
            }
        }


    }


    /**
     * Builds a single animation model for a prop effect, filled with the current user's name,
     * avatar, VIP level, uid and level, and passes it to the listener when one is set.
     * UserInfoManager must hold a user with a VIP object here.
     */
    public void addAnimBackup(int id, String cate, String name, String img, String svga, int times) {
        GiftAnimationModel giftAnimationModel = new GiftAnimationModel();
        giftAnimationModel.setId(id + "");
        giftAnimationModel.setGiftCount(1);

        giftAnimationModel.setGiftAmount(times);

        giftAnimationModel.setIs_luck(false);
        giftAnimationModel.setMulti_click(false);
        giftAnimationModel.setCoinType("0");

        giftAnimationModel.setIsUp("1");
        giftAnimationModel.setCategory(cate);
        giftAnimationModel.setCid(cate);

        giftAnimationModel.setImg(img);
        giftAnimationModel.setName(name);

        // Paths ending in "mp4" go into the animation field unchanged; anything else is treated as
        // an SVGA path and prefixed with EnvironmentConfig.STATIC.
        if (svga.endsWith("mp4")) {

            giftAnimationModel.setAnimation(svga);
        } else {

            giftAnimationModel.setSvga(EnvironmentConfig.STATIC + svga);
        }
        giftAnimationModel.setUserName(UserInfoManager.INSTANCE.getUserInfo().getNickname());
        giftAnimationModel.setUserIconUrl(UserInfoManager.INSTANCE.getUserInfo().getAvatar());
        giftAnimationModel.setVipLevel(UserInfoManager.INSTANCE.getUserInfo().getVip().getLevel());
        giftAnimationModel.setGrab_shell_price("0");
        giftAnimationModel.setUid(UserInfoManager.INSTANCE.getUserInfo().getUid());
        giftAnimationModel.setLevel(UserInfoManager.INSTANCE.getUserInfo().getLevel() + "");

        GiftAnimationModel.DataBean dataBean = new GiftAnimationModel.DataBean();
        dataBean.setMedals("");
        dataBean.setAnnounce("");
        dataBean.setMutil("");
        dataBean.setRemainCoins("");
        dataBean.setShowMsg("");
        dataBean.setGrabid(id + "");
        giftAnimationModel.setData(dataBean);

        if (listener != null) {
            listener.showGiftAnim(giftAnimationModel);
        }
    }


    /**
     * Builds one model for the main receiver from giftBean and one more for each entry in
     * giftBean.getOther(), each carrying that receiver's uid, charge, multiplier, daily shell and
     * day, then passes them to the listener in that order; with no listener the models are built
     * but not shown.
     */
    public void addAnimBackup2(int id, String category, String is_luck, String cid,
                               String grab_name, String img, String svga, int selectNum,
                               RucksackBuyGrabResult giftBean, String grab_price, String animation, String camp) {
        ArrayList<GiftAnimationModel> list = new ArrayList<>();
        list.add(getGiftAnimationModel(id, category, is_luck, cid, grab_name, img, svga,
                selectNum, grab_price, giftBean.getChargeAssign(), giftBean.getMutil(),
                giftBean.getDailyShell(), giftBean.getAuid(), animation, camp, giftBean.getDay()));
        if (giftBean.getOther() != null && giftBean.getOther().size() > 0)
            for (RucksackBuyGrabResult other : giftBean.getOther()) {
                list.add(getGiftAnimationModel(id, category, is_luck, cid, grab_name, img, svga,
                        selectNum, grab_price, other.getChargeAssign(), other.getMutil(),
                        other.getDailyShell(), other.getAuid(), animation, camp, other.getDay()));
            }



        for (GiftAnimationModel giftAnimationModel : list) {
            if (listener != null) {
                listener.showGiftAnim(giftAnimationModel);
            }
        }
    }

    /**
     * Builds the animation model for one receiver of a sent gift; only the receiver fields, price,
     * shell price, multiplier and day differ between receivers of the same send.
     */
    public GiftAnimationModel getGiftAnimationModel(int id, String category, String is_luck,
                                                    String cid, String grab_name, String img,
                                                    String svga, int selectNum, String grab_price,
                                                    String chargeAssign, int mutil,
                                                    String dailyShell, String auid, String animation,
                                                    String camp, String showShellDay) {
        GiftAnimationModel giftAnimationModel = new GiftAnimationModel();
        giftAnimationModel.setId(id + "");
        giftAnimationModel.setGiftCount(1);

        giftAnimationModel.setGiftAmount(selectNum);
        giftAnimationModel.setIs_luck(is_luck.equals("1"));

        giftAnimationModel.setMulti_click(false);
        giftAnimationModel.setCoinType("0");

        giftAnimationModel.setIsUp("1");
        giftAnimationModel.setCategory(category);
        giftAnimationModel.setCid(cid);

        giftAnimationModel.setImg(img);
        giftAnimationModel.setName(grab_name);
        giftAnimationModel.setOtherUid(auid);
        // The receiver's nickname is taken from the first selected member whose uid equals auid;
        // when none matches, the other name is left unset.
        ArrayList<GiftMemberBean> mgift = sendToView.getSelectMember();
        if (!mgift.isEmpty()) {
            for (GiftMemberBean user : mgift) {
                if (user.getUid().equals(auid)) {
                    giftAnimationModel.setOtherName(user.getNickName());
                    break;
                }
            }
        }

        giftAnimationModel.setSvga(svga);
        giftAnimationModel.setAnimation(animation);
        giftAnimationModel.setUserName(UserInfoManager.INSTANCE.getUserInfo().getNickname());
        giftAnimationModel.setUserIconUrl(UserInfoManager.INSTANCE.getUserInfo().getAvatar());
        // The price is set only for an optionally signed run of digits: "120" sets 120, while
        // "12.5" leaves the price unset.
        if (!TextUtils.isEmpty(grab_price) && Pattern.compile("^[-\\+]?[\\d]*$").matcher(grab_price).matches())
            giftAnimationModel.setPrice(Integer.valueOf(grab_price));
        giftAnimationModel.setVipLevel(UserInfoManager.INSTANCE.getUserInfo().getVip().getLevel());
        String grab_shell_price = "0";
        if (!TextUtils.isEmpty(chargeAssign))
            grab_shell_price = (long) ((Float.parseFloat(chargeAssign) / selectNum)) + "";
        LogUtil.d("shell--> " + grab_shell_price);
        giftAnimationModel.setGrab_shell_price(grab_shell_price);
        giftAnimationModel.setCamp(camp);
        giftAnimationModel.setUid(UserInfoManager.INSTANCE.getUserInfo().getUid());
        giftAnimationModel.setLevel(UserInfoManager.INSTANCE.getUserInfo().getLevel() + "");

        GiftAnimationModel.DataBean dataBean = new GiftAnimationModel.DataBean();
        dataBean.setMedals("");
        dataBean.setAnnounce("");
        dataBean.setMutil("" + mutil);
        dataBean.setRemainCoins("");
        dataBean.setShowMsg("");
        dataBean.setGrabid(id + "");
        dataBean.setDailyShell(dailyShell);
        dataBean.setDay(showShellDay);
        giftAnimationModel.setData(dataBean);
        return giftAnimationModel;
    }


    @Override
    protected int requestLayoutId() {
        return R.layout.fragment_packback;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Room info is read once at start and again before each gift send in onClick.
        getRoomInfo();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the backpack every time the fragment resumes, so counts changed elsewhere are
        // picked up.
        refresh();
    }

    /**
     * Returns quietly when the view model does not exist yet; the loaded list arrives through the
     * getBackpackList observer, not as a return value.
     */
    public void refresh() {
        if (viewModel == null) {
            return;
        }
        viewModel.getBackPackList();
    }
    private int roomType;
    private String guestId;

    private String guestName;
    /**
     * Reads guest id, guest name and room type from the service registered under
     * "/liveroom/LIVE_STATE"; when it is absent the previous values stay, which start as 0 and
     * null. Room types 1 and 2 are treated as multi-member rooms.
     */
    public void getRoomInfo() {
        ILiveStateProvider stateProvider = (ILiveStateProvider) PRouter.requestServer("/liveroom/LIVE_STATE");
        if (stateProvider != null) {
            guestId = stateProvider.getCurrentGuestId();
            guestName = stateProvider.getCurrentGuestName();
            roomType = stateProvider.getCurrentRoomType();
        }
    }


    ImageView ivEmpty;

    @Override
    protected void initView(View rootView) {
        packbackViewOnclick = rootView.findViewById(R.id.packback_view_onclick);
         vpBackpack = rootView.findViewById(R.id.packback_viewpager);
         mLlDot = rootView.findViewById(R.id.ll_packback_dot);
        btnUseProp = rootView.findViewById(R.id.btn_use_prop);
        rlPackback = rootView.findViewById(R.id.rl_packback_view);
        ivEmpty = rootView.findViewById(R.id.ivEmpty);
    }


    @Override
    protected void setViewData(Bundle savedInstanceState) {
        // Arguments exist only when the fragment was created through newInstance.
        Bundle bundle = getArguments();
        if (bundle != null) {
            liverId = bundle.getString("LIVER_ID");
            order_num = bundle.getInt("order_num");
        }


        btnUseProp.setOnClickListener(this);
        // The background view closes the backpack through goBack in onClick.
        packbackViewOnclick.setOnClickListener(this);

    }

    /**
     * Position in the current entry's multiplier list for the next tap; reset whenever another
     * entry is selected.
     */
    int clickCount = 0;


    /**
     * Clears the selection, returns to the first page, redraws every grid and asks the parent to
     * go back; the parent, when present, must be a GiftAminViewFragment or the cast fails.
     */
    private void goBack() {
        vpBackpack.setCurrentItem(0);
        isSelectProp = false;
        if (packbackPropModel != null)
            packbackPropModel.selectNum = 0;
        selectorOrdder = -1;
        setRefreshAdapter();
        if (getParentFragment() != null)
            ((GiftAminViewFragment) getParentFragment()).goBack();
    }

    /**
     * Resets every selection and counter field first, because the old indices no longer match the
     * new list.
     */
    public void initGiftVIew(List<PackbackPropModel> mPackbacklist) {
        magicBoxNum = 0;
        magicKeyNum = 0;
        clickCount = 0;
        selectorOrdder = -1;
        isSelectProp = false;
        packbackPropModel = null;
        mPackbacklists = mPackbacklist;//新的数据设置给Viewpager
        curIndex = 0;
        // Nine entries give ceil(9 / 8) = 2 pages.
        pageCount = (int) Math.ceil(mPackbacklist.size() * 1.0 / pageSize);//算出总页数
        mRecyclerViewList = new ArrayList<>();
        for (PackbackPropModel model : mPackbacklist) {
            // If several entries share one of these pids, the last one's count wins.
            if (model.getPid().equals("126")) {
                magicBoxNum = model.getNum();
            }
            if (model.getPid().equals("131")) {
                magicKeyNum = model.getNum();
            }
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());//获得加载器
        for (int i = 0; i < pageCount; i++) {
            RecyclerView mGridView = (RecyclerView) inflater.inflate(R.layout.backpack_gridview, vpBackpack, false);
            // The guide is attached only to the first page and only while the three ConstantCacha
            // flags allow it; the 200 ms delay lets the grid lay out its cells before selectMaoTai
            // looks one up.
            if(ConstantCacha.isMaotaiTune&&ConstantCacha.hasUseMaoTaiGift==0&&ConstantCacha.isBuy==1&&i==0){
                mGridView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setLightView();
                    }
                },200);

            }
            mGridView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            // The last page takes only the remainder: with 9 entries page 0 gets 8 and page 1 gets
            // 9 - 8 = 1.
            int tempSize = (mPackbacklist.size() <= ((i + 1) * pageSize)) ? mPackbacklist.size() - (pageSize * i) : pageSize;
            // subList is a view over the same list, so count changes made to an entry show up on
            // its page after a redraw.
            BackPackAdapter backPackAdapter = new BackPackAdapter(getContext(), R.layout.item_packback_prop, mPackbacklist.subList(pageSize * i, pageSize * i + tempSize), i, pageSize);//不足一页时只取剩余的条目
            mGridView.addItemDecoration(new BackPackDirection());
            mGridView.setAdapter(backPackAdapter);
            mRecyclerViewList.add(mGridView);
            backPackAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // -1 marks an empty cell in the grid.
                    if (position == -1) {//该item是空的
                        return;
                    }
                    // Converts to a list index using the current page: position 3 on page 1
                    // becomes 3 + 1 * 8 = 11.
                    position += curIndex * pageSize;//当前页序号 * 每页显示的数量  + 该页的指定位置  才是真正的索引。
                    // Tapping the selected entry again keeps clickCount, so checkSelect moves on
                    // to the next multiplier; tapping another entry clears the old one's quantity
                    // and starts its list from the first multiplier.
                    if (position != selectorOrdder) {//点击了与当前选中不同的条目
                        if (position >= mPackbacklist.size()) return;//防止首次点击是空的礼物，第二次点击该位置为空会崩
                        if (packbackPropModel != null)
                            packbackPropModel.selectNum = 0;
                        packbackPropModel = mPackbacklist.get(position);
                        clickCount = 0;
                    }
                    isSelectProp = true;
                    if (packbackPropModel != null)
                        checkSelect();
                    selectorOrdder = position;
                    setRefreshAdapter();
                    GiftAminViewFragment reasoureDialog = (GiftAminViewFragment) getParentFragment();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

            backPackAdapter.notifyDataSetChanged();
        }
        // A new ViewPagerAdapter is made on each rebuild, after telling the old one its data
        // changed.
        if (viewPagerAdapter != null)
            viewPagerAdapter.notifyDataSetChanged();
        viewPagerAdapter = new ViewPagerAdapter(mRecyclerViewList);
        vpBackpack.setAdapter(viewPagerAdapter);//设置适配器
        // Dots must be built after the pager has its pages, since their count comes from
        // pageCount.
        setOvalLayout();//设置圆点
        // Pending selection requests are applied only after the pages exist and are cleared so
        // they run once.
        if (selectMao) {
            selectMao = false;
            selectMaoTai();
        }
        if (mSelectPropGiftId != 0) {
            selectBackPropGift(String.valueOf(mSelectPropGiftId));
            mSelectPropGiftId = 0;
        }
    }

    /**
     * Entries without a grab or with an empty grab cid always get quantity 1; gifts cycle through
     * their multiplier list instead. With multipliers "1", "10", "66" and a stock of 20, taps give
     * 1, then 10, then 20 (66 clamped, clickCount back to 0), then 1 again.
     */
    private void checkSelect() {
        if (packbackPropModel.getRucksackGrab() == null || TextUtils.isEmpty(packbackPropModel.getRucksackGrab().getCid())) {
            packbackPropModel.selectNum = 1;
            return;
        }
        int value1 = Integer.parseInt(packbackPropModel.getRucksackGrab().getNum());
        List<String> multiLick = packbackPropModel.getRucksackGrab().getNewMultiLick();
        // Wraps to the first multiplier after the last one.
        if (clickCount > multiLick.size() - 1) {//倍数循环选择，超出后从头开始
            clickCount = 0;
        }
        packbackPropModel.selectNum = Integer.parseInt(multiLick.get(clickCount));
        clickCount++;
        // Clamps to the stock and restarts the cycle, so the next tap goes back to the first
        // multiplier.
        if (packbackPropModel.selectNum > value1) {
            packbackPropModel.selectNum = value1;
            clickCount = 0;
        }
    }

    /**
     * 每页的gridview更新数据
     */
    public void setRefreshAdapter() {
        for (int i = 0; i < mRecyclerViewList.size(); i++) {
            BackPackAdapter adapter = (BackPackAdapter) mRecyclerViewList.get(i).getAdapter();
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_use_prop) {
            if (isSelectProp) {//是否已经选中了礼物，提醒用户选择
                // Entries without a grab id are props, dispatched first by pid and then, for pids
                // not handled there, by display name.
                if (packbackPropModel.getRucksackGrab() == null || packbackPropModel.getRucksackGrab().getGrab_id() == null) {//道具
                    switch (packbackPropModel.getPid()) {
                        case "96":
                        case "97":
                        case "98":
                        // Room types other than 0 only get a toast; either way the selection is
                        // reset, but nothing at all happens without a listener.
                        case "99": {//平安符
                            BackpackListener listener = this.listener;
                            if (listener != null) {
                                if (roomType != 0) {
                                    ToastUtil.show(mContext, "当前房间不能使用平安符");
                                } else {
                                    listener.pinganfu(packbackPropModel.getPid(), packbackPropModel.getPrid());
                                }
                            }
                            goBack();
                            return;
                        }
                        // Opens GoldChargeDialog and keeps the selection and the backpack open.
                        case "104":
                        case "105":
                        case "106": {
                            GoldChargeDialog goldChargeDialog = new GoldChargeDialog();
                            if (!goldChargeDialog.isAdded()) {
                                goldChargeDialog.show(getChildFragmentManager());
                            }
                            return;
                        }
                        // Sends the use request, then opens the VIP page with the liver id, type 1
                        // and order_num, and tells the parent to go back without resetting this
                        // fragment's selection.
                        case "107": {
                            if (viewModel != null) {
                                viewModel.useprop(liverId, packbackPropModel.getPrid(), packbackPropModel);
                            }
                            Postcard postcard = ARouter.getInstance().build("/userCenter/VipNobleActivity")
                                    .withString("aUid", liverId).withInt("type", 1)
                                    .withInt("order_num", order_num);
                            PRouter.openUrl(getActivity(), postcard);
                            ((GiftAminViewFragment) getParentFragment()).goBack();
                            return;
                        }
                        // Opens the magic box dialog with both counts gathered in initGiftVIew; it
                        // is skipped when no listener is set.
                        case "126"://魔法箱
                        case "131"://魔法箱钥匙
                            if (listener != null) {
                                SelectMagicBoxBean selectmagicBoxBean = new SelectMagicBoxBean(liverId, packbackPropModel.getPrid(), magicBoxNum, magicKeyNum);
                                SelectMagicBoxDialog.Companion.newInstance(selectmagicBoxBean).show(getSupportFM());
                                goBack();
                            }
                            return;
                    }
                    switch (packbackPropModel.getProp()) {
                        case "传音符":
                        case "小喇叭": {
                            BackpackListener listener = this.listener;
                            if (listener != null) {
                                listener.showDanmu(packbackPropModel.getNum(), packbackPropModel.getProp());
                            }
                            goBack();
                            break;
                        }
                        case "传送符": {
                            BackpackListener listener = this.listener;
                            if (listener != null) {
                                listener.showTransfer();
                            }
                            goBack();
                            break;
                        }
                        case "直升令":
                            // Users at level 40 or above get a 3000 ms toast and no request is
                            // sent.
                            if (UserInfoManager.INSTANCE.getUserInfo() != null && UserInfoManager.INSTANCE.getUserInfo().getLevel() >= 40) {
                                ToastUtil.show(getContext(), "该道具只对40级以下用户有效", 3000);
                            } else {
                                if (viewModel != null) {
                                    viewModel.useprop(liverId, packbackPropModel.getPrid(), packbackPropModel);
                                }
                            }
                            break;
                        case "黄金转盘抵用券": {
                            BackpackListener listener = this.listener;
                            if (listener != null) {
                                listener.goldFree();
                            }
                            goBack();
                            break;
                        }
                        // These two props do nothing on the button.
                        case "强化炉抵用券":
                        case "双倍经验药水":
                            break;

                        // Other props go to the server; the outcome arrives through
                        // getBackPackPropLiveData.
                        default:
                            if (viewModel != null) {
                                viewModel.useprop(liverId, packbackPropModel.getPrid(), packbackPropModel);//道具
                            }
                            break;
                    }

                } else if (!FanData.Companion.isFans() && packbackPropModel.getRucksackGrab().getTag_type().equals("3")) {//非粉丝团成员，打开开通页面
                    WebTransportModel model = new WebTransportModel();
                    model.url = WebUrlConfig.INSTANCE.getBuyFanGroupVip();
                    model.burType = 26;
                    model.auid = liverId;
                    WebDialogFragment fragment = WebDialogFragment.newInstance();
                    fragment.setData(model);
                    fragment.show(getParentFragmentManager());
                } else {
                    // Room type is refreshed before deciding where receivers come from.
                    getRoomInfo();//获取房间类型
                    receives = "";
                    int selctUdIdSize = 1;
                    if (roomType == 1 || roomType == 2) {//多人房间
                        ArrayList<GiftMemberBean> memberBeans = sendToView.getSelectMember();
                        if (memberBeans.isEmpty()) {//未选择收礼对象
                            ToastUtil.show(getContext(), "请选择收礼对象");
                            return;
                        }
                        // Receivers are joined as comma-separated uids with no trailing comma,
                        // e.g. "11,12,13".
                        StringBuilder receive = new StringBuilder();
                        if (memberBeans.size() > 0) {
                            for (int i = 0; i < memberBeans.size(); i++) {
                                if (i == memberBeans.size() - 1) {
                                    receive.append(memberBeans.get(i).getUid());
                                } else {
                                    receive.append(memberBeans.get(i).getUid() + ",");
                                }
                            }
                        }
                        receives = receive.toString();
                        String value1 = packbackPropModel.getRucksackGrab().getNum();
                        selctUdIdSize = memberBeans.size();

                        // Each receiver gets the full quantity: selectNum 10 for 3 members needs
                        // 30, so a stock of "25" is refused.
                        if (packbackPropModel.selectNum * selctUdIdSize > Integer.parseInt(value1)) {
                            ToastUtil.show(getContext(), "数量不足");
                            return;
                        }
                    }
                    LogUtil.d("back_receives--> " + receives);
                    // Sending more than one of a cid "2" gift asks for confirmation first, showing
                    // the total across receivers; the request is sent only on a positive click.
                    if (packbackPropModel.selectNum > 1 && packbackPropModel.getRucksackGrab().getCid().equals("2")) {//批量赠送
                        CommonTipDialog.TipBuild tipBuild = new CommonTipDialog.TipBuild();
                        tipBuild.setTittle("提示")
                                .setContent("是否确定送出\n" + packbackPropModel.getRucksackGrab().getGrab_name() + packbackPropModel.selectNum * selctUdIdSize + "个").isNeedCancelBtn(true)
                                .setListener(new BaseDialogFragment.SimpleDialogListener() {
                                    @Override
                                    public void onDialogPositiveClick(DialogFragment dialog, Object data) {
                                        // In room type 2 with a known guest, the guest id is
                                        // passed as the first argument instead of the liver id.
                                        if (roomType == 2 && !TextUtils.isEmpty(guestName) && !TextUtils.isEmpty(guestId)) {
                                            viewModel.rucksackBuyGrab(guestId, liverId, packbackPropModel, order_num, receives);
                                        } else {
                                            viewModel.rucksackBuyGrab(liverId, liverId, packbackPropModel, order_num, receives);
                                        }
                                    }
                                }).build().show(getSupportFM());
                    } else {
                        if (roomType == 2 && !TextUtils.isEmpty(guestName) && !TextUtils.isEmpty(guestId)) {
                            viewModel.rucksackBuyGrab(guestId, liverId, packbackPropModel, order_num, receives);
                        } else {
                            viewModel.rucksackBuyGrab(liverId, liverId, packbackPropModel, order_num, receives);
                        }
                    }
                }
            } else {//在背包内点击使用，没有选择礼物
                // Shown when the button is pressed with nothing selected.
                Toast.makeText(getContext(), R.string.hnapsack_choose_prop, Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.packback_view_onclick) {
            goBack();
        }
    }

    /**
     * Rebuilds one dot per page with the first highlighted; the page listener moves the highlight
     * and updates curIndex, which the item click mapping depends on.
     */
    public void setOvalLayout() {
        mLlDot.removeAllViews();
        // With no pages there are no dots and no page listener is added.
        if (pageCount == 0) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());//获得加载器
        for (int i = 0; i < pageCount; i++) {//总页面数
            mLlDot.addView(inflater.inflate(R.layout.dot, null));
        }
        //默认显示第一页
        mLlDot.getChildAt(0).findViewById(R.id.v_dot).
                setBackgroundResource(R.drawable.shape_dot_n);

        vpBackpack.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //不作处理
            }

            @Override
            public void onPageSelected(int position) {
                //取消圆点选中
                mLlDot.getChildAt(curIndex).findViewById(R.id.v_dot).
                        setBackgroundResource(R.drawable.dot_normal);
                //圆点选中
                mLlDot.getChildAt(position).findViewById(R.id.v_dot).
                        setBackgroundResource(R.drawable.shape_dot_n);

                // Must be updated after swapping the dots, since the old value names the dot to
                // clear.
                curIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //不作处理
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the page views; setRefreshAdapter cannot run again until initGiftVIew rebuilds the
        // list.
        if (mRecyclerViewList != null) {
            mRecyclerViewList = null;
        }
    }

    public void setBackpackListener(BackpackListener listener) {
        this.listener = listener;
    }

    /**
     * Pending request to select grab id "235", consumed by the next initGiftVIew.
     */
    boolean selectMao = false;
    /**
     * Pending pid to select on the next initGiftVIew; 0 means none.
     */
    private int mSelectPropGiftId = 0;
    /**
     * Filled in onClick and read later by the confirmation listener, so it must hold the receivers
     * of the send being confirmed.
     */
    String receives = "";

    /**
     * Takes effect only when the next backpack list arrives, not immediately.
     */
    public void setMaoTaiSelect() {
        selectMao = true;
    }

    /**
     * Like setMaoTaiSelect, the pid is applied on the next list arrival and matched as a string.
     */
    public void setBackPropSelect(int id) {
        this.mSelectPropGiftId = id;
    }

    /**
     * Selects the first entry whose grab id is "235" with quantity 1, moves to its page and
     * highlights its cell. Entry 10 lands on page 10 / 8 = 1 at cell 10 - 8 = 2. Returns null when
     * no entry matches or the cell is not laid out, but the selection is kept in the latter case.
     */
    public View selectMaoTai() {
        int orderId = -1;
        for (int i = 0; i < mPackbacklists.size(); i++) {
            if (mPackbacklists.get(i).getRucksackGrab() != null && mPackbacklists.get(i).getRucksackGrab().getGrab_id().equals("235")) {
                orderId = i;
                break;
            }
        }
        if (orderId == -1) {
            return null;
        } else {
            packbackPropModel = mPackbacklists.get(orderId);
            clickCount = 0;
            selectorOrdder = orderId;
            isSelectProp = true;
            packbackPropModel.selectNum = 1;
            int position = orderId / pageSize;
            vpBackpack.setCurrentItem(position);
            int index = orderId - (pageSize * position);
            View childAt = ViewGetter.getFromRecyclerView(mRecyclerViewList.get(position), index);
            if (childAt == null) {
                return null;
            } else {
                childAt.setBackgroundResource(R.drawable.shape_gift_item_s);
                return childAt;
            }
        }

    }


    /**
     * Same as selectMaoTai but matches the entry's pid; returns the highlighted cell or null.
     */
    public View selectBackPropGift(String pid) {
        int orderId = -1;
        for (int i = 0; i < mPackbacklists.size(); i++) {
            if (mPackbacklists.get(i).getPid().equals(pid)) {
                orderId = i;
                break;
            }
        }
        if (orderId == -1) {
            return null;
        } else {
            packbackPropModel = mPackbacklists.get(orderId);
            clickCount = 0;
            selectorOrdder = orderId;
            isSelectProp = true;
            packbackPropModel.selectNum = 1;
            GiftAminViewFragment reasoureDialog = (GiftAminViewFragment) getParentFragment();
            int position = orderId / pageSize;
            vpBackpack.setCurrentItem(position);
            int index = orderId - (pageSize * position);
            View childAt = ViewGetter.getFromRecyclerView(mRecyclerViewList.get(position), index);
            if (childAt == null) {
                return null;
            } else {
                childAt.setBackgroundResource(R.drawable.shape_gift_item_s);
                return childAt;
            }
        }

    }

    /**
     * Runs a two-step guide: the first step highlights the selected cell, the second the use
     * button. Tapping the button in step 2 advances the flow and, after 100 ms, performs the
     * button click, which sends the selected gift. Nothing is shown when selectMaoTai finds no
     * cell.
     */
    private void setLightView() {
        View firstView = selectMaoTai();
        if (firstView != null) {
            CurtainFlow curtainFlow = new CurtainFlow.Builder()
                    .with(1, getStepFirst(firstView, new ChoseMaoTaiShape()))
                    .with(2,getStepFirst(btnUseProp,new ChooseSendShape()))
                    .create();
            curtainFlow.start(new CurtainFlow.CallBack() {
                @Override
                public void onProcess(int step, CurtainFlowInterface curtainFlowInterface) {
                    if (curtainFlowInterface.findTargetLightView() instanceof GuideView) {
                        // 从当前的GuideView中获取里头的响应View，进行响应设置，点击则跳入下一个guide
                        GuideView myContainer = (GuideView) curtainFlowInterface.findTargetLightView();
                        myContainer.setOnClickTargetView(new GuideView.OnClickTargetView() {
                            @Override
                            public void targetViewClick() {
                                // Step 1 only advances to the next highlight; step 2 also triggers
                                // the use button.
                                switch (step) {
                                    case 1:
                                        curtainFlowInterface.push();
                                        break;
                                    case 2:
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                curtainFlowInterface.push();
                                                btnUseProp.performClick();
                                            }
                                        },100);

                                        break;

                                }
                            }
                        });
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }

    }
     /**
      * Builds one guide step that highlights topView with the given shape and places the
      * view_guide_flow2 layout above it.
      */
     Curtain getStepFirst(View topView, Shape shape) {


        return new Curtain(getActivity())
                .with(topView) /* 设置Curtain作用的View */
                .withShape(topView, shape)
                //设置顶部View
                .setTopView(R.layout.view_guide_flow2);
    }

}
