/*
 * Builds a multipart request that publishes a moment, with text fields plus either image files or
 * a video and a cover frame taken from it, and sends it asynchronously. publish checks and packs
 * the raw arguments into an UploadInfoBean and hands it to upload, which adds type-specific fields
 * and files and then starts the upload. All results go to the single shared callBack field, which
 * is read when each event arrives, so it should be set before publishing.
 */
package com.galmeto.base

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.Log
import com.example.basebean.bean.AlbumType
import com.example.basebean.bean.MomentUploadBean
import com.example.basebean.bean.UploadInfoBean
import com.quararen.json.JsonUtil
import com.quararen.logger.LogUtil
import com.quararen.renovace2.request.upload.UploadListener
import com.quararen.renovace2.request.upload.UploadRequest
import com.quararen.ut.BitmapUtils
import com.quararen.ut.constans.FileConstants
import com.galmeto.base.config.UploadHttpConfig
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import java.io.File

object UploadMomentHelper {
    /**
     * Only onSuccess must be implemented; onError and onProgress have empty defaults. The cover
     * argument of onProgress carries the first selected path.
     */
    interface UploadListenerWrap {
        fun onSuccess()
        fun onError(reason: String) {}
        fun onProgress(currentLength: Long, total: Long, done: Boolean, cover: String) {}
    }

    /**
     * Shared by every upload, so replacing it while an upload runs sends that upload's results to
     * the new listener; when null, results are dropped.
     */
    var callBack: UploadListenerWrap? = null


