package com.example.basebean.bean

/**
 * 可播放的视频条目。与 com.fenterex.video.base.PlayAble 是同一契约（Parcelable，
 * 提供 playUrl 与 videoCover），这里直接沿用它，两边的视频列表可以互通。
 */
interface PlayAble : com.fenterex.video.base.PlayAble
