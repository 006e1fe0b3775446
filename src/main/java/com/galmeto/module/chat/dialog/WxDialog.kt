package com.galmeto.module.chat.dialog

import android.widget.TextView
import com.quararen.ut.ClipboardUtil
import com.quararen.toast.ToastUtil
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.module.chat.R

/**
 * Shows the chat partner's WeChat id once it is unlocked, with a button that copies it.
 */
class WxDialog : BaseDialogFragment() {

    private var wx: String? = null

    fun setWx(wx: String?) {
        this.wx = wx
    }

    override fun getViewLayoutId(): Int = R.layout.chat_dialog_wx

    override fun init() {
        val view = requireView()
        view.findViewById<TextView>(R.id.tvWx).text = wx ?: ""
        view.findViewById<TextView>(R.id.tvWxClose).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.tvWxCopy).setOnClickListener {
            if (!wx.isNullOrEmpty()) {
                ClipboardUtil.saveTextToClipboard(requireContext(), wx)
                ToastUtil.show(requireContext(), "已复制")
            }
            dismiss()
        }
    }
}
