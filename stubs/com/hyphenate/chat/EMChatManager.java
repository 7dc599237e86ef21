// Stand-in for the Hyphenate (Easemob) chat SDK's EMChatManager: conversations and messages kept in
// memory. A sent message is stored in its conversation (CMD messages are not stored) and, when it
// is delivered to this client (a chat with the signed-in user, or a group or joined chat room),
// handed to the message listeners: onCmdMessageReceived for CMD messages, onMessageReceived for the
// rest. A message whose sender (setFrom) is another user counts as received. Without a signed-in
// user a message fails and is stored but not delivered. Listeners and callbacks run synchronously,
// on the sending thread.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    /** Conversations are kept in memory; there is nothing to load. */
    public void loadAllConversations() {
    }

    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation conversation : conversations.values()) {
            EMMessage message = conversation.getMessage(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void sendMessage(EMMessage message) {
        EMClient client = EMClient.getInstance();
        String me = client.getCurrentUser();
        if (message.getFrom() == null) {
            message.setFrom(me);
        }
        message.setDirection(me != null && !me.equals(message.getFrom())
                ? EMMessage.Direct.RECEIVE : EMMessage.Direct.SEND);
        if (message.getTo() == null || message.getTo().isEmpty()) {
            message.setStatus(EMMessage.Status.FAIL);
            return;
        }
        // The status is settled before sendMessage returns, whereas the SDK sends in the
        // background with the message in progress meanwhile.
        message.setStatus(me == null ? EMMessage.Status.FAIL : EMMessage.Status.SUCCESS);
        if (message.getType() != EMMessage.Type.CMD) {
            getConversation(message.conversationId(), conversationType(message.getChatType()), true)
                    .appendMessage(message);
        }
        if (me == null) {
            return;
        }
        boolean delivered;
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            if (message.direct() == EMMessage.Direct.SEND) {
                // Sending to a group makes the sender a member here, whereas the SDK does not join
                // groups through sending.
                client.groupManager().joinGroup(message.getTo(), me);
            }
            delivered = client.groupManager().getGroup(message.getTo()) != null;
        } else if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
            delivered = client.chatroomManager().isJoined(message.getTo());
        } else {
            delivered = me.equals(message.getTo());
        }
        if (delivered) {
            List<EMMessage> messages = Collections.singletonList(message);
            for (EMMessageListener listener : messageListeners) {
                if (message.getType() == EMMessage.Type.CMD) {
                    listener.onCmdMessageReceived(messages);
                } else {
                    listener.onMessageReceived(messages);
                }
            }
        }
    }

    synchronized void clear() {
        conversations.clear();
    }

    private static EMConversation.EMConversationType conversationType(EMMessage.ChatType chatType) {
        if (chatType == EMMessage.ChatType.GroupChat) {
            return EMConversation.EMConversationType.GroupChat;
        } else if (chatType == EMMessage.ChatType.ChatRoom) {
            return EMConversation.EMConversationType.ChatRoom;
        }
        return EMConversation.EMConversationType.Chat;
    }
}
