/*
 * Builds Retrofit instances and keeps them in static fields so each one is created only once.
 * There is one instance for the 100-second default timeout, one shared by every other timeout, and
 * one with the RxJava 2 adapter that reuses the default OkHttpClient. Each OkHttpClient first
 * applies the Constants.useServerSetting redirect and then a header interceptor. Instances last
 * until reset clears all five fields, which NetWorkUtils does when a stream ends early; the next
 * call then builds fresh ones.
 */
package com.lorvotro.caifa_android.config;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.lorvotro.caifa_android.utils.MySharedPreference;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {

    private static Retrofit retrofit;
    private static Retrofit retrofitTask;
    private static Retrofit retrofitCache;
    private static OkHttpClient okHttpClient;
    private static OkHttpClient okHttpClientTask;


    private RetrofitUtils() {
    }

    public static Retrofit newInstance(String baseUrl) {
        return newInstance(baseUrl, false);
    }

    /**
     * @param baseUrl  请求地址
     * @return Retrofit
     */
    public static Retrofit newInstance(String baseUrl, boolean isSecure) {
        return newInstance(baseUrl, Constants.DEFAULT_TIMEOUT, isSecure);
    }

    /**
     * @param baseUrl 请求地址
     * @param timeout 设置自定义链接超时
     * @return Retrofit
     */
    public static Retrofit newInstance(String baseUrl, int timeout) {
        return newInstance(baseUrl, timeout, false);
    }

    /**
     * @param baseUrl  请求地址
     * @param timeout  设置自定义链接超时
     * @return Retrofit
     */
    public static Retrofit newInstance(String baseUrl, int timeout, boolean isSecure) {
        return newInstance(baseUrl, timeout, null, isSecure);
    }

    /**
     * @param baseUrl   请求地址
     * @param timeout   设置自定义链接超时
     * @param headerMap 设置请求头
     * @return Retrofit
     */
    private static Retrofit newInstance(String baseUrl, int timeout, ArrayMap<String, String> headerMap, boolean isSecure) {
        // A negative timeout becomes the default, while zero and positive values pass through
        // unchanged. Example: -1 returns the default instance, and 600, 30 or 0 (which OkHttp
        // treats as no timeout) selects the task instance.
        timeout = checkTimeout(timeout);
        if (timeout == Constants.DEFAULT_TIMEOUT) {
            // The instance is built only once, so the baseUrl and headerMap of the first call stay
            // fixed; later calls get the same instance whatever baseUrl they pass, until reset.
            if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                        .client(RetrofitUtils.getBuilder(timeout, headerMap))
                        .baseUrl(getBaseUrl(baseUrl, isSecure))
                        .addConverterFactory(GsonConverterFactory.create(new Gson()))
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build();
            }
            return retrofit;
        } else {
            // All non-default timeouts share this one instance, and its client keeps the timeout
            // of whichever call built it first: after a call with 600, a call with 30 still gets
            // 600-second timeouts.
            if (retrofitTask == null) {
                retrofitTask = new Retrofit.Builder()
                        .client(RetrofitUtils.getBuilderTask(timeout, headerMap))
                        .baseUrl(getBaseUrl(baseUrl, isSecure))
                        .addConverterFactory(GsonConverterFactory.create(new Gson()))
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build();
            }
            return retrofitTask;
        }
    }

    private static OkHttpClient getBuilderTask(int timeout, ArrayMap<String, String> headerMap) {
        if (okHttpClientTask == null) {
            okHttpClientTask = setOkHttpClient(timeout, headerMap);
        }
        return okHttpClientTask;
    }

    public static OkHttpClient getBuilder(int timeout, ArrayMap<String, String> headerMap) {
        if (okHttpClient == null) {
            okHttpClient = setOkHttpClient(timeout, headerMap);
        }
        return okHttpClient;
    }

    private static OkHttpClient setOkHttpClient(int timeout, ArrayMap<String, String> headerMap) {
        // Interceptors run in the order they are added, so the server-setting rewrite sees the
        // request before the headers below are attached. The same timeout applies to connect,
        // write and read.
        return Constants.useServerSetting(new OkHttpClient.Builder())
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // 添加请求头
                    Request.Builder requestBuilder = chain.request().newBuilder();
                    // Caller headers are added first, and addHeader appends rather than replaces,
                    // so a caller entry that shares a name with one below is sent with two values.
                    if (headerMap != null) {
                        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                            requestBuilder.addHeader(entry.getKey(), entry.getValue());
                        }
                    }
                    requestBuilder.addHeader("Content-Type", "application/json");
                    requestBuilder.addHeader("Accept", "application/json");
                    // The token is read on every request, so a newly stored token takes effect
                    // without rebuilding the client; a missing token is sent as an empty
                    // Authorization value because addHeader needs a non-null value.
                    String accessToken = MySharedPreference.getToken();
                    if (accessToken == null) accessToken = "";
                    requestBuilder.addHeader("Authorization", accessToken);
                    requestBuilder.addHeader("type", "app");
                    return chain.proceed(requestBuilder.build());
                })
                .build();
    }

    /**
     * Uses the RxJava 2 adapter, so services made from this instance return RxJava 2 types, and
     * their HTTP failures carry the adapter's own HttpException class, which getHttpExceptionMsg
     * looks for. It shares the default instance's OkHttpClient, so it gets the same headers and
     * redirect.
     */
    public static Retrofit newCacheInstance(String baseUrl, boolean isSecure) {
        if (retrofitCache == null) {
            retrofitCache = new Retrofit.Builder()
                    .client(getBuilder(Constants.DEFAULT_TIMEOUT, null))
                    .baseUrl(getBaseUrl(baseUrl, isSecure))
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofitCache;
    }

    public static Retrofit newCacheInstance(String baseUrl) {
        return newCacheInstance(baseUrl, false);
    }

    /**
     * Clears every cached instance and client. Callers still holding an older Retrofit or service
     * keep using it; only later lookups get new ones.
     */
    public static void reset() {
        retrofit = null;
        retrofitTask = null;
        retrofitCache = null;
        okHttpClient = null;
        okHttpClientTask = null;
    }

    private static int checkTimeout(int timeout) {
        return timeout < 0 ? Constants.DEFAULT_TIMEOUT : timeout;
    }

    private static String getBaseUrl(String baseUrl, boolean isSecure) {
        return baseUrl;
    }


}
