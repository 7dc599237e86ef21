// Stand-in for the Hyphenate (Easemob) chat SDK's EMChatRoom: a chat room of the in-memory chat
// stand-in, with the users who joined it.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMChatRoom {
    private final String id;
    private final List<String> members = new ArrayList<>();

    EMChatRoom(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public synchronized List<String> getMemberList() {
        return new ArrayList<>(members);
    }

    synchronized void addMember(String user) {
        if (user != null && !members.contains(user)) {
            members.add(user);
        }
    }

    synchronized void removeMember(String user) {
        members.remove(user);
    }
}
