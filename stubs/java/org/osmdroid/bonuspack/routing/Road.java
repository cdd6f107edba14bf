/*
 * Stand-in for org.osmdroid.bonuspack.routing.Road (OSMBonusPack), which no registry serves:
 * the straight line through the given waypoints, with one node at each.
 */
package org.osmdroid.bonuspack.routing;

import org.osmdroid.util.GeoPoint;

import java.util.ArrayList;

public class Road {
    public ArrayList<RoadNode> mNodes = new ArrayList<>();
    private final ArrayList<GeoPoint> mRoute = new ArrayList<>();

    public Road(ArrayList<GeoPoint> waypoints) {
        for (GeoPoint point : waypoints) {
            RoadNode node = new RoadNode();
            node.mLocation = point;
            mNodes.add(node);
            mRoute.add(point);
        }
    }

    public ArrayList<GeoPoint> getRouteLow() {
        return mRoute;
    }
}
