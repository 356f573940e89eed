/*
 * Stand-in for BitmapDescriptorFactory of the AMap 3D map SDK (com.amap.api:3dmap), a closed map service (key, native renderer, map servers).
 */
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
