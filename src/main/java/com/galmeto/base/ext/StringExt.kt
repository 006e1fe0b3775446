/*
 * Kotlin String extensions for toasts, number abbreviation, phone masking, age calculation and
 * grouping of character positions. The toasts take their Context from AppCache unless one is
 * passed in. searchAllIndex collects matching positions and hands them to the private
 * averageAssignFixLength, which splits them into pairs.
 */
package com.galmeto.base.ext

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.galmeto.base.R
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * TextUtils.isEmpty treats the empty string as empty, so the callback is skipped for it.
 */
fun String.checkNull(call: () -> Unit) {
    if (!TextUtils.isEmpty(this)) {
        call()
    }
}

fun String.asCenterToast() {
    val inflate =
        LayoutInflater.from(AppCache.getContext()).inflate(R.layout.center_toast, null)
    // The safe call means a layout without tvTip still shows a toast, just with no text.
    inflate.findViewById<TextView>(com.djs.tv.chat.R.id.tvTip)?.text = this
    val toast = Toast(AppCache.getContext())
    toast.view = inflate
    toast.duration = Toast.LENGTH_SHORT
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

fun String.asToast(context: Context?) {
    checkNull {
        // Any exception from ToastUtil.show is printed and swallowed.
        try {
            ToastUtil.show(context, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

fun String.asToast() {
    asToast(AppCache.getContext())
}

/**
 *  十万及以上转化成 万
 *  超过一亿转化成 亿
 */
fun String.coinNumformat(): String {
   var coin= this
    // Only the text before the first 万 or 亿 is kept, and toFloat throws NumberFormatException if
    // that text is not numeric.
    if (coin.contains("万")){
        coin= coin.split("万".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
    }
    if (coin.contains("亿")){
        coin= coin.split("亿".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
    }
    // Example: "250000" gives "25.00万", "100000000" gives "1.000亿", and "500" gives "500.00".
    if(coin.toFloat()>=100000&&coin.toFloat()<100000000){
        return String.format("%.2f", (coin.toFloat() / 10000).toDouble()) + "万"
    }else if(coin.toFloat()>=100000000){
        return String.format("%.3f", (coin.toFloat() / 100000000).toDouble()) + "亿"
    }
    return String.format("%.2f", coin.toFloat())
}

//手机号码
fun String.phoneFormat(): String {
    // The first three characters and everything from index 7 on are kept, so "12345678901" becomes
    // "123****8901". A string shorter than seven characters makes substring throw.
    val head = substring(0, 3)
    val tail = substring(7, length)
    return "$head****$tail"
}

// 根据生日,当前时间计算出来年龄
@Throws(ParseException::class)
fun String.birthDayAgeFormat(): Int {
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    // Text that does not start with a yyyy-MM-dd date makes parse throw ParseException.
    val parse = format.parse(this)
    val ca = Calendar.getInstance()
    val activeYear = ca[Calendar.YEAR]
    val activeMonth = ca[Calendar.MONTH]
    val activeDay = ca[Calendar.DAY_OF_MONTH]
    ca.time = parse
    val birthYear = ca[Calendar.YEAR]
    val birthMonth = ca[Calendar.MONTH]
    val birthDay = ca[Calendar.DAY_OF_MONTH]
    // Calendar.MONTH is zero-based on both sides, so the comparison holds. If this year's birthday
    // has not been reached yet, one year is subtracted.
    return if (activeMonth > birthMonth || activeMonth == birthMonth && activeDay >= birthDay) {
        activeYear - birthYear
    } else activeYear - birthYear - 1
}

/**
 * 获取字符串中 key 出现的所有位置，按两个一组返回。
 *
 * @param key 要查找的单个字符
 * @return 位置的分组列表
 */
fun String.searchAllIndex(key: String): List<List<Int>> {
    val indexList: MutableList<Int> = ArrayList()
    val result: MutableList<List<Int>> = ArrayList()
    val cs = toCharArray()
    for (i in cs.indices) {
        // Each character is compared as a one-character string, so a key of any other length never
        // matches.
        if (cs[i].toString() == key)
            indexList.add(i)
    }
    // Example: "a,b,c,d,e" with key "," finds 1, 3, 5 and 7, which gives [[1,3],[5,7]]. An odd
    // count leaves a single index in the last group.
    return averageAssignFixLength(indexList, 2)
}

private fun <T : Any?> averageAssignFixLength(source: MutableList<T>?, splitItemNum: Int): List<List<T>> {
    //返回结果
    val result = ArrayList<List<T>>()
    if (source == null || source.isEmpty() || splitItemNum <= 0) {
        return result
    }
    // In this case the source list itself is returned as the only group.
    if (source.size <= splitItemNum) {
        //源集合长度小于等于每组元素数
        result.add(source)
    } else {
        //计算拆分后list数量
        val size: Int = if (source.size % splitItemNum == 0) {
            (source.size / splitItemNum)
        } else {
            (source.size / splitItemNum + 1)
        }
        var value: List<T>
        for (i in 0 until size) {
            // All groups but the last hold exactly splitItemNum items, and the last holds whatever
            // remains. Each group is a subList view backed by source.
            value = if (i < size - 1) {
                source.subList(i * splitItemNum, (i + 1) * splitItemNum)
            } else {
                source.subList(i * splitItemNum, source.size)
            }
            result.add(value)
        }
    }
    return result
}

fun String.compressImage() {

}
