/*
 * Shows one category of gifts as a pager of four-column grids, eight gifts per page, and forwards
 * the chosen gift to the parent GiftAminViewFragment. The arguments written by newInstance are
 * read in setViewData, which calls initGifts; that method builds the pages, clears the selection,
 * and for type "1" preselects the first gift. curIndex holds the visible page and is shared by the
 * page listener, item clicks and selectPosition. isOnclick blocks repeated onSelected callbacks
 * until a refresh path resets it.
 */
package com.galmeto.lib_giftview.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.basebean.bean.GrabValueBean;
import com.quararen.logger.LogUtil;
import com.quararen.prouter.PRouter;
import com.galmeto.base.BaseFragment;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.lib_giftview.R;
import com.galmeto.lib_giftview.adapter.GiftViewAdapter;
import com.galmeto.lib_giftview.adapter.ViewPagerAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class GiftViewFragment extends BaseFragment<GiftViewViewModel> implements

        View.OnClickListener {
    private ArrayList<GrabValueBean> giftModels = new ArrayList<>();
    private ViewPager mPager;
    private List<RecyclerView> mPagerList;
    private LinearLayout mLlDot;
    private int pageSize = 8;// 每页显示的个数
    private int curIndex = 0;// 当前页，默认第一页
    private boolean isOnclick = false;

    private RelativeLayout rl_vip_mask;
    private Button btn_buy_starcard;

    private int pos;

    private int pageCount;
    private String type;

    @Override
    protected int requestLayoutId() {
        return R.layout.fragment_giftview_item;
    }

    @Override
    protected void observeLiveData() {

    }

    /**
     * Clears the old list and resets pos to 0 before the null check, so a null argument leaves an
     * empty list. Gifts whose id is "84" are dropped, and pages are built from the filtered list
     * only. The type check means setViewData must have stored type first.
     */
    void initGifts(ArrayList<GrabValueBean> giftModels) {
        this.giftModels.clear();
        pos = 0;
        if (giftModels == null) {
            return;
        }
        for (GrabValueBean giftModel : giftModels) {
            if (!giftModel.getId().equals("84")) {
                this.giftModels.add(giftModel);
            }
        }
        initGiftView();
        initAdapterData();

        if (type.equals("1")) {
            defaultFirst();
        }

    }

    @Override
    protected void initView(View mRootView) {
        mPager = mRootView.findViewById(R.id.viewpager);
        rl_vip_mask = mRootView.findViewById(R.id.rl_vip_mask);
        btn_buy_starcard = mRootView.findViewById(R.id.btn_buy_starcard);
        mLlDot = mRootView.findViewById(R.id.lll_dot);
        btn_buy_starcard.setOnClickListener(this);
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("fragmentType", "");
            ArrayList<GrabValueBean> value = arguments.getParcelableArrayList("GIFT_DATA");
            initGifts(value);
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * The keys written here must match the ones setViewData reads.
     */
    public static GiftViewFragment newInstance(String type, ArrayList<GrabValueBean> data) {
        GiftViewFragment GiftViewFragment = new GiftViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fragmentType", type);
        bundle.putParcelableArrayList("GIFT_DATA", data);
        GiftViewFragment.setArguments(bundle);
        return GiftViewFragment;
    }

    @Override
    public void onClick(View v) {
        // Opens the VIP screen, then asks the parent fragment to go back.
        if (v == btn_buy_starcard) {
            PRouter.openUrl(mContext,"/main/VipActivity");
            GiftAminViewFragment parentFragment = (GiftAminViewFragment) getParentFragment();
            parentFragment.goBack();

        }
    }

    /**
     * 初始化ViewPager
     */
    private void initGiftView() {
        if (getActivity() != null) {
            // For example, 18 gifts give ceil(18 / 8) = 3 pages; an empty list gives 0 pages, so
            // no grid is built.
            pageCount = (int) Math.ceil(giftModels.size() * 1.0 / pageSize);//定义总的页数
            setOvalLayout();
            mPagerList = new ArrayList<>();
            LayoutInflater inflater = LayoutInflater.from(getContext());// 获取LayoutInflater对象
            for (int i = 0; i < pageCount; i++) {
                // 每个页面都是inflate出一个新实例
                RecyclerView layout = (RecyclerView) inflater.inflate(R.layout.gridview, mPager, false);
                GridLayoutManager gv = new GridLayoutManager(getContext(), 4);
                //判断该页是否显示满一页
                int num = i + 1;
                // A full page takes pageSize items and the last page takes the remainder: with 18
                // gifts, page 2 takes 18 - 16 = 2, so the subList runs from 16 to 18.
                int defaultNum = pageSize * num <= giftModels.size() ? pageSize : giftModels.size()
                        - ((i) * pageSize);
                layout.setLayoutManager(gv);
                List<GrabValueBean> dataItem = giftModels.subList(pageSize * i, pageSize * i + defaultNum);
                GiftViewAdapter adapter = new GiftViewAdapter(getContext(), R.layout.item_gridview,
                        dataItem, i, pageSize, new GiftViewAdapter.OnClickItemListener() {
                    @Override
                    public void onSelected(String giftId, GrabValueBean bean) {
                        // Only the first call is forwarded; later calls are ignored until
                        // onItemClick, defaultFirst or selectPosition sets isOnclick back to
                        // false.
                        if (isOnclick == true) {
                            return;
                        } else {
                            isOnclick = true;
                        }
                        if (getParentFragment() != null) {
                            LogUtil.d("onSelected 1 --> " + giftId);
                            ((GiftAminViewFragment) getParentFragment()).onSelected(Integer.valueOf(giftId), bean);
                        }
                    }
                });
                layout.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                //设置Item点击监听
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        if (giftModels == null || giftModels.size() <= 0) {
                            return;
                        }

                        ((GiftAminViewFragment) getParentFragment()).clear(type);

                        LogUtil.d("position-->" + position + " curIndex-->" + curIndex + " pageSize--->" + pageSize);
                        // RecyclerView.NO_POSITION is -1, so a holder that has no position is
                        // ignored.
                        if (position == -1) {
                            return;
                        }
                        // Turns the index within the page into an index in the whole list:
                        // position 3 on page 1 gives 3 + 1 * 8 = 11.
                        pos = position + (curIndex) * pageSize;
                        GrabValueBean gift = giftModels.get(pos);
                        LogUtil.d("onSelected 2");
                        setRefreshAdapter(pos, true, gift.getId());
                        isOnclick = false;
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                mPagerList.add(layout);
            }
            //设置ViewPager的数据适配器
            curIndex = 0;
            mPager.setAdapter(new ViewPagerAdapter(mPagerList));
            mPager.setCurrentItem(0);
            // A non-VIP user sees type "10" behind the mask, and its button leads to the VIP
            // screen.
            if (type.equals("10") && !UserInfoManager.INSTANCE.isVip()) {
                rl_vip_mask.setVisibility(View.VISIBLE);
            } else {
                rl_vip_mask.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Selects the gift at pos; after initGifts, pos is 0, so the first gift is selected.
     */
    public void defaultFirst() {
        if (giftModels == null || giftModels.size() <= 0) {
            return;
        }
        GrabValueBean grabValueBean = giftModels.get(pos);
        setRefreshAdapter(pos, true, grabValueBean.getId());
        isOnclick = false;
    }

    public void selectPosition(String giftId) {
        if (giftModels == null || giftModels.size() <= 0) {
            return;
        }
        // If no gift has this id, the first gift (index 0) is selected.
        int selectPos = 0;
        for (int i = 0; i < giftModels.size(); i++) {
            if (giftId.equals(giftModels.get(i).getId())) {
                selectPos = i;
                break;
            }
        }
        // Page index for the gift, using the same eight-per-page split as pageSize: index 11 falls
        // on page 1.
        int tempCurIndex = selectPos / 8;

        mPager.setCurrentItem(tempCurIndex);
        // curIndex is set here as well because the page listener that updates it exists only when
        // there are at least two pages.
        curIndex = tempCurIndex;
        setRefreshAdapter(selectPos, true, giftId);
        isOnclick = false;
    }

    /**
     * Looks only at the visible page. If the id is not on that page, dstPos stays 0 and the first
     * grid cell is returned; findViewByPosition returns null for a position that has no laid-out
     * view.
     */
    public View getItemViewPosition(String giftId) {
        if (giftModels == null || giftModels.size() <= 0) {
            return null;
        }
        GiftViewAdapter adapter = (GiftViewAdapter) mPagerList.get(curIndex).getAdapter();
        GridLayoutManager layoutManager = (GridLayoutManager) mPagerList.get(curIndex).getLayoutManager();
        int dstPos = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            GrabValueBean item = adapter.getItem(i);
            if (item != null && item.getId().equals(giftId)) {
                dstPos = i;
                break;
            }
        }
        View childAt = layoutManager.findViewByPosition(dstPos);
        return childAt;
    }

    /**
     * 初始化adapter
     */
    public void initAdapterData() {
        if (mPagerList == null) {
            return;
        }
        for (int i = 0; i < mPagerList.size(); i++) {
            GiftViewAdapter mGridViewAdapter = (GiftViewAdapter) mPagerList.get(i).getAdapter();
            if (getParentFragment() != null) {
                // Clears every page, but only while the fragment has a parent fragment.
                mGridViewAdapter.setSelectedPosition(-1,0, false, "");
                mGridViewAdapter.clearSelected();
                mGridViewAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * When nomal is true, the visible page gets the selection with the flag true and every other
     * page gets it with the flag false and its own index. When nomal is false, the parent is told
     * onSelected(-1, null) once per page and each page's selection is cleared.
     */
    public void setRefreshAdapter(int position, boolean nomal, String giftId) {

        if (mPagerList == null) {
            return;
        }
        for (int i = 0; i < mPagerList.size(); i++) {
            GiftViewAdapter mGridViewAdapter = (GiftViewAdapter) mPagerList.get(i).getAdapter();
            if (nomal) {
                if (i == curIndex) {
                    // 这里只对当前显示的页面的adapter设置选中位置
                    mGridViewAdapter.setSelectedPosition(curIndex,position, true, giftId);
                    mGridViewAdapter.notifyDataSetChanged();

                } else {
                    mGridViewAdapter.setSelectedPosition(i,position, false, giftId);
                    mGridViewAdapter.notifyDataSetChanged();
                }

            } else {
                if (getParentFragment() != null) {
                    ((GiftAminViewFragment) getParentFragment()).onSelected(-1, null);
                    mGridViewAdapter.setSelectedPosition(-1,position, false, giftId);
                    mGridViewAdapter.clearSelected();
                    mGridViewAdapter.notifyDataSetChanged();
                }

            }
        }
    }

    /*
     * 初始化滑动的小圆点
     */
    private void setOvalLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Runs on every build with at least two pages and recreates one dot per page. The page
        // listener is registered only once.
        if (pageCount >= 2) {
            // This is read before the dots are removed, because the count is always 0 afterwards;
            // a dot that exists already means a listener was registered on an earlier build.
            boolean addListener = mLlDot.getChildCount() <= 0;
            // 先移除旧圆点，避免重复初始化导致叠加
            mLlDot.removeAllViews();
            for (int i = 0; i < pageCount; i++) {
                mLlDot.addView(inflater.inflate(R.layout.dot, null));
            }
            // The first dot starts selected to match the first page shown.
            if (mLlDot.getChildAt(0) != null) {
                mLlDot.getChildAt(0).findViewById(R.id.v_dot).setSelected(true);
            }
            if (addListener) {
                mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // 取消圆点选中
                        mLlDot.getChildAt(curIndex).findViewById(R.id.v_dot)
                                .setSelected(false);
                        // 圆点选中
                        mLlDot.getChildAt(position).findViewById(R.id.v_dot)
                                .setSelected(true);

                        // curIndex is updated only after the old dot has been unselected, because
                        // that step reads the old index.
                        curIndex = position;
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {

                    }
                });
            }
        }
    }

}
