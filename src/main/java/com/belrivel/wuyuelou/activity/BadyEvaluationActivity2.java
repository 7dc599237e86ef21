/*
 * Shows evaluation rows fetched by GetWholeCommentUser for the ShopID intent extra in a paged
 * RecyclerView with pull-to-refresh and scroll-triggered load-more. initData wires the list and
 * its scroll and refresh listeners, and initOther, which the inner receiver also calls, asks for
 * page 1 with a dialog. loadComments is the single fetch path: it fills evaluations, the list
 * given to the adapter, and keeps page, loadedPage and canLoadMore in step for the scroll
 * listener's next decision.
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
import com.belrivel.wuyuelou.conn.GetWholeCommentUser;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;
import com.fenrilio.helper.receiver.AppReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:宝贝评价，可以加载更多的recycleview
 */
public class BadyEvaluationActivity2 extends BaseActivity {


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
     * Scroll gate: false until a page-1 or load-more reply has rows or any request fails. It is
     * set false before every scroll or refresh request, so scrolling during a fetch sends no
     * second page request.
     */
    private boolean canLoadMore;
    private List<BadyEvaluationBean> evaluations=new ArrayList<>();
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Page most recently requested; the scroll trigger increments it before sending and a refresh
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

        // The receiver reloads page 1 on every broadcast it gets.
        registerAppReceiver(new BadyEvaluation2Receiver());
    }
    public class BadyEvaluation2Receiver extends AppReceiver{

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

        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1, R.color.colorrefesh2);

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
                // Triggers only when paging is open, the last adapter row is visible and dy>0, so
                // scrolling up at the end sends nothing.
                if (canLoadMore&&lastVisiblePosition+1==adapter.getItemCount()&&dy>0){
                    canLoadMore=false;
                    page=page+1;
                    loadComments(page+"",true,false);
                    ToastUtil.showToast(BadyEvaluationActivity2.this, "正在加载更多");
                }
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1 and closes paging until the reply arrives; the shown
                // rows stay until a non-empty page 1 replaces them.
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
        // Asks for page 1 with withDialog true but leaves page as it is; onSuccess then copies
        // that value into loadedPage.
        loadComments("1", false, true);
    }

    /**
     * One request for a page keyed by the current user id and the ShopID extra; loadMore chooses
     * append or replace, and withDialog goes to execute.
     */
    private void loadComments(String pageIndex, final boolean loadMore, boolean withDialog){
        new GetWholeCommentUser(MyApplication.userCache.getUserId(), getIntent().getStringExtra("ShopID"), pageIndex, new RequestListener<GetWholeCommentUser.Info>() {
            @Override
            public void onSuccess(String msg, int code, GetWholeCommentUser.Info o) {
                super.onSuccess(msg, code, o);
                loadedPage=page;
                // Load-more branch: no rows closes paging and sets the footer text, while rows
                // keep paging open; both cases append below.
                if (loadMore)
                    if (o.badyEvaluationBeens==null||o.badyEvaluationBeens.size()==0) {
                        ToastUtil.showToast(BadyEvaluationActivity2.this, "没有更多数据");
                        adapter.setFooterText("没有更多数据");
                        canLoadMore=false;
                    }else{
                        canLoadMore=true;
                    }
                else {
                    // Page-1 branch: no rows keeps the current list and canLoadMore as they were;
                    // rows clear the list first, so the addAll below swaps in the new page.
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

                if (o.badyEvaluationBeens!=null) evaluations.addAll(o.badyEvaluationBeens);

            }

            @Override
            public void onFail(String msg, int code) {
                super.onFail(msg, code);
                ToastUtil.showToast(BadyEvaluationActivity2.this, msg);
                // Every failure reopens paging. If load-more for page 5 fails, page returns to 4,
                // so the next trigger asks for 5 again. A failed refresh puts page back to
                // loadedPage, for example 4 after four pages had loaded, so the next load-more
                // asks for 5.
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
                // Redraws the list when the request ends so the changes made in onSuccess show.
                adapter.notifyDataSetChanged();
            }
        }).execute(this, withDialog);
    }

}
