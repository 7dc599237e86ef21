// Stand-in for the Hyphenate (Easemob) chat SDK's EMGroup: a chat group known to the in-memory chat
// stand-in, with its members.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    private final List<String> members = new ArrayList<>();

    public synchronized List<String> getMembers() {
        return new ArrayList<>(members);
    }

    synchronized void addMember(String user) {
        if (user != null && !members.contains(user)) {
            members.add(user);
        }
    }
}
