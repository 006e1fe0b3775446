/*
 * Copies the albumType and uid extras of AlbumActivity's intent into that activity's fields when
 * ARouter injects it.
 */
package com.galmeto.imglist.album

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name when AlbumActivity calls inject()
class `AlbumActivity$$ARouter$$Autowired` constructor() : ISyringe {
    private var seriallizationService: SerializationService? = null

    override fun inject(`object`: Any) {
        seriallizationService =
            ARouter.getInstance().navigation(SerializationService::class.java)

        var target: AlbumActivity = `object` as AlbumActivity;
        // With no extras bundle, or no such key, the field keeps its current value, so albumType
        // stays TYPE_IMG and uid stays null.
        target.albumType = if (target.getIntent().getExtras() == null) target.albumType else target
            .getIntent().getExtras()!!.getString("albumType", target.albumType);
        target.uid = if (target.getIntent().getExtras() == null) target.uid else target
            .getIntent().getExtras()!!.getString("uid", target.uid);
    }

}
