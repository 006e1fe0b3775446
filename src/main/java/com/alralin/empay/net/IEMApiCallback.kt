/*
 * OrderApi invokes these synchronously, on the calling thread, before its call returns.
 */
package com.alralin.empay.net

/**
 * The answer of one call to the order server.
 */
interface IEMApiCallback<T> {
    fun onApiFail(errCode: Int, errMsg: String?)

    fun onApiSuccess(emOrder: T)
}
