/*
 * Turns team data into map overlays. Each member gets two items in one ItemizedIconOverlay: a
 * resource icon at their location and a text label just south of it. Jurisdiction polygons are
 * delegated to MapHelper.
 */
package com.lorvotro.mapview.source;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lorvotro.mapview.bean.TeamMembersInfo;
import com.lorvotro.mapview.helper.MapHelper;
import com.lorvotro.mapview.utils.CommonUtils;
import com.lorvotro.mapview.utils.CustomDrawable;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.OverlayItem;

public class ApiSource {

    public static Overlay getTeamMembersLocationsTileSource(MapView mapView, List<TeamMembersInfo> teamMembers, Context context) {
        // No overlay at all is returned when the list is reported empty.
        if (CommonUtils.isCollectionEmpty(teamMembers)) {
            return null;
        }
        // 每个成员一个图标和一个名字标注
        List<OverlayItem> items = new ArrayList<>();
        for (TeamMembersInfo memberInfo : teamMembers) {
            Drawable markerIcon = context.getResources().getDrawable(memberInfo.getLocationIcon(), null);
            // The label drawable takes the icon's intrinsic size, so both markers occupy the same
            // box.
            Drawable markerText = new CustomDrawable(markerIcon.getIntrinsicWidth(), markerIcon.getIntrinsicHeight(), memberInfo.getName());
            OverlayItem iconItem = new OverlayItem(memberInfo.getName(), memberInfo.getName(), memberInfo.getLocation());
            // 0.00015° of latitude is about 17 m (0.00015 × 111 km), enough to drop the label just
            // below its icon at close zoom.
            OverlayItem textItem = new OverlayItem(memberInfo.getName(), memberInfo.getName(), new GeoPoint(memberInfo.getLocation().getLatitude() - 0.00015, memberInfo.getLocation().getLongitude()));
            iconItem.setMarker(markerIcon);
            textItem.setMarker(markerText);
            items.add(iconItem);
            // Items interleave, so member k's icon is at index 2k and its label at 2k+1; three
            // members give six items.
            items.add(textItem);
        }
        return new ItemizedIconOverlay<>(items, new ItemizedIconOverlay.OnItemGestureListener<OverlayItem>() {
            @Override
            public boolean onItemSingleTapUp(int index, OverlayItem item) {
                // Returning false leaves taps and long presses unconsumed, so they reach the map
                // and other overlays.
                return false;
            }

            @Override
            public boolean onItemLongPress(int index, OverlayItem item) {
                return false;
            }
        }, context);
    }

    public static Overlay getTeamJurisdictionTileSource(MapView mapView, List<GeoPoint> geoPoints) {
        return MapHelper.obtain().addPolygon(mapView, geoPoints, "title");
    }
}
