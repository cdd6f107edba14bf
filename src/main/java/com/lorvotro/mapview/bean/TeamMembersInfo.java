/*
 * Immutable record of a team member's name, map position and the drawable resource for the
 * location marker. The constructor sets all three and getters read them.
 */
package com.lorvotro.mapview.bean;

import org.osmdroid.util.GeoPoint;

/**
 * 队员位置信息
 */
public class TeamMembersInfo {
    private final String name;
    private final GeoPoint location;
    private final int locationIcon;

    public TeamMembersInfo(String name, GeoPoint location, int locationIcon) {
        this.name = name;
        this.location = location;
        this.locationIcon = locationIcon;
    }

    public String getName() {
        return name;
    }

    public GeoPoint getLocation() {
        return location;
    }

    /**
     * 位置图标的 drawable id
     */
    public int getLocationIcon() {
        return locationIcon;
    }
}
