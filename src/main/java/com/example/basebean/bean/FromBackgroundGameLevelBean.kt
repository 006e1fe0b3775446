package com.example.basebean.bean

/**
 * 从后台转盘的等级接口返回的数据类
 *
 * @property turnplateLevel String
 * @property uid String
 */
data class FromBackgroundGameLevelBean(
    var turnplateLevel:String,
    var uid: String
)
