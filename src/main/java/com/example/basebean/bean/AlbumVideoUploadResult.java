/*
 * Same shape as the image result, but Data holds one Item rather than a list, so the id is
 * getData().getData().getId() once both levels are non-null.
 */
package com.example.basebean.bean;

/**
 * 相册视频上传结果：data.data 为存下的视频
 */
public class AlbumVideoUploadResult {
    /**
     * An int that reads 0 when unset, with message kept beside it as received.
     */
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
        private Item data;

        public Item getData() {
            return data;
        }

        public void setData(Item data) {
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
