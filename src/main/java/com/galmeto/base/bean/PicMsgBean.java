/*
 * Describes an image message: an int format, a UUID string, and a list of ImageInfoArrayBean
 * entries, each giving one image's type, size, width, height and URL.
 */
package com.galmeto.base.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PicMsgBean {
    /**
     * ImageFormat : 0
     * ImageInfoArray : [{"Type":0,"Size":0,"Width":0,"Height":0,"URL":"string"}]
     * UUID : string
     */

    private int ImageFormat;
    /**
     * Gson maps the UUID key onto the lowercase uuid field, so the field can be renamed without
     * changing the key, while editing the annotation changes the key that is read and written.
     */
    @SerializedName("UUID")
    private String uuid;
    /**
     * ImageInfoArray has no annotation, so its key is the field name itself.
     */
    private List<ImageInfoArrayBean> ImageInfoArray;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getImageFormat() {
        return ImageFormat;
    }

    public void setImageFormat(int ImageFormat) {
        this.ImageFormat = ImageFormat;
    }

    public List<ImageInfoArrayBean> getImageInfoArray() {
        return ImageInfoArray;
    }

    public void setImageInfoArray(List<ImageInfoArrayBean> ImageInfoArray) {
        this.ImageInfoArray = ImageInfoArray;
    }

    public static class ImageInfoArrayBean {
        /**
         * Type : 0
         * Size : 0
         * Width : 0
         * Height : 0
         * URL : string
         */

        private int Type;
        /**
         * Size is a long while the other numbers are ints, so sizes above the 32-bit range still
         * fit.
         */
        private long Size;
        private int Width;
        private int Height;

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public long getSize() {
            return Size;
        }

        public void setSize(long Size) {
            this.Size = Size;
        }

        public int getWidth() {
            return Width;
        }

        public void setWidth(int Width) {
            this.Width = Width;
        }

        public int getHeight() {
            return Height;
        }

        public void setHeight(int Height) {
            this.Height = Height;
        }

        /**
         * URL maps to url the same way UUID does above; the field sits after the getters but is
         * handled like the others.
         */
        @SerializedName("URL")
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
