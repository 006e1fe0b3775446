package com.example.basebean.bean;

/**
 * 新人礼包
 */
public class UserGiftBagBean {
    private String cid;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
