/*
 * A pager page that holds a web view. initView applies the shared settings and setViewData loads
 * the model's url. A model set later loads at once if the view already exists.
 */
package web

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.example.basebean.bean.WebTransportModel
import com.galmeto.base.R
import com.galmeto.base.SimpleBaseFragment
import com.galmeto.base.widget.CompatWebView

/**
 * A page of a pager that shows the web page of the model set with setWebTransportModel.
 */
class WebFragment : SimpleBaseFragment() {

    private var webTransportModel: WebTransportModel? = null

    /**
     * Takes effect when the view is set up, or at once if it already is.
     */
    fun setWebTransportModel(model: WebTransportModel) {
        webTransportModel = model
        // Before the view exists, only the model is stored; setViewData loads it later.
        if (view != null) loadPage()
    }

    override fun requestLayoutId(): Int = R.layout.activity_sub_web

    override fun initData(arguments: Bundle?) {
    }

    override fun initView(rootView: View?) {
        val webView = requireView().findViewById<CompatWebView>(R.id.webView)
        WebSettingsHelper.setUp(webView, requireView().findViewById<View>(R.id.llLoading))
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        loadPage()
    }

    private fun loadPage() {
        val url = webTransportModel?.url
        // A null model or an empty url leaves the current page as it is.
        if (!TextUtils.isEmpty(url)) {
            requireView().findViewById<CompatWebView>(R.id.webView).loadUrl(url!!)
        }
    }
}
