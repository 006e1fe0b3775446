/*
 * A mutable set of three play options, all off by default, whose setters return the same object so
 * they chain as in AbsVideoPlayer.getMPlayerEngine. An engine holds one instance and reads it when
 * it loads, prepares or leaves an address.
 */
package com.fenrinor.player;

/**
 * How an engine plays: from where the same address stopped last time, in a loop, and through the
 * local video cache.
 */
public class PlayerConfig {

    private boolean fromLastPosition = false;
    private boolean loop = false;
    private boolean useCache = false;

    public PlayerConfig setFromLastPosition(boolean fromLastPosition) {
        this.fromLastPosition = fromLastPosition;
        return this;
    }

    public boolean isFromLastPosition() {
        return fromLastPosition;
    }

    public PlayerConfig setLoop(boolean loop) {
        this.loop = loop;
        return this;
    }

    public boolean isLoop() {
        return loop;
    }

    public PlayerConfig setUseCache(boolean useCache) {
        this.useCache = useCache;
        return this;
    }

    public boolean isUseCache() {
        return useCache;
    }
}
