/*
 * Parcelable contract for anything that exposes a play URI and a cover URI.
 */
package com.fenterex.video.base

import android.net.Uri
import android.os.Parcelable

interface PlayAble : Parcelable {

    val playUrl: Uri

    val videoCover: Uri
}
