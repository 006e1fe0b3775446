/*
 * Keeps one shared upload queue for album photos and videos: addTask starts an upload at once
 * while fewer than four requests are in flight, and otherwise parks the item, marked Waiting, at
 * the end of a first-in, first-out wait queue. Each upload builds a multipart request and reports
 * progress, success and failure to the listener that was registered when it started. On either
 * outcome the item leaves the in-flight map and the full list before next runs, which starts the
 * oldest waiting item. When nothing is waiting or running, a finish toast appears unless some
 * upload failed since the last drain.
 */
package com.galmeto.imglist.album

import android.util.Log
import com.example.basebean.bean.AlbumImgUploadResult
import com.example.basebean.bean.AlbumType
import com.example.basebean.bean.AlbumVideoUploadResult
import com.example.basebean.bean.PhotoOrVideoBeen
import com.example.basebean.bean.UploadStatus
import com.quararen.json.JsonUtil
import com.quararen.renovace2.request.upload.UploadListener
import com.quararen.renovace2.request.upload.UploadRequest
import com.quararen.ut.AppCache
import com.galmeto.base.config.UploadHttpConfig
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.ext.asCenterToast
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.imglist.R
import java.io.File
import java.util.ArrayDeque
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response

/**
 * 相册上传管理器
 */
object UploadQueenHelper {
    // 最多同时上传的任务数
    val maxUpLoadingTogether = 4

    // 记录上传的requset 可主动中止上传
    internal val currentUploadRequest = HashMap<PhotoOrVideoBeen, UploadRequest>()

    // 等待上传
    private val waitingUploadRequest = ArrayDeque<PhotoOrVideoBeen>()

    /**
     * Only one listener is held at a time, and setCallBack replaces whatever was there.
     */
    private var callBack: UploadListenerWrap? = null

    // 是否 有任何一个任务 发生上传失败
    internal var hasError = false

    // 全部上传资源
    public val allPhotoOrVideoBeen = ArrayList<PhotoOrVideoBeen>()

    /**
     * Every item is recorded in allPhotoOrVideoBeen first, and the capacity check counts only
     * in-flight requests: with 4 running, a fifth item goes to the wait queue.
     */
    public fun addTask(item: PhotoOrVideoBeen) {
        allPhotoOrVideoBeen.add(item)
        if (currentUploadRequest.size >= maxUpLoadingTogether) {
            waitingUploadRequest.add(item)
            item.uploadStatus = UploadStatus.Waiting
        } else {
            uploading(item)
        }
    }

    /**
     * 如果不是相册页面,调用addTask的时候不会回调,需要调用者实现
     */
    public fun setCallBack(callBack: UploadListenerWrap?) {
        this.callBack = callBack
    }

    /**
     * This affects only uploads started afterwards, because each running upload keeps the listener
     * it captured when it began.
     */
    public fun pageExitClearCallBack() {
        this.callBack = null
    }

    /**
     * 每个请求无论成功还是失败时调用,继续下一个等待的任务
     */
    internal fun next() {
        // Each finished request starts at most one waiting item, so a freed slot is refilled
        // without the in-flight count growing.
        if (!waitingUploadRequest.isEmpty()) {
            waitingUploadRequest.poll()?.apply {
                uploading(this)
            }
        } else {
            // The batch is over only when the wait queue and the in-flight map are both empty, and
            // the toast is launched on the main dispatcher whatever thread calls next.
            if (currentUploadRequest.isEmpty()) {
                if (!hasError) {
                    GlobalScope.launch(Dispatchers.Main) {
                        AppCache.getContext().getString(R.string.upload_finish_tip).asCenterToast()
                    }

                }
                // Reset after each drained batch, so one failure suppresses only that batch's
                // toast.
                hasError = false
            }
        }

    }

