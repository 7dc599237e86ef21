/*
 * Lets the user pick one group member to @-mention and returns that user name to the caller.
 * Members come from the local copy of the group, without the signed-in user.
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
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊中输入 @ 时选择要 @ 的群成员：extra groupId 为群编号，选中后返回 RESULT_OK 和 username
 */
public class PickAtUserActivity extends BaseActivity {

    private ListView lvItems;
    /**
     * Member names without the current user, in the group's order; a tapped position indexes this
     * list.
     */
    private List<String> members = new ArrayList<>();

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
        ((TextView) findViewById(R.id.tv_title)).setText("选择提醒的人");
        EMGroup group = EMClient.getInstance().groupManager().getGroup(getIntent().getStringExtra("groupId"));
        // An unknown group id leaves the list empty, and tv_empty is shown.
        if (group != null) {
            for (String member : group.getMembers()) {
                // The signed-in user is left out so nobody can mention themselves.
                if (!member.equals(EMClient.getInstance().getCurrentUser())) {
                    members.add(member);
                }
            }
        }
        lvItems.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, members));
    }

    @Override
    public void initListener() {
        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the user name is returned; what to insert into the text is left to the
                // caller.
                setResult(RESULT_OK, new Intent().putExtra("username", members.get(position)));
                finish();
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initOther() {

    }
}
