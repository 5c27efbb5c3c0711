package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK (not served here): a heat layer over the given points, held by
 * the map among its overlays.
 */
public final class HeatMap extends Overlay {
    private final List<LatLng> data;

    HeatMap(List<LatLng> data) {
        this.data = data;
    }

    public List<LatLng> getData() {
        return data;
    }

    public static final class Builder {
        private List<LatLng> data = new ArrayList<LatLng>();

        public Builder data(Collection<LatLng> data) {
            this.data = new ArrayList<LatLng>(data);
            return this;
        }

        public HeatMap build() {
            return new HeatMap(data);
        }
    }
}
