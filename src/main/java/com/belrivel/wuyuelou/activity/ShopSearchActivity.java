/*
 * Shop search entry screen. The user either types a query and presses the keyboard's search
 * action, or taps a hot-search or history tag. Each of these paths calls addHistoryItem on the
 * "shop" list and opens ShopSearchResult with the text as the TiaoJian extra. initOther fills
 * mflowlayout once with hot searches fetched for the intent's TypeID. onResume rebuilds
 * mflowlayout2 from the stored history each time the screen returns, which is how a search just
 * made appears on coming back. tv03 clears the history after a dialog confirms it.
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

public class ShopSearchActivity extends BaseActivity {

    @Bind(R.id.mflowlayout)
    XCFlowLayout mflowlayout;
    /**
     * Despite the name, the title slot here is the editable search box.
     */
    @Bind(R.id.tv_title)
    EditText tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.tv_02)
    TextView tv02;
    @Bind(R.id.tv_03)
    TextView tv03;
    @Bind(R.id.mflowlayout2)
    XCFlowLayout mflowlayout2;

    /**
     * Kept in a field but only used to pass the confirm action to the DeleteDialog built in
     * widgetClick.
     */
    private ConfirmCallback clearHistoryListener;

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

        // Returns true for every action, so non-search actions are consumed without doing
        // anything.
        tvTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is trimmed first, so input of only spaces counts as empty: a toast
                    // appears and nothing is recorded or opened.
                    if (tvTitle.getText().toString().trim().isEmpty()) {
                        ToastUtil.showToast(ShopSearchActivity.this, "请输入搜索条件");
                    } else {
                        // The same trimmed text is both recorded and sent as TiaoJian, so the
                        // history entry matches the search that was run.
                        MyApplication.userCache.addHistoryItem("shop", tvTitle.getText().toString().trim(), 10);
                        Intent intent = new Intent(ShopSearchActivity.this, ShopSearchResult.class);
                        intent.putExtra("TiaoJian", tvTitle.getText().toString().trim());
                        startActivity(intent);
                    }
                }
                return true;
            }
        });
        tv03.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_03:
                // With an empty history no dialog is shown; only a toast tells the user there is
                // nothing to clear.
                if (MyApplication.userCache.getHistoryList("shop").size() > 0) {
                    clearHistoryListener = new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            MyApplication.userCache.clearHistory("shop");
                            // onResume is called directly to rebuild mflowlayout2 from the
                            // now-cleared list, so the history tags disappear at once.
                            ShopSearchActivity.this.onResume();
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
        // All hot-search tags share this one params object, with a margin of 30 px on every side.
        // It is final so the request callback can use it.
        final ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 30;
        layoutParams.rightMargin = 30;
        layoutParams.topMargin = 30;
        layoutParams.bottomMargin = 30;

        new GetHotSearchInfo(MyApplication.userCache.getUserId(), getIntent().getStringExtra("TypeID"), new RequestListener<GetHotSearchInfo.Info>() {
            @Override
            public void onSuccess(String desc, int status, Object other, GetHotSearchInfo.Info info) {
                super.onSuccess(desc, status, other, info);
                // One TextView tag is created per hot-search string, in list order.
                for (int i = 0; i < info.HotSearch.size(); i++) {
                    // Final so the click listener can read this tag's own text; each tag therefore
                    // searches for its own label.
                    final TextView view = new TextView(ShopSearchActivity.this);
                    view.setText(info.HotSearch.get(i));
                    view.setTextColor(getResources().getColor(R.color.colorTextGray));
                    view.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_bg));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyApplication.userCache.addHistoryItem("shop", view.getText().toString().trim(), 10);
                            Intent intent = new Intent(ShopSearchActivity.this, ShopSearchResult.class);
                            intent.putExtra("TiaoJian", view.getText().toString().trim());
                            startActivity(intent);
                        }
                    });

                    mflowlayout.addView(view, layoutParams);
                }
            }
        }).execute(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The margins repeat those in initOther, so history tags and hot-search tags are spaced
        // alike.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 30;
        layoutParams.rightMargin = 30;
        layoutParams.topMargin = 30;
        layoutParams.bottomMargin = 30;
        // Clearing first matters because this runs on every resume; without it, each return to the
        // screen would append another copy of the history tags.
        mflowlayout2.removeAllViews();
        // The history list is read fresh on each pass, and each element is cast to CharSequence
        // for setText.
        for (int i = 0; i < MyApplication.userCache.getHistoryList("shop").size(); i++) {
            final TextView view = new TextView(this);
            view.setText((CharSequence) MyApplication.userCache.getHistoryList("shop").get(i));
            view.setTextColor(getResources().getColor(R.color.colorTextGray));
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_bg));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a history tag records its text again before opening the results with
                    // it.
                    MyApplication.userCache.addHistoryItem("shop", view.getText().toString().trim(), 10);
                    Intent intent = new Intent(ShopSearchActivity.this, ShopSearchResult.class);
                    intent.putExtra("TiaoJian", view.getText().toString().trim());
                    startActivity(intent);
                }
            });

            mflowlayout2.addView(view, layoutParams);
        }
    }
}
