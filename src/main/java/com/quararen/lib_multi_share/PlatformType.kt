/*
 * Constants only; no data or behaviour is attached to any destination.
 */
package com.quararen.lib_multi_share

/**
 * Where a share, login or payment goes.
 */
enum class PlatformType {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_MONMENT,
    /** the system share sheet */
    GENERIC
}
