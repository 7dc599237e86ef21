/*
 * Hosts EaseChatFragment for a one-to-one chat. The whole intent extras bundle becomes the
 * fragment's arguments, so userId and any other extras reach it unchanged. The title shows the
 * nickname when one was passed and falls back to the user id otherwise.
 */
package com.belrivel.wuyuelou.hyphenate.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belrivel.wuyuelou.BaseFragmentActivity;
import com.belrivel.wuyuelou.R;
import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * 单聊：extra userId 为对方的聊天用户名，user_nick 为对方昵称（可无）
 */
public class ChatActivity2 extends BaseFragmentActivity {

    private EaseChatFragment chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView looks up tv_title, which exists only after this layout has been set.
        setContentView(R.layout.activity_chat2);
    }

    @Override
    public void initView() {
        String nick = getIntent().getStringExtra("user_nick");
        ((TextView) findViewById(R.id.tv_title)).setText(nick != null ? nick : getIntent().getStringExtra("userId"));
    }

    @Override
    public void initData() {
        chatFragment = new EaseChatFragment();
        // Passing the extras through unchanged is how the fragment learns who the chat partner is.
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.chat_container, chatFragment).commit();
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

    @Override
    public void onBackPressed() {
        // super is not called, so only the fragment decides whether and when this screen closes.
        chatFragment.onBackPressed();
    }
}
