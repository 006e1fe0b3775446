package com.example.basebean.bean

/**
 * All fields are non-null, so the source must supply every one; diff_intimacy is the only var and
 * may be reassigned after parsing.
 */
data class FansList(
    val avatar: String,//头像
    val expire_time: String,//到期时间
    val fans_level:String,//粉丝等级
    val intimacy: String,//亲密度
    val isExpire:Int,//是否过期
    val isFans:Int,//是否是粉丝
    val next_intimacy:Int,//下一级粉丝等级的亲密度
    val nickname: String,//名称
    val progress:Int,//经验条进度
    val uid:String,//用户id
    var diff_intimacy:String//距离下级差亲密度
)
