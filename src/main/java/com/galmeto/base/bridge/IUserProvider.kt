package com.galmeto.base.bridge

import com.alibaba.android.arouter.facade.template.IProvider
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment

/**
 * The user module as a service (path /userCenter/WxChatBindDialog).
 */
interface IUserProvider : IProvider {

    /** 微信绑定弹窗 */
    fun newWxBindDialog(): BaseDialogFragment
}
