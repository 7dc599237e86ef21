// Stand-in for the Hyphenate (Easemob) chat SDK's EMError: the error codes the chat stand-in
// reports and the app checks.
package com.hyphenate;

public class EMError {
    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;
    public static final int CHATROOM_INVALID_ID = 700;
}
