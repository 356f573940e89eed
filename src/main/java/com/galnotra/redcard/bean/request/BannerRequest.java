package com.galnotra.redcard.bean.request;

import java.io.Serializable;

/**
 * des:按页签取广告和按钮, code is the tab code (RECOMMEND, SCHOOL, TAB_REDSCARF_RADIO)
 */
public class BannerRequest implements Serializable {

    private String code;

    public BannerRequest(String code) {
        this.code = code;
    }
}
