/*
 * Holds the hot city names as a plain list of strings, which stays null until set.
 */
package com.example.basebean.bean;

import java.util.List;

/**
 * 热门城市与索引
 */
public class SelectCityBean {
    private List<String> hot;

    public List<String> getHot() {
        return hot;
    }

    public void setHot(List<String> hot) {
        this.hot = hot;
    }
}
