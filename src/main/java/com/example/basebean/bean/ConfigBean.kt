package com.example.basebean.bean

/**
 * 应用配置，与 com.galmeto.base.bean.ConfigBean 是同一份服务端配置。
 */
typealias ConfigBean = com.galmeto.base.bean.ConfigBean
