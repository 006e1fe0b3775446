/*
 * Captures the current user's sender details, copied from UserInfoBean and FanData when an
 * instance is created.
 */
package com.example.basebean.bean

import android.text.TextUtils

import com.example.basebean.UserInfoBean

class IMSenderBean() {

    var nickName: String? = UserInfoBean.mUserInfo?.nickName
    var userId:String = UserInfoBean.getUId()// 当前用户id
    var avatar:String = UserInfoBean.mUserInfo?.avatar ?: ""//头像
    var level: Int = UserInfoBean.mUserInfo?.levelSub ?: 0//等级
    var vipLevel : Int = 0//vip等级
    var isManager:Boolean = false//是否是管理员
    var isFans:Boolean = FanData.isFans//是否是粉丝
    var isMember:Boolean = false//是否是会员

    /**
     * Returns true only for a non-empty string made entirely of digits, printing each character it
     * checks; "12a" prints 1, 2 and a, then returns false.
     */
    fun isNumeric(str: String): Boolean {
        if (TextUtils.isEmpty(str)) return false
        for (element in str) {
            println(element)
            if (!Character.isDigit(element)) {
                return false
            }
        }
        return true
    }

}
