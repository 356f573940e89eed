/*
 * Stand-in for CameraUpdateFactory of the AMap 3D map SDK (com.amap.api:3dmap), a closed map service (key, native renderer, map servers).
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
