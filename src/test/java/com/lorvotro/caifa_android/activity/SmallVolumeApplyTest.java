/*
 * Robolectric tests that walk the small-volume application screen by screen against a TestServer:
 * kind choice, notice, common form, uploads, tree species, promise and success. setUp logs in over
 * HTTP and copies the login reply into MySharedPreference under the keys the app reads. The
 * screens pass state to each other through MySharedPreference and the DBManager draft of
 * BaseInfoBean, CaifaBean and SfzBean rows. `draft` seeds that draft directly, so each later
 * screen can be tested on its own. The driving helpers click, type and pick dialog items, then
 * `settle` waits for the app's OkHttp calls and the main looper, so every assertion sees a screen
 * after its requests were answered.
 */
package com.lorvotro.caifa_android.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvotro.caifa_android.MainActivity;
import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.TestServer;
import com.lorvotro.caifa_android.bean.BaseInfoBean;
import com.lorvotro.caifa_android.bean.CaifaBean;
import com.lorvotro.caifa_android.bean.SfzBean;
import com.lorvotro.caifa_android.db.DBManager;
import com.lorvotro.caifa_android.utils.MySharedPreference;
import com.leon.lfilepickerlibrary.utils.Constant;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The small-volume application (林农小额), screen by screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SmallVolumeApplyTest {
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // signed in as LoginActivity keeps the user
        JsonObject d = server.send("POST", "/public/api/v1/app/user/login", "{\"userName\":\"linnong\",\"password\":\"123456\"}").getAsJsonObject("data");
        // Pairs of entries: each even entry is a preference key and the next is the login field
        // that fills it. For example, userId is taken from guid, and xzCode fills both areaCode
        // and xzCode.
        String[] keys = {"token", "token", "userId", "guid", "realName", "realName", "idCard", "idCardNumber", "phone", "mobileNumber",
                "areaProvince", "shengName", "areaCity", "shiName", "areaCounty", "xianName", "areaCode", "xzCode", "xzCode", "xzCode"};
        // Steps two at a time, so the 20 entries make 10 puts.
        for (int i = 0; i < keys.length; i += 2) {
            MySharedPreference.put(keys[i], d.get(keys[i + 1]).getAsString());
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startClearsTheDraftAndOpensTheFormOfTheChosenKind() {
        // The form still receives 广西 and 45 below, so the province is not taken from this leftover
        // areaCode.
        MySharedPreference.put("areaCode", "33"); // left by an application in 浙江
        MySharedPreference.put("uuid", "old");
        // The seeded draft row must be gone once a kind is chosen, and the old uuid must be
        // replaced.
        db().insertBaseInfoBean(new BaseInfoBean());
        ApplyCFZActivity apply = Robolectric.buildActivity(ApplyCFZActivity.class).setup().get();
        click(apply.findViewById(R.id.ll_lnxe));
        Intent form = shadowOf(apply).getNextStartedActivity();
        assertEquals(CommonInfoActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("广西壮族自治区", form.getStringExtra("shengName"));
        assertEquals("45", form.getStringExtra("shengDm"));
        assertEquals("linNongXiaoE", MySharedPreference.getApplyType());
        assertFalse(MySharedPreference.getUuid().equals("old"));
        assertNull(db().getBaseInfoBean());

        // The general kind opens BaseInfoActivity instead and switches applyType to match.
        click(apply.findViewById(R.id.ll_ybcf));
        assertEquals(BaseInfoActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
        assertEquals("yiBanLinMuCaiFa", MySharedPreference.getApplyType());
    }

    @Test
    public void noticeAgreedKeepsTheFormAndRefusedClosesIt() throws Exception {
        CommonInfoActivity form = openForm();
        // Opening the form starts the notice screen at once, and the notice intent carries the
        // province code.
        Intent notice = shadowOf(form).getNextStartedActivity();
        assertEquals("45", notice.getStringExtra("shengDm"));
        GaozhiBookActivity agree = Robolectric.buildActivity(GaozhiBookActivity.class, notice).setup().get();
        TextView text = agree.findViewById(R.id.tv_gaozhishu);
        // The notice text comes from the server, so the test waits for it.
        TestServer.await(() -> text.getText().toString().contains("面积在15亩以下的，实行告知承诺制"));
        click(agree.findViewById(R.id.btn_tongyi));
        assertTrue(agree.isFinishing());
        assertFalse(form.isFinishing());

        // Going back from the form opens the notice again; refusing it then finishes both the
        // notice and the form.
        form.onBackPressed();
        Intent again = shadowOf(form).getNextStartedActivity();
        assertEquals(GaozhiBookActivity.class.getName(), again.getComponent().getClassName());
        GaozhiBookActivity refuse = Robolectric.buildActivity(GaozhiBookActivity.class, again).setup().get();
        click(refuse.findViewById(R.id.btn_butongyi));
        assertTrue(refuse.isFinishing());
        assertTrue(form.isFinishing());
    }

    @Test
    public void formPickersFillRegionUnitsAndDictionaries() throws Exception {
        MySharedPreference.put("areaCode", "45"); // a user of 隆安县 after an application: the county picker lists 南宁市's counties
        CommonInfoActivity form = openForm();
        tap(form, R.id.tv_xian);
        pick("马山县");
        tap(form, R.id.tv_xiang);
        pick("白山镇");
        tap(form, R.id.tv_bianxiandanwei);
        pick("马山县");
        tap(form, R.id.tv_guikoudanwei);
        pick("白山镇林业站");
        // Each picker keeps the picked item's code in the field's tag. The station's code equals
        // the town's, and the county-level unit keeps the county's shorter code.
        assertEquals("450124101", tag(form, R.id.tv_guikoudanwei));
        assertEquals("450124", tag(form, R.id.tv_bianxiandanwei));
        assertEquals("450124101", tag(form, R.id.tv_xiang));

        tap(form, R.id.rl_lmqy);
        // For this kind the origin picker does not open; it only toasts that the origin must be
        // artificial.
        assertEquals("林木起源只能选择人工", ShadowToast.getTextOfLatestToast());
        tap(form, R.id.rl_lz_zi);
        pick("经济林");
        tap(form, R.id.rl_cflx);
        pick("抚育采伐");
        // Choosing 抚育采伐 fills the sub-type with 疏伐 once its request has been answered, which is
        // why the test settles first.
        settle();
        assertEquals("疏伐", text(form, R.id.tv_cflx_zi));
        tap(form, R.id.rl_cflx_zi);
        pick("生长伐");
        tap(form, R.id.rl_gxfs);
        pick("天然更新");
        assertEquals("241", tag(form, R.id.tv_lz_zi));
        assertEquals("02", tag(form, R.id.tv_cflx_zi));
        assertEquals("2", tag(form, R.id.tv_gxfs));

        tap(form, R.id.tv_gxqx);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bzd_success));
        // Confirming the date dialog sets the renewal deadline; its text must sort after the
        // cutting deadline's text.
        assertTrue(text(form, R.id.tv_cfqxz).compareTo(text(form, R.id.tv_gxqx)) < 0);

        // Area fields convert at 15 mu per hectare as text is typed: 6 mu gives 6 / 15 = 0.40, and
        // 0.5 gives 0.5 × 15 = 7.50 mu.
        type(form, R.id.et_cfmj_mu, "6");
        assertEquals("0.40", text(form, R.id.et_cfmj));
        type(form, R.id.et_gxmj, "0.5");
        assertEquals("7.50", text(form, R.id.et_gxmj_mu));

        // The forest-age row shows for 广西. Choosing 浙江省 hides it and the use row, and resets the
        // county to its prompt.
        assertTrue(form.findViewById(R.id.rl_linling).isShown());
        tap(form, R.id.tv_sheng);
        pick("浙江省");
        assertFalse(form.findViewById(R.id.rl_linling).isShown());
        assertFalse(form.findViewById(R.id.rl_yongtu).isShown());
        assertEquals("请选择", text(form, R.id.tv_xian).trim());
    }

    @Test
    public void uploadedMaterialsShowInTheirGroupAndDeleteGoesEverywhere() throws Exception {
        CommonInfoActivity form = openForm();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File pdf = new File(dir, "linquan.pdf");
        // The files' contents only need to exist on disk; the second file merely has a .png name.
        Files.write(pdf.toPath(), "林权证".getBytes("UTF-8"));
        File png = new File(dir, "idcard.png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});

        // The first slot goes through the document picker, whose answer comes under
        // Constant.RESULT_INFO. The second slot goes through the image picker, whose answer comes
        // under select_result.
        click(all(form, R.id.iv_upload).get(0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_work));
        choose(form, Constant.RESULT_INFO, pdf);
        click(all(form, R.id.iv_upload).get(1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_image));
        choose(form, "select_result", png);

        ExpandableListView list = form.findViewById(R.id.expand_list_view);
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(1));
        // Materials are stored per group guid: name holds the file's absolute path and imageId the
        // server's file id, which the GET confirms was uploaded.
        List<SfzBean> files = db().getSfzList("45-1");
        assertEquals(pdf.getAbsolutePath(), files.get(0).getName());
        assertEquals(200, get("/api/v1/app/fujian/" + files.get(0).getImageId()).code);
        assertTrue(text(form.getWindow().getDecorView(), "linquan.pdf") != null);

        // Deleting removes the file from the list, from its DB group and from the server (404),
        // and leaves the other group untouched.
        click(all(form, R.id.iv_delete).get(0));
        settle();
        assertEquals(0, list.getExpandableListAdapter().getChildrenCount(0));
        assertTrue(db().getSfzList("45-1").isEmpty());
        assertEquals(404, get("/api/v1/app/fujian/" + files.get(0).getImageId()).code);
        assertEquals(1, db().getSfzList("45-2").size());
    }

    @Test
    public void formChecksStopAWrongApplication() throws Exception {
        CommonInfoActivity form = openForm();
        String name = text(form, R.id.et_xm);
        type(form, R.id.et_xm, "");
        // The checks run in a fixed order. Each next() asserts the message of the first failing
        // check, and fixing that field reveals the next one.
        next(form, "请填写申请人姓名");
        type(form, R.id.et_xm, name);
        type(form, R.id.tv_zjhm, "");
        next(form, "请填写身份证号码");
        // The two numbers differ only in their last digit; only the second passes the format
        // check.
        type(form, R.id.tv_zjhm, "450123198001011238");
        next(form, "请检查身份证号码格式");
        type(form, R.id.tv_zjhm, "450123198001011239");
        type(form, R.id.tv_sjh, "");
        next(form, "请填写手机号码");
        // Ten digits are rejected; the eleven below are accepted.
        type(form, R.id.tv_sjh, "1380000000");
        next(form, "请检查手机号码格式");
        type(form, R.id.tv_sjh, "13800000001");
        tap(form, R.id.rl_yjfs);
        pick("邮寄（快递到付）");
        next(form, "请填写邮寄地址");
        type(form, R.id.tv_yjdz, "马山县白山镇1号");
        next(form, "请填写林场或乡镇");
        type(form, R.id.et_lchxz, "白山林场");
        next(form, "请填写林龄");
        type(form, R.id.et_linling, "12");
        next(form, "请上传林权证明材料");

        // Material rows for both groups are written straight into the DB, so the upload check can
        // pass without pickers.
        for (String guid : new String[]{"45-1", "45-2"}) {
            SfzBean file = new SfzBean();
            file.setGuid(guid);
            file.setName("/sdcard/" + guid + ".png");
            db().insertSfzBean(file);
        }
        tap(form, R.id.tv_sheng); // choosing the province again reloads the materials and its limit
        pick("广西壮族自治区");
        settle();
        next(form, "请填写采伐面积");
        type(form, R.id.et_cfmj, "1.2"); // 18 mu
        // The limit is in mu: 1.2 ha × 15 = 18 exceeds 15.0, while 0.4 ha gives 6 mu and passes.
        next(form, "采伐面积不能超出广西壮族自治区的限制15.0");
        type(form, R.id.et_cfmj, "0.4");
        type(form, R.id.et_cfxj, "8");
        click(form.findViewById(R.id.btn_next));
        // With every check passed, the form saves the draft and opens the species screen for 林木.
        Intent species = shadowOf(form).getNextStartedActivity();
        assertEquals(CaifaShuzhongActivity.class.getName(), species.getComponent().getClassName());
        assertEquals("林木", species.getStringExtra("zhonglei"));
        BaseInfoBean info = db().getBaseInfoBean();
        assertEquals("0.4", info.getCai_fa_mj());
        assertEquals("马山县白山镇1号", info.getAddress());
        // The stock volume typed on the form is saved as the draft's first CaifaBean row.
        assertEquals("8", db().getCaifaList(info.getId()).get(0).getCxj());

        // For 浙江 the form also demands a city and a county before it moves on.
        tap(form, R.id.tv_sheng);
        pick("浙江省");
        next(form, "请选择城市");
        tap(form, R.id.tv_shi);
        pick("丽水市");
        next(form, "请选择区（县）");
    }

    @Test
    public void treeSpeciesRowsComputeTheVolumeAndAreChecked() throws Exception {
        // A draft without species rows makes the screen start with a single blank row.
        draft(false);
        Intent intent = new Intent().putExtra("zhonglei", "林木").putExtra("isPilotCounty", false);
        CaifaShuzhongActivity species = Robolectric.buildActivity(CaifaShuzhongActivity.class, intent).setup().get();
        settle();
        // The only row cannot be deleted.
        click(all(species, R.id.iv_cf_delete).get(0));
        assertEquals("最少要有一个", ShadowToast.getTextOfLatestToast());
        // Computing checks the diameter, then the tree count, then the species, and toasts the
        // first one missing.
        type(species, R.id.et_xiongjing, "");
        compute(species, "胸径不能为空");
        type(species, R.id.et_xiongjing, "18");
        compute(species, "株数不能为0");
        type(species, R.id.et_zs, "40");
        compute(species, "树种不能为空");

        click(all(species, R.id.rl_shuzhong).get(0));
        pick("杉木类");
        settle();
        click(all(species, R.id.rl_shuzhong).get(0));
        // Picking the same species again keeps the chosen sub-species instead of resetting it.
        pick("杉木类"); // the same again keeps 杉木
        assertEquals("杉木", text(species, R.id.tv_shuzhong_zi));
        click(all(species, R.id.tv_spcxj_js).get(0));
        settle();
        // The volume for 杉木 with diameter 18 and 40 trees arrives after the request answers, hence
        // the settle.
        assertEquals("3.9164", text(species, R.id.et_spcxj));

        RecyclerView rows = species.findViewById(R.id.rv_caifa);
        click(all(species, R.id.iv_cf_add).get(0));
        assertEquals(2, rows.getAdapter().getItemCount());
        // Scrolling and idling lays out the second row, so its view holder exists before it is
        // clicked.
        rows.scrollToPosition(1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        click(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_cf_delete));
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.scrollToPosition(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));

        // 31 exceeds the 30 cubic metre total allowed.
        type(species, R.id.et_spcxj, "31");
        next(species, "总蓄积量不能超过30立方米");
        type(species, R.id.et_spcxj, "3.9164");
        click(species.findViewById(R.id.btn_next));
        Intent promise = shadowOf(species).getNextStartedActivity();
        assertEquals(PromiseBookActivity.class.getName(), promise.getComponent().getClassName());
        assertEquals("林木", promise.getStringExtra("zhonglei"));

        // A change made after next is saved when back finishes the screen, as the row read below
        // shows.
        type(species, R.id.et_xiongjing, "20");
        click(species.findViewById(R.id.btn_back));
        assertTrue(species.isFinishing());
        CaifaBean row = db().getCaifaList(db().getBaseInfoBeanId()).get(0);
        assertEquals("0101", row.getSzZiCode());
        assertEquals("20", row.getXiongJing());
        assertEquals("3.9164", row.getCxj());

        db().deleteCaifaBeanAll(); // the total CommonInfo keeps, before the species row
        // The total row with name all is stored first. The species row is then re-inserted with a
        // null id so it gets a new one; the reopened screen still shows its diameter 20.
        db().insertCaifaBean(new CaifaBean.Builder().infoId(row.getInfoId()).szName("all").cxj("8").zs("40").build());
        row.setId(null);
        db().insertCaifaBean(row);
        CaifaShuzhongActivity again = Robolectric.buildActivity(CaifaShuzhongActivity.class, intent).setup().get();
        settle();
        assertEquals("20", text(again, R.id.et_xiongjing));
    }

    @Test
    public void promiseAgreedSubmitsTheDraftAndItWaitsForAcceptance() throws Exception {
        draft(true);
        // The draft seeded with a species row supplies the name, the area and the uuid xe-1 that
        // the promise screen and the server reply are checked against.
        PromiseBookActivity promise = Robolectric.buildActivity(PromiseBookActivity.class).setup().get();
        settle();
        assertTrue(text(promise, R.id.tv1).contains("实行告知承诺制"));
        // The 0.4 ha draft area appears as 6.00 mu.
        assertTrue(text(promise, R.id.tv2).contains("所申请采伐的6.00亩林木"));
        assertEquals("申请人：张林", text(promise, R.id.tv_person_name));
        // Next stays disabled until the agree button is checked.
        assertFalse(promise.findViewById(R.id.btn_next).isEnabled());
        click(promise.findViewById(R.id.rb_tongyi));
        assertTrue(promise.findViewById(R.id.btn_next).isEnabled());
        click(promise.findViewById(R.id.btn_next));
        settle();
        Intent done = shadowOf(promise).getNextStartedActivity();
        assertEquals(SubmitSuccessActivity.class.getName(), done.getComponent().getClassName());
        // Submitting clears the local draft; the server then lists the application under xe-1,
        // waiting for acceptance, with its species code.
        assertNull(db().getBaseInfoBean());
        JsonObject mine = JsonParser.parseString(get("/api/v1/app/caifazheng?pageNum=1&pageSize=10").body)
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("content").get(0).getAsJsonObject();
        assertEquals("xe-1", mine.get("uuid").getAsString());
        assertEquals("待受理", mine.get("shengFlowStateMc").getAsString());
        assertEquals("0101", mine.getAsJsonArray("shuZhong").get(0).getAsJsonObject().get("shuZhongDm").getAsString());

        SubmitSuccessActivity success = Robolectric.buildActivity(SubmitSuccessActivity.class, done).setup().get();
        // Both the home button and the back key go to MainActivity, and the back key also finishes
        // the screen.
        click(success.findViewById(R.id.btn_home));
        assertEquals(MainActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        SubmitSuccessActivity key = Robolectric.buildActivity(SubmitSuccessActivity.class, done).setup().get();
        key.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), shadowOf(key).getNextStartedActivity().getComponent().getClassName());
        assertTrue(key.isFinishing());
    }

    // ---- the draft a finished form leaves, and driving the screens ----

    private static DBManager db() {
        return DBManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Seeds the preferences and the BaseInfoBean that a finished form leaves behind; withRow adds
     * the species row that the species test computes.
     */
    private static void draft(boolean withRow) {
        MySharedPreference.put("applyType", "linNongXiaoE");
        MySharedPreference.put("uuid", "xe-1");
        BaseInfoBean info = new BaseInfoBean();
        info.setUuId("xe-1");
        info.setShen_qing_ren("张林");
        info.setBian_xian_dwdm("450124");
        info.setGui_kou_dwdm("450124101");
        info.setQi_yuan_dm("2");
        info.setCai_fa_mj("0.4");
        long id = db().insertBaseInfoBean(info);
        if (withRow) {
            db().insertCaifaBean(new CaifaBean.Builder().infoId(id).szName("杉木类").szCode("01").szZiName("杉木")
                    .szZiCode("0101").cxj("3.9164").zs("40").xiongJing("18").build());
        }
    }

    private static CommonInfoActivity openForm() throws Exception {
        // Passes the province extras that ApplyCFZActivity sends, then settles so the form's first
        // loads are done.
        Intent intent = new Intent().putExtra("shengName", "广西壮族自治区").putExtra("shengDm", "45");
        CommonInfoActivity form = Robolectric.buildActivity(CommonInfoActivity.class, intent).setup().get();
        settle();
        return form;
    }

    /** Idles until the app's OkHttp requests are answered and their callbacks have run. */
    private static void settle() throws Exception {
        // Callbacks run by the idle may start new calls, so the loop repeats until nothing is
        // queued or running after an idle.
        Dispatcher d = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        do {
            TestServer.await(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
            shadowOf(getMainLooper()).idle();
        } while (d.runningCallsCount() + d.queuedCallsCount() > 0);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20)); // ButterKnife's debounce ends; a frame lays out
    }

    private static void tap(Activity a, int id) throws Exception {
        click(a.findViewById(id));
        // A tap also settles, for clicks that send a request or open a picker that loads its
        // items.
        settle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void next(Activity a, String toast) {
        // Clears old toasts, so an earlier message cannot pass for this one.
        ShadowToast.reset();
        click(a.findViewById(R.id.btn_next));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static void compute(Activity a, String toast) {
        // Toasts are not reset here; each expected message in the test differs from the one before
        // it.
        click(all(a, R.id.tv_spcxj_js).get(0));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Hands the picking screen's answer back, as the user's choice of the file. */
    private static void choose(Activity a, String extra, File file) throws Exception {
        // Takes the pending started-for-result intent and answers it with RESULT_OK and a one-path
        // list under the given extra key.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        Intent data = new Intent().putStringArrayListExtra(extra, new ArrayList<>(Collections.singletonList(file.getAbsolutePath())));
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, data);
        settle();
    }

    /** Taps an item of the open picker once it is there. */
    private static void pick(String item) throws Exception {
        // Picker items may load after the dialog opens, so the test waits until the latest dialog
        // is showing and holds a shown item with that text.
        TestServer.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && text(d.getWindow().getDecorView(), item) != null;
        });
        click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item));
        settle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String tag(Activity a, int id) {
        // A view without a tag yields the string "null".
        return String.valueOf(a.findViewById(id).getTag());
    }

    /**
     * Depth-first search for the first shown TextView whose trimmed text equals text; returns null
     * if there is none.
     */
    private static TextView text(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString().trim())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = text(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Collects every shown view with the id, in tree order, for views repeated in list rows.
     */
    private static List<View> all(Activity a, int id) {
        List<View> found = new ArrayList<>();
        collect(a.getWindow().getDecorView(), id, found);
        return found;
    }

    private static void collect(View v, int id, List<View> found) {
        if (v.getId() == id && v.isShown()) {
            found.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), id, found);
        }
    }

    private static final class Reply {
        int code;
        String body;
    }

    private static Reply get(String path) throws IOException {
        // The server's base URL comes from the caifa.server system property, and the stored token
        // is sent as Authorization. A new OkHttpClient runs synchronously on its own dispatcher,
        // outside what settle counts, and try-with-resources closes the response.
        Request request = new Request.Builder().url(System.getProperty("caifa.server") + path)
                .header("Authorization", MySharedPreference.getToken()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            Reply reply = new Reply();
            reply.code = response.code();
            reply.body = response.body().string();
            return reply;
        }
    }
}
