/*
 * Keeps a group chat screen in step with IM events and server checks for the group whose id is
 * peer. onAttach registers a group-message listener and a group-system listener scoped to peer,
 * and onDetach removes both, so the two calls must stay paired. Incoming events are filtered to
 * this group. Some become LiveData updates for ban state, and those that pass the filters are
 * handed to newMessageCome. startFetch also loads the group info that getGuildTotalNum reads,
 * while checkIsForbidden and getGroupInformation query GuildReposity and post non-null results.
 */
package com.galmeto.module.chat

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.BannedTalkBean
import com.example.basebean.bean.ChatInforMationBean
import com.example.basebean.bean.im.IMGroupSystemElemType
import com.example.basebean.bean.im.messageelem.IMGroupSystemElem
import com.example.basebean.bean.im.msg.DefaultGroupSystemMessage
import com.example.basebean.bean.im.msg.IMMessage
import com.example.basebean.msg.custom.BannedMessage
import com.example.basebean.msg.custom.FanBannedWorld
import com.example.basebean.msg.custom.FanNotBannedWorld
import com.example.basebean.msg.system.UnBannedMessage
import com.im.libim.IMManagerUser
import com.im.libim.IMMiddleInterface
import com.im.libim.iminterface.IMGroupMsgListener
import com.im.libim.iminterface.IMGroupSystemMsgListener
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.guild.GuildReposity
import com.tencent.imsdk.v2.V2TIMGroupInfoResult

class GroupChatViewModel constructor(application: Application, data: Bundle?) :
    BaseMessageViewModel(application, data) {

    val convInfoLiveData: MutableLiveData<V2TIMGroupInfoResult> by lazy { MutableLiveData<V2TIMGroupInfoResult>() }

    val bannedLiveData: MutableLiveData<BannedMessage> by lazy { MutableLiveData<BannedMessage>() }

    val unbannedLiveData: MutableLiveData<UnBannedMessage> by lazy { MutableLiveData<UnBannedMessage>() }

    /**
     * Set to true by a FanBannedWorld naming the current user and to false by a FanNotBannedWorld
     * naming them.
     */
    val fanBannedOrNotLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    //禁言信息
    val bannedSendLiveData: MutableLiveData<BannedTalkBean> by lazy { MutableLiveData<BannedTalkBean>() }

    val chatInformaionLiveData: MutableLiveData<ChatInforMationBean> by lazy { MutableLiveData<ChatInforMationBean>() }

    /**
     * Runs the base fetch first, then loads group info so convInfoLiveData gets filled.
     */
    override fun startFetch() {
        super.startFetch()
        getConversationInfo()
    }

    override fun onAttach() {
        super.onAttach()
        // peer must be non-null by now or the !! throws; the same one-element list scopes both
        // listeners.
        val listOf = listOf(peer!!)
        IMMiddleInterface.addGroupListener(imGroupMsgListener, listOf)

        IMMiddleInterface.addGroupSystemListener(groupSystemMsgListener, listOf)
    }

    /**
     * Removes both listeners added in onAttach so a detached model stops receiving this group's
     * events.
     */
    override fun onDetach() {
        super.onDetach()
        IMMiddleInterface.removeGroupListener(imGroupMsgListener)
        IMMiddleInterface.removeGroupSystemListener(groupSystemMsgListener)
    }

    private val imGroupMsgListener = object : IMGroupMsgListener {
        override fun receiveGroupMsg(imMessage: IMMessage<*>?, groupId: String?) {

            // Events for other groups and null messages are dropped before any LiveData changes.
            if (!isMyGroup(groupId) || imMessage == null) return

            // A BannedMessage is posted here and also shown, because it reaches the final else
            // below with isFinish true.
            if (imMessage is BannedMessage) {
                bannedLiveData.value = imMessage
            }
            // isFinish decides whether the message reaches newMessageCome. Fan ban notices are
            // posted and shown only when userBannerId equals the current user id as a string. For
            // example, a FanBannedWorld with userBannerId "42" is dropped unless the logged-in id
            // is 42. Every other message type is shown.
            val isFinish: Boolean = if (imMessage is FanBannedWorld) {
                if ((imMessage as FanBannedWorld).userBannerId == UserInfoManager.getUserId().toString()) {
                    fanBannedOrNotLiveData.value = true
                    true
                } else {
                    false
                }

            } else if (imMessage is FanNotBannedWorld) {
                if ((imMessage as FanNotBannedWorld).userBannerId == UserInfoManager.getUserId().toString()) {
                    fanBannedOrNotLiveData.value = false
                    true
                } else {
                    false
                }
            } else
                true

            if (isFinish) newMessageCome(imMessage)
        }
    }

    /**
     * 系统消息
     */
    private val groupSystemMsgListener = object : IMGroupSystemMsgListener {
        override fun receiveGroupSystemMsg(imMessage: IMMessage<*>?, groupId: String?) {
            if (imMessage == null) return
            val imElem = imMessage.timElem as IMGroupSystemElem
            // Only the custom-info subtype for this group is handled; other subtypes are ignored.
            if (IMGroupSystemElemType.TIM_GROUP_SYSTEM_CUSTOM_INFO == imElem.subType) {
                if (isMyGroup(groupId)) {
                    // DefaultGroupSystemMessage is dropped without being shown.
                    if (imMessage is DefaultGroupSystemMessage) {
                        return
                    }
                    newMessageCome(imMessage)

                    // An UnBannedMessage is shown first and then posted to unbannedLiveData.
                    if (imMessage is UnBannedMessage) unbannedLiveData.value = imMessage
                }
            }
        }
    }

    /**
     * TextUtils.equals compares content and treats two nulls as equal.
     */
    private fun isMyGroup(groupId: String?): Boolean {
        return TextUtils.equals(groupId, peer)
    }

    /**
     * Returns 0 until getConversationInfo has posted group info, then that result's memberCount.
     */
    fun getGuildTotalNum(): Int {
        var totalNum = 0

        if (convInfoLiveData.value != null) {
            totalNum = convInfoLiveData.value!!.groupInfo.memberCount
        }

        return totalNum

    }

    @SuppressLint("CheckResult")
    fun checkIsForbidden() {
        // A null result leaves bannedSendLiveData unchanged, and errors are only printed.
        ReposityManager.get()
            .getRepo(GuildReposity::class.java)
            .checkIsForbidden(UserInfoManager.getUserId().toString())
            .subscribe({ bean ->
                bean?.let {
                    bannedSendLiveData.value = it
                }
            }, { it.printStackTrace() })
    }

    //获取群信息
    private fun getConversationInfo() {
        // Only one id is requested, so only the first result is read and posted.
        IMManagerUser.getIMMessageOperator()?.getGroupsInfo(listOf(peer!!)) { itt ->
            convInfoLiveData.value = itt[0] as V2TIMGroupInfoResult
        }

    }

    /**
     * Requests organize info for auid together with the current user id; a null result is skipped
     * and errors are only printed.
     */
    @SuppressLint("CheckResult")
    fun getGroupInformation(auid: Int) {
        ReposityManager.get()
            .getRepo(GuildReposity::class.java)
            .getOrganizeInfo(UserInfoManager.getUserId(), auid)
            .subscribe({ bean ->
                bean?.let {
                    chatInformaionLiveData.value = it
                }
            }, { it.printStackTrace() })
    }
}
