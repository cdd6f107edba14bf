/*
 * Plain holder for one saved offline map area: a bounding box given by its four edges, a zoom
 * range, a tile count and a timestamp, all in public fields.
 */
package com.lorvotro.mapview.bean;

/**
 * 离线地图记录: 范围, 层级, 瓦片数量和下载时间
 */
public class OfflineMap {
    public String name;
    public double north;
    public double east;
    public double south;
    public double west;
    public int zoomMin;
    public int zoomMax;
    public int tilesCount;
    public long timestamp;
}
