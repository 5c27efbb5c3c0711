package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

/**
 * Stand-in for the Baidu map SDK (not served here): an image laid over a rectangle of the map.
 */
public final class GroundOverlay extends Overlay {
    private final LatLngBounds bounds;
    private final BitmapDescriptor image;
    private final float transparency;

    GroundOverlay(LatLngBounds bounds, BitmapDescriptor image, float transparency) {
        this.bounds = bounds;
        this.image = image;
        this.transparency = transparency;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public BitmapDescriptor getImage() {
        return image;
    }

    public float getTransparency() {
        return transparency;
    }
}
