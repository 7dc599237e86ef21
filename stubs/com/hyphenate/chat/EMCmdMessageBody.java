// Stand-in for the Hyphenate (Easemob) chat SDK's EMCmdMessageBody: the action of a CMD (command)
// message. CMD messages are delivered to listeners but not kept in conversations.
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}
