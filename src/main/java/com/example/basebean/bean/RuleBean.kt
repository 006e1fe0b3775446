package com.example.basebean.bean

/**
 * 社区规范的一行：type 0 为问题标题，1 为回答正文，2 为示意图；imgRes 为图片资源（未用时为 0）。
 */
data class RuleBean(val type: Int, val content: String, val imgRes: Int)
