/*
 * A (Boolean, Int, String) -> Unit singleton that ignores all three arguments.
 */
package com.example.libv2im

object SendLinkMicRequestCallback : (Boolean, Int, String) -> Unit {
    override fun invoke(p1: Boolean, p2: Int, p3: String) {
    }
}
