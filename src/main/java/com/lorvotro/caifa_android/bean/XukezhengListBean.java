/*
 * Gson fills this reply to the request for a page of the user's applications, setting the fields
 * by reflection because there are no setters. Any field the reply leaves out stays null, or 0 for
 * code.
 */
package com.lorvotro.caifa_android.bean;

import java.util.List;

/**
 * One page of the user's applications, newest first; code 401 means the session has ended.
 */
public class XukezhengListBean {
    private int code;
    /**
     * Null when the reply carries no data object, so callers check it before they read content.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The page's rows in the order the reply lists them; null if the reply has no content
         * array.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {
            private String uuid;
            private String caiFaZh;
            private String shenQingSj;
            private String shengFlowStateMc;

            public String getUuid() {
                return uuid;
            }

            public String getCaiFaZh() {
                return caiFaZh;
            }

            public String getShenQingSj() {
                return shenQingSj;
            }

            public String getShengFlowStateMc() {
                return shengFlowStateMc;
            }
        }
    }
}
