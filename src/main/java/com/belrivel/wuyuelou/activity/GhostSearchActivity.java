/*
 * A search screen keyed to the "ghost" history: a term typed and submitted with the keyboard's
 * search action, or a tapped hot-search or history tag, is added to that history and opened in
 * GhostSearchResult under the "TiaoJian" extra. initOther fills the first flow layout with hot
 * terms fetched for the current user and the "TypeID" extra. onResume rebuilds the second flow
 * layout from the stored history each time the screen comes back. The tv03 button clears that
 * history after the user confirms in a dialog.
 */
package com.belrivel.wuyuelou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.conn.GetHotSearchInfo;
import com.belrivel.wuyuelou.view.DeleteDialog;
import com.belrivel.wuyuelou.view.XCFlowLayout;
import com.belrivel.wuyuelou.wheel.ConfirmCallback;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

/**
 * 搜索页面
 */

public class GhostSearchActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    EditText tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.mflowlayout)
    XCFlowLayout mflowlayout;
    private ConfirmCallback clearHistoryListener;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.tv_02)
    TextView tv02;
    @Bind(R.id.tv_03)
    TextView tv03;
    @Bind(R.id.mflowlayout2)
    XCFlowLayout mflowlayout2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_search);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        tvTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a search, but the listener returns true for every
                // action, so the editor's default handling never runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The trimmed text must be non-empty; blank or whitespace-only input shows a
                    // toast instead.
                    if (!tvTitle.getText().toString().trim().isEmpty()) {
                        //底层数据保存
                        MyApplication.userCache.addHistoryItem("ghost", tvTitle.getText().toString().trim(), 10);
                        Intent intent = new Intent(GhostSearchActivity.this, GhostSearchResult.class);
                        intent.putExtra("TiaoJian", tvTitle.getText().toString().trim());
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(GhostSearchActivity.this, "请输入搜索条件");
                    }
                }
                return true;
            }
        });
        // tv03 is the only view registered to the activity's click handler here, which matches the
        // single case in widgetClick.
        tv03.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_03:
                // The dialog is shown only when there is history to clear; otherwise a toast
                // reports that none exists.
                if (MyApplication.userCache.getHistoryList("ghost").size() > 0) {
                    clearHistoryListener = new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            MyApplication.userCache.clearHistory("ghost");
                            // Calling onResume directly reruns its rebuild, which removes the old
                            // history tags and draws the now empty list.
                            GhostSearchActivity.this.onResume();
                        }
                    };
                    new DeleteDialog(this, clearHistoryListener, 7).show();
                } else {
                    ToastUtil.showToast(this, "暂无搜索历史");
                }
                break;
        }
    }

    @Override
    public void initOther() {
        //间距大小设置
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        params.leftMargin = 30;
        params.rightMargin = 30;
        params.topMargin = 30;
        params.bottomMargin = 30;
        new GetHotSearchInfo(MyApplication.userCache.getUserId(), getIntent().getStringExtra("TypeID"), new RequestListener<GetHotSearchInfo.Info>() {
            @Override
            public void onSuccess(String code, int resultCode, Object msg, GetHotSearchInfo.Info info) {
                super.onSuccess(code, resultCode, msg, info);
                // One clickable tag per hot term, in the order the response lists them.
                for (int i = 0; i < info.HotSearch.size(); i++) {
                    // Declared final so the click listener can read this tag's own text when it is
                    // tapped.
                    final TextView tv = new TextView(GhostSearchActivity.this);
                    tv.setText(info.HotSearch.get(i));
                    tv.setTextColor(getResources().getColor(R.color.colorTextGray));
                    tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_bg));
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a hot term records it in history the same way a typed search
                            // does before opening results.
                            MyApplication.userCache.addHistoryItem("ghost", tv.getText().toString().trim(), 10);
                            Intent intent = new Intent(GhostSearchActivity.this, GhostSearchResult.class);
                            intent.putExtra("TiaoJian", tv.getText().toString().trim());
                            startActivity(intent);
                        }
                    });
                    mflowlayout.addView(tv, params);
                }
            }
        }).execute(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewGroup.MarginLayoutParams params2 = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        params2.leftMargin = 30;
        params2.rightMargin = 30;
        params2.topMargin = 30;
        params2.bottomMargin = 30;
        // onResume runs each time the screen returns, for example from GhostSearchResult, so the
        // old tags are removed first; without this every return would append a duplicate set.
        mflowlayout2.removeAllViews();
        // The history list is read again on each iteration, and each entry is cast to CharSequence
        // before it is set as text.
        for (int i = 0; i < MyApplication.userCache.getHistoryList("ghost").size(); i++) {
            final TextView tvr = new TextView(GhostSearchActivity.this);
            tvr.setText((CharSequence) MyApplication.userCache.getHistoryList("ghost").get(i));
            tvr.setTextColor(getResources().getColor(R.color.colorTextGray));
            tvr.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_bg));
            tvr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds the tapped term to history again before searching; how repeats are
                    // handled is left to userCache.
                    MyApplication.userCache.addHistoryItem("ghost", tvr.getText().toString().trim(), 10);
                    Intent intent = new Intent(GhostSearchActivity.this, GhostSearchResult.class);
                    intent.putExtra("TiaoJian", tvr.getText().toString().trim());
                    startActivity(intent);
                }
            });
            mflowlayout2.addView(tvr, params2);
        }
    }
}
