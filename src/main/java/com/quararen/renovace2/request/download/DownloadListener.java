/*
 * Callback contract that DownloadRequest drives: onStart once, then onProgress per chunk written,
 * ending in either a completed onProgress or onError.
 */
package com.quararen.renovace2.request.download;

/**
 * Progress of a {@link DownloadRequest}. onStart runs on the caller's thread, the others on the
 * download's thread; the last onProgress has completed = true and comes after the file is written.
 */
public interface DownloadListener {

    void onStart();

    void onProgress(long currentOffset, long totalSize, boolean completed);

    void onError(Throwable t);
}
