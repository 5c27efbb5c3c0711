package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (not served here): the description of an overlay, which
 * BaiduMap.addOverlay turns into the overlay it holds.
 */
public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
