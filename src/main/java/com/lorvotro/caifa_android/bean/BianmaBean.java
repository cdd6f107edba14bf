/*
 * Holds nine lists of entries, each list field paired with a getter and setter, in a plain bean
 * shaped like the field names of the data it is filled from. Every entry type carries the two
 * strings xiang_shi_mc and bian_ma. The linzhong, caifaleixing and shuzhong entries also hold a
 * subclass list whose items add a third string, fu_bian_ma. Nothing here validates or fills the
 * values; whatever the caller or deserializer sets is kept as given.
 */
package com.lorvotro.caifa_android.bean;

import java.util.List;

public class BianmaBean {


    /**
     * Each list field stays null until its setter is called, and getters return the stored
     * reference, so callers must handle null and any changes to a returned list alter the bean's
     * contents.
     */
    private List<QuanshuBean> quanshu;
    private List<QiyuanBean> qiyuan;
    private List<LinzhongBean> linzhong;
    private List<CaifaleixingBean> caifaleixing;
    private List<GengxinfagnshiBean> gengxinfagnshi;
    private List<LingzuBean> lingzu;
    private List<ShuzhongBean> shuzhong;
    private List<ShenqingleixingBean> shenqingleixing;
    private List<BuzhanxianeBean> buzhanxiane;

    public List<QuanshuBean> getQuanshu() {
        return quanshu;
    }

    /**
     * Stores the given list reference as is, null included; the other setters behave the same way.
     */
    public void setQuanshu(List<QuanshuBean> quanshu) {
        this.quanshu = quanshu;
    }

    public List<QiyuanBean> getQiyuan() {
        return qiyuan;
    }

    public void setQiyuan(List<QiyuanBean> qiyuan) {
        this.qiyuan = qiyuan;
    }

    public List<LinzhongBean> getLinzhong() {
        return linzhong;
    }

    public void setLinzhong(List<LinzhongBean> linzhong) {
        this.linzhong = linzhong;
    }

    public List<CaifaleixingBean> getCaifaleixing() {
        return caifaleixing;
    }

    public void setCaifaleixing(List<CaifaleixingBean> caifaleixing) {
        this.caifaleixing = caifaleixing;
    }

    public List<GengxinfagnshiBean> getGengxinfagnshi() {
        return gengxinfagnshi;
    }

    public void setGengxinfagnshi(List<GengxinfagnshiBean> gengxinfagnshi) {
        this.gengxinfagnshi = gengxinfagnshi;
    }

    public List<LingzuBean> getLingzu() {
        return lingzu;
    }

    public void setLingzu(List<LingzuBean> lingzu) {
        this.lingzu = lingzu;
    }

    public List<ShuzhongBean> getShuzhong() {
        return shuzhong;
    }

    public void setShuzhong(List<ShuzhongBean> shuzhong) {
        this.shuzhong = shuzhong;
    }

    public List<ShenqingleixingBean> getShenqingleixing() {
        return shenqingleixing;
    }

    public void setShenqingleixing(List<ShenqingleixingBean> shenqingleixing) {
        this.shenqingleixing = shenqingleixing;
    }

    public List<BuzhanxianeBean> getBuzhanxiane() {
        return buzhanxiane;
    }

    public void setBuzhanxiane(List<BuzhanxianeBean> buzhanxiane) {
        this.buzhanxiane = buzhanxiane;
    }

    /**
     * Entry type with only xiang_shi_mc and bian_ma; QiyuanBean, GengxinfagnshiBean, LingzuBean,
     * ShenqingleixingBean and BuzhanxianeBean have the same two fields.
     */
    public static class QuanshuBean {

        private String xiang_shi_mc;
        private String bian_ma;

        public String getXiang_shi_mc() {
            return xiang_shi_mc;
        }

        public void setXiang_shi_mc(String xiang_shi_mc) {
            this.xiang_shi_mc = xiang_shi_mc;
        }

        public String getBian_ma() {
            return bian_ma;
        }

        public void setBian_ma(String bian_ma) {
            this.bian_ma = bian_ma;
        }
    }

    public static class QiyuanBean {

        private String xiang_shi_mc;
        private String bian_ma;

        public String getXiang_shi_mc() {
            return xiang_shi_mc;
        }

        public void setXiang_shi_mc(String xiang_shi_mc) {
            this.xiang_shi_mc = xiang_shi_mc;
        }

        public String getBian_ma() {
            return bian_ma;
        }

        public void setBian_ma(String bian_ma) {
            this.bian_ma = bian_ma;
        }
    }

    /**
     * Like the two-field entries, but each one also owns a list of SubclassBean items, giving a
     * two-level structure.
     */
    public static class LinzhongBean {

        private String xiang_shi_mc;
        private String bian_ma;
        /**
         * Null unless set; an entry without nested items may leave it null rather than empty.
         */
        private List<SubclassBean> subclass;

        public String getXiang_shi_mc() {
            return xiang_shi_mc;
        }

        public void setXiang_shi_mc(String xiang_shi_mc) {
            this.xiang_shi_mc = xiang_shi_mc;
        }

        public String getBian_ma() {
            return bian_ma;
        }

        public void setBian_ma(String bian_ma) {
            this.bian_ma = bian_ma;
        }

        public List<SubclassBean> getSubclass() {
            return subclass;
        }

        public void setSubclass(List<SubclassBean> subclass) {
            this.subclass = subclass;
        }

        /**
         * Nested item that repeats xiang_shi_mc and bian_ma and adds fu_bian_ma.
         */
        public static class SubclassBean {

            private String xiang_shi_mc;
            private String bian_ma;
            private String fu_bian_ma;

            public String getXiang_shi_mc() {
                return xiang_shi_mc;
            }

