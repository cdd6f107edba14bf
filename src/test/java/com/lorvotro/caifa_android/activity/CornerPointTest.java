/*
 * Robolectric tests drive the corner-point map screen, from the form's corner buttons through the
 * permission prompt to the map, its compass, GPS fixes, the layer drawer and the point handed back
 * to the form. One server is started for the whole class and each test logs in to it first.
 * Helpers feed the screen simulated sensor events and GPS fixes. They also draw the map or the
 * window into an off-screen bitmap, because tiles load and the drawer slides only when something
 * is drawn. The main looper is idled in 100 ms steps with short real sleeps so that work on other
 * threads can post its results back. The open helper keeps the controller of the last opened map
 * screen, which tearDown destroys before purging the tile cache.
 */
package com.lorvotro.caifa_android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.TestServer;
import com.lorvotro.caifa_android.view.CheckedImageLayout;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.tileprovider.TileStates;
import org.osmdroid.tileprovider.modules.SqlTileWriter;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.TilesOverlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/** Picking a corner point on the map (SensorActivity) and putting it into the forms. */
@RunWith(RobolectricTestRunner.class)
public class CornerPointTest {
    /**
     * Fine location comes first: the first test checks that it heads the request, and device()
     * grants both entries.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Static because it is started once in startServer and shared by every test in the class until
     * stopServer.
     */
    private static TestServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the controller of the map screen opened last by open, so that tearDown can destroy it;
     * it stays null if a test fails before opening one.
     */
    private ActivityController<SensorActivity> sensor;

    @BeforeClass
    public static void startServer() throws Exception {
        // before the application starts, so that osmdroid's tile proxy points at the stand-in
        server = TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts logged in to the class-wide server.
        server.login();
    }

