package com.lorvotro.caifa_android.impl;

import com.lorvotro.caifa_android.bean.CFXKZBean;
import com.lorvotro.caifa_android.bean.ProvinceResponse;
import com.lorvotro.caifa_android.bean.XukezhengBean;
import com.lorvotro.caifa_android.bean.XukezhengListBean;
import com.lorvotro.caifa_android.config.Constants;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Applications and permits of the signed-in user: the pages of "我的办件" and of the issued
 * permits, and one application's detail. After destroy() nothing is reported.
 */
public class XukezhengImpl {
    private IXukezheng view;

    public XukezhengImpl(IXukezheng view) {
        this.view = view;
    }

    /** A page (from 1) of the user's applications, newest first. */
    public void getDataList(int pageSize, int pageNum) {
        GsonCallback.get("api/v1/app/caifazheng", page(pageSize, pageNum), new GsonCallback<XukezhengListBean>(XukezhengListBean.class) {
            @Override
            public void onResponse(XukezhengListBean bean, int id) {
                if (report(bean)) {
                    view.setListData(bean);
                }
            }
        });
    }

    /** A page (from 1) of the user's issued permits. */
    public void getCaifaXukezheng(int pageSize, int pageNum) {
        GsonCallback.get("api/v1/app/xukezheng", page(pageSize, pageNum), new GsonCallback<CFXKZBean>(CFXKZBean.class) {
            @Override
            public void onResponse(CFXKZBean bean, int id) {
                if (report(bean)) {
                    view.setCFXKZData(bean);
                }
            }
        });
    }

    /** One application by its uuid. */
    public void getData(String guid) {
        GsonCallback.get("api/v1/app/caifazheng/" + guid, null, new GsonCallback<XukezhengBean>(XukezhengBean.class) {
            @Override
            public void onResponse(XukezhengBean bean, int id) {
                if (report(bean)) {
                    view.setData(bean);
                }
            }
        });
    }

    public void destroy() {
        view = null;
    }

    private static Map<String, String> page(int pageSize, int pageNum) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    /** Ends the spinner and tells a failed request; false once the view is gone. */
    private boolean report(Object bean) {
        if (view == null) {
            return false;
        }
        view.dismissLoading();
        if (bean == null) {
            view.showMessage(Constants.SERVICE_ERROR_MSG);
        }
        return true;
    }

    /** Reads a province's texts (the province, promise and notice routes) into a ProvinceResponse. */
    public static abstract class provinceInfoCallback extends Callback<ProvinceResponse> {
        @Override
        public ProvinceResponse parseNetworkResponse(Response response, int id) throws Exception {
            return Constants.GSON.fromJson(response.body().string(), ProvinceResponse.class);
        }

        @Override
        public boolean validateReponse(Response response, int id) {
            return true;
        }
    }
}
