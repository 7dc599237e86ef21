/*
 * Hosts ChatFragment3 for an auction chat room. The fragment gets no arguments and takes its
 * settings from this activity's intent.
 */
package com.belrivel.wuyuelou.hyphenate.ui;

import android.os.Bundle;
import android.view.View;

import com.belrivel.wuyuelou.BaseFragmentActivity;
import com.belrivel.wuyuelou.R;

/**
 * 拍场聊天室：放 ChatFragment3，它从本页的 intent 读 chatType、userId（聊天室编号）、AuctionSiteID、
 * type（"1" 竞拍、"0" 围观）和 userlv。返回键交给 ChatFragment3（确认后才离开拍场）
 */
public class ChatActivity3 extends BaseFragmentActivity {

    private ChatFragment3 chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_chat3 must provide the chat_container view that initData adds the fragment
        // into.
        setContentView(R.layout.activity_chat3);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        chatFragment = new ChatFragment3();
        // The fragment is added in initData, and onBackPressed depends on this field having been
        // set.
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
        // super is not called, so leaving the page happens only when the fragment chooses to
        // leave.
        chatFragment.onBackPressed();
    }
}
