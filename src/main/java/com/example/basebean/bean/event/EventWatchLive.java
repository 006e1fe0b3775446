/*
 * An event carrying the LiveModel of the room to enter, set in the constructor.
 */
package com.example.basebean.bean.event;

import com.example.basebean.bean.LiveModel;

/**
 * 从会话中点开播提醒，要进入该直播间。
 */
public class EventWatchLive {
    public LiveModel liveModel;

    public EventWatchLive(LiveModel liveModel) {
        this.liveModel = liveModel;
    }
}
