/*
 * Stand-in for UiSettings of the AMap 3D map SDK (com.amap.api:3dmap), a closed map service (key, native renderer, map servers): the map's own controls (none are drawn here).
 */
package com.amap.api.maps;

public class UiSettings {
    private boolean myLocationButtonEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
