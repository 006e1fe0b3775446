/*
 * Only selected can change after construction. It is a public field as well as a getter, so the
 * page can move the picked tier in place while price, tip and type stay fixed.
 */
package com.fenterex.video.bean;

/**
 * One withdrawal tier of the cash-out page: the amount in yuan, its caption ("新人福利",
 * "每日可提", "签到可提"), whether it is the tier picked now, and the tier type the server knows
 * it by (1001 for the new-user tier, 0 for the daily one, 1-5 for the sign-in tiers).
 */
public class GetCashBean {
    private final float price;
    private final String tip;
    /**
     * Public and mutable, so picking a tier means clearing this on the old tier and setting it on
     * the new one.
     */
    public boolean selected;
    private final int type;

    public GetCashBean(float price, String tip, boolean selected, int type) {
        this.price = price;
        this.tip = tip;
        this.selected = selected;
        this.type = type;
    }

    public float getPrice() {
        return price;
    }

    public String getTip() {
        return tip;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getType() {
        return type;
    }
}
