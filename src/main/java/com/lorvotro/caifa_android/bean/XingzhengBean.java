package com.lorvotro.caifa_android.bean;

import java.util.List;

/**
 * Region children: name (cmc), cumulative code (cfrcode) and whether a county is a pilot county (1).
 */
public class XingzhengBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cmc;
        private String cfrcode;
        private int isPilotCounty;

        public String getCmc() {
            return cmc;
        }

        public String getCfrcode() {
            return cfrcode;
        }

        public int getIsPilotCounty() {
            return isPilotCounty;
        }
    }
}
