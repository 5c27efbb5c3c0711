package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Baidu map SDK's map view (not served here; a map renderer is not rebuilt). It
 * draws a plain background and holds the BaiduMap that keeps the overlays and status; the map's
 * info window is shown as a child view. Usable from code and from XML layouts.
 */
public class MapView extends FrameLayout {
    private static final int BACKGROUND = 0xFFE9E5DC;

    private BaiduMap map;

    public MapView(Context context) {
        super(context);
        init(null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(null);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(null);
    }

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        init(options != null ? options.mapStatus : null);
    }

    private void init(MapStatus status) {
        setBackgroundColor(BACKGROUND);
        map = new BaiduMap(this, status);
    }

    /**
     * Like the SDK's map, it takes all the room it is given, also when laid out with wrap_content.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Nothing renders, so there is nothing to resume, pause or free.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
