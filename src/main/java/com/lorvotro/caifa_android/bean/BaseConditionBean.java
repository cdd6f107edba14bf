package com.lorvotro.caifa_android.bean;

import java.util.List;

/**
 * Entries of a code dictionary (条件): category (leiBie), code (bianMa) and name (mingCheng).
 */
public class BaseConditionBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String leiBie;
        private String bianMa;
        private String mingCheng;

        public String getLeiBie() {
            return leiBie;
        }

        public String getBianMa() {
            return bianMa;
        }

        public String getMingCheng() {
            return mingCheng;
        }
    }
}
