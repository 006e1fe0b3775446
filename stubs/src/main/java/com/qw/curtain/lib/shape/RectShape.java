// Stand-in for Curtain: com.qw.curtain.lib.shape.RectShape.
package com.qw.curtain.lib.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.qw.curtain.lib.HollowInfo;

/** The hole used when none is given: the view's own rectangle. */
public class RectShape implements Shape {
    @Override
    public void drawShape(Canvas canvas, Paint paint, HollowInfo info) {
        canvas.drawRect(info.targetBound, paint);
    }
}
