/*
 * Lists shops matching the intent's TiaoJian text in a two-column grid, loaded one page at a time.
 * loadShops is the only data path. The first load and pull-to-refresh ask for page 1 and replace
 * shopList. Scrolling down to the last item asks for page + 1 and appends to the list. page,
 * loadedPage and hasMore are shared by the scroll listener, the refresh listener and the request
 * callbacks. hasMore is cleared before each request and set again by its result, which stops
 * repeated scroll events from starting more loads in the meantime.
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
import com.belrivel.wuyuelou.adapter.ShopAdapter;
import com.belrivel.wuyuelou.bean.ShopBean;
import com.belrivel.wuyuelou.conn.GetShopList;
import com.belrivel.wuyuelou.view.MRecyclerView;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopSearchResult extends BaseActivity {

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
    private ShopAdapter adapter;
    private List<ShopBean> shopList = new ArrayList<>();
    /**
     * The page most recently requested; it is raised before a load-more request and rolled back if
     * that request fails.
     */
    private int page = 1;
    /**
     * The last page that loaded; a failed page-1 reload goes back to it, so paging goes on after
     * the rows still shown.
     */
    private int loadedPage = 1;
    /**
     * Starts false, so no load-more can start until the first page has arrived.
     */
    private boolean hasMore;
    private int lastVisiblePosition;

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
        tvTitle.setText("店铺搜索结果");

        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1, R.color.colorrefesh2);
        layoutManager = new GridLayoutManager(this, 2);
        recycle.setLayoutManager(layoutManager);
        recycle.setHasFixedSize(true);
        recycle.setFocusable(false);
        recycle.setItemAnimator(new DefaultItemAnimator());
        adapter = new ShopAdapter(this, shopList, 1);
        recycle.setAdapter(adapter);

        // First load: page "1", replacing the list. isClearData is true only here.
        loadShops("1", false, true);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Stops the scroll listener from starting a load-more while the refresh is
                // pending.
                hasMore = false;
                loadShops("1", false, false);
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
                // Triggers only on a downward scroll that shows the last adapter item. For
                // example, with 20 items and position 19 visible while dy > 0, page 2 is requested
                // after page 1.
                if (hasMore && (lastVisiblePosition + 1 == adapter.getItemCount()) && dy > 0) {
                    // Cleared before the request so the next scroll events cannot start a second
                    // one; the callbacks set it again.
                    hasMore = false;
                    loadShops((++page) + "", true, false);
                    ToastUtil.showToast(ShopSearchResult.this, "正在加载更多");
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
     * page is sent as text. isAdd chooses between appending the rows and replacing them.
     * isClearData is only passed through to execute.
     */
    private void loadShops(String page, final boolean isAdd, boolean isClearData) {
        new GetShopList(MyApplication.userCache.getUserId(), page, getIntent().getStringExtra("TiaoJian"), new RequestListener<GetShopList.Info>() {
            @Override
            public void onSuccess(String desc, int status, GetShopList.Info info) {
                super.onSuccess(desc, status, info);
                // Records the page just answered, so a later failed refresh can return to it.
                loadedPage = ShopSearchResult.this.page;
                if (isAdd) {
                    // A null or empty page in append mode sets the footer text and leaves hasMore
                    // false, which ends paging for this search.
                    if (info.shopBeens == null || info.shopBeens.size() == 0) {
                        ToastUtil.showToast(ShopSearchResult.this, "没有更多数据");
                        adapter.setFooterText("没有更多数据");
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                } else {
                    // Replace mode clears the old rows and stops the refresh spinner. hasMore is
                    // set true even if page 1 was short, so the first scroll to the end still asks
                    // for page 2.
                    shopList.clear();
                    adapter.setFooterText("正在加载更多");
                    swipeRefresh.setRefreshing(false);
                    hasMore = true;
                }
                if (info.shopBeens != null) {
                    shopList.addAll(info.shopBeens);
                }

            }

            @Override
            public void onFail(String desc, int status) {
                super.onFail(desc, status);
                ToastUtil.showToast(ShopSearchResult.this, desc);
                // Set true on failure so that a later scroll to the end can retry.
                hasMore = true;
                if (isAdd) {
                    // Undoes the pre-increment: if page 4 fails, page returns to 3, and the next
                    // scroll asks for page 4 again.
                    ShopSearchResult.this.page--;
                } else {
                    // After three pages have loaded, a refresh sets page to 1; if that refresh
                    // fails, page returns to 3, so paging continues after the rows still shown.
                    ShopSearchResult.this.page = loadedPage;
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onEnd(String desc, int status) {
                super.onEnd(desc, status);
                // The adapter is told about the change here, once per request, after onSuccess has
                // edited shopList.
                adapter.notifyDataSetChanged();
            }
        }).execute(this, isClearData);
    }
}
