/*
 * A ViewModel whose share LiveData is created only on first access to shareLiveData.
 */
package com.galmeto.imglist.video

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.VideoShare
import com.quararen.frame.mvvm.architecture.BaseViewModel

class VideoVm(application: Application) : BaseViewModel(application){
    val shareLiveData by lazy { MutableLiveData<VideoShare>() }
}
