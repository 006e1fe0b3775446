package com.quararen.datasource

/**
 * How a [SimpleDataSource] with a local cache uses it.
 */
enum class FetchStrategy {
    /**
     * Data the app already fetched in this run ([cache.LocalCacheProvide.checkLocalAvailable])
     * is served alone. Until then any stored copy is served first and the remote data follows.
     */
    AppFirst,

    /**
     * An available cache is served alone; otherwise the remote data is fetched.
     */
    CacheFirst
}
