/*
 * Opens a page from a plain url and title, passed as the "web_url" and "title" extras. It uses the
 * same web view setup and Back handling as WebActivity.
 */
package web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.galmeto.base.R
import com.galmeto.base.SimpleBaseActivity
import com.galmeto.base.widget.CompatWebView

/**
 * Shows a plain page (agreement, privacy policy, guides) from a url and a title.
 */
class WebSubActivity : SimpleBaseActivity() {

    companion object {
        /**
         * Null url or title are passed through; a null or empty url loads nothing.
         */
        @JvmStatic
        fun start(mContext: Context, url: String?, title: String?) {
            mContext.startActivity(Intent(mContext, WebSubActivity::class.java).apply {
                putExtra("web_url", url)
                putExtra("title", title)
                // Starting an activity from a context that is not an activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                if (mContext !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    override fun requestLayoutId(): Int = R.layout.activity_sub_web

    override fun setViewData(savedInstanceState: Bundle?) {
        val url = intent.getStringExtra("web_url")
        // A missing title extra shows an empty title.
        title = intent.getStringExtra("title") ?: ""
        val webView = findViewById<CompatWebView>(R.id.webView)
        WebSettingsHelper.setUp(webView, findViewById<View>(R.id.llLoading))
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url!!)
        }
    }

    override fun onBackPressed() {
        val webView = findViewById<CompatWebView>(R.id.webView)
        // Back first goes back through the page history, and closes the screen only when there is
        // none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
            return
        }
        super.onBackPressed()
    }
}
