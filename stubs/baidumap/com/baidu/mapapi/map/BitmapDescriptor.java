package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (not served here): an icon or image for the map, kept as the
 * drawable resource id it was made from (nothing is decoded, since nothing is rendered).
 */
public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }

    /**
     * Does nothing here, since no bitmap is held; the SDK's recycle frees the descriptor's bitmap.
     */
    public void recycle() {
    }
}