    /**
     * Idles so that ButterKnife's click debounce is lifted, closes the map (its location client
     * stops) and empties osmdroid's tile cache, which outlives the test.
     */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        if (sensor != null) {
            // A single lifecycle run is used; the first test already destroys its first map by
            // hand before open replaces this controller with the second.
            sensor.pause().stop().destroy();
        }
        new SqlTileWriter().purgeCache();
    }

    private SensorActivity open(Intent intent) {
        // buildActivity(...).setup() takes the screen through create, start and resume, so its
        // views and location client exist when the tests look them up.
        sensor = Robolectric.buildActivity(SensorActivity.class, intent);
        return sensor.setup().get();
    }

    @Test
    public void cornerButtonAsksForLocationAndOpensTheMapWithItsTilesAndCompass() throws Exception {
        BaseInfoActivity form = Robolectric.buildActivity(BaseInfoActivity.class).setup().get();
        // The corner button shows a dialog; tapping btn_pos there is what triggers the location
        // permission request.
        form.findViewById(R.id.btn_dong).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // One 100 ms looper step lets the dialog's click reach the permission request before it is
        // read.
        idle(0);
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        assertEquals(LOCATION[0], asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // The grant is delivered by hand with two zero results, the PERMISSION_GRANTED value, for
        // the two requested permissions.
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(SensorActivity.class.getName(), started.intent.getComponent().getClassName());
        // The map is started for a result with request code 0, which the form later uses to take
        // the point back.
        assertEquals(0, started.requestCode);

        // Both sensors are added to the shadow manager before the screen is opened, so they exist
        // when the screen asks for them.
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        SensorActivity screen = open(started.intent);
        showsImageryWithLabels(screen.findViewById(R.id.mapView));

        // lying flat, the top edge pointing east: north is along the device's -x
        sense(sensors, accelerometer, 0, 0, 9.81f);
        sense(sensors, magnetometer, -22, 0, -40);
        TextView compass = screen.findViewById(R.id.compass_text_view);
        // With the device flat and its top edge east, the compass text reads a heading of 90°.
        assertTrue(compass.getText().toString(), compass.getText().toString().startsWith("手机朝向:东  90°\n"));
        // The dial's rotation of 270 equals 360 minus the 90° heading.
        assertEquals(270f, screen.findViewById(R.id.iv_luopan).getRotation(), 0);
        // raised 30° about the y axis
        sense(sensors, accelerometer, 4.905f, 0, 8.496f);
        assertTrue(compass.getText().toString(), compass.getText().toString().contains("\n倾斜角度:30.0°\n旋转角度:"));

        // the next corner opens a new map, labels and all
        sensor.pause().stop().destroy();
        // Lets the destroyed screen's shutdown run before the form is touched again.
        idle(0);
        form.findViewById(R.id.btn_nan).performClick();
        // With the permission already granted, btn_nan starts a new map at once; no dialog or
        // prompt is handled here.
        showsImageryWithLabels(open(shadowOf(form).getNextStartedActivityForResult().intent).findViewById(R.id.mapView));
    }

    private static void showsImageryWithLabels(MapView map) throws Exception {
        // The base layer is read from the map's tile provider; the labels are a separate
        // TilesOverlay in the overlay list.
        assertEquals("Tian Di Tu Img", map.getTileProvider().getTileSource().name());
        TileStates base = map.getMapOverlay().getTileStates();
        // The first TilesOverlay in the overlay list is the label layer.
        TileStates labels = tiles(map).get(0).getTileStates();
        // Totals must be above zero so that a draw which has not yet asked for any tiles does not
        // count as done.
        drawUntil(map, () -> base.getTotal() > 0 && base.getUpToDate() == base.getTotal()
                && labels.getTotal() > 0 && labels.getUpToDate() == labels.getTotal());
    }

    @Test
    public void fixesOfTheDeviceMoveTheMarkerAndOnlyTheFirstMovesTheMap() throws Exception {
        // Permissions and providers are set up before opening, so the screen's location client can
        // start at once.
        device();
        SensorActivity screen = open(new Intent(app, SensorActivity.class));
        MapView map = screen.findViewById(R.id.mapView);
        Marker marker = marker(map);
        TextView position = screen.findViewById(R.id.compass_text_view2);

        // The marker follows the fix at once; the map center is checked only after 3 s of looper
        // time.
        fix(screen, 22.8, 108.3, 12, 150);
        assertEquals(22.8, marker.getPosition().getLatitude(), 1e-4);
        assertEquals(108.3, marker.getPosition().getLongitude(), 1e-4);
        idle(3000);
        assertEquals(22.8, map.getMapCenter().getLatitude(), 1e-4);
        String text = position.getText().toString();
        // decimal() pads to eight places, e.g. 108.3 becomes "108.30000000", and longitude comes
        // before latitude in the text.
        assertTrue(text, text.startsWith("我的位置:" + decimal(marker.getPosition().getLongitude()) + ","
                + decimal(marker.getPosition().getLatitude()) + "\n水平误差:±12.0米\n海拔:150.0米\n屏幕中点:"));

        // a fix worse than 900 m is dropped; a good one moves the marker, not the map
        fix(screen, 23.0, 108.5, 1200, 150);
        // fix() still waits until the client reports the 1200 m fix, so the screen itself drops it
        // and the marker stays at 108.3.
        assertEquals(108.3, marker.getPosition().getLongitude(), 1e-4);
        fix(screen, 22.9, 108.4, 5, 150);
        assertEquals(108.4, marker.getPosition().getLongitude(), 1e-4);
        idle(3000);
        // Only the first fix recenters the map; after the second fix the center keeps longitude
        // 108.3 while the marker moves to 108.4.
        assertEquals(108.3, map.getMapCenter().getLongitude(), 1e-4);
    }

    @Test
    public void layerDrawerSwitchesTheBaseMapWithItsLabelsAndTheDial() throws Exception {
        SensorActivity screen = open(new Intent(app, SensorActivity.class));
        MapView map = screen.findViewById(R.id.mapView);
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        // Kept to show later that switching base maps replaces the label overlay with a new one.
        TilesOverlay imageLabels = tiles(map).get(0);
        screen.findViewById(R.id.ly_tuceng).performClick();
        // Draws repeatedly so the drawer can slide open before it is checked.
        show(screen);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        // Rows are listed in the drawer's order; only children with ll_item count, as rows()
        // defines.
        assertEquals("影像 地图 地形 等高线 8号星影像", rows(screen).stream().map(CornerPointTest::name).collect(Collectors.joining(" ")));
        assertTrue(checked(row(screen, "影像")));

        row(screen, "地图").performClick();
        show(screen);
        assertEquals("Tian Di Tu Vector", map.getTileProvider().getTileSource().name());
        // After the switch there is exactly one TilesOverlay, the vector labels, and it is a new
        // instance.
        assertEquals(1, tiles(map).size());
        assertNotEquals(imageLabels, tiles(map).get(0));
        List<Overlay> overlays = map.getOverlays();
        // The marker is the last overlay, so it is drawn above the new labels.
        assertEquals(marker(map), overlays.get(overlays.size() - 1));
        // The vector map uses the icon_luopan2 dial; switching back to imagery restores
        // icon_luopan.
        assertEquals(R.mipmap.icon_luopan2, shadowOf(screen.findViewById(R.id.iv_luopan).getBackground()).getCreatedFromResId());
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
        assertTrue(checked(row(screen, "地图")));
        assertFalse(checked(row(screen, "影像")));

        // the base map already shown: nothing happens
        TilesOverlay vectorLabels = tiles(map).get(0);
        // Tapping the base map already shown leaves the drawer open and keeps the same label
        // overlay instance.
        screen.findViewById(R.id.ly_tuceng).performClick();
        show(screen);
        row(screen, "地图").performClick();
        show(screen);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        assertEquals(vectorLabels, tiles(map).get(0));

        row(screen, "影像").performClick();
        show(screen);
        assertEquals("Tian Di Tu Img", map.getTileProvider().getTileSource().name());
        assertEquals(R.mipmap.icon_luopan, shadowOf(screen.findViewById(R.id.iv_luopan).getBackground()).getCreatedFromResId());
    }

    @Test
    public void confirmedPointGoesIntoTheCornerFieldsWithEightDecimals() throws Exception {
        device();
        // The form is opened with a province name and its code as extras.
        Intent intent = new Intent(app, CommonInfoActivity.class).putExtra("shengName", "广西壮族自治区").putExtra("shengDm", "45");
        CommonInfoActivity form = Robolectric.buildActivity(CommonInfoActivity.class, intent).setup().get();
        form.findViewById(R.id.btn_xi).performClick();
        ShadowActivity.IntentForResult started;
        // Skips any activities the form started before the map and takes the first map screen; a
        // null result ends the loop with a NullPointerException.
        do {
            started = shadowOf(form).getNextStartedActivityForResult();
        } while (!started.intent.getComponent().getClassName().equals(SensorActivity.class.getName()));
        assertEquals(0, started.requestCode);
        SensorActivity screen = open(started.intent);
        MapView map = screen.findViewById(R.id.mapView);
        // Eight-decimal coordinates show that the saved fields keep full precision.
        fix(screen, 22.81234567, 108.31234567, 8, 90);
        // Moves the map away from the fix, so the tap on tv_my_location has to recenter it.
        map.getController().setCenter(new GeoPoint(30.0, 110.0));

        screen.findViewById(R.id.tv_my_location).performClick();
        idle(3000);
        GeoPoint point = marker(map).getPosition();
        IGeoPoint center = map.getMapCenter();
        assertEquals(point.getLatitude(), center.getLatitude(), 1e-4);
        assertEquals(point.getLongitude(), center.getLongitude(), 1e-4);

        screen.findViewById(R.id.btn_determine).performClick();
        assertTrue(screen.isFinishing());
        ShadowActivity result = shadowOf(screen);
        // Robolectric does not route results between activities, so the map's result code and
        // intent are handed to the form by hand.
        shadowOf(form).receiveResult(started.intent, result.getResultCode(), result.getResultIntent());
        // The x field gets the latitude and the y field the longitude, both with eight decimals.
        assertEquals(decimal(point.getLatitude()), ((TextView) form.findViewById(R.id.et_xi_x)).getText().toString());
        assertEquals(decimal(point.getLongitude()), ((TextView) form.findViewById(R.id.et_xi_y)).getText().toString());
        // Confirms the field holds the fix's latitude near 22.812, not the map's moved center at
        // 30.0.
        assertEquals("22.812", decimal(point.getLatitude()).substring(0, 6));
        // Only the corner that was picked is filled; the east corner stays empty.
        assertEquals("", ((TextView) form.findViewById(R.id.et_dong_x)).getText().toString());
    }

    /** The device at that place: its GPS reports it about once a second until the served client hands it on. */
    private void fix(SensorActivity screen, double latitude, double longitude, float accuracy, double altitude) throws Exception {
        // Reads the screen's private client by name, so renaming mlocationClient breaks every test
        // that calls fix().
        java.lang.reflect.Field field = SensorActivity.class.getDeclaredField("mlocationClient");
        field.setAccessible(true);
        List<AMapLocation> heard = new CopyOnWriteArrayList<>();
        // A listener added next to the screen's own, collecting what the client reports; the list
        // is thread-safe because reports may come from another thread.
        AMapLocationListener ear = heard::add;
        ((AMapLocationClient) field.get(screen)).setLocationListener(ear);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Sends the fix up to 40 times, each followed by about a second of looper time. It stops
        // once a report with this accuracy arrives; the callers' fixes all use different
        // accuracies.
        for (int i = 0; i < 40 && heard.stream().noneMatch(l -> l.getAccuracy() == accuracy); i++) {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setAccuracy(accuracy);
            location.setAltitude(altitude);
            // Each retry carries fresh wall and elapsed times, so the location is current when it
            // is delivered.
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(location);
            idle(1000);
        }
        ((AMapLocationClient) field.get(screen)).unRegisterLocationListener(ear);
        // Fails unless one matching report carries error code 0.
        assertTrue("no fix from the location client", heard.stream().anyMatch(l -> l.getAccuracy() == accuracy && l.getErrorCode() == 0));
    }

    /** Location allowed and on, with GPS and network providers. */
    private void device() {
        shadowOf(app).grantPermissions(LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Location services and both providers are switched on, as well as granting the
        // permissions.
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    private static void sense(SensorManager sensors, Sensor sensor, float x, float y, float z) {
        // Delivers one reading to every listener registered with the shadow manager, stamped with
        // the current nano time.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(new float[]{x, y, z}).setTimestamp(System.nanoTime()).build());
    }

    /** Draws the map (osmdroid asks for tiles only then, as a phone's screen redraws it) until done holds. */
    private static void drawUntil(MapView map, Callable<Boolean> done) throws Exception {
        // Math.max(1, ...) keeps createBitmap from failing on a map that has not yet been laid out
        // to a non-zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, map.getWidth()), Math.max(1, map.getHeight()), Bitmap.Config.ARGB_8888);
        // The draw is repeated inside TestServer.await until done returns true.
        TestServer.await(() -> {
            map.draw(new Canvas(bitmap));
            return done.call();
        });
    }

    private static void idle(long millis) throws InterruptedException {
        // Runs millis / 100 + 1 steps: idle(0) is one 100 ms step, and idle(3000) is 31 steps, or
        // 3.1 s of looper time with about 775 ms of real sleep.
        for (long t = 0; t <= millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep gives other threads time to post their results to the looper.
            Thread.sleep(25);
        }
    }

    /** Lets the drawer slide: it moves only as the screen is drawn. */
    private static void show(Activity screen) throws InterruptedException {
        View root = screen.getWindow().getDecorView();
        // Unlike drawUntil, this needs the decor view already laid out with a non-zero size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Twenty draws, each followed by idle(50), which runs one 100 ms step, for about 2 s of
        // looper time.
        for (int i = 0; i < 20; i++) {
            root.draw(new Canvas(bitmap));
            idle(50);
        }
    }

    private static List<TilesOverlay> tiles(MapView map) {
        // Keeps the overlay order, so index 0 is the TilesOverlay nearest the bottom.
        return map.getOverlays().stream().filter(o -> o instanceof TilesOverlay).map(o -> (TilesOverlay) o).collect(Collectors.toList());
    }

    private static Marker marker(MapView map) {
        // Takes the first Marker; get() throws NoSuchElementException if there is none.
        return (Marker) map.getOverlays().stream().filter(o -> o instanceof Marker).findFirst().get();
    }

    private static List<View> rows(Activity screen) {
        ViewGroup list = screen.findViewById(R.id.elv_sidebar);
        List<View> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without an ll_item view are not counted as rows.
            if (list.getChildAt(i).findViewById(R.id.ll_item) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static View row(Activity screen, String name) {
        // Throws NoSuchElementException if no row has that text.
        return rows(screen).stream().filter(r -> name.equals(name(r))).findFirst().get();
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_describe)).getText().toString();
    }

    private static boolean checked(View row) {
        return ((CheckedImageLayout) row.findViewById(R.id.iv_visibility)).isChecked();
    }

    private static String decimal(double value) {
        // Going through Double.toString makes 22.8 become "22.80000000" instead of the binary
        // expansion of the double; rounding is HALF_UP at eight places.
        return new java.math.BigDecimal(Double.toString(value)).setScale(8, java.math.RoundingMode.HALF_UP).toPlainString();
    }
}
