/*
 * Holds one user record as plain mutable fields with paired getters and setters, and also
 * implements SuperAdapterNode so the same object can be handed to code that works with that
 * interface. The node methods ignore the fields and return fixed answers: the object reports
 * itself expandable but not clickable for expansion, and both parent and child lookups return
 * null. No method links one field to another; each setter only assigns and each getter only
 * returns, so related values such as createTime and createTimeStr are never kept in step here. The
 * class is Serializable with a fixed serialVersionUID.
 */
package com.galnotra.redcard.bean;

import com.galnotra.redcard.base.SuperAdapterNode;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements SuperAdapterNode, Serializable {
    /**
     * Fixed stream version for Java serialization; changing it makes objects serialized before the
     * change fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 8889072698196956711L;
    /**
     * Boxed Long, so unlike uid it can be null, which is its value after the no-argument
     * constructor.
     */
    private Long id;
    private String code;
    private String mobile;
    private String name;
    private String status;
    private String imgUrl;
    /**
     * Defaults to false, and its getter is named getActivatedState rather than using an is prefix.
     */
    private boolean activatedState;

    private String type;
    private String sex; // 性别
    private String birthdayStr; // 出生日期

    private String userName;
    private String nickName;

    /**
     * Like memberGroups, memberOrgans and parentList, this list is not a parameter of the full
     * constructor, so it stays null until setPosition is called.
     */
    private List<PositionInfo> position;
    private String phone;
    private String avatar;
    /**
     * Primitive long, so an unset value reads as 0 rather than null.
     */
    private long uid;

    private String studentName;
    private String serialNumber;
    private String role;

    private String relation;

    // 时间戳
    private long createTime;
    private String organAllCode;
    private String organAllName;
    private String orgCode;
    private String orgName;
    private String createTimeStr;
    private String schoolName;
    private String schoolCode;

    /**
     * Fixed false whatever the fields hold: the node answers that it is not clickable for
     * expansion.
     */
    @Override
    public boolean allowClickForExpanable() {
        return false;
    }

    public boolean getActivatedState() {
        return activatedState;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthdayStr() {
        return birthdayStr;
    }

    /**
     * Always returns null, so code that walks children through SuperAdapterNode gets no list here
     * and must check for null before iterating.
     */
    @Override
    public List<? extends SuperAdapterNode> getChild() {
        return null;
    }

    public String getCode() {
        return code;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public Long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<MemberGroup> getMemberGroups() {
        return memberGroups;
    }

    /**
     * Each setter for these lists stores the caller's list reference as is, so later changes the
     * caller makes to that list show through the getter.
     */
    private List<MemberGroup> memberGroups;
    private List<MemberOrgan> memberOrgans;

    public List<MemberOrgan> getMemberOrgans() {
        return memberOrgans;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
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

    /**
     * Always returns null, so through this interface each UserInfo is a root with no parent;
     * parentList is never consulted here.
     */
    @Override
    public SuperAdapterNode getParent() {
        return null;
    }

    /**
     * Holds other UserInfo objects, so one user can nest others; getParent and getChild never read
     * it.
     */
    private List<UserInfo> parentList;

    public List<UserInfo> getParentList() {
        return parentList;
    }

    public String getPhone() {
        return phone;
    }

    public List<PositionInfo> getPosition() {
        return position;
    }

    public String getRelation() {
        return relation;
    }

    public String getRole() {
        return role;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSex() {
        return sex;
    }

    public String getStatus() {
        return status;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Fixed true, alongside allowClickForExpanable returning false and getChild returning null.
     */
    @Override
    public boolean isExpanable() {
        return true;
    }

    public void setActivatedState(boolean activatedState) {
        this.activatedState = activatedState;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthdayStr(String birthdayStr) {
        this.birthdayStr = birthdayStr;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Sets only the numeric timestamp; createTimeStr is left untouched and must be set separately
     * if both are used.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMemberGroups(List<MemberGroup> memberGroups) {
        this.memberGroups = memberGroups;
    }

    public void setMemberOrgans(List<MemberOrgan> memberOrgans) {
        this.memberOrgans = memberOrgans;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public void setParentList(List<UserInfo> parentList) {
        this.parentList = parentList;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPosition(List<PositionInfo> position) {
        this.position = position;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Assigns 27 fields in the same order as they are declared, skipping the four lists, which
     * stay null. Many adjacent parameters are Strings, so swapping two arguments still compiles
     * but stores values in the wrong fields.
     */
    public UserInfo(Long id, String code, String mobile, String name, String status, String imgUrl, boolean activatedState, String type, String sex, String birthdayStr, String userName, String nickName, String phone, String avatar, long uid, String studentName, String serialNumber, String role, String relation, long createTime, String organAllCode, String organAllName, String orgCode, String orgName, String createTimeStr, String schoolName, String schoolCode) {
        this.id = id;
        this.code = code;
        this.mobile = mobile;
        this.name = name;
        this.status = status;
        this.imgUrl = imgUrl;
        this.activatedState = activatedState;
        this.type = type;
        this.sex = sex;
        this.birthdayStr = birthdayStr;
        this.userName = userName;
        this.nickName = nickName;
        this.phone = phone;
        this.avatar = avatar;
        this.uid = uid;
        this.studentName = studentName;
        this.serialNumber = serialNumber;
        this.role = role;
        this.relation = relation;
        this.createTime = createTime;
        this.organAllCode = organAllCode;
        this.organAllName = organAllName;
        this.orgCode = orgCode;
        this.orgName = orgName;
        this.createTimeStr = createTimeStr;
        this.schoolName = schoolName;
        this.schoolCode = schoolCode;
    }

    /**
     * Leaves every field at its Java default: null for references and id, false for
     * activatedState, 0 for uid and createTime. Declaring the full constructor removes the
     * implicit no-argument one, so this restores it.
     */
    public UserInfo() {
    }
}
