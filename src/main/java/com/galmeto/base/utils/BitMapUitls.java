/*
 * Writes a bitmap as a PNG into a folder named after the app at the root of external storage.
 * savePhotoAsnc then broadcasts a media-scanner request for that file so gallery apps can index
 * it.
 */
package com.galmeto.base.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.quararen.ut.AppCache;
import com.galmeto.base.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitMapUitls {

    /**
     * Runs entirely on the caller's thread, including the file write, and the URI it broadcasts is
     * built from whatever path saveToFile returns.
     */
    public static void savePhotoAsnc(Bitmap bitmap){
        String path=saveToFile(bitmap);
        File file = new File(path);
        Uri uri = Uri.fromFile(file);
        Intent intent =
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        uri);
        AppCache.getContext().sendBroadcast(intent);
    }


    public static String saveToFile(Bitmap bitmap) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + AppCache.getContext().getString(R.string.app_name) + "/";
        // Names the file by the current millisecond. If a file with that name already exists,
        // createNewFile is skipped and the stream overwrites it.
        String name = System.currentTimeMillis() + ".png";
        FileOutputStream fout;
        File file = null;
        // Stays set once the file exists, even if writing fails afterwards
        String absolutePath = "";

        File pathDir = new File(path);
        try {
            if (!pathDir.exists()) {
                pathDir.mkdirs();
            }
            file = new File(path, name);
            if (!file.exists()) {
                file.createNewFile();
            }
            absolutePath = file.getAbsolutePath();
            fout = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value of 100 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.flush();
            fout.close();
        } catch (IOException e) {
            Log.e("AnimatorBuilder", e.toString());
            e.printStackTrace();
        }
        // Returns an empty string when creating the folder or the file throws before the path is
        // recorded.
        return absolutePath;
    }
}
