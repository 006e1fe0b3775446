package com.example.basebean.bean.im

/**
 * 消息发送者信息
 */
public class IMUserProfile {
    /**
     * 用户 ID
     */
    var identifier = ""
    /**
     * 昵称
     */
    var nickName = ""
    /**
     * 加好友方式
     */
    var allowType = ""
    /**
     * 性别
     */
    var gender = 0
    /**
     * 生日
     */
    var birthday = 0L
    /**
     * 首选语言
     */
    var language = 0
    /**
     * 头像 URL
     */
    var faceUrl = ""
    /**
     * 个性签名
     */
    var selfSignature = ""
    /**
     * 地址
     */
    var location = ""
    /**
     * 等级
     */
    var level = 0L

    /**
     * 角色
     */
    var role = 0L

    /**
     * 自定义信息
     */
    var customInfo:Map<String, ByteArray> = hashMapOf()

    /**
     * 自定义数字类型信息
     */
    var customInfoUint:Map<String, Long> = hashMapOf()
}
