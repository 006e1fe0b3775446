/*
 * Routes a recharge request to one of two dialogs, chosen by the isLivingAppPay flag: a web dialog
 * built from a WebTransportModel, or a PayBottomDialogFragment. Both dialogs are shown on the
 * caller's FragmentManager and receive the same auid, recharge type, live-room type and bury type.
 */
package com.galmeto.base.utils

import androidx.fragment.app.FragmentManager
import com.example.basebean.ConstantCacha.isLivingAppPay
import com.example.basebean.bean.RechargeType
import com.example.basebean.bean.WebTransportModel
import com.galmeto.base.env.WebUrlConfig
import com.galmeto.base.pay.PayBottomDialogFragment
import com.galmeto.base.service.recharge.RechargeService
import web.WebDialogFragment

object RechargeHelper {

    /**
     * orderNum reaches only the bottom-dialog path; the web path never uses it.
     */
    fun pay(auid: String, orderNum: Int, rechargeType: RechargeType,liveRoomType: Int, buryType: Int, manager: FragmentManager) {
        if (isLivingAppPay) {
            chongzhiH5Pay(auid,rechargeType, buryType, liveRoomType,manager)
        } else {
           val fragment = PayBottomDialogFragment()
            fragment.setBuryType(buryType)
            fragment.setData(auid.toString(),orderNum, rechargeType.type, liveRoomType)
            fragment.show(manager)
        }
    }

    private fun chongzhiH5Pay(auid: String,rechargeType: RechargeType, buryType: Int,liveRoomType: Int, manager: FragmentManager) {
        val model = WebTransportModel()
        // Only GiftCoinLack adds the type=3 query to ROOM_PAY; every other type opens the bare
        // URL.
        if (rechargeType.type.equals(RechargeType.GiftCoinLack.type)) {
            model.url = WebUrlConfig.ROOM_PAY + "?type=3"
        }else{
            model.url=WebUrlConfig.ROOM_PAY
        }
        model.title = "充值"
        model.isRecharge=true
        model.auid=auid
        model.rechargeType = rechargeType
        model.burType=buryType
        model.liveRoomType=liveRoomType
        // RechargeService.recharge is called with the type before the web dialog is created and
        // shown.
        RechargeService.recharge(model.rechargeType.type)
        val fragment = WebDialogFragment.newInstance()
        fragment.setData(model)
        fragment.show(manager)
    }
}
