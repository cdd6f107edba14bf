/*
 * Drives an osmdroid MapView: it places markers, polygons and polylines, switches base tile
 * sources and business tile overlays, formats a scale string, and sets zoom limits and mouse-wheel
 * zooming. Instances come from a small pool through obtain and go back through recycle. Their only
 * per-instance state is the lazily built satellite8 overlay, which toggleLayer shares with
 * conductSatellite8 so that base map switches can add or remove it. TilesOverlayHelper builds most
 * tile overlays and TianDiTuSourceService builds the tile sources; this class chooses which ones
 * to use and the order in which they reach the map.
 */
package com.lorvotro.mapview.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.util.Pools;

import com.lorvotro.mapview.enums.LayerEnum;
import com.lorvotro.mapview.source.TianDiTuSourceService;
import com.lorvotro.mapview.utils.CommonUtils;
import com.lorvotro.mapview.utils.FileUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;

import org.osmdroid.shape.ShapeConverter;
import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.constants.GeoConstants;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.ScaleBarOverlay;
import org.osmdroid.views.overlay.TilesOverlay;

public class MapHelper {

    private static final String TAG = MapHelper.class.getSimpleName();

    /**
     * Holds up to 10 released helpers; when the pool is full, release does not keep the instance.
     * Releasing an instance that is already in the pool makes androidx Pools throw
     * IllegalStateException.
     */
    private static final Pools.SynchronizedPool<MapHelper> sPool = new Pools.SynchronizedPool<>(10);

    // 全局变量管理
    private Overlay satellite8;

    /**
     * A reused instance builds its satellite8 overlay anew: recycle drops the one of its last map.
     */
    public static MapHelper obtain() {
        MapHelper result = sPool.acquire();
        if (result == null) {
            result = new MapHelper();
        }
        return result;
    }

    public void recycle() {
        satellite8 = null;
        sPool.release(this);
    }

    // 检查点是否有效
    public boolean checkPointReal(double latitude, double longitude) {
        // Both bounds are strict: a latitude of 85.05 or a longitude of exactly 180 or -180 is
        // rejected. Callers then skip the point instead of building a GeoPoint.
        if (Math.abs(latitude) < 85.05 && Math.abs(longitude) < 180) {
            return true;
        }
        return false;
    }

    // 在地图上添加 overlay
    public Marker addOverlay(MapView mapView, int iconId, double latitude, double longitude) {
        // Returns null and adds nothing when the point fails checkPointReal. The click listener
        // returns true, which consumes the tap, so osmdroid's default marker click handling does
        // not run.
        Marker item = null;
        if (checkPointReal(latitude, longitude)) {
            Drawable d = mapView.getContext().getResources().getDrawable(iconId, null);
            item = new Marker(mapView);
            GeoPoint point = new GeoPoint(latitude, longitude);
            item.setPosition(point);
            item.setIcon(d);
            item.setOnMarkerClickListener((marker, mapView1) -> {
                return true;
            });
            mapView.getOverlays().add(item);
        }
        return item;
    }

