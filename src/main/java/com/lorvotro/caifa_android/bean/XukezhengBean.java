/*
 * Mirrors one application record. DataBean holds the form values as a mix of Strings, doubles and
 * one int, plus the list of tree-species rows (ShuZhongBean) and the list of attachments
 * (FuJianInfoBean). FuJianInfoBean is nested directly in XukezhengBean, not in DataBean, although
 * only DataBean uses it. Every class has only getters, so an instance is read-only once filled.
 * Missing numbers read as 0 and missing Strings and lists as null.
 */
package com.lorvotro.caifa_android.bean;

import java.util.List;

/**
 * One application as the server keeps it, with its tree species and attachments.
 */
public class XukezhengBean {
    /**
     * Stays null unless filled, so it must be checked before any getter of the record is reached
     * through it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Many items come as a code and name pair stored side by side, ending in Dm or dm and in
         * Mc or mc. Examples are bianXianDwdm with bianXianDwmc, linQuanDm with linQuanMc and
         * shuZhongZdm with shuZhongZmc. The two halves are separate fields, so a caller picks the
         * one it needs.
         */
        private String address;
        private String applyCardnumber;
        private String applyCardtype;
        private String banShi;
        private String bianXianDwdm;
        private String bianXianDwmc;
        private String caiFaFsdm;
        private String caiFaFsmc;
        private String caiFaLxdm;
        /**
         * caiFaLxdm1 and caiFaLxmc1 form a second code and name pair beside caiFaLxdm and
         * caiFaLxmc.
         */
        private String caiFaLxdm1;
        private String caiFaLxmc;
        private String caiFaLxmc1;
        /**
         * caiFaMj and caiFaXj are doubles, so a missing value reads as 0.0, not null, and zero
         * can't be told apart from absent. ScanBean holds the same two names as Strings.
         */
        private double caiFaMj;
        private String caiFaPurpose;
        private String caiFaQxq;
        private String caiFaQxz;
        private double caiFaXj;
        /**
         * A String here, while ShuZhongBean's caiFaZs is an int, so comparing this value with a
         * species row needs a conversion.
         */
        private String caiFaZs;
        private String gengXingFsdm;
        private String gengXingFsmc;
        /**
         * The gengXing group (Mj, Qx, Sz, Zs) is all String, unlike the double caiFaMj, so its
         * values need parsing before any comparison.
         */
        private String gengXingMj;
        private String gengXingQx;
        private String gengXingSz;
        private String gengXingZs;
        private String gongZuoQu;
        /**
         * The eight gps fields form four pairs whose names differ only in the final x or y, all
         * Strings, with the same names as in ScanBean.
         */
        private String gpsDbx;
        private String gpsDby;
        private String gpsDnx;
        private String gpsDny;
        private String gpsXbx;
        private String gpsXby;
        private String gpsXnx;
        private String gpsXny;
        private String guiKouDwdm;
        private String guiKouDwmc;
        /**
         * isXiane is a String while isXiaoe is an int, so tests on the two use a string comparison
         * and an int comparison respectively.
         */
        private String isXiane;
        private int isXiaoe;
        private String linBan;
        private String linChang;
        private String linLing;
        private String linQuanDm;
        private String linQuanMc;
        private String linQuanZh;
        private String linZhengYi;
        private String linZhongDm;
        private String linZhongMc;
        private String muZhu;
        private String pingjunXj;
        private String piWenWh;
        private String piWenWjm;
        private String qiTaCfdm;
        private String qiTaCfmc;
        private String qiYuanDm;
        private String qiYuanMc;
        private String sbjBei;
        private String sbjDong;
        private String sbjNan;
        private String sbjXi;
        private String senLinLbDm;
        private String senLinLbmc;
        private String shengFlowStateMc;
        private String shenQinRen;
        private String shuLingDm;
        private String shuLingMc;
        private String shuZhongDm;
        private String shuZhongMc;
        private String shuZhongZdm;
        private String shuZhongZmc;
        private String telphone;
        private String uuid;
        private String xiaoBan;
        /**
         * xiaoBanXj is a double while the near-identical xiBanXj is a String. The names differ by
         * one letter, so the getter has to be picked with care.
         */
        private double xiaoBanXj;
        private String xiaoDiMing;
        private String xiBanXj;
        /**
         * xuJiQd, yuBiDu and zhuShuQd are doubles that default to 0.0 when absent, whereas
         * pingjunXj stays a String.
         */
        private double xuJiQd;
        private String youjiType;
        private double yuBiDu;
        private double zhuShuQd;
        private String zongDihao;
        /**
         * Both lists stay null, not empty, unless filled, so a loop over getShuZhong or
         * getFuJianInfo needs a null check first.
         */
        private List<ShuZhongBean> shuZhong;
        private List<FuJianInfoBean> fuJianInfo;

        public String getAddress() {
            return address;
        }

        public String getApplyCardnumber() {
            return applyCardnumber;
        }

        public String getApplyCardtype() {
            return applyCardtype;
        }

        public String getBanShi() {
            return banShi;
        }

        public String getBianXianDwdm() {
            return bianXianDwdm;
        }

        public String getBianXianDwmc() {
            return bianXianDwmc;
        }

        public String getCaiFaFsdm() {
            return caiFaFsdm;
        }

        public String getCaiFaFsmc() {
            return caiFaFsmc;
        }

        public String getCaiFaLxdm() {
            return caiFaLxdm;
        }

        public String getCaiFaLxdm1() {
            return caiFaLxdm1;
        }

        public String getCaiFaLxmc() {
            return caiFaLxmc;
        }

        public String getCaiFaLxmc1() {
            return caiFaLxmc1;
        }

        public double getCaiFaMj() {
            return caiFaMj;
        }

