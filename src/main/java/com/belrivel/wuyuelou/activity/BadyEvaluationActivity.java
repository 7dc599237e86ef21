/*
 * Shows evaluation rows fetched by GetWholeComment for the ShopID intent extra in a paged list
 * with pull-to-refresh and load-more on scroll. initData sets up the list, the scroll listener and
 * the refresh listener, and initOther, which the inner receiver also calls, fetches page 1 with a
 * dialog. Every fetch goes through loadComments, which fills evaluations (the list the adapter was
 * built with) and updates page, loadedPage and canLoadMore, the state the scroll listener reads
 * before it asks for the next page.
 */
package com.belrivel.wuyuelou.activity;

import android.content.Context;
import android.content.Intent;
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
import com.belrivel.wuyuelou.adapter.BadyEvaluationAdapter;
import com.belrivel.wuyuelou.bean.BadyEvaluationBean;
import com.belrivel.wuyuelou.conn.GetWholeComment;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;
import com.fenrilio.helper.receiver.AppReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:宝贝评价，可以加载更多的recycleview
 */
public class BadyEvaluationActivity extends BaseActivity {


    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.recycle)
    RecyclerView recycle;
    private LinearLayoutManager layoutManager;
    private BadyEvaluationAdapter adapter;

    private int lastVisiblePosition;
    /**
     * Gate for the scroll trigger: starts false and becomes true only when a page-1 or load-more
     * result has rows or a request fails. It is cleared before each scroll or refresh request, so
     * scrolling during a fetch sends no second one.
     */
    private boolean canLoadMore;
    private List<BadyEvaluationBean> evaluations=new ArrayList<>();
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Page of the request last made; the scroll trigger increments it before sending and a refresh
     * resets it to 1.
     */
    private int page=1;
    /**
     * The last page that loaded; a failed page-1 reload goes back to it, so paging goes on after
     * the rows still shown.
     */
    private int loadedPage=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bady_evaluation);

        // Any broadcast this receiver gets reloads page 1 through initOther.
        registerAppReceiver(new BadyEvaluationReceiver());
    }
    public class BadyEvaluationReceiver extends AppReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            initOther();
        }
    }
    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("宝贝评价");

        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1,R.color.colorrefesh2);

        layoutManager=new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        recycle.setHasFixedSize(true);
        recycle.setItemAnimator(new DefaultItemAnimator());

        adapter=new BadyEvaluationAdapter(this,evaluations,"0");
        recycle.setAdapter(adapter);
        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition=layoutManager.findLastVisibleItemPosition();
                // Fires only when paging is open, the last adapter row is on screen and the list
                // moved down (dy>0); upward scrolls near the end send nothing.
                if (canLoadMore&&lastVisiblePosition+1==adapter.getItemCount()&&dy>0){
                    canLoadMore=false;
                    page=page+1;
                    loadComments(page+"",true,false);
                    ToastUtil.showToast(BadyEvaluationActivity.this, "正在加载更多");
                }
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh goes back to page 1 and closes paging until the reply arrives; rows
                // are cleared only if the new page 1 has rows.
                page=1;
                canLoadMore = false;
                loadComments("1", false, false);
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initOther() {
        page=1;
        loadComments("1", false, true);
    }

    /**
     * Fetches one page for the current user id and the ShopID extra; loadMore picks appending over
     * replacing, and withDialog is passed on to execute.
     */
    private void loadComments(String pageIndex, final boolean loadMore, boolean withDialog){
        new GetWholeComment(MyApplication.userCache.getUserId(), getIntent().getStringExtra("ShopID"), pageIndex, new RequestListener<GetWholeComment.Info>() {
            @Override
            public void onSuccess(String msg, int code, GetWholeComment.Info o) {
                super.onSuccess(msg, code, o);
                loadedPage=page;
                // Load-more: an empty or missing list closes paging and sets the footer text,
                // otherwise paging stays open; rows are appended below in both cases.
                if (loadMore)
                    if (o.badyEvaluationBeens==null||o.badyEvaluationBeens.size()==0) {
                        ToastUtil.showToast(BadyEvaluationActivity.this, "没有更多数据");
                        adapter.setFooterText("没有更多数据");
                        canLoadMore=false;
                    }else{
                        canLoadMore=true;
                    }
                else {
                    // Page 1: an empty answer keeps the old rows and leaves canLoadMore unchanged;
                    // a non-empty one clears the list first, so the addAll below replaces it.
                    if (o.badyEvaluationBeens==null||o.badyEvaluationBeens.size()==0){
                        adapter.setFooterText("没有更多数据");
                        swipeRefresh.setRefreshing(false);
                    }else{
                        evaluations.clear();
                        adapter.setFooterText("正在加载更多");
                        swipeRefresh.setRefreshing(false);
                        canLoadMore = true;
                    }

                }

                if (o.badyEvaluationBeens!=null)
                    evaluations.addAll(o.badyEvaluationBeens);

            }

            @Override
            public void onFail(String msg, int code) {
                super.onFail(msg, code);
                ToastUtil.showToast(BadyEvaluationActivity.this, msg);
                // Any failure reopens paging. A failed load-more undoes its increment: if page 4
                // fails, page drops from 4 to 3, so the next trigger asks for 4 again. A failed
                // refresh restores loadedPage, for example 3 after pages 1 to 3 had loaded.
                canLoadMore=true;
                if (loadMore){
                    page=page-1;
                }else{
                    page=loadedPage;
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onEnd(String msg, int code) {
                super.onEnd(msg, code);
                // Redraws the list once the request ends, so rows added or cleared in onSuccess
                // appear.
                adapter.notifyDataSetChanged();
            }
        }).execute(this, withDialog);
    }

}
