package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (not served here): one map tile's pixels (4 bytes a pixel).
 */
public class Tile {
    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
