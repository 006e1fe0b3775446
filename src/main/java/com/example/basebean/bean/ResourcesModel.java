/*
 * Lists resources to download in two independent groups, each with its own version string.
 * Jinchangtexiao holds a list of named Item urls, while Sensearlic holds a single Android url.
 * Either group stays null when it was never set, so read each one only after a null check.
 */
package com.example.basebean.bean;

import java.util.List;

/**
 * 需下载的资源：进场特效包与美颜授权文件，各带版本号
 */
public class ResourcesModel {
    private Jinchangtexiao jinchangtexiao;
    private Sensearlic sensearlic;

    public Jinchangtexiao getJinchangtexiao() {
        return jinchangtexiao;
    }

    public void setJinchangtexiao(Jinchangtexiao jinchangtexiao) {
        this.jinchangtexiao = jinchangtexiao;
    }

    public Sensearlic getSensearlic() {
        return sensearlic;
    }

    public void setSensearlic(Sensearlic sensearlic) {
        this.sensearlic = sensearlic;
    }

    /**
     * A group whose one version string covers every Item in its data list, which is null until
     * set.
     */
    public static class Jinchangtexiao {
        private String version;
        private List<Item> data;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public List<Item> getData() {
            return data;
        }

        public void setData(List<Item> data) {
            this.data = data;
        }
    }

    /**
     * One downloadable file, identified by name and located by url.
     */
    public static class Item {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * A group with a version string and a single Android url instead of an item list.
     */
    public static class Sensearlic {
        private String version;
        private String androidUrl;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getAndroidUrl() {
            return androidUrl;
        }

        public void setAndroidUrl(String androidUrl) {
            this.androidUrl = androidUrl;
        }
    }
}
