package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

/**
 * Stand-in for the Baidu map SDK (not served here): a layer of tiles from a TileProvider, held by
 * the map among its overlays. No tile is fetched, since nothing is rendered.
 */
public final class TileOverlay extends Overlay {
    private final TileProvider tileProvider;
    private final LatLngBounds bounds;

    TileOverlay(TileProvider tileProvider, LatLngBounds bounds) {
        this.tileProvider = tileProvider;
        this.bounds = bounds;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public void removeTileOverlay() {
        remove();
    }
}
