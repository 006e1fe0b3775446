/*
 * Reuses the API headers through a new AppHttpConfig on every call, so each upload sends the
 * current login.
 */
package com.galmeto.base.config

import com.quararen.http.HttpConfig

/**
 * Settings of file uploads: the API's headers, with a longer timeout for large files.
 */
class UploadHttpConfig : HttpConfig {

    override fun getHeaders(): Map<String, String> = AppHttpConfig().headers

    override fun getTimeoutSeconds(): Long = 120
}
