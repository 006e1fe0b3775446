/*
 * Builds one shared OkHttp client and Retrofit instance from init's base URL and config, and hands
 * them out through synchronized getters that throw until init has run. Every client made here
 * passes each request through the same chain: BackendInterceptor first, which may move a
 * backend-host request to localBackend, then the config's headers, then body logging in debug
 * builds. Extra clients from newClient(Class) are derived from the main client so they share its
 * connection pool, which only holds once init has set that client.
 */
package com.quararen.http;

import android.content.Context;
import android.text.TextUtils;

import com.quararen.renovace2.thread.RenovaceCallAdapterFactory;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The HTTP layer: one OkHttp client and one Retrofit instance over the base URL given to
 * {@link #init}. Service interfaces are made with {@link #create(Class)}; String results are
 * returned as they come, other types are parsed with Gson, and {@code @RenovaceThread} sets the
 * thread results arrive on.
 */
public final class HttpHelper {

    /**
     * The one setting that sends the code's backend hosts to this machine: an address such as
     * "http://127.0.0.1:8080". While it is set, every request to a backend host (the base URL's
     * host and the absolute API hosts the services name) goes to this scheme, host and port,
     * keeping its path and query; the URLs in the code stay as written. Null or empty: requests go
     * where their URL says. Starts from the system property "quararen.backend".
     */
    public static volatile String localBackend = System.getProperty("quararen.backend");

    /** Hosts of the code's backends; the base URL's host is added by init. */
    private static final Set<String> BACKEND_HOSTS = new CopyOnWriteArraySet<>(Arrays.asList(
            "hd215.api.yesapi.cn", "api.yesapi.cn", "203.0.113.1", "audit-api.example",
            "aip.baidubce.com", "api.weixin.qq.com", "console.tim.qq.com"));

    /**
     * Always ends in "/", the form Retrofit needs for a base URL; set by init and used by
     * resolveUrl.
     */
    private static String baseUrl;
    private static boolean debug;
    private static HttpConfig config;
    private static OkHttpClient client;
    private static Retrofit retrofit;

    private HttpHelper() {
    }

    /**
     * Can be called again: it replaces the config, client and Retrofit, and the new client is
     * derived from the old one, so open connections carry over.
     */
    public static synchronized void init(Context context, String baseUrl, Class<? extends HttpConfig> configClass, boolean debug) {
        HttpHelper.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        HttpHelper.debug = debug;
        HttpHelper.config = newConfig(configClass);
        // An unparseable base URL adds no host here; otherwise the base host joins BACKEND_HOSTS
        // so localBackend also applies to service calls.
        HttpUrl url = HttpUrl.parse(HttpHelper.baseUrl);
        if (url != null) {
            BACKEND_HOSTS.add(url.host());
        }
        // Must run before the Retrofit builder, which takes this client, and after debug is set,
        // since newClient reads that flag.
        client = newClient(config);
        // Scalars is registered before Gson because Retrofit uses the first converter that accepts
        // a type: a String result stays raw text, and anything else goes to Gson.
        retrofit = new Retrofit.Builder()
                .baseUrl(HttpHelper.baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RenovaceCallAdapterFactory.create())
                .build();
    }

    public static <S> S create(Class<S> service) {
        return getRetrofit().create(service);
    }

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            throw new IllegalStateException("HttpHelper.init has not been called");
        }
        return retrofit;
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            throw new IllegalStateException("HttpHelper.init has not been called");
        }
        return client;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * An absolute url as it is; a relative one resolved against the base URL.
     */
    public static String resolveUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        HttpUrl resolved = HttpUrl.get(baseUrl).resolve(url);
        // resolve gives null when the text cannot form a valid URL against the base; that case
        // throws instead of returning null.
        if (resolved == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        return resolved.toString();
    }

    /**
     * A client for requests made with another config (uploads, ...); it shares the main client's
     * connections and also goes through the backend setting.
     */
    public static OkHttpClient newClient(Class<? extends HttpConfig> configClass) {
        return newClient(newConfig(configClass));
    }

    private static OkHttpClient newClient(final HttpConfig config) {
        // Before init there is no main client, so the builder starts empty with its own pool;
        // afterwards newBuilder copies the main client's pool, dispatcher and interceptors.
        OkHttpClient.Builder builder = client == null ? new OkHttpClient.Builder() : client.newBuilder();
        // Cleared because the copied builder already holds the main client's interceptors; without
        // this the backend, header and logging steps would each run twice.
        builder.interceptors().clear();
        // One timeout, in seconds, for connect, read and write. Interceptors run in the order
        // added, so the header step and the log see the already redirected URL.
        builder.connectTimeout(config.getTimeoutSeconds(), TimeUnit.SECONDS)
                .readTimeout(config.getTimeoutSeconds(), TimeUnit.SECONDS)
                .writeTimeout(config.getTimeoutSeconds(), TimeUnit.SECONDS)
                .addInterceptor(new BackendInterceptor())
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    // The config's headers are read on every request; header() replaces a value of
                    // the same name set by the caller, while a null value is skipped and leaves
                    // the caller's value.
                    for (Map.Entry<String, String> header : config.getHeaders().entrySet()) {
                        if (header.getValue() != null) {
                            request.header(header.getKey(), header.getValue());
                        }
                    }
                    return chain.proceed(request.build());
                });
        if (debug) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
        return builder.build();
    }

    /**
     * Null gives an anonymous HttpConfig that overrides nothing, so HttpConfig's own defaults
     * apply.
     */
    private static HttpConfig newConfig(Class<? extends HttpConfig> configClass) {
        if (configClass == null) {
            return new HttpConfig() {
            };
        }
        try {
            // Needs an accessible no-argument constructor; any failure, including one thrown by
            // that constructor, becomes an IllegalArgumentException naming the class.
            return configClass.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create " + configClass, e);
        }
    }

    /**
     * Applies {@link #localBackend} to requests for the backend hosts.
     */
    static final class BackendInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
            Request request = chain.request();
            // Read once, so a change to the volatile field during a request cannot mix the old and
            // new setting.
            String local = localBackend;
            if (!TextUtils.isEmpty(local) && BACKEND_HOSTS.contains(request.url().host())) {
                HttpUrl target = HttpUrl.get(local);
                HttpUrl url = request.url().newBuilder()
                        .scheme(target.scheme())
                        .host(target.host())
                        .port(target.port())
                        .build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    }
}
