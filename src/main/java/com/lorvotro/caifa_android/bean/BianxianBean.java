/*
 * Holds the units in data, each with the cmc name and cfrcode code pair; data stays null until
 * filled, as no setter exists.
 */
package com.lorvotro.caifa_android.bean;

import java.util.List;

/**
 * The cutting-quota units (编限单位) of a county.
 */
public class BianxianBean {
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
