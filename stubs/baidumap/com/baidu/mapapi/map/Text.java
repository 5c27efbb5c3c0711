package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK (not served here): a text label on the map.
 */
public final class Text extends Overlay {
    private final String text;
    private final LatLng position;
    private final int fontSize;
    private final int fontColor;
    private final int bgColor;

    /**
     * This label is fixed once made, unlike the Baidu SDK's Text, whose setters change a label
     * already on the map.
     */
    Text(String text, LatLng position, int fontSize, int fontColor, int bgColor) {
        this.text = text;
        this.position = position;
        this.fontSize = fontSize;
        this.fontColor = fontColor;
        this.bgColor = bgColor;
    }

    public String getText() {
        return text;
    }

    public LatLng getPosition() {
        return position;
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getBgColor() {
        return bgColor;
    }
}
