/*
 * Stand-in for GeocodeResult of the AMap search SDK (com.amap.api:search), a closed service whose servers cannot be reached here: the answer to an address-to-point search (never made here).
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
