/*
 * Caches one NewGiftModel in a companion field shared by all instances and mirrors it as JSON in
 * shared preferences, so it outlives the process. Construction and loadFromLocal refill an empty
 * memory copy from preferences, while saveToLocal writes both copies and sets the refresh flag.
 * checkLocalAvailable returns only that flag, so data restored from preferences alone does not
 * count as available until a save in this process.
 */
package com.galmeto.base.service.provide

import android.text.TextUtils

import com.example.basebean.bean.NewGiftModel
import com.quararen.datasource.cache.LocalCacheProvide
import com.quararen.json.JsonUtil
import com.quararen.ut.SpUtil
import com.galmeto.annotation.Provider
import com.galmeto.base.constants.SPConstant

@Provider(providerKey = "GiftModelProvide")
class GiftModelProvide() : LocalCacheProvide<NewGiftModel> {
    companion object {
        var giftCache: NewGiftModel? = null
        private var hasFirstRefresh = false
        private val key = "GiftDataProvide_new_giftCache"
        fun reset() {
            hasFirstRefresh = false
            // An empty string is skipped by readSp, so after reset nothing is restored until the
            // next save.
            SpUtil.get(SPConstant.AppConfig.spName).saveData(key, "")
            giftCache = null
        }
    }

    init {
        readSp()
    }

    override fun loadFromLocal(): NewGiftModel? {
        if (giftCache == null) {
            readSp()
        }
        return giftCache
    }

    override fun saveToLocal(data: NewGiftModel) {
        hasFirstRefresh = true
        giftCache = data
        val toJson = JsonUtil.toJson(data)
        SpUtil.get(SPConstant.AppConfig.spName).saveData(key, toJson)
    }

    private fun readSp() {
        val readString = SpUtil.get(SPConstant.AppConfig.spName).readString(key, "")
        if (!TextUtils.isEmpty(readString)) {
            giftCache = JsonUtil.fromJson(readString, NewGiftModel::class.java)
        }
    }

    override fun checkLocalAvailable(): Boolean {
        return hasFirstRefresh
    }
}
