/*
 * Holds one organization entry together with its school: the org's code and name, its full code
 * and name paths, and the school's name and code, all Strings. Serializable lets the entry pass
 * through Java serialization.
 */
package com.galnotra.redcard.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class OrgInfo implements Serializable {
    private static final long serialVersionUID = -6104899258006307158L;
    private String organAllCode;   // 详细路径
    private String orgName;         // 班级名
    private String orgCode;         // id
    private String organAllName;    // 完整名称路径

    private String schoolName;      // 学校名称
    private String schoolCode;      // 学校code

    public OrgInfo(){

    }

    /**
     * All six arguments are Strings stored by position, so passing orgCode and orgName in swapped
     * order still compiles.
     */
    public OrgInfo(String _organAllCode, String _orgName, String _orgCode, String _organAllName, String _schoolName, String _schoolCode) {
        this.organAllCode = _organAllCode;
        this.orgName = _orgName;
        this.orgCode = _orgCode;
        this.organAllName = _organAllName;
        this.schoolName = _schoolName;
        this.schoolCode = _schoolCode;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrganAllCode() {
        return organAllCode;
    }

    public String getOrganAllName() {
        return organAllName;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    /**
     * Only this getter substitutes a value: TextUtils.isEmpty treats null and "" alike, so both
     * come back as "" and a non-empty name returns unchanged, while the other getters can still
     * return null.
     */
    public String getSchoolName() {
        return TextUtils.isEmpty(schoolName)?"":schoolName;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrganAllCode(String organAllCode) {
        this.organAllCode = organAllCode;
    }

    public void setOrganAllName(String organAllName) {
        this.organAllName = organAllName;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
