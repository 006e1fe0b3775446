/*
 * Holds the platform settings that IcedShare reads on every request; build() returns a Builder
 * that fills them in.
 */
package com.quararen.lib_multi_share

class IcedShareConfiguration {

    /**
     * 平台所相关的配置信息
     */
    var platformConfig: IcedSharePlatformConfig? = null

    companion object {
        @JvmStatic
        fun build(): Builder {
            return Builder()
        }
    }

}
