/*
 * A centred, cancelable prompt that shows a head image. Confirming writes "1" into the
 * activity-scoped OverallViewModel LiveData, so observers in that activity are notified, then
 * closes. Cancelling only closes.
 */
package com.galmeto.lib_giftview.dialog

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.vm.OverallViewModel
import com.galmeto.lib_giftview.R
import de.hdodenhof.circleimageview.CircleImageView

class FanRemindDialog : BaseDialogFragment() {
    var overallViewModel: OverallViewModel? = null
    /**
     * This must be set before init runs, because the image is loaded from it only once. A failed
     * load shows the launcher drawable.
     */
    var imgHeadUrl: String = ""

    override fun getViewLayoutId(): Int {
         return R.layout.dialog_fanremind
    }

    override fun init() {
        ImageLoader.with(this)
            .url(imgHeadUrl)
            .error(R.drawable.ic_launcher)
            .into(requireView().findViewById<CircleImageView>(R.id.imgHead))
        applyCancelable(true)

        // Fetching through requireActivity makes fragments of the same activity share this
        // instance.
        overallViewModel =
            ViewModelProvider(requireActivity())[OverallViewModel::class.java]
        applyCancelable(true)
        applyGravityStyle(GravityEnum.Center)
        requireView().findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            overallViewModel?.mutableLiveData!!.value = "1"
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }
}
