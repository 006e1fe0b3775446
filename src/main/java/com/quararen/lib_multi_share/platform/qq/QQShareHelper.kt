/*
 * Builds the Bundle parameter sets for QQ shares, one builder per target and content kind.
 * buildFriendParams picks a builder from the content's MediaType, checks image size before
 * building an image bundle, and then adds title and summary to whatever bundle it got. The QZone
 * builders are separate, and isQQZoneTypeCheck tells which types they accept. Each builder returns
 * a new Bundle and keeps no state between calls.
 */
package com.quararen.lib_multi_share.platform.qq

import android.os.Bundle
import com.quararen.lib_multi_share.ShareListener
import com.quararen.lib_multi_share.content.BaseShareContent
import com.quararen.lib_multi_share.content.MediaType
import com.quararen.lib_multi_share.content.ShareContentWebPage
import com.quararen.lib_multi_share.content.ShareContextPic
import java.io.File

object QQShareHelper {

    /**
     * Returns null for any type other than WEBPAGE or IMAGE, and also for an oversized image; in
     * that second case the listener has already received onError.
     */
    fun buildFriendParams(
        shareContent: BaseShareContent,
        listener: ShareListener
    ):
            Bundle? {

        val bundle: Bundle? = when (shareContent.type) {
            MediaType.WEBPAGE -> {
                // The cast requires the WEBPAGE content to be a ShareContentWebPage; any other
                // subclass throws ClassCastException.
                getWebPage(shareContent as ShareContentWebPage)
            }
            MediaType.IMAGE -> {
                // The early return skips the title and summary step, because there is no bundle to
                // fill.
                if (limitImageLarge(shareContent.largeBmpPath, listener)) {
                    getPic(shareContent as ShareContextPic)
                } else return null
            }
            else -> {
                null
            }
        }

        // Title and summary are added once here so that both branches share them; a null bundle
        // skips this.
        bundle?.let {
            it.putString("title", shareContent.title)
            it.putString("summary", shareContent.summary)
        }
        return bundle

    }


    /**
     * 获取网页链接的QQ好友分享参数。
     */
    fun getWebPage(shareContent: ShareContentWebPage): Bundle {
        val params = Bundle()
        params.putInt("req_type", 1)
        params.putString("targetUrl", shareContent.getURL())
        params.putString("imageUrl", shareContent.imageUrl)
        return params
    }

    /**
     * 获取图片分享的QQ好友分享参数。
     */
    fun getPic(shareContent: ShareContextPic): Bundle {
        val params = Bundle()
        params.putInt(
            "req_type",
            5
        )
        params.putString("imageLocalUrl", shareContent.largeBmpPath)
        return params
    }

    /**
     * 要发布到qq空间只能是web网页或者图片
     */
    fun isQQZoneTypeCheck(type: MediaType) =
        MediaType.WEBPAGE == type || MediaType.IMAGE == type


    /**
     * @param shareContent shareContentWebpage
     * 分享网页到qqZone的Bundle的数据包
     */
    fun shareQZoneWebParams(shareContent: BaseShareContent): Bundle {
        val params = Bundle()
        params.putInt("req_type", 1)
        params.putString("title", shareContent.title)
        params.putString("summary", shareContent.summary)
        params.putString("targetUrl", shareContent.getURL())
        val arrImg = arrayListOf(shareContent.imageUrl)
        params.putStringArrayList("imageUrl", arrImg)
        return params
    }

    /**
     * 发布到QZone的图片分享参数。
     * @param shareContent 图片shareContent
     */
    fun publishQZoneParams(shareContent: BaseShareContent): Bundle {
        val params = Bundle()
        params.putInt(
            "req_type",
            3
        )
        params.putString("summary", shareContent.summary)
        // largeBmpPath must be non-null here, or the cast throws.
        val arrImg = arrayListOf(shareContent.largeBmpPath as String)
        params.putStringArrayList(
            "imageUrl",
            arrImg
        )
        return params
    }


    /**
     * 限制分享大小不能超过5M,
     * @param imageLocalPath 图片路径
     * @return true 符合规定
     */
    fun limitImageLarge(imageLocalPath: String?, listener: ShareListener): Boolean {
        // A null path passes the check. File.length() gives 0 for a missing file, so a missing
        // file passes too.
        imageLocalPath?.let {
            // The limit is 5 * 1024 * 1024 = 5,242,880 bytes, and a file of exactly that size is
            // rejected.
            if (File(it).length() >= 5 * 1024 * 1024) {

                listener.onError("MSG_SHARE_IMAGE_TOO_LARGE_ERROR")
                return false
            }
        }
        return true
    }


}
