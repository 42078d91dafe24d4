/*
 * Lazily creates one OkHttpClient with fixed timeouts and an interceptor that may rewrite each
 * URL. It also builds one Retrofit on that client, the first time a service is requested.
 * ApiService sends through getClient and builds GET URLs with getString, so every app request
 * passes the same rewrite. The override is read again for each request, so setting or clearing the
 * property takes effect on the next call.
 */
package com.solnevik.lilith.common.net;

import com.solnevik.lilith.AppConfig;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Owns the one OkHttp client of the app. While AppConfig names a server override, every request
 * to a *.example host goes to http://host:port of that server, path and query kept.
 */
public class HttpClient {

    private static HttpClient instance;

    private final OkHttpClient client;

    private Retrofit retrofit;

    private HttpClient() {
        // 15 s to connect and 30 s to read; the whole app inherits these values.
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // As an application interceptor the rewrite runs once per call. Only the
                        // URL changes; the method, headers and body are kept.
                        return chain.proceed(request.newBuilder().url(redirect(request.url())).build());
                    }
                })
                .build();
    }

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * A Retrofit implementation of a service interface (such as api.ApiService) on the API host,
     * sent through this client.
     */
    public synchronized <T> T create(Class<T> service) {
        if (retrofit == null) {
            // The base URL is read from ApiEndpoints only here, on the first create. Later changes
            // to the scheme or host do not reach this Retrofit.
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiEndpoints.getScheme() + ApiEndpoints.apiHost + "/")
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    private static HttpUrl redirect(HttpUrl url) {
        String server = AppConfig.getServerOverride();
        if (server == null || !url.host().endsWith(".example")) {
            return url;
        }
        // lastIndexOf splits at the final colon: host before it, port after it.
        int colon = server.lastIndexOf(':');
        return url.newBuilder()
                .scheme("http")
                .host(server.substring(0, colon))
                .port(Integer.parseInt(server.substring(colon + 1)))
                .build();
    }

    /**
     * The url with the params appended to its query, values URL-encoded; null values are left out.
     */
    public String getString(String url, Map<String, String> params) {
        StringBuilder builder = new StringBuilder(url);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                char last = builder.charAt(builder.length() - 1);
                if (builder.indexOf("?") < 0) {
                    builder.append('?');
                } else if (last != '?' && last != '&') {
                    builder.append('&');
                }
                builder.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            }
        }
        return builder.toString();
    }

    private static String encode(String value) {
        try {
            // Every JVM supports UTF-8, so this catch is not expected to run.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
