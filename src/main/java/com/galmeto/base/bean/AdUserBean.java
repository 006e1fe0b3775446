/*
 * User list item that can carry a native express ad, and reports whether it does through its item
 * type.
 */
package com.galmeto.base.bean;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.basebean.bean.UserInfoSubBean;

public class AdUserBean extends UserInfoSubBean implements MultiItemEntity {
    public TTNativeExpressAd getGmNativeAd() {
        return gmNativeAd;
    }

    private TTNativeExpressAd gmNativeAd;

    public AdUserBean() {
    }

    public AdUserBean(TTNativeExpressAd gmNativeAd) {
        super();
        this.gmNativeAd = gmNativeAd;
    }

    public void setGmNativeAd(TTNativeExpressAd gmNativeAd) {
        this.gmNativeAd = gmNativeAd;
    }

    @Override
    public int getItemType() {
        // Returns 1 when an ad is attached, otherwise 0; setting the ad to null switches the item
        // back to type 0.
        return gmNativeAd != null ? 1 : 0;
    }
}
