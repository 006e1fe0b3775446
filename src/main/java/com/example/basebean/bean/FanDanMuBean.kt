package com.example.basebean.bean

/**
 * 粉絲彈幕
 */
data class FanDanMuBean(
    var type: Int,
    var useername: String
    ){

}
