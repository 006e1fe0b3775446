/*
 * Downloads one version's package on a background thread, then opens it in the system installer.
 * attachDialogCallBack fixes the target file and authority that install later reads, so it must
 * run first, and a later call replaces both. The body streams into a .part file that takes the
 * final name only after the whole body is read. A non-empty file under that name is therefore
 * taken as complete and reused on the next attempt.
 */
package com.galmeto.update

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.core.content.FileProvider
import com.galmeto.update.callback.IupdateDialogCallBack
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream

/**
 * Downloads the installation package of a new version into the app's files and hands it to the
 * system installer through the given FileProvider authority.
 */
class UpdateDownloader(private val context: Activity) {

    /**
     * Brings progress and results back to the main thread from the download thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var apkFile: File? = null
    private var authority: String = ""

    /**
     * Starts downloading [url] as the package of [version], reporting to [callBack] on the main
     * thread. A package of this version that was already downloaded is used as it is. With
     * [autoInstall] the installer opens as soon as the package is complete.
     */
    fun attachDialogCallBack(
        version: String,
        url: String?,
        authority: String,
        autoInstall: Boolean,
        callBack: IupdateDialogCallBack
    ) {
        this.authority = authority
        // Falls back to internal files when external storage is not available.
        val dir = context.getExternalFilesDir(null) ?: context.filesDir
        val target = File(dir, "update_$version.apk")
        apkFile = target
        // An empty file is fetched again. On this path the callbacks run at once on the calling
        // thread, before the method returns.
        if (target.exists() && target.length() > 0) {
            callBack.onIsComplete()
            callBack.onComplete(true)
            if (autoInstall) install()
            return
        }
        // A null or empty url with no stored package ends in onCancel, and no thread starts.
        if (TextUtils.isEmpty(url)) {
            callBack.onCancel()
            return
        }
        callBack.onDownStart()
        Thread {
            // The empty check above guarantees url is not null here.
            val ok = download(url!!, target, callBack)
            mainHandler.post {
                if (ok) {
                    callBack.onComplete(true)
                    if (autoInstall) install()
                } else {
                    callBack.onCancel()
                }
            }
        }.start()
    }

    private fun download(url: String, target: File, callBack: IupdateDialogCallBack): Boolean {
        // The partial file lives beside the target, with .part appended to its name.
        val part = File(target.parentFile, target.name + ".part")
        return try {
            // Each download makes a new OkHttpClient with its default timeouts, and execute blocks
            // this background thread.
            val response = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
            response.use {
                val body = it.body
                // This return leaves download with false, and use still closes the response.
                if (!it.isSuccessful || body == null) return false
                // This is -1 when the server sends no length, and then no progress is reported.
                val total = body.contentLength()
                var current = 0L
                body.byteStream().use { input ->
                    FileOutputStream(part).use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            current += read
                            // Each posted progress report holds a copy, so it keeps the count of
                            // its own moment rather than a later value of current.
                            val now = current
                            if (total > 0) mainHandler.post { callBack.onUpdateProgress(now, total) }
                        }
                    }
                }
            }
            // The download's result is whether this rename succeeds.
            part.renameTo(target)
        } catch (e: Exception) {
            Log.e("UpdateDownloader", "download failed: $url", e)
            // Any network or disk failure drops the partial file, so the next try starts over.
            part.delete()
            false
        }
    }

    /**
     * Opens the system installer on the downloaded package; does nothing before it is complete.
     */
    fun install() {
        // The file is null until attachDialogCallBack has run.
        val file = apkFile ?: return
        if (!file.exists()) return
        val uri: Uri = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(context, authority, file)
            } else {
                Uri.fromFile(file)
            }
        } catch (e: IllegalArgumentException) {
            Log.e("UpdateDownloader", "no file provider for $authority", e)
            return
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        // NEW_TASK lets the installer start as its own task, and the read grant lets it open the
        // content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }
}
