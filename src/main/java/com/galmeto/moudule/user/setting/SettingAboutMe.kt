/*
 * Shows the app's version label and turns each row into a link: the user agreement and privacy
 * pages, the feedback route, and the feature introduction page. setViewData reads the version and
 * attaches the row listeners. initView attaches one more listener, on the name text. Both attach
 * listeners to views from R.layout.activity_setting_about_me, the layout that requestLayoutId
 * returns.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.example.basebean.bean.WebTransportModel
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.env.WebUrlConfig
import com.galmeto.moudule.user.R

import web.WebActivity
import web.WebSubActivity

class SettingAboutMe : BaseActivity<CommonViewModel>() {
    override fun observeLiveData() {

    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("关于我们")

        // The version name comes from this app's own package info. For example, "1.2.3" is shown
        // as "Ver1.2.3", and a null name would be shown as "Vernull".
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        versionCode = packageManager.getPackageInfo(packageName, 0).versionCode
        findViewById<TextView>(R.id.tvVersionNum).text = "Ver$versionName"

        findViewById<FrameLayout>(R.id.flRegisterInfor).setOnClickListener {
            WebSubActivity.start(this, "https://www.app.example/register_yu.html", "用户协议")
        }

        findViewById<FrameLayout>(R.id.flUserPrivacyInfor).setOnClickListener {
            WebSubActivity.start(this, "http://app.example/app/private.html", "隐私政策")
        }


        findViewById<FrameLayout>(R.id.flFeedBack).setOnClickListener {
            PRouter.openUrl(this, "/userCenter/feedBack")
        }

        // Unlike the two rows above, which pass a fixed address and title to WebSubActivity, this
        // row builds a WebTransportModel whose url comes from WebUrlConfig.introduced.
        findViewById<FrameLayout>(R.id.flIntroduced).setOnClickListener {
            val webTransportModel = WebTransportModel()
            webTransportModel.title = "功能介绍"
            webTransportModel.url = WebUrlConfig.introduced
            WebActivity.start(this, webTransportModel)
        }
    }

    private var versionCode = 0


    override fun requestLayoutId(): Int {
        return R.layout.activity_setting_about_me
    }

    /**
     * super.initView runs before the tvName listener is attached. Tapping the name opens a record
     * lookup page in WebSubActivity.
     */
    override fun initView(contentView: View) {
        super.initView(contentView)
        findViewById<TextView>(R.id.tvName).setOnClickListener {
            WebSubActivity.start(this, "https://beian.miit.gov.cn", "工信部备案查询")
        }

    }
}
