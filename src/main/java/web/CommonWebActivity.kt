/*
 * Opens the same web page screen as WebActivity under its own activity class. start does nothing
 * with a null context, and passes the model through WebActivity.open so it travels under the same
 * extra key.
 */
package web

import android.content.Context
import com.example.basebean.bean.WebTransportModel

/**
 * The web page screen opened from the recharge entries; it shows the model's page like
 * WebActivity.
 */
class CommonWebActivity : WebActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context?, model: WebTransportModel) {
            context ?: return
            open(context, CommonWebActivity::class.java, model)
        }
    }
}
