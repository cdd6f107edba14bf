/*
 * Robolectric tests that drive the permit screens against a TestServer, which is started and
 * logged in before each test and stopped after it. Each test builds activities with Robolectric
 * and triggers clicks, swipes or camera frames. It then polls with TestServer.await until the
 * asynchronous load has landed, and only then asserts. `issue` puts an issued permit on the server
 * by submitting an application and posting its new state to the admin path. `fromMain` follows a
 * main-screen entry to the activity that entry starts. `pull`, `camera` and `frame` build the
 * touch gestures, reach the scan view's Camera by reflection, and make a preview frame that
 * carries a QR code.
 */
package com.lorvotro.caifa_android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorvotro.caifa_android.MainActivity;
import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

/** The permit jobs: list my permits, view one, scan a permit's QR code, read the permit. */
@RunWith(RobolectricTestRunner.class)
public class PermitsTest {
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
    public void listShowsMyPermitsPageByPageAndReloads() throws Exception {
        // The application is submitted but never issued, so the list has no permit to show and
        // displays its message instead.
        MyApplicationsTest.submit(server, "pending", true, "450123101");
        XuKeZhengListActivity list = (XuKeZhengListActivity) fromMain(R.id.ll_cfz).setup().get();
        assertEquals("林木采伐许可证", list.tvTitle.getText().toString());
        TestServer.await(() -> list.tvMess.getVisibility() == View.VISIBLE);
        JsonObject newest = null;
        // Eleven permits is one more than the ten rows the first page shows, so the next page
        // holds exactly one; newest ends as p11, which must sit at row 0.
        for (int i = 1; i <= 11; i++) {
            newest = issue("p" + i);
        }
        // A downward drag at the top of the list refreshes it and loads the first page.
        pull(list, 300);
        TestServer.await(() -> rows(list) == 10);
        assertEquals(View.GONE, list.tvMess.getVisibility());
        View row = list.rvXkz.getChildAt(0);
        assertEquals(newest.get("caiFaZh").getAsString(), text(row, R.id.tv_xkz));
        assertEquals(newest.get("qianFaSj").getAsString(), text(row, R.id.tv_sqsj));

        // An upward drag at the end asks for the next page; while the server fails, that request
        // ends in the error toast.
        server.whileFailing(() -> {
            pull(list, -300);
            TestServer.await(() -> "服务器异常，稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        });
        pull(list, -300); // the page that failed
        // Eleven rows after the retry show the failed page was requested again rather than
        // skipped.
        TestServer.await(() -> rows(list) == 11);
        assertEquals("加载完成", ShadowToast.getTextOfLatestToast());
        // Another load at the end adds nothing, and a refresh after it cuts the list back to the
        // first page's ten rows.
        pull(list, -300);
        pull(list, 300);
        TestServer.await(() -> rows(list) == 10);
    }

    @Test
    public void rowOpensThePermitPageAndAnEmptyAddressShowsTheMessage() throws Exception {
        JsonObject permit = issue("p1");
        XuKeZhengListActivity list = Robolectric.buildActivity(XuKeZhengListActivity.class).setup().get();
        TestServer.await(() -> rows(list) == 1);
        list.rvXkz.getChildAt(0).findViewById(R.id.ll_item).performClick();
        // Robolectric records the started intent instead of launching it, so the detail page is
        // built from that intent.
        Intent intent = shadowOf(list).getNextStartedActivity();
        XuKeZhengActivity page = Robolectric.buildActivity(XuKeZhengActivity.class, intent).setup().get();
        assertEquals("林木采伐许可证", page.tvTitle.getText().toString());
        assertEquals(View.GONE, page.tvMess.getVisibility());
        assertEquals(permit.get("xuKeZhengUrl").getAsString(), loadedUrl(page.webView));
        page.llLeft.performClick();
        assertTrue(page.isFinishing());

        // An intent without extras carries no address, so the page hides the web view and shows
        // its message.
        XuKeZhengActivity empty = Robolectric.buildActivity(XuKeZhengActivity.class, new Intent()).setup().get();
        assertEquals(View.GONE, empty.webView.getVisibility());
        assertEquals(View.VISIBLE, empty.tvMess.getVisibility());
    }

    @Test
    public void scanDecodesTheCameraFrameAndOpensTheResult() throws Exception {
        // No camera is registered with ShadowCamera yet, so opening it fails and the scan screen
        // only toasts.
        Robolectric.buildActivity(ScanCodeActivity.class).setup();
        assertEquals("打开相机出错，请检查相机权限", ShadowToast.getTextOfLatestToast());

        // Registering one back-facing camera as id 0 lets the next scan screen open it.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        String key = issue("p1").get("erWeiMa").getAsString();
        ActivityController<? extends Activity> scan = fromMain(R.id.ll_ewmsm).setup();
        Camera camera = camera(((ScanCodeActivity) scan.get()).mZXingView);
        // The frame is sized to the camera's preview size so that its buffer has the length the
        // decoder expects for that preview.
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame(key, size.width, size.height));
        // Decoding may finish after the callback returns, so the test waits until the screen
        // finishes itself.
        TestServer.await(() -> scan.get().isFinishing());
        Intent result = shadowOf(scan.get()).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(key, result.getStringExtra("result"));
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
        // Pausing and stopping the scan screen must release the camera it held.
        scan.pause().stop();
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void resultLooksThePermitUpOrOpensAnAddress() throws Exception {
        JsonObject permit = issue("p1");
        // Scanning a permit's key makes the result screen look the permit up; its content only
        // appears once the reply arrives.
        ScanResultActivity read = result(permit.get("erWeiMa").getAsString());
        TestServer.await(() -> read.slContent.getVisibility() == View.VISIBLE);
        assertEquals("编号：" + permit.get("caiFaZh").getAsString(), read.tvBianhao.getText().toString());
        assertTrue(read.tvTop.getText().toString().contains("城厢镇"));
        // Any non-breaking spaces in the validity text become plain spaces, so the padded spacing
        // in the expected string can match.
        assertTrue(read.tvCfnx.getText().toString().replace('\u00a0', ' ').contains("2026  年  03  月  01  日至  2026  年  05  月  31  日"));
        assertNotNull(read.ivErweima.getDrawable());

        result("nosuchkey");
        TestServer.await(() -> "未查询到该许可证".equals(ShadowToast.getTextOfLatestToast()));
        server.whileFailing(() -> {
            result("anykey");
            TestServer.await(() -> "服务器异常，请稍候再试".equals(ShadowToast.getTextOfLatestToast()));
        });

        // When the scanned text is the permit's address, the screen loads it in the web view and
        // keeps the lookup content hidden.
        String url = permit.get("xuKeZhengUrl").getAsString();
        ScanResultActivity page = result(url);
        assertEquals(url, loadedUrl(page.webView));
        assertEquals(View.GONE, page.slContent.getVisibility());
    }

    /** Submits an application and has the back office issue its permit; returns the permit. */
    private JsonObject issue(String uuid) throws Exception {
        MyApplicationsTest.submit(server, uuid, true, "450123101");
        // The uuid names both the application and the admin path. The reply's data object carries
        // the caiFaZh, qianFaSj, xuKeZhengUrl and erWeiMa fields the tests compare against.
        return server.send("POST", "/admin/caifazheng/" + uuid + "/state", "{\"state\":\"已发证\"}").getAsJsonObject("data");
    }

    /**
     * Returns a controller that has not been set up yet, so the caller picks the lifecycle; an
     * unknown class name becomes an AssertionError that fails the test.
     */
    private static ActivityController<? extends Activity> fromMain(int entry) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(entry).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static ScanResultActivity result(String text) {
        return Robolectric.buildActivity(ScanResultActivity.class, new Intent().putExtra("result", text)).setup().get();
    }

    private static int rows(XuKeZhengListActivity list) {
        // Counts adapter items rather than laid-out children, so rows scrolled off screen are
        // counted too.
        return list.rvXkz.getAdapter().getItemCount();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A finger drags down (dy > 0) or up on the list's refresh layout, the list scrolled to its top or end. */
    private static void pull(XuKeZhengListActivity list, float dy) {
        // Drag down from the first row, or up from the last one, so the refresh layout reads the
        // gesture as a refresh or as a load of more rows. Idling the looper lets the scroll settle
        // before the touches.
        list.rvXkz.scrollToPosition(dy > 0 ? 0 : rows(list) - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float y = 400;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // DOWN lands at y 400 and MOVE and UP at 400 + dy; for dy -300 the finger ends at 100.
            // All three events share one timestamp.
            float at = action == MotionEvent.ACTION_DOWN ? y : y + dy;
            list.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, at, 0));
        }
    }

    private static String loadedUrl(com.tencent.smtt.sdk.WebView webView) {
        // The cast shows the X5 WebView's getView is a platform WebView here, whose shadow records
        // the last loaded URL.
        return shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl();
    }

    /** The camera the scan view holds open. */
    private static Camera camera(View scanView) throws Exception {
        // Walks from the view's runtime class up to View, excluding View itself, and returns the
        // first declared field typed Camera; it returns null if there is none.
        for (Class<?> c = scanView.getClass(); c != View.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == Camera.class) {
                    f.setAccessible(true);
                    return (Camera) f.get(scanView);
                }
            }
        }
        return null;
    }

    /** An NV21 preview frame showing the QR code of text. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // The code's requested side is three quarters of the height; for a 640×480 preview that is
        // 360.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, height * 3 / 4, height * 3 / 4);
        // NV21 holds a full-size luminance plane plus interleaved chroma at half its size: 640×480
        // gives 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // 128 is neutral chroma, so the frame has no colour; the luminance plane is overwritten
        // below.
        Arrays.fill(nv21, (byte) 128);
        // Centres the code: (640 − 360) / 2 = 140 from the left and (480 − 360) / 2 = 60 from the
        // top.
        int left = (width - m.getWidth()) / 2, top = (height - m.getHeight()) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int mx = x - left, my = y - top;
                boolean dark = mx >= 0 && my >= 0 && mx < m.getWidth() && my < m.getHeight() && m.get(mx, my);
                // Dark modules get luminance 0, and every other pixel, including the margin, gets
                // 255.
                nv21[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return nv21;
    }
}
