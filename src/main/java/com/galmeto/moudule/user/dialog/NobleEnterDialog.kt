/*
 * Shows a centered dialog that the user cannot cancel by tapping outside or pressing back. It
 * displays a title and, when a video address was given, plays that video in a VideoView.
 * newInstance stores both strings in the arguments bundle, and init reads them back once the view
 * exists, so the title and video appear only when the dialog is built through that factory. Only
 * the close icon dismisses it.
 */
package com.galmeto.moudule.user.dialog

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView

import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.moudule.user.R

class NobleEnterDialog : BaseDialogFragment() {

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_noble_enter
    }

    override fun init() {
        arguments?.run {
            // A missing key falls back to an empty string; if the dialog has no arguments at all,
            // this whole block is skipped and the title stays as the layout defines it.
            val title: String = getString(ARG_ENTER_TITLE, "")
            val mp4: String = getString(ARG_ENTER_MP4, "")
            requireView().findViewById<TextView>(R.id.tv_tip).text = title
            // An empty address skips playback, leaving only the title visible.
            if(mp4.isNotEmpty()) {
                requireView().findViewById<VideoView>(R.id.videoView).setVideoURI(Uri.parse(mp4))
                requireView().findViewById<VideoView>(R.id.videoView).start()
            }
        }
        dialog!!.window!!.attributes.windowAnimations = R.style.otherDialogAnim
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }

    companion object {

        const val ARG_ENTER_TITLE = "ARG_ENTER_TITLE"
        const val ARG_ENTER_MP4 = "ARG_ENTER_MP4"

        fun newInstance(title: String, mp4Url: String): NobleEnterDialog {
            val bundle = Bundle()
            val dialogFragment = NobleEnterDialog()
            bundle.putString(ARG_ENTER_TITLE, title);
            bundle.putString(ARG_ENTER_MP4, mp4Url);
            dialogFragment.arguments = bundle
            return dialogFragment;
        }
    }
}
