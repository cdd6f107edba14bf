package com.lorvotro.caifa_android.config;

import com.google.gson.Gson;

import org.osmdroid.config.IConfigurationProvider;

import java.net.InetSocketAddress;
import java.net.Proxy;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class Constants {



    //请求超时时间(秒)
    public final static int DEFAULT_TIMEOUT = 100;

    /**
     * Any timeout other than DEFAULT_TIMEOUT is served by the separate task client in
     * RetrofitUtils. 600 seconds is ten minutes.
     */
    public final static int DEFAULT_TIMEOUT_TASK = 600;  // 10分钟

    public static final String NO_NET_CONNECT = "网络断开,请连接网络!";
    public static final String SERVICE_ERROR_MSG = "服务器异常，稍后重试";
    public static final String NOT_FOUND_EXCEPTION = "文件找不到!";

    public static final Gson GSON = new Gson();

    //服务器地址
    public static final String BASE_URL = "http://203.0.113.10:8001/caifa-linnong-api-zs/";

    /**
     * The caifa.server setting (a JVM system property such as http://127.0.0.1:8001): when it is
     * set, every request of the client goes to its scheme, host and port, path and query kept.
     */
    public static OkHttpClient.Builder useServerSetting(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> {
            String server = System.getProperty("caifa.server");
            Request request = chain.request();
            if (server == null || server.isEmpty()) {
                return chain.proceed(request);
            }
            HttpUrl to = HttpUrl.get(server);
            HttpUrl url = request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        });
    }

    /**
     * The same setting for osmdroid's tile downloads: its HTTP proxy is the setting's host and port.
     */
    public static void useServerSetting(IConfigurationProvider osmdroid) {
        String server = System.getProperty("caifa.server");
        if (server != null && !server.isEmpty()) {
            HttpUrl to = HttpUrl.get(server);
            osmdroid.setHttpProxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(to.host(), to.port())));
        }
    }




}
