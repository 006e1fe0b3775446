/*
 * Shows the user agreement from an HTML file bundled in the app's assets inside a CompatWebView.
 * Because the base toolbar is off, the screen has its own back icon.
 */
package com.galmeto.biz.login

import android.os.Bundle
import android.widget.ImageView
import com.galmeto.base.SimpleBaseActivity
import com.galmeto.base.widget.CompatWebView

class UserAgreementActivity : SimpleBaseActivity() {

    override fun requestLayoutId(): Int = R.layout.activity_user_agreement

    override fun setViewData(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_user_agreement_back).setOnClickListener {
            // Delegating to onBackPressed makes the icon behave exactly like the system back key.
            onBackPressed()
        }
        findViewById<CompatWebView>(R.id.web_content)
            .loadUrl("file:////android_asset/lanprotocol_sc.html")
    }

    override fun isToolBarEnable(): Boolean = false


}
