package com.galmeto.base.bean

/**
 * A choice of a label list: key is what is stored, value what is shown.
 */
class LabelModel(var key: Int, var value: String, var isSelect: Boolean)
