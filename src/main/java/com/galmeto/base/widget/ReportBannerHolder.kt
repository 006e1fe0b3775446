/*
 * Fills one page of a banner pager with either an express ad or an image loaded from a URL, and
 * sets a per-position click action. onCreateView must run before onBind. It inflates the page into
 * the lateinit view field and creates the BannerHelper over the page's ad container, and onBind
 * reads both fields.
 */
package com.galmeto.base.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.calvetro.interfaces.ViewPagerHolder
import com.quararen.imageloader.ImageLoader
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.quararen.ut.helper.ActivityManager
import com.galmeto.base.R
import com.galmeto.base.adHelper.BannerHelper
import com.galmeto.base.utils.ScreenUtils

import web.WebSubActivity

class ReportBannerHolder : ViewPagerHolder<String> {
    lateinit var view: View
    lateinit var bannerHelper: BannerHelper
    override fun onBind(context: Context, position: Int, data: String) {
        val imageView = view.findViewById<View>(R.id.ivImage) as ImageView
        LogUtil.d("MeBannerHolderMeBannerHolder")
        // The literal "ad" marks an ad page, and any other string is treated as an image URL.
        if (data=="ad"){
            // Ad width is the screen width minus 32dp, converted to dp. For a 360dp screen that is
            // about 328, giving a height of 328*8/30, about 87.
            val width = ScreenUtils.px2dip(context, ScreenUtils.getScreenW(context) - ScreenUtils.dip2px(context, 32f))
            bannerHelper.loadExpressAd("YOUR_AD_SLOT_ID", width, width * 8 / 30)

        }else {
            ImageLoader.with(context)
                .url(data)
                .placeHolder(R.drawable.default_square_middle)
                .thumbnail(0.1f)
                .into(imageView)
        }
        // Only positions 0 and 1 get a click listener, and other positions set none here.
        when (position) {
            0 -> {
                view.setOnClickListener {
                    PRouter.openUrl(context, "/main/ReportListActivity")

                }
            }
            1 -> {
                view.setOnClickListener {
                    WebSubActivity.start(context, "https://www.helpsite.example/fpzn.html", "防骗指南")
                }

            }
        }

    }

    override fun onCreateView(context: Context): View {
        LogUtil.d("onCreateViewonCreateView")
        view = LayoutInflater.from(context).inflate(R.layout.item_banner2, null, false)
        val adLayout=view.findViewById<View>(R.id.flAd) as FrameLayout
        // The helper is bound to whichever activity is current when the page is created.
        bannerHelper = BannerHelper(ActivityManager.get().currentActivity(),adLayout)
        return view
    }

}
