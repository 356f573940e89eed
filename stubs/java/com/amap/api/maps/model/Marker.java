/*
 * Stand-in for Marker of the AMap 3D map SDK (com.amap.api:3dmap), a closed map service (key, native renderer, map servers): a marker added to the (undrawn) map.
 */
package com.amap.api.maps.model;

public class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }
}
