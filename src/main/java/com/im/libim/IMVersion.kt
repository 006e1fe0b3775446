/*
 * Holds a single fixed integer that other IM code can read.
 */
package com.im.libim

object IMVersion {
    val useVersion = 2
}
