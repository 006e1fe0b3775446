/*
 * Keeps one GameTurnplate in companion fields shared by every instance, tagged with the user id
 * current at save time. Loading hands it back only while UserInfoManager still reports that same
 * id, so after a user switch it yields null until the next save.
 */
package com.galmeto.base.service.provide

import com.example.basebean.bean.GameTurnplate
import com.quararen.datasource.cache.LocalCacheProvide
import com.galmeto.annotation.Provider
import com.galmeto.base.helper.UserInfoManager

@Provider(providerKey = "GameTurnplateProvide")
class GameTurnplateProvide : LocalCacheProvide<GameTurnplate> {
    companion object {
        var gameTurnplat: GameTurnplate? = null
        /**
         * Starts at 0, so before any save a user id of 0 matches and gets the still-null cache.
         */
        var lastUserId: Int = 0
    }

    override fun checkLocalAvailable(): Boolean =
        super.checkLocalAvailable()

    // 只返回当前用户的缓存
    override fun loadFromLocal(): GameTurnplate? {
        if (UserInfoManager.userId == lastUserId) {
            return gameTurnplat
        }
        return null
    }

    override fun saveToLocal(data: GameTurnplate) {
        lastUserId = UserInfoManager.userId
        gameTurnplat = data
    }
}
