/*
 * ARouter service contract for the gift module; callers look it up, then call get and release.
 */
package com.galmeto.base.bridge

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The gift module as a service.
 */
interface IGifProvider : IProvider {

    /** 获取IGifProvider接口暴露的内容 */
    fun get(): Int

    fun release()
}
