/*
 * CheckOrderTask reports to this, and EMPayCallbackWrapper both implements it and forwards to one.
 */
package com.alralin.empay.callback

import com.alralin.empay.model.EMOrder

/**
 * The outcome of one payment.
 */
interface IEMPayCallback {
    fun onPaySuccess(order: EMOrder)

    fun onPayError(errCode: Int, errMsg: String?, order: EMOrder?)
}
