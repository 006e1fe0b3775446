// Stand-in for Curtain: com.qw.curtain.lib.HollowInfo.
package com.qw.curtain.lib;

import android.graphics.Rect;
import android.view.View;

import com.qw.curtain.lib.shape.Shape;

/** One highlighted view of a guide: the view, its bounds inside the guide (targetBound) and its shape. */
public class HollowInfo {
    public final View targetView;
    public final Rect targetBound = new Rect();
    public Shape shape;

    public HollowInfo(View targetView) {
        this.targetView = targetView;
    }
}
