/*
 * Request parameters for IcedShare.share, which picks the content kind from the fields that are
 * set: web fields first, then image fields, else mText.
 */
package com.quararen.lib_multi_share

import android.graphics.Bitmap

class IcedShareEntity(var platformType: PlatformType) {


    var sDefaultImageRes:Int? = null
    var sDefaultImageUrl: String? = null

    var mImage: Bitmap? = null
    var mImagePath: String? = null
    var mText: String? = null
    var mWebUrl: String? = null
    var mWebTitle: String? = null
    var mWebDescription: String? = null
    var mWebBitmap: Bitmap? = null
    var mWebImagePath: String? = null


}
