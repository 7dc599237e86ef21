/*
 * Lists a user's shop sales log in pages, with pull-to-refresh and load-more on scroll, reusing
 * the activity_total_sales layout. Each GetUserShopAccountMoneyLog reply feeds salesList, the list
 * behind TotalSalesAdapter, and the adapter is redrawn in that request's onEnd. pageNumber tracks
 * the page last requested and loadedPageNumber the page last loaded. The loading flag gates the
 * scroll handler. initOther fetches page 1 first.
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
import com.belrivel.wuyuelou.adapter.TotalSalesAdapter;
import com.belrivel.wuyuelou.bean.TotalSalesBean;
import com.belrivel.wuyuelou.conn.GetUserShopAccountMoneyLog;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TotalSalesActivity2 extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.tv_02)
    TextView tv02;
    @Bind(R.id.recycle)
    RecyclerView recycle;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private LinearLayoutManager layoutManager;
    private TotalSalesAdapter adapter;
    private int pageNumber;
    /**
     * The last page that loaded; a failed page-1 reload goes back to it, so paging goes on after
     * the rows still shown.
     */
    private int loadedPageNumber = 1;
    private int lastVisiblePosition;
    /**
     * True means a further page may be fetched. It starts false, and only a success carrying rows
     * or a failed request sets it true, so no paging happens before that.
     */
    private boolean loading;

    /**
     * The list the adapter is built with. Each reply is merged into it, and onEnd then tells the
     * adapter to redraw.
     */
    private List<TotalSalesBean> salesList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_sales);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {
        tvTitle.setText("销售总额");

        // The amount shown comes from the caller's "money" extra and is not refreshed on this
        // screen.
        tv01.setText(getIntent().getStringExtra("money"));
        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1, R.color.colorrefesh2);
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        recycle.setHasFixedSize(true);
        recycle.setItemAnimator(new DefaultItemAnimator());
        adapter = new TotalSalesAdapter(this, salesList);
        recycle.setAdapter(adapter);
        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //最后一个可见的ITEM
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (loading) {
                    // Requires a downward scroll with the adapter's last item visible. For 20
                    // items, a last visible position of 19 gives 19 + 1 == 20, so page loading
                    // starts.
                    if (lastVisiblePosition + 1 == adapter.getItemCount() && dy > 0) {
                        //到达底部 调用加载更多
                        loading = false;
                        // The gate is closed on the line before this, so later scroll events
                        // cannot send the same page twice. The page number is raised first so that
                        // onFail can lower it again.
                        loadSalesLog(++pageNumber + "", true, false);
                        ToastUtil.showToast(TotalSalesActivity2.this, "正在加载更多");
                    }
                }
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                pageNumber = 1; // 重置当前页页码
                loading = false; // 重置

                // Because loadMore is false, the reply takes the branch that clears salesList, and
                // the spinner keeps turning until a reply or a failure stops it.
                loadSalesLog("1", false, false);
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
        pageNumber = 1;
        // The only call that shows the progress indicator; refresh and load-more pass false.
        loadSalesLog("1", false, true);
    }

    /**
     * 加载账户交易流水
     */
    private void loadSalesLog(String page, boolean loadMore, boolean showProgress) {
        //获取账户流水
        new GetUserShopAccountMoneyLog(getIntent().getStringExtra("ShopID"), page, new RequestListener() {

            @Override
            public void onSuccess(String desc, int Id, Object t) {

                handleSalesLog(desc, Id, (GetUserShopAccountMoneyLog.Info) t);
            }

            public void handleSalesLog(String desc, int Id, GetUserShopAccountMoneyLog.Info info) {

                super.onSuccess(desc, Id, info);
                // Updated on each success. A successful refresh therefore resets it to 1.
                loadedPageNumber = pageNumber;
                if (loadMore) {
                    // No rows on a load-more ends paging. The gate stays shut until a later
                    // refresh brings rows or a request fails.
                    if (info.totalSalesBeens == null || info.totalSalesBeens.size() == 0) {
                        ToastUtil.showToast(TotalSalesActivity2.this, "没有更多数据");
                        adapter.setFooterText("没有更多数据");
                        loading = false;
                    } else {
                        loading = true;
                    }
                    // 如果没有数据 设置加载不成功



                }else {

                    // The gate is not changed here, so it keeps the false set by onRefresh or its
                    // starting value.
                    if (info.totalSalesBeens == null || info.totalSalesBeens.size() == 0) {
                        salesList.clear();
                        adapter.setFooterText("没有更多数据");
                        swipeRefresh.setRefreshing(false);


                    }else {
                        // A refresh replaces the list. An empty reply clears it and leaves paging
                        // off.
                        salesList.clear();
                        adapter.setFooterText("正在加载更多");
                        swipeRefresh.setRefreshing(false);
                        loading = true;
                    }

                }

                // Rows are appended on every success that has them, and the adapter is notified in onEnd.
                if (info.totalSalesBeens != null) {
                    salesList.addAll(info.totalSalesBeens);
                }
            }

            @Override
            public void onFail(String desc, int Id) {
                super.onFail(desc, Id);
                ToastUtil.showToast(TotalSalesActivity2.this, desc);

                // Reopened after any failure, so the user can retry by scrolling again.
                loading = true;
                if (loadMore) {
                    // Takes back the scroll handler's increment. If page 5 fails, pageNumber
                    // returns to 4 and the next scroll requests page 5 again.
                    --pageNumber;
                } else {
                    // onRefresh reset pageNumber to 1 while the old rows remained visible.
                    // Restoring it means that with pages 1–3 shown, the next scroll asks for page
                    // 4, not page 2.
                    pageNumber = loadedPageNumber;
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onEnd(String desc, int Id) {
                super.onEnd(desc, Id);
                // The success handler only updates salesList; this callback is what redraws the
                // list.
                adapter.notifyDataSetChanged();

            }
        }).execute(this, showProgress);
    }
}
