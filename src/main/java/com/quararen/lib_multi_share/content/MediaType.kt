/*
 * Constants only; no data or behaviour is attached to any kind.
 */
package com.quararen.lib_multi_share.content

/**
 * What a share content carries.
 */
enum class MediaType {
    TEXT,
    IMAGE,
    WEBPAGE
}
