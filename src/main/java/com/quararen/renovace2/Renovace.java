/*
 * post() gives a fresh PostRequest that collects a url and form parameters in insertion order.
 * request runs execute on the io scheduler: it builds the form body, resolves the url through
 * HttpHelper, sends it on the shared client and parses the body into the callback's type. Success
 * and failure both come back on the main thread, and HttpHelper.init must run first, or
 * getClient's exception reaches onError with -1.
 */
package com.quararen.renovace2;

import com.google.gson.Gson;
import com.quararen.http.HttpHelper;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Requests built by hand instead of through a service interface:
 * {@code Renovace.post().url("/path").addParam(k, v).request(callback)}. A relative url is
 * resolved against the HTTP layer's base URL; the body is parsed with Gson into the callback's
 * type and the callback runs on the main thread.
 */
public class Renovace {

    private Renovace() {
    }

    public static PostRequest post() {
        return new PostRequest();
    }

    public static class PostRequest {

        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();

        PostRequest() {
        }

        public PostRequest url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Numbers and other values are sent as their string form; a null value is left out.
         */
        public PostRequest addParam(String key, Object value) {
            // A null is stored and dropped when the body is built; a repeated key replaces the
            // earlier value in its first position. Example: addParam("page", 2) sends page=2.
            params.put(key, value == null ? null : String.valueOf(value));
            return this;
        }

        public <T> void request(final ResultCallback<T> callback) {
            Observable.fromCallable(() -> this.<T>execute(callback))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback::onSuccess, error -> {
                        // The code is the RenovaceException's, else -1: HTTP 500 gives 500, while
                        // an IOException with no network or a JSON syntax error gives -1.
                        int code = error instanceof RenovaceException ? ((RenovaceException) error).getCode() : -1;
                        callback.onError(code, error);
                    });
        }

        private <T> T execute(ResultCallback<T> callback) throws Exception {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.add(entry.getKey(), entry.getValue());
                }
            }
            Request request = new Request.Builder()
                    .url(HttpHelper.resolveUrl(url))
                    .post(body.build())
                    .build();
            // try-with-resources closes the response, and with it the body, on every path.
            try (Response response = HttpHelper.getClient().newCall(request).execute()) {
                ResponseBody responseBody = response.body();
                // Any non-2xx status, or a response without a body, fails with the HTTP status and
                // message.
                if (!response.isSuccessful() || responseBody == null) {
                    throw new RenovaceException(response.code(), response.message());
                }
                // The type comes from the callback's subclass; empty body text makes Gson return
                // null, which fails below with -1.
                T result = new Gson().fromJson(responseBody.string(), callback.getResultType());
                if (result == null) {
                    throw new RenovaceException(-1, "empty response");
                }
                return result;
            }
        }
    }
}
