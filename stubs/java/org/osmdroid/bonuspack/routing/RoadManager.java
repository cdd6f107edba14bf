/*
 * Stand-in for org.osmdroid.bonuspack.routing.RoadManager (OSMBonusPack), which no registry
 * serves: builds a road through waypoints.
 */
package org.osmdroid.bonuspack.routing;

import org.osmdroid.util.GeoPoint;

import java.util.ArrayList;

public abstract class RoadManager {
    public abstract Road getRoad(ArrayList<GeoPoint> waypoints);
}
