/*
 * Collects pick settings through chained setters that each return the same creator, then execute
 * hands the pick to KdMatisse. The set of types chooses between a single video pick and a single
 * image pick from the system album, and the callback hears the result.
 */
package com.quararen.matisse

import com.fenrinor.mediapicker.PickCallback

/**
 * Specification of one pick, made by [KdMatisse.choose]; [execute] starts it. A set of video
 * types picks a video, otherwise a picture, from the system album.
 */
class SelectionCreator(
    private val matisse: KdMatisse,
    private val mimeTypes: Set<MimeType>,
    private val mediaTypeExclusive: Boolean,
) {
    private var themeId = 0
    private var maxSelectable = 1
    private var showSingleMediaType = false
    private var thumbnailScale = 1f

    fun theme(themeId: Int): SelectionCreator {
        this.themeId = themeId
        return this
    }

    fun maxSelectable(maxSelectable: Int): SelectionCreator {
        this.maxSelectable = maxSelectable
        return this
    }

    fun showSingleMediaType(showSingleMediaType: Boolean): SelectionCreator {
        this.showSingleMediaType = showSingleMediaType
        return this
    }

    fun thumbnailScale(thumbnailScale: Float): SelectionCreator {
        this.thumbnailScale = thumbnailScale
        return this
    }

    fun execute(pickCallback: PickCallback) {
        // Video only when the set is non-empty and every type is video: {MP4} picks a video, while
        // {JPEG, MP4} or an empty set picks an image.
        if (mimeTypes.isNotEmpty() && mimeTypes.all { it.isVideo() }) {
            matisse.chooseSingleVideoWithSystemAlbum(pickCallback)
        } else {
            matisse.chooseSingleImgWithSystemAlbum(null, pickCallback)
        }
    }
}
