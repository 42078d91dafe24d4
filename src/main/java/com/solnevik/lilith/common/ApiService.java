/*
 * Builds OkHttp requests from URL, header and parameter maps, then runs them through one shared
 * load step. That step checks the SharedPreferences cache, calls the server and stores successful
 * answers. request, post and requestWithFiles differ only in how the body or query is built;
 * requestWithCache puts an older stored answer ahead of the network result. All calls share one
 * cache file, so two requests with the same cacheKey overwrite each other's entry.
 */
package com.solnevik.lilith.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.solnevik.lilith.LLApplication;
import com.solnevik.lilith.common.net.AbsResponse;
import com.solnevik.lilith.common.net.HttpClient;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Static base of the app's request classes. Each call returns a cold Flowable that, once
 * subscribed, sends the request through HttpClient and emits the answer parsed into clazz with
 * fastjson; transport failures and answers that are no JSON reach onError.
 * With a cacheKey, the answer is stored under that key, and a stored answer younger than
 * cacheTime (milliseconds) is emitted instead of asking the server.
 */
public class ApiService {

    /**
     * SharedPreferences file that holds every cached body under its cacheKey.
     */
    private static final String CACHE_PREFS = "api_cache";
    /**
     * An entry's store time lives under cacheKey plus this suffix, e.g. "feed" and "feed_time".
     */
    private static final String CACHE_TIME_SUFFIX = "_time";

    /**
     * post: true sends params as an urlencoded form body, false appends them to the URL of a GET.
     */
    public static <T> Flowable<T> request(String url, Map<String, String> headers, Map<String, String> params,
                                          boolean post, Class<T> clazz, String cacheKey, long cacheTime) {
        // newRequest parses the URL at once, so a malformed url throws when request is called, not
        // on subscription.
        Request.Builder builder = newRequest(url, headers);
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Null values are left out of the form; a null params map sends an empty form.
                    if (entry.getValue() != null) {
                        form.add(entry.getKey(), entry.getValue());
                    }
                }
            }
            builder.post(form.build());
        } else {
            // Replaces the URL set by newRequest with one that carries the encoded query.
            builder.url(HttpClient.getInstance().getString(url, params));
        }
        return load(builder.build(), clazz, cacheKey, cacheTime);
    }

    /**
     * request as a POST form of the given key, value pairs, uncached.
     */
    protected static <T> Flowable<T> post(String url, Class<T> clazz, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        // keyValues is read in pairs, key then value, so it needs an even count. A repeated key
        // keeps its last value.
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return request(url, null, params, true, clazz, null, 0L);
    }

    /**
     * Like request, but a stored answer older than cacheTime is still emitted first, followed by
     * the server's answer.
     */
    public static <T> Flowable<T> requestWithCache(String url, Map<String, String> headers, Map<String, String> params,
                                                   boolean post, final Class<T> clazz, final String cacheKey, final long cacheTime) {
        Maybe<T> stale = Maybe.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                // A null return makes the Maybe complete empty. Example with cacheTime 60000: an
                // entry stored 30 s ago is fresh, so nothing is emitted here and load returns it.
                // An entry stored 5 min ago is emitted here, and the server's answer follows.
                return isFresh(cacheKey, cacheTime) ? null : readCache(cacheKey, clazz);
            }
        });
        // concatWith subscribes to the network request only after the stale part completes, so a
        // cached value always comes first.
        return stale.toFlowable().concatWith(request(url, headers, params, post, clazz, cacheKey, cacheTime));
    }

    /**
     * Sends multipart/form-data: each param as a field and each file as a part named "file".
     */
    public static <T> Flowable<T> requestWithFiles(String url, Map<String, String> headers, Map<String, String> params,
                                                   boolean post, Class<T> clazz, String cacheKey, long cacheTime, File[] files) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        if (files != null) {
            for (File file : files) {
                // Every file shares the part name "file" and the octet-stream type; each part's
                // filename is the file's own name.
                body.addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        return load(newRequest(url, headers).post(body.build()).build(), clazz, cacheKey, cacheTime);
    }

    private static Request.Builder newRequest(String url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    private static <T> Flowable<T> load(final Request request, final Class<T> clazz, final String cacheKey, final long cacheTime) {
        // Nothing runs until subscription, and no scheduler is applied here, so the blocking call
        // runs on the subscribing thread.
        return Flowable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                // A fresh time stamp with no stored body falls through to the network.
                if (isFresh(cacheKey, cacheTime)) {
                    T cached = readCache(cacheKey, clazz);
                    if (cached != null) {
                        return cached;
                    }
                }
                String body;
                try (Response response = HttpClient.getInstance().getClient().newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + request.url());
                    }
                    body = response.body().string();
                }
                // An empty body parses to null and is turned into an IOException below; text that
                // is not JSON throws from fastjson and reaches onError.
                T result = JSON.parseObject(body, clazz);
                if (result == null) {
                    throw new IOException("empty answer from " + request.url());
                }
                // Only successful envelopes are stored, or any result that is not an AbsResponse.
                // An error answer therefore never replaces a good cached one.
                if (cacheKey != null && (!(result instanceof AbsResponse) || ((AbsResponse) result).isSuccess())) {
                    cache().edit().putString(cacheKey, body)
                            .putLong(cacheKey + CACHE_TIME_SUFFIX, System.currentTimeMillis()).apply();
                }
                return result;
            }
        });
    }

    private static SharedPreferences cache() {
        return LLApplication.getInstance().getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE);
    }

    private static boolean isFresh(String cacheKey, long cacheTime) {
        return cacheKey != null
                && System.currentTimeMillis() - cache().getLong(cacheKey + CACHE_TIME_SUFFIX, 0L) < cacheTime;
    }

    private static <T> T readCache(String cacheKey, Class<T> clazz) {
        String body = cacheKey == null ? null : cache().getString(cacheKey, null);
        return body == null ? null : JSON.parseObject(body, clazz);
    }
}
