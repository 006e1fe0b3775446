/*
 * Applies one configuration to every in-app web view and swaps the loading view for the page when
 * loading completes. Each caller runs it once per web view, before its first loadUrl.
 */
package web

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The settings every in-app web page shares: JavaScript and DOM storage on, no access to local
 * files; the loading view gives way to the page once it has fully loaded.
 */
internal object WebSettingsHelper {

    fun setUp(webView: WebView, loadingView: View?) {
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccess = false
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // Fixed at 100 percent, so the system font size does not scale page text.
        webSettings.textZoom = 100
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        // A WebViewClient keeps link navigation inside this web view instead of handing it to
        // another app.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress reaches 100 again on later navigations; repeating these calls changes
                // nothing.
                if (newProgress == 100) {
                    loadingView?.visibility = View.GONE
                    view.visibility = View.VISIBLE
                }
            }
        }
    }
}
