/*
 * Plain holder of one price option, filled and read through its accessors. price is a String, so
 * it is shown as sent and must be parsed before any arithmetic, while coin is already an int
 * count.
 */
package com.galmeto.base.bean;

/**
 * A VIP price of the payment server: type is the plan, typeName its label, price the amount, coin the coins it gives.
 */
public class PriceBean {

    private int type;
    private String typeName;
    private String price;
    private int coin;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

}
