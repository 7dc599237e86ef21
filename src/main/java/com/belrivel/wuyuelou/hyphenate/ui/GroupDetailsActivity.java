/*
 * Shows a title, a header line and a plain list of member names. initData reads the group from the
 * local group manager and fills the screen through showMembers. ChatRoomDetailsActivity reuses
 * showMembers with its own title and header.
 */
package com.belrivel.wuyuelou.hyphenate.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组详情：extra groupId 为群编号，显示群编号和成员
 */
public class GroupDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared chat list layout supplies tv_title, tv_header, lv_items and tv_empty for
        // showMembers.
        setContentView(R.layout.activity_chat_list);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        String groupId = getIntent().getStringExtra("groupId");
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        // An unknown group id shows an empty member list and a count of 0.
        showMembers("群组详情", "群编号：" + groupId, group != null ? group.getMembers() : new ArrayList<String>());
    }

    /**
     * For group 123 with 5 members, the header reads "群编号：123    成员 5 人"; the header is hidden in
     * the layout until this makes it visible.
     */
    protected void showMembers(String title, String header, List<String> members) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        TextView tvHeader = (TextView) findViewById(R.id.tv_header);
        tvHeader.setText(header + "    成员 " + members.size() + " 人");
        tvHeader.setVisibility(View.VISIBLE);
        ListView lvItems = (ListView) findViewById(R.id.lv_items);
        // With no members, the list shows tv_empty in place of rows.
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
