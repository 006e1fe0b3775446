// Stand-in for PanelSwitchHelper: com.effective.android.panel.interfaces.PanelHeightMeasurer.
package com.effective.android.panel.interfaces;

/** Height of the panel opened by one trigger view, when it should not simply match the keyboard. */
public interface PanelHeightMeasurer {
    /** true: the panel takes the keyboard's height; false: it takes getTargetPanelDefaultHeight(). */
    boolean synchronizeKeyboardHeight();

    int getTargetPanelDefaultHeight();

    int getPanelTriggerId();
}
