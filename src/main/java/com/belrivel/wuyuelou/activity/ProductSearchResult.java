/*
 * Shows a two-column grid of a shop's commodities for the shop and search terms passed in the
 * intent, with pull-to-refresh and paging on scroll. Page 1 loads when the screen starts; a
 * refresh asks for page 1 again and replaces the list. Scrolling to the end asks for the next page
 * and appends it. The fields page, loadedPage and hasMore are shared by the refresh listener, the
 * scroll listener and the request callbacks, which move them back on failure. The adapter is
 * redrawn once a request ends.
 */
package com.belrivel.wuyuelou.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.adapter.CommodityAdapter;
import com.belrivel.wuyuelou.bean.ShopCommodityBean;
import com.belrivel.wuyuelou.conn.GetMyCommodity;
import com.belrivel.wuyuelou.view.MRecyclerView;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchResult extends BaseActivity {
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.recycle)
    MRecyclerView recycle;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private GridLayoutManager layoutManager;
    /**
     * Clear while a load-more request is out and after an empty load-more page. It is set again
     * when a load succeeds with rows or any load fails, and it starts false until the first load
     * answers.
     */
    private boolean hasMore;
    private int lastVisiblePosition;
    private CommodityAdapter adapter;
    private List<ShopCommodityBean> commodities = new ArrayList<>();
    /**
     * Number of the page most recently asked for, starting at 1; it is sent as a string.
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
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("商品搜索结果");
        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1, R.color.colorrefesh2);
        layoutManager = new GridLayoutManager(this, 2);
        recycle.setLayoutManager(layoutManager);//网格布局，参数二是行列数
        recycle.setHasFixedSize(true);
        recycle.setFocusable(false);
        recycle.setItemAnimator(new DefaultItemAnimator());

        adapter = new CommodityAdapter(this, commodities);
        recycle.setAdapter(adapter);

        // First load of page 1 with a dialog; false means the result replaces the list rather than
        // being appended.
        loadCommodities("1", false, true);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1, so the next load-more after a refresh asks for page 2 again. A
                // failed refresh puts back the last page that loaded.
                page = 1;
                // Cleared so scrolling can't start a load-more while the refresh is out.
                hasMore = false;
                loadCommodities("1", false, false);
            }
        });

        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // True when the last adapter position is on screen: with 10 items, position 9
                // visible gives 9 + 1 == 10.
                if (hasMore && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    // Only downward scrolls load more. hasMore is cleared first, so later
                    // onScrolled calls skip until a response sets it again.
                    if (dy > 0) {
                        hasMore = false;
                        page++;
                        loadCommodities(page + "", true, false);
                        ToastUtil.showToast(ProductSearchResult.this, "正在加载更多");
                    }

                }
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

    }

    /**
     * The page parameter hides the field of the same name, so the callbacks write the field
     * through ProductSearchResult.this.page. isReflsh true appends the next page and false
     * replaces the list; hasDialog goes to execute.
     */
    private void loadCommodities(final String page, final boolean isReflsh, boolean hasDialog) {
        new GetMyCommodity(MyApplication.userCache.getUserId(), getIntent().getStringExtra("ShopID"), "11", "0", page, getIntent().getStringExtra("TiaoJian"), new RequestListener() {
            @Override
            public void onSuccess(String message, int entity, Object response) {
                handleInfo(message, entity, (GetMyCommodity.Info) response);
            }

            public void handleInfo(String message, int entity, final GetMyCommodity.Info response) {
                super.onSuccess(message, entity, response);
                // Stores the page field, not the page string sent; after a refresh the field is
                // already 1.
                loadedPage = ProductSearchResult.this.page;
                if (isReflsh) {
                    // A null or empty next page ends paging and sets the footer text.
                    if (response.shopCommodityBeens == null || response.shopCommodityBeens.size() == 0) {
                        ToastUtil.showToast(ProductSearchResult.this, "没有更多数据");
                        adapter.setFooterText("没有更多数据");
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                } else {
                    // When replacing, the old rows go before the new page is added below, and the
                    // refresh spinner stops.
                    commodities.clear();
                    adapter.setFooterText("正在加载更多");
                    swipeRefresh.setRefreshing(false);
                    hasMore = true;
                }
                // A null list adds nothing, so a replacing load leaves the list empty.
                if (response.shopCommodityBeens != null) {
                    commodities.addAll(response.shopCommodityBeens);
                }
            }

            @Override
            public void onFail(String message, int entity) {
                super.onFail(message, entity);
                ToastUtil.showToast(ProductSearchResult.this, message);
                // Set again so scrolling to the end retries.
                hasMore = true;
                if (isReflsh) {
                    // Undoes the scroll listener's increment. If page 3 fails, page goes back to
                    // 2, so the next scroll asks for 3 again.
                    ProductSearchResult.this.page--;
                } else {
                    // If a refresh fails after pages 1–3 loaded, page becomes 3 again, so the next
                    // load-more asks for 4 to follow the rows still shown.
                    ProductSearchResult.this.page = loadedPage;
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onEnd(String message, int entity) {
                super.onEnd(message, entity);
                // Redraws from commodities, which picks up the clear and addAll made in
                // handleInfo.
                adapter.notifyDataSetChanged();
            }
        }).execute(this, hasDialog);
    }
}
