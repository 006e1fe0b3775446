/*
 * Builds a cold Observable, so nothing is read or requested before subscription. Each subscription
 * reads the cache and calls remoteData again.
 */
package com.quararen.datasource

import com.quararen.datasource.cache.LocalCacheProvide
import io.reactivex.Observable

/**
 * One fetch of data: [remoteData] makes the remote request when [startFetchData]'s Observable is
 * subscribed. With a [provider], remote results are saved to it and [fetchStrategy] decides when
 * the local copy is served; without a strategy the data always comes from remote.
 */
class SimpleDataSource<T>(
    private val provider: LocalCacheProvide<T>? = null,
    private val fetchStrategy: FetchStrategy? = null,
    private val remoteData: () -> Observable<T>
) {

    fun startFetchData(): Observable<T> {
        val local = provider
        // Every remote item is saved before it reaches the subscriber.
        val remote = Observable.defer { remoteData() }
            .doOnNext { data -> local?.saveToLocal(data) }
        // A provider without a strategy still saves remote results, but they are never served.
        if (local == null || fetchStrategy == null) {
            return remote
        }
        return Observable.defer {
            val cached = local.loadFromLocal()
            when (fetchStrategy) {
                FetchStrategy.CacheFirst ->
                    if (cached != null && local.checkLocalAvailable()) Observable.just(cached) else remote
                // With a stored copy not yet available, AppFirst emits it and then the remote
                // data, so subscribers get two items.
                FetchStrategy.AppFirst ->
                    if (cached == null) remote
                    else if (local.checkLocalAvailable()) Observable.just(cached)
                    else Observable.just(cached).concatWith(remote)
            }
        }
    }
}
