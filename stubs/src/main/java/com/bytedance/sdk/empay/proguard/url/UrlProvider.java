// Stand-in for the ByteDance pay SDK's UrlProvider (com.bytedance.sdk.empay.proguard.url): the address of
// the pay server's web pages. No such server is reachable here, so the base is empty ("").
package com.bytedance.sdk.empay.proguard.url;

public final class UrlProvider {
    private UrlProvider() {
    }

    public static String getBaseUrl() {
        return "";
    }
}
