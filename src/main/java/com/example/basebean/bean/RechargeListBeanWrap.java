/*
 * An immutable cell for the recharge panel that pairs a cell type with an optional tier; both
 * fields are final and are set only through the constructor.
 */
package com.example.basebean.bean;

/**
 * 充值面板的一格：type 0 为金币档位（rechargeListBean 为该档），1 为推广格，2 为礼物格（二者无档位）。
 */
public class RechargeListBeanWrap {
    private final int type;
    /**
     * Read this only when type is 0, because the other cell types carry no tier.
     */
    private final RechargeListBean rechargeListBean;

    public RechargeListBeanWrap(int type, RechargeListBean rechargeListBean) {
        this.type = type;
        this.rechargeListBean = rechargeListBean;
    }

    public int getType() {
        return type;
    }

    public RechargeListBean getRechargeListBean() {
        return rechargeListBean;
    }
}
