/*
 * Lets the user open magic boxes with magic keys from a centered, cancelable dialog. The bean
 * passed through newInstance sets the starting counts. updateMagicAmount stores the box and key
 * counts, writes the amount labels and picks how many boxes the second button opens. Taps go to
 * BackPackViewModel.usePropByMagicBox, and the LiveData observers feed the remaining counts back
 * into updateMagicAmount, show awards or raise the key shortage tip. The tip's store link
 * refreshes the backpack list when the store closes.
 */
package com.galmeto.lib_giftview.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.example.basebean.bean.SelectMagicBoxBean
import com.example.basebean.bean.WebTransportModel
import com.quararen.renovace2.RenovaceException
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.env.WebUrlConfig
import com.galmeto.base.utils.ClickUtil
import com.galmeto.lib_giftview.R
import com.galmeto.lib_giftview.fragment.BackPackViewModel
import com.galmeto.lib_giftview.view.ClickFeedbackTextView

import web.WebDialogFragment

class SelectMagicBoxDialog : BaseDialogFragment() {
    /**
     * Bean read from the arguments. Its liverId and prid are sent with every open request.
     */
    private var selectMagicBox: SelectMagicBoxBean? = null

    /**
     * Last counts passed to updateMagicAmount. magicKeyNum decides whether the second button sends
     * a request, and magicBoxNum is kept when only the key count is refreshed.
     */
    private var magicKeyNum = 0
    private var magicBoxNum = 0
    /**
     * Number of boxes the second button opens: 10 when both counts exceed 10, otherwise the
     * smaller count. It keeps its old value when either count is zero.
     */
    private var rightNum = 0

    init {
        applyCancelable(true)
        applyGravityStyle(GravityEnum.Center)
    }
    override fun getViewLayoutId(): Int {
        return R.layout.dialog_select_magicbox
    }


    companion object {
        fun newInstance(
            bean: SelectMagicBoxBean
        ): SelectMagicBoxDialog {
            val dialog = SelectMagicBoxDialog()
            val bundle = Bundle()
            bundle.putParcelable("ARG_SELECT_MAGICBOX", bean)
            dialog.setArguments(bundle)
            return dialog
        }
    }
    /**
     * Scoped to this dialog fragment through ViewModelProviders.of(this), not shared with the
     * activity.
     */
    private val viewModel: BackPackViewModel by lazy {
        ViewModelProviders.of(this).get(BackPackViewModel::class.java)
    }
    override fun createViewModelAndObserveLiveData() {
        super.createViewModelAndObserveLiveData()
        // After an open request, zero boxes and zero keys remaining closes the dialog; otherwise
        // the new counts are shown. Any awards open in MagicBoxAwardDialog on
        // parentFragmentManager, so that dialog is not a child of this one.
        viewModel.useMagicPropLiveData.observe(this){
            if (it.magic_box_remain == 0 && it.magic_key_remain == 0){
                dismiss()
            }else{
                updateMagicAmount(it.magic_box_remain,it.magic_key_remain)
            }
            if (it.magic_box_award_list !=null && it.magic_box_award_list.size>0){
                var dialog = MagicBoxAwardDialog()
                dialog.setData(it.magic_box_award_list)
                dialog.show(parentFragmentManager)
            }
        }

        // Fires after getBackPackList, for example once the store closes. Only the key count comes
        // from the list; the box count is kept from magicBoxNum.
        viewModel.backpackList.observe(this){
            for (model in it){
                // pid "131" holds the magic key count
                if (model.pid == "131"){
                    updateMagicAmount(magicBoxNum,model.num)
                }
            }
        }

        // Errors that are not a RenovaceException, and any other code, are ignored here.
        viewModel.magicKeyNotEnough.observe(this){
            if (it is RenovaceException){
                // code 123: not enough magic keys
                if (it.code == 123){
                    magicNoEnoughTipDialog.show(childFragmentManager)
                }
            }
        }
    }

