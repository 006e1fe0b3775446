/*
 * Builds WeChat share requests from BaseShareContent and turns WeChat responses into callbacks on
 * a BaseListener. createRequest fills a WXMediaMessage with the title, summary and thumbnail
 * bytes, gets the payload object for the content type from createWxObject, and picks the chat or
 * timeline scene from the PlatformType. parseShareResp maps the response error code to onSuccess,
 * onCancel or onError and logs a short result text. isWxShareType accepts the same three media
 * types that createWxObject handles, and the object keeps no state between calls.
 */
package com.quararen.lib_multi_share.platform.wx

import android.util.Log
import com.quararen.lib_multi_share.BaseListener
import com.quararen.lib_multi_share.PlatformType
import com.quararen.lib_multi_share.content.BaseShareContent
import com.quararen.lib_multi_share.content.MediaType
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

object WxShareHelper {

    /**
     * 是否支持该资源类型
     */
    fun isWxShareType(type: MediaType) =
        type == MediaType.WEBPAGE || type == MediaType.TEXT || type == MediaType.IMAGE

    /**
     * 创建微信请求
     */
    fun createRequest(shareContent: BaseShareContent, platformEnum: PlatformType): SendMessageToWX.Req {

        val msg = WXMediaMessage()
        msg.title = shareContent.title
        msg.description = shareContent.summary
        msg.mediaObject = createWxObject(shareContent)
        msg.thumbData = shareContent.thumbBmpBytes
        // Only WEIXIN maps to the chat scene; every other PlatformType value falls through to
        // WXSceneTimeline.
        val scene =
            if (platformEnum == PlatformType.WEIXIN) SendMessageToWX.Req.WXSceneSession else {
                SendMessageToWX.Req.WXSceneTimeline
            }
        val req = SendMessageToWX.Req()
        // The transaction id is the current time in milliseconds as a string, so two requests
        // built in the same millisecond share the same id.
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        req.scene = scene
        return req
    }

    /**
     * The when has no else branch, so any MediaType other than WEBPAGE, TEXT or IMAGE leaves the
     * object null; isWxShareType checks those same three types.
     */
    private fun createWxObject(shareContent: BaseShareContent): WXMediaMessage.IMediaObject? {
        var iMediaObject: WXMediaMessage.IMediaObject? = null//内容对象
        when (shareContent.type) {
            MediaType.WEBPAGE -> { //当分享为网页时
                iMediaObject = WXWebpageObject().also {
                    it.webpageUrl = shareContent.getURL()
                }
            }

            MediaType.TEXT -> {
                // Text shares send the summary as their body, the same value that createRequest
                // also sets as the message description.
                iMediaObject = WXTextObject().also { it.text = shareContent.summary }
            }
            MediaType.IMAGE -> {
                iMediaObject = WXImageObject().also {
                    it.imagePath = shareContent.largeBmpPath
                }
            }
        }
        return iMediaObject
    }


    /**
     * 解析返回回调
     */
    fun parseShareResp(resp: BaseResp, listener: BaseListener?) {
        // The else branch never sets result, so an unknown error code logs an empty result text
        // while the listener still gets the code and errStr.
        var result = ""
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                result = "分享成功"
                listener?.onSuccess() // 这里表示分享成功
            }

            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                result = "分享取消"
                listener?.onCancel() // 这里表示分享取消
            }

            BaseResp.ErrCode.ERR_SENT_FAILED -> {
                result = "分享失败"
                listener?.onError("发送失败") // 这里表示分享失败
            }

            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                result = "分享被拒绝"
                listener?.onError("发送被拒绝") // 这里表示分享被拒绝
            }

            else -> {
                listener?.onError("未知错误 code:${resp.errCode},message:${resp.errStr}") // 这里表示未知错误
            }
        }

        Log.d("WxShareHelper-------->", "<---------->$result");
    }
}
