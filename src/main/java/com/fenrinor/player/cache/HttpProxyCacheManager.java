/*
 * Process-wide holder for one video cache proxy server. The server is created on first use and
 * then reused for both playback URLs and preloading.
 */
package com.fenrinor.player.cache;

import android.content.Context;
import android.text.TextUtils;

import com.danikula.videocache.HttpProxyCacheServer;

public class HttpProxyCacheManager {
    private HttpProxyCacheServer proxy = null;

    /**
     * The nested class defers creating the single manager until getHttpProxyCacheManager first
     * runs.
     */
    public static class Holder {
        private static HttpProxyCacheManager instance = new HttpProxyCacheManager();
    }
    private  HttpProxyCacheManager(){}
    public static  HttpProxyCacheManager getHttpProxyCacheManager(){
        return Holder.instance;
    }

    /**
     * Only the first caller's Context builds the server; Contexts passed later are ignored.
     */
    public HttpProxyCacheServer getProxy(final Context context){
        if(proxy == null){
            proxy = newProxy(context);
        }
        return proxy;
    }

    public void preLoad(final Context context, final String url, final int length) {
        // Empty URLs and ones not starting with "http" are skipped; "https" also passes this
        // check.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            // 预加载URL对应的视频, 加载length大小的数据
            HttpProxyCacheServer proxy = getProxy(context);
            proxy.preLoad(url, length);
        }
    }


    /**
     * Read only when the server is first created, so it must be set before the first getProxy or
     * preLoad call to have any effect.
     */
    public HttpProxyCacheServer.Builder builder = null;
    private HttpProxyCacheServer newProxy(final Context context) {
        if(builder != null){
            return builder.build();
        }
        // The default cache limit is 1024*1024*1024 = 1073741824 bytes.
        return new HttpProxyCacheServer.Builder(context)
                .maxCacheSize(1024 * 1024 * 1024)       // 1 Gb for cache
                .build();
    }

}
