/*
 * Holds fan state as shared mutable fields that every caller reads and writes in place.
 */
package com.example.basebean.bean

class FanData {

    /**
     * Accessed as FanData.fansName; no instance is needed.
     */
    companion object{
        //粉絲名
        var fansName : String = ""
        //粉絲等級
        var fansLevel = 0
        //粉絲後台發言，默認無後台發言
        var fansTalk = false
        //是否為粉絲
        var isFans = false
        //粉絲流程是否走完
        var isFlowed = false
        //粉絲獨享，默認沒稱號可選
        var effectChoose = ""
        //粉絲獨享彈幕背景
        var danmuBg = 0
        //粉絲效果
        var fansEffect = 0
    }
}
