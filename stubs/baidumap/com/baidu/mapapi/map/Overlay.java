package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (not served here): something put on a BaiduMap; remove() takes it
 * off again.
 */
public abstract class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }
}
