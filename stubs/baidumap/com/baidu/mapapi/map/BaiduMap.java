package com.baidu.mapapi.map;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK (not served here; a map renderer is not rebuilt). The map keeps
 * what is put on it: its overlays (markers, texts, polylines, ground, tile and heat overlays), its
 * status (centre and zoom, which calls the status-change listener when it changes), the info
 * window shown in its MapView, and the marker-click listener, which getOnMarkerClickListener hands
 * out so a marker click can be made without a rendered map.
 */
public class BaiduMap {
    private static final float DEFAULT_MAX_ZOOM = 21f;
    private static final float DEFAULT_MIN_ZOOM = 3f;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView mapView;
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus mapStatus;
    private float maxZoom = DEFAULT_MAX_ZOOM;
    private float minZoom = DEFAULT_MIN_ZOOM;
    private boolean mapPoiShown = true;
    private InfoWindow infoWindow;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener mapStatusChangeListener;

    BaiduMap(MapView mapView, MapStatus status) {
        this.mapView = mapView;
        MapStatus start = new MapStatus(new LatLng(0, 0), 12f);
        this.mapStatus = status != null ? new MapStatusUpdate(status).applyTo(start) : start;
    }

    public Overlay addOverlay(OverlayOptions options) {
        return add(options.createOverlay());
    }

    public TileOverlay addTileLayer(TileOverlayOptions options) {
        return (TileOverlay) add(options.createOverlay());
    }

    public void addHeatMap(HeatMap heatMap) {
        add(heatMap);
    }

    private Overlay add(Overlay overlay) {
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        overlay.map = null;
    }

    /**
     * 地图上现有的覆盖物（按添加顺序）
     */
    public List<Overlay> getOverlays() {
        return new ArrayList<Overlay>(overlays);
    }

    /**
     * 清空所有覆盖物和信息窗
     */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        hideInfoWindow();
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update.applyTo(mapStatus));
    }

    /**
     * Nothing is drawn, so there is no animation: the new status is set at once.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update.applyTo(mapStatus));
    }

    private void changeStatus(MapStatus status) {
        float zoom = Math.max(minZoom, Math.min(maxZoom, status.zoom));
        MapStatus next = new MapStatus(status.target, zoom);
        if (next.zoom == mapStatus.zoom && next.target.equals(mapStatus.target)) {
            return;
        }
        OnMapStatusChangeListener listener = mapStatusChangeListener;
        if (listener != null) {
            listener.onMapStatusChangeStart(mapStatus);
        }
        mapStatus = next;
        if (listener != null) {
            listener.onMapStatusChange(next);
            listener.onMapStatusChangeFinish(next);
        }
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void showMapPoi(boolean show) {
        mapPoiShown = show;
    }

    public boolean isMapPoiShown() {
        return mapPoiShown;
    }

    /**
     * 在地图视图中显示信息窗（同一时间只显示一个）
     */
    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        params.topMargin = window.yOffset;
        mapView.addView(window.view, params);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            mapView.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public OnMarkerClickListener getOnMarkerClickListener() {
        return markerClickListener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mapStatusChangeListener = listener;
    }

    /**
     * The plain map is ready as soon as its view is shown: the callback runs then.
     */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback == null) {
            return;
        }
        mapView.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }
}
