/*
 * Both fields are plain mutable globals, null until the host assigns them, and getConfig returns
 * config as a static method for Java callers.
 */
package com.alralin.empay.init

import android.content.Context

/**
 * The pay module's state: the host app's context and configuration.
 */
object EMInfo {
    @JvmField
    var context: Context? = null

    @JvmField
    var config: EMConfig? = null

    @JvmStatic
    fun getConfig(): EMConfig? = config
}
