/*
 * Shows the refund requests of one shop page by page. The shop comes from the ShopID extra and is
 * queried together with the current user id. initView binds the views that initData then sets up.
 * initOther starts the first load, and every load goes through loadRefunds. Its callbacks clear or
 * append to refunds, then notify the adapter. Pulling down reloads page 1 and replaces the rows,
 * and scrolling down onto the last item fetches the next page and appends it. page, loadedPage and
 * hasMore link the two paths so a failed request rolls back the page number and paging can be
 * retried.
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
import com.belrivel.wuyuelou.adapter.RefundAdapter;
import com.belrivel.wuyuelou.bean.RefundRequestBean;
import com.belrivel.wuyuelou.conn.RefundRequestList;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RefundsListActivity extends BaseActivity {
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.recycle)
    RecyclerView recycle;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private LinearLayoutManager layoutManager;
    private RefundAdapter adapter;
    /**
     * The adapter is built with this list. onSuccess clears it or appends to it, and onEnd makes
     * the change visible.
     */
    private List<RefundRequestBean> refunds = new ArrayList<>();

    /**
     * The page last asked for. The scroll path increments it before the request, and onFail
     * restores it.
     */
    private int page = 1;
    /**
     * The last page that loaded; a failed page-1 reload goes back to it, so paging goes on after
     * the rows still shown.
     */
    private int loadedPage = 1;
    /**
     * Cleared the moment any load starts and set again only by a non-empty page or by a failure.
     * While false, scrolling starts no request.
     */
    private boolean hasMore;//是否加载更多
    private int lastVisiblePosition;//RecyclerView加载更多专用


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refunds_list);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("申请退款");

        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1, R.color.colorrefesh2);
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        recycle.setHasFixedSize(true);
        recycle.setItemAnimator(new DefaultItemAnimator());
        adapter = new RefundAdapter(this, refunds, 1);
        recycle.setAdapter(adapter);

        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                //向下滑到最后一项时加载下一页
                if (hasMore && lastVisiblePosition + 1 == adapter.getItemCount() && dy > 0) {
                    // Turned off before the request goes out so the rest of the fling can't
                    // request the same next page again.
                    hasMore = false;
                    // The pre-increment both moves the counter and sends the new number: page 2
                    // becomes 3 and "3" is requested.
                    loadRefunds((++page) + "", true, false);
                    ToastUtil.showToast(RefundsListActivity.this, "正在加载更多");
                }
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1 and pauses paging until the reply decides whether there
                // is more.
                page = 1;
                hasMore = false;
                loadRefunds("1", false, false);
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
        // The first load is the only caller that passes true for showProgress.
        loadRefunds("1", false, true);
    }

    /**
     * showProgress is handed unchanged to execute. loadMore decides whether the reply is appended
     * or replaces the rows.
     */
    private void loadRefunds(String pageNo, final boolean loadMore, boolean showProgress) {

        new RefundRequestList(MyApplication.userCache.getUserId(), getIntent().getStringExtra("ShopID"), pageNo, new RequestListener<RefundRequestList.Info>() {
            @Override
            public void onSuccess(String s, int i, RefundRequestList.Info info) {
                super.onSuccess(s, i, info);
                // Taken on every success, even an empty one, so it tracks the last page the server
                // answered.
                loadedPage = page;

                if (loadMore) {
                    // An empty load-more ends paging until the next refresh, and page is left at
                    // the empty page's number.
                    if (info.refundRequestBeens == null || info.refundRequestBeens.size() == 0) {
                        ToastUtil.showToast(RefundsListActivity.this, "没有更多数据");
                        adapter.setFooterText("没有更多数据");
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                } else {
                    // An empty reload leaves hasMore false, as set in onRefresh or by its default,
                    // so an empty list never triggers load-more.
                    if (info.refundRequestBeens == null || info.refundRequestBeens.size() == 0) {
                        refunds.clear();
                        adapter.setFooterText("没有更多数据");
                        swipeRefresh.setRefreshing(false);
                    } else {
                        // Every reload clears the old rows, empty or not.
                        refunds.clear();
                        adapter.setFooterText("正在加载更多");
                        swipeRefresh.setRefreshing(false);
                        hasMore = true;
                    }

                }
                // Both paths meet here: load-more adds after the old rows, and a reload refills
                // the list cleared above.
                if (info.refundRequestBeens != null) {
                    refunds.addAll(info.refundRequestBeens);
                }
            }

            @Override
            public void onFail(String s, int i) {
                super.onFail(s, i);
                ToastUtil.showToast(RefundsListActivity.this, s);
                // Each failure turns paging back on, so reaching the bottom again retries the
                // request.
                hasMore = true;
                if (loadMore) {
                    // A failed request for page 4 puts page back to 3, and the next trigger asks
                    // for 4 again.
                    page--;
                } else {
                    // If pages 1 and 2 had loaded, this restores 2 after a failed refresh, and the
                    // next scroll requests 3.
                    page = loadedPage;
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onEnd(String s, int i) {
                super.onEnd(s, i);
                // Neither onSuccess nor onFail notifies the adapter, so this call is what redraws
                // the list.
                adapter.notifyDataSetChanged();
            }
        }).execute(this, showProgress);
    }

}
