/*
 * Opens a web page screen from a WebTransportModel. open puts the model in the intent, and
 * onCreate reads it back before the base class sets up. setViewData then sets the title, applies
 * the shared web view setup and loads the url. Back walks the page history before closing the
 * screen.
 */
package web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.example.basebean.bean.WebTransportModel
import com.galmeto.base.R
import com.galmeto.base.SimpleBaseActivity
import com.galmeto.base.constants.RouterConstant
import com.galmeto.base.widget.CompatWebView

/**
 * Shows the web page a WebTransportModel names (its url), with the model's title in the tool bar.
 */
open class WebActivity : SimpleBaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context?, model: WebTransportModel) {
            context ?: return
            open(context, WebActivity::class.java, model)
        }

        /**
         * Shared by the start methods of subclasses so they use the same extra key. A context that
         * is not an activity needs FLAG_ACTIVITY_NEW_TASK to start one.
         */
        internal fun open(context: Context, clazz: Class<*>, model: WebTransportModel) {
            val intent = Intent(context, clazz)
            intent.putExtra(RouterConstant.Web.KEY_WEB_MODEL, model)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    protected var webTransportModel: WebTransportModel? = null

    override fun requestLayoutId(): Int = R.layout.activity_sub_web

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the model is set before anything the base class's onCreate
        // calls. A missing extra, or one of another type, gives null.
        webTransportModel =
            intent.getSerializableExtra(RouterConstant.Web.KEY_WEB_MODEL) as? WebTransportModel
        super.onCreate(savedInstanceState)
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        val model = webTransportModel
        title = model?.title ?: ""
        val webView = findViewById<CompatWebView>(R.id.webView)
        WebSettingsHelper.setUp(webView, findViewById<View>(R.id.llLoading))
        // A missing model or an empty url leaves the page blank.
        if (!TextUtils.isEmpty(model?.url)) {
            webView.loadUrl(model!!.url)
        }
    }

    override fun onBackPressed() {
        val webView = findViewById<CompatWebView>(R.id.webView)
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
            return
        }
        super.onBackPressed()
    }
}
