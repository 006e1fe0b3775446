/*
 * Turns raw byte counts and millisecond durations into the strings local video rows show. Both
 * functions are pure and use a fixed locale.
 */
package com.fenterex.video.util

import java.util.Locale

/**
 * Text of the local video lists.
 */
object Utils {

    /** A file size in bytes as shown on a list row, e.g. 1536 gives "1.50KB", 5 * 1024 * 1024 gives "5.00MB". */
    @JvmStatic
    fun initSize(size: Long): String {
        val kb = 1024.0
        val mb = kb * 1024
        val gb = mb * 1024
        // Thresholds are tested from largest down, so 1023 stays "1023B" and exactly 1024 becomes
        // "1.00KB". Locale.US keeps a dot as the decimal separator.
        return when {
            size >= gb -> String.format(Locale.US, "%.2fGB", size / gb)
            size >= mb -> String.format(Locale.US, "%.2fMB", size / mb)
            size >= kb -> String.format(Locale.US, "%.2fKB", size / kb)
            else -> "${size}B"
        }
    }

    /** A duration in milliseconds as a clock, e.g. 65000 gives "01:05" and 3725000 gives "01:02:05". */
    @JvmStatic
    fun initTime(duration: Long): String {
        // Integer division drops leftover milliseconds, so 65999 still shows "01:05".
        val totalSeconds = duration / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        // Hours are not capped: 100 hours gives "100:00:00". Under one hour, the hours field is
        // left out entirely.
        return if (hours > 0) {
            String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }
}
