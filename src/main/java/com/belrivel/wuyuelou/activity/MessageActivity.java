/*
 * Shows the user's messages in a pull-to-refresh list. initView binds the views, initData wires up
 * the list and the refresh gesture, and initOther runs the first load. Each load fetches messages
 * for the cached user id and fills the shared messages list that the adapter displays. The adapter
 * is told to redraw in onEnd, after either success or failure.
 */
package com.belrivel.wuyuelou.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.belrivel.wuyuelou.adapter.MessageAdapter;
import com.belrivel.wuyuelou.bean.MessageBean;
import com.belrivel.wuyuelou.conn.GetMessageJson;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {

    @Bind(R.id.recycler)
    RecyclerView recycler;

    /**
     * Owned by the activity and passed to the adapter, which reads it directly. It is changed in
     * place and never replaced, so the adapter always sees the current data.
     */
    List<MessageBean> messages = new ArrayList<>();
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private LinearLayoutManager layoutManager;
    private MessageAdapter adapter;

    /**
     * page and canLoadMore track paging state. A refresh resets page to 1, and a failed paged load
     * steps page back by one.
     */
    private boolean canLoadMore = true;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_detail);
    }

    //实例化控件
    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    //给控件设置监听与初始化工作
    @Override
    public void initData() {
        tvTitle.setText("消息");

        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1,R.color.colorrefesh2);
        layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        adapter = new MessageAdapter(this, messages);
        recycler.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // canLoadMore stays false until the reload answers; success or failure then sets
                // it back to true.
                page=1;
                canLoadMore = false;
                loadMessages(false, false);
            }
        });
    }

    @Override
    public void initListener() {

    }

    //控件点击监听
    @Override
    public void widgetClick(View v) {

    }

    //完成其他业务操作
    @Override
    public void initOther() {
        loadMessages(false, false);
    }

    /**
     * next chooses between appending a further page and replacing the list. Both callers here pass
     * false, so each load replaces the list. progress is passed on to execute.
     */
    private void loadMessages(final boolean next, final boolean progress) {
        new GetMessageJson(MyApplication.userCache.getUserId(), new RequestListener<GetMessageJson.Info>() {
            @Override
            public void onSuccess(String url, int statusCode, GetMessageJson.Info info) {
                handleResult(url, statusCode, info);
            }

            public void handleResult(String url, int statusCode, GetMessageJson.Info info) {
                super.onSuccess(url, statusCode, info);

                // For a further page, a null or empty answer shows a toast and stops further
                // loading; any other answer allows more pages.
                if (next) {
                    if (info.messageBeen == null || info.messageBeen.size() == 0) {
                        ToastUtil.showToast(MessageActivity.this, "您还没有消息");
                        canLoadMore = false;
                    } else {
                        canLoadMore = true;
                    }
                } else {
                    // A fresh load clears the old items and stops the refresh spinner before the
                    // new ones are added. A null list leaves the list empty.
                    messages.clear();
                    swipeRefresh.setRefreshing(false);
                    canLoadMore = true;
                }
                if (info.messageBeen != null) {
                    messages.addAll(info.messageBeen);
                }
            }

            @Override
            public void onFail(String url, int statusCode) {
                super.onFail(url, statusCode);
                // The toast shows the request url passed to onFail.
                ToastUtil.showToast(MessageActivity.this, url);
                canLoadMore = true;
               if(next){
                   page--;
               }else {
                   swipeRefresh.setRefreshing(false);
               }

            }

            @Override
            public void onEnd(String url, int statusCode) {
                super.onEnd(url, statusCode);
                adapter.notifyDataSetChanged();
            }
        }).execute(this, progress);
    }
}
