/*
 * Stand-in for BitmapDescriptor of the AMap 3D map SDK (com.amap.api:3dmap), a closed map service (key, native renderer, map servers): the icon of a marker (a drawable resource id here).
 */
package com.amap.api.maps.model;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
