package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (not served here): a change to the map status, made by
 * MapStatusUpdateFactory and applied by BaiduMap.
 */
public final class MapStatusUpdate {
    private final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }

    MapStatus applyTo(MapStatus current) {
        return new MapStatus(status.target != null ? status.target : current.target,
                Float.isNaN(status.zoom) ? current.zoom : status.zoom);
    }
}
