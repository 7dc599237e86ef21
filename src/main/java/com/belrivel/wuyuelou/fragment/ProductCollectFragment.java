/*
 * Shows the current user's collected products in a paged list with pull-to-refresh and load-more
 * on scrolling to the end. Each page is requested with the user id and a page-number string; a
 * page-1 result replaces the products list, a later page appends to it, and onEnd notifies the
 * adapter. The scroll listener, the refresh listener and the request callbacks share pageIndex,
 * loadedPageIndex and hasMore. hasMore is cleared before each request so that scrolling cannot
 * start another load-more, and the callbacks set it again. The first page loads with a loading
 * indicator the first time the fragment is visible after its activity is created.
 */
package com.belrivel.wuyuelou.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.adapter.ProductCollectionAdapter;
import com.belrivel.wuyuelou.bean.ProductCollectBean;
import com.belrivel.wuyuelou.conn.GetComShopInfo;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductCollectFragment extends AppV4Fragment implements View.OnTouchListener {

    @Bind(R.id.recycle)
    RecyclerView recycle;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private LinearLayoutManager layoutManager;
    private ProductCollectionAdapter adapter;
    private List<ProductCollectBean> products = new ArrayList<>();
    /**
     * Starts false, so no load-more can fire until a first page succeeds or fails.
     */
    private boolean hasMore;
    /**
     * Page number most recently requested; a load-more raises it before its request, and a refresh
     * resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * The last page that loaded; a failed page-1 reload goes back to it, so paging goes on after
     * the rows still shown.
     */
    private int loadedPageIndex = 1;
    private int lastVisiblePosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_collect, null);
        view.setOnTouchListener(this);
        ButterKnife.bind(this, view);

        initViews();

        initListeners();

        return view;
    }

    private void initViews() {

        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1, R.color.colorrefesh2);

        layoutManager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(layoutManager);
        recycle.setHasFixedSize(true);
        recycle.setItemAnimator(new DefaultItemAnimator());

        adapter = new ProductCollectionAdapter(getActivity(), products);
        recycle.setAdapter(adapter);

        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // For example, if the adapter reports 10 items and position 9 is the last visible
                // one, the list is at its end.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                if (hasMore && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    // Only a downward scroll triggers; scroll callbacks with dy of 0 or less do
                    // not.
                    if (dy > 0) {
                        // Cleared before the request so that later scroll events send no second
                        // page request until a callback sets it again.
                        hasMore = false;
                        // Pre-increment: from page 1 this requests "2", and pageIndex is already 2
                        // when onLoaded copies it into loadedPageIndex.
                        String page = "" + (++pageIndex);
                        loadProducts(page, true, false);
                        ToastUtil.showToast(getActivity(), "正在加载更多");
                    }
                }
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // products are not cleared here, only on a successful reply, so a failed refresh
                // keeps the rows that are already shown.
                pageIndex = 1;
                hasMore = false;
                String page = "1";
                loadProducts(page, false, false);
            }
        });

    }

    private void initListeners() {

    }

    /**
     * isLoadMore picks append versus replace in the callbacks; showLoading is passed to execute
     * and is true only for the first load.
     */
    private void loadProducts(String page, final boolean isLoadMore, boolean showLoading) {

        new GetComShopInfo(MyApplication.userCache.getUserId(), page, new RequestListener() {

            @Override
            public void onSuccess(String desc, int statusCode, Object data) {
                onLoaded(desc, statusCode, (GetComShopInfo.Info) data);
            }

            public void onLoaded(String desc, int statusCode, GetComShopInfo.Info data) {
                super.onSuccess(desc, statusCode, data);
                // Copies pageIndex as it is when the reply arrives, which is the page just
                // requested.
                loadedPageIndex = pageIndex;

                if (isLoadMore) {
                    // An empty later page keeps hasMore false, so scrolling stops requesting until
                    // a refresh; pageIndex stays at that empty page.
                    if (data.productCollectBeens == null || data.productCollectBeens.size() == 0) {
                        ToastUtil.showToast(getActivity(), "没有更多数据");
                        adapter.setFooterText("没有更多数据");
                        hasMore = false;
                    } else
                        hasMore = true;
                } else {
                    // An empty first page clears the products and leaves hasMore false.
                    if (data.productCollectBeens == null || data.productCollectBeens.size() == 0) {
                        products.clear();
                        adapter.setFooterText("没有更多数据");
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                    } else {
                        // Old items are dropped before the new first page is added.
                        products.clear();
                        adapter.setFooterText("正在加载更多");
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        hasMore = true;
                    }
                }

                // Runs for both branches above, which can leave the list null, so it is checked
                // again here.
                if (data.productCollectBeens != null)
                    products.addAll(data.productCollectBeens);
                
            }

            @Override
            public void onFail(String message, int statusCode) {
                super.onFail(message, statusCode);
                ToastUtil.showToast(getActivity(), message);
                // Set back to true so that the next scroll to the end retries.
                hasMore = true;
                // Load-more undoes its page increment, while a refresh goes back to the last
                // page that loaded and stops the spinner.
                if (isLoadMore)
                    pageIndex--;
                else {
                    // For example, with pages 1 to 3 shown and a failed refresh, pageIndex returns
                    // to 3, so the next load-more asks for page 4.
                    pageIndex = loadedPageIndex;
                    if (swipeRefresh != null)
                        swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onEnd(String message, int statusCode) {
                super.onEnd(message, statusCode);
                // The single notify point for every success branch, so the clear and the append
                // above redraw together.
                adapter.notifyDataSetChanged();
            }
        }).execute(getActivity(), showLoading);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets recycle and swipeRefresh to null; the callbacks above check swipeRefresh
        // for a reply that arrives after this.
        ButterKnife.unbind(this);
    }

    /**
     * Stays true until onActivityCreated, so setUserVisibleHint ignores any earlier hint.
     */
    public boolean viewCreated = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (viewCreated) {
            viewCreated = false;
            // Replays the current hint; if the fragment is already visible, the first page loads
            // from here.
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    public boolean needsLoad = true;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (viewCreated)
            return;

        // needsLoad makes this first-page load run once per instance; after that, reloads come
        // only from pull-to-refresh.
        if (isVisibleToUser && needsLoad) {
            needsLoad = false;
            loadProducts("1", false, true);
        }

        if (getUserVisibleHint()) {

        }
    }

}
