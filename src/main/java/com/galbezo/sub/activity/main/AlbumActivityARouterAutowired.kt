/*
 * Fills AlbumActivity.account from the launching intent's "account" extra when ARouter injection
 * runs. The existing value is kept when there are no extras or no such key, and an error is logged
 * if the field ends up null.
 */
package com.galbezo.sub.activity.main

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AlbumActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as AlbumActivity
        substitute.account = if (substitute.intent.extras == null) substitute.account else substitute.intent.extras!!
            .getString("account", substitute.account)
        if (null == substitute.account) {
            Log.e(
                "ARouter::",
                "The field 'account' is null, in class '" + AlbumActivity::class.java.getName() + "!"
            )
        }
    }
}
