/*
 * The outer class holds no fields of its own; it only nests MomentBean, a plain holder for one
 * moment summary with uid, nickname, text content and an image path. All fields are null until
 * set, and the accessors do no checks.
 */
package com.example.basebean.bean;

/**
 * 用户最新动态
 */
public class LastMomentBean {

    /**
     * 动态摘要（MomentMessage 携带）
     */
    public static class MomentBean {
        private String uid;
        private String nickname;
        private String content;
        /**
         * 动态图片
         */
        private String path;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * path is a single String, so each summary carries at most one image.
         */
        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
