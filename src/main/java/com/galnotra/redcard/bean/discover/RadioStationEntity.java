/*
 * Mutable holder for one radio station's details: identity, title, text, images, owning
 * organisation and school, creator and updater, album and program counts, follow and play figures,
 * income, contract link and a follow flag. Every field is read and written only through a matching
 * getter and setter that store and return the value as given, with no checks or conversion. Almost
 * all values, counts included, are kept as strings; only createTime and radioId are long and
 * follow is boolean.
 */
package com.galnotra.redcard.bean.discover;

/**
 * des:广播站实体
 */
public class RadioStationEntity {

    /**
     * String identifier, kept apart from the numeric radioId further down; the class never copies
     * one into the other, so each must be set on its own.
     */
    private String id;
    /**
     * Stored as a String, like the other Num, Count and Times fields, percentage and income below,
     * so a caller that needs a number must parse it and cope with null or non-numeric text.
     */
    private String abumNum;
    private String abumShelveNum;
    private String author;
    private String content;
    private String createMemberCode;
    /**
     * The only long besides radioId, so it reads 0 when never set, whereas updateTime is a String
     * and reads null.
     */
    private long createTime;
    private String icon;
    private String iconSize;
    private String organAllCode;
    private String organAllName;
    private String organCode;
    private String organName;
    private String status;
    private String title;
    private String type;
    private String updateMemberCode;
    private String updateTime;
    private String programPushNum;
    private long radioId;
    private String programNum;
    private String percentage;
    private String income;
    /**
     * followCount and followCountBase are separate strings; nothing here combines them, so any
     * total built from both is computed by the caller.
     */
    private String followCount;
    private String followCountBase;
    private String playNum;
    /**
     * playTimes and playTimesBase, like the follow pair, are two independent strings with no link
     * kept between them in this class.
     */
    private String playTimes;
    private String playTimesBase;
    private String cover;
    private String schoolName;
    private String contractUrl;
    /**
     * Primitive boolean, so a station whose flag was never set reports false from isFollow rather
     * than null.
     */
    private boolean follow;
    private String memberCode;
    private String complaintedTime;
    /**
     * description, name and imgUrl sit alongside content, title, icon and cover as separate
     * fields; setting one never fills in another.
     */
    private String description;
    private String name;
    private String imgUrl;

    public String getAbumNum() {
        return abumNum;
    }

    public String getAbumShelveNum() {
        return abumShelveNum;
    }

    public String getAuthor() {
        return author;
    }

    public String getComplaintedTime() {
        return complaintedTime;
    }

    public String getContent() {
        return content;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public String getCover() {
        return cover;
    }

    public String getCreateMemberCode() {
        return createMemberCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getFollowCount() {
        return followCount;
    }

    public String getFollowCountBase() {
        return followCountBase;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconSize() {
        return iconSize;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIncome() {
        return income;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getName() {
        return name;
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

    public String getPercentage() {
        return percentage;
    }

    public String getPlayNum() {
        return playNum;
    }

    public String getPlayTimes() {
        return playTimes;
    }

    public String getPlayTimesBase() {
        return playTimesBase;
    }

    public String getProgramNum() {
        return programNum;
    }

    public String getProgramPushNum() {
        return programPushNum;
    }

    public long getRadioId() {
        return radioId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUpdateMemberCode() {
        return updateMemberCode;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean, following the JavaBean
     * convention for boolean properties.
     */
    public boolean isFollow() {
        return follow;
    }

    public void setAbumNum(String abumNum) {
        this.abumNum = abumNum;
    }

    public void setAbumShelveNum(String abumShelveNum) {
        this.abumShelveNum = abumShelveNum;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setComplaintedTime(String complaintedTime) {
        this.complaintedTime = complaintedTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateMemberCode(String createMemberCode) {
        this.createMemberCode = createMemberCode;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Only changes this object's flag; followCount is not adjusted to match.
     */
    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public void setFollowCountBase(String followCountBase) {
        this.followCountBase = followCountBase;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconSize(String iconSize) {
        this.iconSize = iconSize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }

    public void setPlayTimes(String playTimes) {
        this.playTimes = playTimes;
    }

    public void setPlayTimesBase(String playTimesBase) {
        this.playTimesBase = playTimesBase;
    }

    public void setProgramNum(String programNum) {
        this.programNum = programNum;
    }

    public void setProgramPushNum(String programPushNum) {
        this.programPushNum = programPushNum;
    }

    /**
     * Takes a long, unlike setId, which takes a String; a radio id held as text must be parsed
     * before it is passed here.
     */
    public void setRadioId(long radioId) {
        this.radioId = radioId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateMemberCode(String updateMemberCode) {
        this.updateMemberCode = updateMemberCode;
    }

    /**
     * Takes the update time as text, while setCreateTime takes a long, so the two times cannot be
     * compared without converting one of them.
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}
