/*
 * Keeps process-wide IM state in one singleton: the message operator that init installs and
 * starts, replaceable config and user-info providers, and a cache of user profiles keyed by id and
 * held through soft references.
 */
package com.im.libim

import android.content.Context
import com.example.basebean.bean.UserHomeBean
import com.im.libim.iminterface.IMMessageOperator
import com.quararen.logger.LogUtil
import java.lang.ref.SoftReference

object IMManagerUser {
    // the chat code calls getIMMessageOperator() from Kotlin too
    @get:JvmName("iMMessageOperator")
    var iMMessageOperator: IMMessageOperator? = null

    fun getIMMessageOperator(): IMMessageOperator? = iMMessageOperator
    var isNeedDefault: Boolean = false
    var sdkConfig: SdkConfig = SdkConfig.DEFAULT
    var userinfoProvider: UserinfoProvider = UserinfoProvider.DEFAULT

    /**
     * 缓存用户信息
     */
    var userCache: HashMap<String, SoftReference<UserHomeBean>> = hashMapOf()

    fun init(iMMessageOperator: IMMessageOperator, context: Context) {
        this.iMMessageOperator = iMMessageOperator
        this.iMMessageOperator?.initIm(context)
    }

    fun putUserCacha(key: String, vaule: SoftReference<UserHomeBean>) {
        this.userCache[key] = vaule
        LogUtil.d("putUserCacha ${key}+${vaule.get()?.avatar}")
    }

    fun getUserCacha(uid: String?): UserHomeBean? {
        val phase = this.userCache[uid]
        // Returns null both for an unknown uid and for an entry whose profile the collector has
        // reclaimed; such stale entries stay in the map.
        return if (phase != null && phase.get() != null) {
            phase.get()
        } else {
            null
        }
    }
}
