/*
 * Lists five ways to combine cached and network data. Each constant stores its own name in the
 * public, mutable strategy field.
 */
package com.galmeto.annotation;

/**
 * @desc :网络请求策略
 */
public enum NetworkFetchStrategy {
    OnlyCache("OnlyCache"),        //只显示缓存,不请求网络
    OnlyRemote("OnlyRemote"),         //只请求网络,不显示缓存
    CacheFirst("CacheFirst"), //优先使用缓存
    AppFirst("AppFirst"),           //优先显示缓存, 然后请求网络
    Both("Both");               //不论有无缓存, 都显示缓存,然后请求网络

    public String strategy = "OnlyRemote";

    NetworkFetchStrategy(String strategy) {
        this.strategy = strategy;
    }

}
