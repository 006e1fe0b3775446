/*
 * Shows a web page in a full-height dialog. newInstance sets the gravity style, and setData and
 * setCallback are called before the dialog is shown. init sets up the web view and loads the
 * model's url once. Every dismiss runs the callback.
 */
package web

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import com.example.basebean.bean.WebTransportModel
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.widget.CompatWebView

/**
 * Shows the web page of a WebTransportModel (recharge, rules, store pages) in a dialog over the
 * current screen; the callback runs once the dialog is closed.
 */
class WebDialogFragment : BaseDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): WebDialogFragment {
            val fragment = WebDialogFragment()
            fragment.applyGravityStyle(GravityEnum.HeightFullScreen)
            return fragment
        }
    }

    private var webTransportModel: WebTransportModel? = null
    private var callback: (() -> Unit)? = null

    /**
     * The model is read only in init, so a model set after the view is built is not loaded.
     */
    fun setData(model: WebTransportModel) {
        webTransportModel = model
    }

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    override fun getViewLayoutId(): Int = R.layout.activity_sub_web

    override fun init() {
        val webView = requireView().findViewById<CompatWebView>(R.id.webView)
        WebSettingsHelper.setUp(webView, requireView().findViewById<View>(R.id.llLoading))
        val url = webTransportModel?.url
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url!!)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the dialog's own dismiss handling, on every dismiss; nothing runs if no
        // callback was set.
        callback?.invoke()
    }
}
