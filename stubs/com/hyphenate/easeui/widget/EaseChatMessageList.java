// Stand-in for the customised EaseUI's EaseChatMessageList: the list of one conversation's messages
// (read from the chat stand-in on each refresh). Messages the EaseCustomChatRowProvider claims get
// its rows; the rest show as "sender: content". A tap or long press on a row, or on its sender,
// goes to the MessageListItemClickListener.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Any message the row provider does not claim is drawn as one plain line: the sender, then a text
 * summary. The sender is the message's "name" attribute, or its sender id if that is unset. The
 * summary is the text itself, or a bracketed tag for video, file and other types, plus a note when
 * sending failed. EaseUI instead has its own avatar-and-bubble rows for text, image, voice, video
 * and file messages.
 */
public class EaseChatMessageList extends FrameLayout {

    public interface MessageListItemClickListener {
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }

    private final ListView listView;
    private final MessageAdapter adapter = new MessageAdapter();
    private String conversationId;
    private EaseCustomChatRowProvider customRowProvider;
    private MessageListItemClickListener itemClickListener;

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider provider) {
        conversationId = toChatUsername;
        customRowProvider = provider;
        listView.setAdapter(adapter);
        refresh();
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        itemClickListener = listener;
    }

    public void refresh() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        adapter.messages = conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages();
        adapter.notifyDataSetChanged();
    }

    public void refreshSelectLast() {
        refresh();
        if (adapter.getCount() > 0) {
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    private static String describe(EMMessage message) {
        String text;
        if (message.getBody() instanceof EMTextMessageBody) {
            text = ((EMTextMessageBody) message.getBody()).getMessage();
        } else if (message.getType() == EMMessage.Type.VIDEO) {
            text = "[视频]";
        } else if (message.getBody() instanceof EMFileMessageBody) {
            text = "[文件] " + ((EMFileMessageBody) message.getBody()).getFileName();
        } else {
            text = "[" + message.getType() + "]";
        }
        return message.status() == EMMessage.Status.FAIL ? text + " (发送失败)" : text;
    }

    private class MessageAdapter extends BaseAdapter {
        List<EMMessage> messages = new ArrayList<>();

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 1 + (customRowProvider == null ? 0 : customRowProvider.getCustomChatRowTypeCount());
        }

        @Override
        public int getItemViewType(int position) {
            return customRowProvider == null ? 0 : Math.max(0, customRowProvider.getCustomChatRowType(getItem(position)));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final EMMessage message = getItem(position);
            View row = null;
            if (getItemViewType(position) > 0) {
                EaseChatRow chatRow = customRowProvider.getCustomChatRow(message, position, this);
                if (chatRow != null) {
                    chatRow.setUpView();
                    row = chatRow;
                }
            }
            if (row == null) {
                LinearLayout line = new LinearLayout(parent.getContext());
                TextView sender = new TextView(parent.getContext());
                sender.setText(message.getStringAttribute("name", message.getFrom()) + ": ");
                sender.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onUserAvatarClick(message.getFrom());
                        }
                    }
                });
                sender.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onUserAvatarLongClick(message.getFrom());
                        }
                        return true;
                    }
                });
                TextView bubble = new TextView(parent.getContext());
                bubble.setText(describe(message));
                line.addView(sender);
                line.addView(bubble);
                row = line;
            }
            View bubble = row instanceof EaseChatRow ? row : ((LinearLayout) row).getChildAt(1);
            bubble.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBubbleClick(message);
                    }
                }
            });
            bubble.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBubbleLongClick(message);
                    }
                    return true;
                }
            });
            return row;
        }
    }
}
