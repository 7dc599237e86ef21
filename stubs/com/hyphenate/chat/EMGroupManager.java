// Stand-in for the Hyphenate (Easemob) chat SDK's EMGroupManager: the groups the signed-in user
// belongs to, kept in memory. The stand-in has no group administration: a group comes into being
// when the user first sends a message into it (EMChatManager.sendMessage).
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMGroupManager {
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();

    EMGroupManager() {
    }

    /** Groups are kept in memory; there is nothing to load. */
    public void loadAllGroups() {
    }

    /** The group, or null when the signed-in user does not belong to it. */
    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    synchronized EMGroup joinGroup(String groupId, String user) {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            group = new EMGroup();
            groups.put(groupId, group);
        }
        group.addMember(user);
        return group;
    }

    synchronized void clear() {
        groups.clear();
    }
}
