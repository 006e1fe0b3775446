/*
 * Sets prePassword on the activity from its launching intent.
 */
package com.galbezo.sub.activity.Youth

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * What ARouter.inject runs for YouthSetpasswordAgainActivity: the first entry, passed by
 * YouthSetPasswordOneActivity as the "prePassword" extra.
 */
class `YouthSetpasswordAgainActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        // Any other target type throws ClassCastException.
        val activity = target as YouthSetpasswordAgainActivity
        // Keeps the current value when the intent has no "prePassword" extra.
        activity.prePassword = activity.intent.getStringExtra("prePassword") ?: activity.prePassword
    }
}
