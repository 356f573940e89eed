/*
 * Stand-in for RegeocodeAddress of the AMap search SDK (com.amap.api:search), a closed service whose servers cannot be reached here: the address found for a point.
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;

    public RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
