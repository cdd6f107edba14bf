/*
 * Lists the materials in data. Each entry has a category, a guid and isRequired, which is a
 * String, so a check compares it with "1" rather than testing a boolean.
 */
package com.lorvotro.caifa_android.bean;

import java.util.List;

/**
 * The materials an application needs; isRequired is "1" or "0".
 */
public class MaterialBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String caiLiaoLeiBie;
        private String guid;
        private String isRequired;

        public String getCaiLiaoLeiBie() {
            return caiLiaoLeiBie;
        }

        public String getGuid() {
            return guid;
        }

        public String getIsRequired() {
            return isRequired;
        }
    }
}
