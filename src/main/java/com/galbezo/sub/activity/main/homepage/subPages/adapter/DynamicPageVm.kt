/*
 * Tracks which pager page holds the video list and which page was last selected. pageLiveData
 * publishes whether the video page is current, and changeIndicationColor publishes the selected
 * index. As pages change, the shared player from ListEngineManager is paused or resumed. The index
 * defaults to 2 until initVideoPageIndex or setVideoPageIndex sets it. LiveData values are set
 * directly, so every call belongs on the main thread.
 */
package com.galbezo.sub.activity.main.homepage.subPages.adapter

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fenrinor.player.video.list.ListEngineManager
import com.quararen.frame.mvvm.architecture.BaseViewModel

class DynamicPageVm(application: Application) : BaseViewModel(application, null){

  private  var videoPageIndex = 2
  private var lastPage = 1

  val pageLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

  val changeIndicationColor: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

  fun getLastPage(): Int {
    return lastPage
  }

  /**
   * Pauses a playing video on every switch, including a switch to the video page; resuming is left
   * to notifyVideoPagePlayOrResume.
   */
  fun changePage(isVideoPage: Int) {
    lastPage = isVideoPage
    pageLiveData.value = isVideoPage == videoPageIndex
    changeIndicationColor.value = isVideoPage
    if (ListEngineManager.getCurrentVideoPlayer()?.isPlaying == true) {
      ListEngineManager.getCurrentVideoPlayer()?.pause()
    }
  }

  /**
   * @param index ：视频页的下标
   */
  fun initVideoPageIndex(index: Int) {
    videoPageIndex = index
    changePage(videoPageIndex)
  }

  fun getVideoPageIndex(): Int {
    return videoPageIndex
  }

  /**
   * Unlike initVideoPageIndex, this changes the index without touching lastPage or either
   * LiveData.
   */
  fun setVideoPageIndex(videoPageIndex: Int) {
    this.videoPageIndex = videoPageIndex
  }

  /**
   * @param position ：当前页的下标
   */
  fun notifyVideoPagePlayOrResume(position: Int) {
    if (position == getVideoPageIndex()) {
      mainPageChage(true)
    } else {
      mainPageChage(false)
    }
  }

  fun notifyVideoPagePlay() {
    //判断是否需要恢复
    notifyVideoPagePlayOrResume(getVideoPageIndex());
  }

  /**
   * @desc 当page切换
   */
  private fun mainPageChage(isResume: Boolean) {
    if (isResume) {
      if (ListEngineManager.getCurrentVideoPlayer()?.isPaused() == true ) {
        ListEngineManager.getCurrentVideoPlayer()?.resume()
      }
      // With video index 2 and last page 0, the player resumes but pageLiveData stays unchanged,
      // because the last selected page is not the video page.
      if(getLastPage() == getVideoPageIndex()) {
        pageLiveData.value = true
      }
    } else {
      if (ListEngineManager.getCurrentVideoPlayer()?.isPlaying() == true) {
        ListEngineManager.getCurrentVideoPlayer()?.pause()
      }
      if (pageLiveData.value == true) {
        pageLiveData.value = false
      }
    }
  }
}
