/*
 * Holds one family contact's fields plus display state used by the contact list. sortLetters
 * groups rows under letter headers, and isSelected switches a row between selected and addable.
 * Two contacts count as equal when their phone numbers match, whatever their other fields hold, so
 * list lookups such as indexOf and remove, and any hash-based collection, treat same-phone
 * contacts as one.
 */
package com.galnotra.redcard.mystuff.linkman.entity;

import android.graphics.Bitmap;

/**
 * 家人通讯录
 */

public class FamilyContactor {
    private String id;
    private String  serialNumber ;
    private String  phone ;
    private String  relation;
    private String  role ;
    private String  name ;
    private String  avatar    ;
    private String  pstatus ;
    private String  status  ;
    private long    createTime;
    private String  createTimeStr;
    private String  studentName ;
    private String  userId;
    private long    uid;
    private String  terminalId;
    private String  userKey;


   /**
    * Grouping key for the list adapter, which reads its first character, so it must be non-empty
    * before the contact is shown.
    */
   private String sortLetters;  //显示数据拼音的首字母
    private int    viewTpe  = 0;
    private Bitmap avatarIcon   ;
    /**
     * Starts false; the adapter's updateListView sets it to true when the contact is added.
     */
    private boolean isSelected = false ;
    private boolean isFamily = false ;  //true:家长

    public String getAvatar() {
        return avatar;
    }

    public Bitmap getAvatarIcon() {
        return avatarIcon;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPstatus() {
        return pstatus;
    }

    public String getRelation() {
        return relation;
    }

    public String getRole() {
        return role;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public String getStatus() {
        return status;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public long getUid() {
        return uid;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserKey() {
        return userKey;
    }

    public int getViewTpe() {
        return viewTpe;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarIcon(Bitmap avatarIcon) {
        this.avatarIcon = avatarIcon;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPstatus(String pstatus) {
        this.pstatus = pstatus;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * A change here shows in a visible row only after the adapter's notifyDataSetChanged runs.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public void setViewTpe(int viewTpe) {
        this.viewTpe = viewTpe;
    }

    /**
     * 以手机号判断是否为同一联系人
     ***/
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FamilyContactor contactor = (FamilyContactor) o;
        // The phone must be non-null on this object or a NullPointerException is thrown; a null
        // phone on the other object just gives false.
        return  this.phone.equals(contactor.phone);
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing the phone alone, so a null phone throws here. Changing the
        // phone with setPhone while the contact sits in a HashSet, or is a HashMap key, makes it
        // unfindable there.
        return this.phone.hashCode();
    }

    public boolean isFamily() {
        return isFamily;
    }

    public void setFamily(boolean family) {
        isFamily = family;
    }
}
