/*
 * Base class for upload callbacks: only onSuccess must be implemented, and the other hooks do
 * nothing unless overridden. UploadRequest calls onStart first, then onProgress while the body is
 * sent, then onSuccess or onError.
 */
package com.quararen.renovace2.request.upload;

import okhttp3.Response;

/**
 * Progress and result of an {@link UploadRequest}; all but onStart run off the main thread.
 */
public abstract class UploadListener {

    public void onStart() {
    }

    /**
     * Bytes of the request body written so far; done is true once all of it is written.
     */
    public void onProgress(long currentLength, long total, boolean done) {
    }

    public void onError(Throwable throwable) {
    }

    /**
     * The server's answer (2xx); the body is still to be read.
     */
    public abstract void onSuccess(Response response);
}
