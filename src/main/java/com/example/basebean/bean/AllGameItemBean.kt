/*
 * Mutable pair of an integer type and a can-get flag.
 */
package com.example.basebean.bean

data class AllGameItemBean(
    var type: Int,
    var canGet: Boolean,
)
