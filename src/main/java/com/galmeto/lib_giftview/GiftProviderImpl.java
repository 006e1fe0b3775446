/*
 * Implements IGifProvider with no behaviour: get always returns zero, and init and release do
 * nothing.
 */
package com.galmeto.lib_giftview;

import android.content.Context;

import com.galmeto.base.bridge.IGifProvider;

public class GiftProviderImpl implements IGifProvider {
    /**
     * 获取IGifProvider接口暴露的内容
     */
    @Override
    public int get(){return 0;}

    @Override
    public void init(Context app) {

    }

    @Override
    public void release() {

    }
}
