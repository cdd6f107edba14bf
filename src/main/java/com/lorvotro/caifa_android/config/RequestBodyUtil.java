/*
 * Serializes any object with the shared Gson into a UTF-8 JSON body for OkHttp requests.
 */
package com.lorvotro.caifa_android.config;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 把请求对象转成JSON请求体
 */
public class RequestBodyUtil {

    public static RequestBody getBody(Object object) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Constants.GSON.toJson(object));
    }
}
