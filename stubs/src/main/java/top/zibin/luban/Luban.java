// Stand-in for Luban: top.zibin.luban.Luban.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Image compressor: each loaded image larger than ignoreBy (KB) that passes the filter is decoded at a
 * reduced size and written as a JPEG into the target directory; the listener gets the new file (or the
 * original one when it was left alone). Work runs off the main thread; callbacks come on it.
 */
public class Luban {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final int JPEG_QUALITY = 60;

    private final Context context;
    private final List<String> paths;
    private final int ignoreSizeKb;
    private final String targetDir;
    private final CompressionPredicate predicate;
    private final OnCompressListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Luban(Builder builder) {
        this.context = builder.context;
        this.paths = builder.paths;
        this.ignoreSizeKb = builder.ignoreSizeKb;
        this.targetDir = builder.targetDir;
        this.predicate = builder.predicate;
        this.listener = builder.listener;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreSizeKb = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        /** Images of this many KB or less are handed back uncompressed. */
        public Builder ignoreBy(int size) {
            this.ignoreSizeKb = size;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Starts compressing every loaded image; results go to the listener. */
        public void launch() {
            new Luban(this).launch();
        }
    }

    private void launch() {
        for (final String path : paths) {
            post(() -> {
                if (listener != null) listener.onStart();
            });
            EXECUTOR.execute(() -> {
                try {
                    final File result = compressOrKeep(path);
                    post(() -> {
                        if (listener != null) listener.onSuccess(result);
                    });
                } catch (final Throwable e) {
                    post(() -> {
                        if (listener != null) listener.onError(e);
                    });
                }
            });
        }
    }

    private void post(Runnable r) {
        handler.post(r);
    }

    private File compressOrKeep(String path) throws IOException {
        File source = new File(path);
        if (!source.exists()) throw new IOException("image file does not exist: " + path);
        if (predicate != null && !predicate.apply(path)) return source;
        if (source.length() <= ignoreSizeKb * 1024L) return source;
        return compress(source);
    }

    private File compress(File source) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a decodable image: " + source);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) throw new IOException("cannot decode image: " + source);
        File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            // Luban also turns JPEGs upright from their EXIF orientation before encoding. This
            // stub writes the decoded pixels as they are.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, os)) {
                throw new IOException("cannot encode " + out);
            }
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    /** Halves the picture until its long side is at most about 1280 px (at least 1: no upscaling). */
    private static int sampleSize(int width, int height) {
        // This is not Luban's own rule. For 4000x3000 the loop here goes 1, 2, 4 and returns 4
        // (4000/4 = 1000 ≤ 1280). Luban picks its sample from the side ratio and the long side,
        // and gives 2 for this image.
        int longSide = Math.max(width, height);
        int sample = 1;
        while (longSide / sample > 1280) {
            sample *= 2;
        }
        return sample;
    }
}
