package com.lorvotro.caifa_android.impl;

import com.lorvotro.caifa_android.bean.BianxianBean;
import com.lorvotro.caifa_android.bean.GuikouBean;
import com.lorvotro.caifa_android.bean.XingzhengBean;
import com.lorvotro.caifa_android.config.Constants;

/**
 * Regions (province, city, county, township by cumulative code) and the units under a county.
 */
public class XingzhengImpl {
    private final IXingzheng view;

    public XingzhengImpl(IXingzheng view) {
        this.view = view;
    }

    /** The children of a region; "0" gives the provinces. */
    public void getXingzhengData(String parentCode) {
        GsonCallback.get("api/v1/app/xingzheng/" + parentCode, null, new GsonCallback<XingzhengBean>(XingzhengBean.class) {
            @Override
            public void onResponse(XingzhengBean bean, int id) {
                report(bean);
                view.getXZCode(bean);
            }
        });
    }

    /** The cutting-quota units (编限单位) of a county. */
    public void getBianxianData(String xianCode) {
        GsonCallback.get("api/v1/app/bianxian/" + xianCode, null, new GsonCallback<BianxianBean>(BianxianBean.class) {
            @Override
            public void onResponse(BianxianBean bean, int id) {
                report(bean);
                view.getBianxianData(bean);
            }
        });
    }

    /** The responsible offices (归口单位) of a cutting-quota unit. */
    public void getGuikouData(String bianxianCode) {
        GsonCallback.get("api/v1/app/guikou/" + bianxianCode, null, new GsonCallback<GuikouBean>(GuikouBean.class) {
            @Override
            public void onResponse(GuikouBean bean, int id) {
                report(bean);
                view.getGuikouData(bean);
            }
        });
    }

    private void report(Object bean) {
        view.dissDialog();
        if (bean == null) {
            view.showMess(Constants.SERVICE_ERROR_MSG);
        }
    }
}
