/*
 * Lists the signed-in user's one-to-one chat conversations and opens ChatActivity2 for the one
 * tapped. The conversations list is shared by the adapter and the click listener, so a row
 * position always indexes the same entry in both. Each onResume calls refresh, which rebuilds that
 * list from the chat client's conversations and then tells the adapter to redraw. Each row shows
 * the partner's id, plus an unread count when there is one, above a short digest of the last
 * message.
 */
package com.belrivel.wuyuelou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.hyphenate.ui.ChatActivity2;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 私信列表：单聊会话，显示对方、最后一条消息和未读数，点击进入聊天
 */
public class PrivateLetterFragment extends AppV4Fragment {

    private ListView lvConversations;
    private TextView tvEmpty;
    /**
     * Filled only by refresh, which keeps only Chat-type conversations; row positions and click
     * positions both index this list.
     */
    private List<EMConversation> conversations = new ArrayList<>();
    /**
     * Created with the fragment so refresh can always notify it, even before the list view exists.
     */
    private ConversationAdapter adapter = new ConversationAdapter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_private_letter, container, false);
        lvConversations = (ListView) view.findViewById(R.id.lv_conversations);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        // The adapter is attached before any data is loaded, so the first rows appear when
        // onResume calls refresh.
        lvConversations.setAdapter(adapter);
        lvConversations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ChatActivity2.class);
                // The conversation id of a single chat is the partner's user name, which
                // ChatActivity2 reads from the userId extra.
                intent.putExtra("userId", conversations.get(position).conversationId());
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume picks up messages and read states that changed while another
        // screen was showing.
        refresh();
    }

    /**
     * 重新读取会话列表
     */
    public void refresh() {
        // The view is null until onCreateView has run, so calling this early does nothing and
        // leaves the list empty.
        if (lvConversations == null) {
            return;
        }
        // Clearing first means a conversation deleted elsewhere drops out of the list instead of
        // staying behind.
        conversations.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Group and chat-room conversations are skipped, so only private letters are listed.
            if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                conversations.add(conversation);
            }
        }
        // The empty hint is set by hand here because this list view has no empty view of its own.
        tvEmpty.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private class ConversationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they change whenever refresh reorders or removes
            // conversations.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are built from the platform's two-line item, and recycled rows are reused
            // without inflating again.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            EMConversation conversation = conversations.get(position);
            String title = conversation.conversationId();
            // A conversation with no unread messages shows the bare id; with 3 unread, "user01"
            // becomes "user01（3条未读）".
            if (conversation.getUnreadMsgCount() > 0) {
                title += "（" + conversation.getUnreadMsgCount() + "条未读）";
            }
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(title);
            ((TextView) convertView.findViewById(android.R.id.text2)).setText(digest(conversation.getLastMessage()));
            return convertView;
        }

        private String digest(EMMessage message) {
            // A conversation with no last message gets an empty second line.
            if (message == null) {
                return "";
            }
            // Only text messages show their actual words; video and file messages get a fixed
            // label, and every other type gets "[消息]".
            switch (message.getType()) {
                case TXT:
                    return ((EMTextMessageBody) message.getBody()).getMessage();
                case VIDEO:
                    return "[视频]";
                case FILE:
                    return "[文件]";
                default:
                    return "[消息]";
            }
        }
    }
}
