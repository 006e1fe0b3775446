/*
 * Holds the gift list and tips text used outside a room; grabs is a list of GrabsBean entries,
 * each with display assets as strings plus a local selection flag. Both the list and tips stay
 * null until set, and getGrabs returns the same list object, so changes made through it affect
 * this model.
 */
package com.example.basebean.bean;

import java.util.List;

/**
 * 房间外礼物列表
 */
public class GiftModel {
    /**
     * grabs may be null as well as empty, so code that iterates it should guard both cases.
     */
    private List<GrabsBean> grabs;

    public List<GrabsBean> getGrabs() {
        return grabs;
    }

    public void setGrabs(List<GrabsBean> grabs) {
        this.grabs = grabs;
    }

    /**
     * 礼物栏提示语，空时不显示
     */
    private String tips;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * 一个礼物
     */
    public static class GrabsBean {
        private String id;
        private String cid;
        private String grab_name;
        /**
         * grab_price is text, so sorting or totalling prices needs parsing first.
         */
        private String grab_price;
        private String img;
        private String svga;
        private String animation;
        /**
         * 列表中是否选中（本地状态）
         */
        private boolean isSelection;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getGrab_name() {
            return grab_name;
        }

        public void setGrab_name(String grab_name) {
            this.grab_name = grab_name;
        }

        public String getGrab_price() {
            return grab_price;
        }

        public void setGrab_price(String grab_price) {
            this.grab_price = grab_price;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getSvga() {
            return svga;
        }

        public void setSvga(String svga) {
            this.svga = svga;
        }

        public String getAnimation() {
            return animation;
        }

        public void setAnimation(String animation) {
            this.animation = animation;
        }

        /**
         * The accessors are named isSelection and setSelection, so the property reads as selection
         * even though the field is isSelection; the flag starts false for each new instance.
         */
        public boolean isSelection() {
            return isSelection;
        }

        public void setSelection(boolean isSelection) {
            this.isSelection = isSelection;
        }
    }
}
