// Stand-in for PanelSwitchHelper: com.effective.android.panel.interfaces.ContentScrollMeasurer.
package com.effective.android.panel.interfaces;

/** How far one content view scrolls up when a panel or the keyboard opens beneath it. */
public interface ContentScrollMeasurer {
    /** defaultDistance is the height of what opened; the view is scrolled by the returned amount. */
    int getScrollDistance(int defaultDistance);

    int getScrollViewId();
}
