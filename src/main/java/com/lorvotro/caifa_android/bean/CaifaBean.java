/*
 * Stores one tree-species row of a draft together with the infoId, userId and uuId that tie it to
 * its draft and user. The full constructor sets every field including id, and the no-argument
 * constructor leaves them all at defaults. The Builder sets every field except id, so a built row
 * has a null id until setId is called. Each field then has its own getter and setter.
 */
package com.lorvotro.caifa_android.bean;

/**
 * One tree-species row of the draft, joined to its BaseInfoBean by infoId. Kept by greenDAO
 * (db/CaifaBeanDao).
 */
public class CaifaBean {

    /**
     * A boxed Long, so it can hold null; rows made through the Builder or the empty constructor
     * start with null here.
     */
    private Long id;
    /**
     * A primitive long, so it reads 0 rather than null when neither the Builder's infoId nor
     * setInfoId has been called.
     */
    private long infoId;
    private String userId;
    private String uuId;
    private String szName;
    private String szCode;
    private String szZiName;
    private String szZiCode;
    /**
     * cxj, fcxj, zs, spccc, fspccc and xiongJing are all kept as Strings, so any arithmetic needs
     * parsing first, and the caller must handle null or empty text.
     */
    private String cxj;
    private String fcxj;
    private String zs;
    private String spccc;
    private String fspccc;
    private String xiongJing;

    /**
     * Assigns all fourteen fields in declaration order. With this many String parameters in a row,
     * two swapped arguments still compile and store the values in the wrong fields.
     */
    public CaifaBean(Long id, long infoId, String userId, String uuId, String szName, String szCode, String szZiName, String szZiCode, String cxj, String fcxj, String zs, String spccc, String fspccc, String xiongJing) {
        this.id = id;
        this.infoId = infoId;
        this.userId = userId;
        this.uuId = uuId;
        this.szName = szName;
        this.szCode = szCode;
        this.szZiName = szZiName;
        this.szZiCode = szZiCode;
        this.cxj = cxj;
        this.fcxj = fcxj;
        this.zs = zs;
        this.spccc = spccc;
        this.fspccc = fspccc;
        this.xiongJing = xiongJing;
    }

    public CaifaBean() {
    }

    /**
     * Copies each Builder field except id, so the new row's id stays null.
     */
    private CaifaBean(Builder builder) {
        infoId = builder.infoId;
        userId = builder.userId;
        uuId = builder.uuId;
        szName = builder.szName;
        szCode = builder.szCode;
        szZiName = builder.szZiName;
        szZiCode = builder.szZiCode;
        cxj = builder.cxj;
        fcxj = builder.fcxj;
        zs = builder.zs;
        spccc = builder.spccc;
        fspccc = builder.fspccc;
        xiongJing = builder.xiongJing;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getInfoId() {
        return infoId;
    }

    public void setInfoId(long infoId) {
        this.infoId = infoId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public String getSzName() {
        return szName;
    }

    public void setSzName(String szName) {
        this.szName = szName;
    }

    public String getSzCode() {
        return szCode;
    }

    public void setSzCode(String szCode) {
        this.szCode = szCode;
    }

    public String getSzZiName() {
        return szZiName;
    }

    public void setSzZiName(String szZiName) {
        this.szZiName = szZiName;
    }

    public String getSzZiCode() {
        return szZiCode;
    }

    public void setSzZiCode(String szZiCode) {
        this.szZiCode = szZiCode;
    }

    public String getCxj() {
        return cxj;
    }

    public void setCxj(String cxj) {
        this.cxj = cxj;
    }

    public String getFcxj() {
        return fcxj;
    }

    public void setFcxj(String fcxj) {
        this.fcxj = fcxj;
    }

    public String getZs() {
        return zs;
    }

    public void setZs(String zs) {
        this.zs = zs;
    }

    public String getSpccc() {
        return spccc;
    }

    public void setSpccc(String spccc) {
        this.spccc = spccc;
    }

    public String getFspccc() {
        return fspccc;
    }

    public void setFspccc(String fspccc) {
        this.fspccc = fspccc;
    }

    public String getXiongJing() {
        return xiongJing;
    }

    public void setXiongJing(String xiongJing) {
        this.xiongJing = xiongJing;
    }

    /**
     * Each setter stores one value and returns the same Builder, so calls chain. For example, new
     * Builder().infoId(5).szName(n).build() gives a row with infoId 5 and that szName. Its id is
     * null and every other String is null.
     */
    public static final class Builder {
        private long infoId;
        private String userId;
        private String uuId;
        private String szName;
        private String szCode;
        private String szZiName;
        private String szZiCode;
        private String cxj;
        private String fcxj;
        private String zs;
        private String spccc;
        private String fspccc;
        private String xiongJing;

        public Builder infoId(long val) {
            infoId = val;
            return this;
        }

        public Builder userId(String val) {
            userId = val;
            return this;
        }

        public Builder uuId(String val) {
            uuId = val;
            return this;
        }

        public Builder szName(String val) {
            szName = val;
            return this;
        }

        public Builder szCode(String val) {
            szCode = val;
            return this;
        }

        public Builder szZiName(String val) {
            szZiName = val;
            return this;
        }

        public Builder szZiCode(String val) {
            szZiCode = val;
            return this;
        }

        public Builder cxj(String val) {
            cxj = val;
            return this;
        }

        public Builder fcxj(String val) {
            fcxj = val;
            return this;
        }

        public Builder zs(String val) {
            zs = val;
            return this;
        }

        public Builder spccc(String val) {
            spccc = val;
            return this;
        }

        public Builder fspccc(String val) {
            fspccc = val;
            return this;
        }

        public Builder xiongJing(String val) {
            xiongJing = val;
            return this;
        }

        /**
         * Each call makes a new CaifaBean from the Builder's current values, so one Builder can
         * produce several rows. Later Builder calls don't change rows already built, because the
         * constructor copies the long and the String references into the new object's own fields.
         */
        public CaifaBean build() {
            return new CaifaBean(this);
        }
    }
}