    // 设置地图视图可以放大、缩小或移动地图
    public void setOnGenericMotionListener(MapView mapView) {
        // Multi-touch turns on pinch zoom; the listener below adds mouse-wheel zoom.
        mapView.setMultiTouchControls(true);
        mapView.setOnGenericMotionListener(new View.OnGenericMotionListener() {
            @Override
            public boolean onGenericMotion(View v, MotionEvent event) {
                // Handles only pointer-class sources such as a mouse. Any other event returns
                // false, so the view's normal handling continues.
                if (0 != (event.getSource() & InputDevice.SOURCE_CLASS_POINTER)) {
                    // Each ACTION_SCROLL event zooms by one level and returns true. A vertical
                    // axis value of exactly 0 counts as upward and zooms in.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_SCROLL:
                            // 滚轮向下缩小, 向上放大
                            if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0f) {
                                mapView.getController().zoomOut();
                            } else {
                                mapView.getController().zoomIn();
                            }
                            return true;
                    }
                }

                return false;
            }
        });
    }

    /**
     * 在地图上增加给定的坐标点标记
     *
     * @param mapView 对应的MapView
     * @param point 增加标记的坐标点经纬度
     * @param title 标记名称
     * @param markerDragListener 标记的拖动监听
     * @param markerClickLister 标记的点击监听
     * @param defaultDrawable 默认图片
     * @return 返回增加后的标记
     */
    public Marker addMarker(MapView mapView, GeoPoint point, String title,
                             Marker.OnMarkerDragListener markerDragListener,
                             Marker.OnMarkerClickListener markerClickLister,
                             Drawable defaultDrawable) {
        // The marker keeps Marker's default icon when defaultDrawable is null. Dragging is turned
        // on only when a drag listener is passed, so a marker without one stays fixed.
        Marker newMarker = new Marker(mapView);
        if (null != defaultDrawable) {
            newMarker.setIcon(defaultDrawable);
        }
        newMarker.setPosition(point);
        newMarker.setTitle(title);

        if (null != markerDragListener) {
            newMarker.setDraggable(true);
            newMarker.setOnMarkerDragListener(markerDragListener);
        }

        if (null != markerClickLister) {
            newMarker.setOnMarkerClickListener(markerClickLister);
        }

        mapView.getOverlayManager().add(newMarker);
        return newMarker;
    }

    public Polygon addPolygon(MapView mapView, List<GeoPoint> geoPoints, String title) {
        // Returns null without touching the map when CommonUtils reports the list empty.
        if (CommonUtils.isCollectionEmpty(geoPoints)) {
            return null;
        }
        Polygon polygon = new Polygon();
        polygon.setPoints(geoPoints);
        polygon.setTitle(title);
        colourPolygon(polygon);
        mapView.getOverlayManager().add(polygon);
        return polygon;
    }

    /**
     * Works like the overload above but also tags the polygon with id. geoPoints goes straight to
     * setPoints, with no emptiness check.
     */
    public Polygon addPolygon(MapView mapView, List<GeoPoint> geoPoints, String id, String title) {
        Polygon polygon = new Polygon();
        polygon.setPoints(geoPoints);
        polygon.setTitle(title);
        polygon.setId(id);
        colourPolygon(polygon);
        mapView.getOverlayManager().add(polygon);
        return polygon;
    }

    /**
     * The points are set here and again inside colourPolyline; both calls pass the same list.
     */
    public Polyline addPolyline(MapView mapView, List<GeoPoint> geoPoints, String title) {
        Polyline polyline = new Polyline();
        polyline.setPoints(geoPoints);
        polyline.setTitle(title);
        colourPolyline(polyline, geoPoints);
        mapView.getOverlayManager().add(polyline);
        return polyline;
    }

    /**
     * Uses the same outline colour string as colourPolygon.
     */
    public Polyline colourPolyline(Polyline polyline, List<GeoPoint> geoPoints) {
        return colourPolyline(polyline, geoPoints, "#00ebe4");
    }

    public Polyline colourPolyline(Polyline polyline, List<GeoPoint> geoPoints, String colour) {
        polyline.setPoints(geoPoints);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. The
        // exception is logged and the outline keeps its previous colour, while the points have
        // already been replaced.
        try {
            polyline.getOutlinePaint().setColor(Color.parseColor(colour));
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "colourPolyline: Unknown color");
        }
        return polyline;
    }

    // 线条颜色填充
    public Polygon colourPolygon(Polygon polygon) {
        // The fill uses the eight-digit #AARRGGBB form, so its leading 80 makes the fill about
        // half opaque over the tiles; the outline colour has six digits and is fully opaque.
        polygon.getOutlinePaint().setColor(Color.parseColor("#00ebe4"));
        polygon.getFillPaint().setColor(Color.parseColor("#80dedc19"));
        return polygon;
    }

    /**
     * 天地图底图图层
     *
     */
    public TilesOverlay setupMapOverlay(MapView mapView, Context context) {
        // The image tile source becomes the map's base layer, and the overlay from
        // getCiaImgTilesOverly is drawn above it. Its loading background and loading lines are
        // made transparent, so the base tiles show through overlay tiles that have not loaded yet.
        mapView.setTileSource(TianDiTuSourceService.getTianDiTuImgTileSource(context));
        TilesOverlay satelliteTiles = TilesOverlayHelper.getInstance().getCiaImgTilesOverly(context);
        satelliteTiles.setLoadingBackgroundColor(Color.TRANSPARENT);
        satelliteTiles.setLoadingLineColor(Color.TRANSPARENT);
        mapView.getOverlays().add(satelliteTiles);
        return satelliteTiles;
    }

    /**
     * 国界图层
     *
     * @param mapView 地图视图
     * @param context 上下文
     */
    public void addGuojieTiles(MapView mapView, Context context) {
        TilesOverlay guojieTilesOverly = TilesOverlayHelper.getInstance().getGuojieTilesOverly(context);
        mapView.getOverlays().add(guojieTilesOverly);
    }

    /**
     * 行政区划图层 省或市或县边界
     *
     * @param context  上下文
     * @param forestId 林业编号
     */
    public TilesOverlay addBianjieTiles(Context context, String forestId) {
        // Only builds the overlay and does not add it; the caller must add it, for example with
        // addOverlay(MapView, Overlay).
        return TilesOverlayHelper.getInstance().getXzBianjieTilesOverly(context, forestId);
    }

    public void removeOverlay(MapView mapView, Overlay overlay) {
        // A null overlay is ignored.
        if (null != overlay) {
            mapView.getOverlayManager().remove(overlay);
        }
    }

    public void addOverlay(MapView mapView, Overlay overlay) {
        // Skips null and any overlay already present, so switching to the same layer again does
        // not stack duplicate copies.
        if (null != overlay && !mapView.getOverlayManager().contains(overlay)) {
            mapView.getOverlayManager().add(overlay);
        }
    }

    /**
     * 清除所有图层
     *
     * @param mapView 地图视图
     */
    public void clearOverlays(MapView mapView) {
        // 清除标记，移除所有覆盖物
        mapView.getOverlayManager().clear();
        // 重绘地图
        mapView.invalidate();
    }

    /**
     * SHP 文件在 OSM 上显示
     *
     * @param mapView 地图视图
     * @param shpPath 文件路径
     */
    public void overlyingSHP(MapView mapView, String shpPath) {
        try {
            // Calls FileUtils.makeRootDirectory with the file path before reading. ShapeConverter
            // turns the shapefile's geometries into osmdroid overlays. Any exception, such as one
            // from a missing or malformed file, is printed and nothing is added.
            FileUtils.makeRootDirectory(shpPath);
            File shpFile = new File(shpPath);
            List<Overlay> overlays = ShapeConverter.convert(mapView, shpFile);
            mapView.getOverlayManager().addAll(overlays);
            mapView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same click-consuming marker as addOverlay(MapView, int, double, double) but does
     * not add it to the map. Returns null for a null mapView or an out-of-range point.
     */
    public Marker getOverlay(MapView mapView, double latitude, double longitude, int iconId) {
        Marker item = null;
        boolean isReal = checkPointReal(latitude, longitude);
        if (null != mapView && isReal) {
            Drawable d = mapView.getContext().getResources().getDrawable(iconId, null);
            item = new Marker(mapView);
            GeoPoint point = new GeoPoint(latitude, longitude);
            item.setPosition(point);
            item.setIcon(d);
            item.setOnMarkerClickListener((marker, mapView1) -> {
                return true;
            });
        }
        return item;
    }

    public String getScaleBar(Context context, MapView mapView) {
        // The thresholds compare the meter value from getScale. For example, 6200 gives 6 km with
        // %.0f, 350 gives 0.4 km (350/1000 with %.1f), 45 gives 45 m, and 12.345 gives 12.35 m;
        // ScaleBarOverlay then adds the unit text.
        double currentZoomScale = getScale(mapView);
        String text;
        if (currentZoomScale >= 5000) {
            text = getConvertedScaleString(context, currentZoomScale, GeoConstants.UnitOfMeasure.kilometer, "%.0f");
        } else if (currentZoomScale >= 200) {
            text = getConvertedScaleString(context, currentZoomScale, GeoConstants.UnitOfMeasure.kilometer, "%.1f");
        } else if (currentZoomScale >= 20) {
            text = getConvertedScaleString(context, currentZoomScale, GeoConstants.UnitOfMeasure.meter, "%.0f");
        } else {
            text = getConvertedScaleString(context, currentZoomScale, GeoConstants.UnitOfMeasure.meter,"%.2f");
        }
        return text;
    }

    /**
     * Uses the same thresholds on a meter value the caller has already computed. The difference is
     * that values under 20 m are also rounded to whole meters, so 12.345 gives 12.
     */
    public String getScaleBar(Context context, double currentZoomScale) {
        String text;
        if (currentZoomScale >= 5000) {
            text = getConvertedScaleString(context, currentZoomScale, GeoConstants.UnitOfMeasure.kilometer, "%.0f");
        } else if (currentZoomScale >= 200) {
            text = getConvertedScaleString(context, currentZoomScale, GeoConstants.UnitOfMeasure.kilometer, "%.1f");
        } else if (currentZoomScale >= 20) {
            text = getConvertedScaleString(context, currentZoomScale, GeoConstants.UnitOfMeasure.meter, "%.0f");
        } else {
            text = getConvertedScaleString(context, currentZoomScale, GeoConstants.UnitOfMeasure.meter,"%.0f");
        }
        return text;
    }

    /**
     * 获取比例尺
     * 根据1000开始，右移100px时候的比例计算地图比例尺
     *
     * @param mapView 地图视图
     * @return 比例尺
     */
    public double getScale(MapView mapView) {
        // Measures the ground distance in meters between two screen points 100 pixels apart on
        // pixel row 1000, giving meters per 100 pixels on that row. Mercator scale changes with
        // latitude, so the result depends on the chosen row.
        Projection projection = mapView.getProjection();
        GeoPoint geoPoint1 = (GeoPoint) projection.fromPixels(0, 1000);
        GeoPoint geoPoint2 = (GeoPoint) projection.fromPixels(100, 1000);
        return geoPoint1.distanceToAsDouble(geoPoint2);
    }

    private String getConvertedScaleString(Context context, double scale, GeoConstants.UnitOfMeasure unitOfMeasure, String distanceFormat) {
        // Divides by the unit's meters factor (1000 for kilometers, 1 for meters) and formats with
        // the default locale, so the decimal separator follows the device settings.
        String distance = String.format(
                Locale.getDefault(),
                distanceFormat,
                scale / unitOfMeasure.getConversionFactorToMeters());
        return ScaleBarOverlay.getScaleString(context, distance, unitOfMeasure);
    }

    /**
     * 简单的地图设置和初始化, 关闭默认的map控制
     *
     * @param mMapView 地图视图
     */
    public void setZoomControl(MapView mMapView) {
        // Hides the built-in zoom buttons; zooming is still possible by gesture and with the wheel
        // handling in setOnGenericMotionListener. toggleLayer later replaces the 18.0 maximum set
        // here, because it sets its own maximum on every switch.
        mMapView.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);

        // 设置地图缩放
        mMapView.setMaxZoomLevel(18.0);
        mMapView.setMinZoomLevel(4.5);
    }

    /**
     * 视图恢复默认 缩放 居中
     *
     * @param mMapView 地图视图
     */
    public void center(MapView mMapView) {
        // Sets the zoom first and then animates to the fixed point, so the animation runs at level
        // 16.
        zoomTo(mMapView, 16.0);
        animateTo(mMapView, new GeoPoint(39.9075, 116.388055));
    }

    /**
     * 地图定位
     *
     * @param mapView 地图视图
     * @param geoPoint 地点经纬度
     */
    public void animateTo(MapView mapView, GeoPoint geoPoint) {
        mapView.getController().animateTo(geoPoint);
    }

    public void animateTo(MapView mapView, double latitude, double longitude) {
        // Out-of-range coordinates are ignored without notice, and the view stays where it was.
        boolean isReal = checkPointReal(latitude, longitude);
        if (isReal) {
            GeoPoint geoPoint = new GeoPoint(latitude, longitude);
            animateTo(mapView, geoPoint);
        }

    }

    /**
     * 设置缩放属性
     *
     * @param mapView 地图视图
     * @param zoom    缩放比例
     */
    public void zoomTo(MapView mapView, double zoom) {
        mapView.getController().zoomTo(zoom);
    }

    /**
     * Passes a null extra, which the team member and jurisdiction layers turn into a null list.
     */
    public Overlay toggleLayer(LayerEnum layerEnum, MapView mapView, Context context) {
        return toggleLayer(layerEnum, mapView, context, null);
    }

    /**
     * Chooses a base tile source, a tile overlay or both for the layer, applies them in a fixed
     * order, and returns the overlay it added, or null when the layer has none. It only adds: a
     * service overlay from an earlier call stays on the map until the caller removes it with
     * removeOverlay. Each call resets the maximum zoom to 18.0 unless the terrain case lowers it
     * to 14.9. Layers with an empty case, such as TILE_SERVICE_FOREST_RESOURCES, change nothing
     * but that maximum.
     */
    public Overlay toggleLayer(LayerEnum layerCode, MapView mapView, Context context, Object extra) {
        Overlay newOverlay = null;
        // 不同图层切换, zoom值需要定制化
        double mapZoom = 18.0;
        OnlineTileSourceBase mapLayer = null; // 瓦片图层

        // A null layer falls back to the road base map.
        if (null == layerCode) {
            layerCode = LayerEnum.TILE_SERVICE_ROAD;
        }

        switch (layerCode) {
            case TILE_SERVICE_SATELLITE: // 天地图底图-影像
                mapLayer = TianDiTuSourceService.getTianDiTuImgTileSource(context);
                newOverlay = TilesOverlayHelper.getInstance().getCiaImgTilesOverly(context);
                break;
            case TILE_SERVICE_ROAD: // 天地图底图-地图
                mapLayer = TianDiTuSourceService.getTianDiTuVectorTileSource(context);
                newOverlay = TilesOverlayHelper.getInstance().getCiaVectorTilesOverly(context);
                break;
            case TILE_SERVICE_TREEAIN: // 天地图底图-地形
                mapLayer = TianDiTuSourceService.getTianDiTuTerrainTileSource(context);
                newOverlay = TilesOverlayHelper.getInstance().getCiaTerrainTilesOverly(context);

                // 地形图最大的缩放层级为14.9
                mapZoom = 14.9;
                // The zoom is clamped before the maximum is lowered at the end. A view at level 16
                // therefore drops to 14.9 instead of being left above the new limit.
                if (mapView.getZoomLevelDouble() > mapZoom) {
                    mapView.getController().setZoom(mapZoom);
                }
                break;
            case TILE_SERVICE_CONTOUR: // 天地图底图-等高线
                mapLayer = TianDiTuSourceService.getTianDiTuContourMapTileSource(context);
                newOverlay = TilesOverlayHelper.getInstance().getContourMapTilesOverly(context);
                break;
            case TILE_SERVICE_ADMINISTRATION_PROVINCE: // 行政区划-省市区图层
                newOverlay = TilesOverlayHelper.getInstance().getWmsProvinceTilesOverly(context);
                break;
            case TILE_SERVICE_ADMINISTRATION_CITY: // 行政区划-市县图层
                newOverlay = TilesOverlayHelper.getInstance().getWmsCityTilesOverly(context);
                break;
            case TILE_SERVICE_ADMINISTRATION_COUNTY: // 行政区划-县镇图层
                newOverlay = TilesOverlayHelper.getInstance().getWmsCountyTilesOverly(context);
                break;
            case TILE_SERVICE_RIVER: // 交通-河流图层
                newOverlay = TilesOverlayHelper.getInstance().getWmsRiverTilesOverly(context);
                break;
            case TILE_SERVICE_HABITATION: // 交通-居民地图层
                newOverlay = TilesOverlayHelper.getInstance().getWmsHabitationTilesOverly(context);
                break;
            case TILE_SERVICE_FOREST_DISTRIBUTION: // 森防-林业分布图层
                newOverlay = TilesOverlayHelper.getInstance().getWmsForestTilesOverly(context);
                break;
            case TILE_SERVICE_JURISDICTION: // 森防-责任辖区图层
                // For this layer and the team member layer, extra is cast to a List; any other
                // type becomes null inside the helper methods below.
                newOverlay = getTeamJurisdictionTilesOverly(mapView, extra);
                break;
            case TILE_SERVICE_TEAM_MEMBERS: // 概览-队员位置图层
                newOverlay = getTeamMembersLocationTilesOverlay(mapView,  extra, context);
                break;
            case TILE_SERVICE_FOREST_RESOURCES: // 概览-森林资源图层
                break;
            case TILE_SERVICE_CUTTING_DADA: // 概览-采伐数据图层
                break;
            case TILE_SERVICE_AFFORESTATION_DADA: // 概览-造林数据图层
                break;
            case TILE_SERVICE_PRECIOUS_TREES_DADA: // 概览-古树名木图层
                break;
            case TILE_SERVICE_FIREFIGHTING_TEAM: // 概览-护林防火队图层
                newOverlay = TilesOverlayHelper.getInstance().getWmsFireFightingTilesOverly(context);
                break;
            // No tile source or overlay is set for SATELLITE8 here, so it also returns null;
            // conductSatellite8 below adds its overlay.
            case TILE_SERVICE_SATELLITE8: // 8号星数据-影像
            default:
                // 其他图层, 不做任何处理
                break;
        }

        // 底图处理
        if (null != mapLayer) { // 天地图底图-影像/地图/地形: 天地图瓦片地图初始化
            // Base map cases replace the MapView's own tile source; service layers leave it
            // unchanged.
            mapView.setTileSource(mapLayer);
        }

        // Runs after the base source is set and before the service overlay is added. For a base
        // map other than satellite8, it takes the satellite8 overlay off, so that overlay no
        // longer covers the new base tiles.
        conductSatellite8(layerCode, mapView, context);

        // 业务图层处理
        addOverlay(mapView, newOverlay);

        // 固定处理
        mapView.setMaxZoomLevel(mapZoom);

        return newOverlay;
    }

    private void conductSatellite8(LayerEnum layerCode, MapView mapView, Context context) {
        // Adds the satellite8 overlay for TILE_SERVICE_SATELLITE8 and removes it for any other
        // BASE_MAP layer. SERVICE layers leave it where it is.
        if (layerCode == LayerEnum.TILE_SERVICE_SATELLITE8) {
            if (null == satellite8) {
                // Built with its own MapTileProviderBasic, so it loads tiles independently of the
                // MapView's base source, which keeps whatever source was set before.
                satellite8 = new TilesOverlay(new MapTileProviderBasic(
                        context, TianDiTuSourceService.getSatellite8ImgTileSource(context)), context);
            }
            addOverlay(mapView, satellite8);
        } else {
            if (layerCode.getType() == LayerEnum.TypeEnum.BASE_MAP) {
                if (null != satellite8) {
                    removeOverlay(mapView, satellite8);
                }
            }
        }
    }

    /**
     * 概览-队员位置图层
     *
     */
    private Overlay getTeamMembersLocationTilesOverlay(MapView mapView, Object extra, Context context) {
        List objectList = null;
        try {
            // Casting anything other than a List throws ClassCastException, which is swallowed, so
            // objectList stays null; a null extra casts to null.
            objectList = (List) extra;
        } catch (Exception e) {
        }
        return TilesOverlayHelper.getInstance().getTeamMembersLocationsTilesOverlay(mapView, objectList, context);
    }

    /**
     * 概览-责任辖区图层
     *
     */
    private Overlay getTeamJurisdictionTilesOverly(MapView mapView, Object extra) {
        List objectList = null;
        try {
            // Uses the same cast handling as getTeamMembersLocationTilesOverlay: an extra that is
            // not a List gives null.
            objectList = (List) extra;
        } catch (Exception e) {
        }
        return TilesOverlayHelper.getInstance().getTeamJurisdictionTilesOverly(mapView, objectList);
    }

    public Overlay setOverlayTopOrder(MapView mapView, Overlay overlay) {
        if (null == overlay) {
            return null;
        }
        // Moves the overlay to the end of the MapView's overlay list, which osmdroid draws last,
        // so it appears above the others. Each later element shifts down one place: with B, the
        // list [A, B, C, D] becomes [A, C, D, B]. An overlay that is not in the list is returned
        // and the list is left untouched.
        List<Overlay> overlays = mapView.getOverlays();
        int index = overlays.indexOf(overlay);
        if (index > -1) {
            int last = overlays.size() - 1;
            for (int i = index; i < last; i++) {
                overlays.set(i, overlays.get(i + 1));
            }
            overlays.set(last, overlay);
            return overlay;
        }
        return overlay;
    }

}
