/*
 * Copies the string extras peerUid, moment_id and from from a ReportActivity's intent into its
 * fields. Each field keeps its current value when the intent has no extras or lacks that key.
 */
package com.galbezo.sub.activity.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Found by ARouter through its class name when ReportActivity calls inject()
class `ReportActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast is unchecked, so any target that is not a ReportActivity throws
        // ClassCastException.
        val substitute = target as ReportActivity
        substitute.peerUid = if ( substitute.getIntent().getExtras() == null ) substitute.peerUid else substitute.getIntent().getExtras()!!.getString("peerUid", substitute.peerUid)
        substitute.moment_id = if ( substitute.getIntent().getExtras() == null ) substitute.moment_id else substitute.getIntent().getExtras()!!.getString("moment_id", substitute.moment_id)
        substitute.from = if ( substitute.getIntent().getExtras() == null ) substitute.from else substitute.getIntent().getExtras()!!.getString("from", substitute.from)
    }
}
