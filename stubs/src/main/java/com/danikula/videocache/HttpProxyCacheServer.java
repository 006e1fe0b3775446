// Stand-in for AndroidVideoCache: com.danikula.videocache.HttpProxyCacheServer.
package com.danikula.videocache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Video cache kept in the app's cache dir ("video-cache"), one file per URL (named by the URL's MD5).
 * preLoad fetches the start of a video ahead of playback; the cache is trimmed, oldest first, to
 * maxCacheSize bytes.
 */
public class HttpProxyCacheServer {
    private static final long DEFAULT_MAX_SIZE = 512L * 1024 * 1024;

    private final File cacheRoot;
    private final long maxCacheSize;
    private final ExecutorService preloadExecutor = Executors.newSingleThreadExecutor();

    /**
     * Unlike the library, whose constructor starts a local proxy server for players to stream
     * through, this one only records the settings; nothing here listens for connections.
     */
    private HttpProxyCacheServer(Builder builder) {
        this.cacheRoot = builder.cacheRoot;
        this.maxCacheSize = builder.maxCacheSize;
    }

    /** Fetches the first length KB of the video at url into the cache, in the background. */
    public void preLoad(final String url, final int length) {
        preloadExecutor.execute(() -> {
            try {
                download(url, length * 1024L);
                trim();
            } catch (IOException | RuntimeException ignored) {
                // A failed preload only means playback fetches the data itself later.
            }
        });
    }

    File cacheFile(String url) {
        // Names the file by the URL's MD5 alone, whereas the library's default file name generator
        // also keeps the URL's file extension.
        return new File(cacheRoot, md5(url));
    }

    private void download(String url, long bytes) throws IOException {
        File target = cacheFile(url);
        if (target.exists() && target.length() >= bytes) return;
        if (!cacheRoot.exists() && !cacheRoot.mkdirs()) throw new IOException("cannot create " + cacheRoot);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestProperty("Range", "bytes=0-" + (bytes - 1));
        File temp = new File(cacheRoot, target.getName() + ".download");
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            long total = 0;
            int read;
            while (total < bytes && (read = in.read(buffer, 0, (int) Math.min(buffer.length, bytes - total))) != -1) {
                out.write(buffer, 0, read);
                total += read;
            }
        } finally {
            connection.disconnect();
        }
        if (!temp.renameTo(target)) {
            temp.delete();
            throw new IOException("cannot store " + target);
        }
        target.setLastModified(System.currentTimeMillis());
    }

    private void trim() {
        File[] files = cacheRoot.listFiles();
        if (files == null) return;
        long total = 0;
        for (File f : files) total += f.length();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File f : files) {
            if (total <= maxCacheSize) break;
            long size = f.length();
            if (f.delete()) total -= size;
        }
    }

    private static String md5(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        private final File cacheRoot;
        private long maxCacheSize = DEFAULT_MAX_SIZE;

        public Builder(Context context) {
            this.cacheRoot = new File(context.getApplicationContext() != null
                    ? context.getApplicationContext().getCacheDir() : context.getCacheDir(), "video-cache");
        }

        /** Largest total size of the cache, in bytes. */
        public Builder maxCacheSize(long maxSize) {
            if (maxSize <= 0) throw new IllegalArgumentException("Max size must be positive!");
            this.maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
