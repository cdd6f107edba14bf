/*
 * Builds osmdroid tile sources and overlays for a map view: WMTS layers (vector, imagery, terrain
 * and their annotation layers) served from eight numbered hosts, a single-host imagery layer, an
 * XYZ contour layer and two WMS boundary overlays. Each factory returns a new anonymous subclass
 * whose getTileURLString unpacks the tile index into zoom, column and row and appends them to a
 * query string. Keys and several base URLs are read through Property.getProperty with the caller's
 * Context, and keys are looked up on each tile request rather than once at construction. The
 * private helpers cap zoom levels and turn a region code into WMS view parameters.
 */
package com.lorvotro.mapview.source;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.lorvotro.mapview.config.Property;

import java.util.UUID;

import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.overlay.TilesOverlay;
import org.osmdroid.wms.WMSTileSource;

public class TianDiTuSourceService {

    /**
     * Eight mirror hosts of one tile service; each WMTS factory below lists all eight, and
     * osmdroid's getBaseUrl picks one of the listed URLs at random for each tile request,
     * spreading the load.
     */
    public static final String DATA_SERVER_T0 = "http://t0.tianditu.gov.cn";
    public static final String DATA_SERVER_T1 = "http://t1.tianditu.gov.cn";
    public static final String DATA_SERVER_T2 = "http://t2.tianditu.gov.cn";
    public static final String DATA_SERVER_T3 = "http://t3.tianditu.gov.cn";
    public static final String DATA_SERVER_T4 = "http://t4.tianditu.gov.cn";
    public static final String DATA_SERVER_T5 = "http://t5.tianditu.gov.cn";
    public static final String DATA_SERVER_T6 = "http://t6.tianditu.gov.cn";
    public static final String DATA_SERVER_T7 = "http://t7.tianditu.gov.cn";

    /**
     * 返回天地图矢量图层
     */
    public static OnlineTileSourceBase getTianDiTuVectorTileSource(final Context context) {
        // Constructor arguments are the source name, minimum zoom 1, maximum zoom 18, 256-pixel
        // tiles, an empty file-name ending and the base URLs.
        return new OnlineTileSourceBase("Tian Di Tu Vector", 1, 18, 256, "", new String[]{
                DATA_SERVER_T0 + "/vec_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T1 + "/vec_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T2 + "/vec_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T3 + "/vec_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T4 + "/vec_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T5 + "/vec_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T6 + "/vec_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T7 + "/vec_w/wmts?SERVICE=WMTS"
        }) {
            @Override
            public String getTileURLString(long pMapTileIndex) {
                int mTileLevel = MapTileIndex.getZoom(pMapTileIndex);
                // A zoom above 18 yields an empty string instead of a request URL.
                if (isOverRange(mTileLevel))
                    return "";
                // For zoom 5, column 26 and row 12 the tail reads
                // TILEROW=12&TILECOL=26&TILEMATRIX=5&tk= followed by the key; TILEROW takes the y
                // index and TILECOL the x index.
                return getBaseUrl()
                        + "&REQUEST=GetTile&VERSION=1.0.0&LAYER=vec&STYLE=default&" +
                        "TILEMATRIXSET=w&FORMAT=tiles&TILEROW="
                        + MapTileIndex.getY(pMapTileIndex) +
                        "&TILECOL=" + MapTileIndex.getX(pMapTileIndex) +
                        "&TILEMATRIX=" + MapTileIndex.getZoom(pMapTileIndex) +
                        "&tk=" + Property.getProperty(context, "tianDiTuKey");
            }
        };
    }

