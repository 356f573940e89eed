/*
 * Holds one member-in-group record as thirteen String fields with plain getters and setters: an
 * id, the group's code and name, the member's code, name, image URL and mobile, and three
 * organization levels, each as a code and a name. Every field is null until set, and setters store
 * values unchecked.
 */
package com.galnotra.redcard.bean;

public class MemberGroup {

    /**
     * Codes and names come in pairs, but each setter changes only its own field, so updating
     * groupCode leaves groupName holding the old group's name.
     */
    private String groupCode;
    private String groupName;
    /**
     * id is separate from memberCode and groupCode; nothing here derives one from another.
     */
    private String id;
    private String memberCode;
    private String memberImgUrl;
    private String memberName;
    private String mobile;
    private String organAllCode;
    private String organAllName;
    private String organCode;
    private String organName;
    private String schoolOrganCode;
    private String schoolOrganName;

    public String getGroupCode() {
        return groupCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getMemberImgUrl() {
        return memberImgUrl;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrganAllCode() {
        return organAllCode;
    }

    public String getOrganAllName() {
        return organAllName;
    }

    public String getOrganCode() {
        return organCode;
    }

    public String getOrganName() {
        return organName;
    }

    public String getSchoolOrganCode() {
        return schoolOrganCode;
    }

    public String getSchoolOrganName() {
        return schoolOrganName;
    }

    /**
     * Setters accept null and empty strings alike, and the getters then return exactly that value.
     */
    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setMemberImgUrl(String memberImgUrl) {
        this.memberImgUrl = memberImgUrl;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrganAllCode(String organAllCode) {
        this.organAllCode = organAllCode;
    }

    public void setOrganAllName(String organAllName) {
        this.organAllName = organAllName;
    }

    public void setOrganCode(String organCode) {
        this.organCode = organCode;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public void setSchoolOrganCode(String schoolOrganCode) {
        this.schoolOrganCode = schoolOrganCode;
    }

    public void setSchoolOrganName(String schoolOrganName) {
        this.schoolOrganName = schoolOrganName;
    }
}
