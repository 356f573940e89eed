/*
 * Stand-in for LatLng of the AMap 3D map SDK (com.amap.api:3dmap), a closed map service (key, native renderer, map servers): a point in degrees.
 */
package com.amap.api.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
