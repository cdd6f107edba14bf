package com.lorvotro.caifa_android.bean;

/**
 * Reply of the province routes: the province's texts and small-volume limit.
 */
public class ProvinceResponse {
    private XianeBean.DataBean.ProvinceBean data;

    public XianeBean.DataBean.ProvinceBean getData() {
        return data;
    }
}
