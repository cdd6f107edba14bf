/*
 * Holds one page of permits: data.content lists the entries and data.totalPages gives the page
 * count. Every field has only a getter, so an instance is read-only once filled.
 */
package com.lorvotro.caifa_android.bean;

import java.util.List;

/**
 * One page of the user's issued logging permits (采伐许可证).
 */
public class CFXKZBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ContentBean> content;
        private int totalPages;

        public List<ContentBean> getContent() {
            return content;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public static class ContentBean {
            private String caiFaZh;
            private String qianFaSj;
            private String shenQingSj;
            /**
             * Same name as the extra that XuKeZhengActivity reads; a null or empty value there
             * shows the message view instead of loading a page.
             */
            private String xuKeZhengUrl;

            public String getCaiFaZh() {
                return caiFaZh;
            }

            public String getQianFaSj() {
                return qianFaSj;
            }

            public String getShenQingSj() {
                return shenQingSj;
            }

            public String getXuKeZhengUrl() {
                return xuKeZhengUrl;
            }
        }
    }
}
