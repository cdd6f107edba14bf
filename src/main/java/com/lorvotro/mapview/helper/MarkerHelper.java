/*
 * Adds icon markers to an osmdroid MapView, using instances taken from and returned to a
 * synchronized pool of up to 10.
 */
package com.lorvotro.mapview.helper;

import android.graphics.drawable.Drawable;

import androidx.core.util.Pools;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public class MarkerHelper {  // 标记助手

    private static final Pools.SynchronizedPool<MarkerHelper> sPool =
            new Pools.SynchronizedPool<>(10);

    public static MarkerHelper obtain() {
        MarkerHelper result = sPool.acquire();
        if (result == null) {
            result = new MarkerHelper();
        }
        return result;
    }

    public void recycle() {
        sPool.release(this);
    }

    /**
     * add 标记
     */
    public Marker addMarker(MapView mapView, Drawable icon, GeoPoint point) {
        // A null point leaves the marker at Marker's default position. The marker is added to the
        // overlay list and returned, so the caller can move or remove it.
        Marker marker = new Marker(mapView);
        marker.setIcon(icon);
        if (null != point) {
            marker.setPosition(point);
        }
        mapView.getOverlays().add(marker);
        return marker;
    }
}
