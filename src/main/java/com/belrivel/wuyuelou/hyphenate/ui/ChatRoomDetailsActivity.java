/*
 * Reuses the group details screen for a chat room by replacing only initData.
 */
package com.belrivel.wuyuelou.hyphenate.ui;

import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;

/**
 * 聊天室详情：extra roomId 为聊天室编号，显示编号和在场成员
 */
public class ChatRoomDetailsActivity extends GroupDetailsActivity {

    @Override
    public void initData() {
        String roomId = getIntent().getStringExtra("roomId");
        EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(roomId);
        // An unknown room id shows zero members instead of failing.
        showMembers("聊天室详情", "聊天室编号：" + roomId, room != null ? room.getMemberList() : new ArrayList<String>());
    }
}
