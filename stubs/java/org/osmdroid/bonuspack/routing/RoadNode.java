/*
 * Stand-in for org.osmdroid.bonuspack.routing.RoadNode (OSMBonusPack), which no registry serves:
 * a point of a road.
 */
package org.osmdroid.bonuspack.routing;

import org.osmdroid.util.GeoPoint;

public class RoadNode {
    public GeoPoint mLocation;
}
