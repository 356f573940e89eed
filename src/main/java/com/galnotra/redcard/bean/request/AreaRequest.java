/*
 * Request body with one area id, fixed when the request is built.
 */
package com.galnotra.redcard.bean.request;

/**
 * des:地区的广播站
 */
public class AreaRequest {

    private String areaId;

    public AreaRequest(String areaId) {
        this.areaId = areaId;
    }
}
