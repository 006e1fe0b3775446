// Stand-in for the Tencent IM v2 SDK's V2TIMFileElem (com.tencent.imsdk.v2): a file message. Sending
// "uploads" it to the in-process service, which keeps the sender's file where it is (this machine);
// downloadFile copies it to the asked path.
package com.tencent.imsdk.v2;

import java.io.File;
import java.util.UUID;

/**
 * Offers no getPath(), unlike the SDK's file element.
 */
public class V2TIMFileElem extends V2TIMElem {
    private final String path;
    private final String fileName;
    private long fileSize;
    private String uuid = "";

    V2TIMFileElem(String path, String fileName) {
        this.path = path == null ? "" : path;
        this.fileName = fileName == null ? new File(this.path).getName() : fileName;
        this.fileSize = new File(this.path).length();
    }

    /** The upload at send time; false when the local file is missing. */
    boolean upload() {
        File file = new File(path);
        if (!file.isFile()) {
            return false;
        }
        fileSize = file.length();
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
        }
        return true;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getUuid() {
        return uuid;
    }

    public void downloadFile(String toPath, V2TIMDownloadCallback callback) {
        copyFile(path, toPath, callback);
    }
}
