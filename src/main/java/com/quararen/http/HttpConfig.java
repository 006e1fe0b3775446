/*
 * Implementations override only what differs from these defaults, and the HTTP layer creates them
 * from their class.
 */
package com.quararen.http;

import java.util.Collections;
import java.util.Map;

/**
 * Settings of one kind of request (the app's API calls, uploads, ...), handed to the HTTP layer as
 * a class with a no-argument constructor: {@code HttpHelper.init(context, url, AppHttpConfig::class.java, debug)},
 * {@code UploadRequest(UploadHttpConfig::class.java)}.
 */
public interface HttpConfig {

    /**
     * Headers put on every request made with this config; read per request, so values may change.
     */
    default Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    /**
     * Connect, read and write timeout, in seconds.
     */
    default long getTimeoutSeconds() {
        // One value for all three timeouts, 30 seconds unless overridden.
        return 30;
    }
}
