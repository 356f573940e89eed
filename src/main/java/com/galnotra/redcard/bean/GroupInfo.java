/*
 * Holds one group record: a Long id, a qunId string, an int type, a category code and name, two
 * long times, a long org id and a photo string, with plain getters and setters that store values
 * unchecked. The int constants list codes 0 to 6 and a separate pair, 1 and 2; the class itself
 * never checks its fields against them. Serializable lets the record pass through Java
 * serialization.
 */
package com.galnotra.redcard.bean;

import java.io.Serializable;

public class GroupInfo implements Serializable {
    public static final int SCHOOLTEACHER = 0;//全校老师
    public static final int CLASS = 1;//班级
    public static final int CLASSPTA = 2;//班级家委会
    public static final int SCHOOLPTA = 3;//学校家委会
    public static final int FAMILY = 4;//家庭

    public static final int CLACOMMITTESS = 5;//班委

    public static final int OTHER = 6;//其他

    /**
     * These two codes overlap the first set: 1 is both CLASS and UNINTYPE, so an int holding 1
     * cannot tell which set it came from without knowing which field holds it.
     */
    public static final int UNINTYPE = 1;//不可邀请人的群
    public static final int INTYPE = 2;//可邀请人的群
    /**
     * Version stamp for Java serialization; changing it makes GroupInfo data serialized earlier
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1392839368157132406L;
    /**
     * Boxed Long, so it stays null after the no-arg constructor while the int and long fields
     * start at 0; a type left at 0 then equals SCHOOLTEACHER.
     */
    private Long id;            // Id
    private String qunId;       // 群Id
    private int type;         // 群类型
    private int categoryCode;   // 分类code
    private long createTime;        // 创建时间
    private long updateTime;        // 更新时间
    private long orgId;         // 组织架构ID
    private String categoryName; // 分类名称
    private String photo;       // 群头像


    public GroupInfo() {
    }

    /**
     * Arguments are stored by position: _time becomes createTime and _updateTime becomes
     * updateTime. Both are long, so passing them in swapped order still compiles.
     */
    public GroupInfo(Long _id, String _qunId, int _type, int _category_code,
                     long _time, long _updateTime, long _orgId, String _category_name,
                     String _photo) {
        this.id = _id;
        this.qunId = _qunId;
        this.type = _type;
        this.categoryCode = _category_code;
        this.createTime = _time;
        this.updateTime = _updateTime;
        this.orgId = _orgId;
        this.categoryName = _category_name;
        this.photo = _photo;
    }

    public int getCategoryCode() {
        return this.categoryCode;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public Long getId() {
        return this.id;
    }

    public long getOrgId() {
        return this.orgId;
    }

    public String getPhoto() {
        return this.photo;
    }

    public String getQunId() {
        return this.qunId;
    }

    public int getType() {
        return this.type;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setCategoryCode(int categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setQunId(String qunId) {
        this.qunId = qunId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
