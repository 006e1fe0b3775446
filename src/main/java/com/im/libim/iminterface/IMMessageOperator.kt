package com.im.libim.iminterface

import android.content.Context

import com.example.basebean.bean.UserHomeBean
import com.example.basebean.bean.im.BaseIMMElem
import com.example.basebean.bean.im.BaseIMMiddleBean
import com.example.basebean.bean.im.IMConversationItem
import com.example.basebean.bean.im.IMConversationType
import com.example.basebean.bean.im.msg.ElemOption
import com.example.basebean.bean.im.msg.IMMessage

/***
 * 接口类
 */
interface IMMessageOperator {


    /**
     * 初始化IM
     */
    fun initIm(context: Context)

    /**
     * im 主动登录
     */
    fun imLogin(identify: String, userSig: String)

    /**
     * im是否已经登录
     */
    fun getLoginState(): Boolean

    /**
     * 注销
     */
    fun loginOut(callback: (Boolean) -> Unit)

    /**
     * 获取自己的userId
     */
    fun getUserId(): String

    /**
     * 发送消息
     */
    fun sendMessage(
        imMessage: IMMessage<*>, conversationType: IMConversationType, peer: String,
        callback: (Boolean) -> Unit
    )

    /**
     * 发送由多个元素组成的消息
     */
    fun sendMessage4(
        imConversationType: IMConversationType,
        receiverId: String,
        elemList: List<ElemOption>,
        callback: (isSuccess: Boolean, errorCode: Int, errorInfo: String) -> Unit
    )

    /**
     * 获取会话列表
     */
    fun getConversationList(callback2: (ArrayList<IMConversationItem>) -> Unit, isNew: Boolean)

    /**
     * 根据groupid 删除会话
     */
    fun deleteConversation(
        type: IMConversationType,
        groupid: String,
        callback: (isSuccess: Boolean) -> Unit
    )


    /**
     * 获取会话item
     */
    fun getConversactionItem(
        groupId: String,
        imMessage: IMMessage<*>,
        calBack: (IMConversationItem) -> Unit
    )

    /**
     * 点击会话item，拉去第一页数据
     */
    fun getChatListMessage(
        conversationType: IMConversationType,
        peer: String,
        imMessage: IMMessage<BaseIMMElem>?,
        callback: (ArrayList<IMMessage<BaseIMMElem>>) -> Unit
    )

    /**
     * 拉取群信息
     */
    fun getGroupsInfo(groupId: List<String>, callback: (List<Any>) -> Unit)

    /**
     * 拉取陌生人信息
     */

    fun getUserProfile(nickId: String, callback: (UserHomeBean) -> Unit)

    /**
     * 获取未读数,会话界面只有一条会话是刷新使用
     */
    fun getUnreadMessageNum(baseIMMiddleBean: BaseIMMiddleBean, callback: (Int) -> Unit)

    /**
     * 请求加入群聊
     */
    fun applyJoinGroup(groupId: String, callback: (isSucess: Boolean, number: Int, hits: String) -> Unit)

    /**
     * 退群   im只是针对好友之间
     */
    fun quitGroup(groupId: String)

    /**
     * 连麦通话 （新加入到指定群里）
     */
    fun linkMic(imMessage: IMMessage<BaseIMMElem>, listener: IMLinkMicStateListener)

    /**
     * 发送指定消息到指定群组
     */
    fun sendLinkMicRequest(strUserId: String?, cmd: Int, param: String?)

    /**
     * 显示消息提示小红点,存在于icon的一个TextView
     */
    fun showRedPoint(callback: (Boolean) -> Unit)

    /**
     * 获取图片返回的文字描述，宽，高，downloadurl，id
     */
    fun setPicMessageContent(
        baseIMMiddleBean: BaseIMMiddleBean,
        calBack: (length: Int, size: Int, path: String, id: String) -> Unit
    )

    /**
     * 保存消息读取状态
     */
    fun setReadMessageState(baseIMMiddleBean: BaseIMMiddleBean, state: Int)

    /**
     * 获取消息读取状态
     */
    fun getReadMessageState(baseIMMiddleBean: BaseIMMiddleBean): String

    /**
     * 对方用户是否定义了文本消息类型
     */
    fun sendC2CMessage(
        type: IMConversationType, peer: String, imMessage: IMMessage<*>,
        callback: (Boolean) -> Unit
    )

    /**
     * 对方用户是否定义了文本消息类型,走透传
     */
    fun sendC2CMessage2(
        type: IMConversationType, peer: String, imMessage: IMMessage<*>,
        callback: (Boolean) -> Unit
    )

    /**
     * 设置当前会话消息为已读
     *
     */
    fun setConversationAllMessageRead(
        imConversationType: IMConversationType,
        groupId: String,
        callback: (Boolean) -> Unit
    )

    /**
     * 读取草稿
     */
    fun readDraffContent(
        conversationType: IMConversationType,
        peer: String,
        callback: (String) -> Unit
    )

    /**
     * 保存草稿
     */
    fun saveDraffContent(conversationType: IMConversationType, peer: String, content: String)

    /**
     * 标记当前会话为已读
     */
    fun markMessageRead(conversationType: IMConversationType, peer: String)

    /**
     * 删除会话并删除本地消息
     */
    fun deleteConversationAndLocalMsgs(imMessage: IMMessage<*>, callback: (Boolean) -> Unit)

    /**
     * 修改个人信息，这里主要修改昵称头像
     */
    fun modifySelfProfile(nickName: String, imgHead: String)

}
