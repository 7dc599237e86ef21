package com.belrivel.wuyuelou.hyphenate.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.R;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天室详情：extra roomId 为聊天室编号，显示编号和在场成员
 */
public class ChatRoomDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        String roomId = getIntent().getStringExtra("roomId");
        EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(roomId);
        List<String> members = room != null ? room.getMemberList() : new ArrayList<String>();
        ((TextView) findViewById(R.id.tv_title)).setText("聊天室详情");
        TextView tvHeader = (TextView) findViewById(R.id.tv_header);
        tvHeader.setText("聊天室编号：" + roomId + "    成员 " + members.size() + " 人");
        tvHeader.setVisibility(View.VISIBLE);
        ListView lvItems = (ListView) findViewById(R.id.lv_items);
        lvItems.setEmptyView(findViewById(R.id.tv_empty));
        lvItems.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, members));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initOther() {

    }
}
