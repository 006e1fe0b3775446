/*
 * A bottom-anchored, cancelable dialog for one video item. newInstance packs the item and its
 * entry info into the arguments, and init reads them back. init then wires a report button that
 * opens a child list dialog of report reasons.
 */
package com.galmeto.imglist.video

import android.os.Bundle
import android.widget.FrameLayout
import com.example.basebean.bean.EnterVideo
import com.example.basebean.bean.IsmallVideoPlayAble
import com.example.basebean.bean.VideoShare
import com.galmeto.base.dialog.ItemListDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.imglist.R

class VideoShareDialog : BaseDialogFragment() {

    private lateinit var photoOrVideoBeen: IsmallVideoPlayAble
    private var videoShareBeen: VideoShare? = null
    private lateinit var enterVideo: EnterVideo
    private val videoVm by lazy{ }
    /**
     * This runs in the constructor, so every instance gets these settings, including one the
     * system rebuilds through the no-arg constructor.
     */
    init {
        applyGravityStyle(GravityEnum.Bottom)
        applyCancelable(true)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_video_share
    }

    override fun init() {
        arguments?.apply {

            // The !! throws if the key is absent, so the dialog must be built through newInstance
            // or given the same keys.
            this.getParcelable<IsmallVideoPlayAble>("photoOrVideoBeen")!!.let {
                photoOrVideoBeen = it
            }
            this.getParcelable<EnterVideo>("enterVideo")!!.let {
                enterVideo = it
            }
        }
        requireView().findViewById<FrameLayout>(R.id.flReport).setOnClickListener {


            val s = ArrayList<String>()
            s.add("色情违规视频")
            s.add("政治敏感视频")
            s.add("视频诈骗垃圾信息")
            s.add("不喜欢这个视频")
            s.add("色情违规视频")
            s.add("政治敏感视频")
            s.add("视频诈骗垃圾信息")

            // Showing the list on childFragmentManager makes it a child fragment of this dialog.
            val dialog = ItemListDialog.newInstance(s)
            dialog.show(childFragmentManager)

        }
    }

    companion object {
        /**
         * The keys written here must match the ones init reads back. Parcelable arguments survive
         * fragment recreation.
         */
        fun newInstance(photoOrVideoBeen: IsmallVideoPlayAble, enterVideo: EnterVideo): VideoShareDialog {
            val dialog = VideoShareDialog()
            val bundle = Bundle()
            bundle.putParcelable("photoOrVideoBeen", photoOrVideoBeen)
            bundle.putParcelable("enterVideo", enterVideo)
            dialog.arguments = bundle
            return dialog
        }
    }
}
