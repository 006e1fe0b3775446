/*
 * Shows a centred, cancelable dialog that loads the user's gift bag through FirstChangeVM and
 * hands its cid to a web page. createViewModelAndObserveLiveData requests the bag and then
 * observes it. Each delivery stores the bean in userGiftBagBean and swaps the background image
 * according to cid. The buy button reads that stored bean, so it does nothing until the first
 * value arrives. After that it builds the charge URL, opens WebDialogFragment and closes this
 * dialog.
 */
package com.galmeto.base.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.example.basebean.bean.UserGiftBagBean
import com.example.basebean.bean.WebTransportModel
import com.galmeto.base.R
import com.galmeto.base.comvm.FirstChangeVM
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.env.WebUrlConfig
import com.galmeto.base.helper.UserInfoManager

import web.WebDialogFragment

/**
 * 金币充值
 */
class GoldChargeDialog : BaseDialogFragment() {

    init {
        applyGravityStyle(GravityEnum.Center)
        applyCancelable(true)
    }

    /**
     * Created on first access and scoped to this fragment, so repeated reads return the same view
     * model instance.
     */
    private val firstChangeVM by lazy {
        ViewModelProviders.of(this).get(FirstChangeVM::class.java)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_gold_charge
    }

    override fun init() {
        // 立即兑换
        requireView().findViewById<ImageView>(R.id.ivBuy).setOnClickListener {
            // A null bean means no gift bag has been delivered yet, or a null one was delivered,
            // so the tap is ignored.
            if (null != userGiftBagBean) {
                showPayDialog(userGiftBagBean!!.cid)
            }
        }
    }

    var userGiftBagBean: UserGiftBagBean? = null
    override fun createViewModelAndObserveLiveData() {
        super.createViewModelAndObserveLiveData()
        // The request is sent before the observer is attached; LiveData still hands the latest
        // value to the observer once it is active.
        firstChangeVM.getUserGiftBag()

        firstChangeVM.userGiftBgLiveData.observe(this, androidx.lifecycle.Observer {
            userGiftBagBean = it
            // Only cid 1, 2 and 3 change the background. Any other value or a null bean leaves the
            // layout's default image and tip in place.
            when(it?.cid) {
                1 -> {
                    Glide.with(this)
                        .load(R.drawable.bg_first_charge3)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(requireView().findViewById<ImageView>(R.id.ivFirstChargeBg))
                }
                2 -> {
                    Glide.with(this)
                        .load(R.drawable.bg_first_charge10)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(requireView().findViewById<ImageView>(R.id.ivFirstChargeBg))
                }
                3 -> {
                    Glide.with(this)
                        .load(R.drawable.bg_first_charge50)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(requireView().findViewById<ImageView>(R.id.ivFirstChargeBg))
                    // Only the cid 3 case hides the tip text.
                    requireView().findViewById<TextView>(R.id.tvFirstChargeTip).visibility = View.GONE
                }
            }
        })
    }

    private fun showPayDialog(cid: Int) {
        val webTransportModel = WebTransportModel()
        // Example: cid 2 gives the goldCharge base URL followed by "?cid=2".
        webTransportModel.url = WebUrlConfig.goldCharge + "?cid=" + cid
        webTransportModel.uid = UserInfoManager.getUserId().toString()

        val dialog = WebDialogFragment.newInstance()
        dialog.setData(webTransportModel)
        // Shown through the parent fragment manager, not this dialog's own, so it is not a child
        // of the dialog that is dismissed on the next line.
        dialog.show(parentFragmentManager)
        dismiss()
    }

}
