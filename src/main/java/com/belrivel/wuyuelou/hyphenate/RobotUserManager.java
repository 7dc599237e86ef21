/*
 * Acts as the single app-wide bridge between the chat SDK and the app's screens. init must run
 * first, since it stores the application context that every broadcast and activity launch below
 * relies on, and it registers the connection and message listeners. Incoming messages are also
 * checked for the robot marker, and any robot senders are kept in robotList. syncRobots rebuilds
 * the same map from stored messages, and logout clears it once sign-out succeeds.
 */
package com.belrivel.wuyuelou.hyphenate;

import android.content.Context;
import android.content.Intent;

import com.belrivel.wuyuelou.activity.MainActivity;
import com.belrivel.wuyuelou.activity.PrivateLetterActivity;
import com.belrivel.wuyuelou.hyphenate.domain.RobotUser;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 环信帮助类：初始化聊天、退出登录、机器人用户，并把聊天服务器的事件转给界面：
 * 账号在别处登录或被移除时打开 MainActivity（extra conflict / account_removed），
 * 收到透传消息时发 mine.broadcast.action 和 mine.broadcast.actionchatfragment（extra action），
 * 收到单聊消息时通知私信列表刷新。
 */
public class RobotUserManager {

    /**
     * Created lazily by getInstance, which is synchronized so that concurrent first calls still
     * share a single object.
     */
    private static RobotUserManager instance;

    /**
     * Null until init runs; showMainWith and both message callbacks dereference it.
     */
    private Context appContext;
    /**
     * 机器人用户，按用户名；发来的消息带 em_robot_message 标记的用户即为机器人
     */
    private final Map<String, RobotUser> robotList = new Hashtable<>();

    /**
     * Every caller shares this one object and therefore one robotList.
     */
    public static synchronized RobotUserManager getInstance() {
        if (instance == null) {
            instance = new RobotUserManager();
        }
        return instance;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
        // Default EMOptions are used, so no SDK option is changed from its default.
        EaseUI.getInstance().init(appContext, new EMOptions());
        EMClient.getInstance().addConnectionListener(new EMConnectionListener() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onDisconnected(int error) {
                // Only these two disconnect reasons send the user back to MainActivity; network
                // drops and all other errors are ignored.
                if (error == EMError.USER_REMOVED) {
                    showMainWith("account_removed");
                } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                    showMainWith("conflict");
                }
            }
        });
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                // The whole batch produces at most one refresh broadcast, however many single-chat
                // messages it holds.
                boolean privateLetter = false;
                for (EMMessage message : messages) {
                    addIfRobot(message);
                    if (message.getChatType() == EMMessage.ChatType.Chat) {
                        privateLetter = true;
                    }
                }
                if (privateLetter) {
                    // The action string is Class.toString of the receiver class, "class " plus its
                    // binary name, so the receiver must register for exactly that string.
                    appContext.sendBroadcast(new Intent(PrivateLetterActivity.PrivateLetterReceiver.class.toString()));
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    String action = ((EMCmdMessageBody) message.getBody()).action();
                    // Each command message sends two broadcasts, and only the second one carries
                    // the command's action text.
                    appContext.sendBroadcast(new Intent("mine.broadcast.action"));
                    appContext.sendBroadcast(new Intent("mine.broadcast.actionchatfragment").putExtra("action", action));
                }
            }
        });
    }

    /**
     * 打开首页并带上下线原因，已打开的 MainActivity 在 onNewIntent 里收到
     */
    private void showMainWith(String reason) {
        Intent intent = new Intent(appContext, MainActivity.class);
        // NEW_TASK is needed to start from an application context, and CLEAR_TOP plus SINGLE_TOP
        // reuse a running MainActivity instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The reason is a boolean extra named after the reason itself, so the receiver tests for
        // the key "conflict" or "account_removed".
        intent.putExtra(reason, true);
        appContext.startActivity(intent);
    }

    /**
     * 退出聊天服务器，callback 可为 null
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Robots are cleared only after a successful logout; a failed logout leaves the
                // map as it was.
                robotList.clear();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }
        });
    }

    /**
     * Returns this same singleton, so both getters lead to one object.
     */
    public RobotUserManager getRobotHelper() {
        return this;
    }

    /**
     * 从本地会话里找出机器人用户
     */
    public void syncRobots() {
        // Scans every message each local conversation returns, adding robot senders to whatever
        // the map already holds.
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            for (EMMessage message : conversation.getAllMessages()) {
                addIfRobot(message);
            }
        }
    }

    public Map<String, RobotUser> getRobotList() {
        // Returns the live map itself, so callers see later additions.
        return robotList;
    }

    private void addIfRobot(EMMessage message) {
        // Only received messages count, and a missing em_robot_message attribute reads as false.
        if (message.direct() == EMMessage.Direct.RECEIVE && message.getBooleanAttribute("em_robot_message", false)) {
            // Keyed by sender, so repeat messages from one robot replace its entry rather than
            // adding another.
            robotList.put(message.getFrom(), new RobotUser(message.getFrom()));
        }
    }
}
