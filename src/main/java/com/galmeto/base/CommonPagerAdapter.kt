/*
 * Shows a fixed list of fragments as pages, with optional titles matched by position; returning
 * POSITION_NONE makes each notifyDataSetChanged rebuild every page.
 */
package com.galmeto.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class CommonPagerAdapter(
    private val fragmentsList: List<Fragment>, mFm: FragmentManager, var titles: List<String>? = null
) : FragmentStatePagerAdapter(mFm) {

    override fun getCount(): Int {
        return fragmentsList.size
    }

    override fun getItem(arg0: Int): Fragment {
        return fragmentsList[arg0]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // When titles is set, it needs an entry for every fragment position, or the lookup throws.
        return if (titles == null) super.getPageTitle(position) else titles!![position]
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
