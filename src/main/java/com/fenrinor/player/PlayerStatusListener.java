/*
 * AbsPlayerEngine's dispatcher calls every added instance in turn, once per report.
 */
package com.fenrinor.player;

/**
 * Hears a player's state (AbsPlayerEngine.STATE_*) and window mode (AbsPlayerEngine.MODE_*)
 * changes.
 */
public interface PlayerStatusListener {

    void onPlayStateChanged(int state);

    void onPlayModeChanged(int mode);
}
