/*
 * Produces a device identifier. It returns the oaid when one has been set. Otherwise it returns a
 * UUID stored by FileUtil, and failing that one built by UUIDUtils; both fallbacks take the
 * caller's salt.
 */
package com.tortenex.deviceunique

import android.content.Context
import android.text.TextUtils
import com.tortenex.deviceunique.utils.FileUtil

class OAIDHelper {

    companion object {

        var oaid: String = ""

        /**
         * Created lazily on the first read, but this getter is not synchronized; only get() is.
         */
        var instance: OAIDHelper? = null
            get() {
                if (field == null) {
                    field = OAIDHelper()
                }
                return field
            }

        @Synchronized
        fun get(): OAIDHelper {
            // Never null here, because the instance getter creates the object before returning.
            return instance!!
        }

        @JvmStatic
        fun getUUID(cxt: Context, salt: String): String {
            // A non-empty oaid takes precedence, and the salt is then ignored.
            return if (TextUtils.isEmpty(oaid)) {
                //没有获取到oaid 则使用自带的方式
                val saveUUID = FileUtil.getUUID(cxt.applicationContext, salt)
                if (!TextUtils.isEmpty(saveUUID)) {
                    return saveUUID
                }
                // Reached only when no stored UUID is found.
                val android_id = UUIDUtils.getUniqueID(cxt.applicationContext, salt)
                android_id
            } else {
                oaid
            }
        }
    }
}
