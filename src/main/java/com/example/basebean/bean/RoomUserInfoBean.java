/*
 * Describes a user inside a room; only the nested SafetyListBean is declared here, with its choice
 * string, an int count and an expiry.
 */
package com.example.basebean.bean;

/**
 * 房间内用户信息
 */
public class RoomUserInfoBean {

    /**
     * 一张使用中的平安卡
     */
    public static class SafetyListBean {
        private String choose;
        private int notWin;
        /**
         * Kept as a String as delivered, so no date parsing happens in this class.
         */
        private String expireTime;

        public String getChoose() {
            return choose;
        }

        public void setChoose(String choose) {
            this.choose = choose;
        }

        public int getNotWin() {
            return notWin;
        }

        public void setNotWin(int notWin) {
            this.notWin = notWin;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }
    }
}
