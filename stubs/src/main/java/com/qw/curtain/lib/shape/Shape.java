// Stand-in for Curtain: com.qw.curtain.lib.shape.Shape.
package com.qw.curtain.lib.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.qw.curtain.lib.HollowInfo;

/**
 * Draws the hole for one highlighted view. What is drawn with the given paint is cut out of the dim
 * cover; anything drawn with another paint shows on top of it.
 */
public interface Shape {
    void drawShape(Canvas canvas, Paint paint, HollowInfo info);
}
