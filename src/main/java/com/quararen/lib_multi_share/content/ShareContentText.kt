/*
 * A text payload of type TEXT whose summary is the text itself.
 */
package com.quararen.lib_multi_share.content

class ShareContentText(var text: String) : BaseShareContent {
    override val type: MediaType get() = MediaType.TEXT

    override val summary: String get() = text
}
