/*
 * Same shape as BianxianBean: data lists entries with a cmc name and a cfrcode code, and stays
 * null until filled, as no setter exists.
 */
package com.lorvotro.caifa_android.bean;

import java.util.List;

/**
 * The responsible offices (归口单位) of a cutting-quota unit.
 */
public class GuikouBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cmc;
        private String cfrcode;

        public String getCmc() {
            return cmc;
        }

        public String getCfrcode() {
            return cfrcode;
        }
    }
}
