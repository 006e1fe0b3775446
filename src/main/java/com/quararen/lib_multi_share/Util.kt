/*
 * Shared helpers for the share payload classes: logging under one tag, shrinking a bitmap into a
 * small JPEG preview byte array, finding the app's external cache folder, and writing bytes or a
 * bitmap to storage. saveBitmapToFile requests write permission through RxPermissions, inserts a
 * MediaStore image row, writes the JPEG into it and then turns the stored URI back into a file
 * path through getFilePathFromURI. getImageBtUrl loads an image through Glide into a 20x20 target.
 * The content classes call getImageThumbByteArr from their thumbBmpBytes getters.
 */
package com.quararen.lib_multi_share

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object Util {

    private const val TAG = "ShareLoginLib"

    fun printLog(message: String) {
        Log.i(TAG, "======> $message")
    }

    //用于生成预览图
    fun getImageThumbByteArr(src: Bitmap?): ByteArray? {
        if (src == null) {
            return null
        }
        //目标大小 32k
        val maxSize = 32 * 1024
        //判断切图操作，如果图太大，切图
        var tempBitmap: Bitmap = src
        // A bitmap wider or taller than 500 pixels is scaled and centre-cropped to exactly
        // 500x500, so 1000x400 also ends up 500x500.
        if (tempBitmap.width > 500 || tempBitmap.height > 500) {
            tempBitmap = ThumbnailUtils.extractThumbnail(tempBitmap, 500, 500)
            printLog("预览图过大，进行了裁剪")
        }
        val size: Int = tempBitmap.width * tempBitmap.height
        // The starting buffer capacity is the pixel count, for example 250000 bytes for 500x500;
        // the stream grows beyond that if it needs to.
        val out = ByteArrayOutputStream(size)
        var quality = 100
        // The first pass is at quality 100, which matches the starting value of quality.
        tempBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        var length = out.size()
        if (length > maxSize) {
            printLog("裁剪后的预览图仍旧过大，需要进一步压缩")
        }
        //逐步降低质量直到满足目标大小
        while (length > maxSize && quality > 6) {
            // Clearing the stream means out.size() measures only the latest pass, not all passes
            // added together.
            out.reset()
            quality -= 6
            tempBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            length = out.size()
        }
        printLog("最终的预览图大小：${out.size()} ,目标大小：$maxSize")
        return out.toByteArray()
    }

    //生成图片文件夹路径
    fun generateTempPicDir(application: Application): String? {
        var path: String? = null
        val sdStatus: String = Environment.getExternalStorageState()
        // 检测sd是否可用
        if (sdStatus == Environment.MEDIA_MOUNTED) {
            try {
                // The returned path ends with a separator, so callers can append a file name to it
                // directly.
                val dirPath = application.externalCacheDir.toString() + File.separator
                val dir = File(dirPath)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                path = dirPath
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return path
    }

    fun saveBytesToFile(bytes: ByteArray?, picPath: String?): String? {

        // Null bytes give null without touching the file system. Otherwise the result is picPath
        // after a successful write, or null when the write throws IOException.
        if (bytes == null) {
            return null
        }
        var path: String? = picPath
        try {
            FileOutputStream(path).use { fileOutputStream ->
                fileOutputStream.write(bytes)
                fileOutputStream.close()
                return path
            }
        } catch (exception: IOException) {
            exception.printStackTrace()
        }
        return null
    }

    fun saveBitmapToFile(context: Context, bitmap: Bitmap): String? {
        // The timestamp is used as both the display name and the description of the MediaStore
        // entry.
        val appString = "Picture_${System.currentTimeMillis()}"
        var fileUri: Uri? = null
        // The context is cast to FragmentActivity for RxPermissions, so callers must pass one.
        RxPermissions(context as FragmentActivity?)
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe { granted ->
                if (granted) {
                    // Save the file
                    val contentValues = ContentValues()
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, appString)
                    contentValues.put(MediaStore.Images.ImageColumns.DESCRIPTION, appString)
                    // From Android Q on, the image goes under Pictures/ through RELATIVE_PATH.
                    // Older versions store an explicit file path in the app's external files
                    // folder in the DATA column.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        contentValues.put(
                            MediaStore.MediaColumns.RELATIVE_PATH,
                            Environment.DIRECTORY_PICTURES + "/"
                        );
                    } else {
                        contentValues.put(
                            MediaStore.MediaColumns.DATA,
                            "${context.getExternalFilesDir("")?.absolutePath}/$appString.JPEG"
                        )
                    }

                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    // fileUri is set only inside this callback, and only when permission was
                    // granted and the insert returned a row.
                    fileUri = context.contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                    try {
                        val outputStream = context.contentResolver.openOutputStream(fileUri!!)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                        outputStream?.flush()
                        outputStream?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        // The path is resolved from fileUri as it stands at this point. It is null when permission
        // was denied or no row had been inserted by then.
        return getFilePathFromURI(context, fileUri)
    }

    private fun getFilePathFromURI(context: Context, contentUri: Uri?): String? {
        if (contentUri == null) {
            return null
        }
        val scheme: String? = contentUri.scheme
        // A URI with no scheme, or with the file scheme, already holds the path. A content URI is
        // looked up in the DATA column. Any other scheme gives null.
        return if (scheme == null)
            contentUri.path
        else if (ContentResolver.SCHEME_FILE == scheme) {
            contentUri.path
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            val cursor: Cursor? = context.contentResolver.query(
                contentUri,
                arrayOf(MediaStore.Images.ImageColumns.DATA),
                null,
                null,
                null
            )
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    val columnIndex: Int = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    // getColumnIndex returns -1 when the column is absent, and in that case the
                    // code falls through to null.
                    if (columnIndex > -1) {
                        val picPath = cursor.getString(columnIndex)
                        cursor.close()
                        return picPath
                    }
                }
                cursor.close()
            }
            null
        } else null
    }

    fun getImageByteArrByUrl(url: String) {

    }

    fun getImageBtUrl(context: Activity, image: String): Bitmap? {
        var bitmap: Bitmap? = null
        // The image is requested at 20x20 pixels. bitmap is assigned only in onResourceReady.
        Glide.with(context)
            .asBitmap()
            .load(image)
            .override(20, 20)
            .into(object : SimpleTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    bitmap = resource
                }
            })
        // Returns whatever onResourceReady has stored by the time into() returns, otherwise null.
        return bitmap
    }
}
