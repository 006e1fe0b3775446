// Stand-in for PanelSwitchHelper: com.effective.android.panel.view.panel.PanelView.
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A panel (emoji, gift, more...) shown in place of the keyboard. Its trigger is the view whose click
 * opens it: the layout's panel_triggerView attribute, or setTriggerViewId.
 */
public class PanelView extends FrameLayout {
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";
    private int triggerViewId = View.NO_ID;

    public PanelView(Context context) {
        super(context);
    }

    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            triggerViewId = attrs.getAttributeResourceValue(RES_AUTO, "panel_triggerView", View.NO_ID);
            // an app's compiled layout names its own package's namespace instead of res-auto
            for (int i = 0; triggerViewId == View.NO_ID && i < attrs.getAttributeCount(); i++) {
                if ("panel_triggerView".equals(attrs.getAttributeName(i))) {
                    triggerViewId = attrs.getAttributeResourceValue(i, View.NO_ID);
                }
            }
        }
    }

    public int getTriggerViewId() {
        return triggerViewId;
    }

    public void setTriggerViewId(int triggerViewId) {
        this.triggerViewId = triggerViewId;
    }
}
