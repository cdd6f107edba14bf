/*
 * Robolectric tests run a general-kind felling application through its screens: choosing the kind,
 * the base-information form, species rows, certificate uploads and submission. Each test starts
 * its own TestServer and logs in. The local DBManager store and MySharedPreference values are
 * filled either through the screens or directly by draft(). Results are then checked by reading
 * them back, by the toasts and started intents, or by querying the server for what was submitted.
 * Helpers tap views, pick items from the dialogs those taps open, and type by setting text. After
 * clicks the main looper is idled by 50 ms, and TestServer.await is used wherever a result depends
 * on the server.
 */
package com.lorvotro.caifa_android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.leon.lfilepickerlibrary.utils.Constant;
import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.TestServer;
import com.lorvotro.caifa_android.bean.BaseInfoBean;
import com.lorvotro.caifa_android.bean.CaifaBean;
import com.lorvotro.caifa_android.bean.SfzBean;
import com.lorvotro.caifa_android.db.DBManager;
import com.lorvotro.caifa_android.utils.MySharedPreference;
import com.lorvotro.caifa_android.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The general application (一般林木采伐): start, base information, species, certificates and submission. */
@RunWith(RobolectricTestRunner.class)
public class GeneralApplyTest {
    /**
     * An ID number that passes the form's check; the same number ending in 0 is rejected in
     * nextChecksTheFormInOrder.
     */
    private static final String ID = "450123198001011239";
    /**
     * One server per test, started in setUp and stopped in tearDown, so each test begins with
     * fresh server data.
     */
    private TestServer server;
    private DBManager db;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.login();
        // The store the screens use, read directly to check what they saved.
        db = DBManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void generalKindClearsTheDraftStoreAndOpensBaseInfo() {
        // A leftover draft and an old uuid are planted to show that picking the general kind
        // clears the draft and makes a fresh, non-empty uuid.
        db.insertBaseInfoBean(new BaseInfoBean());
        MySharedPreference.put("uuid", "old");
        ApplyCFZActivity a = Robolectric.buildActivity(ApplyCFZActivity.class).setup().get();
        click(a, R.id.ll_ybcf);
        assertEquals("yiBanLinMuCaiFa", MySharedPreference.getApplyType());
        assertNull(db.getBaseInfoBean());
        assertNotEquals("old", MySharedPreference.getUuid());
        assertFalse(MySharedPreference.getUuid().isEmpty());
        assertEquals(BaseInfoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void baseInfoInZhejiangWithApprovalIsSavedAndOpensSpecies() throws Exception {
        BaseInfoActivity a = Robolectric.buildActivity(BaseInfoActivity.class).setup().get();
        // The picks go in order, because each list depends on the one before: province, city,
        // county, then township.
        choose(a, a.findViewById(R.id.tv_sheng), "浙江省");
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_sxzl).getVisibility());
        choose(a, a.findViewById(R.id.tv_shi), "丽水市");
        choose(a, a.findViewById(R.id.tv_xian), "青田县");
        // The township row appears only after the county is picked and its data arrives, so the
        // test waits for it.
        TestServer.await(() -> a.findViewById(R.id.ll_xiang).getVisibility() == View.VISIBLE);
        choose(a, a.findViewById(R.id.tv_bianxiandanwei), "青田县");
        choose(a, a.findViewById(R.id.tv_xiang), "鹤城街道");
        choose(a, a.findViewById(R.id.tv_guikoudanwei), "鹤城街道林业站");
        choose(a, a.findViewById(R.id.tv_sxzl), "建设项目使用林地范围内的林木采伐");
        assertEquals(View.VISIBLE, a.findViewById(R.id.ly_piwen).getVisibility());
        choose(a, a.findViewById(R.id.rl_lz), "公益林");
        // Picking 公益林 fills the sub-type with its first entry once its list arrives.
        TestServer.await(() -> "防护林".equals(text(a, R.id.tv_lz_zi)));
        View kinds = choose(a, a.findViewById(R.id.rl_cflx), "抚育采伐");
        // The dialog root returned by choose() lets the test check that the picker never offered
        // 主伐.
        assertNull("主伐 is left out for 公益林", find(kinds, "主伐"));
        TestServer.await(() -> "疏伐".equals(text(a, R.id.tv_cflx_zi)));
        choose(a, a.findViewById(R.id.rl_yssz), "阔叶树类");
        TestServer.await(() -> "桉树".equals(text(a, R.id.tv_yssz_zi)));
        choose(a, a.findViewById(R.id.rl_yssz_zi), "木荷");
        choose(a, a.findViewById(R.id.rl_lmqy), "天然");
        choose(a, a.findViewById(R.id.rl_yjfs), "邮寄（快递到付）");
        // Choosing mail leaves the address empty for the applicant to type.
        assertEquals("", text(a, R.id.tv_yjdz));
        type(a, R.id.tv_yjdz, "青田县鹤城街道1号");
        type(a, R.id.et_xm, "张林");
        type(a, R.id.tv_zjhm, ID);
        type(a, R.id.tv_sjh, "13800000001");
        type(a, R.id.et_lchxz, "鹤城林场");
        type(a, R.id.et_piwen_wenhao, "浙林审〔2026〕12号");
        type(a, R.id.et_piwen_wjm, "使用林地审核同意书");
        // 30 mu is saved as 2.00 ha, the Cai_fa_mj value checked below.
        type(a, R.id.et_cfmj_mu, "30");
        a.findViewById(R.id.tv_gxqx).performClick();
        // Confirming the date dialog fills tv_gxqx.
        ShadowDialog.getLatestDialog().findViewById(R.id.bzd_success).performClick();
        assertFalse(text(a, R.id.tv_gxqx).isEmpty());

        click(a, R.id.btn_next);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CaifaShuzhongActivity.class.getName(), next.getComponent().getClassName());
        // The chosen county's code is passed on to the species screen.
        assertEquals("331121", next.getStringExtra("xianDm"));
        assertFalse(next.getBooleanExtra("isEdit", true));
        BaseInfoBean info = db.getBaseInfoBean();
        assertEquals(MySharedPreference.getUuid(), info.getUuId());
        assertEquals("33", MySharedPreference.getAreaCode());
        // Comparing whole lists shows every wrong field at once when one fails.
        assertEquals(Arrays.asList("331121", "331121001", "鹤城街道", "2", "3", "征占用林地", "浙林审〔2026〕12号", "2", "青田县鹤城街道1号"),
                Arrays.asList(info.getBian_xian_dwdm(), info.getGui_kou_dwdm(), info.getGui_kou_dwmc(), info.getBanshi_qingxing(),
                        info.getIs_xian_e(), info.getQi_ta_cfmc(), info.getPiWenWh(), info.getYoujiType(), info.getAddress()));
        assertEquals(Arrays.asList("1", "防护林", "200", "01", "0302", "1", "2.00"), Arrays.asList(info.getSen_lin_lb_dm(),
                info.getLin_zhong_mc(), info.getCai_fa_lxdm(), info.getCai_fa_fsdm(), info.getShu_zhong_dm(), info.getQi_yuan_dm(), info.getCai_fa_mj()));

