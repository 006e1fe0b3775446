/*
 * An event carrying one public close flag, set in the constructor.
 */
package com.example.basebean.bean.event;

/**
 * 关闭正在观看的直播间。
 */
public class EventCloseWatchLive {
    public boolean close;

    public EventCloseWatchLive(boolean close) {
        this.close = close;
    }
}
