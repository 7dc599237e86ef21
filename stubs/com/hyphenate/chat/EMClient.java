// Stand-in for the Hyphenate (Easemob) chat SDK's EMClient, the chat client. A plain sign-in
// stand-in with no chat server: login succeeds for a non-empty user name and password and fails
// otherwise (EMError.INVALID_USER_NAME / INVALID_PASSWORD); logout always succeeds. Conversations,
// groups and chat rooms live in memory (EMChatManager, EMGroupManager, EMChatRoomManager) and are
// dropped on logout; init starts the client afresh. Callbacks run synchronously, on the caller's
// thread.
//
// TEST ENTRY, not part of the real SDK's client API: forceDisconnect(int error) plays the chat
// server's side and reports a lost connection with that EMError code to the connection listeners,
// e.g. EMError.USER_LOGIN_ANOTHER_DEVICE ("signed in elsewhere") or EMError.USER_REMOVED.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private volatile Context context;
    private volatile String currentUser;
    private volatile EMChatManager chatManager = new EMChatManager();
    private volatile EMGroupManager groupManager = new EMGroupManager();
    private volatile EMChatRoomManager chatroomManager = new EMChatRoomManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        currentUser = null;
        chatManager = new EMChatManager();
        groupManager = new EMGroupManager();
        chatroomManager = new EMChatRoomManager();
        connectionListeners.clear();
    }

    public Context getContext() {
        return context;
    }

    public void login(String userName, String password, EMCallBack callback) {
        if (userName == null || userName.isEmpty()) {
            callback.onError(EMError.INVALID_USER_NAME, "invalid user name");
            return;
        }
        if (password == null || password.isEmpty()) {
            callback.onError(EMError.INVALID_PASSWORD, "invalid password");
            return;
        }
        currentUser = userName;
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        // This stub ignores unbindToken. In the SDK it says whether signing out also unbinds the
        // device's push token from the account.
        chatroomManager.leaveAll();
        chatManager.clear();
        groupManager.clear();
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    /** Test entry (see the top of this file): the server drops this client with the given EMError code. */
    public void forceDisconnect(int error) {
        for (EMConnectionListener listener : connectionListeners) {
            listener.onDisconnected(error);
        }
    }
}
