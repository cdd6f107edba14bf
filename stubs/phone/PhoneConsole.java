/*
 * Stand-in for the phone: its screen and the user's fingers, on Robolectric. `bash stubs/start.sh`
 * runs it (main: port or server URL). It sets caifa.server, opens the launcher screen, prints the
 * current screen and reads commands from stdin: click <id or text>, type <id> <text>,
 * swipe <id> up|down, back, shot <file.png>, camera <image file>, gps <lat> <lon>, turn <degrees>, quit.
 * Started screens are opened, finished ones closed, results handed back. The phone has one back
 * camera; `camera` holds a picture before it. It has an accelerometer and a magnetometer; `turn`
 * holds it flat, its top edge to that heading.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * Runs the app inside one JUnit test on Robolectric, as a phone driven from the console. The test
 * loop settles the main looper, prints the top screen and its dialogs, then turns each stdin line
 * into a tap, a key, a swipe or sensor input. Unlike a real phone, the app's clock moves only when
 * this class idles the main looper, in 50 ms steps while settling and by the user's reading time
 * between commands. Screens are held in a stack that `follow`, `open` and `close` keep in step
 * with the activities the app starts and finishes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhoneConsole {
    static final String LAUNCHER = "com.lorvotro.caifa_android.activity.LoginActivity";

    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("caifa.server", args[0].contains(":") ? args[0] : "http://127.0.0.1:" + args[0]);
        }
        Result r = JUnitCore.runClasses(PhoneConsole.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /** One open screen. */
    static class Screen {
        ActivityController<? extends Activity> c;
        Activity a;
        Screen caller;
        int requestCode;
        boolean resumed;
        Runnable result;
    }

    private final List<Screen> stack = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowActivity.PermissionsRequest lastPermissions;
    private int toasts;
    private Bitmap frame;
    private Location gps; // where the device is, once `gps` has put it somewhere
    private long lastFix;
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private final Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);

    @Test
    public void run() throws Exception {
        System.out.println("phone: caifa.server=" + System.getProperty("caifa.server"));
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        System.out.println("phone: storage (what the image and file pickers list) " + Environment.getExternalStorageDirectory());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(app, LAUNCHER));
        open(new ShadowActivity.IntentForResult(launch, -1), null);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        while (true) {
            try {
                settle();
            } catch (Throwable t) {
                t.printStackTrace(System.out);
            }
            if (stack.isEmpty()) {
                System.out.println("(the app has closed)");
                return;
            }
            print();
            long shown = System.currentTimeMillis();
            System.out.print("> ");
            System.out.flush();
            String line = in.readLine();
            if (line == null || line.trim().equals("quit")) return;
            // The phone's clock ran while the user read and typed: its timers (count-downs) catch up.
            shadowOf(Looper.getMainLooper()).idleFor(System.currentTimeMillis() - shown, TimeUnit.MILLISECONDS);
            String[] w = line.trim().split("\\s+", 3);
            try {
                command(w);
            } catch (Throwable t) {
                t.printStackTrace(System.out);
            }
        }
    }

    private void command(String[] w) throws Exception {
        Activity a = top().a;
        List<Dialog> ds = dialogs();
        Dialog d = ds.isEmpty() ? null : ds.get(ds.size() - 1);
        switch (w[0]) {
            case "click":
                View v = find(w.length > 1 ? line(w, 1) : "");
                if (v == null) System.out.println("no such view");
                else tap(v);
                break;
            case "type":
                View e = w.length > 2 ? find(w[1]) : null;
                if (e instanceof EditText) ((EditText) e).setText(w[2]);
                else System.out.println("usage: type <id of a text field> <text>");
                break;
            case "swipe":
                View s = w.length > 2 ? find(w[1]) : null;
                if (s != null && (w[2].equals("up") || w[2].equals("down"))) swipe(s, w[2].equals("up") ? -1 : 1);
                else System.out.println("usage: swipe <id> up|down");
                break;
            case "back":
                // A dialog gets `onBackPressed` directly rather than a Back key event. A key
                // listener set on the dialog therefore never sees Back here, whereas on a phone
                // the key reaches the dialog's window first.
                if (d != null) d.onBackPressed();
                else {
                    // The Back key, as a finger presses it: screens that watch it in onKeyDown see it.
                    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            case "shot":
                if (w.length > 1) shot(a, new File(line(w, 1)));
                else System.out.println("usage: shot <file.png>");
                break;
            case "gps":
                if (w.length > 2) gps(Double.parseDouble(w[1]), Double.parseDouble(w[2]));
                else System.out.println("usage: gps <latitude> <longitude>");
                break;
            case "turn":
                if (w.length > 1) turn(Math.toRadians(Double.parseDouble(w[1])));
                else System.out.println("usage: turn <degrees>");
                break;
            case "camera":
                if (w.length > 1) camera(a, new File(line(w, 1)));
                else System.out.println("usage: camera <image file>");
                break;
            case "":
                break;
            default:
                System.out.println("commands: click <id or text> | type <id> <text> | swipe <id> up|down | back | shot <file.png> | camera <image file> | gps <lat> <lon> | turn <degrees> | quit");
        }
    }

    private static String line(String[] w, int from) {
        return String.join(" ", Arrays.asList(w).subList(from, w.length));
    }

    private Screen top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Idles the main looper in step with the clock while requests run, following screen changes. */
    private void settle() {
        long end = System.currentTimeMillis() + 8000;
        int quiet = 0;
        while (quiet < 6 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            redraw();
            fix();
            boolean changed = follow();
            quiet = changed || busy() || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
            if (stack.isEmpty()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
        }
    }

    /** Puts the device at that place, location on, and lets its GPS report for 3 s. */
    private void gps(double latitude, double longitude) throws InterruptedException {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(latitude);
        gps.setLongitude(longitude);
        // Every fix reports a fixed 10 m accuracy at exactly the given place. A real receiver's
        // accuracy and position wander from fix to fix.
        gps.setAccuracy(10);
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            fix();
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            redraw();
        }
    }

    /** The phone lies flat, its top edge turned to that heading: gravity along z, north at -heading. */
    private void turn(double heading) {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Each `turn` sends exactly one reading per sensor, with an exact 9.81 on z and a field of
        // fixed strength (22 horizontal, -40 vertical), and no noise. A real phone's sensors keep
        // reporting at their own rate. For example, heading 90° gives magnetometer x = -22, y ≈ 0.
        float[][] values = {{0, 0, 9.81f}, {(float) (-22 * Math.sin(heading)), (float) (22 * Math.cos(heading)), -40}};
        Sensor[] from = {accelerometer, magnetometer};
        for (int i = 0; i < 2; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(from[i]).setValues(values[i]).setTimestamp(System.nanoTime()).build());
        }
    }

    /** The device's GPS reports its place about once a second, as a phone's does. */
    private void fix() {
        if (gps == null || System.currentTimeMillis() - lastFix < 1000) return;
        lastFix = System.currentTimeMillis();
        gps.setTime(lastFix);
        gps.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(new Location(gps));
    }

    /** Draws the top screen when a view of it asked to be redrawn, as a phone's screen does each frame (maps fetch tiles, drawers slide only then). */
    private void redraw() {
        View root = stack.isEmpty() ? null : top().a.getWindow().getDecorView();
        if (root != null && root.isDirty() && root.getWidth() > 0 && root.getHeight() > 0) {
            if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
                frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            root.draw(new Canvas(frame));
        }
    }

    /** True while an HTTP call of the app is on its way (OkHttp names its threads by the URL). */
    private static boolean busy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            String n = t.getName();
            if (n.startsWith("OkHttp http") || n.equals("qrcode-decode") || n.startsWith("Rx") && t.getState() == Thread.State.RUNNABLE) return true;
        }
        return false;
    }

    /** Opens started screens, closes finished ones, answers permission requests; true if any. */
    private boolean follow() {
        boolean changed = false;
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        for (ShadowActivity.IntentForResult s; (s = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
            started.add(s);
        }
        shadowOf(app).clearNextStartedActivities();
        Collections.reverse(started);
        for (ShadowActivity.IntentForResult s : started) changed |= open(s, top());
        for (Screen s : new ArrayList<>(stack)) {
            if (s.a.isFinishing() || s.a.isDestroyed()) {
                close(s);
                changed = true;
            }
        }
        Screen t = top();
        if (t != null && !t.resumed) {
            t.c.restart();
            if (t.result != null) t.result.run();
            t.result = null;
            t.c.resume();
            t.resumed = true;
            changed = true;
        }
        ShadowActivity.PermissionsRequest p = t == null ? null : shadowOf(t.a).getLastRequestedPermission();
        if (p != null && p != lastPermissions) {
            lastPermissions = p;
            System.out.println("(phone: permissions allowed: " + String.join(", ", p.requestedPermissions) + ")");
            // Every runtime permission request is granted at once, with no prompt. On a phone the
            // system shows a dialog in which the user can deny, which this code never does.
            shadowOf(app).grantPermissions(p.requestedPermissions);
            int[] granted = new int[p.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            t.a.onRequestPermissionsResult(p.requestCode, p.requestedPermissions, granted);
            changed = true;
        }
        return changed;
    }

    private boolean open(ShadowActivity.IntentForResult s, Screen caller) {
        ComponentName cn = s.intent.getComponent();
        // The system's permission request is not opened as a screen; `follow` answers it instead
        // through `onRequestPermissionsResult`.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(s.intent.getAction())) return false;
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(cn.getClassName()).asSubclass(Activity.class);
        } catch (Exception | LinkageError e) {
            System.out.println("(phone: not a screen of the app: " + s.intent + ")");
            return false;
        }
        if (caller != null && caller.resumed) caller.c.pause();
        Screen n = new Screen();
        n.caller = caller;
        n.requestCode = s.requestCode;
        n.c = Robolectric.buildActivity(cls, s.intent);
        n.a = n.c.get();
        stack.add(n);
        n.c.setup();
        n.resumed = true;
        if (caller != null && caller.resumed) {
            caller.c.stop();
            caller.resumed = false;
        }
        return true;
    }

    private void close(Screen s) {
        if (s.resumed) s.c.pause().stop();
        s.c.destroy();
        stack.remove(s);
        if (s.requestCode >= 0 && stack.contains(s.caller)) {
            ShadowActivity sa = shadowOf(s.a);
            int code = s.requestCode, result = sa.getResultCode();
            Intent data = sa.getResultIntent();
            Activity to = s.caller.a;
            s.caller.result = () -> shadowOf(to).callOnActivityResult(code, result, data);
        }
    }

    /** Showing dialogs of the top screen (or of no screen), oldest first. */
    private List<Dialog> dialogs() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (d.isShowing() && (!(c instanceof Activity) || c == top().a)) out.add(d);
        }
        return out;
    }

    private void print() {
        Screen t = top();
        System.out.println("== " + t.a.getClass().getSimpleName() + " ==");
        walk(t.a.getWindow().getDecorView(), "  ");
        for (Dialog d : dialogs()) {
            System.out.println("  -- dialog --");
            walk(d.getWindow().getDecorView(), "    ");
        }
        if (ShadowToast.shownToastCount() != toasts && ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        toasts = ShadowToast.shownToastCount();
    }

    private void walk(View v, String indent) {
        if (!v.isShown()) return;
        String id = id(v);
        String tag = id == null ? "" : "[" + id + "] ";
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            String text = tv.getText().toString().trim().replace('\n', ' ');
            if (v instanceof CompoundButton) tag += ((CompoundButton) v).isChecked() ? "(x) " : "( ) ";
            if (!text.isEmpty()) System.out.println(indent + tag + text);
            else if (v instanceof EditText) System.out.println(indent + tag + "<" + tv.getHint() + ">");
            else if (id != null && v.isClickable()) System.out.println(indent + tag);
        } else if (v instanceof WebView || v instanceof com.tencent.smtt.sdk.WebView) {
            // TBS's web view loads its pages in the android WebView it holds (getView())
            ShadowWebView sw = shadowOf(v instanceof WebView ? (WebView) v : (WebView) ((com.tencent.smtt.sdk.WebView) v).getView());
            String page = sw.getLastLoadDataWithBaseURL() != null ? sw.getLastLoadDataWithBaseURL().data
                    : sw.getLastLoadData() != null ? sw.getLastLoadData().data : sw.getLastLoadedUrl();
            System.out.println(indent + tag + "web: " + String.valueOf(page).replaceAll("<[^>]*>", " ").replaceAll("\\s+", " "));
            return;
        } else if (id != null && (v.isClickable() || v.hasOnClickListeners())) {
            System.out.println(indent + tag + "(" + v.getClass().getSimpleName() + ")");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), indent);
        }
    }

    private static String id(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The shown view with that id, else that text (or hint), else containing it; dialogs first.
     * A key ending in #n names the n-th such view in screen order (e.g. one row's button of a list).
     */
    private View find(String key) {
        int nth = 0;
        if (key.matches(".+#\\d+")) {
            nth = Integer.parseInt(key.substring(key.lastIndexOf('#') + 1)) - 1;
            key = key.substring(0, key.lastIndexOf('#'));
        }
        List<View> roots = new ArrayList<>();
        List<Dialog> ds = dialogs();
        for (int i = ds.size() - 1; i >= 0; i--) roots.add(ds.get(i).getWindow().getDecorView());
        roots.add(top().a.getWindow().getDecorView());
        for (int pass = 0; pass < 3; pass++) {
            int[] skip = {nth};
            for (View r : roots) {
                View v = find(r, key, pass, skip);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static View find(View v, String key, int pass, int[] skip) {
        if (!v.isShown()) return null;
        String text = v instanceof TextView ? ((TextView) v).getText().toString().trim() : "";
        String hint = v instanceof TextView && ((TextView) v).getHint() != null ? ((TextView) v).getHint().toString() : "";
        if ((pass == 0 ? key.equals(id(v)) : pass == 1 ? key.equals(text) || text.isEmpty() && key.equals(hint)
                : !key.isEmpty() && text.contains(key)) && skip[0]-- == 0) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), key, pass, skip);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Clicks the view or its nearest clickable parent, or the list item that holds it. */
    private static void tap(View v) {
        for (View x = v; x != null; x = x.getParent() instanceof View ? (View) x.getParent() : null) {
            if (x.isClickable() || x.hasOnClickListeners()) {
                if (!x.isEnabled()) System.out.println("not enabled");
                else x.performClick();
                return;
            }
            if (x.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) x.getParent();
                int pos = list.getPositionForView(x);
                list.performItemClick(x, pos, list.getItemIdAtPosition(pos));
                return;
            }
        }
        System.out.println("not clickable");
    }

    /** Hands the open camera one preview frame (NV21) of the picture, fitted on white. */
    private void camera(Activity a, File file) throws Exception {
        Camera cam = openCamera(a.getWindow().getDecorView());
        BufferedImage picture = ImageIO.read(file);
        if (cam == null || picture == null) {
            System.out.println(cam == null ? "no camera is open on this screen" : "not an image: " + file);
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        BufferedImage grey = new BufferedImage(size.width, size.height, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = grey.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, size.width, size.height);
        double k = Math.min(1.0, 0.9 * Math.min((double) size.width / picture.getWidth(), (double) size.height / picture.getHeight()));
        int pw = (int) (picture.getWidth() * k), ph = (int) (picture.getHeight() * k);
        g.drawImage(picture, (size.width - pw) / 2, (size.height - ph) / 2, pw, ph, null);
        g.dispose();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        grey.getRaster().getDataElements(0, 0, size.width, size.height, frame);
        // Only brightness comes from the picture; the chroma half of the NV21 buffer is filled
        // with 128, which means no colour, so the app sees a grey frame, unlike a real camera's
        // colour preview. For a 640×480 preview the buffer is 460800 bytes: 307200 of luma
        // followed by 153600 of chroma.
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        shadowOf(cam).invokePreviewCallback(frame);
    }

    /** The camera a view of the screen holds open, if any. */
    private static Camera openCamera(View v) throws IllegalAccessException {
        for (Class<?> c = v.getClass(); c != View.class && c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == Camera.class) {
                    f.setAccessible(true);
                    if (f.get(v) != null) return (Camera) f.get(v);
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Camera cam = openCamera(((ViewGroup) v).getChildAt(i));
                if (cam != null) return cam;
            }
        }
        return null;
    }

    /** A finger drawn over the view's middle by half its height, up (-1: to see further down) or down. */
    private static void swipe(View v, int dir) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        float x = at[0] + v.getWidth() / 2f, y0 = at[1] + v.getHeight() / 2f - dir * v.getHeight() / 4f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y0 + dir * i * v.getHeight() / 20f, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y0 + dir * v.getHeight() / 2f, 0));
    }

    /** Draws the screen, and an open dialog centred over it, into a PNG. */
    private void shot(Activity a, File file) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        root.draw(c);
        // Every showing dialog is drawn centred over a half-black dimming of the screen, whatever
        // gravity or offset its window asks for. A phone's own screenshot places each dialog where
        // its window attributes put it.
        if (!dialogs().isEmpty()) c.drawColor(0x80000000);
        for (Dialog d : dialogs()) {
            View dv = d.getWindow().getDecorView();
            c.save();
            c.translate((b.getWidth() - dv.getWidth()) / 2f, (b.getHeight() - dv.getHeight()) / 2f);
            dv.draw(c);
            c.restore();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
