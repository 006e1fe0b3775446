/*
 * Connects the album page to UploadQueenHelper. When created, it registers a listener that posts
 * every progress, success and failure update of an item to uploadLiveData, and it drops that
 * listener when cleared. Videos that are not yet compressed are compressed on the IO dispatcher
 * before being queued, while photos are queued at once. delUserVideoPhoto sorts the selected items
 * by status into two comma-joined id strings.
 */
package com.galmeto.imglist.album

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.AlbumType
import com.example.basebean.bean.PhotoOrVideoBeen
import com.example.basebean.bean.UploadStatus
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.vincent.videocompressor.video.VideoCompress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Response

/**
 * @Description  相册列表的获取
 */
class UserAlbumVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    // 相册列表的获取
    val listUserPhotoVideoLiveData by lazy { MutableLiveData<List<PhotoOrVideoBeen>>() }

    // 删除视频、图片
    val delUserVideoPhotoLiveData by lazy { MutableLiveData<Boolean>() }

    // 上传回调
    val uploadLiveData by lazy { MutableLiveData<PhotoOrVideoBeen>() }

    /**
     * Every event posts the same item object, so observers read its current uploadStatus and
     * upLoadProcess, and failures also hide the loading indicator.
     */
    val  uploadListenerWrap =object:UploadQueenHelper.UploadListenerWrap{
        override fun onSuccess(item: PhotoOrVideoBeen, response: Response?) {
            uploadLiveData.postValue(item)
        }

        override fun onError(item: PhotoOrVideoBeen, throwable: Throwable?) {
            super.onError(item, throwable)
            uploadLiveData.postValue(item)
            showLoadingLiveData.postValue(false)
        }

        override fun onProgress(item: PhotoOrVideoBeen, currentLength: Long, total: Long, done: Boolean) {
            super.onProgress(item, currentLength, total, done)
            uploadLiveData.postValue(item)
        }
    }
    init {
         // Registering here replaces any listener set by an earlier page.
         UploadQueenHelper.setCallBack(uploadListenerWrap)
    }

    override fun onCleared() {
        super.onCleared()
        UploadQueenHelper.pageExitClearCallBack()
    }

    public fun addUserVideo(item: PhotoOrVideoBeen) {
        item.albumType = AlbumType.TypeVideo
        item.upLoadProcess = 0
        item.uploadStatus =UploadStatus.Waiting
        // Posted before compression, so the item shows as Waiting with 0 progress straight away.
        uploadLiveData.postValue(item)

        if (!item.isCompress) {
            GlobalScope.launch(Dispatchers.IO){
               // On success, the item's path is replaced by the compressed file, so the queued
               // upload sends that file rather than the original.
               val compressVideoFile= VideoCompress.compressVideoMedium(item.path)
                if (compressVideoFile == null) {
                    // A failed compression shows the item as failed, so it can be sent again.
                    item.uploadStatus = UploadStatus.Fail
                    uploadLiveData.postValue(item)
                    return@launch
                }
                item.path = compressVideoFile
                UploadQueenHelper.addTask(item)
            }

        }else{
            // Items already marked compressed skip straight to the queue with their current path.
            UploadQueenHelper.addTask(item)
        }
    }

    public fun addUserPhoto(item: PhotoOrVideoBeen) {
        item.albumType = AlbumType.TypeImg
        // Queued before posting, so the posted item already shows Uploading or Waiting.
        UploadQueenHelper.addTask(item)
        uploadLiveData.postValue(item)
    }

    public fun listUserPhotoVideo(
        targetUid: Int,
        type: AlbumType,
        page: Int
    ) {
    }

    /**
     * Items with status "1", which a successful upload sets, are joined into viewPhotoIds, and
     * items with status "2" into cacheVideoPhotoIds.
     */
    public fun delUserVideoPhoto(ids: ArrayList<PhotoOrVideoBeen>, type: AlbumType) {
        var viewPhotoIds = ""
        ids.forEachIndexed { index, photoOrVideoBeen ->
            if (photoOrVideoBeen.status == "1") {

                // 如果是第一个去掉前面的","
                viewPhotoIds = viewPhotoIds + if (index == 0) {
                    photoOrVideoBeen.id
                } else {
                    ",${photoOrVideoBeen.id}"
                }
            }
        }


        val cacheVideoPhotoIds = StringBuffer("")
        ids.forEachIndexed { index, photoOrVideoBeen ->
            if (photoOrVideoBeen.status == "2") {
                cacheVideoPhotoIds.append(if (index == 0) {
                    photoOrVideoBeen.id
                } else {
                    ",${photoOrVideoBeen.id}"
                })
            }
        }

    }

}
