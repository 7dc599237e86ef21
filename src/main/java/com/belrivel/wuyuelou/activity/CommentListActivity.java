/*
 * Lists every comment for the id in the "comID" extra. initOther runs the first load, and pulling
 * down runs loadComments again through the swipe listener. commentList is the single list that
 * both loadComments and PingLunAdapter use: it is cleared and refilled in place, never replaced.
 * The spinner is turned on in initData and turned off by the request's success or failure
 * callback.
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
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.adapter.PingLunAdapter;
import com.belrivel.wuyuelou.bean.CommentBean;
import com.belrivel.wuyuelou.conn.GetAllCommentJson;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 */
public class CommentListActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.fans_swipe_layout)
    SwipeRefreshLayout swipeRefresh;

    private LinearLayoutManager layoutManager;
    private PingLunAdapter adapter;
    private List<CommentBean> commentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reuses the activity_fans layout, which is why the swipe layout id is fans_swipe_layout.
        setContentView(R.layout.activity_fans);

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

        tvTitle.setText("评论列表");

        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1, R.color.colorrefesh2);

        layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);

        recycler.setItemAnimator(new DefaultItemAnimator());
        // The adapter keeps this list object, so rows change only after notifyDataSetChanged is
        // called.
        adapter = new PingLunAdapter(this, commentList);
        recycler.setAdapter(adapter);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadComments();
            }
        });

        // Shows the spinner before the first load starts; onSuccess or onFail turns it off.
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initOther() {
        // loadComments calls adapter methods, so this depends on initData having created the
        // adapter first.
        loadComments();
    }

    private void loadComments() {

        // Cleared before the request. The adapter is told right away, so no old rows stay
        // bound to the emptied list.
        commentList.clear();
        adapter.notifyDataSetChanged();

        // The comment id is read from the intent on every load, including refreshes.
        new GetAllCommentJson(getIntent().getStringExtra("comID"), new RequestListener<GetAllCommentJson.Info>() {
            @Override
            public void onSuccess(String json, int id, GetAllCommentJson.Info object) {
                super.onSuccess(json, id, object);

                // When the list is null or empty, a toast says there are no comments, and the list
                // stays empty because loadComments cleared it.
                if (object.list != null && object.list.size() > 0) {
                    commentList.addAll(object.list);
                } else {
                    ToastUtil.showToast(CommentListActivity.this, "暂无评论");
                }

                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFail(String fail, int id) {
                super.onFail(fail, id);

                ToastUtil.showToast(CommentListActivity.this, fail);

                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onEnd(String json, int id) {
                super.onEnd(json, id);

                // The adapter is refreshed only after onSuccess has added the rows.
                adapter.notifyDataSetChanged();
            }
        }).execute(this);
    }

}
