// Stand-in for the Hyphenate (Easemob) chat SDK's EMChatRoomManager: chat rooms kept in memory.
// Joining succeeds for any non-empty room id (the room is made on first join); messages sent into
// a joined room are delivered to this client's message listeners. Callbacks run synchronously, on
// the caller's thread.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EMChatRoomManager {
    private final Map<String, EMChatRoom> rooms = new HashMap<>();
    private final Set<String> joined = new HashSet<>();

    EMChatRoomManager() {
    }

    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        if (roomId == null || roomId.isEmpty()) {
            if (callback != null) {
                callback.onError(EMError.CHATROOM_INVALID_ID, "invalid chat room id");
            }
            return;
        }
        EMChatRoom room;
        synchronized (this) {
            room = rooms.get(roomId);
            if (room == null) {
                room = new EMChatRoom(roomId);
                rooms.put(roomId, room);
            }
            room.addMember(EMClient.getInstance().getCurrentUser());
            joined.add(roomId);
        }
        if (callback != null) {
            callback.onSuccess(room);
        }
    }

    public synchronized void leaveChatRoom(String roomId) {
        EMChatRoom room = rooms.get(roomId);
        if (room != null) {
            room.removeMember(EMClient.getInstance().getCurrentUser());
        }
        joined.remove(roomId);
    }

    public synchronized EMChatRoom getChatRoom(String roomId) {
        return rooms.get(roomId);
    }

    synchronized boolean isJoined(String roomId) {
        return joined.contains(roomId);
    }

    synchronized void leaveAll() {
        for (String roomId : new HashSet<>(joined)) {
            leaveChatRoom(roomId);
        }
    }
}
