/*
 * Streams an HTTP GET response into a file through the shared client from HttpHelper and reports
 * to a DownloadListener. downloadAsync calls onStart, enqueues the call, and on the client's
 * callback thread either reports an error or copies the body in chunks, calling onProgress after
 * each one. savePath must be set before downloadAsync, because the path is read only when the
 * response arrives.
 */
package com.quararen.renovace2.request.download;

import androidx.annotation.NonNull;

import com.quararen.http.HttpHelper;
import com.quararen.renovace2.RenovaceException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a url into a file: {@code DownloadRequest(url).savePath(path).downloadAsync(listener)}.
 */
public class DownloadRequest {

    private final String url;
    private String savePath;

    public DownloadRequest(String url) {
        this.url = url;
    }

    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public void downloadAsync(final DownloadListener listener) {
        listener.onStart();
        Request request = new Request.Builder().url(HttpHelper.resolveUrl(url)).get().build();
        HttpHelper.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                listener.onError(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (ResponseBody body = response.body()) {
                    // A non-2xx status or a missing body ends the download with a
                    // RenovaceException carrying the status code and message, and no file is
                    // created.
                    if (!response.isSuccessful() || body == null) {
                        listener.onError(new RenovaceException(response.code(), response.message()));
                        return;
                    }
                    // contentLength is -1 when the server sends no length, so the intermediate
                    // reports may carry a total of -1.
                    long total = body.contentLength();
                    File file = new File(savePath);
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    long current = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            current += read;
                            listener.onProgress(current, total, false);
                        }
                    }
                    // Runs only after both streams are closed, so the file is complete. An unknown
                    // total is replaced by the byte count, e.g. 20000 of 20000.
                    listener.onProgress(current, total < 0 ? current : total, true);
                } catch (IOException e) {
                    // Network or file errors while reading or writing land here, and a partly
                    // written file is left in place.
                    listener.onError(e);
                }
            }
        });
    }
}