        type(a, R.id.et_lchxz, "鹤城二林场");
        click(a, R.id.btn_next);
        // A second Next updates the same stored row, with the same id, instead of inserting
        // another.
        assertEquals(info.getId(), db.getBaseInfoBean().getId());
        assertEquals("鹤城二林场", db.getBaseInfoBean().getLin_chang());
    }

    @Test
    public void eachNewApplicationStartsInTheUsersOwnCounty() throws Exception {
        // Key and value pairs stored as the logged-in user's area.
        String[] login = {"areaProvince", "广西壮族自治区", "areaCity", "南宁市", "areaCounty", "隆安县", "areaCode", "450123", "xzCode", "450123"};
        for (int i = 0; i < login.length; i += 2) {
            MySharedPreference.put(login[i], login[i + 1]);
        }
        // The second pass runs after the first was saved and deleted, to check that it still
        // starts in the user's county.
        for (int i = 0; i < 2; i++) { // the second after the first was saved
            BaseInfoActivity a = Robolectric.buildActivity(BaseInfoActivity.class).setup().get();
            type(a, R.id.et_xm, "张林");
            type(a, R.id.tv_zjhm, ID);
            type(a, R.id.tv_sjh, "13800000001");
            type(a, R.id.et_lchxz, "城厢林场");
            click(a, R.id.btn_next);
            assertEquals("450123", shadowOf(a).getNextStartedActivity().getStringExtra("xianDm"));
            assertEquals("450123", db.getBaseInfoBean().getBian_xian_dwdm());
            db.deleteAll();
        }
    }

    @Test
    public void nextChecksTheFormInOrder() throws Exception {
        BaseInfoActivity a = Robolectric.buildActivity(BaseInfoActivity.class).setup().get();
        // Each next() call asserts the toast for the first missing or bad field and that no screen
        // was started.
        next(a, "请选择省份");
        choose(a, a.findViewById(R.id.tv_sheng), "浙江省");
        next(a, "请选择城市");
        choose(a, a.findViewById(R.id.tv_shi), "丽水市");
        next(a, "请选择区（县）");
        choose(a, a.findViewById(R.id.tv_xian), "缙云县");
        next(a, "请填写申请人姓名");
        type(a, R.id.et_xm, "张林");
        next(a, "请填写身份证号码");
        // Differs from ID only in its last digit, so the ID number check fails.
        type(a, R.id.tv_zjhm, "450123198001011230");
        next(a, "请检查身份证号码格式");
        type(a, R.id.tv_zjhm, ID);
        next(a, "请填写手机号码");
        // Ten digits, one short of a mobile number.
        type(a, R.id.tv_sjh, "1380000000");
        next(a, "请检查手机号码格式");
        type(a, R.id.tv_sjh, "13800000001");
        choose(a, a.findViewById(R.id.rl_yjfs), "邮寄（快递到付）");
        next(a, "请填写邮寄地址");
        type(a, R.id.tv_yjdz, "缙云县五云街道2号");
        next(a, "请填写林场或乡镇");
        type(a, R.id.et_lchxz, "五云林场");
        // Not in the yyyy-MM-dd form, so it fails the date format check.
        type(a, R.id.tv_cfqxz, "2027年3月");
        next(a, "请检查时间格式");
        type(a, R.id.tv_cfqxz, "2029-12-31");
        a.findViewById(R.id.tv_gxqx).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bzd_success).performClick();
        // A well-formed date can still be refused against the date set in tv_gxqx; the toast
        // quotes the entered date.
        next(a, "更新日期不能小于2029-12-31");
        // Setting the date equal to tv_gxqx passes the check.
        type(a, R.id.tv_cfqxz, text(a, R.id.tv_gxqx));
        choose(a, a.findViewById(R.id.tv_sxzl), "建设项目使用林地范围内的林木采伐");
        next(a, "请填写批文文号");
        type(a, R.id.et_piwen_wenhao, "浙林审〔2026〕13号");
        next(a, "请填写批文文件名");
        type(a, R.id.et_piwen_wjm, "使用林地审核同意书");
        click(a, R.id.btn_next);
        assertEquals(CaifaShuzhongActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void areasInMuAndHectaresKeepInStep() {
        BaseInfoActivity a = Robolectric.buildActivity(BaseInfoActivity.class).setup().get();
        // Conversion runs on setText: 30 mu ÷ 15 = 2.00 ha, and 2.00 ha × 15 = 30.00 mu.
        type(a, R.id.et_cfmj_mu, "30");
        assertEquals("2.00", text(a, R.id.et_cfmj));
        type(a, R.id.et_cfmj, "2.00");
        assertEquals("30.00", text(a, R.id.et_cfmj_mu));
        // "12." is read as 12 mu, which gives 0.80 ha; "0" is mirrored as "0" and empty as empty,
        // without decimals.
        type(a, R.id.et_gxmj_mu, "12.");
        assertEquals("0.80", text(a, R.id.et_gxmj));
        type(a, R.id.et_gxmj_mu, "0");
        assertEquals("0", text(a, R.id.et_gxmj));
        type(a, R.id.et_gxmj_mu, "");
        assertEquals("", text(a, R.id.et_gxmj));
    }

    @Test
    public void speciesOfTheGeneralKindOpenTheCertificates() throws Exception {
        long infoId = draft(false);
        // The draft's species row is deleted, so the rows the screen shows do not come from the
        // draft.
        db.deleteCaifaBeanAll();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CaifaShuzhongActivity.class)
                .putExtra("xianDm", "450123").putExtra("isEdit", true);
        CaifaShuzhongActivity a = Robolectric.buildActivity(CaifaShuzhongActivity.class, in).setup().get();
        // Waits until the dialog shown while the screen loads has closed.
        TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        RecyclerView rows = a.findViewById(R.id.rv_caifa);
        choose(a, rows.getChildAt(0).findViewById(R.id.rl_shuzhong), "阔叶树类");
        TestServer.await(() -> "桉树".equals(text(rows.getChildAt(0), R.id.tv_shuzhong_zi)));
        choose(a, rows.getChildAt(0).findViewById(R.id.rl_shuzhong_zi), "木荷");
        type(rows.getChildAt(0), R.id.et_xiongjing, "20");
        type(rows.getChildAt(0), R.id.et_zs, "50");
        rows.getChildAt(0).findViewById(R.id.tv_spcxj_js).performClick();
        // The calculate button fills et_spcxj from the diameter and tree count; the test waits for
        // the value to appear.
        TestServer.await(() -> "6.9298".equals(text(rows.getChildAt(0), R.id.et_spcxj)));
        type(rows.getChildAt(0), R.id.et_spccc, "8");
        // An output of 8 is more than the computed volume of 6.9298, so Next is refused.
        next(a, "出材总量不能大于蓄积总量");
        // 40 m³ in 广西: only the small-volume kind is held to 30
        type(rows.getChildAt(0), R.id.et_spcxj, "40");
        // 30 is within the new volume of 40.
        type(rows.getChildAt(0), R.id.et_spccc, "30");
        click(a, R.id.btn_next);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CertificateAnnexActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("450123", next.getStringExtra("xianDm"));
        assertEquals(true, next.getBooleanExtra("isEdit", false));
        CaifaBean row = db.getCaifaList(infoId).get(0);
        // The saved row keeps the sub-species code and the typed volume, count and output.
        assertEquals(Arrays.asList("0302", "40", "50", "30"), Arrays.asList(row.getSzZiCode(), row.getCxj(), row.getZs(), row.getSpccc()));
    }

    @Test
    public void certificatesAreUploadedDeletedAndTheApplicationSubmitted() throws Exception {
        draft(false);
        CertificateAnnexActivity a = annex(false);
        // With nothing uploaded, the first required material is reported missing.
        next(a, "请上传林权证明材料");
        // Files for material n are kept under the guid "45-n", matching the draft's area code 45.
        upload(a, 1, 2);
        TestServer.await(() -> db.getSfzList("45-1").size() == 1);
        // Deleting the only file of material 1 empties its list, and it is then uploaded again
        // through the file picker.
        find(a.findViewById(R.id.expand_list_view), R.id.iv_delete, 1).performClick();
        TestServer.await(() -> db.getSfzList("45-1").isEmpty());
        upload(a, 1, 1);
        TestServer.await(() -> db.getSfzList("45-1").size() == 1);
        next(a, "请上传申请人身份证明");
        upload(a, 2, 2);
        TestServer.await(() -> db.getSfzList("45-2").size() == 1);

        // Read before submitting, because a successful submission clears the draft.
        String uuid = MySharedPreference.getUuid();
        a.findViewById(R.id.btn_next).performClick();
        TestServer.await(() -> a.isFinishing());
        assertEquals(SubmitSuccessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(db.getBaseInfoBean());
        // Takes the first item of the first page, which is this test's application since the
        // server is new for each test.
        JsonObject mine = server.send("GET", "/api/v1/app/caifazheng?pageNum=1&pageSize=10", null).getAsJsonObject("data")
                .getAsJsonArray("content").get(0).getAsJsonObject();
        assertEquals(uuid, mine.get("uuid").getAsString());
        assertEquals("待受理", mine.get("shengFlowStateMc").getAsString());
        assertEquals(0, mine.get("isXiaoe").getAsInt());
        assertEquals("城厢林场", mine.get("linChang").getAsString());
        // 0301 is the sub-species code of the row that draft() stored.
        assertEquals("0301", mine.getAsJsonArray("shuZhong").get(0).getAsJsonObject().get("shuZhongDm").getAsString());
        // Both uploaded materials went with the application.
        assertEquals(2, mine.getAsJsonArray("fuJianInfo").size());
    }

    @Test
    public void aRefusalIsShownAndAnEditIsPut() throws Exception {
        draft(true);
        String uuid = MySharedPreference.getUuid();
        // Posting the same uuid first makes the app's later submission be refused as already
        // submitted.
        server.send("POST", "/api/v1/app/caifazheng", "{\"uuid\":\"" + uuid + "\",\"linChang\":\"旧林场\"}");
        CertificateAnnexActivity a = annex(false);
        a.findViewById(R.id.btn_next).performClick();
        TestServer.await(() -> "该申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // After the refusal the screen stays open and the draft is kept.
        assertNotNull(db.getBaseInfoBean());

        // With isEdit set, the same draft is sent again and the server's 旧林场 becomes 城厢林场.
        CertificateAnnexActivity edit = annex(true);
        edit.findViewById(R.id.btn_next).performClick();
        TestServer.await(() -> edit.isFinishing());
        assertEquals(SubmitSuccessActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertEquals("城厢林场", server.send("GET", "/api/v1/app/caifazheng/" + uuid, null).getAsJsonObject("data").get("linChang").getAsString());
    }

    /** A general draft in 广西 (隆安县) with one species row, and its two required materials if uploaded. */
    private long draft(boolean uploaded) {
        // Sets the kind, the area code and the uuid in preferences the way the earlier screens
        // would, then stores the matching rows.
        String uuid = Utils.getUUID();
        MySharedPreference.put("applyType", "yiBanLinMuCaiFa");
        MySharedPreference.put("areaCode", "45");
        MySharedPreference.put("uuid", uuid);
        BaseInfoBean info = new BaseInfoBean();
        info.setUuId(uuid);
        info.setUserId(MySharedPreference.getUserId());
        info.setBian_xian_dwdm("450123");
        info.setGui_kou_dwdm("450123");
        info.setQi_yuan_dm("2");
        info.setLin_chang("城厢林场");
        info.setBanshi_qingxing("");
        info.setCai_fa_mj("2");
        long id = db.insertBaseInfoBean(info);
        db.insertCaifaBean(new CaifaBean.Builder().infoId(id).szName("阔叶树类").szCode("03").szZiName("桉树").szZiCode("0301")
                .cxj("5").fcxj("0").zs("20").spccc("3").fspccc("0").xiongJing("18").uuId(uuid).build());
        // When uploaded is false, no material files are stored.
        for (String guid : uploaded ? new String[]{"45-1", "45-2"} : new String[0]) {
            SfzBean file = new SfzBean();
            file.setGuid(guid);
            file.setName("/sdcard/" + guid + ".png");
            file.setUuId(uuid);
            db.insertSfzBean(file);
        }
        // The base row's id, which links the species rows to it.
        return id;
    }

    private CertificateAnnexActivity annex(boolean isEdit) throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CertificateAnnexActivity.class)
                .putExtra("xianDm", "450123").putExtra("isEdit", isEdit);
        CertificateAnnexActivity a = Robolectric.buildActivity(CertificateAnnexActivity.class, in).setup().get();
        ExpandableListView list = a.findViewById(R.id.expand_list_view);
        // The list is ready once the server's three material groups are loaded.
        TestServer.await(() -> list.getExpandableListAdapter().getGroupCount() == 3);
        return a;
    }

    /** Uploads a new file to the n-th material through the bottom dialog and the image (2) or file (1) picker. */
    private void upload(CertificateAnnexActivity a, int n, int requestCode) throws Exception {
        // Lets earlier clicks settle before the n-th upload button is found.
        idle();
        find(a.findViewById(R.id.expand_list_view), R.id.iv_upload, n).performClick();
        // Request code 2 picks the image entry and 1 the file entry of the bottom dialog.
        ShadowDialog.getLatestDialog().findViewById(requestCode == 2 ? R.id.tv_image : R.id.tv_work).performClick();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "m" + n + "-" + requestCode + ".png");
        // A small file is written into the cache dir so that the returned path exists.
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The two pickers return their paths under different keys: "select_result" for images and
        // the library's RESULT_INFO for files.
        Intent result = new Intent().putStringArrayListExtra(requestCode == 2 ? "select_result" : Constant.RESULT_INFO,
                new ArrayList<>(Arrays.asList(file.getPath())));
        // The picker is never run; its result is handed straight to the screen against the intent
        // it started.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, result);
    }

    /** Taps the view and picks the item from the picker that opens (at once or after its list arrives). */
    private static View choose(Activity a, View opener, String item) throws Exception {
        idle();
        // The dialog shown before the tap is remembered, so an older dialog that still holds the
        // item is not taken.
        Dialog before = ShadowDialog.getLatestDialog();
        opener.performClick();
        TestServer.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != before && d.isShowing() && find(d.getWindow().getDecorView(), item) != null;
        });
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(root, item).performClick();
        idle();
        return root;
    }

    private static void next(Activity a, String toast) throws Exception {
        click(a, R.id.btn_next);
        // Next must fail with this toast and start no screen.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private static void click(Activity a, int id) {
        idle();
        a.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        // Runs 50 ms of looper time, enough for work posted by a click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * setText fires the view's text watchers, so conversions such as mu to ha happen at once.
     */
    private static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    private static void type(View v, int id, String value) {
        ((TextView) v.findViewById(id)).setText(value);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static View find(View v, String text) {
        // Compares trimmed text, so padded labels still match.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        // Searches depth first and returns the first match, or null if none.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** The n-th view with that id in the list's rows. */
    private static View find(View list, int id, int n) {
        idle();
        ViewGroup rows = (ViewGroup) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View v = rows.getChildAt(i).findViewById(id);
            // n counts from 1; only rows that contain the id are counted.
            if (v != null && --n == 0) {
                return v;
            }
        }
        // Fails the test if fewer than n rows hold the view.
        throw new AssertionError("no such row");
    }
}
