/*
 * Forwards one stored message to a partner picked from the user's one-to-one conversations. The
 * message id comes from the forward_msg_id extra. It is looked up again only when a partner is
 * tapped, and a copy is built from its body and sent. Only text, video and file messages can be
 * copied; any other type, or an id that cannot be found, shows a toast and leaves the picker open.
 * After a send, the chat with that partner is opened and this screen closes.
 */
package com.belrivel.wuyuelou.hyphenate.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.R;
import com.fenrilio.helper.util.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 转发消息：extra forward_msg_id 为要转发的消息。从单聊会话里选一个人，把消息发给他并打开与他的聊天
 */
public class ForwardMessageActivity extends BaseActivity {

    private ListView lvItems;
    /**
     * Partner ids in list order; a tapped position indexes this list directly.
     */
    private List<String> users = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);
    }

    @Override
    public void initView() {
        lvItems = (ListView) findViewById(R.id.lv_items);
        lvItems.setEmptyView(findViewById(R.id.tv_empty));
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("选择转发对象");
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Only one-to-one conversations qualify, so groups and chat rooms cannot be chosen as
            // targets.
            if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                users.add(conversation.conversationId());
            }
        }
        lvItems.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, users));
    }

    @Override
    public void initListener() {
        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                forwardTo(users.get(position));
            }
        });
    }

    private void forwardTo(String to) {
        // The message is fetched by id at tap time, so an id that no longer exists gives null and
        // the toast branch.
        EMMessage source = EMClient.getInstance().chatManager().getMessage(getIntent().getStringExtra("forward_msg_id"));
        EMMessage message = null;
        if (source != null && source.getType() == EMMessage.Type.TXT) {
            // A new message is built rather than resending the original, so it gets its own id and
            // its own recipient.
            message = EMMessage.createTxtSendMessage(((EMTextMessageBody) source.getBody()).getMessage(), to);
        } else if (source != null && source.getType() == EMMessage.Type.VIDEO) {
            EMVideoMessageBody body = (EMVideoMessageBody) source.getBody();
            // The video is sent again from the source's local file and thumbnail paths, keeping
            // its duration.
            message = EMMessage.createVideoSendMessage(body.getLocalUrl(), body.getLocalThumb(), body.getDuration(), to);
        } else if (source != null && source.getType() == EMMessage.Type.FILE) {
            message = EMMessage.createFileSendMessage(((EMFileMessageBody) source.getBody()).getLocalUrl(), to);
        }
        // This covers a null source and every type not handled above.
        if (message == null) {
            ToastUtil.showToast(this, "该消息不能转发");
            return;
        }
        // Sending starts before ChatActivity2 opens, so the forwarded message can already show
        // there.
        EMClient.getInstance().chatManager().sendMessage(message);
        Intent intent = new Intent(this, ChatActivity2.class);
        intent.putExtra("userId", to);
        startActivity(intent);
        // Finishing means Back from the new chat skips this picker.
        finish();
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initOther() {

    }
}
