package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (not served here): the status a MapView starts with.
 */
public class BaiduMapOptions {
    MapStatus mapStatus;

    public BaiduMapOptions mapStatus(MapStatus status) {
        this.mapStatus = status;
        return this;
    }
}
