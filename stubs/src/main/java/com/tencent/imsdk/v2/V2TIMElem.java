// Stand-in for the Tencent IM v2 SDK's V2TIMElem (com.tencent.imsdk.v2): base of a message's element;
// V2ProgressInfo is the progress of a download (bytes done of the total).
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class V2TIMElem {

    /**
     * Has no getters here, unlike the SDK's V2ProgressInfo, which offers getCurrentSize() and
     * getTotalSize(), so a callback cannot read either size from the progress it gets.
     */
    public static class V2ProgressInfo {
        private final long currentSize;
        private final long totalSize;

        V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }
    }

    /**
     * A "download" of a media element: the sender's file lives on this machine, so it is copied to
     * the asked path, with progress, and the result goes to the callback on the main thread.
     */
    static void copyFile(final String from, final String to, final V2TIMDownloadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (from == null || from.isEmpty() || to == null || to.isEmpty() || !new File(from).isFile()) {
                    ImServer.post(callback == null ? null : new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(ImServer.ERR_FILE_NOT_FOUND, "file not found: " + from);
                        }
                    });
                    return;
                }
                final long total = new File(from).length();
                long done = 0;
                File target = new File(to);
                if (target.getParentFile() != null) {
                    target.getParentFile().mkdirs();
                }
                try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[64 * 1024];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        done += n;
                        final long now = done;
                        ImServer.post(callback == null ? null : new Runnable() {
                            @Override
                            public void run() {
                                callback.onProgress(new V2ProgressInfo(now, total));
                            }
                        });
                    }
                } catch (final IOException e) {
                    ImServer.post(callback == null ? null : new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(ImServer.ERR_IO, String.valueOf(e.getMessage()));
                        }
                    });
                    return;
                }
                ImServer.post(callback == null ? null : new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess();
                    }
                });
            }
        }, "im-download").start();
    }
}
