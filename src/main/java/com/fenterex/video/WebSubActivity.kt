/*
 * Shows a web page whose address and title come from intent extras, using an in-app WebView. The
 * start helper builds that intent, and onCreate calls init to set up and load the page. A loading
 * panel is shown until the page reports full progress, then the WebView replaces it.
 */
package com.fenterex.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.fenterex.video.base.BaseActivity
import com.fenterex.video.view.CompatWebView
import java.io.File

class WebSubActivity : BaseActivity() {

    companion object {
        /**
         * Either extra may be null; a null or empty url means no page is loaded.
         */
        fun start(mContext: Context, url: String?, title: String?) {
            mContext.startActivity(Intent(mContext, WebSubActivity::class.java).apply {
                putExtra("web_url", url)
                putExtra("title", title)
            })
        }
    }

    override fun initView(contentView: View?) {

    }

    override fun requestLayoutId(): Int = R.layout.activity_sub_web

    override fun setViewData(savedInstanceState: Bundle?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init looks up views from the layout, so it runs after super.onCreate.
        init()
    }

    fun init() {
        var url = this.intent.getStringExtra("web_url")
        setTitle(this.intent.getStringExtra("title"))
        val webSettings = findViewById<CompatWebView>(R.id.webView).getSettings();
        // JavaScript and DOM storage are on, while file and cross-origin file access stay off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setTextZoom(100);
        webSettings.setSavePassword(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.domStorageEnabled = true;
        webSettings.databaseEnabled = true;
        val cachePath = cacheDir.absolutePath + File.separator + "web_cacha";
        Log.i("cachePath",cachePath)
        webSettings.setSupportZoom(true)
        findViewById<CompatWebView>(R.id.webView).setWebViewClient(object : WebViewClient() {
        })

        findViewById<CompatWebView>(R.id.webView).setWebChromeClient(object : WebChromeClient() {
            // The swap happens once at 100 percent and is never reversed, so later navigation in
            // the same view shows no loading panel.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress == 100) {
                    findViewById<LinearLayout>(R.id.llLoading).visibility = View.GONE
                    findViewById<CompatWebView>(R.id.webView).visibility = View.VISIBLE
                }

            }
        })
        // With no url the loading panel stays visible, since progress never reaches 100.
        if (!TextUtils.isEmpty(url)) {
            findViewById<CompatWebView>(R.id.webView).loadUrl(url!!)
        }
    }

}
