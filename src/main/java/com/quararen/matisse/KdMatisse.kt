/*
 * Entry point for picking media on behalf of a FragmentActivity. choose hands the requested
 * MimeType set to a SelectionCreator, while the other methods delegate single album or camera
 * picks to PicPickHelper or VideoPickHelper with the caller's PickCallback. The activity is held
 * only weakly.
 */
package com.quararen.matisse

import androidx.fragment.app.FragmentActivity
import com.fenrinor.mediapicker.PicPickHelper
import com.fenrinor.mediapicker.PickCallback
import com.fenrinor.mediapicker.Size
import com.fenrinor.mediapicker.VideoPickHelper
import java.lang.ref.WeakReference

class KdMatisse(activity: FragmentActivity) {

    /**
     * Because the reference is weak, getActivity returns null once the activity has been
     * collected, and every picker method below then throws NullPointerException at its !! call.
     */
    private val mContext = WeakReference<FragmentActivity>(activity)


    fun getActivity(): FragmentActivity? {
        return mContext.get()
    }

    /**
     * Start to select media
     *
     * @param mimeTypes       MimeType set to select.
     * @param mediaTypeExclusive MimeTypes only appear a theme?.
     * @return [SelectionCreator] to build select specification.
     */
    fun choose(
        mimeTypes: Set<MimeType>,
        mediaTypeExclusive: Boolean = true,
    ): SelectionCreator {
        return SelectionCreator(this, mimeTypes, mediaTypeExclusive)
    }


    /* 相册选取  图片 */
    fun chooseSingleImgWithSystemAlbum(
        size: Size?, pickCallback: PickCallback,
    ) {

        PicPickHelper(getActivity()!!).fromLocal(size, pickCallback)
    }

    /* 相册 选取视频 */
    fun chooseSingleVideoWithSystemAlbum(pickCallback: PickCallback) {

        VideoPickHelper(getActivity()!!).fromLocal(pickCallback)
    }


    /* 相机拍照取图片片 */
    fun takeImg(size: Size?, pickCallback: PickCallback) {

        PicPickHelper(getActivity()!!).fromCamera(size, pickCallback)
    }


    /* 相机拍摄 视频 */
    fun takeVideo(pickCallback: PickCallback) {

        VideoPickHelper(getActivity()!!).fromCamera(pickCallback)

    }

    /* 相册和相机中可以选择 */
    fun takeDefaultVideoChoose(pickCallback: PickCallback) {

        VideoPickHelper(getActivity()!!).show(pickCallback)
    }
}
