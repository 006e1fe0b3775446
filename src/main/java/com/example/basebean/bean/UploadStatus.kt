/*
 * Album item upload states, from Idle through Waiting and Uploading to Success or Fail.
 */
package com.example.basebean.bean

/**
 * 相册条目的上传状态
 */
enum class UploadStatus {
    /**
     * 未上传（来自服务端的条目）
     */
    Idle,
    /**
     * 排队等待上传
     */
    Waiting,
    Uploading,
    Success,
    Fail
}
