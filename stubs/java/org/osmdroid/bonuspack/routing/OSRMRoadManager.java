/*
 * Stand-in for org.osmdroid.bonuspack.routing.OSRMRoadManager (OSMBonusPack), which no registry
 * serves. No routing server can be had: the road is the straight line through the waypoints.
 */
package org.osmdroid.bonuspack.routing;

import android.content.Context;

import org.osmdroid.util.GeoPoint;

import java.util.ArrayList;

public class OSRMRoadManager extends RoadManager {

    public OSRMRoadManager(Context context) {
    }

    @Override
    public Road getRoad(ArrayList<GeoPoint> waypoints) {
        return new Road(waypoints);
    }
}
