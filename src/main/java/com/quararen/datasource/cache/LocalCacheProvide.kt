/*
 * SimpleDataSource reads this once per subscription and writes to it for every remote item.
 */
package com.quararen.datasource.cache

/**
 * Local copy of one kind of data for a [com.quararen.datasource.SimpleDataSource]: remote results
 * are handed to [saveToLocal], and the fetch strategy decides when [loadFromLocal] answers instead.
 */
interface LocalCacheProvide<T> {

    /**
     * Null means nothing is stored, and both strategies then go to remote.
     */
    fun loadFromLocal(): T?

    fun saveToLocal(data: T)

    /**
     * Whether the local copy may stand for the remote data; by default whenever there is one.
     */
    fun checkLocalAvailable(): Boolean = loadFromLocal() != null
}
