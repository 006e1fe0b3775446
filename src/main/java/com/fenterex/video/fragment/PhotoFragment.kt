/*
 * Shows one image, full size, in a zoomable PhotoView inside a pager-style fragment. newInstance
 * places an ImgWatchWrap in the arguments under KEY_URL. initData copies it into img, and
 * setViewData then loads img's thumbnail through Glide. setViewData therefore depends on initData
 * having run first. saveBitMapToLocal is a separate helper that writes a bitmap into the shared
 * image collection as a JPEG.
 */
package com.fenterex.video.fragment

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.github.chrisbanes.photoview.PhotoView
import com.fenterex.video.R
import com.fenterex.video.base.BaseFragment
import com.fenterex.video.bean.ImgWatchWrap
import com.fenterex.video.util.AppCache
import com.fenterex.video.util.ToastUtil
import java.io.FileNotFoundException

class PhotoFragment : BaseFragment() {
    companion object {
        /**
         * Argument key shared by newInstance and initData; both sides must use this constant for
         * the image to arrive.
         */
        const val KEY_URL = "string"
        fun newInstance(img: ImgWatchWrap): PhotoFragment {
            val photoFragment = PhotoFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_URL, img)
            photoFragment.arguments = bundle
            return photoFragment
        }
    }

    var img: ImgWatchWrap? = null

    override fun initData(argments: Bundle?) {
        // Reads the fragment's own arguments rather than the passed-in bundle; if the key is
        // missing, img keeps its current value.
        arguments?.let {
            val imgUrl = it.getParcelable<ImgWatchWrap>(KEY_URL)
            if (imgUrl != null) {
                img = imgUrl
            }
        }

    }

    override fun initView(rootView: View?) {
    }

    override fun requestLayoutId(): Int {
        return R.layout.item_photo_list
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // The bitmap is set in a callback, so it is dropped if the view no longer exists when
        // loading finishes.
        Glide.with(this).asBitmap().load(img?.thumbnail).into(object :
            SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                view?.findViewById<PhotoView>(R.id.picture_view)?.setImageBitmap(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                // Only a toast is shown on failure; the PhotoView keeps whatever it displayed
                // before.
                ToastUtil.show(context, "查看图失败")
            }

        })

    }

    @Throws(FileNotFoundException::class)
    fun saveBitMapToLocal(bitmap: Bitmap) {

        val contentResolver = AppCache.getContext().contentResolver

        val values = ContentValues()
        // The display name is the current epoch milliseconds, so two saves in the same millisecond
        // get the same name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis().toString() + "")
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")

        // A null Uri from insert skips the write and the toast, so nothing is saved and the user
        // sees nothing.
        val insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

        insert?.let {
            // use closes the output stream after compression, even if compress throws.
            contentResolver.openOutputStream(insert).use {

                // Quality 100 is the highest JPEG setting. The toast follows without checking
                // compress's boolean result.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                ToastUtil.show(context, "已保存到相册")
            }
        }
    }

}
