/*
 * Groups remotely delivered resource packages by module, as a module name and a list of Resource
 * entries, each keyed by resKey with a relative url and an update timestamp.
 */
package com.example.basebean.bean;

import java.util.List;

/**
 * 按模块下发的远程资源包
 */
public class RemoteRes {
    private String module;
    /**
     * Null unless set, because no default list is assigned, so check it before iterating.
     */
    private List<Resource> resource;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public List<Resource> getResource() {
        return resource;
    }

    public void setResource(List<Resource> resource) {
        this.resource = resource;
    }

    /**
     * 一个资源包：url 为相对 STATIC 的地址，last_time 为更新时间戳
     */
    public static class Resource {
        private String resKey;
        private String url;
        /**
         * A long, so the timestamp fits whether it counts seconds or milliseconds.
         */
        private long last_time;

        public String getResKey() {
            return resKey;
        }

        public void setResKey(String resKey) {
            this.resKey = resKey;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getLast_time() {
            return last_time;
        }

        public void setLast_time(long last_time) {
            this.last_time = last_time;
        }
    }
}
