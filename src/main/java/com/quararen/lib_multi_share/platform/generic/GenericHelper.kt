/*
 * Builds system share-chooser intents for text and images: TEXT sends summary as plain text, and
 * IMAGE sends largeBmpPath, parsed as a URI, as the stream. Every other type yields null, which
 * callers check before starting an activity.
 */
package com.quararen.lib_multi_share.platform.generic

import android.content.Intent
import android.net.Uri
import com.quararen.lib_multi_share.content.BaseShareContent
import com.quararen.lib_multi_share.content.MediaType

object GenericHelper {

    /**
     * These are the same two types createShareIntent handles, so true means that method returns a
     * non-null intent.
     */
    fun isGenericShareType(type: MediaType): Boolean {
        return type == MediaType.TEXT || type == MediaType.IMAGE
    }

    /**
     * 创建系统分享Intent
     * @param shareContent BaseShareContent
     * @return Intent?
     */
    fun createShareIntent(shareContent: BaseShareContent): Intent? {
        var intent: Intent? = null
        //文字信息
        if (shareContent.type == MediaType.TEXT) {
            intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, shareContent.summary)
        } else if (shareContent.type == MediaType.IMAGE) { //分享图片
            intent = Intent()
            val uri: Uri = Uri.parse(shareContent.largeBmpPath);
            intent.action = Intent.ACTION_SEND;
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.type = "image/*";
        }
        // Matched types are wrapped in a chooser; when no branch matched, the null falls through
        // to the last return.
        intent?.let {
            return Intent.createChooser(intent, "分享一下");
        }

        return intent
    }
}
