/*
 * Holds a fixed width and height in pixels; both fields are final and set once by the constructor.
 */
package com.fenrinor.mediapicker;

/**
 * The largest width and height, in pixels, a picked picture is scaled down to.
 */
public class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
