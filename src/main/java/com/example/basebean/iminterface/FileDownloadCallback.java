/*
 * Callback for a file download: onSuccess takes any number of results, and onError takes an int
 * code and a description.
 */
package com.example.basebean.iminterface;

//文件下载回调
public interface FileDownloadCallback {
    void onSuccess(Object... args);
    void onError(int code,String desc);
}
