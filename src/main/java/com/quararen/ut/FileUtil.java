/*
 * Recursive file helpers for deleting a tree, deleting one file and summing the file sizes under a
 * path. Both walks go through listFiles.
 */
package com.quararen.ut;

import java.io.File;

public class FileUtil {

    private FileUtil() {
    }

    /**
     * Deletes a folder with everything in it (or a single file).
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        // Children are removed first because File.delete fails on a non-empty folder. listFiles
        // gives null for a plain file, so a file is simply deleted.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        // The result reflects only this entry: a child that could not be deleted leaves the folder
        // in place and makes this false.
        return dir.delete();
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // Folders are refused, and only a regular file is deleted.
        return file.isFile() && file.delete();
    }

    /**
     * Total size in bytes of the files under the path; 0 when it does not exist.
     */
    public static long getDirSize(String path) {
        if (path == null) {
            return 0;
        }
        return size(new File(path));
    }

    /**
     * Sums file lengths depth-first, and folder entries themselves add nothing. For example, a
     * folder holding files of 100 and 250 bytes gives 350.
     */
    private static long size(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }
}
