/*
 * Holds an image message element: a list of ImImageItem entries, a format code, a path, a level
 * and a task id.
 */
package com.example.basebean.bean.im.messageelem

import androidx.annotation.Keep
import com.example.basebean.bean.im.BaseIMMElem

/**
 * 图片消息
 */
@Keep
class IMImageElem : BaseIMMElem() {
    companion object{
        val TIM_IMAGE_FORMAT_JPG = 1 /**< JPG 图片格式 */
        val TIM_IMAGE_FORMAT_GIF = 2 /**< GIF 图片格式 */
        val TIM_IMAGE_FORMAT_PNG = 3 /**< PNG 图片格式 */
        val TIM_IMAGE_FORMAT_BMP = 4 /**< BMP 图片格式 */
        val TIM_IMAGE_FORMAT_UNKNOWN = 0xff /**< 未知的图片格式 */
    }


    var imageList : ArrayList<ImImageItem> = ArrayList()
    /**
     * Starts at the unknown code 0xff until set to one of the format codes 1 to 4 above.
     */
    var imageFormat = TIM_IMAGE_FORMAT_UNKNOWN
    var path : String = ""
    var level : Int =1
    var taskId : Int =0
}
