/*
 * Implements the user-module provider bridge. init does nothing, and each newWxBindDialog call
 * builds a fresh WeChatBindDialog.
 */
package com.galmeto.moudule.user

import android.content.Context

import com.galmeto.base.bridge.IUserProvider
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.moudule.user.dialog.WeChatBindDialog

class UserProviderImpl : IUserProvider {

    override fun init(context: Context?) {

    }

    override fun newWxBindDialog(): BaseDialogFragment {
        return WeChatBindDialog()
    }
}
