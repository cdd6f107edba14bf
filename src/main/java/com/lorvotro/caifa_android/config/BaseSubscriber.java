/*
 * Adapts an RxJava 1 subscription to ApiCallBack. Each emitted value is turned back into a JSON
 * string with Gson and passed to onSuccessful, while a null value or any error goes to onFailed,
 * and completion unsubscribes. When no callback is set, values and errors are dropped.
 */
package com.lorvotro.caifa_android.config;

import android.text.TextUtils;

import com.google.gson.Gson;

import rx.Subscriber;

/**
 * 调用Retrofit之后数据观察者
 */
public class BaseSubscriber extends Subscriber {
    private ApiCallBack callBack;
    private String url;

    public BaseSubscriber(ApiCallBack callBack) {
        this.callBack = callBack;
    }

    public BaseSubscriber(ApiCallBack callBack, String url) {
        this.callBack = callBack;
        this.url = url;
    }

    public BaseSubscriber() {
    }

    public void setCallBack(ApiCallBack callBack) {
        this.callBack = callBack;
    }


    @Override
    public void onCompleted() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (null != callBack) {
            String httpExceptionMsg = NetWorkUtils.getHttpExceptionMsg(e);
            // getHttpExceptionMsg returns an empty string for a throwable with no message; null is
            // mapped to empty too, so onFailed never receives null.
            httpExceptionMsg = TextUtils.isEmpty(httpExceptionMsg) ? "" : httpExceptionMsg;
            callBack.onFailed(httpExceptionMsg);
        }
    }

    @Override
    public void onNext(Object o) {
        if (callBack == null) {
            return;
        }
        if (o != null) {
            String json = new Gson().toJson(o);
            callBack.onSuccessful(json);
        } else {
            // 服务器异常
            callBack.onFailed(Constants.SERVICE_ERROR_MSG);
        }
    }

}
