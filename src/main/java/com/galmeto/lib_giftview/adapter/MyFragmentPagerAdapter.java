/*
 * Pages over a fixed list of fragments supplied by the caller. Pages are shown when instantiated
 * and hidden, not detached, when destroyed, so every fragment stays attached once added.
 * getItemPosition returns POSITION_NONE, so notifyDataSetChanged treats every page as changed and
 * goes through instantiateItem again.
 */
package com.galmeto.lib_giftview.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragmentsList;
    private FragmentManager mFm;

    public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragmentsList = fragments;
        this.mFm = fm;
    }

    @Override
    public int getCount() {
        return fragmentsList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentsList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // commitAllowingStateLoss lets this run after state has been saved, at the cost that the
        // show may not survive a state restore.
        mFm.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // super is not called, so the fragment is not detached, only hidden. The fragment is
        // looked up by position in the list, not taken from object, so the list must still hold it
        // at that index.
        Fragment fragment = fragmentsList.get(position);
        mFm.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
