/*
 * Stand-in for com.hyphenate.chat.EMGroupManager of the Hyphenate IM SDK (closed service): the
 * groups known on this device, in memory. There is no IM server, so "FromServer" calls answer from
 * memory and throw HyphenateException for a group that is not known here.
 */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {
    private static final int GROUP_INVALID_ID = 600;
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();

    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<>(groups.values());
    }

    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    public synchronized EMGroup getGroupFromServer(String groupId, boolean fetchMembers) throws HyphenateException {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            throw new HyphenateException(GROUP_INVALID_ID, "group " + groupId + " is unknown (IM stand-in, no server)");
        }
        return group;
    }

    public synchronized List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        return getAllGroups();
    }

    /** Records a group, as joining it on the server would. */
    public synchronized void addGroup(EMGroup group) {
        groups.put(group.getGroupId(), group);
    }

    synchronized void clear() {
        groups.clear();
    }
}
