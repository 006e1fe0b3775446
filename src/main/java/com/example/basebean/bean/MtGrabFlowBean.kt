/*
 * Grab-flow record made of string fields; only uid can be reassigned.
 */
package com.example.basebean.bean

data class MtGrabFlowBean(
    val flag : String,
    val grab_desc: String,
    val grab_num: String,
    val init_time: String,
    val nickname: String,
    var uid: String,
    val avatar: String
) {
    companion object {
        /**
         * One shared all-empty instance; setting its uid changes it for every holder.
         */
        val empty = MtGrabFlowBean("", "", "", "", "", "", "")
    }
}
