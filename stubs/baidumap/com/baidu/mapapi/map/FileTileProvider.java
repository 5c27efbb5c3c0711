package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (not served here): a TileProvider that reads each tile (x, y at
 * zoom z) from local files.
 */
public abstract class FileTileProvider implements TileProvider {
    public abstract Tile getTile(int x, int y, int z);
}
