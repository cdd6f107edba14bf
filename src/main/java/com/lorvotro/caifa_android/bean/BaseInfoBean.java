/*
 * Holds one application record as a greenDAO entity: about ninety text columns, a numeric key, and
 * a lazily loaded list of CaifaBean rows. Values enter through the all-arguments constructor or
 * the setters and are read back through the matching getters. None of them is parsed, checked or
 * converted here. Database work goes through the session handed in by __setDaoSession, which
 * stores both the session and this entity's own DAO. delete, refresh and update need that DAO, and
 * getShu_zhong needs the session the first time it loads the list, so an entity built with new
 * must be attached before those calls.
 */
package com.lorvotro.caifa_android.bean;

import com.lorvotro.caifa_android.db.BaseInfoBeanDao;
import com.lorvotro.caifa_android.db.CaifaBeanDao;
import com.lorvotro.caifa_android.db.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Every column is a String except id, so numbers, dates and codes are kept exactly as supplied,
 * and any conversion is left to the code that reads them.
 */
public class BaseInfoBean {

    /**
     * Set and cleared only through __setDaoSession, and read by getShu_zhong to reach the
     * CaifaBean DAO. It is marked transient so Java serialization skips it, which leaves a
     * deserialized copy detached.
     */
    private transient DaoSession daoSession;
    /**
     * Derived from daoSession in the same call, so the two are either both set or both null. While
     * it is null, delete, refresh and update throw a DaoException.
     */
    private transient BaseInfoBeanDao myDao;

    /**
     * A boxed Long, so it can be null. getShu_zhong passes it to the CaifaBean query, so the list
     * it fetches belongs to whatever id the entity holds at the moment of first access.
     */
    private Long id;
    private String userId;
    /**
     * The class never generates this value itself; whatever the caller sets or passes to the
     * constructor is stored unchanged.
     */
    private String uuId;//每次生成一个Uuid
    private String bian_xian_dwdm;
    private String bian_xian_dwmc;
    private String gui_kou_dwdm;
    private String gui_kou_dwmc;
    private String tel_phone;
    private String shen_qing_ren;
    /**
     * The codes in the note beside this field arrive as text, for example "2" rather than 2. Any
     * other string, or null, is accepted and stored as-is.
     */
    private String timber_type;//审批类型 (1.林地内; 2.林地内不占用林地; 3.林地内不占用林地不需要编号 4.非林地)
    private String system_type;//二级页面第二个
    /**
     * Kept as text with no check, so a value other than the one in the note is stored as-is, and
     * its meaning is left to whoever reads it.
     */
    private String is_xian_e;//1:在限额内

    private String apply_card_type;//证件号类型
    private String apply_card_number;//证件号码

    /**
     * Per their notes, the start and end of the period are two independent strings. Nothing here
     * parses them or checks that the start comes before the end.
     */
    private String cai_fa_qxq;//采伐期限起
    private String cai_fa_qxz;//采伐期限止

    /**
     * Not a constructor argument, and the class has no setter for it. Null means not yet loaded:
     * getShu_zhong fills it on first access, and resetShu_zhong sets it back to null.
     */
    private List<CaifaBean> shu_zhong;//树种list
    /**
     * The eight gps fields form four x/y pairs stored as text. Each coordinate is read and written
     * on its own, so nothing keeps a pair complete.
     */
    private String gps_xnx;
    private String gps_xny;
    private String gps_dbx;
    private String gps_dby;
    private String gps_xbx;
    private String gps_xby;
    private String gps_dnx;
    private String gps_dny;


    private String lin_quan_zh;//林权证号
    private String lin_chang;
    private String lin_ban;//林班
    private String gong_zuo_qu;//工作区
    private String xiao_ban;//小班
    private String xiao_di_ming;
    private String sbj_dong;
    private String sbj_xi;
    private String sbj_nan;
    private String sbj_bei;
    private String lin_quan_mc;//所有权  国家
    private String lin_quan_dm;//所有权代码
    private String qi_yuan_mc;//起源  天然
    private String qi_yuan_dm;//起源

