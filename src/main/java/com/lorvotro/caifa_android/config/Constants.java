package com.lorvotro.caifa_android.config;

import com.google.gson.Gson;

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




}
