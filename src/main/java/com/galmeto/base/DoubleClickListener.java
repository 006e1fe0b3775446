/*
 * Each callback receives the button view itself, so one listener can serve several buttons.
 */
package com.galmeto.base;

import android.widget.RelativeLayout;

/**
 * Taps on the repeat-send (连击) button and the end of its countdown.
 */
public interface DoubleClickListener {

    void onDoubleClick(RelativeLayout view);

    void onDoubleClickTimerFinish(RelativeLayout view);
}
