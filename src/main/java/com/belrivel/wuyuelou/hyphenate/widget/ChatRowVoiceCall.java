/*
 * Draws one call-record message as a single padded text line, prefixed with its call type.
 */
package com.belrivel.wuyuelou.hyphenate.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * 语音、视频通话记录消息的行：显示通话类型和消息文字，收到的靠左，发出的靠右
 */
public class ChatRowVoiceCall extends EaseChatRow {

    private TextView contentView;

    public ChatRowVoiceCall(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        // The text view is created in code, and its padding is in raw pixels.
        contentView = new TextView(context);
        contentView.setPadding(24, 16, 24, 16);
        addView(contentView);
    }

    @Override
    protected void onSetUpView() {
        // Messages without the is_video_call attribute are labelled as voice calls.
        String type = message.getBooleanAttribute("is_video_call", false) ? "[视频通话] " : "[语音通话] ";
        // The cast requires a text body, so this row can only show text messages.
        contentView.setText(type + ((EMTextMessageBody) message.getBody()).getMessage());
        setGravity(message.direct() == EMMessage.Direct.RECEIVE ? Gravity.LEFT : Gravity.RIGHT);
    }
}
