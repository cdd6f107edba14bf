package com.lorvotro.mapview;

import com.lorvotro.mapview.bean.OfflineMap;

/**
 * 离线地图下载回调
 */
public interface CustomCacheManagerCallback {

    void onTaskComplete(OfflineMap offlineMap);

    void onTaskFailed();

    /**
     * @param percent 完成百分比
     * @param done    已下载瓦片数
     * @param total   瓦片总数
     */
    void updateProgress(int percent, int done, int total);
}
