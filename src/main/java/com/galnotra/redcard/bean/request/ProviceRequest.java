package com.galnotra.redcard.bean.request;

/**
 * des:地区列表, code is PROVINCES or SCHOOL
 */
public class ProviceRequest {

    private String code;

    public ProviceRequest(String code) {
        this.code = code;
    }
}
