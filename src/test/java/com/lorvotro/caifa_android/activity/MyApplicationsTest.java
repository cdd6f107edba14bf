/*
 * Robolectric tests for the 我的办件 screens against a fresh TestServer, logged in before each test.
 * Applications are made by submit, which writes a draft through DBManager and posts
 * PromiseBookActivity.beanToJSon as the forms do. Attachments are added by upload, and admin
 * endpoints change an application's state. The tests then build MyBanJianActivity,
 * ApplyDetailActivity and the edit forms, and read the detail's adapter rows through rows and
 * labels. Taps and layout go through helpers that idle the main looper first, so pending callbacks
 * and click debounces have run.
 */
package com.lorvotro.caifa_android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.TestServer;
import com.lorvotro.caifa_android.adapter.ApplyDetailAdapter;
import com.lorvotro.caifa_android.bean.BaseInfoBean;
import com.lorvotro.caifa_android.bean.CaifaBean;
import com.lorvotro.caifa_android.bean.FormUiModel;
import com.lorvotro.caifa_android.bean.XukezhengBean;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** 我的办件: the list, one application's detail, its attachments, and editing a pending one. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsApplicationsPageByPageAndOpensOne() throws Exception {
        // Eleven applications, one more than the first page of ten the list waits for, so
        // load-more has one row left to fetch.
        for (int i = 1; i <= 11; i++) {
            submit(server, "a" + i, false, "450123101");
        }
        // Marks the eleventh as accepted; it shows first, with number ending 0011, so the list
        // runs newest first.
        server.send("POST", "/admin/caifazheng/a11/state", "{\"state\":\"已受理\"}");
        MyBanJianActivity list = Robolectric.buildActivity(MyBanJianActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_banjian);
        TestServer.await(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("我的办件", text(list, R.id.tv_title));
        layout();
        View first = rv.getLayoutManager().findViewByPosition(0);
        // SQ, then 8 digits, then 0011, the sequence part of the eleventh submission.
        assertTrue(text(first, R.id.tv_bianhao).matches("SQ\\d{8}0011"));
        assertEquals(Utils.getDate(new Date()), text(first, R.id.tv_shijian));
        assertEquals("已受理", text(first, R.id.tv_zhuangtai));

        // Scrolls to the last of the ten rows so that an upward pull triggers load-more.
        rv.scrollToPosition(9);
        layout();
        // a failed load-more leaves its page for the next one
        server.whileFailing(() -> {
            pull(list.findViewById(R.id.refreshLayout), -1);
            TestServer.await(() -> "服务器异常，稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        });
        // After the failed try, the same pull fetches the eleventh row and shows the 加载完成 toast.
        pull(list.findViewById(R.id.refreshLayout), -1);
        TestServer.await(() -> rv.getAdapter().getItemCount() == 11);
        assertEquals("加载完成", ShadowToast.getTextOfLatestToast());
        rv.scrollToPosition(0);
        layout();
        // a refresh empties the list at once, so that scrolling it meanwhile binds no row that went
        server.whileFailing(() -> {
            pull(list.findViewById(R.id.refreshLayout), 1);
            rv.scrollBy(0, 300);
            TestServer.await(() -> "服务器异常，稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        });
        // While the refresh fails the RecyclerView holds no children, even after the scroll.
        assertEquals(0, rv.getChildCount());
        pull(list.findViewById(R.id.refreshLayout), 1);
        TestServer.await(() -> rv.getAdapter().getItemCount() == 10);

        // Tapping the top row opens the detail with a11, the newest application, as its guid.
        rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_item).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ApplyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("a11", detail.getStringExtra("guid"));
    }

    @Test
    public void listAfterTheSessionEndedAsksToLogInAgain() throws Exception {
        // An invalid token must make the list show the timeout toast and start LoginActivity with
        // isCS set.
        MySharedPreference.put("token", "expired");
        MyBanJianActivity list = Robolectric.buildActivity(MyBanJianActivity.class).setup().get();
        TestServer.await(() -> "登录超时，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        Intent login = shadowOf(list).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isCS", false));
    }

    @Test
    public void detailShowsTheSectionsOfBothKinds() throws Exception {
        // false posts to the general endpoint, true to the small-volume one; the detail shows
        // different sections for each.
        submit(server, "g1", false, "450123101");
        upload("g1", "45-1", "林权证.png", png());
        List<String> general = labels(detail("g1"));
        assertTrue(general.containsAll(Arrays.asList("申请人", "采伐依据", "宗地号", "采伐地点", "四边界", "GPS坐标(X,Y)南",
                "基本信息", "龄组", "更新信息", "采伐树种1", "附件", "林权证.png")));

        submit(server, "x1", true, "450123101");
        List<FormUiModel> rows = rows(detail("x1"));
        List<String> small = labels(rows);
        assertTrue(small.containsAll(Arrays.asList("GPS坐标(X,Y)", "采伐蓄积", "采伐用途", "林木权属是否有争议", "林龄", "采伐树种1")));
        assertTrue(!small.contains("宗地号") && !small.contains("龄组") && !small.contains("附件"));
        // The stored lin_zheng_yi "0" is shown as 无, and lin_ling "15" as 15年.
        assertEquals("无", rows.get(small.indexOf("林木权属是否有争议")).getContent());
        assertEquals("15年", rows.get(small.indexOf("林龄")).getContent());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void attachmentsOpenAsPicturesOrFilesByTheirExtension() throws Exception {
        submit(server, "g1", false, "450123101");
        upload("g1", "45-1", "林权证.png", png());
        // Keeps the PDF's id so the attachment can be deleted on the server later.
        String pdf = upload("g1", "45-2", "身份证明.pdf", "%PDF-1.4".getBytes());
        upload("g1", "45-3", "说明.bin", "x".getBytes());
        ApplyDetailActivity detail = detail("g1");

        clickFile(detail, "林权证.png");
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        PreviewActivity pager = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
        ViewPager vp = pager.findViewById(R.id.view_pager);
        // The pager holds one page, and its image must have decoded before the width check.
        TestServer.await(() -> vp.getChildCount() == 1 && ((ImageView) vp.getChildAt(0)).getDrawable() != null);
        assertEquals(4, ((ImageView) vp.getChildAt(0)).getDrawable().getIntrinsicWidth());
        assertEquals("1/1", text(pager, R.id.tv_title));

        clickFile(detail, "身份证明.pdf");
        TestServer.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("content", view.getData().getScheme());
        // The PDF is saved under Utils.getPath() with its own name before the viewer intent
        // starts.
        assertEquals("%PDF-1.4", new String(Files.readAllBytes(new File(Utils.getPath() + "身份证明.pdf").toPath())));

        clickFile(detail, "说明.bin");
        TestServer.await(() -> "不支持的格式".equals(ShadowToast.getTextOfLatestToast()));

        // With the attachment deleted on the server, a second tap ends in the download-failure
        // toast and starts nothing, even though the earlier copy is still on disk.
        server.send("DELETE", "/api/v1/app/fujian/" + pdf, "{}");
        clickFile(detail, "身份证明.pdf");
        TestServer.await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void editsAPendingGeneralApplicationThroughTheForms() throws Exception {
        submit(server, "g1", false, "450123101");
        upload("g1", "45-1", "林权证.png", png());
        upload("g1", "45-2", "身份证明.png", png());
        ApplyDetailActivity detail = detail("g1");
        // tv_right is the edit action; it stores the apply type and uuid in MySharedPreference
        // before starting the form.
        click(detail.findViewById(R.id.tv_right));
        TestServer.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(BaseInfoActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("isEdit", false));
        assertEquals("城厢镇", edit.getStringExtra("xiangName"));
        assertEquals("yiBanLinMuCaiFa", MySharedPreference.getApplyType());
        assertEquals("g1", MySharedPreference.getUuid());

        // The form opens filled from the application, for example 小班 12 from submit.
        BaseInfoActivity form = Robolectric.buildActivity(BaseInfoActivity.class, edit).setup().get();
        EditText xiaoBan = form.findViewById(R.id.et_xb);
        assertEquals("12", xiaoBan.getText().toString());
        assertEquals("南宁市", text(form, R.id.tv_shi).trim());
        xiaoBan.setText("13");
        Activity trees = next(form, R.id.btn_next, CaifaShuzhongActivity.class);
        Activity annex = next(trees, R.id.btn_next, CertificateAnnexActivity.class);
        // The attachment screen must list more than three groups before moving on.
        TestServer.await(() -> ((ExpandableListView) annex.findViewById(R.id.expand_list_view)).getCount() > 3);
        next(annex, R.id.btn_next, SubmitSuccessActivity.class);

        // A fresh detail shows the changed 小班 and still lists the uploaded attachment.
        List<FormUiModel> rows = rows(detail("g1"));
        assertEquals("13", rows.get(labels(rows).indexOf("小班")).getContent());
        assertTrue(labels(rows).contains("身份证明.png"));
    }

    @Test
    public void editIsRefusedUnlessPendingAndOpensTheSmallVolumeForm() throws Exception {
        // An unknown guid leaves the detail empty, so edit shows 详情为空 and starts nothing.
        ApplyDetailActivity none = detail("none");
        click(none.findViewById(R.id.tv_right));
        assertEquals("详情为空", ShadowToast.getTextOfLatestToast());
        // a reply without the species and attachment lists still opens the form
        none.setData(new Gson().fromJson("{\"data\":{\"uuid\":\"n1\",\"guiKouDwdm\":\"450123\",\"shengFlowStateMc\":\"待受理\"}}", XukezhengBean.class));
        click(none.findViewById(R.id.tv_right));
        TestServer.await(() -> shadowOf(none).peekNextStartedActivity() != null);
        assertEquals(BaseInfoActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());

        // A guiKou starting with 33 makes submit set banshi_qingxing to "1".
        submit(server, "x1", true, "331121001");
        upload("x1", "33-3", "林权证.png", png());
        upload("x1", "33-4", "同意书.png", png());
        // In the accepted state, edit shows the refusal toast and starts nothing.
        server.send("POST", "/admin/caifazheng/x1/state", "{\"state\":\"已受理\"}");
        ApplyDetailActivity accepted = detail("x1");
        click(accepted.findViewById(R.id.tv_right));
        assertEquals("只有待受理和待分发状态能修改", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(accepted).getNextStartedActivity());

        // The pending-distribution state allows editing, and a small-volume application opens
        // CommonInfoActivity instead of BaseInfoActivity.
        server.send("POST", "/admin/caifazheng/x1/state", "{\"state\":\"待分发\"}");
        ApplyDetailActivity pending = detail("x1");
        click(pending.findViewById(R.id.tv_right));
        TestServer.await(() -> shadowOf(pending).peekNextStartedActivity() != null);
        Intent edit = shadowOf(pending).getNextStartedActivity();
        assertEquals(CommonInfoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("浙江省", edit.getStringExtra("shengName"));
        assertEquals("鹤城街道", edit.getStringExtra("xiangName"));
        assertEquals("一般林木采伐", edit.getStringExtra("banshiName"));
        assertEquals("linNongXiaoE", MySharedPreference.getApplyType());
        // The edit writes the application into the local draft store under its uuid.
        BaseInfoBean draft = DBManager.getInstance(app).getBaseInfoBean();
        assertEquals("x1", draft.getUuId());

        // as a 建设项目 application (办事情形 2) with its south point: 浙江's limit, the point and the approval are kept
        draft.setBanshi_qingxing("2");
        draft.setGps_dny("28.14");
        DBManager.getInstance(app).updateBaseInfo(draft);
        CommonInfoActivity form = Robolectric.buildActivity(CommonInfoActivity.class, edit).setup().get();
        assertEquals("28.14", text(form, R.id.et_nan_x));
        ((EditText) form.findViewById(R.id.et_cfmj)).setText("1");
        // Taps again until the area-limit toast appears; an area of 1 draws it, while 0.2 later
        // passes.
        TestServer.await(() -> {
            form.findViewById(R.id.btn_next).performClick();
            return "采伐面积不能超出浙江省的限制10.0".equals(ShadowToast.getTextOfLatestToast());
        });
        ((EditText) form.findViewById(R.id.et_cfmj)).setText("0.2");
        ((EditText) form.findViewById(R.id.et_piwen_wenhao)).setText("浙林审〔2026〕12号");
        ((EditText) form.findViewById(R.id.et_piwen_wjm)).setText("使用林地审核同意书");
        // Taps until the approval number has been saved to the draft, which shows the form
        // accepted the input.
        TestServer.await(() -> {
            form.findViewById(R.id.btn_next).performClick();
            return "浙林审〔2026〕12号".equals(DBManager.getInstance(app).getBaseInfoBean().getPiWenWh());
        });
        // Idles the looper after the await.
        layout(); // ButterKnife takes taps again
        assertEquals("28.14", DBManager.getInstance(app).getBaseInfoBean().getGps_dny());
    }

    /** Submits an application as the forms do: the draft in the store, sent as PromiseBookActivity.beanToJSon. */
    static void submit(TestServer server, String uuid, boolean small, String guiKou) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DBManager db = DBManager.getInstance(app);
        // Clears the store so this draft and its species are the only ones beanToJSon can read.
        db.deleteAll();
        BaseInfoBean b = new BaseInfoBean();
        b.setGui_kou_dwdm(guiKou);
        // The first six digits of guiKou give the county code.
        b.setBian_xian_dwdm(guiKou.substring(0, 6));
        b.setShen_qing_ren("张林");
        b.setApply_card_type("31");
        b.setApply_card_number("450123198001011239");
        b.setTel_phone("13800000001");
        b.setYoujiType("1");
        b.setAddress("自取");
        b.setLin_chang("城厢镇");
        b.setXiao_ban("12");
        b.setZong_di_hao("Z-88");
        b.setShu_ling_mc("成熟林");
        b.setXiao_ban_xj("120");
        b.setCai_fa_mj("0.2");
        b.setCai_fa_qxq("2026-03-01");
        b.setCai_fa_qxz("2026-05-31");
        b.setLin_zheng_yi("0");
        b.setLin_ling("15");
        // Codes beginning with 33 get 办事情形 "1", and others get an empty value.
        b.setBanshi_qingxing(guiKou.startsWith("33") ? "1" : "");
        // The returned row id links the species row to this draft.
        long id = db.insertBaseInfoBean(b);
        db.insertCaifaBean(new CaifaBean.Builder().infoId(id).szZiName("杉木").szZiCode("0101").xiongJing("18")
                .zs("20").cxj("3.5").fcxj("0").spccc("2.1").fspccc("0").build());
        // The server stores the application under this uuid, and the detail screen later looks it
        // up as its guid.
        MySharedPreference.put("uuid", uuid);
        JsonObject reply = server.send("POST", small ? "/api/v1/app/caifazhengxe" : "/api/v1/app/caifazheng",
                PromiseBookActivity.beanToJSon(app));
        // The reply text is the failure message, so a rejected submission shows why.
        assertTrue(reply.toString(), reply.get("success").getAsBoolean());
        // Empties the store again so the screens under test start without a leftover draft.
        db.deleteAll();
    }

    /** Uploads an attachment as MaterialImpl does (multipart); returns its id. */
    private String upload(String uuid, String guid, String name, byte[] content) throws Exception {
        // Both caiLiaoGuid and caiLiaoLeiBie carry the same guid, and areaCode is always 45.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse("application/octet-stream"), content))
                .addFormDataPart("uuid", uuid).addFormDataPart("caiLiaoGuid", guid)
                .addFormDataPart("caiLiaoLeiBie", guid).addFormDataPart("areaCode", "45").build();
        // The server's base URL comes from the caifa.server system property, and the request sends
        // the stored token as Authorization.
        Request request = new Request.Builder().url(System.getProperty("caifa.server") + "/api/v1/app/fujian")
                .header("Authorization", MySharedPreference.getToken()).post(body).build();
        // try-with-resources closes the response; the attachment id is read from data.uuid in the
        // JSON reply.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("uuid").getAsString();
        }
    }

    private ApplyDetailActivity detail(String guid) throws Exception {
        // Every detail must have the 办件详情 title; for any guid but "none", it then waits until the
        // rows have loaded.
        ApplyDetailActivity a = Robolectric.buildActivity(ApplyDetailActivity.class, new Intent().putExtra("guid", guid)).setup().get();
        assertEquals("办件详情", text(a, R.id.tv_title));
        if (!guid.equals("none")) {
            TestServer.await(() -> !rows(a).isEmpty());
        }
        return a;
    }

    private static List<FormUiModel> rows(ApplyDetailActivity a) {
        RecyclerView rv = a.findViewById(R.id.rv_data);
        // Copies the adapter's list, so later updates by the screen don't change what the caller
        // holds.
        return new ArrayList<>(((ApplyDetailAdapter) rv.getAdapter()).getData());
    }

    private static List<String> labels(ApplyDetailActivity a) {
        return labels(rows(a));
    }

    private static List<String> labels(List<FormUiModel> rows) {
        // One label per row in the same order, so an index in labels also indexes rows.
        List<String> out = new ArrayList<>();
        for (FormUiModel row : rows) {
            out.add(row.getZdMc());
        }
        return out;
    }

    /** Scrolls the detail to the attachment's row and taps it. */
    private static void clickFile(ApplyDetailActivity a, String name) {
        RecyclerView rv = a.findViewById(R.id.rv_data);
        // The row's position is its label's index in the adapter data.
        int position = labels(a).indexOf(name);
        // Scrolls first and lets layout run, since only laid-out positions have a view holder to
        // tap.
        rv.scrollToPosition(position);
        layout();
        click(rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layout_root));
    }

    /** Taps a button, waits for the screen it starts, and opens that screen. */
    private static Activity next(Activity from, int button, Class<? extends Activity> to) throws Exception {
        // 20 rounds of idling plus 25 ms of sleep, about half a second, for the screen's
        // background replies to arrive.
        for (int i = 0; i < 20; i++) { // lets the screen's own requests come back
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        click(from.findViewById(button));
        TestServer.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The latest toast is the failure message, so a validation toast shows why the wrong
        // screen or no screen started.
        assertEquals(ShadowToast.getTextOfLatestToast(), to.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(to, intent).setup().get();
    }

    /** A finger drawn down (1, pull to refresh) or up (-1, load more) over the view. */
    private static void pull(View v, int dir) {
        // Down, then a move of 200 px in dir's direction, then up over 100 ms, all from the view's
        // centre.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dir * 200, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dir * 200, 0));
    }

    private static void click(View v) {
        // Idles one second of looper time first, so a click debounce left by an earlier tap has
        // ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(v);
        v.performClick();
    }

    /** Lets pending layout passes run. */
    private static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 4×4 ARGB bitmap compressed to PNG; the preview test checks its width of 4.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
