/*
 * Declares an Application-scoped view model whose postFeedBack takes contact and content, a
 * default "反馈成功" message and an empty default callback.
 */
package com.galmeto.moudule.user.setting

import android.app.Application
import com.quararen.frame.mvvm.architecture.BaseViewModel

class FeedBackViewModel(application: Application) : BaseViewModel(application) {

    fun postFeedBack(
        contact: String, content: String,
        callbackContent: String = "反馈成功",
        callBack: () -> Unit = {},
    ) {

    }
}