            public void setXiang_shi_mc(String xiang_shi_mc) {
                this.xiang_shi_mc = xiang_shi_mc;
            }

            public String getBian_ma() {
                return bian_ma;
            }

            public void setBian_ma(String bian_ma) {
                this.bian_ma = bian_ma;
            }

            public String getFu_bian_ma() {
                return fu_bian_ma;
            }

            public void setFu_bian_ma(String fu_bian_ma) {
                this.fu_bian_ma = fu_bian_ma;
            }
        }
    }

    /**
     * Same two-level shape as LinzhongBean, with its nested items held in SubclassBeanX.
     */
    public static class CaifaleixingBean {

        private String xiang_shi_mc;
        private String bian_ma;
        private List<SubclassBeanX> subclass;

        public String getXiang_shi_mc() {
            return xiang_shi_mc;
        }

        public void setXiang_shi_mc(String xiang_shi_mc) {
            this.xiang_shi_mc = xiang_shi_mc;
        }

        public String getBian_ma() {
            return bian_ma;
        }

        public void setBian_ma(String bian_ma) {
            this.bian_ma = bian_ma;
        }

        public List<SubclassBeanX> getSubclass() {
            return subclass;
        }

        public void setSubclass(List<SubclassBeanX> subclass) {
            this.subclass = subclass;
        }

        /**
         * Fields identical to SubclassBean, declared as a separate type for this list.
         */
        public static class SubclassBeanX {

            private String xiang_shi_mc;
            private String bian_ma;
            private String fu_bian_ma;

            public String getXiang_shi_mc() {
                return xiang_shi_mc;
            }

            public void setXiang_shi_mc(String xiang_shi_mc) {
                this.xiang_shi_mc = xiang_shi_mc;
            }

            public String getBian_ma() {
                return bian_ma;
            }

            public void setBian_ma(String bian_ma) {
                this.bian_ma = bian_ma;
            }

            public String getFu_bian_ma() {
                return fu_bian_ma;
            }

            public void setFu_bian_ma(String fu_bian_ma) {
                this.fu_bian_ma = fu_bian_ma;
            }
        }
    }

    public static class GengxinfagnshiBean {

        private String xiang_shi_mc;
        private String bian_ma;

        public String getXiang_shi_mc() {
            return xiang_shi_mc;
        }

        public void setXiang_shi_mc(String xiang_shi_mc) {
            this.xiang_shi_mc = xiang_shi_mc;
        }

        public String getBian_ma() {
            return bian_ma;
        }

        public void setBian_ma(String bian_ma) {
            this.bian_ma = bian_ma;
        }
    }

    public static class LingzuBean {

        private String xiang_shi_mc;
        private String bian_ma;

        public String getXiang_shi_mc() {
            return xiang_shi_mc;
        }

        public void setXiang_shi_mc(String xiang_shi_mc) {
            this.xiang_shi_mc = xiang_shi_mc;
        }

        public String getBian_ma() {
            return bian_ma;
        }

        public void setBian_ma(String bian_ma) {
            this.bian_ma = bian_ma;
        }
    }

    /**
     * Same two-level shape as LinzhongBean, with its nested items held in SubclassBeanXX.
     */
    public static class ShuzhongBean {

        private String xiang_shi_mc;
        private String bian_ma;
        private List<SubclassBeanXX> subclass;

        public String getXiang_shi_mc() {
            return xiang_shi_mc;
        }

        public void setXiang_shi_mc(String xiang_shi_mc) {
            this.xiang_shi_mc = xiang_shi_mc;
        }

        public String getBian_ma() {
            return bian_ma;
        }

        public void setBian_ma(String bian_ma) {
            this.bian_ma = bian_ma;
        }

        public List<SubclassBeanXX> getSubclass() {
            return subclass;
        }

        public void setSubclass(List<SubclassBeanXX> subclass) {
            this.subclass = subclass;
        }

        /**
         * Fields identical to SubclassBean and SubclassBeanX, kept as a distinct type for the
         * shuzhong list.
         */
        public static class SubclassBeanXX {

            private String xiang_shi_mc;
            private String bian_ma;
            private String fu_bian_ma;

            public String getXiang_shi_mc() {
                return xiang_shi_mc;
            }

            public void setXiang_shi_mc(String xiang_shi_mc) {
                this.xiang_shi_mc = xiang_shi_mc;
            }

            public String getBian_ma() {
                return bian_ma;
            }

            public void setBian_ma(String bian_ma) {
                this.bian_ma = bian_ma;
            }

            public String getFu_bian_ma() {
                return fu_bian_ma;
            }

            public void setFu_bian_ma(String fu_bian_ma) {
                this.fu_bian_ma = fu_bian_ma;
            }
        }
    }

    public static class ShenqingleixingBean {

        private String xiang_shi_mc;
        private String bian_ma;

        public String getXiang_shi_mc() {
            return xiang_shi_mc;
        }

        public void setXiang_shi_mc(String xiang_shi_mc) {
            this.xiang_shi_mc = xiang_shi_mc;
        }

        public String getBian_ma() {
            return bian_ma;
        }

        public void setBian_ma(String bian_ma) {
            this.bian_ma = bian_ma;
        }
    }

    public static class BuzhanxianeBean {

        private String xiang_shi_mc;
        private String bian_ma;

        public String getXiang_shi_mc() {
            return xiang_shi_mc;
        }

        public void setXiang_shi_mc(String xiang_shi_mc) {
            this.xiang_shi_mc = xiang_shi_mc;
        }

        public String getBian_ma() {
            return bian_ma;
        }

        public void setBian_ma(String bian_ma) {
            this.bian_ma = bian_ma;
        }
    }
}
