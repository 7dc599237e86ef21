// Stand-in for the customised EaseUI's EaseConstant: the extras a chat screen is started with and
// the chat types they carry.
package com.hyphenate.easeui;

public class EaseConstant {
    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final String EXTRA_USER_ID = "userId";

    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;
}
