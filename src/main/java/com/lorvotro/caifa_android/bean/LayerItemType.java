/*
 * Three public mutable fields with no accessors; isShow defaults to false and layerEnum to null.
 */
package com.lorvotro.caifa_android.bean;

import com.lorvotro.mapview.enums.LayerEnum;

/**
 * 侧边栏中的一个图层: 名称, 是否显示, 对应的地图图层
 */
public class LayerItemType {
    public String name;
    public boolean isShow;
    public LayerEnum layerEnum;
}
