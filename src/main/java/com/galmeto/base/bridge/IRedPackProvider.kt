package com.galmeto.base.bridge

import android.app.Dialog
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.example.basebean.bean.RedEnvelopesInfo
import com.example.basebean.bean.im.BaseIMMiddleBean

/**
 * The red envelope module (path /redenvelopes/open).
 */
interface IRedPackProvider : IProvider {

    /**
     * The dialog that opens the red envelope of [message]; [onOpened] runs once it is opened.
     */
    fun getOpenDialog(
        context: Context,
        message: BaseIMMiddleBean,
        info: RedEnvelopesInfo?,
        onOpened: (() -> Unit)?
    ): Dialog
}
