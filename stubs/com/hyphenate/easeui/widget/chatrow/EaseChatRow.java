// Stand-in for the customised EaseUI's EaseChatRow: the base of a custom message row. A subclass
// builds its views from `message` in onSetUpView(), which EaseChatMessageList calls (through
// setUpView()) once it has the row.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMMessage;

public abstract class EaseChatRow extends LinearLayout {
    protected final Context context;
    protected final LayoutInflater inflater;
    protected final EMMessage message;
    protected final int position;
    protected final BaseAdapter adapter;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.message = message;
        this.position = position;
        this.adapter = adapter;
    }

    public final void setUpView() {
        onSetUpView();
    }

    protected abstract void onSetUpView();
}
