package com.galnotra.redcard.fragment.children.bean;

/**
 * 孩子详细信息, as the student detail request returns it.
 */
public class BabyInfoDEtailsEntity {
    private String iconId;
    private String name;
    private String sex;
    /**
     * "yyyy.MM.dd"
     */
    private String birthdayStr;
    private String relation;
    /**
     * Organisation path from the top down, joined by "/".
     */
    private String organAllName;
    private String devicePhone;

    public String getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthdayStr() {
        return birthdayStr;
    }

    public String getRelation() {
        return relation;
    }

    public String getOrganAllName() {
        return organAllName;
    }

    public String getDevicePhone() {
        return devicePhone;
    }
}
