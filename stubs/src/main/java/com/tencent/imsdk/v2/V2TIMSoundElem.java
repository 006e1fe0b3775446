// Stand-in for the Tencent IM v2 SDK's V2TIMSoundElem (com.tencent.imsdk.v2): a voice message. Sending
// "uploads" it to the in-process service, which keeps the sender's file where it is (this machine):
// the uuid is given then, getUrl answers that file's file:// URL and downloadSound copies it.
package com.tencent.imsdk.v2;

import android.net.Uri;

import java.io.File;
import java.util.UUID;

public class V2TIMSoundElem extends V2TIMElem {
    private final String path;
    private final long duration;
    private long dataSize;
    private String uuid = "";

    V2TIMSoundElem(String path, long duration) {
        this.path = path == null ? "" : path;
        this.duration = duration;
        this.dataSize = new File(this.path).length();
    }

    /** The upload at send time; false when the local file is missing. */
    boolean upload() {
        File file = new File(path);
        if (!file.isFile()) {
            return false;
        }
        dataSize = file.length();
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
        }
        return true;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public long getDataSize() {
        return dataSize;
    }

    public String getUuid() {
        return uuid;
    }

    public void getUrl(final V2TIMValueCallback<String> callback) {
        if (callback == null) {
            return;
        }
        final boolean uploaded = !uuid.isEmpty();
        ImServer.post(new Runnable() {
            @Override
            public void run() {
                if (uploaded) {
                    callback.onSuccess(Uri.fromFile(new File(path)).toString());
                } else {
                    callback.onError(ImServer.ERR_FILE_NOT_FOUND, "sound not uploaded");
                }
            }
        });
    }

    public void downloadSound(String toPath, V2TIMDownloadCallback callback) {
        copyFile(path, toPath, callback);
    }
}
