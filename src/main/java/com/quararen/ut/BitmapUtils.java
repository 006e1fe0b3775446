/*
 * Saves a Bitmap as a JPEG file, creating missing parent folders first, and returns false on a
 * null bitmap or path.
 */
package com.quararen.ut;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Writes the bitmap as a JPEG file at path (its folder is created if missing).
     *
     * @return whether the file was written
     */
    public static boolean saveBitmap2JPG(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting. The stream is closed by try-with-resources,
            // and a failure to open the file, such as a bad path, returns false.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
