/*
 * Shows the privacy policy from an HTML file bundled in the app's assets inside a CompatWebView.
 * The base toolbar is turned off, and the back icon calls onBackPressed, so it acts like the
 * system back key.
 */
package com.galmeto.biz.login

import android.os.Bundle
import android.widget.ImageView
import com.galmeto.base.SimpleBaseActivity
import com.galmeto.base.widget.CompatWebView
import java.util.Locale

//用户隐私协议
class UserPrivateActivity : SimpleBaseActivity() {
    override fun requestLayoutId(): Int = R.layout.activity_user_private

    override fun setViewData(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_user_agreement_back).setOnClickListener {
            onBackPressed()
        }
        Locale.getDefault()
        findViewById<CompatWebView>(R.id.web_content).loadUrl("file:////android_asset/Privacy_sc.html")
    }

    override fun isToolBarEnable(): Boolean = false

}
