/*
 * Uploads an image file, together with signed form fields, to a backend in a multipart POST, and
 * opens the check screen. startCheck passes the host, user and app values to WoodPeckerActivity as
 * intent extras. uploadImg builds the uid, app, timestamp and sign fields. request then works on a
 * worker thread: it writes those fields through handleParams, then the file part and closing
 * boundary through handleUploadConnection, and reads the reply through parseResponse and parse.
 * The caller gets the result only through the optional NetCallBack, which is called on that worker
 * thread.
 */
package com.tortenex.woodpeckerlib

import android.app.Activity
import android.content.Intent
import android.util.Log
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

class WoodpeckerManager {
    companion object {
        const val TAG = "WoodpeckerManager"
        const val HUA_TUO = "https://ping.huatuo.qq.com/"

        const val KEY_HOST = "key_host"
        const val KEY_USER_ID = "key_user_id"
        const val KEY_APP_ID = "key_app_name"

        /**
         * Mutable and read each time request builds its URL, so a change affects every later
         * upload.
         */
        var HOST = "http://test.backend.example"
        private const val UPLOAD_IMG = "/common/unetenv"

        private const val NEW_LINE = "\r\n"
        private const val CONTENT_FORM = "Content-Disposition: form-data;"
        /**
         * The same value is put in the Content-Type header and before every part, so it must not
         * occur inside any field value or file bytes.
         */
        private var BOUNDARY = "8795ced9-223c-447c-a87e-21c00e27ac2c"
        private var PREFIX = "--"

        fun startCheck(activity: Activity, host: String, uId: String, appId: String) {
            val intent = Intent(activity, WoodPeckerActivity::class.java)
            if (host.endsWith("/")) {
                val newHost = host.substring(0, host.length - 1)
                intent.putExtra(KEY_HOST, newHost)
            } else {
                intent.putExtra(KEY_HOST, host)
            }
            intent.putExtra(KEY_USER_ID, uId)
            intent.putExtra(KEY_APP_ID, appId)
            activity.startActivity(intent)
        }

        fun uploadImg(file: File, uId: String, appId: String, callBack: NetCallBack?) {
            val paramsMap = HashMap<String, String>(8)
            // Seconds, not milliseconds: 12345678 ms gives "12345".
            val timestamp = "${System.currentTimeMillis() / 1000}"
            paramsMap["uid"] = uId
            paramsMap["app"] = appId
            paramsMap["timestamp"] = timestamp
            val fileMd5 = Md5Utils.getFileMD5(file)
            // The signature is the MD5 of uid, file digest and timestamp joined by '#', so it
            // binds all three to this exact file content.
            paramsMap["sign"] = Md5Utils.getStringMd5("$uId#$fileMd5#$timestamp")

            request(UPLOAD_IMG, paramsMap, "img", file, callBack)
        }

        private fun request(path: String, params: Map<String, String>, fileParams: String, file: File, callBack: NetCallBack?) {
            // Everything below, including the callbacks, runs on this new thread rather than the
            // caller's thread, so callers must switch threads before touching views.
            Thread(Runnable {
                var dos: OutputStream? = null
                try {
                    val realUrl = "$HOST$path"
                    Log.d(TAG, "request path $realUrl")
                    try {
                        val url = URL(realUrl)
                        val conn = url.openConnection() as HttpURLConnection
                        conn.connectTimeout = 15000
                        conn.doOutput = true
                        conn.doInput = true
                        conn.readTimeout = 15000
                        conn.requestMethod = "POST"
                        conn.useCaches = false
                        conn.setRequestProperty("Connection", "Keep-Alive")
                        conn.setRequestProperty("Accept-Encoding", "gzip")
                        conn.setRequestProperty("Charset", "UTF-8")
                        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=$BOUNDARY")

                        dos = conn.outputStream

                        /**
                         * write params
                         */
                        val paramsContent = handleParams(params)
                        // The fields must be written before the file, because
                        // handleUploadConnection ends the body with the closing boundary.
                        dos.write(paramsContent.toByteArray(charset("utf-8")))

                        /**
                         * write file
                         */
                        handleUploadConnection(fileParams, file, dos)

                        // Reading the status code is what completes the request after the body has
                        // been written.
                        if (200 == conn.responseCode) {
                            val result = parseResponse(conn.inputStream)
                            if (result != null) {
                                // An HTTP 200 is not enough for success: the JSON code must also
                                // be 200.
                                if (result.code == 200) {
                                    callBack?.onSuccess(result)
                                } else {
                                    result?.let {
                                        callBack?.onFail(result.code, result.message)
                                    }
                                }
                            }
                        } else {
                            Log.d(TAG, "服务端出错 ${conn.responseCode}")
                            // The HTTP status itself is passed as the failure code.
                            callBack?.onFail(conn.responseCode, "服务端出错")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.d(TAG, e.message ?: "$e")
                        // Any exception, such as a malformed URL, a timeout or a file read error,
                        // is reported with code -1.
                        callBack?.onFail(-1, "$e")
                    }
                } finally {
                    // The output stream is closed whether the upload succeeded or failed.
                    dos?.close()
                }
            }).start()
        }

        private fun handleUploadConnection(fileParams: String, file: File, dos: OutputStream) {
            FileInputStream(file).use { fis ->
                val sb = StringBuilder()
                sb.append(PREFIX + BOUNDARY + NEW_LINE)
                sb.append("$CONTENT_FORM name=\"$fileParams\"; filename=\"${file.name}\"$NEW_LINE")
                    .append("Content-Type: image/png$NEW_LINE")
                sb.append(NEW_LINE)

                // The closing delimiter is "--" + boundary + "--", which ends the whole body, so
                // no part may follow the file.
                val endLine = NEW_LINE + PREFIX + BOUNDARY + PREFIX + NEW_LINE
                val endData = endLine.toByteArray(Charset.forName("UTF-8"))
                dos.write(sb.toString().toByteArray(Charset.forName("UTF-8")))

                // The file is copied 1024 bytes at a time, and the last read may return fewer
                // bytes, which is why len is passed to write.
                val buffer = ByteArray(1024)
                var len = fis.read(buffer)
                while (len != -1) {
                    dos.write(buffer, 0, len)
                    len = fis.read(buffer)
                }

                dos.write(endData)

                dos.flush()
            }
        }

        /**
         * Each map entry becomes one part, in HashMap iteration order rather than insertion order.
         */
        private fun handleParams(params: Map<String, String>): String {
            val sb = StringBuffer()
            for (entry in params.entries) {
                val key = entry.key
                val value = entry.value
                sb.append(PREFIX)
                sb.append(BOUNDARY)
                sb.append(NEW_LINE)
                sb.append("$CONTENT_FORM name=\"")
                sb.append(key)
                sb.append("\"").append(NEW_LINE)
                // Content-Length counts UTF-8 bytes, not characters: "abc" gives 3, while a
                // non-ASCII character adds more than one.
                sb.append("Content-Length: ").append(value.toByteArray().size)
                sb.append(NEW_LINE)
                sb.append(NEW_LINE)
                sb.append(value)
                sb.append(NEW_LINE)
            }
            Log.d(TAG, "content = $sb")
            return sb.toString()
        }

        private fun parseResponse(inputStream: InputStream): ResponseEntity? {
            // The reader uses the platform default charset, and the lines are joined without
            // separators.
            val reader = BufferedReader(InputStreamReader(inputStream))
            val sb = StringBuilder()
            var line = reader.readLine()
            while (line != null) {
                sb.append(line)
                line = reader.readLine()
            }
            Log.d(TAG, "request result $sb")
            return parse(sb.toString())
        }

        /**
         * Invalid JSON or missing keys leave the fields at ResponseEntity's defaults, and a
         * non-null entity is still returned.
         */
        private fun parse(json: String): ResponseEntity? {
            val entity = ResponseEntity()
            try {
                val jo = JSONObject(json)
                if (jo.has("code")) {
                    entity.code = jo.getInt("code")
                }
                if (jo.has("message")) {
                    entity.message = jo.getString("message")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return entity
        }
    }
}
