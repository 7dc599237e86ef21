/*
 * Shows a shop's sold commodities in a two-column grid, fetched page by page from GetMyCommodity
 * with the ShopID extra of the host activity's intent. Page 1 loads the first time the fragment is
 * both created and visible; pull-to-refresh or an order broadcast reloads it, and scrolling down
 * to the last item asks for the next page. The scroll, refresh and request callbacks share page,
 * loadedPage and hasMore. hasMore is false whenever a request starts, so scrolling can't start a
 * second one, and the callbacks restore it.
 */
package com.belrivel.wuyuelou.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.adapter.CommodityAdapter;
import com.belrivel.wuyuelou.bean.ShopCommodityBean;
import com.belrivel.wuyuelou.conn.GetMyCommodity;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CommoditySoldFragment extends AppV4Fragment implements View.OnTouchListener {

    /**
     * Rows handed to the adapter; cleared on a first-page success and appended to whenever a reply
     * has rows.
     */
    private List<ShopCommodityBean> commodities = new ArrayList<>();
    private CommodityAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Page number of the latest request; raised before a load-more request and put back by onFail.
     */
    private int page = 1;
    /**
     * The last page that loaded; a failed page-1 reload goes back to it, so paging goes on after
     * the rows still shown.
     */
    private int loadedPage = 1;
    /**
     * Scroll gate: false while a request runs and after an empty page, true once a page with rows
     * arrives or a request fails.
     */
    private boolean hasMore;
    private int lastVisiblePosition;

    @Bind(R.id.recycle)
    RecyclerView recycle;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_commodity_instock, null);
        // onTouch returns true, so touches on the root view count as handled and go no further up
        // the view hierarchy.
        mView.setOnTouchListener(this);
        ButterKnife.bind(this, mView);
        setupViews();
        setupExtras();
        return mView;
    }

    private void setupViews() {
        // Any "sample.broadcast.orderaction" broadcast reloads page 1. It is unregistered in
        // onDestroyView, so each created view registers exactly once.
        getActivity().registerReceiver(refreshReceiver, new IntentFilter("sample.broadcast.orderaction"));
        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1, R.color.colorrefesh2);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recycle.setLayoutManager(layoutManager);
        recycle.setHasFixedSize(true);
        recycle.setItemAnimator(new DefaultItemAnimator());
        adapter = new CommodityAdapter(getActivity(), commodities);
        recycle.setAdapter(adapter);
        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A load starts when a downward scroll shows the last adapter position; e.g. with
                // 20 items, a last visible position of 19 gives 19 + 1 == 20. hasMore is cleared
                // first, so the following scroll events don't repeat the request.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (hasMore && lastVisiblePosition + 1 == adapter.getItemCount() && dy > 0) {
                    hasMore = false;
                    // page is raised before the call, so from page 1 this asks for "2".
                    loadCommodities((++page) + "", true, false);
                    ToastUtil.showToast(getActivity(), "正在加载更多");
                }
            }
        });
        // Paging restarts at page 1, and scrolling stays blocked until the reply arrives.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                hasMore = false;
                loadCommodities("1", false, false);
            }
        });
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            hasMore = false;
            loadCommodities("1", false, false);
        }
    };

    private void setupExtras() {
    }

    /**
     * Requests one page for the cached user and this shop; the other arguments are fixed. loadMore
     * chooses appending over replacing the list, and showProgress is passed to execute.
     */
    private void loadCommodities(String page, final boolean loadMore, boolean showProgress) {
        new GetMyCommodity(MyApplication.userCache.getUserId(), getActivity().getIntent().getStringExtra("ShopID"), "4", "0", page, "", new RequestListener<GetMyCommodity.Info>() {
            @Override
            public void onSuccess(String message, int code, GetMyCommodity.Info data) {
                super.onSuccess(message, code, data);
                // Stores the page field, not the page argument, so after a refresh this is 1.
                loadedPage = CommoditySoldFragment.this.page;
                if (loadMore) {
                    // An empty load-more page leaves hasMore false, so reaching the end stops
                    // asking until a refresh.
                    if (data.shopCommodityBeens == null || data.shopCommodityBeens.size() == 0) {
                        ToastUtil.showToast(getActivity(), "没有更多数据");
                        adapter.setFooterText("没有更多数据");
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                } else {
                    // An empty first page clears the list and leaves hasMore false as the
                    // caller set it, so scrolling requests nothing more.
                    if (data.shopCommodityBeens == null || data.shopCommodityBeens.size() == 0) {
                        commodities.clear();
                        adapter.setFooterText("没有更多数据");
                        // unbind in onDestroyView nulls swipeRefresh, so a reply arriving after
                        // the view is gone skips it.
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                    } else {
                        // The old list is cleared before the new first page is added.
                        commodities.clear();
                        adapter.setFooterText("正在加载更多");
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        hasMore = true;
                    }
                }
                if (data.shopCommodityBeens != null) {
                    commodities.addAll(data.shopCommodityBeens);
                }
            }

            @Override
            public void onFail(String message, int code) {
                super.onFail(message, code);
                ToastUtil.showToast(getActivity(), message);
                hasMore = true;
                if (loadMore) {
                    // Undoes the increment: failing on page 3 sets page back to 2, so the next
                    // scroll asks for 3 again.
                    --CommoditySoldFragment.this.page;
                } else {
                    // A failed refresh keeps the old rows, so page returns to the last loaded
                    // page. For example, with pages 1 and 2 shown, page goes from 1 back to 2 and
                    // the next scroll asks for 3.
                    CommoditySoldFragment.this.page = loadedPage;
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onEnd(String message, int code) {
                super.onEnd(message, code);
                // onSuccess edits the list without notifying the adapter; this call makes the grid
                // show those edits.
                adapter.notifyDataSetChanged();
            }
        }).execute(getActivity(), showProgress);
    }

    /**
     * True until onActivityCreated first runs; while it is true, setUserVisibleHint loads nothing.
     */
    public boolean firstLoad = true;
    /**
     * Cleared when the first page-1 load starts and never set again, so this lazy load runs at
     * most once per instance.
     */
    public boolean pendingLoad = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Replays the current visibility now that the view and adapter exist, so a fragment
        // already visible here loads at once.
        if (firstLoad) {
            firstLoad = false;
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!firstLoad) {
            if (isVisibleToUser && pendingLoad) {
                pendingLoad = false;
                loadCommodities("1", false, false);
            }
            if (getUserVisibleHint()) {
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
        ButterKnife.unbind(this);
    }
}
