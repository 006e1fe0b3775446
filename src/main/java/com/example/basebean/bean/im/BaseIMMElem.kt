package com.example.basebean.bean.im

import androidx.annotation.Keep

/**
 * 消息元素基类：文本、图片、语音、文件、表情、位置、自定义与群系统通知元素都由它派生，
 * IMMessage 按元素类型取用。
 */
@Keep
abstract class BaseIMMElem
