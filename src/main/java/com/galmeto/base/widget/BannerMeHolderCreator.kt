/*
 * Implements ViewPagerHolderCreator with MeBannerHolder as the holder type, building each holder
 * with its no-argument constructor.
 */
package com.galmeto.base.widget

import com.calvetro.interfaces.ViewPagerHolderCreator

/**
 * Makes the picture pages of a moment's banner.
 */
class BannerMeHolderCreator : ViewPagerHolderCreator<MeBannerHolder> {
    /**
     * Each call returns a new holder, so no holder is shared between pages.
     */
    override fun createViewHolder(): MeBannerHolder {
        return MeBannerHolder()
    }
}
