/*
 * Carries one anchor profile that maps to and from JSON with Gson: identity, description,
 * counters, flags, follower list and the schools tied to it. Two fields use JSON keys that differ
 * from their field names through @SerializedName, and the nested SchoolNamesBean renames its two
 * fields the same way. Most counters are Strings, so callers must parse them before doing
 * arithmetic. There is no logic beyond getters and setters.
 */
package com.galnotra.redcard.bean.discover;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Anchor {
    private String anchorType;
    private String schoolName;
    private long createTime;
    private long updateTime;
    private String id;
    /**
     * Gson reads and writes this field under the JSON key code, not memberCode, so a payload that
     * carries memberCode leaves it null.
     */
    @SerializedName(value = "code")
    private String memberCode;
    private String name;
    private String type;
    private String status;
    /**
     * Mapped to the JSON key des in the same way; getDescription and setDescription still use the
     * Java name.
     */
    @SerializedName(value = "des")
    private String description;
    private String contractUrl;
    private String percentage;      // 分成比例
    private String followCount;     //粉丝数量
    /**
     * followCount and followCountBase are separate strings; no sum or offset between them is
     * computed here.
     */
    private String followCountBase;
    /**
     * fansCount sits beside followCount with no link between them in this class.
     */
    private String fansCount;
    private String programNum;
    private String programPushNum;
    private String abumNum;         // 专辑数量
    private String abumShelveNum;   // 专辑上架数量

    private String playNum;
    /**
     * playNum, playTimes and playTimesBase are three independent strings, and none is derived from
     * another.
     */
    private String playTimesBase;
    private String playTimes;

    private String complaintedTime;
    /**
     * followList stores whatever list is assigned, without a copy, and is null until it is set or
     * parsed.
     */
    private List<FollowerEntity> followList;
    /**
     * follow, authentication and anchor stay false when they are absent from the JSON or never
     * set.
     */
    private boolean follow;
    private boolean authentication;
    private boolean anchor;
    private String imgUrl;
    private String income;
    /**
     * radioId is a long here, while SchoolNamesBean keeps its radioId value as a String.
     */
    private long radioId;
    private String cover;

    /**
     * Each entry comes from a JSON object whose radioId and schoolName keys fill the bean's id and
     * name.
     */
    private List<SchoolNamesBean> schoolNames;

    /**
     * Inner class holding one school link; its fields are renamed for JSON in the same way as
     * memberCode above.
     */
    public class SchoolNamesBean {

        /**
         * Filled from the JSON key radioId, so the Java name id does not appear in the JSON.
         */
        @SerializedName(value = "radioId")
        private String id;

        /**
         * Filled from the JSON key schoolName rather than name.
         */
        @SerializedName(value = "schoolName")
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public String getAbumNum() {
        return abumNum;
    }

    public String getAbumShelveNum() {
        return abumShelveNum;
    }

    public String getAnchorType() {
        return anchorType;
    }

    public String getComplaintedTime() {
        return complaintedTime;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public String getCover() {
        return cover;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getFansCount() {
        return fansCount;
    }

    public String getFollowCount() {
        return followCount;
    }

    public String getFollowCountBase() {
        return followCountBase;
    }

    public List<FollowerEntity> getFollowList() {
        return followList;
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

    /**
     * Returns the value carried under the JSON key code.
     */
    public String getMemberCode() {
        return memberCode;
    }

    public String getName() {
        return name;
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

    /**
     * Returns 0 when no radioId was set or parsed.
     */
    public long getRadioId() {
        return radioId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<SchoolNamesBean> getSchoolNames() {
        return schoolNames;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public boolean isAuthentication() {
        return authentication;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setAbumNum(String abumNum) {
        this.abumNum = abumNum;
    }

    public void setAbumShelveNum(String abumShelveNum) {
        this.abumShelveNum = abumShelveNum;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    public void setAnchorType(String anchorType) {
        this.anchorType = anchorType;
    }

    public void setAuthentication(boolean authentication) {
        this.authentication = authentication;
    }

    public void setComplaintedTime(String complaintedTime) {
        this.complaintedTime = complaintedTime;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public void setFollowCountBase(String followCountBase) {
        this.followCountBase = followCountBase;
    }

    public void setFollowList(List<FollowerEntity> followList) {
        this.followList = followList;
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

    /**
     * Setting memberCode here changes what Gson writes under the key code.
     */
    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setName(String name) {
        this.name = name;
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
     * Any long is accepted, and nothing checks it against the schoolNames entries.
     */
    public void setRadioId(long radioId) {
        this.radioId = radioId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setSchoolNames(List<SchoolNamesBean> schoolNames) {
        this.schoolNames = schoolNames;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

}
