/*
 * Holds one program item's data plus three pieces of local state that never travel with it.
 * isLastInSection, needPay and currentPositionInSection are transient, so Java serialization skips
 * them, and after deserialization they read false, false and 0 until local code sets them. Every
 * other field has a getter and setter that store and return the value unchanged, with no
 * conversion between related fields such as timeLength and timeLengthStr. The tips list is held by
 * reference, not copied.
 */
package com.galnotra.redcard.bean.discover;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no custom writeObject, so writing an instance also writes the tips list and
 * every TipsEntity in it; those elements must be serializable as well or the write fails with
 * NotSerializableException.
 */
public class ProgramEntity implements Serializable{

    /**
     * transient: after Java deserialization it is false regardless of what was written, so it only
     * holds what local code set on this instance.
     */
    private transient  boolean isLastInSection = false;
    /**
     * Also transient and never part of the serialized form; nothing in this class derives it from
     * payStatus or price, so callers must set it themselves.
     */
    private  transient boolean    needPay = false; // 是否需要购买/打赏
    /**
     * Transient int starting at 0; nothing keeps it in step with isLastInSection, so code that
     * orders items should set both together.
     */
    private transient int currentPositionInSection; // 当前所在，在分区下面的位置

    private String id;
    private String name;
    private String payStatus;
    /**
     * price is a String, so any numeric use needs parsing by the caller, and null means it was
     * never set.
     */
    private String price;
    /**
     * getTips returns this same list, so edits made through it change this entity, and it may be
     * null.
     */
    private List<TipsEntity> tips;
    private String albumTitle;
    private String putawayStatus;
    private String author;
    /**
     * clickTimesBase and clickTimes are separate Strings; nothing here adds or combines them.
     */
    private String clickTimesBase;
    private String shelvesTime;
    private String sort;
    private String push;
    private String filePath;
    /**
     * Primitive boolean, so an unset value reads as false.
     */
    private boolean collection;
    /**
     * pushTimesBase is a String while pushTimes is an int; the class converts between neither.
     */
    private String pushTimesBase;
    private String imgUrl;
    private String times;
    private String content;
    private String timeLengthStr;
    private String sourceType;
    private String pushTime;
    private String abumId; // album id 专辑ID
    private String icon;
    private String iconName;
    /**
     * timeLength (int) and timeLengthStr (String) are set independently; no formatting from one to
     * the other happens here, so they can disagree.
     */
    private int timeLength;
    private String processId;
    /**
     * createTime and updateTime are longs, each with a String twin (createTimeStr, updateTimeStr)
     * that is never computed from them here; an unset long reads as 0.
     */
    private long createTime;
    private String createMemberCode;
    private int commentCount;
    /**
     * An int, so it holds at most 2,147,483,647 and defaults to 0.
     */
    private int fileSize;
    private String clickTimes;
    private int pushTimes;
    private String updateMemberCode;
    /**
     * pushed (boolean) and push (String) are independent; the boolean is not parsed from the
     * String.
     */
    private boolean pushed;
    private long updateTime;
    private String fileExt;
    /**
     * shelvesTimeStr and shelvesTime are both Strings and are not derived from each other.
     */
    private String shelvesTimeStr;
    private String updateTimeStr;
    private String createTimeStr;
    /**
     * status is separate from putawayStatus and payStatus; none is checked against another.
     */
    private String status;

    /**
     * anchorId and anchorDes are stored as given, next to flowStatus, with no link checked between
     * them.
     */
    private String anchorId;
    private String anchorDes;
    private boolean flowStatus;//是否关注

    public boolean isFlowStatus() {
        return flowStatus;
    }

    public void setFlowStatus(boolean flowStatus) {
        this.flowStatus = flowStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<TipsEntity> getTips() {
        return tips;
    }

    public void setTips(List<TipsEntity> tips) {
        this.tips = tips;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getPutawayStatus() {
        return putawayStatus;
    }

    public void setPutawayStatus(String putawayStatus) {
        this.putawayStatus = putawayStatus;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getClickTimesBase() {
        return clickTimesBase;
    }

    public void setClickTimesBase(String clickTimesBase) {
        this.clickTimesBase = clickTimesBase;
    }

    public String getShelvesTime() {
        return shelvesTime;
    }

    public void setShelvesTime(String shelvesTime) {
        this.shelvesTime = shelvesTime;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getPush() {
        return push;
    }

    public void setPush(String push) {
        this.push = push;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public String getPushTimesBase() {
        return pushTimesBase;
    }

    public void setPushTimesBase(String pushTimesBase) {
        this.pushTimesBase = pushTimesBase;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTimeLengthStr() {
        return timeLengthStr;
    }

    public void setTimeLengthStr(String timeLengthStr) {
        this.timeLengthStr = timeLengthStr;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getAbumId() {
        return abumId;
    }

    public void setAbumId(String abumId) {
        this.abumId = abumId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public int getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(int timeLength) {
        this.timeLength = timeLength;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCreateMemberCode() {
        return createMemberCode;
    }

    public void setCreateMemberCode(String createMemberCode) {
        this.createMemberCode = createMemberCode;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getClickTimes() {
        return clickTimes;
    }

    public void setClickTimes(String clickTimes) {
        this.clickTimes = clickTimes;
    }

    public int getPushTimes() {
        return pushTimes;
    }

    public void setPushTimes(int pushTimes) {
        this.pushTimes = pushTimes;
    }

    public String getUpdateMemberCode() {
        return updateMemberCode;
    }

    public void setUpdateMemberCode(String updateMemberCode) {
        this.updateMemberCode = updateMemberCode;
    }

    public boolean isPushed() {
        return pushed;
    }

    public void setPushed(boolean pushed) {
        this.pushed = pushed;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getFileExt() {
        return fileExt;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public String getShelvesTimeStr() {
        return shelvesTimeStr;
    }

    public void setShelvesTimeStr(String shelvesTimeStr) {
        this.shelvesTimeStr = shelvesTimeStr;
    }

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The JavaBean name of this pair is lastInSection, although the field is isLastInSection.
     */
    public boolean isLastInSection() {
        return isLastInSection;
    }

    public void setLastInSection(boolean lastInSection) {
        isLastInSection = lastInSection;
    }

    public boolean isNeedPay() {
        return needPay;
    }

    public void setNeedPay(boolean needPay) {
        this.needPay = needPay;
    }

    public int getCurrentPositionInSection() {
        return currentPositionInSection;
    }

    /**
     * Accepts any int; there is no check against the size of the section.
     */
    public void setCurrentPositionInSection(int currentPositionInSection) {
        this.currentPositionInSection = currentPositionInSection;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorDes() {
        return anchorDes;
    }

    public void setAnchorDes(String anchorDes) {
        this.anchorDes = anchorDes;
    }
}
