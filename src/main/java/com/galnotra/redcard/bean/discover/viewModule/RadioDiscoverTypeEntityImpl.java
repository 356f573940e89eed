/*
 * Serializable list-item wrapper pairing a generic data payload with a serializable parms value,
 * an int item type and an optional custom title. Constructors set any subset of these, and
 * isNotNullData tells whether the payload has content.
 */
package com.galnotra.redcard.bean.discover.viewModule;

import java.io.Serializable;
import java.util.List;

/**
 * des: 功能描述 带泛型data的列表项实体
 */

public class RadioDiscoverTypeEntityImpl<D,P extends Serializable> implements Serializable {

    /** *实体对象 */
    private D data;
    /** *父类数据 */
    private P parms;

    /*  标识item */
    private int type;

    public RadioDiscoverTypeEntityImpl(int type) {
        this.type = type;
    }

    public RadioDiscoverTypeEntityImpl(int type, String lableTile) {
        this.type = type;
        this.lableTile = lableTile;
    }

    public RadioDiscoverTypeEntityImpl(D data, P parms, int type) {
        this.data = data;
        this.parms = parms;
        this.type = type;
    }

    public RadioDiscoverTypeEntityImpl(D data, P parms, int type, String lableTile) {
        this.data = data;
        this.parms = parms;
        this.type = type;
        this.lableTile = lableTile;
    }

    public RadioDiscoverTypeEntityImpl() {
    }

    public String getLableTile() {
        return lableTile;
    }

    public void setLableTile(String lableTile) {
        this.lableTile = lableTile;
    }

    /** * 自定义标题展示 */
    private String lableTile;

    public void setType(int type) {
        this.type = type;
    }

    public P getParms() {
        return parms;
    }

    public void setParms(P parms) {
        this.parms = parms;
    }

    /**
     * Fixed serial id; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 2919266394184959765L;

    public int getType() {
        return type;
    }

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }
    /**
     * A List counts as present only when non-empty; anything else only when non-null. Example: an
     * empty ArrayList gives false, a null data gives false since null is never an instance of
     * List, and an empty String gives true.
     */
    public boolean isNotNullData() {
        if(data instanceof List){
           return ((List) data).size() != 0;
        }
        //其他类型判断是否为空
        return data != null;
    }
}
