/*
 * Stand-in for CameraUpdate of the AMap 3D map SDK (com.amap.api:3dmap), a closed map service (key, native renderer, map servers): where the camera should go.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
