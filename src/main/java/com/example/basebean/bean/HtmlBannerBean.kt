/*
 * Holds a mutable HTML banner message with channel, type and version.
 */
package com.example.basebean.bean

data class HtmlBannerBean (
         var channel: Int,
         var htmlMsg: String,
         var msgType: String,
         var ver: Int
        )
