/*
 * Shows a dialog the user cannot cancel by tapping outside or pressing back, offering account
 * binding. Tapping the logo asks SettingViewModel to start binding. When bindWxLiveData emits, the
 * dialog shows a success toast, posts a BIND_SUCCESS_REFRESH_WEB event on the default EventBus and
 * closes. init uses mVieModel, which is lateinit and assigned only in
 * createViewModelAndObserveLiveData, so that method must run first. The cancel icon is the other
 * way to close the dialog.
 */
package com.galmeto.moudule.user.dialog

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.example.basebean.bean.event.MessageEvent
import com.quararen.frame.mvvm.ViewModelFactory
import com.quararen.logger.LogUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.setting.SettingViewModel

import org.greenrobot.eventbus.EventBus

class WeChatBindDialog: BaseDialogFragment(), View.OnClickListener {

    private lateinit var mVieModel: SettingViewModel

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)

    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_wechat_bind
    }

    override fun createViewModelAndObserveLiveData() {
        super.createViewModelAndObserveLiveData()
        mVieModel = ViewModelProviders.of(
            this,
            ViewModelFactory(requireActivity().application, arguments))
            .get(SettingViewModel::class.java)
        // Every emission is treated as success; the emitted value is not inspected.
        mVieModel.bindWxLiveData.observe(this, Observer {
            Toast.makeText(requireContext(), R.string.bind_weixin_success, Toast.LENGTH_SHORT).show()
            // Subscribers match on this exact string, so the literal must be identical wherever it
            // is read.
            EventBus.getDefault().post(MessageEvent("BIND_SUCCESS_REFRESH_WEB"))
            dismiss()
        })
    }

    override fun init() {
        requireView().findViewById<ImageView>(R.id.iv_wechat_logo).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_phone_bind).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_cancel).setOnClickListener(this)
        // The cast requires the host activity to be a BaseActivity. Any other host, or a detached
        // fragment, throws here.
        mVieModel.bindHost(activity as BaseActivity<*>)
    }

    /**
     * All three click targets share this handler, which dispatches on the view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_wechat_logo -> {
                mVieModel.bindWeiXin()
                LogUtil.d("绑定--------》微信")
            }
            R.id.ll_phone_bind -> {
            }
            R.id.iv_cancel -> {
                dismiss()
            }
        }
    }
}