    /**
     * Created once and reused for every shortage prompt. Its open action shows the store page in a
     * WebDialogFragment on the tip dialog's activity. Nothing happens if the tip dialog is no
     * longer attached to an activity.
     */
    private val magicNoEnoughTipDialog: MagicNoEnoughTipDialog by lazy {
        val dialog = MagicNoEnoughTipDialog()
        dialog.onOpenCall = {
            var activity = dialog.activity
            if (activity != null){
                val transportModel = WebTransportModel()
                transportModel.url = WebUrlConfig.YUANBAOSTORE + "?type=2"
                transportModel.title = "元宝商店"
                transportModel.setNeedState(false)
                val fragment = WebDialogFragment.newInstance()
                // Refresh the backpack once the store is closed
                fragment.setCallback {
                    viewModel.getBackPackList()
                }
                fragment.setData(transportModel)
                fragment.show(activity.supportFragmentManager)
            }
        }
        dialog
    }
    override fun init() {
        arguments?.apply {
            selectMagicBox = getParcelable("ARG_SELECT_MAGICBOX")
            selectMagicBox?.apply {
                // magicKeuNum is not a member of this dialog, so it resolves through the apply
                // receiver and the starting key count comes from the bean.
                updateMagicAmount(magicBoxNum,magicKeuNum)
                requireView().findViewById<ClickFeedbackTextView>(R.id.ivOpenOne).setOnClickListener {
                    // Each button acts only when ClickUtil.isFastClick() returns true.
                    if (ClickUtil.isFastClick()){
                        // The single open always requests one box and does not check the key count
                        // first.
                        viewModel.usePropByMagicBox(selectMagicBox!!.liverId,selectMagicBox!!.prid, 1)
                    }
                }
                requireView().findViewById<ClickFeedbackTextView>(R.id.ivOpenTen).setOnClickListener {
                    if (ClickUtil.isFastClick()){
                        // A zero key count shows the shortage tip instead of sending a request.
                        // This is also the path taken when the label offers to exchange for keys.
                        if (magicKeyNum == 0){
                            magicNoEnoughTipDialog.show(childFragmentManager)
                            return@setOnClickListener
                        }
                        viewModel.usePropByMagicBox(selectMagicBox!!.liverId,selectMagicBox!!.prid, rightNum)
                    }
                }
            }
        }
    }

    /**
     * Worked cases: 12 boxes and 15 keys give rightNum 10; 3 and 7 give 3, and the label shows 3;
     * 1 and 5 give 1 and hide the second button, leaving only the single open. Both buttons are
     * first made visible and clickable, so each call clears the state left by the previous one.
     */
    private fun updateMagicAmount(magicBoxNum_: Int, magicKeuNum_: Int) {
        magicBoxNum = magicBoxNum_
        magicKeyNum = magicKeuNum_
         requireView().findViewById<TextView>(R.id.tvBoxAmount).text = "x" + magicBoxNum_
        requireView().findViewById<TextView>(R.id.tvKeyAmount).text = "x" + magicKeuNum_
        requireView().findViewById<ClickFeedbackTextView>(R.id.ivOpenTen).isPerformClick = true
        requireView().findViewById<ClickFeedbackTextView>(R.id.ivOpenOne).visibility = View.VISIBLE
        requireView().findViewById<ClickFeedbackTextView>(R.id.ivOpenTen).visibility = View.VISIBLE
        if (magicBoxNum_ > 0 && magicKeuNum_ > 0) {
            if (magicBoxNum_ > 10 && magicKeuNum_ > 10){
                rightNum = 10
                requireView().findViewById<ClickFeedbackTextView>(R.id.ivOpenTen).text = "开"+"10"+"个"
            }else{
                rightNum = Math.min(magicBoxNum_, magicKeuNum_)
                if (rightNum == 1){
                    requireView().findViewById<ClickFeedbackTextView>(R.id.ivOpenTen).visibility = View.GONE
                }
                requireView().findViewById<ClickFeedbackTextView>(R.id.ivOpenTen).text = "开"+rightNum+"个"
            }

        }else if (magicBoxNum_ == 0){
            // Zero boxes is checked before zero keys, so 0 boxes with 0 keys lands here and hides
            // the single open button.
            requireView().findViewById<ClickFeedbackTextView>(R.id.ivOpenTen).text = "魔盒不足"
            requireView().findViewById<ClickFeedbackTextView>(R.id.ivOpenTen).isPerformClick = false
            requireView().findViewById<ClickFeedbackTextView>(R.id.ivOpenOne).visibility = View.GONE
        }else if (magicKeuNum_ == 0){
            // Reached only with at least one box and no keys. The second button stays clickable,
            // and a tap leads to the shortage tip because magicKeyNum is now 0.
            requireView().findViewById<ClickFeedbackTextView>(R.id.ivOpenTen).text = "兑换魔法钥匙"
            requireView().findViewById<ClickFeedbackTextView>(R.id.ivOpenOne).visibility = View.GONE
        }
    }


}
