/*
 * Stand-in for RegeocodeQuery of the AMap search SDK (com.amap.api:search), a closed service whose servers cannot be reached here: a reverse-geocoding question (point, radius in metres,
 * coordinate type).
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;
    private final float radius;
    private final String latLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
