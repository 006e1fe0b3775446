/*
 * shopId, coin and price are set once by the constructor and have no setters; only selected can
 * change later. For example, new ChargeCoinBean(1, false, 600, 6) builds an unselected option.
 */
package com.example.basebean.bean;

/**
 * 金币充值档位：shopId 为商品号，coin 为得到的金币，price 为价格（元）；selected 为列表中是否选中。
 */
public class ChargeCoinBean {
    private int shopId;
    /**
     * Public as well; setting it on one option leaves the other options unchanged.
     */
    public boolean selected;
    private int coin;
    private int price;

    public ChargeCoinBean(int shopId, boolean selected, int coin, int price) {
        this.shopId = shopId;
        this.selected = selected;
        this.coin = coin;
        this.price = price;
    }

    public int getShopId() {
        return shopId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getCoin() {
        return coin;
    }

    public int getPrice() {
        return price;
    }
}
