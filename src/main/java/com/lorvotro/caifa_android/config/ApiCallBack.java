package com.lorvotro.caifa_android.config;

/**
 * 请求返回数据回调接口
 */
public interface ApiCallBack<T> {

    //请求成功回调
    void onSuccessful(String data);

    //请求失败回调
    void onFailed(String message);
}
