/*
 * Groups a list of UserInfo under a type string as a top-level SuperAdapterNode that always
 * reports itself expandable and clickable, with no parent and the list as its children.
 */
package com.galnotra.redcard.bean;

import com.galnotra.redcard.base.SuperAdapterNode;

import java.util.List;

public class OrgMemberInfo implements SuperAdapterNode {

    private String type;
    private List<UserInfo> list;

    @Override
    public boolean isExpanable() {
        return true;
    }

    @Override
    public boolean allowClickForExpanable() {
        return true;
    }

    @Override
    public SuperAdapterNode getParent() {
        return null;
    }

    /**
     * Returns the stored list itself, so it is null until setList is called.
     */
    @Override
    public List<UserInfo> getChild() {
        return getList();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<UserInfo> getList() {
        return list;
    }

    public void setList(List<UserInfo> list) {
        this.list = list;
    }

}
