/*
 * Holds room settings as plain fields: an is_show_xx flag, an xx_url string, an is_new_pk value, a
 * nested PkInfoBean and an isBuyYuan boolean. Nothing is computed; each getter returns what its
 * setter stored, and pkInfo stays null until it is set.
 */
package com.example.basebean.bean;

public class RoomInfoBean {
    private int is_show_xx;
    private String xx_url;

    public int getIs_show_xx() {
        return is_show_xx;
    }

    public void setIs_show_xx(int is_show_xx) {
        this.is_show_xx = is_show_xx;
    }

    public String getXx_url() {
        return xx_url;
    }

    public void setXx_url(String xx_url) {
        this.xx_url = xx_url;
    }

    private int is_new_pk;
    private PkInfoBean pkInfo;
    /**
     * Defaults to false; it is read through isBuyYuan and set through setBuyYuan.
     */
    private boolean isBuyYuan;

    public int getIs_new_pk() {
        return is_new_pk;
    }

    public void setIs_new_pk(int is_new_pk) {
        this.is_new_pk = is_new_pk;
    }

    public PkInfoBean getPkInfo() {
        return pkInfo;
    }

    public void setPkInfo(PkInfoBean pkInfo) {
        this.pkInfo = pkInfo;
    }

    public boolean isBuyYuan() {
        return isBuyYuan;
    }

    public void setBuyYuan(boolean buyYuan) {
        isBuyYuan = buyYuan;
    }

    /**
     * Groups a level number with its level_name text, a score and a new_jump string. The score
     * here is a long, unlike the int score in PkRankFinal.
     */
    public static class PkInfoBean {

        private int level;
        private String level_name;
        private long score;
        private String new_jump;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public long getScore() {
            return score;
        }

        public void setScore(long score) {
            this.score = score;
        }

        public String getNew_jump() {
            return new_jump;
        }

        public void setNew_jump(String new_jump) {
            this.new_jump = new_jump;
        }
    }
}
