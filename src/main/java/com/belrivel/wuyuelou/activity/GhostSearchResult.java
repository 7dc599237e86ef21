/*
 * Lists the commodities that match the search term in the intent extra TiaoJian, one
 * GetMyCommodity request per page. A pull-to-refresh reloads page 1 and replaces the list;
 * scrolling down onto the adapter's last row requests the next page and appends it. The listeners
 * and the request callbacks share page, loadedPage and hasMore. hasMore gates scroll loading and
 * is false while any request started here is out, and a failed request resets page so paging
 * resumes after the rows still shown.
 */
package com.belrivel.wuyuelou.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.adapter.GhostCityAdapter;
import com.belrivel.wuyuelou.bean.ShopCommodityBean;
import com.belrivel.wuyuelou.conn.GetMyCommodity;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 鬼市搜索结果：按 extra TiaoJian（搜索词）列出鬼市藏品，下拉刷新，滑到底加载下一页
 */
public class GhostSearchResult extends BaseActivity {

    private TextView tvTitle;
    private RecyclerView recycle;
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayoutManager layoutManager;
    /**
     * Lets the scroll listener start a load. It is cleared before each request so one fling cannot
     * ask for the same page twice, and the callbacks set it again when another page may exist.
     */
    private boolean hasMore;
    private GhostCityAdapter adapter;
    private List<ShopCommodityBean> commodities = new ArrayList<>();
    /**
     * The page last requested. This is the field, not loadCommodities' parameter of the same name,
     * which is why the callbacks write it through GhostSearchResult.this.
     */
    private int page = 1;
    /**
     * The last page that loaded; a failed page-1 reload goes back to it, so paging goes on after
     * the rows still shown.
     */
    private int loadedPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_search_result);
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        recycle = (RecyclerView) findViewById(R.id.recycle);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
    }

    @Override
    public void initData() {
        // Uses the views found in initView, so initView must have run first.
        tvTitle.setText("鬼市搜索结果");
        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1, R.color.colorrefesh2);
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        recycle.setHasFixedSize(true);
        recycle.setItemAnimator(new DefaultItemAnimator());
        adapter = new GhostCityAdapter(this, commodities);
        recycle.setAdapter(adapter);

        // Only this first load shows the request's dialog; the refresh below passes false because
        // the refresh spinner is showing then.
        loadCommodities("1", false, true);
    }

    @Override
    public void initListener() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing hasMore keeps the scroll listener from asking for another page while
                // page 1 is out. Example: with pages 1 and 2 shown, page and loadedPage are 2; a
                // failed refresh puts page back to 2, both pages' rows stay, and the next scroll
                // asks for page 3.
                page = 1;
                hasMore = false;
                loadCommodities("1", false, false);
            }
        });
        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires only on a downward scroll (dy > 0) with the adapter's last row visible and
                // another page possible. hasMore is cleared first so the next onScrolled in the
                // same fling does not request the page again.
                if (hasMore && dy > 0 && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    hasMore = false;
                    page++;
                    loadCommodities(page + "", true, false);
                    ToastUtil.showToast(GhostSearchResult.this, "正在加载更多");
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initOther() {

    }

    /**
     * loadMore 为 true 时追加下一页，否则替换列表
     */
    private void loadCommodities(String page, final boolean loadMore, boolean hasDialog) {
        new GetMyCommodity(MyApplication.userCache.getUserId(), "0", "1", "1", page, getIntent().getStringExtra("TiaoJian"), new RequestListener<GetMyCommodity.Info>() {
            @Override
            public void onSuccess(String message, int code, GetMyCommodity.Info info) {
                super.onSuccess(message, code, info);
                // Records the page just loaded as the point a failed refresh returns to.
                loadedPage = GhostSearchResult.this.page;
                if (loadMore) {
                    // An empty next page ends paging. page stays one past the last non-empty page,
                    // which no later load uses since hasMore stays false.
                    if (info.shopCommodityBeens.size() == 0) {
                        ToastUtil.showToast(GhostSearchResult.this, "没有更多数据");
                        adapter.setFooterText("没有更多数据");
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                } else {
                    // A first load or refresh replaces the list; an empty answer shows the end
                    // footer at once and leaves paging off.
                    commodities.clear();
                    adapter.setFooterText(info.shopCommodityBeens.size() == 0 ? "没有更多数据" : "正在加载更多");
                    swipeRefresh.setRefreshing(false);
                    hasMore = info.shopCommodityBeens.size() > 0;
                }
                commodities.addAll(info.shopCommodityBeens);
            }

            @Override
            public void onFail(String message, int code) {
                super.onFail(message, code);
                ToastUtil.showToast(GhostSearchResult.this, message);
                // A failure leaves paging on so a later scroll retries. A failed next page gives
                // its number back, so the retry asks for the same page. A failed refresh has not
                // cleared the list, so the old rows stay and page returns to the last loaded one.
                hasMore = true;
                if (loadMore) {
                    GhostSearchResult.this.page--;
                } else {
                    GhostSearchResult.this.page = loadedPage;
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onEnd(String message, int code) {
                super.onEnd(message, code);
                // The one adapter notification for every change the callbacks made to commodities.
                adapter.notifyDataSetChanged();
            }
        }).execute(this, hasDialog);
    }
}
