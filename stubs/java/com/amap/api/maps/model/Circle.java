/*
 * Stand-in for Circle of the AMap 3D map SDK (com.amap.api:3dmap), a closed map service (key, native renderer, map servers): a circle added to the (undrawn) map.
 */
package com.amap.api.maps.model;

public class Circle {
    private final CircleOptions options;

    public Circle(CircleOptions options) {
        this.options = options;
    }
}
