/*
 * Stand-in for com.zhy.http.okhttp (okhttputils): a request of another method (PUT, DELETE, a
 * multipart POST) with the body it is given.
 */
package com.zhy.http.okhttp.builder;

import okhttp3.Request;
import okhttp3.RequestBody;

public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {
    private final String method;
    private RequestBody requestBody;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    public OtherRequestBuilder requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    @Override
    protected Request buildRequest() {
        RequestBody body = requestBody;
        if (body == null && !"DELETE".equals(method)) {
            body = RequestBody.create(null, new byte[0]);
        }
        return builder.url(url).method(method, body).build();
    }
}
