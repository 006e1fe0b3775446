/*
 * Builds a name-based UUID from the Android id followed by the salt, so the same Android id and
 * salt always give the same id; a null salt counts as empty. When there is no Android id, a random
 * UUID takes its place, so that input differs on each call. The caller gets whatever
 * FileUtil.saveUUID returns.
 */
package com.tortenex.deviceunique

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import com.tortenex.deviceunique.utils.FileUtil
import java.util.UUID

/**
 * Builds the device's id from its Android id and a salt, and keeps the first id ever saved.
 */
object UUIDUtils {

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getUniqueID(context: Context, salt: String?): String {
        var androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (TextUtils.isEmpty(androidId)) {
            androidId = UUID.randomUUID().toString()
        }
        val uuid = UUID.nameUUIDFromBytes((androidId + (salt ?: "")).toByteArray()).toString()
        return FileUtil.saveUUID(context, uuid)
    }
}
