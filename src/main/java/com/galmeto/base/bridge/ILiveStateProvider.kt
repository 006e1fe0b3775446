package com.galmeto.base.bridge

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The state of the live room the user is in (path /liveroom/LIVE_STATE).
 */
interface ILiveStateProvider : IProvider {

    /** 当前直播中的主播id */
    fun getCurrentLiverId(): String?

    /** 当前连麦嘉宾id */
    fun getCurrentGuestId(): String?

    /** 当前连麦嘉宾昵称 */
    fun getCurrentGuestName(): String?

    /** 当前房间类型 */
    fun getCurrentRoomType(): Int
}
