/*
 * Decides whether the current user may enter a live room and publishes the enter data once the
 * server returns it. startEnterRoom sends managers straight to getEnterRoom. Other users go
 * through checkIsInBlackList, which then asks for a password, enters with an empty secret, or
 * shows a refusal tip. Both dialogs need supportFM to be set by the caller beforehand, and
 * onCleared drops it. Observers get results only through entenModelLiveData.
 */
package com.galmeto.base.comvm

import android.app.Application

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData

import com.example.basebean.bean.EntenModel
import com.example.basebean.bean.LiveModel
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.R
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.SecretDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.ext.asToast
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.live.LiveReposity

/**
 * @Desc   直播间检测vm
 */
class EnterRoomVm(application: Application) : BaseViewModel(application) {

   /**
    * Must be assigned by the hosting screen before startEnterRoom. While it is null, the password
    * and refusal dialogs are skipped without notice, so nothing visible happens.
    */
   public var supportFM: FragmentManager? = null

   /**
    * Only a successful enter request emits here. Failures surface as toasts and leave the last
    * value untouched.
    */
   public val entenModelLiveData: MutableLiveData<EnterRoomWrap> by lazy {
      MutableLiveData()
   }


   /**
    * entenModel is nullable, so observers must handle a wrapper that carries only the room.
    */
   class EnterRoomWrap(val liveModel: LiveModel, val entenModel: EntenModel?)

   override fun onCleared() {
      super.onCleared()
      /**
       * Releasing the FragmentManager here stops the ViewModel from keeping the screen's manager
       * after the ViewModel is cleared.
       */
      supportFM = null
   }

   //判断进入房间：如果当前用户为管理员，直接进入房间，
   // 否则进入房间前先通过群管理接口判断是否在群黑名单列表中
   //接口返回countNum：0代表可以进入直播间，其他代表不能进入直播间
   public fun startEnterRoom(liveModel: LiveModel) {

      // Without a cached user, the whole flow stops and nothing is emitted.
      val userInfo = UserInfoManager.getUserInfo() ?: return
      if (userInfo.isManager) {
         if (liveModel.host == null) return
         // Managers skip the blacklist query and send "1" as the secret. Non-managers send either
         // the typed password or an empty string.
         getEnterRoom(liveModel, "1")
      } else {
         checkIsInBlackList(liveModel)
      }

   }


   fun getEnterRoom(liveModel: LiveModel, secret: String) {
      getRepo(LiveReposity::class.java)
         .getEntenModel(liveModel.host.uid, liveModel.avRoomId, secret, UserInfoManager.getUserId())
         .withShowLoading(this)
         .subscribe({ entenModel ->
            entenModelLiveData.value = EnterRoomWrap(liveModel, entenModel)
         }, {
            // On failure, only the error message is toasted, and only when it is non-null. No
            // LiveData value is posted.
            it.message?.asToast(getApplication())
         }
         )
   }


   private fun checkIsInBlackList(liveModel: LiveModel) {
      if (liveModel.host == null) return
      // The query starts at 0, passes the host uid twice and uses the "blacklist" and "search"
      // actions. Its result decides which branch below runs.
      getRepo(LiveReposity::class.java).getGroupManage(0, liveModel.host.uid, liveModel.host.uid, "blacklist", "search", UserInfoManager.getUserId())
         .withShowLoading(this)
         .subscribe({
            if (it.countNum == 0) {
               if (liveModel.isSecret) {
                  // For a secret room, the dialog's positive click feeds the secret to
                  // getEnterRoom, but only when the click value is a String. Any other value is
                  // ignored, and the room is not entered.
                  supportFM?.let { fm ->
                     SecretDialog().apply {
                        setDefaultListener(object : BaseDialogFragment.BaseDialogListener {
                           override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                              if (any is String) {
                                 getEnterRoom(liveModel, any)
                              }
                           }
                        })
                     }.show(fm)
                  }

               } else {
                  getEnterRoom(liveModel, "")
               }

            } else {
               // Blocked users see a tip with no cancel button, and no enter request is sent.
               supportFM?.let { fm ->
                  CommonTipDialog.TipBuild()
                     .setTittle(getApplication<Application>().getString(R.string.dailog_prohibit_goin))
                     .setContent(getApplication<Application>().getString(R.string.dialog_content_prohibit_goin))
                     .isNeedCancelBtn(false).build().show(fm)
               }

            }
         }, {
            it.printStackTrace()
            it.message?.asToast(getApplication())
         })
   }

}
