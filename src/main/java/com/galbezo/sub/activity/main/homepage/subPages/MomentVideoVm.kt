/*
 * Holds view-model state for pages of moment videos, exposing results through lazily created
 * LiveData of LastIdModel<MomentVideo> and a Unit-typed report signal. The request methods take
 * their filters as strings with defaults and declare callbacks for like and follow results.
 */
package com.galbezo.sub.activity.main.homepage.subPages

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.LastIdModel
import com.example.basebean.bean.MomentVideo
import com.example.basebean.bean.MomontLike
import com.quararen.frame.mvvm.architecture.BaseViewModel

class MomentVideoVm(application: Application) : BaseViewModel(application, null) {
    /**
     * Built on first access; all observers share this one instance.
     */
    val momentVideoLiveData by lazy { MutableLiveData<LastIdModel<MomentVideo>>() }



    private var listId = "0"

    private var last_level = "0"

    private var last_auth_id = "0"

    val newMomentVideoLiveData by lazy { MutableLiveData<LastIdModel<MomentVideo>>() }

    /**
     * Only page is required; filters such as list_num "10" are passed as text.
     */
    fun newMomentVideo(
            page: Int,
            from_type: String = "hot",
            topic: String = "",
            topic_sort: String = "",
            topicid: String = "",
            muid: String = "",
            is_fine: String = "0",
            list_num: String = "10",
            mine_type: String = "2",
    ) {

    }

    fun newFcLikeOrUnlike(smallVideoWrap: MomentVideo, toLike: Boolean, call: (MomentVideo, MomontLike) -> Unit) {

    }

    /**
     * Carries Unit, so observers learn only that an event happened.
     */
    val newReportLiveData by lazy { MutableLiveData<Unit>() }

    /**
     * 关注或者取消关注up主
     * @param smallVideoWrap 小视频数据封装类
     * @param call 成功回调，参数是小视频数据封装类
     */
    fun follow(smallVideoWrap: MomentVideo, call: (MomentVideo) -> Unit) {

    }


}
