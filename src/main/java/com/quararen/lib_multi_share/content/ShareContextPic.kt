package com.quararen.lib_multi_share.content

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quararen.lib_multi_share.Util
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ShareContextPic(
    var bitmap: Bitmap?,
    var imagePath: String?,
    var mContext: Context
) : BaseShareContent {
    override val type: MediaType get() {
        return MediaType.IMAGE
    }

    override val thumbBmpBytes: ByteArray? get() {
        return Util.getImageThumbByteArr(bitmap)
    }

    /**
     * Returns imagePath if bitmap is null; otherwise each call saves a new timestamp-named JPEG and may return null
     * (see saveBitmapToFile).
     */
    override val largeBmpPath: String? get() {
        val bmp = bitmap ?: return imagePath
        val filePath = Util.saveBitmapToFile(mContext, bmp)
        return filePath
    }

    /**
     * Despite the name, this resumes with a saved file path, or "" when saving or loading
     * fails.
     */
    suspend fun getBitmap(imagePath: String) = suspendCoroutine<String> {
        Glide.with(mContext)
            .asBitmap()
            .load(imagePath)
            .into(object : SimpleTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    it.resume(Util.saveBitmapToFile(mContext, resource) ?: "")
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    it.resume("")
                }
            })
    }
}
