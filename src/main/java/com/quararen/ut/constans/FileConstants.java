/*
 * Resolves the app's cache root once, creates the network, log, image, video and download folders
 * under it, and stores their paths in static fields. initFileConfig must run before any field is
 * read, or the fields are null.
 */
package com.quararen.ut.constans;

import android.content.Context;

import java.io.File;

/**
 * The app's cache and download folders, under its external cache folder (internal cache when
 * there is none); set by {@link #initFileConfig(Context)}. Each path ends with a separator.
 */
public class FileConstants {

    public static String CACHE_NETWORK_DIR;
    public static String CACHE_LOG_DIR;
    public static String CACHE_IMAGE_DIR;
    public static String CACHE_VIDEO_DIR;
    public static String DIR_DOWNLOAD;

    private FileConstants() {
    }

    public static void initFileConfig(Context context) {
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        CACHE_NETWORK_DIR = dir(root, "network");
        CACHE_LOG_DIR = dir(root, "log");
        CACHE_IMAGE_DIR = dir(root, "image");
        CACHE_VIDEO_DIR = dir(root, "video");
        DIR_DOWNLOAD = dir(root, "download");
    }

    private static String dir(File root, String name) {
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing separator lets callers append a file name directly, e.g. CACHE_IMAGE_DIR +
        // name.
        return dir.getAbsolutePath() + File.separator;
    }
}
