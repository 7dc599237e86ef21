/*
 * Shows the current user's fans in a vertical RecyclerView. initData attaches a FansAdapter
 * created with attentionList. initOther empties that list, requests the fan list for the logged-in
 * user id through MyFansJson and appends the returned entries. onEnd then tells the adapter to
 * redraw.
 */
package com.belrivel.wuyuelou.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.adapter.FansAdapter;
import com.belrivel.wuyuelou.bean.AttentionBean;
import com.belrivel.wuyuelou.conn.MyFansJson;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的粉丝
 */
public class FansActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    private LinearLayoutManager layoutManager;
    private FansAdapter adapter;
    /**
     * Only initOther fills this list. The adapter is constructed with this instance, so the list
     * is cleared and refilled in place rather than replaced.
     */
    private List<AttentionBean> attentionList = new ArrayList<AttentionBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
    }

    @Override
    public void initView() {
        // Fills the @Bind fields; tvTitle and recycler stay null until this runs, and initData
        // uses both.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("我的粉丝");
        // With no orientation given, LinearLayoutManager lays the fans out vertically.
        layoutManager = new LinearLayoutManager(FansActivity.this);
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        adapter = new FansAdapter(FansActivity.this, attentionList);
        recycler.setAdapter(adapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initOther() {
        // Clearing first means a repeated call does not add the same fans twice.
        attentionList.clear();
        MyFansJson attention = new MyFansJson(MyApplication.userCache.getUserId(), new RequestListener<MyFansJson.Info>() {
            @Override
            public void onSuccess(String result, int startId, MyFansJson.Info info) {
                super.onSuccess(result, startId, info);
                // A missing or empty list counts as having no fans and only shows a toast, so
                // nothing is added.
                if (info.list != null && info.list.size() > 0) {
                    attentionList.addAll(info.list);
                } else {
                    ToastUtil.showToast(FansActivity.this, "您还没有粉丝");
                }
            }

            @Override
            public void onFail(String errorInfo, int startId) {
                super.onFail(errorInfo, startId);
                // Shows the error text from the request as a toast.
                ToastUtil.showToast(FansActivity.this, errorInfo);
            }

            @Override
            public void onEnd(String result, int startId) {
                super.onEnd(result, startId);
                // The redraw sits in onEnd rather than in onSuccess. After a failure, the list
                // cleared before the request therefore shows as empty.
                adapter.notifyDataSetChanged();
            }
        });
        attention.execute(FansActivity.this);
    }
}
