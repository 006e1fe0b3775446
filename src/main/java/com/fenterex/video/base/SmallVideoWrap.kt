/*
 * Wraps an IsmallVideoPlayAble and forwards every property to it, carrying an optional, mutable
 * EnterVideo alongside. writeToParcel writes nothing. CREATOR therefore reads nothing back and
 * builds a new wrapper around a placeholder with "" ids and empty parsed URIs, and with enterVideo
 * null. A wrapper that passes through a Parcel keeps none of the wrapped item's values.
 */
package com.fenterex.video.base

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.example.basebean.bean.EnterVideo

/**
 * enterVideo may be null and can be replaced after construction.
 */
class SmallVideoWrap(val photoOrVideoBeen: IsmallVideoPlayAble, var enterVideo: EnterVideo?) : IsmallVideoPlayAble {

    override val videoId: String
        get() = photoOrVideoBeen.videoId

    override val userId: String?
        get() = photoOrVideoBeen.userId

    override val videoAuthStatus: String?
        get() = photoOrVideoBeen.videoAuthStatus

    override val playUrl: Uri
        get() = photoOrVideoBeen.playUrl

    override val videoCover: Uri
        get() = photoOrVideoBeen.videoCover

    /**
     * Forwarding here replaces the interface defaults, so the wrapped item's own nick and title
     * are used.
     */
    override val userNick
        get() = photoOrVideoBeen.userNick

    override val videoTitte
        get() = photoOrVideoBeen.videoTitte

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<SmallVideoWrap> {
        override fun createFromParcel(source: Parcel?): SmallVideoWrap {
            // The placeholder does not override userNick or videoTitte, so both fall back to the
            // interface's "" defaults.
            return SmallVideoWrap(object : IsmallVideoPlayAble {
                override  val videoId: String
                    get() = ""

                override  val videoCover: Uri
                    get() = Uri.parse("")

                override  val playUrl: Uri
                    get() = Uri.parse("")

                override  val userId: String?
                    get() = ""

                override  val videoAuthStatus: String?
                    get() = ""

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel?, flags: Int) {

                }

            }, null)
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<SmallVideoWrap?> {
            return arrayOfNulls(size)
        }
    }
}
