/*
 * Decides whether a payment feature should degrade to H5 for a merchant, based on the
 * "cjpay_degrade" setting. resolveDegrade parses that setting into a CJPayDegradeBean and picks
 * one of five lookup rules by h5Key. It then fills a DegradeResultBean from the first matching
 * entry. A missing setting, an unknown key, a parse failure or an unmatched merchant all return
 * the untouched default result.
 */
package com.bytedance.sdk.empay.proguard.degrade

import com.android.ttcjpaysdk.base.json.CJPayJsonParser
import com.android.ttcjpaysdk.base.settings.CJPaySettingsManager
import com.android.ttcjpaysdk.base.settings.bean.CJPayDegradeBean
import com.android.ttcjpaysdk.base.settings.bean.DegradeResultBean
import org.json.JSONArray
import org.json.JSONObject

// 降级工具类
object DegradeConfig {

    /**
     * Overwritten by every resolveDegrade call that reaches parsing, and read only within that
     * same call.
     */
    private var degradeBean: CJPayDegradeBean? = null

    fun resolveDegrade(
            merchantId: String?,
            appId: String?,
            h5Key: String?,
    ): DegradeResultBean {
        // Fields are set only right before a matching return, so every other exit, including the
        // catch, returns this object in its default state.
        val result = DegradeResultBean()

        val configJson =
                CJPaySettingsManager.getInstance().getSettingValue("cjpay_degrade") ?: return result
        try {
            // The setting holds a bare JSON array; wrapping it under "degrade_infos" lets the
            // parser map it onto the bean's list field.
            val jsonArray = JSONArray(configJson)
            val jsonObject = JSONObject()
            jsonObject.put("degrade_infos", jsonArray)
            degradeBean = CJPayJsonParser.fromJson(jsonObject, CJPayDegradeBean::class.java)

            degradeBean?.let {
                // Comparisons use plain ==, so a null merchantId matches an entry whose id is also
                // null. A null or unlisted h5Key falls through to the default result.
                if (h5Key == payUseH5Key) {
                    // h5降级：判断 is_pay_use_h5 字段
                    for (item in it.degrade_infos) {
                        // 判断当前是否要降级
                        if (merchantId == item.cjpay_merchant_id) {
                            // The pay rule matches on cjpay_merchant_id and reports that entry's
                            // cjpay ids.
                            result.merchantId = item.cjpay_merchant_id
                            result.appId = item.cjpay_app_id
                            result.isNeedDegrade = item.is_pay_use_h5
                            return result
                        }
                    }
                } else if (h5Key == cardListUseH5Key) {
                    // h5降级：判断 is_card_list_use_h5 字段
                    for (item in it.degrade_infos) {
                        // 判断当前是否要降级
                        if (merchantId == item.bdpay_merchant_id) {
                            // Unlike the other rules, this one echoes the caller's merchantId and
                            // appId rather than the entry's ids.
                            result.merchantId = merchantId
                            result.appId = appId
                            result.isNeedDegrade = item.is_card_list_use_h5
                            return result
                        }
                    }
                } else if (h5Key == balanceWithdrawUseH5Key) {
                    // h5降级：判断 is_balance_withdraw_use_h5 字段
                    for (item in it.degrade_infos) {
                        // 判断当前是否要降级
                        if (merchantId == item.bdpay_merchant_id && item.is_balance_withdraw_use_h5) {
                            // Entries whose withdraw flag is false are skipped and the search
                            // continues. Whenever a result is set here, isNeedDegrade is true and
                            // the ids are the entry's cjpay ones.
                            result.merchantId = item.cjpay_merchant_id
                            result.appId = item.cjpay_app_id
                            result.isNeedDegrade = item.is_balance_withdraw_use_h5
                            return result
                        }
                    }
                } else if (h5Key == balanceRechargeUseH5Key) {
                    // h5降级：判断 is_balance_recharge_use_h5 字段
                    for (item in it.degrade_infos) {
                        // 判断当前是否要降级
                        if (merchantId == item.bdpay_merchant_id && item.is_balance_recharge_use_h5) {
                            // As with withdrawal, only an entry whose recharge flag is true is
                            // taken, and it reports cjpay ids.
                            result.merchantId = item.cjpay_merchant_id
                            result.appId = item.cjpay_app_id
                            result.isNeedDegrade = item.is_balance_recharge_use_h5
                            return result
                        }
                    }
                } else if (h5Key == bdpayUseH5Key) {
                    // h5降级：判断 is_bdpay_use_h5 字段
                    for (item in it.degrade_infos) {
                        // 判断当前是否要降级
                        if (merchantId == item.bdpay_merchant_id) {
                            // The bdpay rule both matches on and reports bdpay ids.
                            result.merchantId = item.bdpay_merchant_id
                            result.appId = item.bdpay_app_id
                            result.isNeedDegrade = item.is_bdpay_use_h5
                            return result
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * Each key's value equals the name of the entry flag that its rule reads.
     */
    val payUseH5Key = "is_pay_use_h5"

    val bdpayUseH5Key = "is_bdpay_use_h5"

    val balanceWithdrawUseH5Key = "is_balance_withdraw_use_h5"

    val cardListUseH5Key = "is_card_list_use_h5"

    val balanceRechargeUseH5Key = "is_balance_recharge_use_h5"
}
