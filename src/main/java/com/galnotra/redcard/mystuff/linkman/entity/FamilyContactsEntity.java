/*
 * Holds a list of FamilyContactor entries under the single property parentList; the getter returns
 * the stored list itself, or null until it is set.
 */
package com.galnotra.redcard.mystuff.linkman.entity;

import java.util.List;

public class FamilyContactsEntity {

    private List<FamilyContactor> parentList;

    public List<FamilyContactor> getParentList() {
        return parentList;
    }

    public void setParentList(List<FamilyContactor> parentList) {
        this.parentList = parentList;
    }
}
