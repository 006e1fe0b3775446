// Stand-in for the Tencent IM v2 SDK's V2TIMImageElem (com.tencent.imsdk.v2): an image message. Sending
// "uploads" it to the in-process service, which keeps the sender's file where it is (this machine)
// and makes no scaled copies: the original, large and thumbnail entries all name that file (its
// file:// URL, size and pixel size).
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class V2TIMImageElem extends V2TIMElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    public static class V2TIMImage {
        private final int type;
        private final String uuid;
        private final String url;
        private final int size;
        private final int width;
        private final int height;

        V2TIMImage(int type, String uuid, String url, int size, int width, int height) {
            this.type = type;
            this.uuid = uuid;
            this.url = url;
            this.size = size;
            this.width = width;
            this.height = height;
        }

        public int getType() {
            return type;
        }

        public String getUuid() {
            return uuid;
        }

        public String getUrl() {
            return url;
        }

        public int getSize() {
            return size;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private final String path;
    private final List<V2TIMImage> imageList = new ArrayList<>();

    V2TIMImageElem(String path) {
        this.path = path == null ? "" : path;
    }

    /** The upload at send time; false when the local file is missing. */
    boolean upload() {
        File file = new File(path);
        if (!file.isFile()) {
            return false;
        }
        if (!imageList.isEmpty()) {
            return true;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        String uuid = UUID.randomUUID().toString();
        String url = Uri.fromFile(file).toString();
        int size = (int) Math.min(Integer.MAX_VALUE, file.length());
        for (int type : new int[]{V2TIM_IMAGE_TYPE_ORIGIN, V2TIM_IMAGE_TYPE_LARGE, V2TIM_IMAGE_TYPE_THUMB}) {
            imageList.add(new V2TIMImage(type, uuid, url, size, Math.max(bounds.outWidth, 0), Math.max(bounds.outHeight, 0)));
        }
        return true;
    }

    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }
}
