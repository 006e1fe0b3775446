/*
 * Copies the organize_id extra from the activity's launch intent into its field when
 * ARouter.inject is called. If the intent has no extras, or has no organize_id key, the field
 * keeps the value it already had. A null result is only logged.
 */
package com.galmeto.module.detail

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the class name "<target>$$ARouter$$Autowired"
class `OrganizeDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as OrganizeDetailsActivity
        // getString gets the current value as its default, so a missing key leaves the field
        // unchanged, the same as when there are no extras.
        substitute.organize_id = if (substitute.getIntent().getExtras() == null)
            substitute.organize_id
        else
            substitute.getIntent().getExtras()!!.getString("organize_id", substitute.organize_id)

        // A null field is only logged here; nothing is thrown, and the activity goes on with the
        // value it has.
        if (substitute.organize_id == null) {
            Log.e("ARouter::","The field 'organize_id' is null, in class '" + OrganizeDetailsActivity::class.java.name + "!")
        }
    }


}
