/*
 * Holds the fixed picker choices and the 圈子 list shared across the app. The pickers are read-only
 * lists exposed to Java as fields through @JvmField. groupList is the only mutable member, and it
 * fills itself lazily from saved preferences.
 */
package com.galmeto.base.config

import com.alibaba.fastjson.JSON
import com.galmeto.base.bean.GroupBean
import com.quararen.ut.SpUtil

/**
 * Choices of the profile pickers and app-wide constants.
 */
object Constant {

    /** IM id of the official (客服/系统) account */
    const val ADMIN = "admin"

    /** 圈子 list with the applied marks, as saved under "groupList" (empty until the first load) */
    var groupList: List<GroupBean> = arrayListOf()
        get() {
            // Reloads whenever the held list is empty, so an empty saved list is read again on
            // every access; assigning a non-empty list stops the reload until the list is emptied.
            if (field.isEmpty()) field = JSON.parseArray(SpUtil.get("group").readString("groupList", "[]"), GroupBean::class.java)
            return field
        }

    @JvmField
    val sexLists = listOf("男", "女")

    @JvmField
    val purposeLists = listOf("找恋人", "找朋友", "找玩伴", "随便聊聊")

    @JvmField
    val qingganLists = listOf("单身", "恋爱中", "已婚", "离异", "保密")

    @JvmField
    val tagLists = listOf("阳光开朗", "温柔体贴", "幽默风趣", "成熟稳重", "文艺青年", "运动达人")

    @JvmField
    val interestLists = listOf("跑步", "健身", "篮球", "足球", "游泳", "羽毛球", "瑜伽", "骑行")

    @JvmField
    val lookForLists = listOf("阳光开朗", "温柔体贴", "幽默风趣", "成熟稳重", "文艺青年", "运动达人")

    /**
     * The range includes both ends, giving 51 entries, "150cm" to "200cm".
     */
    @JvmField
    val heightList = (150..200).map { "${it}cm" }

    /**
     * 61 entries, "40kg" to "100kg".
     */
    @JvmField
    val weightList = (40..100).map { "${it}kg" }

    /** names shown in the "用户xxx 开通了会员" roll */
    @JvmField
    val nickNameList = listOf("小鱼", "阿杰", "晴天", "木子", "星辰", "安然", "北风", "小七", "青柠", "知秋")
}
