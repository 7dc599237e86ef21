/*
 * Shows a shop's in-stock commodities in a two-column grid, for the shop named by the host
 * activity's ShopID intent extra. The grid has pull-to-refresh and loads further pages as the user
 * scrolls down. Page 1 loads in three cases: the first time the fragment is visible after its
 * activity is created, on a pull-to-refresh, and whenever the sample.broadcast.orderaction
 * broadcast arrives. All paths go through loadCommodities, whose callbacks rewrite commodityList,
 * page, loadedPage, hasMore and the adapter's footer text, then redraw the adapter. The broadcast
 * receiver is registered in setupViews and unregistered in onDestroyView, so it is active only
 * while the view exists.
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

public class CommodityInstockFragment extends AppV4Fragment implements View.OnTouchListener {
    @Bind(R.id.recycle)
    RecyclerView recycle;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private CommodityAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * True only while a further page may be requested; it starts false and stays false after an
     * empty page 1.
     */
    private boolean hasMore;
    private int lastVisiblePosition;
    /**
     * Rows that the adapter shows; a page-1 load clears it and each later page appends to it.
     */
    private List<ShopCommodityBean> commodityList = new ArrayList<>();
    /**
     * Number of the page last requested; the scroll listener increments it before asking and
     * onFail rolls it back.
     */
    private int page = 1;
    /**
     * The last page that loaded; a failed page-1 reload goes back to it, so paging goes on after
     * the rows still shown.
     */
    private int loadedPage = 1;
    /**
     * True until onActivityCreated runs; while it is set, setUserVisibleHint ignores hints that
     * can arrive before the view exists.
     */
    public boolean createPending = true;
    /**
     * Cleared when the lazy path starts its page-1 load, so later visibility changes do not load
     * again.
     */
    public boolean dataPending = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_commodity_instock, null);
        convertView.setOnTouchListener(this);
        // Must run before setupViews, which uses recycle and swipeRefresh.
        ButterKnife.bind(this, convertView);
        setupViews();
        afterInit();
        return convertView;
    }

    private void afterInit() {

    }

    private void setupViews() {
        // Registered each time the view is built, and paired with the unregister call in
        // onDestroyView.
        getActivity().registerReceiver(orderReceiver, new IntentFilter("sample.broadcast.orderaction"));
        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1, R.color.colorrefesh2);
        // Two columns per row, so the last visible position is the final cell of the grid.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recycle.setLayoutManager(layoutManager);
        recycle.setHasFixedSize(true);
        recycle.setItemAnimator(new DefaultItemAnimator());
        adapter = new CommodityAdapter(getActivity(), commodityList);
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
                // Fires when the final cell is on screen during a downward scroll. For example,
                // with 10 commodities, last visible position 9 gives 9 + 1 == 10.
                if (hasMore && lastVisiblePosition + 1 == adapter.getItemCount() && dy > 0) {
                    hasMore = false;
                    // Pre-increment: with page at 1, this requests "2" and leaves page at 2.
                    loadCommodities(++page + "", true, false);
                    ToastUtil.showToast(getActivity(), "正在加载更多");
                }
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                hasMore = false;
                loadCommodities("1", false, false);
            }
        });
    }

    private void loadCommodities(String mPage, final boolean isMore, boolean showProgress) {
        new GetMyCommodity(MyApplication.userCache.getUserId(),
                getActivity().getIntent().getStringExtra("ShopID"), "1", "0", mPage, "", new RequestListener<GetMyCommodity.Info>() {
            @Override
            public void onSuccess(String message, int code, GetMyCommodity.Info data) {
                super.onSuccess(message, code, data);
                // page already holds the number just requested (1 after a refresh or broadcast),
                // so it becomes the page to fall back to.
                loadedPage = page;
                if (isMore) {
                    if (data.shopCommodityBeens == null || data.shopCommodityBeens.size() == 0) {
                        ToastUtil.showToast(getActivity(), "没有更多数据");
                        // The footer tells the user that paging has ended, and hasMore stops
                        // further requests.
                        adapter.setFooterText("没有更多数据");
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                } else {
                    // A page 1 with rows replaces the list, sets the footer to the loading text
                    // and turns paging on.
                    if (data.shopCommodityBeens != null && data.shopCommodityBeens.size() != 0) {
                        commodityList.clear();
                        adapter.setFooterText("正在加载更多");
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        hasMore = true;
                    } else {
                        commodityList.clear();
                        adapter.setFooterText("没有更多数据");
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                    }
                }
                if (data.shopCommodityBeens != null) {
                    commodityList.addAll(data.shopCommodityBeens);
                }
            }

            @Override
            public void onFail(String message, int code) {
                super.onFail(message, code);
                ToastUtil.showToast(getActivity(), message);
                // Re-enabled so that scrolling can ask for the failed page again.
                hasMore = true;
                if (isMore) {
                    // Undoes the pre-increment. For example, a failed page 3 leaves page at 2, so
                    // the next scroll asks for 3 again.
                    page--;
                } else {
                    // For example, with pages 1 to 3 loaded, a failed refresh sets page back to 3,
                    // and the next scroll asks for 4.
                    page = loadedPage;
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onEnd(String message, int code) {
                super.onEnd(message, code);
                // Redraws from commodityList, which onSuccess changes without notifying the
                // adapter itself.
                adapter.notifyDataSetChanged();
            }
        }).execute(getActivity(), showProgress);
    }


    /**
     * 自定义懒加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints can arrive before onActivityCreated, which replays the current hint once
        // createPending is cleared.
        if (createPending) {
            return;
        }
        if (isVisibleToUser && dataPending) {
            dataPending = false;
            // Lazy page-1 load, without a progress indicator.
            loadCommodities("1", false, false);

        }
        if (getUserVisibleHint()) {
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (createPending) {
            createPending = false;
            // Replays the current hint now that loading is allowed.
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch that reaches the root view, so it is not passed on
        // to the container or the views behind it.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (orderReceiver != null) {
            // Matches the register call in setupViews, so each view lifetime registers and
            // unregisters the receiver once.
            getActivity().unregisterReceiver(orderReceiver);
        }
        ButterKnife.unbind(this);
    }


    /**
     * Reloads page 1 whenever the sample.broadcast.orderaction broadcast arrives, resetting page
     * and hasMore the same way a pull-to-refresh does.
     */
    private BroadcastReceiver orderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            hasMore = false;
            loadCommodities("1", false, false);
        }
    };
}
