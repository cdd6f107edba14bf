/*
 * Robolectric tests that drive the map library inside a 256 by 256 MapView and check, mostly
 * through the URLs it asks for, which tile, WMS, route and download requests it makes. A local
 * HTTP server, started once per class, hands every request to the CaifaServer handler and records
 * its URI in the shared requests list. setUp builds a fresh activity, map and helper for each test
 * and then empties that list, so served() sees only what the current test caused. Tiles are only
 * requested while the map is drawn, so tests wait through await, which keeps drawing and idling
 * the main looper until a condition holds.
 */
package com.lorvotro.mapview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.gson.JsonParser;
import com.lorvotro.mapview.bean.OfflineMap;
import com.lorvotro.mapview.bean.TeamMembersInfo;
import com.lorvotro.mapview.config.Property;
import com.lorvotro.mapview.enums.LayerEnum;
import com.lorvotro.mapview.helper.MapHelper;
import com.lorvotro.mapview.helper.OfflineMapHelper;
import com.lorvotro.mapview.helper.ThirdMapNavHelper;
import com.lorvotro.mapview.navi.NaviTask;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.bonuspack.routing.Road;
import org.osmdroid.bonuspack.routing.RoadManager;
import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.TileStates;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.OverlayItem;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.TilesOverlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import server.CaifaServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MapLibraryTest {
    /**
     * Written by the server's handler thread while the test thread streams over it, hence a
     * copy-on-write list rather than a plain ArrayList.
     */
    private static final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Static and created only on the first setUp, so later tests reuse the same base path and tile
     * cache.
     */
    private static File osmdroidDir;
    private Activity activity;
    private MapView map;
    private MapHelper helper;

    /** The server stand-in's handler behind a server that notes each request. */
    @BeforeClass
    public static void startServer() throws IOException {
        // The handler is built from a JSON object whose users array is empty.
        CaifaServer stand = new CaifaServer(JsonParser.parseString("{\"users\":[]}").getAsJsonObject());
        // Port 0 lets the system pick a free port on the loopback address; a backlog of 0 means
        // the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Records the path and query before handling, so a request counts even if handling it
            // fails.
            requests.add(exchange.getRequestURI().toString());
            stand.handle(exchange);
        });
        server.start();
        // The real port is known only after binding, so the base URL is published as the
        // caifa.server system property only at this point.
        System.setProperty("caifa.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Before
    public void setUp() throws IOException {
        if (osmdroidDir == null) {
            // Files.createTempDirectory fails if the target folder does not exist in the working
            // directory.
            osmdroidDir = Files.createTempDirectory(Paths.get("target"), "osmdroid").toFile();
        }
        Configuration.getInstance().setOsmdroidBasePath(osmdroidDir);
        Configuration.getInstance().setOsmdroidTileCache(new File(osmdroidDir, "tiles"));
        Configuration.getInstance().setUserAgentValue("caifa-test");
        // setup() takes the activity through create, start and resume.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        map = new MapView(activity);
        // The 256 by 256 size matches the bitmap that await draws into.
        activity.setContentView(map, new ViewGroup.LayoutParams(256, 256));
        // Runs layout and other work posted while the view was attached, before the helper sets up
        // its overlays.
        shadowOf(Looper.getMainLooper()).idle();
        helper = MapHelper.obtain();
        helper.setupMapOverlay(map, activity);
        // Cleared last, so requests made while building the map are not seen by the tests.
        requests.clear();
    }

    private void show(double latitude, double longitude, double zoom) {
        // Zoom is set before the centre.
        map.getController().setZoom(zoom);
        map.getController().setCenter(new GeoPoint(latitude, longitude));
    }

    /** Draws the map (osmdroid asks for tiles only then) until done holds. */
    private void await(BooleanSupplier done) throws InterruptedException {
        Bitmap bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        // Checks the condition before each round and gives up after 400 rounds, at least 10
        // seconds of sleeping; a condition that already holds draws nothing.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            map.draw(new Canvas(bitmap));
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String served(String part) {
        // Substring match on the first recorded URI, or null when none matches; matching is
        // case-sensitive, so "LAYER=" and "layer=" are different checks.
        return requests.stream().filter(r -> r.contains(part)).findFirst().orElse(null);
    }

    private <T> List<T> overlays(Class<T> type) {
        // isInstance also accepts subclasses of the given type.
        return map.getOverlays().stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }

    @Test
    public void baseMapsComeFromTheServerEachWithItsOwnLabels() throws Exception {
        // as in a new process, where the threads of the first tiles read the key at once
        Field loaded = Property.class.getDeclaredField("properties");
        loaded.setAccessible(true);
        // A null static field makes the next getProperty load the properties again, so the four
        // calls below race on that first load; invokeAll waits for all of them, and each must
        // return a key.
        loaded.set(null, null);
        ExecutorService threads = Executors.newFixedThreadPool(4);
        for (Future<String> key : threads.invokeAll(
                Collections.<Callable<String>>nCopies(4, () -> Property.getProperty(activity, "tianDiTuKey")))) {
            assertNotNull(key.get());
        }
        threads.shutdown();
        show(39.9075, 116.388055, 16);
        // Waits until both the image tiles and their label tiles (cia) have been asked for.
        await(() -> served("/img_w/wmts") != null && served("/cia_w/wmts") != null);
        String img = served("/img_w/wmts");
        // TILEMATRIX must equal the zoom of 16 set by show, and the key must be the last
        // parameter.
        assertTrue(img, img.startsWith("http://t") && img.contains("LAYER=img&") && img.contains("TILEMATRIX=16&")
                && img.endsWith("&tk=" + Property.getProperty(activity, "tianDiTuKey")));
        assertTrue(served("/cia_w/wmts").contains("LAYER=cia&"));
        TileStates states = map.getMapOverlay().getTileStates();
        // total > 0 guards against passing before any tile has been counted.
        await(() -> states.getTotal() > 0 && states.getUpToDate() == states.getTotal());

        // Toggling ROAD switches the base source to the vector map and returns its label overlay,
        // which must be on the map.
        Overlay labels = helper.toggleLayer(LayerEnum.TILE_SERVICE_ROAD, map, activity);
        assertEquals("Tian Di Tu Vector", map.getTileProvider().getTileSource().name());
        assertTrue(map.getOverlays().contains(labels));
        // the vector map's labels are fetched, not taken from the image labels in the tile cache
        await(() -> served("/vec_w/wmts") != null && served("LAYER=cva&") != null);

        // SATELLITE8 adds one tiles overlay; toggling ROAD a second time takes the count back to
        // what it was before SATELLITE8.
        int tileLayers = overlays(TilesOverlay.class).size();
        helper.toggleLayer(LayerEnum.TILE_SERVICE_SATELLITE8, map, activity);
        assertEquals(tileLayers + 1, overlays(TilesOverlay.class).size());
        await(() -> served("layer=img08&") != null);
        helper.toggleLayer(LayerEnum.TILE_SERVICE_ROAD, map, activity);
        assertEquals(tileLayers, overlays(TilesOverlay.class).size());
    }

    @Test
    public void wmsLayerRequestCarriesItsLayerAndTileBox() throws Exception {
        show(30.5, 114.3, 10);
        helper.toggleLayer(LayerEnum.TILE_SERVICE_ADMINISTRATION_PROVINCE, map, activity);
        await(() -> served("layers=sheng&") != null);
        String wms = served("layers=sheng&");
        assertTrue(wms, wms.contains("/geoserver/wms?") && wms.contains("request=GetMap"));
        // Replaces the whole URL with the text after the last "bbox=", up to the next "&", and
        // splits it on commas, so "...&bbox=1,2,3,4&..." gives [1, 2, 3, 4].
        double[] box = Arrays.stream(wms.replaceAll(".*bbox=([^&]*).*", "$1").split(","))
                .mapToDouble(Double::parseDouble).toArray();
        BoundingBox view = map.getBoundingBox();
        // Reads the box as west, south, east, north and asserts only that it overlaps the visible
        // area, since a tile can reach past the view.
        assertTrue(wms, box[0] < view.getLonEast() && box[2] > view.getLonWest()
                && box[1] < view.getLatNorth() && box[3] > view.getLatSouth());
    }

    @Test
    public void shapefilePolygonBecomesOnePolygonOverlay() throws IOException {
        double[][] ring = {{116.0, 40.0}, {116.1, 40.0}, {116.1, 39.9}, {116.0, 39.9}, {116.0, 40.0}};
        // An ESRI shapefile with one polygon record: 100 header bytes, 8 record header bytes and
        // 128 bytes of content (type 4, box 32, part and point counts 8, one part index 4, five
        // points of 16).
        ByteBuffer shp = ByteBuffer.allocate(236);
        // ByteBuffer starts big-endian, as the format requires for the file code, file length (118
        // sixteen-bit words = 236 bytes), record number and content length (64 words = 128 bytes).
        shp.putInt(0, 9994).putInt(24, 118).putInt(100, 1).putInt(104, 64);
        // From here on, puts are little-endian, as the format requires for the version, the shape
        // type 5 (polygon), and the record content at offset 108; both bounding boxes are left as
        // zeros.
        shp.order(ByteOrder.LITTLE_ENDIAN).putInt(28, 1000).putInt(32, 5).position(108);
        shp.putInt(5).position(144);
        // One part of five points starting at index 0, then the points from offset 156 to 236;
        // each point is x = longitude, then y = latitude, and the ring repeats its first point to
        // close.
        shp.putInt(1).putInt(ring.length).putInt(0);
        for (double[] point : ring) {
            shp.putDouble(point[0]).putDouble(point[1]);
        }
        File file = new File(osmdroidDir, "area.shp");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(shp.array());
        }
        // A path to a missing file must add no polygon and throw nothing.
        helper.overlyingSHP(map, new File(osmdroidDir, "missing.shp").getPath());
        assertEquals(0, overlays(Polygon.class).size());

        helper.overlyingSHP(map, file.getPath());
        List<Polygon> polygons = overlays(Polygon.class);
        assertEquals(1, polygons.size());
        // The point written as (116.0, 40.0) reads back as latitude 40.0, longitude 116.0, so x is
        // taken as longitude.
        assertEquals(new GeoPoint(40.0, 116.0), polygons.get(0).getActualPoints().get(0));
        assertEquals(new GeoPoint(39.9, 116.1), polygons.get(0).getActualPoints().get(2));
    }

    @Test
    public void teamMembersAndJurisdictionLayers() {
        GeoPoint where = new GeoPoint(41.8, 123.4);
        List<TeamMembersInfo> members = Arrays.asList(new TeamMembersInfo("张三", where, android.R.drawable.star_on));
        ItemizedIconOverlay<?> team = (ItemizedIconOverlay<?>) helper.toggleLayer(LayerEnum.TILE_SERVICE_TEAM_MEMBERS, map, activity, members);
        // One member gives two items: the icon at the member's point, then a label.
        assertEquals(2, team.size());
        OverlayItem icon = team.getItem(0);
        OverlayItem label = team.getItem(1);
        assertEquals(where, icon.getPoint());
        assertEquals(icon.getMarker(0).getIntrinsicWidth(), label.getMarker(0).getIntrinsicWidth());
        // The label sits south of the member's point, below the icon on screen.
        assertTrue(label.getPoint().getLatitude() < where.getLatitude());
        assertTrue(map.getOverlays().contains(team));

        List<GeoPoint> area = Arrays.asList(where, new GeoPoint(41.9, 123.4), new GeoPoint(41.9, 123.5));
        Polygon jurisdiction = (Polygon) helper.toggleLayer(LayerEnum.TILE_SERVICE_JURISDICTION, map, activity, area);
        assertTrue(map.getOverlays().contains(jurisdiction));
        // Data that is not a list makes the jurisdiction toggle return null.
        assertEquals(null, helper.toggleLayer(LayerEnum.TILE_SERVICE_JURISDICTION, map, activity, "no list"));
    }

    @Test
    public void offlineDownloadReportsTheAreaAndItsTileCount() throws Exception {
        show(41.8, 123.4, 18);
        Download callback = new Download(activity);
        OfflineMapHelper.getInstance().downloadMap(map, "沈阳", callback);
        await(() -> callback.result != null);
        // The count reported for the area equals the helper's own count for the same map, and the
        // last total passed to updateProgress matches it.
        assertEquals(OfflineMapHelper.getInstance().getTileCount(map), callback.result.tilesCount);
        assertEquals("沈阳", callback.result.name);
        assertEquals(map.getBoundingBox().getLatNorth(), callback.result.north, 1e-9);
        assertEquals(callback.result.tilesCount, callback.total);
        // The view is at zoom 18, yet tiles at matrix 13 were fetched, so the download covers more
        // zooms than the one shown.
        assertTrue(served("TILEMATRIX=13&") != null);

        // the map of a later screen, showing the vector map, has its own layer downloaded
        map.onDetach();
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        map = new MapView(next);
        next.setContentView(map, new ViewGroup.LayoutParams(256, 256));
        helper.toggleLayer(LayerEnum.TILE_SERVICE_ROAD, map, next);
        show(41.8, 123.4, 18);
        Download again = new Download(next);
        OfflineMapHelper.getInstance().downloadMap(map, "沈阳", again);
        await(() -> again.result != null);
        // The requests list is not cleared between the two downloads, so anyMatch looks for a
        // vector request at matrix 13 among all of them.
        assertTrue(requests.stream().anyMatch(r -> r.contains("LAYER=vec&") && r.contains("TILEMATRIX=13&")));
    }

    /**
     * A ContextWrapper around the activity, so one object serves as both the Context and the
     * callback the download is given.
     */
    static class Download extends ContextWrapper implements CustomCacheManagerCallback {
        /**
         * Volatile because it is set from the download's thread and read by await on the test
         * thread.
         */
        volatile OfflineMap result;
        int total;

        Download(Activity activity) {
            super(activity);
        }

        @Override
        public void onTaskComplete(OfflineMap offlineMap) {
            result = offlineMap;
        }

        @Override
        public void onTaskFailed() {
        }

        @Override
        public void updateProgress(int percent, int done, int total) {
            this.total = total;
        }
    }

    @Test
    public void naviTaskDrawsTheRouteThroughItsWaypoints() throws Exception {
        new NaviTask(map, 41.75, 123.4).execute();
        await(() -> !overlays(Polyline.class).isEmpty());
        // The first route is drawn as exactly the two points, starting at the one passed to the
        // task.
        assertEquals(Arrays.asList(new GeoPoint(41.75, 123.4), new GeoPoint(41.8, 123.378)),
                overlays(Polyline.class).get(0).getActualPoints());

        // a road that bends between its nodes is drawn along its shape
        GeoPoint bend = new GeoPoint(41.75, 123.378);
        NaviTask task = new NaviTask(map, 41.75, 123.4);
        // The private route provider is swapped by reflection to return a road whose
        // low-resolution route has an extra point.
        Field roads = NaviTask.class.getDeclaredField("mRoadManager");
        roads.setAccessible(true);
        // executeOnExecutor hands its work to this executor on the calling thread, so the swap
        // happens after construction but before run.run() starts the background work.
        task.executeOnExecutor(run -> {
            try {
                roads.set(task, new RoadManager() {
                    @Override
                    public Road getRoad(ArrayList<GeoPoint> waypoints) {
                        Road road = new Road(waypoints);
                        road.getRouteLow().add(1, bend);
                        return road;
                    }
                });
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            run.run();
        });
        // The second route is the second polyline, and it must pass through the inserted bend.
        await(() -> overlays(Polyline.class).size() == 2);
        assertEquals(Arrays.asList(new GeoPoint(41.75, 123.4), bend, new GeoPoint(41.8, 123.378)),
                overlays(Polyline.class).get(1).getActualPoints());
    }

    @Test
    public void navigationIntentsCarryTheDestination() {
        ThirdMapNavHelper.toBaiduNavi(activity, "林场", 41.8, 123.4);
        Intent baidu = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        // getQueryParameter decodes the value, so it is compared in plain text.
        assertEquals("latlng:41.8,123.4|name:林场", baidu.getData().getQueryParameter("destination"));
        ThirdMapNavHelper.toAmapNavi(activity, "林场", 41.8, 123.4);
        // The destination name appears percent-encoded as UTF-8 in the Amap URI.
        assertEquals("amapuri://route/plan/?dlat=41.8&dlon=123.4&dname=%E6%9E%97%E5%9C%BA&dev=1&t=1",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // With activity checking on, Robolectric throws when no installed activity matches the
        // intent, so the helper must show this alert instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        ThirdMapNavHelper.toAmapNavi(activity, "林场", 41.8, 123.4);
        assertEquals("您尚未安装高德地图app或app版本过低!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
