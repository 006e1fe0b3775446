/*
 * Builds tip dialogs and shows them on the caller's FragmentManager; each call creates a new
 * CommonTipDialog.
 */
package com.galmeto.base.helper

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.galmeto.base.dialog.CommonTipDialog

/**
 * Tip dialogs several screens show.
 */
object CommonTipDialogHelper {

    /**
     * Tells the user they got the 亚勋章 (medal) [medalName], e.g. after following.
     */
    fun showYaMedalsDialog(context: Context, fragmentManager: FragmentManager, medalName: String) {
        // medalName is placed inside 「」 in the body text; the title and button texts are fixed.
        CommonTipDialog.newInstance("恭喜获得亚勋章", "您获得了「$medalName」亚勋章", false, "知道了")
            .show(fragmentManager)
    }
}
