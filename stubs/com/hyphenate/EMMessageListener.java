// Stand-in for the Hyphenate (Easemob) chat SDK's EMMessageListener: messages delivered to this
// client (a chat to the signed-in user, or a group or chat room it belongs to). Called
// synchronously, on the thread that sent the message.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);
}
