/*
 * Three-level holder: code and message at the top, a Data wrapper, and inside it a list of Items
 * that each keep only an id. Reaching the ids takes getData().getData(), and either step may be
 * null.
 */
package com.example.basebean.bean;

import java.util.List;

/**
 * 相册图片上传结果：data.data 为本次存下的图片
 */
public class AlbumImgUploadResult {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * A list here, whereas the video result holds a single Item.
         */
        private List<Item> data;

        public List<Item> getData() {
            return data;
        }

        public void setData(List<Item> data) {
            this.data = data;
        }
    }

    public static class Item {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
