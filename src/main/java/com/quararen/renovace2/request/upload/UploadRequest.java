/*
 * Builds a multipart form body from the collected fields and files and wraps it in ProgressBody so
 * that each write reports progress. It then posts the body with a client made for the given config
 * class. uploadAsync reads the url, params and files when it is called, so every builder call must
 * come before it. The outcome goes to the UploadListener from the client's callback thread.
 */
package com.quararen.renovace2.request.upload;

import androidx.annotation.NonNull;

import com.quararen.http.HttpConfig;
import com.quararen.http.HttpHelper;
import com.quararen.renovace2.RenovaceException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * A multipart POST of form fields and files, made with the client of the given config:
 * {@code UploadRequest(UploadHttpConfig::class.java).url(url).withParams(k, v).addFile(input).uploadAsync(listener)}.
 */
public class UploadRequest {

    private final Class<? extends HttpConfig> configClass;
    private String url;
    /**
     * Insertion-ordered, so fields go into the body in the order withParams was called. A repeated
     * key keeps the last value at its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<FileInput> files = new ArrayList<>();

    public UploadRequest(Class<? extends HttpConfig> configClass) {
        this.configClass = configClass;
    }

    public UploadRequest url(String url) {
        this.url = url;
        return this;
    }

    public UploadRequest withParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public UploadRequest addFile(FileInput fileInput) {
        files.add(fileInput);
        return this;
    }

    public void uploadAsync(final UploadListener listener) {
        listener.onStart();
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are left out rather than sent as empty fields.
            if (entry.getValue() != null) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        // File parts always follow all form fields. Each one is sent under input.key, with the
        // file's own name as the filename.
        for (FileInput input : files) {
            multipart.addFormDataPart(input.key, input.file.getName(), RequestBody.create(input.file, input.mediaType));
        }
        Request request = new Request.Builder()
                .url(HttpHelper.resolveUrl(url))
                .post(new ProgressBody(multipart.build(), listener))
                .build();
        // The client comes from the config class given at construction, not from
        // HttpHelper.getClient as downloads use.
        OkHttpClient client = HttpHelper.newClient(configClass);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                listener.onError(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // The response is closed before onError because the listener never sees it. The
                // code and message stay readable after the close.
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onError(new RenovaceException(response.code(), response.message()));
                    return;
                }
                // The open response goes to the listener, which must read and close it.
                listener.onSuccess(response);
            }
        });
    }

    /**
     * One file part: the file, its form field name and its content type.
     */
    public static class FileInput {
        final File file;
        final String key;
        final MediaType mediaType;

        public FileInput(File file, String key, MediaType mediaType) {
            this.file = file;
            this.key = key;
            this.mediaType = mediaType;
        }
    }

    /**
     * Reports every write of the wrapped body to the listener.
     */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final UploadListener listener;

        ProgressBody(RequestBody body, UploadListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(@NonNull BufferedSink sink) throws IOException {
            // The total comes from the wrapped body, e.g. the sizes of the field and file parts
            // plus the multipart boundaries.
            final long total = contentLength();
            // Counts every byte passed down to the real sink and reports the running sum. done is
            // true only at the write that makes the count equal the total.
            Sink counting = new ForwardingSink(sink) {
                long written = 0;

                @Override
                public void write(@NonNull Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    listener.onProgress(written, total, written == total);
                }
            };
            // Writes go through a buffer, so reports come per chunk handed to the counting sink,
            // not per part. The flush pushes out the last chunk, so the final report (e.g. 20000
            // of 20000 with done true) is made before writeTo returns.
            BufferedSink buffered = Okio.buffer(counting);
            body.writeTo(buffered);
            buffered.flush();
        }
    }
}
