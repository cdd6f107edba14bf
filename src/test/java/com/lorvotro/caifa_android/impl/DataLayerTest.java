/*
 * Drives the impl classes the screens use against a TestServer that is started before each test
 * and stopped after it. A Recorder takes the place of the screen and records every callback. Impl
 * calls answer asynchronously, so each test asks Recorder.await for the next reply of a given
 * callback kind. Tests that need authorization call server.login first, and submit posts
 * applications to the server directly to seed data.
 */
package com.lorvotro.caifa_android.impl;

import com.lorvotro.caifa_android.TestServer;
import com.lorvotro.caifa_android.bean.BaseConditionBean;
import com.lorvotro.caifa_android.bean.BianxianBean;
import com.lorvotro.caifa_android.bean.CFXKZBean;
import com.lorvotro.caifa_android.bean.CodeBean;
import com.lorvotro.caifa_android.bean.GuikouBean;
import com.lorvotro.caifa_android.bean.MaterialBean;
import com.lorvotro.caifa_android.bean.UploadBean;
import com.lorvotro.caifa_android.bean.XingzhengBean;
import com.lorvotro.caifa_android.bean.XukezhengBean;
import com.lorvotro.caifa_android.bean.XukezhengListBean;
import com.lorvotro.caifa_android.config.Constants;
import com.lorvotro.caifa_android.utils.MySharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The impl classes as the screens use them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private TestServer server;
    /**
     * JUnit creates a new instance for each test method, so every test starts with an empty
     * Recorder.
     */
    private final Recorder view = new Recorder();

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listWithoutTokenGetsTheTimeOutEnvelope() throws Exception {
        // No login means no token: the server's 401 envelope with no data still arrives through
        // setListData, and the spinner is dismissed once.
        new XukezhengImpl(view).getDataList(10, 1);
        XukezhengListBean bean = view.await("setListData");
        assertEquals(401, bean.getCode());
        assertNull(bean.getData());
        assertEquals(1, view.spinnerEnds);
    }

    @Test
    public void applicationsAndPermitsComeInPagesNewestFirst() throws Exception {
        server.login();
        // Eleven applications are each moved to 已发证 through the admin endpoint; with a page size
        // of 10 they fill two pages, holding 10 and 1.
        for (int i = 1; i <= 11; i++) {
            submit("app" + i);
            server.send("POST", "/admin/caifazheng/app" + i + "/state", "{\"state\":\"已发证\"}");
        }
        XukezhengImpl impl = new XukezhengImpl(view);
        impl.getCaifaXukezheng(10, 1);
        CFXKZBean first = view.await("setCFXKZData");
        assertEquals(2, first.getData().getTotalPages());
        assertEquals(10, first.getData().getContent().size());
        assertTrue(first.getData().getContent().get(0).getXuKeZhengUrl().contains("/public/xukezheng/"));
        impl.getCaifaXukezheng(10, 2);
        CFXKZBean second = view.await("setCFXKZData");
        assertEquals(1, second.getData().getContent().size());
        // The list is newest first, so app1, the oldest, is alone on page 2.
        impl.getDataList(10, 2);
        XukezhengListBean rest = view.await("setListData");
        assertEquals("app1", rest.getData().getContent().get(0).getUuid());
        assertEquals("已发证", rest.getData().getContent().get(0).getShengFlowStateMc());
    }

    @Test
    public void regionsAndUnitsHaveCumulativeCodes() throws Exception {
        server.login();
        XingzhengImpl impl = new XingzhengImpl(view);
        // Parent "0" gives the top level, and each child code extends its parent's code: 45, then
        // 4501, then 450123. isPilotCounty is reported separately for each county.
        impl.getXingzhengData("0");
        assertEquals(Arrays.asList("45", "33"), codes(view.<XingzhengBean>await("getXZCode")));
        impl.getXingzhengData("45");
        assertEquals(Arrays.asList("4501"), codes(view.<XingzhengBean>await("getXZCode")));
        impl.getXingzhengData("4501");
        XingzhengBean counties = view.await("getXZCode");
        assertEquals(Arrays.asList("450123", "450124"), codes(counties));
        assertEquals(1, counties.getData().get(0).getIsPilotCounty());
        assertEquals(0, counties.getData().get(1).getIsPilotCounty());
        impl.getBianxianData("450123");
        BianxianBean bianxian = view.await("getBianxianData");
        // The first bianxian entry's cfrcode feeds the guikou query, and the returned unit code
        // 450123101 extends the county code 450123.
        impl.getGuikouData(bianxian.getData().get(0).getCfrcode());
        GuikouBean guikou = view.await("getGuikouData");
        assertEquals("450123101", guikou.getData().get(1).getCfrcode());
    }

    @Test
    public void dictionariesGiveSubKindsAndLeaveOutPaichu() throws Exception {
        server.login();
        BaseConditionImpl impl = new BaseConditionImpl(view);
        // The flag passed to getConditionZiData comes back unchanged as the second argument of
        // getZiCondition.
        impl.getConditionZiData("03", "2", true);
        assertEquals(Arrays.asList("231", "241", "251"), codes(view.<BaseConditionBean>await("getZiCondition")));
        assertEquals(true, view.lastFlag);
        // The third argument names a code to leave out: 300 does not appear among 100 and 200.
        // With "" nothing is removed, and parent "0" gives 01 to 03.
        impl.getBaseConditionData("04", "", "300");
        assertEquals(Arrays.asList("100", "200"), codes(view.<BaseConditionBean>await("getBaseCondition")));
        impl.getBaseConditionData("09", "0", "");
        assertEquals(Arrays.asList("01", "02", "03"), codes(view.<BaseConditionBean>await("getBaseCondition")));
        new MaterialImpl(view).getMaterialData("33", "2");
        MaterialBean materials = view.await("getMaterialList");
        assertEquals("33-4", materials.getData().get(1).getGuid());
    }

    @Test
    public void uploadedFileIsListedUntilDeleted() throws Exception {
        server.login();
        submit("app1");
        // uploadFile takes no application id; app1 is stored in the uuid preference first, and the
        // file later appears among app1's attachments.
        MySharedPreference.put("uuid", "app1");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "林权证.png");
        // The file is 5000 zero bytes, and the last progress value reported must be 100.
        Files.write(file.toPath(), new byte[5000]);
        MaterialImpl material = new MaterialImpl(view);
        material.uploadFile(file, "林权证明材料", "45-1", "45");
        UploadBean upload = view.await("uploadSuccess");
        assertTrue(upload.isSuccess());
        assertEquals(Integer.valueOf(100), view.progress.get(view.progress.size() - 1));

        XukezhengImpl impl = new XukezhengImpl(view);
        impl.getData("app1");
        XukezhengBean.FuJianInfoBean listed = view.<XukezhengBean>await("setData").getData().getFuJianInfo().get(0);
        assertEquals("林权证.png", listed.getFilename());
        assertEquals(upload.getData().getUuid(), listed.getUuid());
        assertEquals("45-1", listed.getCaiLiaoGuid());

        // The id 7 is not sent to the server; it is passed back to deleteSuccess unchanged.
        // Deleting the same uuid a second time is reported as a failure.
        material.deleteFile(listed.getUuid(), 7L);
        assertTrue(view.<CodeBean>await("deleteSuccess").isSuccess());
        assertEquals(7L, view.lastId);
        impl.getData("app1");
        assertTrue(view.<XukezhengBean>await("setData").getData().getFuJianInfo().isEmpty());
        material.deleteFile(listed.getUuid(), 7L);
        assertFalse(view.<CodeBean>await("deleteSuccess").isSuccess());
    }

    @Test
    public void failedRequestsEndTheSpinnerAndADestroyedImplReportsNothing() throws Exception {
        // The server is stopped before any call is made, so every request below fails.
        server.stop();
        XukezhengImpl destroyed = new XukezhengImpl(view);
        destroyed.getDataList(10, 1);
        // The impl is destroyed right after its call; the checks at the end expect it to report no
        // reply and no spinner end.
        destroyed.destroy();
        new XukezhengImpl(view).getDataList(10, 1);
        // A failed list call delivers a null bean.
        assertNull(view.await("setListData"));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.txt");
        Files.write(file.toPath(), new byte[10]);
        new MaterialImpl(view).uploadFile(file, "林权证明材料", "45-1", "45");
        assertFalse(view.<UploadBean>await("uploadSuccess").isSuccess());
        // Gives the destroyed impl's failing request time to finish before the checks confirm it
        // reported nothing.
        Thread.sleep(300);
        TestServer.await(() -> true);
        assertTrue(view.replies.isEmpty());
        // One spinner end comes from the second list call and one from the upload; the destroyed
        // impl contributes none.
        assertEquals(2, view.spinnerEnds);
        assertEquals(Constants.SERVICE_ERROR_MSG, view.messages.get(0));
    }

    /**
     * Posts an application with one species row to the app endpoint and asserts that the server's
     * success flag is true.
     */
    private void submit(String uuid) throws Exception {
        String body = "{\"uuid\":\"" + uuid + "\",\"guiKouDwdm\":\"450123101\",\"caiFaMj\":\"0.5\","
                + "\"shuZhong\":[{\"shuZhongDm\":\"0301\",\"shuZhongMc\":\"桉树\",\"caiFaZs\":\"20\",\"caiFaXjSpc\":\"3.5\"}]}";
        assertTrue(server.send("POST", "/api/v1/app/caifazhengxe", body).get("success").getAsBoolean());
    }

    /**
     * Reads cfrcode from a XingzhengBean; any other bean is cast to BaseConditionBean and its
     * bianMa is read, so a different type throws ClassCastException.
     */
    private static List<String> codes(Object bean) {
        List<String> codes = new ArrayList<>();
        if (bean instanceof XingzhengBean) {
            for (XingzhengBean.DataBean d : ((XingzhengBean) bean).getData()) {
                codes.add(d.getCfrcode());
            }
        } else {
            for (BaseConditionBean.DataBean d : ((BaseConditionBean) bean).getData()) {
                codes.add(d.getBianMa());
            }
        }
        return codes;
    }

    /** A screen: keeps what each impl reports, in order. */
    static class Recorder implements IXukezheng, IXingzheng, IBaseCondition, IMaterial {
        /**
         * Each entry is a pair of callback name and bean, kept in arrival order until await
         * removes it.
         */
        final List<Object[]> replies = new ArrayList<>();
        final List<String> messages = new ArrayList<>();
        final List<Integer> progress = new ArrayList<>();
        /**
         * Both dismissLoading and dissDialog add to this count.
         */
        int spinnerEnds;
        boolean lastFlag;
        long lastId;

        /**
         * Waits until a reply of that kind exists, then removes the earliest one and returns its
         * bean. The cast is unchecked, so a wrong type fails only where the caller assigns it.
         */
        @SuppressWarnings("unchecked")
        <T> T await(String kind) throws Exception {
            TestServer.await(() -> index(kind) >= 0);
            return (T) replies.remove(index(kind))[1];
        }

        /**
         * Returns the position of the first reply with that name, or -1 when none has arrived.
         */
        private int index(String kind) {
            for (int i = 0; i < replies.size(); i++) {
                if (replies.get(i)[0].equals(kind)) {
                    return i;
                }
            }
            return -1;
        }

        private void add(String kind, Object bean) {
            replies.add(new Object[]{kind, bean});
        }

        /**
         * showMessage and showMess both go into the same messages list.
         */
        @Override public void showMessage(String message) { messages.add(message); }
        @Override public void showMess(String message) { messages.add(message); }
        @Override public void dismissLoading() { spinnerEnds++; }
        @Override public void dissDialog() { spinnerEnds++; }
        @Override public void setData(XukezhengBean bean) { add("setData", bean); }
        @Override public void setListData(XukezhengListBean bean) { add("setListData", bean); }
        @Override public void setCFXKZData(CFXKZBean bean) { add("setCFXKZData", bean); }
        @Override public void getXZCode(XingzhengBean bean) { add("getXZCode", bean); }
        @Override public void getBianxianData(BianxianBean bean) { add("getBianxianData", bean); }
        @Override public void getGuikouData(GuikouBean bean) { add("getGuikouData", bean); }
        @Override public void getBaseCondition(BaseConditionBean bean) { add("getBaseCondition", bean); }
        /**
         * The flag is kept in lastFlag, and only the bean is queued.
         */
        @Override public void getZiCondition(BaseConditionBean bean, boolean flag) { lastFlag = flag; add("getZiCondition", bean); }
        @Override public void getShixiangZilei(BaseConditionBean bean) { add("getShixiangZilei", bean); }
        @Override public void getMaterialList(MaterialBean bean) { add("getMaterialList", bean); }
        @Override public void uploadSuccess(UploadBean bean) { add("uploadSuccess", bean); }
        @Override public void showUploadLoading(int percent) { progress.add(percent); }
        /**
         * The id is kept in lastId, and only the bean is queued.
         */
        @Override public void deleteSuccess(CodeBean bean, long id) { lastId = id; add("deleteSuccess", bean); }
    }
}
