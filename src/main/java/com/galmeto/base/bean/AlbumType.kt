/*
 * Pairs each album media type with an integer code and a text name.
 */
package com.galmeto.base.bean

enum class AlbumType(val intValue: Int, val strValue: String) {
    TypeImg(1, "photo"),
    TypeVideo(2, "video")
}
