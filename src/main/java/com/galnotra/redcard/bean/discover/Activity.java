/*
 * Holds one activity record as plain mutable fields, each with a getter and a setter and no logic
 * of its own. Nothing is computed or validated: each setter stores its argument as given and each
 * getter hands it back, so primitive fields read 0 until set and the rest read null. Several
 * fields are typed Object, so the stored value comes back uncast and callers must check its
 * runtime type before using it.
 */
package com.galnotra.redcard.bean.discover;

public class Activity {

    /**
     * attendNum and limitNum are independent ints; no code here compares them or caps attendNum at
     * limitNum.
     */
    private int attendNum;
    private Object auditTime;
    private Object collectTime;
    /**
     * content is an Object while contentStr is a String; neither is derived from the other here.
     */
    private Object content;
    private String contentStr;
    /**
     * createTime and createTimeStr are stored separately and setting one never updates the other,
     * so a caller that changes the timestamp must also refresh the text if both are shown.
     */
    private long createTime;
    private String createTimeStr;
    private String creatorId;
    private String creatorName;
    private String id;
    private String imageId;
    private String imageSize;
    private String introduct;
    private int limitNum;
    private String linkUrl;
    private String name;
    private String operation;
    /**
     * platform holds a single String while platforms holds an untyped Object; the class keeps both
     * without linking them.
     */
    private String platform;
    private Object platforms;
    private Object redCardActivity;
    /**
     * As with the create pair, reviseTime and reviseTimeStr are set independently.
     */
    private long reviseTime;
    private String reviseTimeStr;
    private String revisorId;
    private String revisorName;
    private Object showTime;
    /**
     * status and statusName are separate; changing status leaves statusName as it was.
     */
    private int status;
    private String statusName;
    /**
     * Like the platform pair, type is a String beside the untyped types field.
     */
    private String type;
    private Object types;

    public int getAttendNum() {
        return attendNum;
    }

    public Object getAuditTime() {
        return auditTime;
    }

    public Object getCollectTime() {
        return collectTime;
    }

    /**
     * Returns the stored reference itself, so any mutable object placed here is shared with the
     * caller.
     */
    public Object getContent() {
        return content;
    }

    public String getContentStr() {
        return contentStr;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getId() {
        return id;
    }

    public String getImageId() {
        return imageId;
    }

    public String getImageSize() {
        return imageSize;
    }

    public String getIntroduct() {
        return introduct;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getName() {
        return name;
    }

    public String getOperation() {
        return operation;
    }

    public String getPlatform() {
        return platform;
    }

    public Object getPlatforms() {
        return platforms;
    }

    public Object getRedCardActivity() {
        return redCardActivity;
    }

    public long getReviseTime() {
        return reviseTime;
    }

    public String getReviseTimeStr() {
        return reviseTimeStr;
    }

    public String getRevisorId() {
        return revisorId;
    }

    public String getRevisorName() {
        return revisorName;
    }

    public Object getShowTime() {
        return showTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getType() {
        return type;
    }

    public Object getTypes() {
        return types;
    }

    public void setAttendNum(int attendNum) {
        this.attendNum = attendNum;
    }

    public void setAuditTime(Object auditTime) {
        this.auditTime = auditTime;
    }

    public void setCollectTime(Object collectTime) {
        this.collectTime = collectTime;
    }

    /**
     * Stores the object without copying, so later changes to it show through getContent.
     */
    public void setContent(Object content) {
        this.content = content;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }

    public void setIntroduct(String introduct) {
        this.introduct = introduct;
    }

    /**
     * Any int is accepted, including zero or negative values.
     */
    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlatforms(Object platforms) {
        this.platforms = platforms;
    }

    public void setRedCardActivity(Object redCardActivity) {
        this.redCardActivity = redCardActivity;
    }

    public void setReviseTime(long reviseTime) {
        this.reviseTime = reviseTime;
    }

    public void setReviseTimeStr(String reviseTimeStr) {
        this.reviseTimeStr = reviseTimeStr;
    }

    public void setRevisorId(String revisorId) {
        this.revisorId = revisorId;
    }

    public void setRevisorName(String revisorName) {
        this.revisorName = revisorName;
    }

    public void setShowTime(Object showTime) {
        this.showTime = showTime;
    }

    /**
     * Accepts any int; no range of status codes is enforced here.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypes(Object types) {
        this.types = types;
    }
}
