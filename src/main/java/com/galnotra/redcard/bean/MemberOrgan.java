/*
 * Holds one member's profile together with the organization it belongs to: contact and birthday
 * details, the member's own org code and name, the full org path, the parent and root org, the
 * school org, several status and type strings, and an int qunId. All thirty-two fields go through
 * plain getters and setters that store values unchecked, and the boolean is read through
 * isActivatedState.
 */
package com.galnotra.redcard.bean;

public class MemberOrgan {

    /**
     * A primitive boolean, so it reads false until setActivatedState(true) is called.
     */
    private boolean activatedState;
    private String appId;
    /**
     * birthdayStr and brithday are separate fields, a String and a long; setting one leaves the
     * other unchanged, so callers that fill one must fill the other to keep them agreeing.
     */
    private String birthdayStr;
    private long brithday;
    private String code;
    private String description;
    private String email;
    private String id;
    private String imgUrl;
    private String mobile;
    private String name;
    private String orgCode;
    private String orgName;
    /**
     * orgSort is an int that reads 0 until set, the same as an explicit 0.
     */
    private int orgSort;
    private String orgStatus;
    private String orgType;
    private String organAllCode;
    private String organAllName;
    /**
     * parentCode and useParentCode are independent Strings; nothing here picks one over the other.
     */
    private String parentCode;
    /**
     * qunId is an int here but a String in GroupInfo, so matching the two needs a conversion such
     * as String.valueOf; an unset value reads 0.
     */
    private int qunId;
    /**
     * The root, school and member org levels each keep their own code and name, and no field is
     * computed from organAllCode, so a caller changing one level must update the related path
     * fields itself.
     */
    private String rootCode;
    private String rootName;
    private String schoolOrganAllCode;
    private String schoolOrganAllName;
    private String schoolOrganCode;
    private String schoolOrganName;
    /**
     * schoolType, sex, status, type, orgStatus and orgType are all free Strings, with no fixed set
     * of values checked here.
     */
    private String schoolType;
    private String sex;
    private String status;
    private String type;
    private String useParentCode;
    private String workDesc;

    public String getAppId() {
        return appId;
    }

    public String getBirthdayStr() {
        return birthdayStr;
    }

    /**
     * Returns the long as stored; it reads 0 until setBrithday runs, and no unit is shown here.
     */
    public long getBrithday() {
        return brithday;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public int getOrgSort() {
        return orgSort;
    }

    public String getOrgStatus() {
        return orgStatus;
    }

    public String getOrgType() {
        return orgType;
    }

    public String getOrganAllCode() {
        return organAllCode;
    }

    public String getOrganAllName() {
        return organAllName;
    }

    public String getParentCode() {
        return parentCode;
    }

    public int getQunId() {
        return qunId;
    }

    public String getRootCode() {
        return rootCode;
    }

    public String getRootName() {
        return rootName;
    }

    public String getSchoolOrganAllCode() {
        return schoolOrganAllCode;
    }

    public String getSchoolOrganAllName() {
        return schoolOrganAllName;
    }

    public String getSchoolOrganCode() {
        return schoolOrganCode;
    }

    public String getSchoolOrganName() {
        return schoolOrganName;
    }

    public String getSchoolType() {
        return schoolType;
    }

    public String getSex() {
        return sex;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUseParentCode() {
        return useParentCode;
    }

    public String getWorkDesc() {
        return workDesc;
    }

    /**
     * Boolean getter named with is rather than get, which JavaBeans introspection accepts for a
     * boolean property.
     */
    public boolean isActivatedState() {
        return activatedState;
    }

    public void setActivatedState(boolean activatedState) {
        this.activatedState = activatedState;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBirthdayStr(String birthdayStr) {
        this.birthdayStr = birthdayStr;
    }

    public void setBrithday(long brithday) {
        this.brithday = brithday;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrgSort(int orgSort) {
        this.orgSort = orgSort;
    }

    public void setOrgStatus(String orgStatus) {
        this.orgStatus = orgStatus;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public void setOrganAllCode(String organAllCode) {
        this.organAllCode = organAllCode;
    }

    public void setOrganAllName(String organAllName) {
        this.organAllName = organAllName;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    /**
     * Takes an int, so a String qunId such as GroupInfo's must be parsed first, which throws
     * NumberFormatException on non-numeric text.
     */
    public void setQunId(int qunId) {
        this.qunId = qunId;
    }

    public void setRootCode(String rootCode) {
        this.rootCode = rootCode;
    }

    public void setRootName(String rootName) {
        this.rootName = rootName;
    }

    public void setSchoolOrganAllCode(String schoolOrganAllCode) {
        this.schoolOrganAllCode = schoolOrganAllCode;
    }

    public void setSchoolOrganAllName(String schoolOrganAllName) {
        this.schoolOrganAllName = schoolOrganAllName;
    }

    public void setSchoolOrganCode(String schoolOrganCode) {
        this.schoolOrganCode = schoolOrganCode;
    }

    public void setSchoolOrganName(String schoolOrganName) {
        this.schoolOrganName = schoolOrganName;
    }

    public void setSchoolType(String schoolType) {
        this.schoolType = schoolType;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUseParentCode(String useParentCode) {
        this.useParentCode = useParentCode;
    }

    public void setWorkDesc(String workDesc) {
        this.workDesc = workDesc;
    }
}
