package com.quararen.lib_multi_share.content

import android.content.Context
import android.graphics.Bitmap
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
     * Throws if bitmap is null; each call saves a new timestamp-named JPEG and may return null
     * (see saveBitmapToFile).
     */
    override val largeBmpPath: String? get() {
        val filePath = Util.saveBitmapToFile(mContext, bitmap!!)
        return filePath
    }

    /**
     * Despite the name, this resumes with a saved file path, or "" when saving fails; if the load
     * fails onResourceReady never runs and the coroutine never resumes.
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
            })
    }
}
