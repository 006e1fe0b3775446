/*
 * Loads the applications for the current user and approves or rejects one at a time, publishing
 * results through LiveData for the screen to observe. getGuildApplyList puts the fetched list into
 * applyListLiveData. dealGuildApplyDeal sends the decision for one applicant and, on success,
 * posts that item to applyResultLiveData. A failure in either request sends the exception message
 * to showToastLiveData. On approval, an acceptance message also goes to the guild group chat
 * before the result is posted.
 */
package com.galmeto.module.chat.guildapply

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.example.basebean.bean.ApplyMemberModel
import com.example.basebean.bean.im.IMConversationType
import com.example.basebean.msg.custom.GuildInviteAcceptMessage
import com.im.libim.IMManagerUser
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.helper.GuildInfoManager
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.guild.GuildReposity

class GuildApplyViewModel(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    val applyListLiveData : MutableLiveData<List<ApplyMemberModel>> by lazy { MutableLiveData<List<ApplyMemberModel>>() }

    val applyResultLiveData : MutableLiveData<ApplyMemberModel> by lazy { MutableLiveData<ApplyMemberModel>() }

    fun getGuildApplyList() {
        getRepo(GuildReposity::class.java).getApplyList(UserInfoManager.getUserId()).subscribe({
            applyListLiveData.value = it
        },{
            showToastLiveData.value = it.message
        })
    }

    /**
     * 处理申请
     * @param isAgent Int 1通过
     */
    fun dealGuildApplyDeal(item: ApplyMemberModel, isAgent : Int) {
        // Requires GuildInfoManager.getOrganizeUserType() to be non-null, because !! throws
        // NullPointerException before any request is made.
        getRepo(GuildReposity::class.java).dealGuildApply(item.uid,
                GuildInfoManager.getOrganizeUserType()!!.organize_id,
                isDealAll = "",
                apply_status_interface = "list",
                is_agent = isAgent).subscribe({
            // Only the value 1 sends the group message; any other value, such as 0, just posts the
            // item.
            if (isAgent == 1) {
                sendAccpetMessage(item)
            }
            // The item is posted for both approval and rejection, so a single observer handles
            // either outcome.
            applyResultLiveData.value = item
        },{
            showToastLiveData.value = it.message
        })
    }

    /**
     * 发送同意申请到群内
     */
    private fun sendAccpetMessage(item: ApplyMemberModel) {
        val chatMessage = GuildInviteAcceptMessage(item.uid,item.nickname,GuildInfoManager.getGroupId())
        // The safe call skips sending when no operator is available, and the empty trailing lambda
        // means the send's outcome has no effect on the posted result.
        IMManagerUser.getIMMessageOperator()?. sendC2CMessage(IMConversationType.Group, GuildInfoManager.getGroupId(), chatMessage) {
        }
    }

}
