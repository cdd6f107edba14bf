/*
 * Names each selectable map layer and pairs it with a position and a kind, either base map tiles
 * or a business overlay, so that a layer can be found again from those two values through parse.
 */
package com.lorvotro.mapview.enums;

/**
 * 枚举：地图图层和地图瓦片
 */
public enum LayerEnum {

    TILE_SERVICE_SATELLITE(1, TypeEnum.BASE_MAP),  // 天地图影像底图
    TILE_SERVICE_ROAD(2, TypeEnum.BASE_MAP), // 天地图地图底图
    TILE_SERVICE_TREEAIN(3, TypeEnum.BASE_MAP),  // 天地图地形底图
    TILE_SERVICE_CONTOUR(4, TypeEnum.BASE_MAP),  // 天地图等高线底图
    TILE_SERVICE_SATELLITE8(5, TypeEnum.BASE_MAP),  // 8号星影像底图

    TILE_SERVICE_ADMINISTRATION_PROVINCE(0, TypeEnum.SERVICE),  // 行政区划-省市区图层
    TILE_SERVICE_ADMINISTRATION_CITY(1, TypeEnum.SERVICE), // 行政区划-市县图层
    TILE_SERVICE_ADMINISTRATION_COUNTY(2, TypeEnum.SERVICE),  // 行政区划-县镇图层
    TILE_SERVICE_RIVER(3, TypeEnum.SERVICE),  // 交通-河流图层
    TILE_SERVICE_HABITATION(4, TypeEnum.SERVICE),  // 交通-居民地图层
    TILE_SERVICE_FOREST_DISTRIBUTION(5, TypeEnum.SERVICE),  // 森防-林业分布图层
    TILE_SERVICE_JURISDICTION(6, TypeEnum.SERVICE),  // 森防-责任辖区图层
    TILE_SERVICE_TEAM_MEMBERS(7, TypeEnum.SERVICE),  // 概览-队员位置图图层
    TILE_SERVICE_FOREST_RESOURCES(8, TypeEnum.SERVICE),  // 概览-森林资源图层
    TILE_SERVICE_CUTTING_DADA(9, TypeEnum.SERVICE),  // 概览-采伐数据图层
    TILE_SERVICE_AFFORESTATION_DADA(10, TypeEnum.SERVICE),  // 概览-造林数据图层
    TILE_SERVICE_PRECIOUS_TREES_DADA(11, TypeEnum.SERVICE),  // 概览-古树名木图层
    TILE_SERVICE_FIREFIGHTING_TEAM(12, TypeEnum.SERVICE),  // 概览-护林防火队图层
    ;

    /**
     * Positions repeat across kinds: 1 is both TILE_SERVICE_SATELLITE and
     * TILE_SERVICE_ADMINISTRATION_CITY. A position alone therefore does not identify a layer.
     */
    private int position;
    private TypeEnum type;

    public int getPosition() {
        return position;
    }

    public TypeEnum getType() {
        return type;
    }

    LayerEnum(int position, TypeEnum type) {
        this.position = position;
        this.type = type;
    }

    /**
     * Searches every constant linearly and requires both fields to match. parse(1, BASE_MAP) gives
     * TILE_SERVICE_SATELLITE and parse(1, SERVICE) gives TILE_SERVICE_ADMINISTRATION_CITY. It
     * returns null when nothing matches, and also for a null type, because equals(null) is false.
     */
    public static LayerEnum parse(int position, TypeEnum type) {
        for (LayerEnum layerEnum : LayerEnum.values()) {
            if (layerEnum.getPosition() == position && layerEnum.getType().equals(type)) {
                return layerEnum;
            }
        }

        return null;
    }

    /**
     * 枚举：图层类型
     *
     */
    public enum TypeEnum {
        SERVICE, // 业务图层
        BASE_MAP;  // 底图瓦片
    }
}
