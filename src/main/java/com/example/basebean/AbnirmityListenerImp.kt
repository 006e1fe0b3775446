/*
 * Holds one global, nullable AbnormityListener that any caller may set or read.
 */
package com.example.basebean

object AbnirmityListenerImp {
    var abnormityListener: AbnormityListener? = null
}
