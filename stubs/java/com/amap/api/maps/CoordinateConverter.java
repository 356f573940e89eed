/*
 * Stand-in for CoordinateConverter of the AMap 3D map SDK (com.amap.api:3dmap), a closed map service (key, native renderer, map servers). Only GOOGLE input is used; Google's maps of China
 * use the same GCJ-02 coordinates as AMap, so the point comes back unchanged.
 */
package com.amap.api.maps;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

public class CoordinateConverter {

    public enum CoordType {
        GOOGLE
    }

    private LatLng point;

    public CoordinateConverter(Context context) {
    }

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        point = latLng;
        return this;
    }

    public LatLng convert() {
        return point;
    }
}
