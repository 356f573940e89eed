/*
 * Holds the group name and organ name for one entry of CampusNotice's senderGroups list; both stay
 * null until set.
 */
package com.galnotra.redcard.bean.campus;

public class SenderGroupsInfo {

    private String groupName;
    private String organName;

    public String getGroupName() {
        return groupName;
    }

    public String getOrganName() {
        return organName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }
}
