/*
 * Maps a birth month and day to a zodiac sign name by joining them into one number, such as 321,
 * and checking that number against fixed ranges.
 */
package com.galmeto.base.utils

val constellationList: List<String> = listOf(
    "水瓶座", "双鱼座",
    "白羊座", "金牛座",
    "双子座", "巨蟹座",
    "狮子座", "处女座",
    "天秤座", "天蝎座",
    "射手座", "摩羯座"
)

fun getConstellationStr(month: String, day: String): String {
    // The month is parsed, so "03" becomes 3, but the day is kept as text. So "03" and "21" give
    // 321, which falls in the 321 until 421 range and returns index 2.
    val num = "${month.toInt()}${day}".toInt()

    return when (num) {
        in 120 until 219 -> {
            constellationList[0]
        }
        in 219 until 321 -> {
            constellationList[1]
        }
        in 321 until 421 -> {
            constellationList[2]
        }
        in 421 until 521 -> {
            constellationList[3]
        }
        in 521 until 622 -> {
            constellationList[4]
        }
        in 622 until 723 -> {
            constellationList[5]
        }
        in 723 until 823 -> {
            constellationList[6]
        }
        in 823 until 923 -> {
            constellationList[7]
        }
        in 923 until 1023 -> {
            constellationList[8]
        }
        in 1023 until 1122 -> {
            constellationList[9]
        }
        in 1122 until 1222 -> {
            constellationList[10]
        }
        else -> {
            constellationList[11]
        }
    }
}
