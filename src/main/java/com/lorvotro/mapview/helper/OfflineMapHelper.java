/*
 * Downloads osmdroid map tiles for offline use over a fixed zoom range of 13 to 18, either for a
 * given bounding box or for the area the MapView currently shows. It reports completion, failure
 * and percent progress to a CustomCacheManagerCallback. One shared instance holds one
 * CacheManager, which is rebuilt whenever a different MapView is passed, so counting, downloading
 * and cancelling all act on the manager of the latest map. getPointsBound turns a list of points
 * into the kind of box that the first downloadMap takes.
 */
package com.lorvotro.mapview.helper;

import android.content.Context;
import android.util.Log;

import com.lorvotro.mapview.CustomCacheManagerCallback;
import com.lorvotro.mapview.bean.OfflineMap;

import java.util.Date;
import java.util.List;

import org.osmdroid.tileprovider.cachemanager.CacheManager;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class OfflineMapHelper { // 自定义离线地图助手
    private static final String TAG = OfflineMapHelper.class.getSimpleName();

    /**
     * Bound to the last MapView passed in. A call with a different MapView (another screen's map)
     * gets a new manager.
     */
    private CacheManager cacheManager;
    private MapView cachedFor;
    /**
     * Tile counting and downloading both use mZoomMin and mZoomMax, so the count covers the same
     * levels as the download.
     */
    private int mZoomMin = 13; // 定义生成离线地图的 图片 层级
    private int mZoomMax = 18;
    private int mTileCount = 0;

    /**
     * The JVM initialises the holder class once, on the first getInstance call, so the singleton
     * is created lazily without explicit locking.
     */
    private static class OfflineMapHelperHolder {
        private final static OfflineMapHelper INSTANCE = new OfflineMapHelper();
    }

    private OfflineMapHelper() {
    }

    public static OfflineMapHelper getInstance() {
        return OfflineMapHelperHolder.INSTANCE;
    }

    // 缓存管理器
    private CacheManager getCacheManager(MapView mapView) {
        if (null == cacheManager || mapView != cachedFor) {
            cachedFor = mapView;
            cacheManager = new CacheManager(mapView);
        }
        return cacheManager;
    }

    public int getTileCount(MapView mapView) {
        // Counts the tiles that cover the currently visible box at every level from mZoomMin to
        // mZoomMax.
        return getCacheManager(mapView).possibleTilesInArea(mapView.getBoundingBox(),
                mZoomMin, mZoomMax);
    }

    /**
     * 终止当前所有下载离线地图任务
     *
     * @param mapView 地图视图
     */
    public void cancelAllJobs(MapView mapView) {
        // Cancels through the manager for this mapView. If a different MapView is passed, a fresh
        // manager is created and never reaches the jobs started on the old one.
        getCacheManager(mapView).cancelAllJobs();
    }

    /**
     * 通过地图矩形边界获取坐标点的矩形
     *
     * @param geoPoints 地图坐标点矩形集合及列表
     * @return a bounding box large enough to include the area bounded by the entered geopoints
     */
    public BoundingBox getPointsBound(List<GeoPoint> geoPoints) {
        // The extremes start at opposite limits, so the first point sets all four. For example,
        // (30, 110) and (32, 108) give north 32, east 110, south 30 and west 108. An empty list
        // leaves north and east at -Double.MAX_VALUE and south and west at Double.MAX_VALUE.
        double maxLatitude = -Double.MAX_VALUE;
        double maxLongitude = -Double.MAX_VALUE;
        double minLatitude = Double.MAX_VALUE;
        double minLongitude = Double.MAX_VALUE;

        double lat, lon;
        for (GeoPoint point : geoPoints) {
            lat = point.getLatitude();
            lon = point.getLongitude();
            minLatitude = Math.min(minLatitude, lat);
            minLongitude = Math.min(minLongitude, lon);

            maxLatitude = Math.max(maxLatitude, lat);
            maxLongitude = Math.max(maxLongitude, lon);
        }

        return new BoundingBox(maxLatitude, maxLongitude, minLatitude, minLongitude);
    }

    /**
     * 根据矩形范围下载离线地图
     *
     * @param bbox     范围
     * @param context  上下文
     * @param mapView  地图视图
     * @param callback 缓存管理回调处理任务
     */
    public void downloadMap(BoundingBox bbox, Context context, MapView mapView,
                            CustomCacheManagerCallback callback) {

        // Reports only completion, with a null map record, and failure, without the error count.
        // Progress, start and tile-total events are ignored. The given context is the one handed
        // to CacheManager for the download.
        getCacheManager(mapView).downloadAreaAsyncNoUI(context, bbox, mZoomMin, mZoomMax,
                new CacheManager.CacheManagerCallback() {
                    @Override
                    public void onTaskComplete() {
                        callback.onTaskComplete(null);
                    }

                    @Override
                    public void onTaskFailed(int errors) {
                        callback.onTaskFailed();
                    }

                    @Override
                    public void updateProgress(int progress, int currentZoomLevel, int zoomMin,
                                               int zoomMax) {
                    }

                    @Override
                    public void downloadStarted() {
                    }

                    @Override
                    public void setPossibleTilesInArea(int total) {
                    }
                });
    }

    /**
     * 根据当前地图视图下载离线地图
     *
     * @param mapView  地图视图
     * @param name     下载任务名称
     * @param callback 缓存管理器回调
     */
    public void downloadMap(MapView mapView, String name, CustomCacheManagerCallback callback) {
        // Register and download
        BoundingBox bbox = mapView.getBoundingBox();
        // The count is taken before the download from the same visible box. The callback captures
        // both bbox and tilesCount, so a later pan changes neither the stored bounds nor the
        // progress total.
        int tilesCount = getTileCount(mapView);
        // callback must also be a Context, such as an Activity that implements
        // CustomCacheManagerCallback, because it doubles as the context for the download.
        // Otherwise only an error is logged and no download starts.
        if (callback instanceof Context) {
            getCacheManager(mapView).downloadAreaAsyncNoUI((Context) callback, bbox, mZoomMin, mZoomMax,
                    new CacheManager.CacheManagerCallback() {

                        /**
                         * 在离线地图下载成功后执行
                         */
                        @Override
                        public void onTaskComplete() {
                            // 下载成功
                            OfflineMap offlineMap = new OfflineMap();
                            offlineMap.name = name;
                            offlineMap.north = bbox.getLatNorth(); // 最北面纬度
                            offlineMap.east = bbox.getLonEast(); // 最东面经度
                            offlineMap.south = bbox.getLatSouth(); // 最南面纬度
                            offlineMap.west = bbox.getLonWest(); // 最西边经度
                            offlineMap.zoomMin = mZoomMin;
                            offlineMap.zoomMax = mZoomMax;
                            // Counted from bbox when the download started.
                            offlineMap.tilesCount = tilesCount; // 有效的瓦片数量
                            // The timestamp is the completion time in milliseconds since the
                            // epoch.
                            offlineMap.timestamp = new Date().getTime();
                            callback.onTaskComplete(offlineMap);
                        }

                        /**
                         * 当下载过程中有错误时执行
                         *
                         * @param errors 错误数量
                         */
                        @Override
                        public void onTaskFailed(int errors) {
                            // The error count is not passed on to the callback.
                            callback.onTaskFailed();
                        }

                        /**
                         * 下载进度更新, 换算为百分比后回调
                         *
                         * @param progress         已完成下载的数量
                         * @param currentZoomLevel 当前层级
                         * @param zoomMin          最小层级
                         * @param zoomMax          最大层级
                         */
                        @Override
                        public void updateProgress(int progress, int currentZoomLevel, int zoomMin,
                                                   int zoomMax) {
                            // Example: 250 of 1000 tiles gives 25. The total is that of bbox. A
                            // total of 0 yields Integer.MAX_VALUE, or 0 when progress is also 0.
                            int currentProgress = (int) ((double) progress / tilesCount * 100);
                            callback.updateProgress(currentProgress, progress, tilesCount);
                        }

                        @Override
                        public void downloadStarted() {
                        }

                        @Override
                        public void setPossibleTilesInArea(int totalMapTiles) {
                        }
                    });
        } else {
            Log.e(TAG, "downloadMap: parameter error");
        }
    }

}
