/*
 * Gives the banner pager a new ReportBannerHolder each time one is requested.
 */
package com.galmeto.base.widget

import com.calvetro.interfaces.ViewPagerHolderCreator

class BannerReportHolderCreator : ViewPagerHolderCreator<ReportBannerHolder> {
    override fun createViewHolder(): ReportBannerHolder {
        return ReportBannerHolder()
    }
}
