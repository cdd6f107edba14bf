package com.lorvotro.caifa_android.impl;

import com.google.gson.JsonObject;
import com.lorvotro.caifa_android.config.Constants;
import com.lorvotro.caifa_android.utils.MySharedPreference;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Reads the reply into a bean with Gson whatever the HTTP status (the server's envelope tells how
 * the call went), and hands onResponse null when the request itself failed.
 */
abstract class GsonCallback<T> extends Callback<T> {
    private final Class<T> type;

    GsonCallback(Class<T> type) {
        this.type = type;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        return Constants.GSON.fromJson(response.body().string(), type);
    }

    @Override
    public boolean validateReponse(Response response, int id) {
        return true;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onResponse(null, id);
    }

    /** GETs a path under the server's base address, with the user's token. */
    static void get(String path, Map<String, String> params, GsonCallback<?> callback) {
        OkHttpUtils.get()
                .url(Constants.BASE_URL + path)
                .params(params)
                .addHeader("Authorization", MySharedPreference.getToken())
                .build()
                .execute(callback);
    }

    /** A reply bean that says the call failed, for views that only close their dialog on a reply. */
    static <T> T failure(Class<T> type) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("message", Constants.SERVICE_ERROR_MSG);
        return Constants.GSON.fromJson(reply, type);
    }
}
