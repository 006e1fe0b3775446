/*
 * Holds a finished task's id together with its description text.
 */
package com.example.basebean.bean

data class FinishTask(
    val desctxt:String,
    val task_id:String
)
