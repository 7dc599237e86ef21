// Stand-in for the customised EaseUI's EaseChatFragment: the base of the auction-room chat screens,
// a support Fragment. It inflates res/layout/ease_fragment_chat.xml (looked up by name, as the UI
// kit has no R of its own here) and binds every view field its subclasses use, reads the chat type
// and the peer, group or room id from the "chatType"/"userId" extras (arguments first, else the
// activity's intent), leaves only the message list and the input shown for a single chat (chat
// type 1), then calls setUpView(). setUpView() opens the conversation in the chat
// stand-in, joins the chat room for chat type 3, fills the message list (with the helper's custom
// rows) and wires the input menu, whose text goes out through the chat stand-in after the helper's
// onSetMessageAttributes. Messages delivered to the conversation refresh the list; they are handled
// on the UI thread.
package com.hyphenate.easeui.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.io.File;
import java.util.List;

/**
 * Messages reach the list only between onResume, which refreshes the list and adds the fragment as
 * a message listener, and onStop, which removes it. Of a delivered batch, only the first message
 * of this conversation counts: one UI-thread task then marks the whole conversation read and calls
 * refreshSelectLast. Every outgoing text, video or file message goes through sendMessage, which
 * sets the group or room chat type before the helper's onSetMessageAttributes runs. A room joined
 * in setUpView is left only in onDestroy, and back finishes the activity only when the input
 * menu's onBackPressed returns true.
 */
public class EaseChatFragment extends Fragment implements EMMessageListener {

    /** The hooks a chat screen gives its base. */
    public interface EaseChatFragmentHelper {
        /** Called on each message just before it is sent. */
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /** True when the tap is handled. */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        /** True when the item is handled. */
        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    protected static final int ITEM_VIDEO = 11;
    protected static final int ITEM_FILE = 12;

    protected Bundle fragmentArgs;
    protected int chatType;
    protected String toChatUsername;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected EMConversation conversation;
    protected EMMessage contextMenuMessage;
    protected ClipboardManager clipboard;
    protected EaseChatFragmentHelper chatFragmentHelper;

    protected ConvenientBanner convenientBanner;
    protected ImageView ivTime, iv01, iv02, ivjia, ivjian, ivliao, ivpai, ivLiupai, reiv02;
    protected TextView tv01, tv02, tvMoney, retv01, retv02, myprice, tvmyprice, tvnike, tvrenshu, tvjianjie,
            tvjianjiecontent, tvSuccessName, tvSuccessPrice;
    protected Button btnstart, btchujia, btjinpai;
    protected RelativeLayout rlbottom, rljianjie, rljingpai;
    protected LinearLayout llsuccess;
    private View detailsView;

    private final EaseChatInputMenu.ExtendMenuItemClickListener extendMenuItemClickListener =
            new EaseChatInputMenu.ExtendMenuItemClickListener() {
                @Override
                public void onClick(int itemId, View view) {
                    if (chatFragmentHelper != null) {
                        chatFragmentHelper.onExtendMenuItemClick(itemId, view);
                    }
                }
            };

    /** The layout under res/layout this screen inflates. */
    protected String layoutName() {
        return "ease_fragment_chat";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(resourceId(layoutName(), "layout"), container, false);
        findViews(view);
        return view;
    }

