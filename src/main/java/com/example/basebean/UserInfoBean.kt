/*
 * Global holder for the current user's info and a replaceable provider of a BaseIMMiddleBean.
 * getUId returns an empty string until mUserInfo is set.
 */
package com.example.basebean

import com.example.basebean.bean.UserInfoSubBean
import com.example.basebean.bean.im.BaseIMMiddleBean

object UserInfoBean {
    var mUserInfo: UserInfoSubBean? = null
    var last_referer = ""

    fun getUId(): String {
        return if (mUserInfo != null) {
            mUserInfo!!.userId
        } else ""
    }
    interface GetBaseIMMiddleBeanListener {
        fun getListener(): BaseIMMiddleBean?
    }
    /**
     * Nullable, so callers must check it before asking it for the bean.
     */
    var setBaseIMMiddleBeanListener: GetBaseIMMiddleBeanListener? = null
}
