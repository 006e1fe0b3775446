/*
 * Uploads a file as a multipart POST to HOST_URL's /upload/file. The file is named by a key built
 * from the caller's prefix, the file's MD5 and its lowercase extension. The public url reported
 * back is STATIC plus "/" plus that key. upPicWithluban compresses a picture with Luban first and
 * passes the result, or the original on failure, to startUploadPic. Progress, errors and
 * completion are all posted to the main thread.
 */
package com.galmeto.base.secret

import android.webkit.MimeTypeMap
import com.galmeto.base.config.UploadHttpConfig
import com.galmeto.base.env.EnvironmentConfig
import com.quararen.logger.LogUtil
import com.quararen.renovace2.request.upload.UploadListener
import com.quararen.renovace2.request.upload.UploadRequest
import com.quararen.ut.AppCache
import com.quararen.ut.MainThreadHelper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File

/**
 * Uploads a picture, voice or video file to the file store. The file is stored under
 * prefix + its MD5 + its extension and served from [EnvironmentConfig.STATIC]; the callback
 * runs on the main thread.
 */
object UploadHelper {

    interface CallBack {
        /** The uploaded file's url. */
        fun onComplete(url: String)

        fun error()

        /** Progress as "NN%". */
        fun onProcess(percent: String)
    }

    fun startUploadPic(file: File, prefix: String, callBack: CallBack) {
        // The key depends only on the prefix and the content; e.g. prefix "img/" and a file
        // photo.JPG give "img/" + md5 + ".jpg".
        val key = try {
            prefix + Md5.md5(file) + extension(file)
        } catch (e: Exception) {
            LogUtil.e("upload: cannot read " + file.absolutePath)
            MainThreadHelper.post { callBack.error() }
            return
        }
        // The MIME type comes from the extension alone; an unknown or missing extension falls back
        // to application/octet-stream.
        val type = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(file.extension.lowercase())
            ?: "application/octet-stream"
        UploadRequest(UploadHttpConfig::class.java)
            .url(EnvironmentConfig.HOST_URL + "/upload/file")
            .withParams("key", key)
            .addFile(UploadRequest.FileInput(file, "file", type.toMediaTypeOrNull()))
            .uploadAsync(object : UploadListener() {
                override fun onProgress(currentLength: Long, total: Long, done: Boolean) {
                    // A total of 0 or less reports no progress; e.g. 512 of 2048 bytes gives "25%"
                    // by integer division.
                    if (total > 0) {
                        val percent = "${currentLength * 100 / total}%"
                        MainThreadHelper.post { callBack.onProcess(percent) }
                    }
                }

                override fun onError(throwable: Throwable) {
                    throwable.printStackTrace()
                    MainThreadHelper.post { callBack.error() }
                }

                override fun onSuccess(response: Response) {
                    // The url is built from the key, not from the reply, so the body is closed
                    // unread to release the connection.
                    response.close()
                    MainThreadHelper.post { callBack.onComplete(EnvironmentConfig.STATIC + "/" + key) }
                }
            })
    }

    /**
     * Compresses the picture (into [cacheDir]) before uploading it; when compressing fails the
     * original is uploaded.
     */
    fun upPicWithluban(file: File, prefix: String, callBack: CallBack, cacheDir: String) {
        // ignoreBy(100) leaves pictures under 100 KB uncompressed; the compressed copy is written
        // to cacheDir.
        Luban.with(AppCache.getContext())
            .load(listOf(file.absolutePath))
            .ignoreBy(100)
            .setTargetDir(cacheDir)
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {}

                override fun onSuccess(compressed: File) {
                    startUploadPic(compressed, prefix, callBack)
                }

                // A compression failure falls back to uploading the original file, so the caller
                // still gets an upload attempt.
                override fun onError(e: Throwable) {
                    startUploadPic(file, prefix, callBack)
                }
            })
            .launch()
    }

    /**
     * A dot is added only when an extension exists; e.g. "a.PNG" gives ".png" and "a" gives "".
     */
    private fun extension(file: File): String =
        if (file.extension.isEmpty()) "" else "." + file.extension.lowercase()
}
