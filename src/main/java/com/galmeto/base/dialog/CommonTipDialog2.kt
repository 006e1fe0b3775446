/*
 * Shows a centered accept/reject dialog whose cancel button counts down and fires on its own when
 * the count ends. newInstance stores the texts and the countdown length in the fragment arguments.
 * init reads them back, wires the buttons, subscribes to RxTimer.countDown and keeps the returned
 * Disposable in countDownTimer. Both dismiss and onDestroyView dispose that subscription, so ticks
 * stop once the dialog closes or its view is torn down. TipBuild fills in defaults, including a
 * 15-second count, and attaches a listener.
 */
package com.galmeto.base.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.quararen.lib.rx.RxTimer
import com.quararen.logger.LogUtil
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import io.reactivex.disposables.Disposable

class CommonTipDialog2 : BaseDialogFragment() {

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_common_tip2
    }

    /**
     * Holds the running countdown subscription. It is null until init runs and is disposed by
     * stopCountDown.
     */
    private var countDownTimer: Disposable?=null

    override fun init() {
        arguments?.apply {
            getString("title").let {
                if (TextUtils.isEmpty(it)) {
                    requireView().findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
                } else {
                    // This branch sets visibility back to VISIBLE, so a previously hidden title
                    // shows again when text is present.
                    requireView().findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvTitle).text = it
                }
            }
            getCharSequence("content").let {
                requireView().findViewById<TextView>(R.id.tvContent).text = it
            }
            getBoolean("isNeedCancelBtn", true).apply {
                if (!this) {
                    requireView().findViewById<Button>(R.id.btnCancel).visibility = View.GONE
                }
            }
            getString("positiveText").let {
                if (it != null) {
                    requireView().findViewById<Button>(R.id.btnConfirm).text = it
                }
            }
            // Kept in a local so the countdown label below can reuse it on every tick.
            val cancelText = getString("cancelText")
            cancelText.let {
                if (!TextUtils.isEmpty(it)) {
                    requireView().findViewById<Button>(R.id.btnCancel).text = it
                }
            }
            // A missing timeCount reads as 0, which skips the initial label suffix. For example,
            // cancelText "拒绝" with 15 shows "拒绝(15s)" before the first tick.
            getInt("timeCount",0).let {
                if(it!=0){
                    requireView().findViewById<Button>(R.id.btnCancel).text = "${cancelText}(${it}s)"
                }

                // the countdown always starts; reaching zero counts as a cancel click
                countDownTimer = RxTimer.countDown(it)
                    .subscribe({

                        LogUtil.d("倒计时 $it")
                        // A value of 0 or below ends the countdown. The negative click is reported
                        // as if cancel had been pressed, then the dialog dismisses, which also
                        // disposes this subscription.
                        if(it<=0){
                            if(mDefaultListener!=null){
                                mDefaultListener?.onDialogNegativeClick(this@CommonTipDialog2, Any())
                            }
                            this@CommonTipDialog2.dismiss()
                        }else{
                            // requireView is used inside the tick callback, which relies on the
                            // timer being disposed in dismiss or onDestroyView before the view goes away.
                            requireView().findViewById<Button>(R.id.btnCancel).text = "${cancelText}(${it}s)"
                        }
                    },{
                        // Any timer error closes the dialog without notifying the listener.
                        LogUtil.d("倒计时 出错")
                            this@CommonTipDialog2.dismiss()

                    })
            }


        }
        // Manual cancel reports before dismissing, while confirm dismisses first, disposing the
        // countdown, and then reports. Both paths go through the overridden dismiss, so the timer
        // is stopped after either click.
        requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener {
            mDefaultListener?.onDialogNegativeClick(this@CommonTipDialog2, Any())
            dismiss()
        }
        requireView().findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            this@CommonTipDialog2.dismiss()
            mDefaultListener?.onDialogPositiveClick(this@CommonTipDialog2, Any())
        }
        dialog!!.window!!.apply {
            attributes.windowAnimations = R.style.comDialogAnim  //设置dialog进入、退出的动画
        }
    }

    /**
     * Runs more than once, because dismiss and onDestroyView both call it. A null timer is
     * skipped, and the isDisposed check turns the second call into a no-op.
     */
    private fun stopCountDown() {
        countDownTimer?.let {
            if (!it.isDisposed) {
                it.dispose()
            }

        }
    }

    /**
     * Stops the countdown first, so the subscription is already disposed when the base dismissal
     * runs.
     */
    override fun dismiss() {
        stopCountDown()
        super.dismiss()
    }

    /**
     * Also stops the countdown when the view is destroyed without going through dismiss, for
     * example when the fragment is recreated.
     */
    override fun onDestroyView() {
        stopCountDown()
        super.onDestroyView()
    }


    override fun createViewModelAndObserveLiveData() {
    }


    companion object {
        fun newInstance(
            title: String,
            content: CharSequence,
            isNeedCancelBtn: Boolean,
            positiveText: String,
            timeCount: Int,
            cancelText: String
        )
                : CommonTipDialog2 {
            // Only reorders timeCount and cancelText for the other overload. The two overloads are
            // told apart by whether the Int or the String comes first.
            return newInstance(
                title,
                content,
                isNeedCancelBtn,
                positiveText,
                cancelText,
                timeCount
            )
        }


        fun newInstance(
            title: String,
            content: CharSequence,
            isNeedCancelBtn: Boolean,
            positiveText: String,
            cancelText: String,
            timeCount: Int
        ): CommonTipDialog2 {
            // Title goes in with putString to match init's getString. Every key here must stay in
            // step with what init reads.
            val args = Bundle()
            args.putString("title", title)
            args.putCharSequence("content", content)
            args.putBoolean("isNeedCancelBtn", isNeedCancelBtn)
            args.putString("positiveText", positiveText)
            args.putString("cancelText", cancelText)
            args.putInt("timeCount", timeCount)
            val fragment = CommonTipDialog2()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Defaults to "接受"/"拒绝" labels and a 15-second countdown. Each setter returns the builder for
     * chaining.
     */
    class TipBuild {
        private var tittle: String = ""
        private var content: CharSequence = ""
        private var positiveText: String = "接受"
        private var cancelText: String = "拒绝"
        private var timeCount: Int = 15
        private var isNeedCancelBtn: Boolean = true

        private var dialogListener: BaseDialogFragment.BaseDialogListener? = null


        fun setTittle(tittle: String): TipBuild {
            this.tittle = tittle
            return this
        }

        fun setContent(content: CharSequence): TipBuild {
            this.content = content
            return this

        }

        fun setPositiveText(confirm: String): TipBuild {
            this.positiveText = confirm
            return this
        }

        fun setCancelText(cancel: String): TipBuild {
            this.cancelText = cancel
            return this
        }

        fun setTimeCount(timeC: Int): TipBuild {
            this.timeCount = timeC
            return this
        }

        fun isNeedCancelBtn(isNeedCancelBtn: Boolean): TipBuild {
            this.isNeedCancelBtn = isNeedCancelBtn
            return this
        }

        fun setListener(listener: BaseDialogFragment.BaseDialogListener): TipBuild {
            dialogListener = listener
            return this
        }

        /**
         * Calls the overload that takes timeCount before cancelText, and attaches the listener
         * only when one was set.
         */
        fun build(): CommonTipDialog2 {
            return newInstance(
                tittle,
                content,
                isNeedCancelBtn,
                positiveText,
                timeCount,
                cancelText
            ).apply {
                dialogListener?.apply {
                    setDefaultListener(this)
                }
            }
        }

    }
}
