package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (not served here): hands tiles to a tile overlay for the zoom
 * levels it covers.
 */
public interface TileProvider {
    int getMaxDisLevel();

    int getMinDisLevel();
}
