/*
 * Shows a centered, cancelable menu for one chat peer with report, block and cancel entries. The
 * peer id rides in the fragment arguments and is read on each use. Report hands a fixed label to
 * the default listener and closes the menu. Block first opens a confirmation dialog owned by this
 * one, and only a positive answer there sends the single id to the Tencent IM friendship manager's
 * blacklist. Toasts report the progress and the result.
 */
package com.galmeto.base.dialog

import android.os.Bundle
import android.widget.TextView

import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

import androidx.fragment.app.DialogFragment

class BlackDialog() : ItemListDialog() {
    // kept in the arguments, so a dialog that the system recreates blocks the same peer
    constructor(peerId: String) : this() { arguments = Bundle().apply { putString("peerId", peerId) } }
    /**
     * requireArguments() throws if no arguments were ever set, so the dialog must be built through
     * the peerId constructor and not the bare one.
     */
    val peerId: String get() = requireArguments().getString("peerId")!!




    init {
        applyGravityStyle(GravityEnum.Center)
        applyCancelable(true)
    }

    override fun getViewLayoutId(): Int = R.layout.dialog_black
    override fun init() {
        getView().findViewById<TextView>(R.id.rePort)
            .setOnClickListener {
                // With no listener set, the tap only closes the menu.
                mDefaultListener?.onDialogPositiveClick(this@BlackDialog,"\u4e3e\u62a5")
                dismiss()
            }
        getView().findViewById<TextView>(R.id.tvCancel)
            .setOnClickListener {
                dismiss()
            }
        getView().findViewById<TextView>(R.id.tvBlack)
            .setOnClickListener {
                //确认拉黑

                ///是否拉黑
                var f = CommonTipDialog.newInstance(
                    "",
                    "\u62c9\u9ed1\u540e\u60a8\u65e0\u6cd5\u6536\u5230\u5bf9\u65b9\u6d88\u606f\uff0c\u786e\u8ba4\u62c9\u9ed1\uff1f",
                    true,
                    "\u786e\u5b9a"
                ).setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                        // addToBlackList takes a list, so the one peer is wrapped in a one-element
                        // list.
                        val list = ArrayList<String>()
                        list.add(peerId)
                        //添加到黑名单
                        ToastUtil.show(AppCache.getContext(), "\u6b63\u5728\u62c9\u9ed1")
                        V2TIMManager.getFriendshipManager()
                            .addToBlackList(
                                list,
                                object : V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
                                    override fun onSuccess(v2TIMFriendOperationResults: List<V2TIMFriendOperationResult>?) {
                                        ToastUtil.show(AppCache.getContext(), "\u5df2\u52a0\u5165\u9ed1\u540d\u5355")
                                        // The dismiss call runs only here, after the server
                                        // confirms the block.
                                        dismiss()
                                    }

                                    // On failure nothing is dismissed, and the toast adds the
                                    // server's desc text to a fixed prefix.
                                    override fun onError(code: Int, desc: String) {
                                        ToastUtil.show(AppCache.getContext(), "\u62c9\u9ed1\u5931\u8d25 $desc")
                                    }
                                })
                    }
                })
                // Showing it through childFragmentManager ties the confirmation to this dialog's
                // lifecycle, and its listener still reads peerId from this fragment.
                f.show(childFragmentManager)



            }
    }

    /**
     * No view model or LiveData is used, so the override is empty.
     */
    override fun createViewModelAndObserveLiveData() {
    }


}
