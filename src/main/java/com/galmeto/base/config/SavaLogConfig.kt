/*
 * Routes log calls. isLoggable filters first, then log prints to logcat in debug builds and hands
 * warnings and errors to save. save formats the line and the file name on the calling thread, then
 * leaves the file append to one background thread. Writes therefore keep their order, and disk
 * work never runs on the caller's thread.
 */
package com.galmeto.base.config

import android.util.Log
import com.quararen.logger.LogUtil.LogConfig
import com.quararen.ut.constans.Constants
import com.quararen.ut.constans.FileConstants
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * The app's log output: every line goes to logcat in debug builds, and warnings and errors are
 * also saved, one file a day, in the log cache directory.
 */
class SavaLogConfig : LogConfig() {

    /**
     * A single thread takes every write, so lines from many threads reach the file one at a time,
     * in the order they were submitted.
     */
    private val writer = Executors.newSingleThreadExecutor()

    /**
     * Release builds pass only WARN and above; for example, a Log.INFO (4) line is dropped and a
     * Log.WARN (5) line is kept.
     */
    override fun isLoggable(tag: String?, priority: Int): Boolean =
        Constants.DEBUG || priority >= Log.WARN

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (Constants.DEBUG) {
            Log.println(priority, tag ?: "LogUtil", message)
        }
        if (priority >= Log.WARN) {
            save(priority, tag, message)
        }
    }

    private fun save(priority: Int, tag: String?, message: String) {
        val dir = FileConstants.CACHE_LOG_DIR ?: return
        // One Date feeds both formats, so a line logged just before midnight goes into the file of
        // its own day.
        val now = Date()
        // SimpleDateFormat is not thread-safe, so a new one is made on each call instead of being
        // shared.
        val line = SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).format(now) +
                " " + priority + "/" + (tag ?: "") + ": " + message + "\n"
        val name = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now) + ".log"
        writer.execute {
            try {
                File(dir).mkdirs()
                // The true flag opens the file for appending, so each day's file grows and its
                // earlier lines are kept.
                FileWriter(File(dir, name), true).use { it.write(line) }
            } catch (e: Exception) {
                // the log must never break the app
            }
        }
    }
}
