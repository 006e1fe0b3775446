/*
 * Receives WeChat callback intents, both at creation and when the activity is reused, and passes
 * each one to the current platform's onResponse.
 */
package com.quararen.lib_multi_share.platform.wx

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.quararen.lib_multi_share.IcedShare

open class WXCallbackActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {

            val intent1 = intent
            handleIntent(intent1)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so that later getIntent calls see the latest callback and not the
        // first one.
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * Throws if IcedShare.curPlatForm is not a WxPlatform. onCreate catches this, but onNewIntent
     * does not.
     */
    private fun handleIntent(intent: Intent) {
        val curPlatForm = IcedShare.curPlatForm
        (curPlatForm as WxPlatform).onResponse(this, intent)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
