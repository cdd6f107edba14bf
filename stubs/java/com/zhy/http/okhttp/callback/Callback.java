/*
 * Stand-in for com.zhy.http.okhttp (okhttputils): the callback of a request. Only a reply that
 * validateReponse accepts (by default a 2xx one) reaches parseNetworkResponse.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Progress of an upload or a download, from 0 to 1, on the main thread. */
    public void inProgress(float progress, long total, int id) {
    }

    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    /** Runs on a worker thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
