/*
 * Holds an order's trade number, payment data and status. isRight needs both strings to be
 * non-empty, and isPaySuccess needs status 3.
 */
package com.alralin.empay.model

class EMOrder {
    var tradeNo: String? = null
    var payData: String? = null
    var status: Int = ORDER_STATUS_WAIT_PAY

    companion object {
        const val ORDER_STATUS_WAIT_PAY = 1
        const val ORDER_STATUS_PAY_SUCCESS = 3
    }

    val isPaySuccess: Boolean
        get() = status == ORDER_STATUS_PAY_SUCCESS

    val isRight: Boolean
        get() = !tradeNo.isNullOrEmpty() && !payData.isNullOrEmpty()

}