    private fun uploading(item: PhotoOrVideoBeen) {
        // Progress restarts at 0, including for an item that is sent again after failing.
        item.uploadStatus = UploadStatus.Uploading
        item.upLoadProcess = 0
        // Captured once here, so later setCallBack or pageExitClearCallBack calls do not change
        // where this upload reports.
        var  callBack = callBack
        val request = UploadRequest(UploadHttpConfig::class.java)
        // Registered before sending, so addTask counts this request toward the limit from now on.
        currentUploadRequest[item] = request


        // Any type other than TypeImg takes the video branch, which sends the video file and its
        // cover under the same video[] part name, together with item.time.
        if (item.albumType == AlbumType.TypeImg) {
            // photo[]
            request.url(EnvironmentConfig.HOST_URL + "/v4/qiyu480/addUserPhoto")
                .addFile(
                    UploadRequest.FileInput(
                        File(item.path),
                        "photo[]",
                        "image/jpeg; charset=utf-8".toMediaTypeOrNull()
                    )
                )
                .withParams("uid", "${UserInfoManager.userId}")
                .withParams("name", "photo")
        } else {
            // 视频
            request.url(EnvironmentConfig.HOST_URL + "/v4/qiyu480/addUserVideo")
                .addFile(
                    UploadRequest.FileInput(
                        File(item.path),
                        "video[]",
                        "video/mp4; charset=utf-8".toMediaTypeOrNull()
                    )
                )
                .addFile(
                    UploadRequest.FileInput(
                        File(item.cover_path),
                        "video[]",
                        "image/jpeg; charset=utf-8".toMediaTypeOrNull()
                    )
                )
                .withParams("uid", "${UserInfoManager.userId}")
                .withParams("time", "${item.time}")
                .withParams("name", "video")
        }

        request.uploadAsync(object : UploadListener() {
            // Progress is hidden until the first report reaching 100%; that report is shown as 0,
            // and later ones pass through, e.g. 30, 100, 40, 100 reach the listener as 0, 40, 100.
            private var isFirst = true
            override fun onProgress(currentLength: Long, total: Long, done: Boolean) {
                super.onProgress(currentLength, total, done)

                // Skipping zero reports also avoids dividing by a zero total.
                if (currentLength == 0L || total == 0L) return
                var progress = (currentLength.toDouble() / total * 100)
                Log.d(
                    "uploadAsync",
                    "onProgress" + "${progress.toInt()}" + "currentLength $currentLength    total$total"
                )

                if (progress >= 100 && isFirst) {
                    progress = 0.0
                    isFirst = false
                }

                if (isFirst) return
                item.upLoadProcess = progress.toInt()
                callBack?.onProgress(item, currentLength, total, done)
            }

            // An HTTP success alone is not enough: the body must parse with code 200, otherwise
            // onError runs directly so the item fails and the queue still advances.
            override fun onSuccess(response: Response?) {
                if (item.albumType == AlbumType.TypeVideo) {
                    val dataS = response?.body?.string()
                    val result = JsonUtil.fromJson(
                        dataS,
                        AlbumVideoUploadResult::class.java
                    )

                    if (result != null && result.code == 200) {
                        // For videos the new id sits at data.data.id, and the uid is filled from
                        // the current user.
                        item.id = "${result.data.data.id}"
                        item.uid = "${UserInfoManager.userId}"
                    } else {
                        onError(Exception())
                        return
                    }
                } else {
                    val dataS = response?.body?.string()
                    val result = JsonUtil.fromJson(
                        dataS,
                        AlbumImgUploadResult::class.java
                    )

                    if (result != null && result.code == 200) {
                        // For photos the id is taken from the first entry of the data.data array.
                        item.id = "${result.data.data[0].id}"
                    } else {
                        onError(Exception())
                        return
                    }
                }

                item.apply {
                    // Status "1" is what delUserVideoPhoto in the album view model looks for when
                    // collecting uploaded ids.
                    status = "1"
                    uploadStatus = UploadStatus.Success
                }

                // The slot is freed before next runs, so the next waiting item can take it.
                currentUploadRequest.remove(item)
                callBack?.onSuccess(item, response)
                // Finished items leave this list whether they succeed or fail, so it holds only
                // waiting and running items.
                allPhotoOrVideoBeen.remove(item)
                next()
            }

            override fun onError(throwable: Throwable?) {
                super.onError(throwable)
                item.uploadStatus = UploadStatus.Fail
                currentUploadRequest.remove(item)
                callBack?.onError(item, throwable)
                allPhotoOrVideoBeen.remove(item)
                // Set before next, so if this was the last request, next skips the finish toast.
                hasError = true
                next()
            }
        })
    }


    /**
     * Only onSuccess has to be implemented, since onError and onProgress default to doing nothing.
     */
    interface UploadListenerWrap {
        // 上传 成功回调
        fun onSuccess(item: PhotoOrVideoBeen, response: Response?)

        // 上传 失败回调
        open fun onError(item: PhotoOrVideoBeen, throwable: Throwable?)=Unit

        // 上传进度回调
        open fun onProgress(item: PhotoOrVideoBeen, currentLength: Long, total: Long, done: Boolean) = Unit
    }

}
