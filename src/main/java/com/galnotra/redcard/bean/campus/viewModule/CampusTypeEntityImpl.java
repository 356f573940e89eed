/*
 * Wraps one Serializable payload of type D with an int type tag, so mixed items can share one
 * container and be told apart by the tag; isNotNullData reports whether the payload holds
 * anything.
 */
package com.galnotra.redcard.bean.campus.viewModule;

import java.io.Serializable;
import java.util.List;

public class CampusTypeEntityImpl<D extends Serializable> implements Serializable {
    /**
     * Fixed version id for Java serialization, so streams written before a compatible field change
     * can still be read.
     */
    private static final long serialVersionUID = 2919266394184959765L;

    private int type;

    private D data;

    public CampusTypeEntityImpl() {
    }

    public CampusTypeEntityImpl(int type) {
        this.type = type;
    }


    public CampusTypeEntityImpl(int type, String name) {
        this.type = type;
    }

    public CampusTypeEntityImpl(D data, int type) {
        this.data = data;
        this.type = type;
    }

    public CampusTypeEntityImpl(D data, int type, String name) {
        this.data = data;
        this.type = type;
    }


    public D getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    // a list counts as data only when it is not empty
    public boolean isNotNullData() {
        // A null payload is not an instance of List, so it falls through to the null check and
        // gives false.
        if (data instanceof List) {
            return ((List<?>) data).size() != 0;
        }
        return data != null;
    }


    public void setData(D data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }
}