    /** Binds the view fields to the views of the layout; a field whose id the layout lacks stays null. */
    protected void findViews(View view) {
        messageList = find(view, "message_list");
        inputMenu = find(view, "input_menu");
        convenientBanner = find(view, "convenient_banner");
        detailsView = find(view, "ease_details");
        ivTime = find(view, "iv_time");
        iv01 = find(view, "iv_01");
        iv02 = find(view, "iv_02");
        ivjia = find(view, "iv_jia");
        ivjian = find(view, "iv_jian");
        ivliao = find(view, "iv_liao");
        ivpai = find(view, "iv_pai");
        ivLiupai = find(view, "iv_liupai");
        reiv02 = find(view, "reiv_02");
        tv01 = find(view, "tv_01");
        tv02 = find(view, "tv_02");
        tvMoney = find(view, "tv_money");
        retv01 = find(view, "retv_01");
        retv02 = find(view, "retv_02");
        myprice = find(view, "myprice");
        tvmyprice = find(view, "tv_myprice");
        tvnike = find(view, "tv_nike");
        tvrenshu = find(view, "tv_renshu");
        tvjianjie = find(view, "tv_jianjie");
        tvjianjiecontent = find(view, "tv_jianjie_content");
        tvSuccessName = find(view, "tv_success_name");
        tvSuccessPrice = find(view, "tv_success_price");
        btnstart = find(view, "btn_start");
        btchujia = find(view, "bt_chujia");
        btjinpai = find(view, "bt_jinpai");
        rlbottom = find(view, "rl_bottom");
        rljianjie = find(view, "rl_jianjie");
        rljingpai = find(view, "rl_jingpai");
        llsuccess = find(view, "ll_success");
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T find(View root, String idName) {
        int id = resourceId(idName, "id");
        return id == 0 ? null : (T) root.findViewById(id);
    }

    private int resourceId(String name, String type) {
        return getResources().getIdentifier(name, type, getActivity().getPackageName());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentArgs = getArguments() != null ? getArguments() : getActivity().getIntent().getExtras();
        if (fragmentArgs == null) {
            fragmentArgs = new Bundle();
        }
        chatType = fragmentArgs.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        toChatUsername = fragmentArgs.getString(EaseConstant.EXTRA_USER_ID);
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (chatType == EaseConstant.CHATTYPE_SINGLE) {
            // A one-to-one chat has no room: of the room's column only the message list and the input show.
            ViewGroup column = (ViewGroup) messageList.getParent();
            for (int i = 0; i < column.getChildCount(); i++) {
                View child = column.getChildAt(i);
                child.setVisibility(child == messageList || child == inputMenu.getParent() ? View.VISIBLE : View.GONE);
            }
        }
        setUpView();
    }

    public void setChatFragmentListener(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    protected void setUpView() {
        EMConversation.EMConversationType type = chatType == EaseConstant.CHATTYPE_GROUP
                ? EMConversation.EMConversationType.GroupChat
                : chatType == EaseConstant.CHATTYPE_CHATROOM
                ? EMConversation.EMConversationType.ChatRoom : EMConversation.EMConversationType.Chat;
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, type, true);
        conversation.markAllMessagesAsRead();

        messageList.init(toChatUsername, chatType,
                chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null);
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                return chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                contextMenuMessage = message;
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(message);
                }
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(username);
                }
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(username);
                }
            }
        });

        registerExtendMenuItem();
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }
        });
        if (detailsView != null) {
            detailsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatFragmentHelper != null) {
                        chatFragmentHelper.onEnterToChatDetails();
                    }
                }
            });
        }

        if (chatType == EaseConstant.CHATTYPE_CHATROOM) {
            EMClient.getInstance().chatroomManager().joinChatRoom(toChatUsername, new EMValueCallBack<EMChatRoom>() {
                @Override
                public void onSuccess(EMChatRoom room) {
                }

                @Override
                public void onError(int error, final String errorMsg) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), "加入聊天室失败: " + errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }

    /** Puts the extend menu's items in place; a tap goes to the helper's onExtendMenuItemClick. */
    protected void registerExtendMenuItem() {
        inputMenu.registerExtendMenuItem("视频", ITEM_VIDEO, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("文件", ITEM_FILE, extendMenuItemClickListener);
    }

    protected void registerExtendMenuItem(String name, int itemId) {
        inputMenu.registerExtendMenuItem(name, itemId, extendMenuItemClickListener);
    }

    public void inputAtUsername(String username) {
        inputAtUsername(username, true);
    }

    /** Adds "@username " (or "username " after an "@" already typed) to the input; in a group it is remembered for sending. */
    public void inputAtUsername(String username, boolean autoAddAtSymbol) {
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            EaseAtMessageHelper.get().addAtUser(username);
        }
        EditText editText = inputMenu.getPrimaryMenu().getEditText();
        editText.append(autoAddAtSymbol ? "@" + username + " " : username + " ");
    }

    protected void sendTextMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            List<String> atUsers = EaseAtMessageHelper.get().getAtUsers(content);
            if (!atUsers.isEmpty()) {
                message.setAttribute(EaseAtMessageHelper.AT_LIST_ATTRIBUTE, TextUtils.join(",", atUsers));
            }
            EaseAtMessageHelper.get().cleanToAtUserList();
        }
        sendMessage(message);
    }

    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        sendMessage(EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername));
    }

    protected void sendFileByUri(Uri uri) {
        String filePath = null;
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            Cursor cursor = getActivity().getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    filePath = cursor.getString(0);
                }
                cursor.close();
            }
        }
        if (filePath == null || !new File(filePath).exists()) {
            Toast.makeText(getActivity(), "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        sendMessage(EMMessage.createFileSendMessage(filePath, toChatUsername));
    }

    protected void sendMessage(EMMessage message) {
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == EaseConstant.CHATTYPE_CHATROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refreshSelectLast();
    }

    @Override
    public void onResume() {
        super.onResume();
        messageList.refresh();
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (chatType == EaseConstant.CHATTYPE_CHATROOM) {
            EMClient.getInstance().chatroomManager().leaveChatRoom(toChatUsername);
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        EaseAtMessageHelper.get().parseMessages(messages);
        for (EMMessage message : messages) {
            if (TextUtils.equals(message.conversationId(), toChatUsername) && getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        conversation.markAllMessagesAsRead();
                        messageList.refreshSelectLast();
                    }
                });
                return;
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    /** Back: closes the extend menu if open, else leaves the chat. */
    public void onBackPressed() {
        if (inputMenu.onBackPressed()) {
            getActivity().finish();
            if (chatType == EaseConstant.CHATTYPE_GROUP) {
                EaseAtMessageHelper.get().removeAtMeGroup(toChatUsername);
                EaseAtMessageHelper.get().cleanToAtUserList();
            }
        }
    }
}
