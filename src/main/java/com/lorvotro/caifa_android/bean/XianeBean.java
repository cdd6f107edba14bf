package com.lorvotro.caifa_android.bean;

/**
 * Province quota data; ProvinceBean holds a province's name, small-volume limit in mu (xiaoeMu),
 * its notice (gaozhishu) and promise (chengnuoshu) as HTML.
 */
public class XianeBean {

    public static class DataBean {

        public static class ProvinceBean {
            private String name;
            private double xiaoeMu;
            private String gaozhishu;
            private String chengnuoshu;

            public String getName() {
                return name;
            }

            public double getXiaoeMu() {
                return xiaoeMu;
            }

            public String getGaozhishu() {
                return gaozhishu;
            }

            public String getChengnuoshu() {
                return chengnuoshu;
            }
        }
    }
}
