package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK (not served here): converts a coordinate into the map's own
 * coordinate system. Here that is the identity: the stub server's stations and buses are given in
 * the map's coordinate system already, so there is nothing to shift.
 */
public class CoordinateConverter {
    public enum CoordType {
        GPS, COMMON
    }

    private CoordType from = CoordType.GPS;
    private LatLng coord;

    public CoordinateConverter from(CoordType type) {
        this.from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        this.coord = latLng;
        return this;
    }

    public LatLng convert() {
        if (coord == null) {
            return null;
        }
        // Ignores from; Baidu shifts GPS coordinates into BD-09.
        return new LatLng(coord.latitude, coord.longitude);
    }
}
