/*
 * Shows the cached user's transaction records as a paged list, with pull-to-refresh for page 1 and
 * loading of the next page when an idle scroll ends on the last row. initData needs the views that
 * initView binds; it attaches the adapter over transactionDetails and both listeners, and
 * initOther makes the first request. Every load goes through loadTransactionDetails, whose
 * callbacks fill or replace that list, move page, loadedPage and hasMore, and notify the adapter
 * in onEnd. hasMore is the shared gate: the scroll path only requests while it is true and clears
 * it first.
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
import com.belrivel.wuyuelou.adapter.TransactionDetailsAdapter;
import com.belrivel.wuyuelou.bean.TransactionDetailsBean;
import com.belrivel.wuyuelou.conn.TransactionRecordJson;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易明细
 */
public class TransactionDetailsActivity extends BaseActivity {

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private LinearLayoutManager layoutManager;
    List<TransactionDetailsBean> transactionDetails = new ArrayList<>();
    private TransactionDetailsAdapter adapter;
    private int lastVisiblePosition;
    /**
     * Cleared before each request and set again by its callback, so one scroll can't start a
     * second load-more; it stays false after an empty load-more page until the next refresh
     * returns.
     */
    private boolean hasMore = true;
    private int page = 1;
    /**
     * The last page that loaded; a failed page-1 reload goes back to it, so paging goes on after
     * the rows still shown.
     */
    private int loadedPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transaction_detail);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("交易明细");
        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1, R.color.colorrefesh2);
        layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        adapter = new TransactionDetailsAdapter(this, transactionDetails);
        recycler.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh also blocks load-more until its reply, and page 1 then replaces the
                // list.
                page = 1;
                hasMore = false;
                loadTransactionDetails("1", false, false);
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (hasMore) {
                    // Bottom check: with 20 rows, last visible position 19 plus 1 equals 20.
                    if (lastVisiblePosition + 1 == adapter.getItemCount()) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            hasMore = false;
                            // Advanced before the request; onFail steps it back.
                            page++;
                            loadTransactionDetails("" + page, true, false);
                            ToastUtil.showToast(TransactionDetailsActivity.this, "正在加载更多");
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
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
        loadTransactionDetails("1", false, false);
    }

    /**
     * addOrClear true appends a load-more page, false replaces the list after a refresh; clearOld
     * is only handed on to execute.
     */
    private void loadTransactionDetails(String page, final boolean addOrClear, boolean clearOld) {
        TransactionRecordJson baseJson = new TransactionRecordJson(MyApplication.userCache.getUserId(), page, new RequestListener() {
            @Override
            public void onSuccess(String json, int actionId, Object obj) {
                super.onSuccess(json, actionId, obj);
                // Uses the field because the page parameter shadows it; after page 3 loads this
                // becomes 3.
                loadedPage = TransactionDetailsActivity.this.page;
                TransactionRecordJson.Info info = (TransactionRecordJson.Info) obj;
                if (addOrClear) { // 上拉加载更多
                    if (info.transactionDetailsBeen == null || info.transactionDetailsBeen.size() == 0) {
                        ToastUtil.showToast(TransactionDetailsActivity.this, "没有更多数据");
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                } else { // 下拉刷新
                    // Old rows are cleared only on a successful refresh, so a failed one keeps
                    // them on screen.
                    transactionDetails.clear();
                    swipeRefresh.setRefreshing(false);
                    hasMore = true;
                }
                if (info.transactionDetailsBeen != null) {
                    transactionDetails.addAll(info.transactionDetailsBeen);
                }
            }

            @Override
            public void onFail(String json, int actionId) {
                super.onFail(json, actionId);
                ToastUtil.showToast(TransactionDetailsActivity.this, json);
                hasMore = true;
                if (addOrClear) { // 上拉加载更多
                    // Example: load-more of page 3 fails, page drops to 2, and the next scroll
                    // asks for 3 again.
                    TransactionDetailsActivity.this.page--;
                } else {
                    // Undoes the refresh's page = 1, and stops the spinner here because onSuccess
                    // is not reached.
                    TransactionDetailsActivity.this.page = loadedPage;
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onEnd(String json, int actionId) {
                super.onEnd(json, actionId);
                // onSuccess only changes the list; the adapter learns of it here.
                adapter.notifyDataSetChanged();
            }

        });
        baseJson.execute(this, clearOld);
    }
}
