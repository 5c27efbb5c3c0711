package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

/**
 * Stand-in for the Baidu map SDK (not served here): describes a TileOverlay.
 */
public final class TileOverlayOptions {
    private TileProvider tileProvider;
    private LatLngBounds bounds;

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }

    public TileOverlayOptions setPositionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }

    TileOverlay createOverlay() {
        return new TileOverlay(tileProvider, bounds);
    }
}
