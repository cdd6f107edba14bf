/*
 * Exercises DBManager's local draft storage on a Robolectric application. A BaseInfoBean row is
 * the draft, CaifaBean species rows point to a draft through infoId, and SfzBean attachment rows
 * are grouped by guid. The tests insert drafts in sequence and expect reads to return the newest
 * one. deleteAll is expected to clear the draft together with its species and attachment rows.
 */
package com.lorvotro.caifa_android.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorvotro.caifa_android.bean.BaseInfoBean;
import com.lorvotro.caifa_android.bean.CaifaBean;
import com.lorvotro.caifa_android.bean.ProjectBean;
import com.lorvotro.caifa_android.bean.SfzBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {
    private DBManager db;

    @Before
    public void setUp() {
        // DBManager is a singleton, fetched here with the Robolectric application context.
        db = DBManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Stores a minimal draft with only a uuid and unit code and returns the row id that
     * insertBaseInfoBean gives back.
     */
    private long insertDraft(String uuid) {
        BaseInfoBean bean = new BaseInfoBean();
        bean.setUuId(uuid);
        bean.setGui_kou_dwdm("110101");
        return db.insertBaseInfoBean(bean);
    }

    /**
     * Builds a species row owned by infoId; xiongJing is set so a test can check that columns
     * other than the name survive the round trip.
     */
    private static CaifaBean row(long infoId, String name) {
        return new CaifaBean.Builder().infoId(infoId).szName(name).cxj("1.5").xiongJing("20").build();
    }

    @Test
    public void draftInsertedAndUpdatedReadsBackNewest() {
        // An older draft goes in first, so the reads below must pick the newest row and not the
        // first one.
        insertDraft("old");
        long id = insertDraft("u1");
        BaseInfoBean edited = new BaseInfoBean();
        edited.setId(id);
        edited.setUuId("u1");
        edited.setGui_kou_dwdm("110102");
        edited.setCai_fa_lxdm1("3");
        edited.setLin_ling("12");
        // The update is matched by id; cai_fa_lxmc1 is never set, so it must read back as null.
        db.updateBaseInfo(edited);

        BaseInfoBean read = db.getBaseInfoBean();
        // getBaseInfoBeanId must name the same newest row that getBaseInfoBean returns.
        assertEquals(id, db.getBaseInfoBeanId());
        assertEquals("u1", read.getUuId());
        assertEquals("110102", read.getGui_kou_dwdm());
        assertEquals("3", read.getCai_fa_lxdm1());
        assertEquals("12", read.getLin_ling());
        assertNull(read.getCai_fa_lxmc1());
    }

    @Test
    public void speciesRowsComeBackInInsertionOrder() {
        long other = insertDraft("u0");
        long id = insertDraft("u1");
        // This first row is built with setters rather than the Builder and is inserted on its own,
        // ahead of the batch.
        CaifaBean all = new CaifaBean();
        all.setSzName("all");
        all.setInfoId(id);
        db.insertCaifaBean(all);
        // The middle row belongs to the other draft, so both reads below must filter on infoId and
        // find 3 rows, not 4.
        db.insertCaifaBeanList(Arrays.asList(row(id, "杉木"), row(other, "x"), row(id, "马尾松")));

        // The same rows are checked twice: once through a direct query, and once as the shu_zhong
        // list attached to the newest draft, which is id.
        for (List<CaifaBean> list : Arrays.asList(db.getCaifaList(id), db.getBaseInfoBean().getShu_zhong())) {
            assertEquals(3, list.size());
            assertEquals("all", list.get(0).getSzName());
            assertEquals("杉木", list.get(1).getSzName());
            assertEquals("马尾松", list.get(2).getSzName());
            assertEquals("20", list.get(2).getXiongJing());
        }

        db.deleteCaifaBeanAll();
        assertTrue(db.getCaifaList(id).isEmpty());
    }

    @Test
    public void attachmentsAreListedPerMaterialAndDeletedById() {
        SfzBean a = new SfzBean();
        a.setGuid("m1");
        a.setName("a.jpg");
        SfzBean b = new SfzBean();
        b.setGuid("m2");
        db.insertSfzBean(a);
        db.insertSfzBean(b);

        List<SfzBean> m1 = db.getSfzList("m1");
        assertEquals(1, m1.size());
        assertEquals("a.jpg", m1.get(0).getName());
        // Adding to the returned list must not write to the database; the emptiness check after
        // the delete proves this.
        m1.add(new SfzBean());
        // Relies on insertSfzBean having written the new row id back into a.
        db.deleteSfzBean(a.getId());
        assertTrue(db.getSfzList("m1").isEmpty());
        assertEquals(1, db.getSfzList("m2").size());
    }

    @Test
    public void deleteAllLeavesNoDraft() {
        long id = insertDraft("u1");
        db.insertCaifaBean(row(id, "杉木"));
        SfzBean sfz = new SfzBean();
        sfz.setGuid("m1");
        db.insertSfzBean(sfz);
        // A project row is stored too, so deleteAll runs with the project table filled as well.
        db.insertProjectBean(new ProjectBean("u1", "7", "linNongXiaoE", "11"));

        db.deleteAll();
        assertNull(db.getBaseInfoBean());
        // With no draft left, the id lookup reports -1 rather than throwing.
        assertEquals(-1, db.getBaseInfoBeanId());
        assertTrue(db.getCaifaList(id).isEmpty());
        assertTrue(db.getSfzList("m1").isEmpty());
    }
}
