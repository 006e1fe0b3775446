/*
 * Unwraps the two RxJava wrapper exceptions to the failure they carry and writes that failure to
 * the error log; nothing is rethrown.
 */
package com.galmeto.base.env

import com.quararen.logger.LogUtil
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer

/**
 * RxJava's global error handler: errors no subscriber takes (a request that fails after its
 * screen is gone, a subscribe without onError) are logged instead of ending the app.
 */
class HttpErrorHandler : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        // Only these two wrapper types are unwrapped, and only one level deep; a wrapper without a
        // cause is logged as itself.
        val cause = if (t is UndeliverableException || t is OnErrorNotImplementedException) {
            t.cause ?: t
        } else {
            t
        }
        LogUtil.e("rx error: " + cause)
    }
}
