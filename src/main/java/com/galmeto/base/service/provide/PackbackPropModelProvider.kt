/*
 * Caches the PackbackPropModel list in companion fields shared by all instances and persists it as
 * JSON in shared preferences. Construction and loadFromLocal reload an empty memory copy from
 * preferences. saveToLocal sorts, stores and writes the list and sets the flag, which
 * checkLocalAvailable reports alone, so a list restored only from preferences is not reported
 * available.
 */
package com.galmeto.base.service.provide

import android.text.TextUtils

import com.example.basebean.bean.PackbackPropModel
import com.google.gson.reflect.TypeToken
import com.quararen.datasource.cache.LocalCacheProvide
import com.quararen.json.JsonUtil
import com.quararen.ut.SpUtil
import com.galmeto.annotation.Provider
import com.galmeto.base.constants.SPConstant

import java.util.Collections

@Provider(providerKey = "PackbackPropModelProvider")
class PackbackPropModelProvider() : LocalCacheProvide<List<PackbackPropModel>> {
    companion object {
        private val key = "PackbackPropModelProvider_Cache"
        var packbackPropModels: List<PackbackPropModel>? = null
        private var hasFirstRefresh = false
    }

    init {
        readSp()
    }

    override fun loadFromLocal(): List<PackbackPropModel>? {
        if (packbackPropModels == null) {
            readSp()
        }
        return packbackPropModels
    }

    override fun saveToLocal(data: List<PackbackPropModel>) {
        hasFirstRefresh = true
        // Sorts the caller's list in place by PackbackPropModel's natural order, so memory and
        // preferences both hold the sorted order; the list must be modifiable at runtime.
        Collections.sort(data)
        packbackPropModels = data
        val toJson = JsonUtil.toJson(data)
        SpUtil.get(SPConstant.AppConfig.spName).saveData(key, toJson)
    }

    private fun readSp() {
        val readString = SpUtil.get(SPConstant.AppConfig.spName).readString(key, "")
        if (!TextUtils.isEmpty(readString)) {
            // The anonymous TypeToken subclass keeps the full List<PackbackPropModel> type that
            // erasure would drop from a plain class literal.
            val t = object : TypeToken<List<PackbackPropModel>>() {

            }.type
            packbackPropModels = JsonUtil.fromJson(readString, t)
        }
    }

    override fun checkLocalAvailable(): Boolean {
        return hasFirstRefresh
    }
}
