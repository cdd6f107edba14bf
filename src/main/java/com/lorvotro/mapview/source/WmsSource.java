/*
 * Builds osmdroid WMS tile sources for the app's business layers. Each public method passes a
 * fixed layer name to getWmsTileSource. That method reads the server address from the WMS_BASE_URL
 * property and requests the layer over WMS 1.1.1 in EPSG:4326 with 256-pixel tiles. The source
 * name, wms_ plus the layer name, keeps each layer's cached tiles apart.
 */
package com.lorvotro.mapview.source;

import android.content.Context;

import com.lorvotro.mapview.config.Property;

import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.wms.WMSTileSource;

/**
 * WMS 业务图层, 均取自 WMS_BASE_URL, 每个图层有自己的名称 (瓦片缓存以名称区分)
 */
public class WmsSource {

    /**
     * 小班
     */
    public static ITileSource getXbTileSource(Context context) {
        return getWmsTileSource(context, "xiaoban");
    }

    /**
     * 省界
     */
    public static ITileSource getProvinceTileSource(Context context) {
        return getWmsTileSource(context, "sheng");
    }

    /**
     * 市界
     */
    public static ITileSource getCityTileSource(Context context) {
        return getWmsTileSource(context, "shi");
    }

    /**
     * 县界
     */
    public static ITileSource getCountyTileSource(Context context) {
        return getWmsTileSource(context, "xian");
    }

    /**
     * 河流水系
     */
    public static ITileSource getRiverTileSource(Context context) {
        return getWmsTileSource(context, "heliu");
    }

    /**
     * 居民地
     */
    public static ITileSource getHabitationTileSource(Context context) {
        return getWmsTileSource(context, "jumindi");
    }

    /**
     * 森林
     */
    public static ITileSource getForestTileSource(Context context) {
        return getWmsTileSource(context, "senlin");
    }

    /**
     * 护林防火队
     */
    public static ITileSource getFireFightingTileSource(Context context) {
        return getWmsTileSource(context, "hulinfanghuodui");
    }

    /**
     * Each call builds a new source object, but calls for the same layer produce the same name and
     * so share one tile cache.
     */
    private static ITileSource getWmsTileSource(Context context, String layer) {
        // The empty style argument leaves the choice of style to the WMS server's default.
        return new WMSTileSource("wms_" + layer,
                new String[]{Property.getProperty(context, "WMS_BASE_URL")}, layer, "1.1.1", "EPSG:4326", "", 256) {
            @Override
            public String getTileURLString(final long pMapTileIndex) {
                // An IllegalArgumentException while building the URL becomes an empty URL string,
                // so that tile fails quietly instead of the exception reaching the tile loader.
                try {
                    return super.getTileURLString(pMapTileIndex);
                } catch (final IllegalArgumentException e) {
                }
                return "";
            }
        };
    }
}
