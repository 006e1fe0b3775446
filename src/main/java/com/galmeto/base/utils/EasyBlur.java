/*
 * Blurs a bitmap in memory. It copies the bitmap's pixels into an int array and runs three rounds
 * of a sliding-window box average, each round one pass along rows and one along columns. The
 * result is written into a new ARGB_8888 bitmap. with, bitmap and radius must be called before
 * blur, because blur reads the stored bitmap and radius.
 */
package com.galmeto.base.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap: {@code EasyBlur.with(context).bitmap(src).radius(r).blur()} returns a new blurred
 * copy of the same size; the source bitmap is left as it is.
 */
public class EasyBlur {

    private final Context context;
    private Bitmap bitmap;
    /**
     * This is 0 until radius() is called, so blur() then returns an unblurred copy.
     */
    private int radius;

    private EasyBlur(Context context) {
        this.context = context;
    }

    public static EasyBlur with(Context context) {
        return new EasyBlur(context);
    }

    public EasyBlur bitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public EasyBlur radius(int radius) {
        this.radius = radius;
        return this;
    }

    /**
     * Three horizontal and vertical box-blur passes, which come close to a gaussian blur of the
     * given radius. A radius below 1 gives an unblurred copy.
     */
    public Bitmap blur() {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        if (radius >= 1) {
            // The horizontal pass writes from pixels into tmp and the vertical pass writes back
            // into pixels, so every round ends with its result in pixels.
            int[] tmp = new int[w * h];
            for (int pass = 0; pass < 3; pass++) {
                boxBlur(pixels, tmp, w, h, radius, true);
                boxBlur(tmp, pixels, w, h, radius, false);
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** Averages each pixel with its neighbours within r along one axis, clamping at the edges. */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        // For example, r = 2 gives a window of 5 pixels and every channel sum is divided by 5,
        // truncating.
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, green = 0, blue = 0;
            // Positions before the start are clamped to 0. With r = 2, the first window counts
            // pixel 0 three times plus pixels 1 and 2.
            for (int k = -r; k <= r; k++) {
                int p = src[index(line, clamp(k, len), w, horizontal)];
                // An unsigned shift keeps alpha in 0..255, because a signed shift would carry the
                // sign bit of an opaque pixel.
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                green += (p >> 8) & 0xff;
                blue += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                dst[index(line, i, w, horizontal)] =
                        ((a / window) << 24) | ((red / window) << 16) | ((green / window) << 8) | (blue / window);
                // This slides the window: the pixel at i - r leaves and the pixel at i + r + 1
                // enters. With r = 2 at i = 0, pixel 0 leaves and pixel 3 enters, giving the
                // window of -1..3 for i = 1.
                int out = src[index(line, clamp(i - r, len), w, horizontal)];
                int in = src[index(line, clamp(i + r + 1, len), w, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                green += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                blue += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        // Edge pixels are repeated for positions outside 0..len-1, so a radius larger than the
        // line still reads valid pixels.
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        // Horizontally, line is the row and i the column. Vertically, line is the column and i the
        // row. The stride is w in both cases.
        return horizontal ? line * w + i : i * w + line;
    }
}
