/*
 * Compresses a video into the cache video directory at quality 1, 2 or 3 through VideoController,
 * and reuses earlier results. Each call builds a key from the source path plus the method name and
 * looks up a stored output path through SpUtil. If that file still exists, it is returned instead
 * of compressing again. The listener variants run conversion in an AsyncTask, which reports start,
 * progress and result to a CompressListener. They store the key only after success. The
 * synchronous medium variant blocks its caller.
 */
package com.vincent.videocompressor.video;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.quararen.ut.SpUtil;
import com.quararen.ut.constans.FileConstants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoCompress {

    private static final String TAG = VideoCompress.class.getSimpleName();

    public interface CompressListener {
        void onStart();

        void onSuccess(String videoPath);

        void onFail();

        void onProgress(float percent);
    }

    /**
     * 高质量
     *
     * @param srcPath  输入地址
     * @param listener 压缩回调监听
     * @return asyncTask
     */
    public static VideoCompressTask compressVideoHigh(String srcPath, CompressListener listener) {
        //检查缓存
        String key = srcPath + "compressVideoHigh";
        // On a cache hit, onStart and onSuccess fire at once on the caller's thread and null is
        // returned instead of a task, so callers must handle a null return.
        String file = checkChace(key);
        if (!TextUtils.isEmpty(file)) {
            if (listener != null) {
                listener.onStart();
                listener.onSuccess(file);
            }
            return null;
        }
        String path;
        String destPath;

        // This destination is written under CACHE_VIDEO_DIR, like the medium synchronous
        // and low variants.
        path = "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".mp4";
        destPath = FileConstants.CACHE_VIDEO_DIR + path;
        // The value 1 is passed unchanged to VideoController.convertVideo. mKey is set before
        // execute so that onPostExecute can store the result.
        VideoCompressTask task = new VideoCompressTask(listener, 1, destPath);
        //保存压缩数据缓存
        task.mKey = key;
        // srcPath and destPath arrive in doInBackground as paths[0] and paths[1].
        task.execute(srcPath, destPath);
        return task;
    }

    public static VideoCompressTask compressVideoMedium(String srcPath, CompressListener listener) {
        //检查缓存
        String key = srcPath + "compressVideoMedium";
        // This is the same key as the synchronous compressVideoMedium, so either variant reuses
        // the other's stored output.
        String file = checkChace(key);
        if (!TextUtils.isEmpty(file)) {
            if (listener != null) {
                listener.onStart();
                listener.onSuccess(file);
            }
            return null;
        }
        String path;
        String destPath;

        path = "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".mp4";
        destPath = FileConstants.CACHE_VIDEO_DIR + path;
        VideoCompressTask task = new VideoCompressTask(listener, 2, destPath);
        //保存压缩数据缓存
        task.mKey = key;
        task.execute(srcPath, destPath);
        return task;
    }


    /**
     * 中质量，同步压缩
     */
    public static String compressVideoMedium(String srcPath) {
        //检查缓存
        String key = srcPath + "compressVideoMedium";
        String file = checkChace(key);
        if (!TextUtils.isEmpty(file)) {
            return file;
        }
        String destPath;
        // Keeps the source file name. For /sdcard/a/clip.mp4, the output is CACHE_VIDEO_DIR plus
        // the timestamp plus ".clip.mp4". A path with no slash gives lastIndexOf -1, so the whole
        // path is used.
        String fileName = srcPath.substring(srcPath.lastIndexOf("/") + 1);
        destPath =
                FileConstants.CACHE_VIDEO_DIR + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "." + fileName;

        // Runs on the calling thread and blocks until conversion ends; on failure nothing is
        // cached and null is returned.
        boolean compressed = VideoController.getInstance().convertVideo(srcPath, destPath, 2, new VideoController.CompressProgressListener() {
            @Override
            public void onProgress(float percent) {
                Log.d("COMPRESS_QUALITY_MEDIUM", "压缩中 jia " + percent);
            }
        });
        if (!compressed) {
            return null;
        }
        // Stored only after a successful conversion, so later calls with the same source return
        // this path.
        SpUtil.get("VideoCompress").saveData(key, destPath);
        return destPath;
    }

    /**
     * 低质量
     */
    public static VideoCompressTask compressVideoLow(String srcPath, CompressListener listener) {
        //检查缓存
        String key = srcPath + "compressVideoLow";
        String file = checkChace(key);
        if (!TextUtils.isEmpty(file)) {
            if (listener != null) {
                listener.onStart();
                listener.onSuccess(file);
            }
            return null;
        }
        String destPath;
        String fileName = srcPath.substring(srcPath.lastIndexOf("/") + 1);
        destPath =
                FileConstants.CACHE_VIDEO_DIR + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "." + fileName;
        VideoCompressTask task = new VideoCompressTask(listener, 3, destPath);
        //保存压缩数据缓存
        task.mKey = key;
        task.execute(srcPath, destPath);
        return task;

    }

    /**
     * 检查压缩文件缓存
     */
    private static String checkChace(String srcPath) {
        // The argument is the cache key, not a raw source path. A stored path whose file was
        // deleted is ignored, so that call compresses again.
        String destPath = SpUtil.get("VideoCompress").readString(srcPath);
        if (!TextUtils.isEmpty(destPath) && new File(destPath).exists()) {
            return destPath;
        }
        return null;
    }


    /**
     * Params are the source and destination paths, progress values are floats relayed from
     * VideoController, and the result tells whether conversion succeeded.
     */
    private static class VideoCompressTask extends AsyncTask<String, Float, Boolean> {
        private CompressListener mListener;
        private int mQuality;
        private String outP;
        /**
         * Stays null unless the caller sets it; when null, the result is not stored.
         */
        private String mKey;

        public VideoCompressTask(CompressListener listener, int quality, String out) {
            mListener = listener;
            mQuality = quality;
            outP = out;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (mListener != null) {
                mListener.onStart();
            }
        }

        @Override
        protected Boolean doInBackground(String... paths) {
            // Runs off the main thread. publishProgress hands each progress value to
            // onProgressUpdate, which AsyncTask runs on the main thread.
            return VideoController.getInstance().convertVideo(paths[0], paths[1], mQuality,
                    new VideoController.CompressProgressListener() {
                        @Override
                        public void onProgress(float percent) {
                            publishProgress(percent);
                        }
                    });
        }

        @Override
        protected void onProgressUpdate(Float... percent) {
            super.onProgressUpdate(percent);
            if (mListener != null) {
                mListener.onProgress(percent[0]);
            }
        }

        @Override
        protected void onPostExecute(Boolean compressed) {
            super.onPostExecute(compressed);
            // The output is stored before the listener hears of success, so a compression started
            // from onSuccess already finds the cached file.
            if (mKey != null && Boolean.TRUE.equals(compressed)) {
                SpUtil.get("VideoCompress").saveData(mKey, outP);
            }
            if (mListener != null) {
                if (compressed) {
                    mListener.onSuccess(outP);
                } else {
                    mListener.onFail();
                }
            }
        }


    }
}
