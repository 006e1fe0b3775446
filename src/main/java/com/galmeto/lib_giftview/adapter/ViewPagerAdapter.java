/*
 * Pages through a fixed list of RecyclerViews, using each RecyclerView itself as its page key.
 * isViewFromObject therefore only has to compare identity.
 */
package com.galmeto.lib_giftview.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    //界面列表
    private List<RecyclerView> mViewList;

    public ViewPagerAdapter(List<RecyclerView> viewList) {
        this.mViewList = viewList;

    }


    //销毁position位置的界面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same instance that instantiateItem added, so a page is reattached rather
        // than rebuilt when it comes back.
        container.removeView(mViewList.get(position));
    }

    // 这个方法用来实例化页卡
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never asks for an item.
        return mViewList == null ? 0 : mViewList.size();
    }

    //判断是否由对象生成界面
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (object);
    }

}
