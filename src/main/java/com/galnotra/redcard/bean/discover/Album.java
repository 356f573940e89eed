/*
 * Carries one album record: descriptive text, author and anchor data, pricing and payment flags,
 * counts, timestamps and the album's program and tip lists, each behind a plain getter and setter.
 * No method computes anything, so values come back exactly as stored, with primitives at 0, 0.0 or
 * false until set. Field declarations are spread through the class, and some come after the
 * methods that use them, which Java allows because fields are members wherever they are declared.
 */
package com.galnotra.redcard.bean.discover;

import java.util.ArrayList;
import java.util.List;

public class Album {
    /**
     * albumContent and content are two separate String fields; neither setter touches the other.
     */
    private String albumContent;
    private String anchorId;
    private String anthorName;
    private String anthorPhoto;
    private String author;
    private Object authorClickTimes;
    private boolean collection;
    private String content;
    private String createMemberCode;
    private String createMemberStatus;
    /**
     * createTime and createTimeStr, like the shelves and update pairs below, are set
     * independently, so the text form can disagree with the number if only one of them is updated.
     */
    private long createTime;
    private String createTimeStr;
    private int flag;
    private String icon;
    private String iconName;
    private String id;
    private Object itemId;
    private Object payCount;
    private int payStatus;
    private String payUrl;
    private String plate;
    /**
     * price is a float, so an amount such as 0.1 is held as a binary approximation; format it for
     * display rather than comparing it with ==.
     */
    private float price;
    /**
     * programCount and totalProgramCount are separate ints, and neither is derived from the size
     * of programs.
     */
    private int programCount;
    /**
     * The list setters store the caller's list reference, so the caller and this album share one
     * list.
     */
    private List<ProgramEntity> programs;
    private String radioId;
    private String radioTitle;
    private int recomendSort;
    private long shelvesTime;
    private String shelvesTimeStr;
    private Object sort;
    private String sourceType;
    private String status;
    private Object summarys;
    private int times;
    /**
     * tips is public, so code can read or replace it without the setter; getTips and direct access
     * see the same reference.
     */
    public ArrayList<TipsEntity> tips;
    private Object tipsID;

    private String title;
    private Object totalIncome;

    private int totalProgramCount;

    public int getTotalProgramCount() {
        return totalProgramCount;
    }

    public void setTotalProgramCount(int totalProgramCount) {
        this.totalProgramCount = totalProgramCount;
    }

    public int getTotalPushCount() {
        return totalPushCount;
    }

    public void setTotalPushCount(int totalPushCount) {
        this.totalPushCount = totalPushCount;
    }

    /**
     * Declared after its getter and setter above; Java resolves fields anywhere in the class body,
     * so this order does not change behaviour.
     */
    private int totalPushCount;
    private String typeId;
    private String typeName;
    private String updateMmemberCode;
    private long updateTime;
    private String updateTimeStr;

    public String getAlbumContent() {
        return albumContent;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnthorName() {
        return anthorName;
    }

    public String getAnthorPhoto() {
        return anthorPhoto;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public String getCreateMemberCode() {
        return createMemberCode;
    }

    public String getCreateMemberStatus() {
        return createMemberStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public int getFlag() {
        return flag;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconName() {
        return iconName;
    }

    public String getId() {
        return id;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getPlate() {
        return plate;
    }

    public float getPrice() {
        return price;
    }

    public int getProgramCount() {
        return programCount;
    }

    /**
     * Returns the stored list itself, possibly null, not a copy.
     */
    public List<ProgramEntity> getPrograms() {
        return programs;
    }

    public String getRadioId() {
        return radioId;
    }

    public String getRadioTitle() {
        return radioTitle;
    }

    public int getRecomendSort() {
        return recomendSort;
    }

    public long getShelvesTime() {
        return shelvesTime;
    }

    public String getShelvesTimeStr() {
        return shelvesTimeStr;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getStatus() {
        return status;
    }

    public int getTimes() {
        return times;
    }

    /**
     * Returns the same list object that the public tips field holds.
     */
    public ArrayList<TipsEntity> getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUpdateMmemberCode() {
        return updateMmemberCode;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    /**
     * hasPay is a boolean separate from the int payStatus, and the class does not keep the two in
     * step.
     */
    public boolean isHasPay() {
        return hasPay;
    }

    /**
     * Reads the hasRss flag, which is false until setHasRss(true) is called.
     */
    public boolean isHasRss() {
        return hasRss;
    }

    public void setAlbumContent(String albumContent) {
        this.albumContent = albumContent;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnthorName(String anthorName) {
        this.anthorName = anthorName;
    }

    public void setAnthorPhoto(String anthorPhoto) {
        this.anthorPhoto = anthorPhoto;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateMemberCode(String createMemberCode) {
        this.createMemberCode = createMemberCode;
    }

    public void setCreateMemberStatus(String createMemberStatus) {
        this.createMemberStatus = createMemberStatus;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * payStatus accepts any int; the codes it may carry are not defined in this class.
     */
    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    /**
     * Any float is stored, including negative or NaN values, and no rounding is applied.
     */
    public void setPrice(float price) {
        this.price = price;
    }

    public void setProgramCount(int programCount) {
        this.programCount = programCount;
    }

    public void setPrograms(List<ProgramEntity> programs) {
        this.programs = programs;
    }

    public void setRadioId(String radioId) {
        this.radioId = radioId;
    }

    /**
     * Stores recomendSort as given; the class neither sorts by it nor validates it.
     */
    public void setRecomendSort(int recomendSort) {
        this.recomendSort = recomendSort;
    }

    public void setShelvesTime(long shelvesTime) {
        this.shelvesTime = shelvesTime;
    }

    public void setShelvesTimeStr(String shelvesTimeStr) {
        this.shelvesTimeStr = shelvesTimeStr;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    /**
     * Assigns the field directly, with the same effect as writing to the public tips field.
     */
    public void setTips(ArrayList<TipsEntity> tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUpdateMmemberCode(String updateMmemberCode) {
        this.updateMmemberCode = updateMmemberCode;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }

    public void setHasPay(boolean hasPay) {
        this.hasPay = hasPay;
    }

    public void setHasRss(boolean hasRss) {
        this.hasRss = hasRss;
    }

    /**
     * These three flags are declared after the methods, and like every boolean field here they
     * default to false.
     */
    private boolean hasPay;
    private boolean hasRss;
    private boolean setTime;
    /**
     * Reports the collection flag, which is false until setCollection(true) is called.
     */
    public boolean isCollection() {
        return collection;
    }

    /**
     * setTime is a boolean flag, not a method; its accessors are isSetTime and setSetTime.
     */
    public boolean isSetTime() {
        return setTime;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public void setSetTime(boolean setTime) {
        this.setTime = setTime;
    }

}
