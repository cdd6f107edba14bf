/*
 * Lazily creates one shared UserModel and uses it to send network requests through Retrofit with
 * RxJava. getGaozhiNet posts a freshly created GaozhiReq body to a path built from the uuid. The
 * call runs on a new thread, and BaseSubscriber delivers the result to the given ApiCallBack on
 * the Android main thread.
 */
package com.lorvotro.caifa_android.utils;

import com.lorvotro.caifa_android.bean.GaozhiReq;
import com.lorvotro.caifa_android.config.ApiCallBack;
import com.lorvotro.caifa_android.config.ApiService;
import com.lorvotro.caifa_android.config.BaseSubscriber;
import com.lorvotro.caifa_android.config.RequestBodyUtil;
import com.lorvotro.caifa_android.config.RetrofitUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserModel {
    private static UserModel instance;
    private UserModel() {

    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from each creating one.
     */
    public static UserModel getInstance() {
        if (null == instance) {
            synchronized (UserModel.class) {
                if (null == instance) {
                    instance = new UserModel();
                }
            }
        }
        return instance;
    }

    public void getGaozhiNet(String uuid,final ApiCallBack back)
    {
        String url="api/v1/app/gaozhishu/"+uuid;
        GaozhiReq req=new GaozhiReq();
        RetrofitUtils.newInstance("http://203.0.113.10:8001/api/")
                .create(ApiService.class)
                .doPost(RequestBodyUtil.getBody(req),url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(back));
    }

}
