/*
 * Each constant carries its MIME string; isVideo tests the "video/" prefix, so only MP4 counts as
 * video.
 */
package com.quararen.matisse

/**
 * Media types a pick may offer.
 */
enum class MimeType(val mimeTypeName: String) {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    MP4("video/mp4");

    fun isVideo(): Boolean = mimeTypeName.startsWith("video/")
}
