/*
 * Lists the users who liked the item whose id arrives in the "comID" extra, reusing the fans
 * layout and FansAdapter. initData wires the RecyclerView to an adapter over the shared attentions
 * list. initOther clears that list, fetches the likes, appends them and refreshes the adapter when
 * the request ends.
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
import com.belrivel.wuyuelou.conn.GetZanListJson;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 点赞列表
 */

public class ZanListActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    // 布局管理器
    private LinearLayoutManager layoutManager;

    // 数据源
    private List<AttentionBean> attentions = new ArrayList<>();
    /**
     * The adapter is given the attentions list itself, so changes to that list show only after a
     * notify call.
     */
    private FansAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("点赞列表");
        layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        // Fixed size tells the RecyclerView that adapter changes won't alter its own dimensions,
        // so it can skip relayout of itself.
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());

        adapter = new FansAdapter(ZanListActivity.this, attentions);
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
        // The list is cleared before the request, so a repeated call never shows duplicates. The
        // cleared state becomes visible only at the notify in onEnd.
        attentions.clear();
        new GetZanListJson(MyApplication.userCache.getUserId(), getIntent().getStringExtra("comID"), new RequestListener<GetZanListJson.Info>() {
            @Override
            public void onSuccess(String result, int requestCode, GetZanListJson.Info info) {
                super.onSuccess(result, requestCode, info);
                // A null or empty list adds nothing and tells the user that nobody has liked it
                // yet.
                if (info.list != null && info.list.size() > 0) {
                    attentions.addAll(info.list);
                } else {
                    ToastUtil.showToast(ZanListActivity.this, "还没有人点赞");
                }
            }

            @Override
            public void onFail(String result, int requestCode) {
                super.onFail(result, requestCode);
                ToastUtil.showToast(ZanListActivity.this, result);
            }

            @Override
            public void onEnd(String result, int requestCode) {
                super.onEnd(result, requestCode);
                // One refresh here covers both the earlier clear and any rows appended in
                // onSuccess.
                adapter.notifyDataSetChanged();
            }
        }).execute(this);
    }
}
