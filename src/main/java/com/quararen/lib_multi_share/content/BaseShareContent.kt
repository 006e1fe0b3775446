/*
 * Contract that each share payload implements. Only type is required; title, summary and URL
 * default to "", and image URL, thumbnail bytes and large image path default to null.
 */
package com.quararen.lib_multi_share.content

/**
 * title标题
 * summary如果是文本类型则表示是内容，如果是网页类型则表示描述
 * url分享链接
 * imageUrl图片绝对路径
 * */
interface BaseShareContent {
    val type: MediaType

    val title: String? get() {
        return ""
    }

    val summary: String? get() {
        return ""
    }

    fun getURL(): String? {
        return ""
    }

    val imageUrl: String? get() {
        return null
    }

    val thumbBmpBytes: ByteArray? get() = null

    val largeBmpPath: String? get() = null
}