    /**
     * Many columns here come as a name and code pair ending in mc and dm. Each has its own setter,
     * and setting one never updates its partner, so callers must set both to keep a pair
     * consistent.
     */
    private String sen_lin_lbmc;
    private String sen_lin_lb_dm;
    private String lin_zhong_mc;//林种
    private String lin_zhong_dm;//林种代码
    private String shu_zhong_zmc;
    private String shu_zhong_zdm;
    private String shu_zhong_mc;
    private String shu_zhong_dm;

    private String cai_fa_lxmc;
    private String cai_fa_lxdm;

    private String cai_fa_lxmc1;
    private String cai_fa_lxdm1;//第二个采伐类型


    private String cai_fa_fsmc;
    private String cai_fa_fsdm;

    private String shu_ling_mc;
    private String shu_ling_dm;
    private String xiao_ban_xj;
    private String cai_fa_mj;
    private String mian_ji_dw;//面积单位
    private String xu_ji_qd;//蓄积强度
    private String zhu_shu_qd;//株数强度
    private String yu_bi_du;//郁闭度
    private String cai_fa_zs;//采伐株数
    private String address;//作业地点


    private String zuo_ye_hao;
    private String zong_di_hao;
    private String mu_zhu;
    private String geng_xing_fsmc;
    private String geng_xing_fsdm;
    private String geng_xing_mj;
    private String geng_xing_mjdw;
    private String geng_xing_zs;
    private String geng_xing_qx;
    private String geng_xing_sz;


    private String qi_ta_cfdm;
    private String qi_ta_cfmc;


    private String youjiType;
    private String pingjunXj;


    private String shiXiangJbm;
    private String banshi_qingxing;

    private String piWenWh;
    private String piWenWjm;

    private String caiFaXj;
    //采伐目的
    private String cai_fa_purpose;
    //林政意见
    private String lin_zheng_yi;
    //林龄
    private String lin_ling;

