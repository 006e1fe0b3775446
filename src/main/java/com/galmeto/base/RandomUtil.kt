/*
 * Thin wrappers over one shared java.util.Random.
 */
package com.galmeto.base

import java.util.Random

/**
 * Random numbers for ids, message uuids and the display texts.
 */
object RandomUtil {

    private val random = Random()

    /** A number in [0, max). */
    @JvmStatic
    fun getNum(max: Int): Int = random.nextInt(max)

    /** A number in [min, max]. */
    @JvmStatic
    fun getNum(min: Int, max: Int): Int = min + random.nextInt(max - min + 1)

    /** [size] random digits, the first not 0. */
    @JvmStatic
    fun getNumSize(size: Int): String {
        val sb = StringBuilder()
        // A leading digit of 1 to 9 keeps the number at full length, e.g. size 3 gives 100 to 999;
        // size 0 or 1 still gives one digit.
        sb.append(1 + random.nextInt(9))
        for (i in 1 until size) {
            sb.append(random.nextInt(10))
        }
        return sb.toString()
    }
}
