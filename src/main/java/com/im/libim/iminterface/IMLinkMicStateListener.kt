package com.im.libim.iminterface

/**
 * Receives link-mic session events passing between host and members: members joining (with a play
 * URL) or leaving, requests carrying a nickname, responses with a type code and parameter string,
 * and being kicked out.
 */
interface IMLinkMicStateListener {
    /**
     * 被踢下线
     */
    fun onReceiveKickedOutNotify()

    /**
     * 主播成员收到成员请求(新增成员加入)
     */
    fun onReceiveMemberJoinNotify(strUserId: String, strPlayUrl: String)

    /**
     * 主播成员收到成员请求(成员主动推出)
     */
    fun onReceiveMemberExitNotify(strUserId: String)

    /**
     * 成员收到主播请求
     */
    fun onReceiveLinkMicResponse(strUserId: String, responseType: Int, strParams: String)

    /**
     * 成员请求视频链接响应 主播收到请求
     */
    fun onReceiveLinkMicRequest(strUserId: String, strNickName: String)
}
