/*
 * Holds one banner record, with its image, link target, display name, shelving state, sort
 * position and create and update times, each exposed through a plain getter and setter. No method
 * computes, converts or validates anything, so each String field is null and each number is 0
 * until set.
 */
package com.galnotra.redcard.bean.discover;

public class Banner {

    /**
     * activityId is stored as given; nothing here checks that it matches an activity.
     */
    private String activityId;
    /**
     * bannerType and bannerTypeName are kept separately; changing one leaves the other as it was.
     */
    private String bannerType;
    private String bannerTypeName;
    private String content;
    private String createId;
    /**
     * Each long time and its Str form are independent fields; setCreateTime, setShelvesTime and
     * setUpdateTime never refresh the matching text.
     */
    private long createTime;
    private String createTimeStr;
    private String id;
    private String image;
    private String imageSize;
    private String linkName;
    /**
     * linkType, linkName and linkUrl are three plain strings, and the class does not choose a
     * target from linkType.
     */
    private String linkType;
    private String linkUrl;
    /**
     * name and nameStr are separate fields with no conversion between them.
     */
    private String name;
    private String nameStr;
    /**
     * shelvesFlag is an int, so any value is accepted; no fixed set of flag codes is enforced.
     */
    private int shelvesFlag;
    private long shelvesTime;
    private String shelvesTimeStr;
    /**
     * sort accepts any int, and this class never orders banners by it.
     */
    private int sort;
    /**
     * status is an int here, unlike the String status in Album and Anchor.
     */
    private int status;
    private long updateTime;
    private String updateTimeStr;

    public String getActivityId() {
        return activityId;
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getBannerTypeName() {
        return bannerTypeName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateId() {
        return createId;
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

    public String getImage() {
        return image;
    }

    public String getImageSize() {
        return imageSize;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getName() {
        return name;
    }

    public String getNameStr() {
        return nameStr;
    }

    /**
     * Returns 0 when the flag was never set.
     */
    public int getShelvesFlag() {
        return shelvesFlag;
    }

    public long getShelvesTime() {
        return shelvesTime;
    }

    public String getShelvesTimeStr() {
        return shelvesTimeStr;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public void setBannerTypeName(String bannerTypeName) {
        this.bannerTypeName = bannerTypeName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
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

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameStr(String nameStr) {
        this.nameStr = nameStr;
    }

    public void setShelvesFlag(int shelvesFlag) {
        this.shelvesFlag = shelvesFlag;
    }

    public void setShelvesTime(long shelvesTime) {
        this.shelvesTime = shelvesTime;
    }

    public void setShelvesTimeStr(String shelvesTimeStr) {
        this.shelvesTimeStr = shelvesTimeStr;
    }

    /**
     * Negative and duplicate sort values are stored as given.
     */
    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }
}
