package com.lorvotro.caifa_android.db;

import android.content.Context;

import com.lorvotro.caifa_android.bean.BaseInfoBean;
import com.lorvotro.caifa_android.bean.CaifaBean;
import com.lorvotro.caifa_android.bean.ProjectBean;
import com.lorvotro.caifa_android.bean.SfzBean;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.util.List;

/**
 * The local draft store of the application forms: the base information, its tree-species rows,
 * its uploaded attachments and the current project, in one greenDAO database.
 */
public class DBManager {

    private static final String DB_NAME = "caifa.db";

    private static DBManager mInstance;

    private final Context context;
    private final DaoSession daoSession;

    private DBManager(Context context) {
        this.context = context;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        // No identity scope: each screen re-reads the draft, so every read comes from the database.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession(IdentityScopeType.None);
    }

    /**
     * One instance per application context (a new Application, as a test runner makes, opens its
     * own database).
     */
    public static synchronized DBManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (mInstance == null || mInstance.context != appContext) {
            mInstance = new DBManager(appContext);
        }
        return mInstance;
    }

    /** The newest draft, or null without one. */
    public BaseInfoBean getBaseInfoBean() {
        List<BaseInfoBean> list = daoSession.getBaseInfoBeanDao().queryBuilder()
                .orderDesc(BaseInfoBeanDao.Properties.Id).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** The newest draft's id, -1 without one. */
    public long getBaseInfoBeanId() {
        BaseInfoBean bean = getBaseInfoBean();
        return bean == null ? -1 : bean.getId();
    }

    /** Returns the new row id. */
    public long insertBaseInfoBean(BaseInfoBean bean) {
        return daoSession.getBaseInfoBeanDao().insert(bean);
    }

    public void updateBaseInfo(BaseInfoBean bean) {
        daoSession.getBaseInfoBeanDao().update(bean);
    }

    /** The draft's tree-species rows in insertion order (never null). */
    public List<CaifaBean> getCaifaList(Long infoId) {
        return daoSession.getCaifaBeanDao().queryBuilder()
                .where(CaifaBeanDao.Properties.InfoId.eq(infoId))
                .orderAsc(CaifaBeanDao.Properties.Id).list();
    }

    public void insertCaifaBean(CaifaBean bean) {
        daoSession.getCaifaBeanDao().insert(bean);
    }

    public void insertCaifaBeanList(List<CaifaBean> list) {
        daoSession.getCaifaBeanDao().insertInTx(list);
    }

    public void deleteCaifaBeanAll() {
        daoSession.getCaifaBeanDao().deleteAll();
    }

    /** The attachments uploaded for one material (never null; the caller adds to it). */
    public List<SfzBean> getSfzList(String guid) {
        return daoSession.getSfzBeanDao().queryBuilder()
                .where(SfzBeanDao.Properties.Guid.eq(guid))
                .orderAsc(SfzBeanDao.Properties.Id).list();
    }

    public void insertSfzBean(SfzBean bean) {
        daoSession.getSfzBeanDao().insert(bean);
    }

    public void deleteSfzBean(long id) {
        daoSession.getSfzBeanDao().deleteByKey(id);
    }

    public void insertProjectBean(ProjectBean bean) {
        daoSession.getProjectBeanDao().insert(bean);
    }

    public void deleteProjectBean() {
        daoSession.getProjectBeanDao().deleteAll();
    }

    /** Clears the draft store: all four tables. */
    public void deleteAll() {
        daoSession.getBaseInfoBeanDao().deleteAll();
        daoSession.getCaifaBeanDao().deleteAll();
        daoSession.getSfzBeanDao().deleteAll();
        daoSession.getProjectBeanDao().deleteAll();
    }
}
