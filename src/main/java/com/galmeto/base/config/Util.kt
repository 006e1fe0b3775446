/*
 * Plain helpers, apart from timeExp, which compares against UserInfoManager's current time, and
 * the keyboard, WeChat and version helpers, which need a Context. strToDate underlies timeExp: it
 * turns a parse failure into 0, and timeExp treats 0 as no time and returns an empty string.
 */
package com.galmeto.base.config

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.galmeto.base.helper.UserInfoManager
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date, time and device helpers of the profile and payment screens. Server times are
 * "yyyy-MM-dd HH:mm:ss" strings.
 */
object Util {

    private const val DATE_TIME = "yyyy-MM-dd HH:mm:ss"

    /**
     * A server time string as milliseconds; an empty or unreadable one gives 0.
     */
    fun strToDate(str: String?): Long {
        if (TextUtils.isEmpty(str)) {
            return 0
        }
        return try {
            // A new SimpleDateFormat on each call, since the class is not thread-safe; the string
            // is read in the device's default time zone.
            SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(str!!)?.time ?: 0
        } catch (e: Exception) {
            0
        }
    }

    /**
     * The day of [time] (ms) as "yyyy-MM-dd".
     */
    fun timeTostr(time: Long): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(time))
    }

    /**
     * Seconds as "HH:mm:ss".
     */
    fun secToTime(time: Int): String {
        if (time <= 0) {
            return "00:00:00"
        }
        // For example, 3725 gives hour 1, minute 125 / 60 = 2 and second 5, so "01:02:05". Hours
        // do not wrap at 24, so 90000 gives "25:00:00".
        val hour = time / 3600
        val minute = time % 3600 / 60
        val second = time % 60
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second)
    }

    /**
     * How long ago a last-login time was, against the server time: 刚刚, N分钟前, N小时前, N天前,
     * or the date for a month and more.
     */
    fun timeExp(lastLogin: String?): String {
        val time = strToDate(lastLogin)
        if (time == 0L) {
            return ""
        }
        // The difference in seconds from the server-based current time; a last login later than
        // that time gives a negative diff, which falls into the first branch as 刚刚.
        val diff = (UserInfoManager.getCurrentTime() - time) / 1000
        // For example, a diff of 7200 gives 2小时前 and 259200 gives 3天前. From 2592000 (30 days) on,
        // the first ten characters, the yyyy-MM-dd part, are shown.
        return when {
            diff < 60 -> "刚刚"
            diff < 3600 -> "${diff / 60}分钟前"
            diff < 24 * 3600 -> "${diff / 3600}小时前"
            diff < 30 * 24 * 3600 -> "${diff / (24 * 3600)}天前"
            else -> lastLogin!!.substring(0, 10)
        }
    }

    /**
     * Focuses [editText] and opens the soft keyboard for it.
     */
    fun openKeybord(editText: EditText, context: Context) {
        editText.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT is a request the input method may ignore, and it works only when the view
        // holds focus, which is why focus is requested first.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun isWxAppInstalledAndSupported(context: Context): Boolean {
        val api = WXAPIFactory.createWXAPI(context, null)
        return api.isWXAppInstalled
    }

    fun getAppVersionCode(context: Context): Int {
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            // From Android P the long version code is used; toInt keeps its low 32 bits, which
            // equal the old versionCode when no major version is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toInt() else info.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }
    }
}