    /**
     * Assigns every column except shu_zhong and the two session fields, which stay null, so a
     * freshly built entity is detached and its list is unloaded. Every argument but the first is a
     * String, so swapping two of them still compiles and silently stores values in the wrong
     * columns; callers must follow this exact order.
     */
    public BaseInfoBean(Long id, String userId, String uuId, String bian_xian_dwdm,
                        String bian_xian_dwmc, String gui_kou_dwdm, String gui_kou_dwmc,
                        String tel_phone, String shen_qing_ren, String timber_type,
                        String system_type, String is_xian_e, String apply_card_type,
                        String apply_card_number, String cai_fa_qxq, String cai_fa_qxz,
                        String gps_xnx, String gps_xny, String gps_dbx, String gps_dby,
                        String gps_xbx, String gps_xby, String gps_dnx, String gps_dny,
                        String lin_quan_zh, String lin_chang, String lin_ban,
                        String gong_zuo_qu, String xiao_ban, String xiao_di_ming,
                        String sbj_dong, String sbj_xi, String sbj_nan, String sbj_bei,
                        String lin_quan_mc, String lin_quan_dm, String qi_yuan_mc,
                        String qi_yuan_dm, String sen_lin_lbmc, String sen_lin_lb_dm,
                        String lin_zhong_mc, String lin_zhong_dm, String shu_zhong_zmc,
                        String shu_zhong_zdm, String shu_zhong_mc, String shu_zhong_dm,
                        String cai_fa_lxmc, String cai_fa_lxdm, String cai_fa_lxmc1,
                        String cai_fa_lxdm1, String cai_fa_fsmc, String cai_fa_fsdm,
                        String shu_ling_mc, String shu_ling_dm, String xiao_ban_xj,
                        String cai_fa_mj, String mian_ji_dw, String xu_ji_qd,
                        String zhu_shu_qd, String yu_bi_du, String cai_fa_zs, String address,
                        String zuo_ye_hao, String zong_di_hao, String mu_zhu,
                        String geng_xing_fsmc, String geng_xing_fsdm, String geng_xing_mj,
                        String geng_xing_mjdw, String geng_xing_zs, String geng_xing_qx,
                        String geng_xing_sz, String qi_ta_cfdm, String qi_ta_cfmc,
                        String youjiType, String pingjunXj, String shiXiangJbm,
                        String banshi_qingxing, String piWenWh, String piWenWjm,
                        String caiFaXj, String cai_fa_purpose, String lin_zheng_yi,
                        String lin_ling) {
        this.id = id;
        this.userId = userId;
        this.uuId = uuId;
        this.bian_xian_dwdm = bian_xian_dwdm;
        this.bian_xian_dwmc = bian_xian_dwmc;
        this.gui_kou_dwdm = gui_kou_dwdm;
        this.gui_kou_dwmc = gui_kou_dwmc;
        this.tel_phone = tel_phone;
        this.shen_qing_ren = shen_qing_ren;
        this.timber_type = timber_type;
        this.system_type = system_type;
        this.is_xian_e = is_xian_e;
        this.apply_card_type = apply_card_type;
        this.apply_card_number = apply_card_number;
        this.cai_fa_qxq = cai_fa_qxq;
        this.cai_fa_qxz = cai_fa_qxz;
        this.gps_xnx = gps_xnx;
        this.gps_xny = gps_xny;
        this.gps_dbx = gps_dbx;
        this.gps_dby = gps_dby;
        this.gps_xbx = gps_xbx;
        this.gps_xby = gps_xby;
        this.gps_dnx = gps_dnx;
        this.gps_dny = gps_dny;
        this.lin_quan_zh = lin_quan_zh;
        this.lin_chang = lin_chang;
        this.lin_ban = lin_ban;
        this.gong_zuo_qu = gong_zuo_qu;
        this.xiao_ban = xiao_ban;
        this.xiao_di_ming = xiao_di_ming;
        this.sbj_dong = sbj_dong;
        this.sbj_xi = sbj_xi;
        this.sbj_nan = sbj_nan;
        this.sbj_bei = sbj_bei;
        this.lin_quan_mc = lin_quan_mc;
        this.lin_quan_dm = lin_quan_dm;
        this.qi_yuan_mc = qi_yuan_mc;
        this.qi_yuan_dm = qi_yuan_dm;
        this.sen_lin_lbmc = sen_lin_lbmc;
        this.sen_lin_lb_dm = sen_lin_lb_dm;
        this.lin_zhong_mc = lin_zhong_mc;
        this.lin_zhong_dm = lin_zhong_dm;
        this.shu_zhong_zmc = shu_zhong_zmc;
        this.shu_zhong_zdm = shu_zhong_zdm;
        this.shu_zhong_mc = shu_zhong_mc;
        this.shu_zhong_dm = shu_zhong_dm;
        this.cai_fa_lxmc = cai_fa_lxmc;
        this.cai_fa_lxdm = cai_fa_lxdm;
        this.cai_fa_lxmc1 = cai_fa_lxmc1;
        this.cai_fa_lxdm1 = cai_fa_lxdm1;
        this.cai_fa_fsmc = cai_fa_fsmc;
        this.cai_fa_fsdm = cai_fa_fsdm;
        this.shu_ling_mc = shu_ling_mc;
        this.shu_ling_dm = shu_ling_dm;
        this.xiao_ban_xj = xiao_ban_xj;
        this.cai_fa_mj = cai_fa_mj;
        this.mian_ji_dw = mian_ji_dw;
        this.xu_ji_qd = xu_ji_qd;
        this.zhu_shu_qd = zhu_shu_qd;
        this.yu_bi_du = yu_bi_du;
        this.cai_fa_zs = cai_fa_zs;
        this.address = address;
        this.zuo_ye_hao = zuo_ye_hao;
        this.zong_di_hao = zong_di_hao;
        this.mu_zhu = mu_zhu;
        this.geng_xing_fsmc = geng_xing_fsmc;
        this.geng_xing_fsdm = geng_xing_fsdm;
        this.geng_xing_mj = geng_xing_mj;
        this.geng_xing_mjdw = geng_xing_mjdw;
        this.geng_xing_zs = geng_xing_zs;
        this.geng_xing_qx = geng_xing_qx;
        this.geng_xing_sz = geng_xing_sz;
        this.qi_ta_cfdm = qi_ta_cfdm;
        this.qi_ta_cfmc = qi_ta_cfmc;
        this.youjiType = youjiType;
        this.pingjunXj = pingjunXj;
        this.shiXiangJbm = shiXiangJbm;
        this.banshi_qingxing = banshi_qingxing;
        this.piWenWh = piWenWh;
        this.piWenWjm = piWenWjm;
        this.caiFaXj = caiFaXj;
        this.cai_fa_purpose = cai_fa_purpose;
        this.lin_zheng_yi = lin_zheng_yi;
        this.lin_ling = lin_ling;
    }

