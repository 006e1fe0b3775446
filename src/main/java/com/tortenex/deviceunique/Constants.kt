/*
 * Fixed string and integer keys shared within the deviceunique package.
 */
package com.tortenex.deviceunique

object Constants {
    const val spKey = "com.tortenex.deviceuniquedata1207"
    const val mHandlerKey = 10000
}
