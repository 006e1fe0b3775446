/*
 * Copies the "groupInfo" string extra from the activity's intent into
 * GroupDetailActivity.groupInfo, which is how ARouter's inject call fills that field. With no
 * extras or no such key, the field keeps its current value. If it is still null afterwards, an
 * error is logged rather than thrown.
 */
package com.galbezo.sub.activity.main

import android.util.Log

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the class name "<target>$$ARouter$$Autowired".
class `GroupDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type throws ClassCastException here.
        val substitute = target as GroupDetailActivity

        substitute.groupInfo =
            if (null == substitute.intent.extras) substitute.groupInfo else substitute.intent.extras!!.getString(
                "groupInfo", substitute.groupInfo
            )

        if (null == substitute.groupInfo) {
            Log.e(
                "ARouter::",
                "The field 'groupInfo' is null, in class '" + GroupDetailActivity::class.java.name + "!"
            )
        }

    }
}
