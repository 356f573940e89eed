/*
 * Holds twelve private String fields with no accessors, so other code can reach them only through
 * reflection.
 */
package com.galnotra.redcard.bean;

public class IMUser {

    private String code;
    private String id;
    private String imgUrl;
    private String mobile;
    private String name;
    private String nickName;
    private String orgCode;
    private String orgName;
    private String organAllCode;
    private String organAllName;
    private String type;
    private String userName;
}
