/*
 * Backs a user home page with lazily created LiveData fields that the UI observes, and runs the
 * room-entry flow. startEnterRoom sends managers straight to getEnterRoom with secret "1". Other
 * users go through checkIsInBlackList first, and that step ends in one of three places: the
 * black-list dialog signal, the secret-room dialog signal, or getEnterRoom with an empty secret.
 * Each network call shows loading and reports failures as a toast.
 */
package com.galmeto.moudule.user.userhome

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.EntenModel
import com.example.basebean.bean.FamilyBean
import com.example.basebean.bean.LiveModel
import com.example.basebean.bean.UserHomePageModel
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.ext.asToast
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.live.LiveReposity

class UserHomeViewModel(application: Application) : BaseViewModel(application) {

    val homePageLiveData by lazy { MutableLiveData<UserHomePageModel>() }
    val familyLiverLiveData by lazy { MutableLiveData<List<FamilyBean>>() }
    val followLiveData by lazy { MutableLiveData<Boolean>() }
    val showYaMedalsLiveData by lazy { MutableLiveData<Unit>() }

    val entenModelLiveData by lazy { MutableLiveData<EnterRoomWrap>() }
    val blackDialogLiveData by lazy { MutableLiveData<Unit>() }
    val showSecretDialogLiveModel by lazy { MutableLiveData<LiveModel>() }


    fun getUserHomePage(uid: Int) {
    }

    fun familyAnchorList(uid: Int) {
    }


    fun follow(toFollow: Boolean, uid: Int) {
    }

    fun startEnterRoom(liveModel: LiveModel) {

        // With no stored user info the flow stops silently and no LiveData is updated.
        val userInfo = UserInfoManager.getUserInfo() ?: return
        // managers skip the blacklist check and enter with secret "1"
        if (userInfo.isManager) {
            // getEnterRoom dereferences host.uid, so a missing host ends the flow here.
            if (liveModel.host == null) return
            getEnterRoom(liveModel, "1")
        } else {
            checkIsInBlackList(liveModel)
        }
    }

    fun getEnterRoom(liveModel: LiveModel, secret: String) {
        // Sends host uid, avRoomId, the given secret and the current user id; on success it posts
        // the listing together with the returned model, and an error with no message is dropped
        // silently.
        getRepo(LiveReposity::class.java)
            .getEntenModel(liveModel.host.uid, liveModel.avRoomId, secret, UserInfoManager.getUserId())
            .withShowLoading(this)
            .subscribe({ model ->
                entenModelLiveData.value = EnterRoomWrap(liveModel, model)
            }) { e ->
                e.message?.asToast(getApplication())

            }
    }

    private fun checkIsInBlackList(liveModel: LiveModel) {
        if (liveModel.host == null) return
        // Searches the host's blacklist for the current user, passing the host uid twice.
        getRepo(LiveReposity::class.java)
            .getGroupManage(0, liveModel.host.uid, liveModel.host.uid, "blacklist", "search", UserInfoManager.getUserId())
            .withShowLoading(this)
            .subscribe({ result ->
                if (result.countNum == 0) {
                    // A result count of zero takes this branch; any other count, including a
                    // negative one, signals the black-list dialog instead.
                    if (liveModel?.isSecret == true) {
                        showSecretDialogLiveModel.value = liveModel
                    } else {
                        getEnterRoom(liveModel, "")
                    }
                } else {
                    blackDialogLiveData.value = Unit
                }
            }) { e ->
                e.printStackTrace()
                e.message?.asToast(getApplication())
            }

    }

    /**
     * Pairs the listing that started the flow with the entry model the server returned.
     */
    class EnterRoomWrap(
        val liveModel: LiveModel,
        val entenModel: EntenModel?
    )
}
