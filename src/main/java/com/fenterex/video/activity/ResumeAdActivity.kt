/*
 * Shows a splash ad in a dedicated screen and finishes the activity when the splash helper reports
 * it is done.
 */
package com.fenterex.video.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.fenterex.video.R
import com.galmeto.base.adHelper.SplashHelper
import com.galmeto.base.BaseActivity
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.utils.StatusBarUtil

class ResumeAdActivity : BaseActivity<com.galmeto.base.CommonViewModel>(), View.OnClickListener {

    override fun requestLayoutId(): Int = R.layout.activity_resume_ad

    override fun onResume() {
        super.onResume()
    }

    override fun initView(contentView: View) {
        val window = window
        val mDecorView = window.decorView
        mDecorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
        StatusBarUtil.transparentStatusBar(this)
        val splashHelper = SplashHelper(this)
        // The finish callback is registered before the ad is loaded, so the helper already has it
        // when loading starts and can close this screen once it signals.
        splashHelper.setCallback {
            this.finish()
        }
        // The ad is placed inside the llAD container, using the TT_AD_SPLASH2 slot from the
        // environment config.
        splashHelper.loadSplashAd(findViewById<LinearLayout>(R.id.llAD), EnvironmentConfig.TT_AD_SPLASH2)
    }

    override fun setViewData(savedInstanceState: Bundle?) {
    }

    override fun observeLiveData() {

    }

    override fun onClick(v: View?) {

    }
}
