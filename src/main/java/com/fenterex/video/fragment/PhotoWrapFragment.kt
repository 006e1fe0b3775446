/*
 * Shows one ImgWatchAble image full screen in a zoomable PhotoView. newInstance stores the image
 * in the arguments under KEY_URL, initData copies it into img, and setViewData has Glide load
 * img's imgPath as a bitmap into the view. A failed load shows a toast, and tapping the picture
 * finishes the host activity.
 */
package com.fenterex.video.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.github.chrisbanes.photoview.PhotoView
import com.fenterex.video.R
import com.galmeto.base.BaseFragment
import com.example.basebean.bean.ImgWatchAble
import com.quararen.toast.ToastUtil

class PhotoWrapFragment : BaseFragment<com.galmeto.base.CommonViewModel>() {
    var img: ImgWatchAble? = null

    override fun observeLiveData() {}

    override fun requestLayoutId(): Int =R.layout.fragment_photo_watch
    override fun initData(argments: Bundle?) {
        // Reads the fragment's own arguments, not the argments parameter; if the entry is missing,
        // img keeps its current value.
        val img= arguments?.getParcelable<ImgWatchAble>(KEY_URL)
        img?.let {
            this.img=it
        }
    }

    override fun initView(rootView: View?) {
        requireView().findViewById<PhotoView>(R.id.picture_view).setOnClickListener { activity?.finish() }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // The bitmap is set through view?, so a result that arrives after the view is gone is
        // dropped.
        Glide.with(requireContext()).asBitmap().load(img?.imgPath).into(object:SimpleTarget<Bitmap>(){
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                view?.findViewById<PhotoView>(R.id.picture_view)?.setImageBitmap(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                ToastUtil.show(context,"查看图失败")
            }

        })
    }

    companion object{
        const val KEY_URL="string"
        fun newInstance(img:ImgWatchAble):PhotoWrapFragment{
            return PhotoWrapFragment().apply {
                arguments= bundleOf(KEY_URL to img)
            }
        }
    }
}