    /**
     * 返回天地图矢量图详细图层
     */
    public static OnlineTileSourceBase getTianDiTuCiaVectorTileSource(final Context context) {
        // Same structure as the vector source, differing only in the cva path, the name and the
        // LAYER value; it is a separate source, so it is shown as its own layer.
        return new OnlineTileSourceBase("Tian Di Tu Cva", 1, 18, 256, "", new String[]{
                DATA_SERVER_T0 + "/cva_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T1 + "/cva_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T2 + "/cva_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T3 + "/cva_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T4 + "/cva_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T5 + "/cva_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T6 + "/cva_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T7 + "/cva_w/wmts?SERVICE=WMTS"}) {
            @Override
            public String getTileURLString(long pMapTileIndex) {
                int mTileLevel = MapTileIndex.getZoom(pMapTileIndex);
                if (isOverRange(mTileLevel))
                    return "";
                return getBaseUrl()
                                + "&REQUEST=GetTile&VERSION=1.0.0&LAYER=cva&STYLE=default&" +
                                "TILEMATRIXSET=w&FORMAT=tiles&TILEROW="
                                + MapTileIndex.getY(pMapTileIndex) +
                                "&TILECOL=" + MapTileIndex.getX(pMapTileIndex) +
                                "&TILEMATRIX=" + MapTileIndex.getZoom(pMapTileIndex) +
                                "&tk=" + Property.getProperty(context, "tianDiTuKey");
            }
        };
    }

    /**
     * 返回卫星影像图层
     */
    public static OnlineTileSourceBase getSatellite8ImgTileSource(final Context context){
        // Unlike the other WMTS sources this one has a single host, uses tile matrix set c instead
        // of w, lowercase parameter names and no key parameter.
        return new OnlineTileSourceBase("img08", 1, 18, 256, "", new String[]{
                "http://fxpc.mem.gov.cn/wmts?service=WMTS"
        }) {
            @Override
            public String getTileURLString(long pMapTileIndex) {
                int mTileLevel = MapTileIndex.getZoom(pMapTileIndex);
                if (isOverRange(mTileLevel))
                    return "";
                // Parameter order differs from the other WMTS sources: tilematrix, then tilecol
                // from x, then tilerow from y; for zoom 7, x 100 and y 40 the URL ends
                // tilematrix=7&tilecol=100&tilerow=40.
                String URLString =
                        getBaseUrl()
                                + "&request=GetTile&version=1.0.0&layer=img08&style=default&" +
                                "tilematrixSet=c&format=tile&height=256&width=256&tilematrix="
                                + MapTileIndex.getZoom(pMapTileIndex) +
                                "&tilecol=" + MapTileIndex.getX(pMapTileIndex) +
                                "&tilerow=" + MapTileIndex.getY(pMapTileIndex);
                Log.e("fxpc_tile",URLString);
                return URLString;
            }
        };
    };

    /**
     * 返回天地图影像图层
     */
    public static OnlineTileSourceBase getTianDiTuImgTileSource(final Context context) {
        // Imagery base layer on the eight hosts; the URL is built as in the vector source, with
        // the img path and LAYER=img.
        return new OnlineTileSourceBase("Tian Di Tu Img",1, 18, 256, "", new String[]{
                DATA_SERVER_T0 + "/img_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T1 + "/img_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T2 + "/img_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T3 + "/img_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T4 + "/img_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T5 + "/img_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T6 + "/img_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T7 + "/img_w/wmts?SERVICE=WMTS"}) {
            @Override
            public String getTileURLString(long pMapTileIndex) {
                int mTileLevel = MapTileIndex.getZoom(pMapTileIndex);
                if (isOverRange(mTileLevel))
                    return "";
                return getBaseUrl()
                                + "&REQUEST=GetTile&VERSION=1.0.0&LAYER=img&STYLE=default&" +
                                "TILEMATRIXSET=w&FORMAT=tiles&TILEROW="
                                + MapTileIndex.getY(pMapTileIndex) +
                                "&TILECOL=" + MapTileIndex.getX(pMapTileIndex) +
                                "&TILEMATRIX=" + MapTileIndex.getZoom(pMapTileIndex) +
                                "&tk=" + Property.getProperty(context, "tianDiTuKey");
            }
        };
    }

    /**
     * 返回天地图影像详细图层
     */
    public static OnlineTileSourceBase getTianDiTuCiaImgTileSource(final Context context) {
        // Annotation layer for the imagery base, using the cia path and LAYER=cia, otherwise built
        // like the vector source.
        return new OnlineTileSourceBase("Tian Di Tu Cia", 1, 18, 256,"", new String[]{
                DATA_SERVER_T0 + "/cia_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T1 + "/cia_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T2 + "/cia_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T3 + "/cia_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T4 + "/cia_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T5 + "/cia_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T6 + "/cia_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T7 + "/cia_w/wmts?SERVICE=WMTS"}) {
            @Override
            public String getTileURLString(long pMapTileIndex) {
                int mTileLevel = MapTileIndex.getZoom(pMapTileIndex);
                if (isOverRange(mTileLevel))
                    return "";
                return getBaseUrl()
                                + "&REQUEST=GetTile&VERSION=1.0.0&LAYER=cia&STYLE=default&" +
                                "TILEMATRIXSET=w&FORMAT=tiles&TILEROW="
                                + MapTileIndex.getY(pMapTileIndex) +
                                "&TILECOL=" + MapTileIndex.getX(pMapTileIndex) +
                                "&TILEMATRIX=" + MapTileIndex.getZoom(pMapTileIndex) +
                                "&tk=" + Property.getProperty(context, "tianDiTuKey");
            }
        };
    }

    /**
     * 返回天地图地形图图层
     */
    public static OnlineTileSourceBase getTianDiTuTerrainTileSource(final Context context) {
        // Terrain base layer on the eight hosts, using the ter path.
        return new OnlineTileSourceBase("Tian Di Tu Terrain", 1, 18, 256, "", new String[]{
                DATA_SERVER_T0 + "/ter_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T1 + "/ter_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T2 + "/ter_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T3 + "/ter_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T4 + "/ter_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T5 + "/ter_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T6 + "/ter_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T7 + "/ter_w/wmts?SERVICE=WMTS"}) {
            @Override
            public String getTileURLString(long pMapTileIndex) {
                // This builder and the terrain annotation one have no zoom check, so every index
                // osmdroid asks for produces a URL with LAYER=ter.
                return getBaseUrl()
                                + "&REQUEST=GetTile&VERSION=1.0.0&LAYER=ter&STYLE=default&" +
                                "TILEMATRIXSET=w&FORMAT=tiles&TILEROW="
                                + MapTileIndex.getY(pMapTileIndex) +
                                "&TILECOL=" + MapTileIndex.getX(pMapTileIndex) +
                                "&TILEMATRIX=" + MapTileIndex.getZoom(pMapTileIndex) +
                                "&tk=" + Property.getProperty(context, "tianDiTuKey");
            }
        };
    }

    /**
     * 返回天地图地形图详细图层
     */
    public static OnlineTileSourceBase getTianDiTuCiaTerrainTileSource(final Context context) {
        // Terrain annotation counterpart with the cta path and LAYER=cta, built like the terrain
        // source.
        return new OnlineTileSourceBase("Tian Di Tu Cta", 1, 18, 256, "", new String[]{
                DATA_SERVER_T0 + "/cta_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T1 + "/cta_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T2 + "/cta_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T3 + "/cta_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T4 + "/cta_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T5 + "/cta_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T6 + "/cta_w/wmts?SERVICE=WMTS",
                DATA_SERVER_T7 + "/cta_w/wmts?SERVICE=WMTS"}) {
            @Override
            public String getTileURLString(long pMapTileIndex) {
                return getBaseUrl()
                                + "&REQUEST=GetTile&VERSION=1.0.0&LAYER=cta&STYLE=default&" +
                                "TILEMATRIXSET=w&FORMAT=tiles&TILEROW="
                                + MapTileIndex.getY(pMapTileIndex) +
                                "&TILECOL=" + MapTileIndex.getX(pMapTileIndex) +
                                "&TILEMATRIX=" + MapTileIndex.getZoom(pMapTileIndex) +
                                "&tk=" + Property.getProperty(context, "tianDiTuKey");
            }
        };
    }

    /**
     * 返回天地图线条图
     */
    public static OnlineTileSourceBase getTianDiTuContourMapTileSource(final Context context) {
        // Base URLs come from three configured properties, and the maximum zoom is 22, four levels
        // above the WMTS sources; getBaseUrl chooses among the three for each tile.
        return new OnlineTileSourceBase("Contour Map", 1, 22, 256, "", new String[]{
                Property.getProperty(context, "thunderForestA"),
                Property.getProperty(context, "thunderForestB"),
                Property.getProperty(context, "thunderForestC")
        }) {
            @Override
            public String getTileURLString(long pMapTileIndex) {
                // XYZ path form base/zoom/x/y.png with the key as a query parameter; zoom 3, x 6
                // and y 2 give base/3/6/2.png/?apikey= followed by the key.
                return getBaseUrl()
                        + '/' + MapTileIndex.getZoom(pMapTileIndex)
                        + '/' + MapTileIndex.getX(pMapTileIndex)
                        + '/' + MapTileIndex.getY(pMapTileIndex)
                        + ".png/?apikey=" + Property.getProperty(context, "tianDiTuOnLineKey");
            }
        };
    }

    /**
     * 返回地图国界图层
     */
    public static TilesOverlay getGuojieTileSource(final Context context) {
        TilesOverlay bianjieMapOverlay = null;
        // WMS layer guojie, protocol version 1.1.1, EPSG:4326 coordinates, empty style and
        // 256-pixel tiles on a configured base URL; WMSTileSource turns each tile index into a
        // bounding-box request.
        final ITileSource bianjieTileSource = new WMSTileSource("guojie",
                new String[]{Property.getProperty(context, "WMS_BASE_URL")}, "guojie", "1.1.1", "EPSG:4326", "", 256) {
            @Override
            public String getTileURLString(final long pMapTileIndex) {
                // If the parent throws IllegalArgumentException for an index, the tile gets an
                // empty URL instead of the exception reaching the tile loader.
                try {
                    return super.getTileURLString(pMapTileIndex);
                } catch (final IllegalArgumentException e) {
                }
                return "";
            }
        };
        // The provider feeds this source's tiles to the overlay alone, apart from the map view's
        // own base tile source.
        final MapTileProviderBasic bianjieMapTileProvider = new MapTileProviderBasic(context, bianjieTileSource);
        bianjieMapOverlay = new TilesOverlay(bianjieMapTileProvider, context);
        // Both loading colors are transparent, so tiles that are still loading leave the map
        // beneath visible instead of painting a loading pattern over it.
        bianjieMapOverlay.setLoadingBackgroundColor(Color.TRANSPARENT);
        bianjieMapOverlay.setLoadingLineColor(Color.TRANSPARENT);
        return bianjieMapOverlay;
    }

    /**
     * 返回地图边界图层
     */
    public static TilesOverlay getXzBianjieTileSource(final Context context, String xzCode) {
        TilesOverlay bianjieMapOverlay = null;
        // A random UUID names the source on each call, so overlays built for different region
        // codes never share a source name; the view parameters are appended directly to the
        // configured base URL.
        final ITileSource bianjieTileSource = new WMSTileSource(UUID.randomUUID().toString(),
                new String[]{Property.getProperty(context, "WMS_BASE_URL") + getViewparams(xzCode)}, "bianjie", "1.1.1", "EPSG:4326", "", 256) {
            @Override
            public String getTileURLString(final long pMapTileIndex) {
                try {
                    return super.getTileURLString(pMapTileIndex);
                } catch (final IllegalArgumentException e) {
                }
                return "";
            }
        };
        final MapTileProviderBasic bianjieMapTileProvider = new MapTileProviderBasic(context, bianjieTileSource);
        bianjieMapOverlay = new TilesOverlay(bianjieMapTileProvider, context);
        bianjieMapOverlay.setLoadingBackgroundColor(Color.TRANSPARENT);
        bianjieMapOverlay.setLoadingLineColor(Color.TRANSPARENT);
        return bianjieMapOverlay;
    }

    /**
     * Turns a region code into the suffix appended to the WMS base URL; a null, empty or "0" code
     * gives viewparams with no value, and "3201" gives
     * transparent=true&viewparams=xzCode:3201;type:2;.
     */
    private static String getViewparams(String xzCode) {
        if (TextUtils.isEmpty(xzCode) || xzCode.equals("0")) {
            return "transparent=true&viewparams=";
        } else {
            return "transparent=true&viewparams=xzCode:" + xzCode + ";" + "type:" + getXzCodeType(xzCode) + ";";
        }
    }

    /**
     * Classifies a code by length alone: 2 characters give 1, 4 give 2, and any other length gives
     * 3, so both "320102" and "3" give 3; it is reached only with a non-empty code because
     * getViewparams checks that first.
     */
    private static String getXzCodeType(String xzCode) {
        if (xzCode.length() == 2) {
            return "1";
        } else {
            if (xzCode.length() == 4) {
                return "2";
            } else {
                return "3";
            }
        }
    }

    /**
     * True only for levels above 18, matching the maximum zoom given to the WMTS sources; levels
     * below 1 are not rejected here.
     */
    private static boolean isOverRange(int level) {
        if (level > 18)
            return true;
        else
            return false;
    }
}
