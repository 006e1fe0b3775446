/*
 * A (Boolean) -> Unit singleton whose invoke does nothing with the result.
 */
package com.example.libv2im

object DirtyWordDeleteCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
