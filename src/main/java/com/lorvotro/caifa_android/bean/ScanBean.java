/*
 * Carries the reply to a scanned code: success and message give the outcome and data the permit's
 * printed fields. Every field of DataBean is a String, including figures such as caiFaMj, caiFaXj,
 * caiFaZs and xuJiQd. Those values display as text as they are but need parsing before any
 * comparison or arithmetic. Only getters exist, so the reply is read-only once filled.
 */
package com.lorvotro.caifa_android.bean;

/**
 * Reply of the QR-code route: the permit's printed fields.
 */
public class ScanBean {
    private boolean success;
    private String message;
    /**
     * Stays null unless filled, so callers must check it before any getData().get call, above all
     * when success is false.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Many names repeat fields of XukezhengBean.DataBean, but the types differ: caiFaMj, caiFaXj
     * and xuJiQd are doubles there and Strings here, so moving a value between them needs a
     * conversion. caiFaCc, caiZi, daYinXh, erWeiMaBeiZhu, gengXingMjdw, lingZhengRen, qianFaSj,
     * yuLiu1 and zuoYeHao have no field of the same name there.
     */
    public static class DataBean {
        private String caiFaCc;
        private String caiFaFsmc;
        private String caiFaLxmc;
        private String caiFaMj;
        private String caiFaQxq;
        private String caiFaQxz;
        private String caiFaXj;
        private String caiFaZs;
        private String caiZi;
        private String daYinXh;
        private String erWeiMaBeiZhu;
        private String gengXingMjdw;
        private String gengXingQx;
        private String gengXingZs;
        private String gongZuoQu;
        /**
         * The eight gps fields form four pairs whose names differ only in the final x or y; all
         * are Strings, so each coordinate must be parsed before use.
         */
        private String gpsDbx;
        private String gpsDby;
        private String gpsDnx;
        private String gpsDny;
        private String gpsXbx;
        private String gpsXby;
        private String gpsXnx;
        private String gpsXny;
        /**
         * isXiane is a String flag, as in XukezhengBean, and is tested with a string comparison.
         */
        private String isXiane;
        private String linBan;
        private String linChang;
        private String linQuanMc;
        private String linQuanZh;
        private String linZhongMc;
        private String lingZhengRen;
        private String qiYuanMc;
        /**
         * qianFaSj is text, like the qianFaSj of CFXKZBean's entries; nothing in this class parses
         * it as a date.
         */
        private String qianFaSj;
        private String sbjBei;
        private String sbjDong;
        private String sbjNan;
        private String sbjXi;
        private String shenQinRen;
        private String shuZhongMc;
        private String xiaoBan;
        private String xuJiQd;
        private String yuLiu1;
        private String zuoYeHao;

        public String getCaiFaCc() {
            return caiFaCc;
        }

        public String getCaiFaFsmc() {
            return caiFaFsmc;
        }

        public String getCaiFaLxmc() {
            return caiFaLxmc;
        }

        public String getCaiFaMj() {
            return caiFaMj;
        }

        public String getCaiFaQxq() {
            return caiFaQxq;
        }

        public String getCaiFaQxz() {
            return caiFaQxz;
        }

        public String getCaiFaXj() {
            return caiFaXj;
        }

        public String getCaiFaZs() {
            return caiFaZs;
        }

        public String getCaiZi() {
            return caiZi;
        }

        public String getDaYinXh() {
            return daYinXh;
        }

        public String getErWeiMaBeiZhu() {
            return erWeiMaBeiZhu;
        }

        public String getGengXingMjdw() {
            return gengXingMjdw;
        }

        public String getGengXingQx() {
            return gengXingQx;
        }

        public String getGengXingZs() {
            return gengXingZs;
        }

        public String getGongZuoQu() {
            return gongZuoQu;
        }

        public String getGpsDbx() {
            return gpsDbx;
        }

        public String getGpsDby() {
            return gpsDby;
        }

        public String getGpsDnx() {
            return gpsDnx;
        }

        public String getGpsDny() {
            return gpsDny;
        }

        public String getGpsXbx() {
            return gpsXbx;
        }

        public String getGpsXby() {
            return gpsXby;
        }

        public String getGpsXnx() {
            return gpsXnx;
        }

        public String getGpsXny() {
            return gpsXny;
        }

        public String getIsXiane() {
            return isXiane;
        }

        public String getLinBan() {
            return linBan;
        }

        public String getLinChang() {
            return linChang;
        }

        public String getLinQuanMc() {
            return linQuanMc;
        }

        public String getLinQuanZh() {
            return linQuanZh;
        }

        public String getLinZhongMc() {
            return linZhongMc;
        }

        public String getLingZhengRen() {
            return lingZhengRen;
        }

        public String getQiYuanMc() {
            return qiYuanMc;
        }

        public String getQianFaSj() {
            return qianFaSj;
        }

        public String getSbjBei() {
            return sbjBei;
        }

        public String getSbjDong() {
            return sbjDong;
        }

        public String getSbjNan() {
            return sbjNan;
        }

        public String getSbjXi() {
            return sbjXi;
        }

        public String getShenQinRen() {
            return shenQinRen;
        }

        public String getShuZhongMc() {
            return shuZhongMc;
        }

        public String getXiaoBan() {
            return xiaoBan;
        }

        public String getXuJiQd() {
            return xuJiQd;
        }

        public String getYuLiu1() {
            return yuLiu1;
        }

        public String getZuoYeHao() {
            return zuoYeHao;
        }
    }
}
