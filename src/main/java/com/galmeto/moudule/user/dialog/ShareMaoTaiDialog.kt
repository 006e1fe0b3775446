/*
 * Shows a share sheet anchored to the bottom of the screen. While building its view model, it
 * requests share data and copies the returned title, content and cover into public fields. The
 * request starts in createViewModelAndObserveLiveData. init then wires the click targets: the root
 * layout and both share rows each dismiss the dialog.
 */
package com.galmeto.moudule.user.dialog

import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.quararen.frame.mvvm.ViewModelFactory
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.setting.SettingViewModel

class ShareMaoTaiDialog : BaseDialogFragment() {

    /**
     * These three fields stay empty strings until shareMaoInformationLiveData emits.
     */
    var webTitle: String = ""
    var mText: String = ""
    var imgUrl: String = ""


    private lateinit var mVieModel: SettingViewModel


    init {
        applyCancelable(true)
        applyGravityStyle(GravityEnum.Bottom)

    }

    override fun getViewLayoutId(): Int = R.layout.dialog_share_maotai

    override fun createViewModelAndObserveLiveData() {
        super.createViewModelAndObserveLiveData()
        mVieModel = ViewModelProviders.of(
            this,
            ViewModelFactory(requireActivity().application, arguments))
            .get(SettingViewModel::class.java)
        mVieModel.getShareMaoBean()

        // The fetch starts before the observer is attached. LiveData delivers its latest value to
        // a new active observer, so a result that was already posted still reaches these fields.
        mVieModel.shareMaoInformationLiveData.observe(this, Observer {
            webTitle = it.title
            mText = it.content
            imgUrl = it.cover

        })




    }

    override fun init() {
        // Tapping the root layout closes the sheet, the same as tapping outside it.
        requireView().findViewById<RelativeLayout>(R.id.rlRoot).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<LinearLayout>(R.id.shareWeiChat).setOnClickListener {

            dismiss()
        }

        requireView().findViewById<LinearLayout>(R.id.shareMemory).setOnClickListener {

            dismiss()
            dialog!!.dismiss()
        }

    }




}