    /**
     * Leaves every field null, including id and the session, so the entity stays detached until
     * __setDaoSession is called with a non-null session.
     */
    public BaseInfoBean() {
    }

    public Long getId() {
        return id;
    }

    /**
     * Changing id after the list has been loaded does not reload it. Call resetShu_zhong so the
     * next getShu_zhong queries with the new key.
     */
    public void setId(Long id) {
        this.id = id;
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

    public String getBian_xian_dwdm() {
        return bian_xian_dwdm;
    }

    public void setBian_xian_dwdm(String bian_xian_dwdm) {
        this.bian_xian_dwdm = bian_xian_dwdm;
    }

    public String getBian_xian_dwmc() {
        return bian_xian_dwmc;
    }

    public void setBian_xian_dwmc(String bian_xian_dwmc) {
        this.bian_xian_dwmc = bian_xian_dwmc;
    }

    public String getGui_kou_dwdm() {
        return gui_kou_dwdm;
    }

    public void setGui_kou_dwdm(String gui_kou_dwdm) {
        this.gui_kou_dwdm = gui_kou_dwdm;
    }

    public String getGui_kou_dwmc() {
        return gui_kou_dwmc;
    }

    public void setGui_kou_dwmc(String gui_kou_dwmc) {
        this.gui_kou_dwmc = gui_kou_dwmc;
    }

    public String getTel_phone() {
        return tel_phone;
    }

    public void setTel_phone(String tel_phone) {
        this.tel_phone = tel_phone;
    }

    public String getShen_qing_ren() {
        return shen_qing_ren;
    }

    public void setShen_qing_ren(String shen_qing_ren) {
        this.shen_qing_ren = shen_qing_ren;
    }

    /**
     * Returns the stored string, which is null when neither the constructor nor setTimber_type
     * supplied a value.
     */
    public String getTimber_type() {
        return timber_type;
    }

    /**
     * Like every setter here, it changes only the in-memory field. The database row changes only
     * when update is called on an attached entity.
     */
    public void setTimber_type(String timber_type) {
        this.timber_type = timber_type;
    }

    public String getSystem_type() {
        return system_type;
    }

    public void setSystem_type(String system_type) {
        this.system_type = system_type;
    }

    /**
     * Callers that test for the code in the field's note must compare strings, because the value
     * is never turned into a number or a boolean.
     */
    public String getIs_xian_e() {
        return is_xian_e;
    }

    public void setIs_xian_e(String is_xian_e) {
        this.is_xian_e = is_xian_e;
    }

    public String getApply_card_type() {
        return apply_card_type;
    }

    public void setApply_card_type(String apply_card_type) {
        this.apply_card_type = apply_card_type;
    }

    public String getApply_card_number() {
        return apply_card_number;
    }

    public void setApply_card_number(String apply_card_number) {
        this.apply_card_number = apply_card_number;
    }

    public String getCai_fa_qxq() {
        return cai_fa_qxq;
    }

    /**
     * Stored without parsing, so an empty string, or a value later than the end of the period, is
     * accepted.
     */
    public void setCai_fa_qxq(String cai_fa_qxq) {
        this.cai_fa_qxq = cai_fa_qxq;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<CaifaBean> getShu_zhong() {
        // Null means not loaded. Once loaded, the cached list is returned even if the entity has
        // since been detached, because the session is checked only on this path.
        if (shu_zhong == null) {
            // Copies the field to a local so that the null check and the use below see the same
            // session, even if __setDaoSession runs on another thread in between.
            final DaoSession daoSession = this.daoSession;
            // Throwing here, rather than returning an empty list, keeps a detached entity from
            // looking as if it had no CaifaBean rows.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The list comes from the CaifaBean DAO reached through the session, not from myDao,
            // which handles only this entity type.
            CaifaBeanDao targetDao = daoSession.getCaifaBeanDao();
            // The query runs outside the lock, so two threads arriving together may each query
            // once; the check below keeps only the first result.
            List<CaifaBean> shu_zhongNew = targetDao._queryBaseInfoBean_Shu_zhong(id);
            synchronized (this) {
                // A thread that lost the race discards its own result and, after the block,
                // returns the list stored by the winner, so every caller sees the same instance
                // until the next reset.
                if (shu_zhong == null) {
                    shu_zhong = shu_zhongNew;
                }
            }
        }
        // Returns the cached list itself, not a copy, so edits to it are visible to every later
        // caller until resetShu_zhong runs.
        return shu_zhong;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetShu_zhong() {
        // Uses the same monitor as the store in getShu_zhong, so a reset cannot interleave with
        // it; whichever runs last decides whether the field ends up null or loaded.
        shu_zhong = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // The check runs before any database call, so a detached entity fails at once and neither
        // the row nor the object is changed.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // After the row is removed, this object still holds its field values in memory.
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Failing here leaves any unsaved field values on a detached entity as they are.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads the column values from the stored row into this object, overwriting any setter
        // changes that were not yet written with update.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current in-memory column values to the row keyed by id, so every setter call
        // made since the last write is saved together.
        myDao.update(this);
    }

    /** Attaches this entity to a DAO session; called by the DAO layer. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity. myDao then becomes null, so delete, refresh and update
        // throw, while getShu_zhong throws only if its list has not been loaded yet.
        myDao = daoSession != null ? daoSession.getBaseInfoBeanDao() : null;
    }

    public String getCai_fa_qxz() {
        return cai_fa_qxz;
    }

    /**
     * As with the start of the period, the value is stored as given, with no format or range
     * check.
     */
    public void setCai_fa_qxz(String cai_fa_qxz) {
        this.cai_fa_qxz = cai_fa_qxz;
    }

    public String getGps_xnx() {
        return gps_xnx;
    }

    public void setGps_xnx(String gps_xnx) {
        // Setting one coordinate leaves its partner untouched, so callers that move a point must
        // set both its x and its y.
        this.gps_xnx = gps_xnx;
    }

    public String getGps_xny() {
        return gps_xny;
    }

    public void setGps_xny(String gps_xny) {
        this.gps_xny = gps_xny;
    }

    public String getGps_dbx() {
        return gps_dbx;
    }

    public void setGps_dbx(String gps_dbx) {
        this.gps_dbx = gps_dbx;
    }

    public String getGps_dby() {
        return gps_dby;
    }

    public void setGps_dby(String gps_dby) {
        this.gps_dby = gps_dby;
    }

    public String getGps_xbx() {
        return gps_xbx;
    }

    public void setGps_xbx(String gps_xbx) {
        this.gps_xbx = gps_xbx;
    }

    public String getGps_xby() {
        return gps_xby;
    }

    public void setGps_xby(String gps_xby) {
        this.gps_xby = gps_xby;
    }

    public String getGps_dnx() {
        return gps_dnx;
    }

    public void setGps_dnx(String gps_dnx) {
        this.gps_dnx = gps_dnx;
    }

    public String getGps_dny() {
        return gps_dny;
    }

    public void setGps_dny(String gps_dny) {
        this.gps_dny = gps_dny;
    }

    public String getLin_quan_zh() {
        return lin_quan_zh;
    }

    public void setLin_quan_zh(String lin_quan_zh) {
        this.lin_quan_zh = lin_quan_zh;
    }

    public String getLin_chang() {
        return lin_chang;
    }

    public void setLin_chang(String lin_chang) {
        this.lin_chang = lin_chang;
    }

    public String getLin_ban() {
        return lin_ban;
    }

    public void setLin_ban(String lin_ban) {
        this.lin_ban = lin_ban;
    }

    public String getGong_zuo_qu() {
        return gong_zuo_qu;
    }

    public void setGong_zuo_qu(String gong_zuo_qu) {
        this.gong_zuo_qu = gong_zuo_qu;
    }

    public String getXiao_ban() {
        return xiao_ban;
    }

    public void setXiao_ban(String xiao_ban) {
        this.xiao_ban = xiao_ban;
    }

    public String getXiao_di_ming() {
        return xiao_di_ming;
    }

    public void setXiao_di_ming(String xiao_di_ming) {
        this.xiao_di_ming = xiao_di_ming;
    }

    public String getSbj_dong() {
        return sbj_dong;
    }

    public void setSbj_dong(String sbj_dong) {
        this.sbj_dong = sbj_dong;
    }

    public String getSbj_xi() {
        return sbj_xi;
    }

    public void setSbj_xi(String sbj_xi) {
        this.sbj_xi = sbj_xi;
    }

    public String getSbj_nan() {
        return sbj_nan;
    }

    public void setSbj_nan(String sbj_nan) {
        this.sbj_nan = sbj_nan;
    }

    public String getSbj_bei() {
        return sbj_bei;
    }

    public void setSbj_bei(String sbj_bei) {
        this.sbj_bei = sbj_bei;
    }

    public String getLin_quan_mc() {
        return lin_quan_mc;
    }

    public void setLin_quan_mc(String lin_quan_mc) {
        this.lin_quan_mc = lin_quan_mc;
    }

    public String getLin_quan_dm() {
        return lin_quan_dm;
    }

    public void setLin_quan_dm(String lin_quan_dm) {
        this.lin_quan_dm = lin_quan_dm;
    }

    public String getQi_yuan_mc() {
        return qi_yuan_mc;
    }

    public void setQi_yuan_mc(String qi_yuan_mc) {
        this.qi_yuan_mc = qi_yuan_mc;
    }

    public String getQi_yuan_dm() {
        return qi_yuan_dm;
    }

    public void setQi_yuan_dm(String qi_yuan_dm) {
        this.qi_yuan_dm = qi_yuan_dm;
    }

    public String getLin_zhong_mc() {
        return lin_zhong_mc;
    }

    public void setLin_zhong_mc(String lin_zhong_mc) {
        this.lin_zhong_mc = lin_zhong_mc;
    }

    public String getLin_zhong_dm() {
        return lin_zhong_dm;
    }

    public void setLin_zhong_dm(String lin_zhong_dm) {
        this.lin_zhong_dm = lin_zhong_dm;
    }

    public String getShu_zhong_mc() {
        return shu_zhong_mc;
    }

    public void setShu_zhong_mc(String shu_zhong_mc) {
        this.shu_zhong_mc = shu_zhong_mc;
    }

    public String getShu_zhong_dm() {
        return shu_zhong_dm;
    }

    public void setShu_zhong_dm(String shu_zhong_dm) {
        // This scalar code is separate from the shu_zhong list; setting it neither loads nor
        // resets that list.
        this.shu_zhong_dm = shu_zhong_dm;
    }

    public String getCai_fa_lxmc() {
        return cai_fa_lxmc;
    }

    public void setCai_fa_lxmc(String cai_fa_lxmc) {
        this.cai_fa_lxmc = cai_fa_lxmc;
    }

    public String getCai_fa_lxdm() {
        return cai_fa_lxdm;
    }

    public void setCai_fa_lxdm(String cai_fa_lxdm) {
        this.cai_fa_lxdm = cai_fa_lxdm;
    }

    public String getCai_fa_fsmc() {
        return cai_fa_fsmc;
    }

    public void setCai_fa_fsmc(String cai_fa_fsmc) {
        this.cai_fa_fsmc = cai_fa_fsmc;
    }

    public String getCai_fa_fsdm() {
        return cai_fa_fsdm;
    }

    public void setCai_fa_fsdm(String cai_fa_fsdm) {
        this.cai_fa_fsdm = cai_fa_fsdm;
    }

    public String getShu_ling_mc() {
        return shu_ling_mc;
    }

    public void setShu_ling_mc(String shu_ling_mc) {
        this.shu_ling_mc = shu_ling_mc;
    }

    public String getShu_ling_dm() {
        return shu_ling_dm;
    }

    public void setShu_ling_dm(String shu_ling_dm) {
        this.shu_ling_dm = shu_ling_dm;
    }

    public String getXiao_ban_xj() {
        return xiao_ban_xj;
    }

    public void setXiao_ban_xj(String xiao_ban_xj) {
        this.xiao_ban_xj = xiao_ban_xj;
    }

    public String getCai_fa_mj() {
        return cai_fa_mj;
    }

    public void setCai_fa_mj(String cai_fa_mj) {
        this.cai_fa_mj = cai_fa_mj;
    }

    public String getMian_ji_dw() {
        return mian_ji_dw;
    }

    public void setMian_ji_dw(String mian_ji_dw) {
        this.mian_ji_dw = mian_ji_dw;
    }

    public String getXu_ji_qd() {
        return xu_ji_qd;
    }

    public void setXu_ji_qd(String xu_ji_qd) {
        this.xu_ji_qd = xu_ji_qd;
    }

    public String getZhu_shu_qd() {
        return zhu_shu_qd;
    }

    public void setZhu_shu_qd(String zhu_shu_qd) {
        this.zhu_shu_qd = zhu_shu_qd;
    }

    public String getYu_bi_du() {
        return yu_bi_du;
    }

    public void setYu_bi_du(String yu_bi_du) {
        // Stored as text, so a value outside any expected range, or one carrying a unit or
        // separator, is kept unchanged.
        this.yu_bi_du = yu_bi_du;
    }

    public String getCai_fa_zs() {
        return cai_fa_zs;
    }

    public void setCai_fa_zs(String cai_fa_zs) {
        this.cai_fa_zs = cai_fa_zs;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZuo_ye_hao() {
        return zuo_ye_hao;
    }

    public void setZuo_ye_hao(String zuo_ye_hao) {
        this.zuo_ye_hao = zuo_ye_hao;
    }

    public String getZong_di_hao() {
        return zong_di_hao;
    }

    public void setZong_di_hao(String zong_di_hao) {
        this.zong_di_hao = zong_di_hao;
    }

    public String getMu_zhu() {
        return mu_zhu;
    }

    public void setMu_zhu(String mu_zhu) {
        this.mu_zhu = mu_zhu;
    }

    public String getGeng_xing_fsmc() {
        return geng_xing_fsmc;
    }

    public void setGeng_xing_fsmc(String geng_xing_fsmc) {
        this.geng_xing_fsmc = geng_xing_fsmc;
    }

    public String getGeng_xing_fsdm() {
        return geng_xing_fsdm;
    }

    public void setGeng_xing_fsdm(String geng_xing_fsdm) {
        this.geng_xing_fsdm = geng_xing_fsdm;
    }

    public String getGeng_xing_mj() {
        return geng_xing_mj;
    }

    public void setGeng_xing_mj(String geng_xing_mj) {
        this.geng_xing_mj = geng_xing_mj;
    }

    public String getGeng_xing_mjdw() {
        return geng_xing_mjdw;
    }

    public void setGeng_xing_mjdw(String geng_xing_mjdw) {
        this.geng_xing_mjdw = geng_xing_mjdw;
    }

    public String getGeng_xing_zs() {
        return geng_xing_zs;
    }

    public void setGeng_xing_zs(String geng_xing_zs) {
        this.geng_xing_zs = geng_xing_zs;
    }

    public String getGeng_xing_qx() {
        return geng_xing_qx;
    }

    public void setGeng_xing_qx(String geng_xing_qx) {
        this.geng_xing_qx = geng_xing_qx;
    }

    public String getGeng_xing_sz() {
        return geng_xing_sz;
    }

    public void setGeng_xing_sz(String geng_xing_sz) {
        this.geng_xing_sz = geng_xing_sz;
    }

    public String getQi_ta_cfdm() {
        return qi_ta_cfdm;
    }

    public void setQi_ta_cfdm(String qi_ta_cfdm) {
        this.qi_ta_cfdm = qi_ta_cfdm;
    }

    public String getQi_ta_cfmc() {
        return qi_ta_cfmc;
    }

    public void setQi_ta_cfmc(String qi_ta_cfmc) {
        this.qi_ta_cfmc = qi_ta_cfmc;
    }

    public String getSen_lin_lbmc() {
        return sen_lin_lbmc;
    }

    public void setSen_lin_lbmc(String sen_lin_lbmc) {
        this.sen_lin_lbmc = sen_lin_lbmc;
    }

    public String getSen_lin_lb_dm() {
        return sen_lin_lb_dm;
    }

    public void setSen_lin_lb_dm(String sen_lin_lb_dm) {
        this.sen_lin_lb_dm = sen_lin_lb_dm;
    }

    public String getShu_zhong_zmc() {
        return shu_zhong_zmc;
    }

    public void setShu_zhong_zmc(String shu_zhong_zmc) {
        this.shu_zhong_zmc = shu_zhong_zmc;
    }

    public String getShu_zhong_zdm() {
        return shu_zhong_zdm;
    }

    public void setShu_zhong_zdm(String shu_zhong_zdm) {
        this.shu_zhong_zdm = shu_zhong_zdm;
    }

    public String getCai_fa_lxmc1() {
        return cai_fa_lxmc1;
    }

    public void setCai_fa_lxmc1(String cai_fa_lxmc1) {
        this.cai_fa_lxmc1 = cai_fa_lxmc1;
    }

    public String getCai_fa_lxdm1() {
        return cai_fa_lxdm1;
    }

    public void setCai_fa_lxdm1(String cai_fa_lxdm1) {
        // Independent of cai_fa_lxdm: setting the second code leaves the first pair unchanged, and
        // either pair may be null.
        this.cai_fa_lxdm1 = cai_fa_lxdm1;
    }

    public String getYoujiType() {
        return youjiType;
    }

    public void setYoujiType(String youjiType) {
        this.youjiType = youjiType;
    }

    public String getPingjunXj() {
        return pingjunXj;
    }

    public void setPingjunXj(String pingjunXj) {
        this.pingjunXj = pingjunXj;
    }

    public String getShiXiangJbm() {
        return shiXiangJbm;
    }

    public void setShiXiangJbm(String shiXiangJbm) {
        this.shiXiangJbm = shiXiangJbm;
    }

    public String getBanshi_qingxing() {
        return banshi_qingxing;
    }

    public void setBanshi_qingxing(String banshi_qingxing) {
        this.banshi_qingxing = banshi_qingxing;
    }

    public String getPiWenWh() {
        return piWenWh;
    }

    public void setPiWenWh(String piWenWh) {
        this.piWenWh = piWenWh;
    }

    public String getPiWenWjm() {
        return piWenWjm;
    }

    public void setPiWenWjm(String piWenWjm) {
        this.piWenWjm = piWenWjm;
    }

    public String getCaiFaXj() {
        return caiFaXj;
    }

    public void setCaiFaXj(String caiFaXj) {
        // Kept as text like every other column; nothing here computes a total from the shu_zhong
        // list or from other fields.
        this.caiFaXj = caiFaXj;
    }

    public String getCai_fa_purpose() {
        return cai_fa_purpose;
    }

    public void setCai_fa_purpose(String cai_fa_purpose) {
        this.cai_fa_purpose = cai_fa_purpose;
    }

    public String getLin_zheng_yi() {
        return lin_zheng_yi;
    }

    public void setLin_zheng_yi(String lin_zheng_yi) {
        this.lin_zheng_yi = lin_zheng_yi;
    }

    public String getLin_ling() {
        return lin_ling;
    }

    public void setLin_ling(String lin_ling) {
        // Like the other setters, it accepts null, which later reads return as null; no default is
        // substituted.
        this.lin_ling = lin_ling;
    }
}
