/*
 * A read-only holder for a signed pay order: Gson fills the private fields from the server's JSON,
 * and the getters hand them on unchanged.
 */
package com.galnotra.redcard.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The signed WeChat pay order the server returns; every field goes unchanged into PayReq.
 */
public class WxOrderEntity {
    private String appid;
    private String noncestr;
    private String partnerid;
    /**
     * The JSON key "package" is a Java keyword, so the field is named packageX and this annotation
     * maps it back to that key.
     */
    @SerializedName("package")
    private String packageX;
    private String prepayid;
    private String sign;
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