        public String getCaiFaPurpose() {
            return caiFaPurpose;
        }

        public String getCaiFaQxq() {
            return caiFaQxq;
        }

        public String getCaiFaQxz() {
            return caiFaQxz;
        }

        public double getCaiFaXj() {
            return caiFaXj;
        }

        public String getCaiFaZs() {
            return caiFaZs;
        }

        public String getGengXingFsdm() {
            return gengXingFsdm;
        }

        public String getGengXingFsmc() {
            return gengXingFsmc;
        }

        public String getGengXingMj() {
            return gengXingMj;
        }

        public String getGengXingQx() {
            return gengXingQx;
        }

        public String getGengXingSz() {
            return gengXingSz;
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

        public String getGuiKouDwdm() {
            return guiKouDwdm;
        }

        public String getGuiKouDwmc() {
            return guiKouDwmc;
        }

        public String getIsXiane() {
            return isXiane;
        }

        public int getIsXiaoe() {
            return isXiaoe;
        }

        public String getLinBan() {
            return linBan;
        }

        public String getLinChang() {
            return linChang;
        }

        public String getLinLing() {
            return linLing;
        }

        public String getLinQuanDm() {
            return linQuanDm;
        }

        public String getLinQuanMc() {
            return linQuanMc;
        }

        public String getLinQuanZh() {
            return linQuanZh;
        }

        public String getLinZhengYi() {
            return linZhengYi;
        }

        public String getLinZhongDm() {
            return linZhongDm;
        }

        public String getLinZhongMc() {
            return linZhongMc;
        }

        public String getMuZhu() {
            return muZhu;
        }

        public String getPingjunXj() {
            return pingjunXj;
        }

        public String getPiWenWh() {
            return piWenWh;
        }

        public String getPiWenWjm() {
            return piWenWjm;
        }

        public String getQiTaCfdm() {
            return qiTaCfdm;
        }

        public String getQiTaCfmc() {
            return qiTaCfmc;
        }

        public String getQiYuanDm() {
            return qiYuanDm;
        }

        public String getQiYuanMc() {
            return qiYuanMc;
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

        public String getSenLinLbDm() {
            return senLinLbDm;
        }

        public String getSenLinLbmc() {
            return senLinLbmc;
        }

        public String getShengFlowStateMc() {
            return shengFlowStateMc;
        }

        public String getShenQinRen() {
            return shenQinRen;
        }

        public String getShuLingDm() {
            return shuLingDm;
        }

        public String getShuLingMc() {
            return shuLingMc;
        }

        public String getShuZhongDm() {
            return shuZhongDm;
        }

        public String getShuZhongMc() {
            return shuZhongMc;
        }

        public String getShuZhongZdm() {
            return shuZhongZdm;
        }

        public String getShuZhongZmc() {
            return shuZhongZmc;
        }

        public String getTelphone() {
            return telphone;
        }

        public String getUuid() {
            return uuid;
        }

        public String getXiaoBan() {
            return xiaoBan;
        }

        public double getXiaoBanXj() {
            return xiaoBanXj;
        }

        public String getXiaoDiMing() {
            return xiaoDiMing;
        }

        public String getXiBanXj() {
            return xiBanXj;
        }

        public double getXuJiQd() {
            return xuJiQd;
        }

        public String getYoujiType() {
            return youjiType;
        }

        public double getYuBiDu() {
            return yuBiDu;
        }

        public double getZhuShuQd() {
            return zhuShuQd;
        }

        public String getZongDihao() {
            return zongDihao;
        }

        public List<ShuZhongBean> getShuZhong() {
            return shuZhong;
        }

        public List<FuJianInfoBean> getFuJianInfo() {
            return fuJianInfo;
        }

        /**
         * One species row as the server sends it, with its numbers already typed: four doubles and
         * an int caiFaZs. CaifaBean keeps its row values as Strings, so data moving between the
         * two needs conversion in both directions.
         */
        public static class ShuZhongBean {
            private double caiFaXjFspc;
            private double caiFaXjSpc;
            private int caiFaZs;
            private double chuCaiFspc;
            private double chuCaiSpc;
            /**
             * shuZhongDm with shuZhongMc, and shuZhongFuDm with shuZhongFuMc, are two code and
             * name pairs. xiongJing is a String, as in CaifaBean.
             */
            private String shuZhongDm;
            private String shuZhongFuDm;
            private String shuZhongFuMc;
            private String shuZhongMc;
            private String xiongJing;

            public double getCaiFaXjFspc() {
                return caiFaXjFspc;
            }

            public double getCaiFaXjSpc() {
                return caiFaXjSpc;
            }

            public int getCaiFaZs() {
                return caiFaZs;
            }

            public double getChuCaiFspc() {
                return chuCaiFspc;
            }

            public double getChuCaiSpc() {
                return chuCaiSpc;
            }

            public String getShuZhongDm() {
                return shuZhongDm;
            }

            public String getShuZhongFuDm() {
                return shuZhongFuDm;
            }

            public String getShuZhongFuMc() {
                return shuZhongFuMc;
            }

            public String getShuZhongMc() {
                return shuZhongMc;
            }

            public String getXiongJing() {
                return xiongJing;
            }
        }
    }

    /**
     * Nested in XukezhengBean rather than in DataBean, so other code names it
     * XukezhengBean.FuJianInfoBean. All four fields are Strings that stay null unless filled.
     */
    public static class FuJianInfoBean {
        private String uuid;
        private String filename;
        private String fileurl;
        private String caiLiaoGuid;

        public String getUuid() {
            return uuid;
        }

        public String getFilename() {
            return filename;
        }

        public String getFileurl() {
            return fileurl;
        }

        public String getCaiLiaoGuid() {
            return caiLiaoGuid;
        }
    }
}
