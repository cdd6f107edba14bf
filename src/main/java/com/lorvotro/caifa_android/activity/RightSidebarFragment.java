/*
 * Side panel that lists the base-map layers in an expandable list and switches the map between
 * them. onCreate builds one entry for each BASE_MAP value of LayerEnum, with satellite imagery
 * marked as shown. When the adapter reports a choice, the current label overlay is replaced
 * through MapHelper, the chosen overlays and the marker are raised to the top, the map is redrawn,
 * and the listener is told. setMapInfor must have supplied a map first, or a switch does nothing.
 */
package com.lorvotro.caifa_android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.adapter.SidebarAdapter;
import com.lorvotro.caifa_android.bean.LayerItemType;
import com.lorvotro.caifa_android.impl.TileListener;
import com.lorvotro.mapview.enums.LayerEnum;
import com.lorvotro.mapview.helper.MapHelper;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.TilesOverlay;

/**
 * 地图右侧图层栏：列出底图，切换后通知 TileListener
 */
public class RightSidebarFragment extends Fragment implements SidebarAdapter.OverlayControListener {

    @BindView(R.id.elv_sidebar)
    ExpandableListView elvSidebar;

    private Unbinder unbinder;
    private MapHelper mapHelper;
    private SidebarAdapter adapter;
    /**
     * Filled once in onCreate in LayerEnum declaration order, keeping base maps only, and handed
     * to the adapter.
     */
    private final List<LayerItemType> layerList = new ArrayList<>();

    private MapView mapView;
    // 当前底图的标注图层
    private Overlay labelOverlay;
    private Marker marker;
    private TileListener tileListener;
    /**
     * Starts as an empty list, so the reordering loop works even if setTopOrderOverlays is never
     * called.
     */
    private List<Overlay> topOrderOverlays = new ArrayList<>();

    /**
     * The map comes up with the imagery base map and its labels (MapHelper.setupMapOverlay).
     */
    public void setMapInfor(MapView mapView, TilesOverlay tilesOverlay, Marker marker, TileListener tileListener) {
        this.mapView = mapView;
        // The first label overlay is the one passed in, so the first switch removes the labels the
        // map started with.
        this.labelOverlay = tilesOverlay;
        this.marker = marker;
        this.tileListener = tileListener;
    }

    /**
     * Overlays kept above the base map's labels after each switch.
     */
    public void setTopOrderOverlays(List<Overlay> overlays) {
        // Keeps the caller's list itself, so changes made to it later are seen at the next switch.
        this.topOrderOverlays = overlays;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with recycle in onDestroy.
        mapHelper = MapHelper.obtain();
        for (LayerEnum layerEnum : LayerEnum.values()) {
            if (layerEnum.getType() == LayerEnum.TypeEnum.BASE_MAP) {
                LayerItemType item = new LayerItemType();
                item.name = getLayerName(layerEnum);
                item.layerEnum = layerEnum;
                // Only satellite starts marked as shown, matching the map's starting base map.
                item.isShow = layerEnum == LayerEnum.TILE_SERVICE_SATELLITE;
                layerList.add(item);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_right_sidebar, container, false);
        unbinder = ButterKnife.bind(this, view);
        adapter = new SidebarAdapter(this);
        adapter.setServerList(layerList);
        adapter.initGroupList();
        elvSidebar.setAdapter(adapter);
        // Opens the first group so the layer entries are visible at once.
        elvSidebar.expandGroup(0);
        return view;
    }

    private static String getLayerName(LayerEnum layerEnum) {
        switch (layerEnum) {
            case TILE_SERVICE_SATELLITE:
                return "影像";
            case TILE_SERVICE_ROAD:
                return "地图";
            case TILE_SERVICE_TREEAIN:
                return "地形";
            case TILE_SERVICE_CONTOUR:
                return "等高线";
            case TILE_SERVICE_SATELLITE8:
                return "8号星影像";
            default:
                // Layers without a name here are shown under their enum constant name.
                return layerEnum.name();
        }
    }

    /**
     * SidebarAdapter calls this only for a base map that is not shown yet.
     */
    @Override
    public void onTileSourceShow(int position) {
        // Maps the row position to a base-map LayerEnum. A position with no match, or a map not
        // yet supplied, is ignored.
        LayerEnum layerEnum = LayerEnum.parse(position, LayerEnum.TypeEnum.BASE_MAP);
        if (layerEnum == null || mapView == null) {
            return;
        }
        // 移除原底图的标注，切换底图并加上新标注
        mapHelper.removeOverlay(mapView, labelOverlay);
        // The overlay returned here is stored so the next switch can remove it.
        labelOverlay = mapHelper.toggleLayer(layerEnum, mapView, getContext());
        // Makes unloaded label tiles transparent so they do not hide the base map while loading.
        if (labelOverlay instanceof TilesOverlay) {
            ((TilesOverlay) labelOverlay).setLoadingBackgroundColor(Color.TRANSPARENT);
            ((TilesOverlay) labelOverlay).setLoadingLineColor(Color.TRANSPARENT);
        }
        // 标注之上的图层和位置标记保持在最上层
        for (Overlay overlay : topOrderOverlays) {
            mapHelper.setOverlayTopOrder(mapView, overlay);
        }
        // The marker is raised last, so it ends above every overlay in the list.
        mapHelper.setOverlayTopOrder(mapView, marker);
        // Redraws at once so the new layer order shows without waiting for another map event.
        mapView.invalidate();

        // The listener is optional; without it the map still switches, but the title and panel are
        // not updated.
        if (tileListener != null) {
            tileListener.changeTitle(layerEnum);
            tileListener.hideFragment();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound list view when the view is destroyed, since the fragment may outlive
        // its view.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the helper taken in onCreate.
        mapHelper.recycle();
    }
}
