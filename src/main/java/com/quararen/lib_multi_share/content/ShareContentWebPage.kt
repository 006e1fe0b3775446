/*
 * A web page payload that turns nullable constructor values into non-null strings, using "" for
 * missing title, summary, URL and image path.
 */
package com.quararen.lib_multi_share.content

import android.graphics.Bitmap
import com.quararen.lib_multi_share.Util

class ShareContentWebPage(
    mTitle: String?,
    mSummary: String?,
    mUrl: String?,
    var bitmap: Bitmap?,
    var imagePath: String?
) : BaseShareContent {

    var mTitle: String? = null
    var mSummary: String? = null
    var mUrl: String? = null

    init {
        this.mTitle = mTitle
        this.mSummary = mSummary
        this.mUrl = mUrl
    }

    override val type: MediaType get() = MediaType.WEBPAGE

    override val title: String get() = mTitle ?: ""

    override val summary: String get() = mSummary ?: ""

    override fun getURL(): String = mUrl ?: ""

    /**
     * The bitmap is recompressed on every read. The result is null when bitmap is null.
     */
    override val thumbBmpBytes: ByteArray? get() {
        return Util.getImageThumbByteArr(bitmap)
    }

    override val imageUrl: String get() {
        return imagePath ?: ""
    }
}
