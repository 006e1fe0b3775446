/*
 * Pager adapter over a fixed fragment list in which only the visible page is resumed, so fragments
 * can put off loading until onResume.
 */
package com.galmeto.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class LazyFragmentAdapter(
    private val fragmentsList: List<Fragment>,
    mFm: FragmentManager,
    var titles: List<String>? = null
) : FragmentStatePagerAdapter(mFm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return this.fragmentsList[position]
    }

    override fun getCount(): Int {
        return this.fragmentsList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        if (null == titles) {
            return super.getPageTitle(position)
        }
        // titles must have an entry for every position the pager shows.
        return titles!![position]
    }

    override fun getItemPosition(obj: Any): Int {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page.
        return POSITION_NONE
    }

}
