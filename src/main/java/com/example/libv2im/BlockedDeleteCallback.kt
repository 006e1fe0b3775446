/*
 * A (Boolean) -> Unit singleton that ignores the result it receives.
 */
package com.example.libv2im

object BlockedDeleteCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