    /**
     * For the image and video types, paths must hold at least one entry because the first one is
     * read directly; any other mine_type sends only the text fields.
     */
    fun upload(item: UploadInfoBean) {
        val request = UploadRequest(UploadHttpConfig::class.java)
        request.url(EnvironmentConfig.HOST_URL + "/v5/qiyu500/pubMoment")
        request.withParams("uid", UserInfoManager.userId.toString())
            .withParams("content", item.content)
            .withParams("topic_id", item.topic_id)
            .withParams("topic_name", item.topic_name)
            .withParams("address", item.address)
            .withParams("mine_type", item.mine_type.toString())
            .withParams("is_top", item.is_top.toString())
        if (item.mine_type == AlbumType.TypeImg.intValue) {//图片
            request.withParams("name", "photo")
            item.paths.forEach {
                // The MIME type comes from splitting the path on dots: "a.png" gives image/png and
                // "a.jpg" gives image/jpeg, while "/dir.v2/a.png" splits into three pieces and
                // falls back to image/jpeg.
                val list = it.split(".")
                val type = if (list.size == 2) {
                    if (list[1] == "jpg") {
                        "image/jpeg; charset=utf-8".toMediaTypeOrNull()
                    } else {
                        "image/${list[1]}; charset=utf-8".toMediaTypeOrNull()
                    }
                } else {
                    "image/jpeg; charset=utf-8".toMediaTypeOrNull()
                }
                LogUtil.d("upload path---> ${it} -- $type")
                // Every image uses the same part name "photo[]", so the server receives them as
                // one array.
                val fileInput = UploadRequest.FileInput(File(it), "photo[]", type)
                request.addFile(fileInput)
            }
            val outSize = android.graphics.BitmapFactory.Options()
            // With inJustDecodeBounds set, decodeFile fills in only the dimensions and allocates
            // no pixels, so the reported size is that of the first image only.
            outSize.inJustDecodeBounds = true
            android.graphics.BitmapFactory.decodeFile(item.paths[0], outSize)
            request.withParams("size", "${outSize.outWidth},${outSize.outHeight}")
        } else if (item.mine_type == AlbumType.TypeVideo.intValue) {//视频
            request.withParams("name", "video")
            val mmr = MediaMetadataRetriever()
            mmr.setDataSource(item.paths[0])
            val wight = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            val rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            val duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // getFrameAtTime takes microseconds, so this asks for a frame right at the start of
            // the video.
            val frameTime: Long = 3 // 截取封面帧的时间点（微秒）
            val bitmap: Bitmap? = mmr.getFrameAtTime(frameTime)
            // 获取封面
            val coverPath = FileConstants.CACHE_VIDEO_DIR + System.currentTimeMillis() + ".jpeg"
            BitmapUtils.saveBitmap2JPG(bitmap, coverPath)
            // Any rotation other than "0", including null, swaps the order: a 1920x1080 video with
            // rotation 90 is sent as "1080,1920".
            if (rotation.equals("0")) {
                request.withParams("size", "$wight,$height")
            } else {
                request.withParams("size", "$height,$wight")
            }
            LogUtil.d("size--> ${wight} --- ${height} --- ${rotation}")
            // Duration metadata is in milliseconds, and integer division turns it into whole
            // seconds: 65432 becomes 65.
            request.withParams("video_time", (duration!!.toInt() / 1000).toString())
            request.addFile(UploadRequest.FileInput(File(item.paths[0]), "video[]", "video/mp4; charset=utf-8".toMediaTypeOrNull()))
            // The cover goes under the same "video[]" part name, added after the video file.
            request.addFile(UploadRequest.FileInput(File(coverPath), "video[]", "image/jpeg; charset=utf-8".toMediaTypeOrNull()))
        }
        //异步上传
        request.uploadAsync(object : UploadListener() {
            override fun onSuccess(response: Response?) {
                // The body can be read only once, so it is read here into a string for both the
                // log and the parse.
                val responseBody = response?.body?.string()
                Log.d("uploadAsync", "onSuccess-->  $responseBody")
                val jsonBean = JsonUtil.fromJson(responseBody, MomentUploadBean::class.java)
                // Success is judged by the code field of the JSON body, not by the HTTP status;
                // any other code passes the body's message to onError.
                if (jsonBean.code == 200) {
                    callBack?.onSuccess()
                } else {
                    callBack?.onError(jsonBean.message)
                }
            }

            override fun onProgress(currentLength: Long, total: Long, done: Boolean) {
                super.onProgress(currentLength, total, done)
                // Reports with a zero length or total are skipped, which also keeps the percentage
                // below from dividing by zero.
                if (currentLength == 0.toLong() || total == 0.toLong()) {
                    return
                }

                // For example, 512 of 2048 bytes logs 25.
                Log.d("uploadAsync", "onProgress--> ${(currentLength.toDouble() / total * 100).toInt()} currentLength $currentLength total $total")
                callBack?.onProgress(currentLength, total, done, item.paths[0])
            }

            override fun onError(throwable: Throwable?) {
                super.onError(throwable)
                Log.d("uploadAsync", "onError---> ${throwable!!.message}")
                callBack?.onError(throwable.message.toString())
            }
        })
    }

    /**
     * $path 可以为单独图片或者视频，也可以是逗号分隔的多图
     *
     * $mine_type：视频或者图片，为 0 时不发布
     */
    fun publish(
        content: String,
        path: String,
        topic_id: String,
        mine_type: Int,
        address: String,
        topic_name: String,
        is_top: Int
    ) {
        // A zero type returns without uploading and without calling callBack.
        if (mine_type == 0) {
            return
        }
        val uploadInfoBean = UploadInfoBean()
        // Only 1 and 2 set a name; other values still upload, and upload picks its branch by
        // comparing against AlbumType values.
        when (mine_type) {
            1 -> {       //图文
                uploadInfoBean.name = "photo"
            }
            2 -> {     //视频
                uploadInfoBean.name = "video"
            }
        }
        uploadInfoBean.topic_id = topic_id
        uploadInfoBean.content = content
        uploadInfoBean.mine_type = mine_type
        uploadInfoBean.address = address
        uploadInfoBean.topic_name = topic_name
        // The path is split on commas with no trimming: "a.jpg,b.jpg" gives two paths, and an
        // empty string gives one empty path.
        uploadInfoBean.paths = path.split(",")
        uploadInfoBean.is_top = is_top
        upload(uploadInfoBean)
    }
}
