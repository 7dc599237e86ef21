// Stand-in for the customised EaseUI's EaseCustomChatRowProvider: lets a chat screen draw some
// messages with its own rows. A type above 0 from getCustomChatRowType asks for a custom row;
// getCustomChatRowTypeCount bounds those types.
package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

public interface EaseCustomChatRowProvider {
    int getCustomChatRowTypeCount();

    int getCustomChatRowType(EMMessage message);

    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
