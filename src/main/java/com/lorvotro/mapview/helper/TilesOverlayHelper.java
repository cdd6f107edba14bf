/*
 * Supplies map layers through one shared instance, created on the first getInstance call by the
 * holder class. Four label and border layers are cached per Context: each of their getters first
 * calls cacheFor, which drops all four whenever a different Context arrives, and then builds the
 * missing one on demand. The WMS, administrative border and team getters keep no state and return
 * a fresh object on every call; the team getters delegate to ApiSource.
 */
package com.lorvotro.mapview.helper;

import android.content.Context;

import com.lorvotro.mapview.bean.TeamMembersInfo;
import com.lorvotro.mapview.source.ApiSource;
import com.lorvotro.mapview.source.TianDiTuSourceService;
import com.lorvotro.mapview.source.WmsSource;

import java.util.List;

import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.TilesOverlay;

/**
 * Holds a lazily built cache for four overlays, kept while the same screen asks for them (its
 * MapView's onDetach shuts their tile providers down); every other getter builds or fetches a new
 * one per call.
 */
public class TilesOverlayHelper {

    private TilesOverlay ciaVector;
    private TilesOverlay ciaTerrain;
    private TilesOverlay ciaImgTiles;
    private TilesOverlay guojieTiles;
    /**
     * This is the Context the four cached overlays belong to. It is compared by reference and held
     * until another Context replaces it.
     */
    private Context cachedFor;

    private TilesOverlayHelper() {
    }

    /** Another screen gets new overlays: those of the last one are detached with its map. */
    private void cacheFor(Context context) {
        // The check uses identity, not equals. Screen A fills ciaVector; screen B then clears all
        // four and rebuilds only what it asks for; going back to A clears them again, so A gets
        // new objects rather than its old ones.
        if (context != cachedFor) {
            cachedFor = context;
            ciaVector = ciaTerrain = ciaImgTiles = guojieTiles = null;
        }
    }

    /**
     * 单例
     */
    private static class TilesOverlayTuHolder {
        /**
         * The holder class is loaded only on the first use of getInstance, and class
         * initialisation runs once, so exactly one instance is built.
         */
        private final static TilesOverlayHelper INSTANCE = new TilesOverlayHelper();
    }

    /**
     * 单例
     */
    public static TilesOverlayHelper getInstance() {
        return TilesOverlayTuHolder.INSTANCE;
    }

    /**
     * 矢量影像标注叠加层
     */
    public TilesOverlay getCiaVectorTilesOverly(Context context) {
        // The overlay is built on the first call and then reused while the context stays the same.
        cacheFor(context);
        if (ciaVector == null) {
            // The provider uses the same context that keys the cache, so a context switch in
            // cacheFor discards it together with the overlay.
            ciaVector = new TilesOverlay(new MapTileProviderBasic(context, TianDiTuSourceService.getTianDiTuCiaVectorTileSource(context)), context);
        }
        return ciaVector;
    }

    /**
     * 矢量地形标注叠加层
     */
    public TilesOverlay getCiaTerrainTilesOverly(Context context) {
        cacheFor(context);
        if (ciaTerrain == null) {
            ciaTerrain = new TilesOverlay(new MapTileProviderBasic(context, TianDiTuSourceService.getTianDiTuCiaTerrainTileSource(context)), context);
        }
        return ciaTerrain;
    }

    /**
     * 天地图影像文字标注
     */
    public TilesOverlay getCiaImgTilesOverly(Context context) {
        cacheFor(context);
        if (ciaImgTiles == null) {
            ciaImgTiles = new TilesOverlay(new MapTileProviderBasic(context, TianDiTuSourceService.getTianDiTuCiaImgTileSource(context)), context);
        }
        return ciaImgTiles;
    }

    /**
     * 国界地图
     */
    public TilesOverlay getGuojieTilesOverly(Context context) {
        cacheFor(context);
        if (guojieTiles == null) {
            // Unlike the other three, the service returns a ready TilesOverlay, so no provider is
            // wrapped here.
            guojieTiles = TianDiTuSourceService.getGuojieTileSource(context);
        }
        return guojieTiles;
    }


    /**
     * 行政边界地图
     *
     * @param type 行政边界类型
     */
    public TilesOverlay getXzBianjieTilesOverly(Context context, String type) {
        // Not cached: each call, for any type, asks the service anew.
        return TianDiTuSourceService.getXzBianjieTileSource(context, type);
    }


    /**
     * WMS 图层
     */
    public TilesOverlay getWmsTilesOverly(Context context) {
        // Like every WMS getter below, this builds a new provider and overlay per call, so calling
        // it twice and adding both puts two copies of the layer on the map.
        return new TilesOverlay(new MapTileProviderBasic(context, WmsSource.getXbTileSource(context)), context);
    }

    /**
     * 省图层
     */
    public TilesOverlay getWmsProvinceTilesOverly(Context context) {
        return new TilesOverlay(new MapTileProviderBasic(context, WmsSource.getProvinceTileSource(context)), context);
    }

    /**
     * 城市图层
     */
    public TilesOverlay getWmsCityTilesOverly(Context context) {
        return new TilesOverlay(new MapTileProviderBasic(context, WmsSource.getCityTileSource(context)), context);
    }

    /**
     * 县级图层
     */
    public TilesOverlay getWmsCountyTilesOverly(Context context) {
        return new TilesOverlay(new MapTileProviderBasic(context, WmsSource.getCountyTileSource(context)), context);
    }

    /**
     * 河流水系
     */
    public TilesOverlay getWmsRiverTilesOverly(Context context) {
        return new TilesOverlay(new MapTileProviderBasic(context, WmsSource.getRiverTileSource(context)), context);
    }

    /**
     * 居民地
     */
    public TilesOverlay getWmsHabitationTilesOverly(Context context) {
        return new TilesOverlay(new MapTileProviderBasic(context, WmsSource.getHabitationTileSource(context)), context);
    }

    /**
     * 森林
     */
    public TilesOverlay getWmsForestTilesOverly(Context context) {
        return new TilesOverlay(new MapTileProviderBasic(context, WmsSource.getForestTileSource(context)), context);
    }
    /**
     * 辖区范围
     */
    public Overlay getTeamJurisdictionTilesOverly(MapView mapView, List<GeoPoint> geoPoints){
        // Returns a plain Overlay built from the points, not a tile layer.
        return ApiSource.getTeamJurisdictionTileSource(mapView,geoPoints);
    }

    public Overlay getTeamMembersLocationsTilesOverlay (MapView mapView, List<TeamMembersInfo> teamMembers, Context context){
        // Yields null when ApiSource finds the member list empty, so callers check before adding
        // it.
        return ApiSource.getTeamMembersLocationsTileSource(mapView,teamMembers,context);
    }
    /**
     * 消防部门
     */
    public TilesOverlay getWmsFireFightingTilesOverly(Context context) {
        return new TilesOverlay(new MapTileProviderBasic(context, WmsSource.getFireFightingTileSource(context)), context);
    }


    /**
     * 等高线图
     */
    public TilesOverlay getContourMapTilesOverly(Context context){
        return null;}

    public void resetTilesOverlay() {
    }


}
