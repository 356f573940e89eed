/*
 * Builds a category tree in which each Category holds its own id, the parentId of its parent and a
 * list of child Category objects in subTypes. Nothing checks that a child's parentId equals its
 * parent's id or that the nesting is free of cycles.
 */
package com.galnotra.redcard.bean.discover;

import java.util.List;

public class Category {


    private String icon;
    private int id;
    private int parentId;
    private List<Category> subTypes;
    private String typeName;

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public List<Category> getSubTypes() {
        return subTypes;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setSubTypes(List<Category> subTypes) {
        this.subTypes = subTypes;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
