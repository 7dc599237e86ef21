/*
 * Shows a small menu for one chat message and returns the chosen action to the caller as the
 * result code.
 */
package com.belrivel.wuyuelou.hyphenate.ui;

import android.os.Bundle;
import android.view.View;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.R;
import com.hyphenate.chat.EMMessage;

/**
 * 长按聊天消息的菜单：extra message 为该消息，ischatroom 为是否在聊天室。
 * 返回 resultCode 1 复制（仅文字消息）、2 删除、3 转发（聊天室中没有）
 */
public class ContextMenuActivity extends BaseActivity {

    /**
     * Each option can be hidden, but all three always have a click listener.
     */
    private View tvCopy, tvDelete, tvForward;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_context_menu);
    }

    @Override
    public void initView() {
        tvCopy = findViewById(R.id.tv_copy);
        tvDelete = findViewById(R.id.tv_delete);
        tvForward = findViewById(R.id.tv_forward);
    }

    @Override
    public void initData() {
        EMMessage message = getIntent().getParcelableExtra("message");
        // A missing message also hides Copy, since only text messages have words to copy.
        if (message == null || message.getType() != EMMessage.Type.TXT) {
            tvCopy.setVisibility(View.GONE);
        }
        if (getIntent().getBooleanExtra("ischatroom", false)) {
            tvForward.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        // Clicks go to this activity, and each one ends in widgetClick.
        tvCopy.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvForward.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copy:
                setResult(1); // 复制
                break;
            case R.id.tv_delete:
                setResult(2); // 删除
                break;
            case R.id.tv_forward:
                setResult(3); // 转发
                break;
        }
        // Every click closes the menu; leaving without a choice returns the default
        // RESULT_CANCELED, 0.
        finish();
    }

    @Override
    public void initOther() {

    }
}
