/*
 * Copies the "roomUid" string extra from the activity's intent into
 * ManageBlacklistActivity.roomUid, and logs an error if the field is still null afterwards.
 */
package com.galmeto.moudule.user.manage

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The class name follows ARouter's pattern for injector classes, so ARouter.inject can find it for
 * ManageBlacklistActivity.
 */
class `ManageBlacklistActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val target = `object` as ManageBlacklistActivity
        // With no extras, or no "roomUid" key, getString's default keeps the field's current
        // value.
        target.roomUid = if (null == target.intent.extras) target.roomUid else target.intent.extras!!.getString(
            "roomUid",
            target.roomUid
        )
        if (null == target.roomUid) {
            Log.e("ARouter::", "The field 'roomUid' is null, in class '" + ManageBlacklistActivity::class.java.name + "!")
        }
    }
}
