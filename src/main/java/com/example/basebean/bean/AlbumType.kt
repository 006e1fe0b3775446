package com.example.basebean.bean

/**
 * 相册媒体类型，与 com.galmeto.base.bean.AlbumType 是同一个枚举（图片/视频）。
 */
typealias AlbumType = com.galmeto.base.bean.AlbumType
