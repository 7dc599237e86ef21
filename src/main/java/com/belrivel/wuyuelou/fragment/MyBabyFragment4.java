/*
 * Shows a shop's commodities as a paged RecyclerView list with pull-to-refresh and load-on-scroll.
 * All requests go through loadCommodities: a refresh, a broadcast of either registered action and
 * the first visible load ask for page 1 and replace the list, while scrolling to the end appends
 * the next page. The scroll listener and the request callbacks share page, loadedPage and hasMore.
 * The first load waits until onActivityCreated has run and the fragment is visible.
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
import com.belrivel.wuyuelou.adapter.MyBodyAdapter;
import com.belrivel.wuyuelou.bean.ShopCommodityBean;
import com.belrivel.wuyuelou.conn.GetMyCommodity;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺商品列表（下拉刷新，滑到底部加载下一页）
 */
public class MyBabyFragment4 extends AppV4Fragment implements View.OnTouchListener {
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private LinearLayoutManager layoutManager;
    private MyBodyAdapter adapter;
    /**
     * Passed to the adapter's constructor; page-1 replies clear it before adding rows, later pages
     * only append.
     */
    private List<ShopCommodityBean> commodities = new ArrayList<>();
    /**
     * Cleared before every request and set again by the callbacks; it starts false, so scrolling
     * pages nothing until a first reply arrives.
     */
    private boolean hasMore;
    private int lastVisiblePosition;
    /**
     * Page last requested; the scroll listener increments it before sending and onFail rolls it
     * back.
     */
    private int page = 1;
    /**
     * The last page that loaded; a failed page-1 reload goes back to it, so paging goes on after
     * the rows still shown.
     */
    private int loadedPage = 1;

    /**
     * Reloads page 1 without a progress dialog, the same as a pull-to-refresh.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            hasMore = false;
            loadCommodities("1", false, false);
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_shop_order, null);
        root.setOnTouchListener(this);
        ButterKnife.bind(this, root);
        setupViews();
        initData();
        return root;
    }

    private void setupViews() {
        // The one receiver is registered for two actions, so a broadcast of either triggers the
        // same page-1 reload.
        getActivity().registerReceiver(refreshReceiver, new IntentFilter("example.MyBabyFragment4"));
        getActivity().registerReceiver(refreshReceiver, new IntentFilter("example.MyBabyFragment"));
        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1, R.color.colorrefesh2);
        layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        adapter = new MyBodyAdapter(getActivity(), commodities, 1);
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // End of list: with 10 items the last visible position is 9, and 9 + 1 ==
                // getItemCount().
                if (hasMore && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    if (dy > 0) {
                        // Cleared first so further scroll events at the end send no duplicate
                        // request while this one runs.
                        hasMore = false;
                        // Pre-increment: with page 2, page becomes 3 and "3" is sent.
                        loadCommodities("" + ++page, true, false);
                        ToastUtil.showToast(getActivity(), "正在加载更多");
                    }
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

    private void initData() {

    }

    /**
     * more picks append (true) or replace (false); showDialog goes to execute. Shop and type ids
     * come from the host activity's intent on each call.
     */
    private void loadCommodities(String pageIndex, final boolean more, boolean showDialog) {
        new GetMyCommodity(MyApplication.userCache.getUserId(),
                getActivity().getIntent().getStringExtra("ShopID"), "3",
                getActivity().getIntent().getStringExtra("TypeID"), pageIndex, "", new RequestListener<GetMyCommodity.Info>() {
            @Override
            public void onSuccess(String msg, int resultCode, GetMyCommodity.Info info) {
                super.onSuccess(msg, resultCode, info);
                loadedPage = page;
                if (more) {
                    // A null or empty later page marks the end: hasMore stays false, so scrolling
                    // stops requesting.
                    if (info.shopCommodityBeens == null || info.shopCommodityBeens.size() == 0) {
                        ToastUtil.showToast(getActivity(), "没有更多数据");
                        adapter.setFooterText("没有更多数据");
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                } else {
                    // A page-1 reply replaces the list, cleared here and refilled below; an empty
                    // one leaves hasMore false as the caller set it.
                    if (info.shopCommodityBeens != null && info.shopCommodityBeens.size() != 0) {
                        commodities.clear();
                        adapter.setFooterText("正在加载更多");
                        // unbind nulls swipeRefresh in onDestroyView, so a reply arriving after
                        // the view is gone skips this.
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        hasMore = true;
                    } else {
                        commodities.clear();
                        adapter.setFooterText("没有更多数据");
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                    }
                }
                if (info.shopCommodityBeens != null) {
                    commodities.addAll(info.shopCommodityBeens);
                }


            }

            @Override
            public void onFail(String msg, int resultCode) {
                super.onFail(msg, resultCode);
                ToastUtil.showToast(getActivity(), msg);
                hasMore = true;
                if (more) {
                    // Undoes the pre-increment: a failed request for page 3 leaves page at 2, so
                    // the retry asks for 3 again.
                    page--;
                } else {
                    // Example: with pages 1 to 3 loaded and still shown, a failed refresh puts
                    // page back to 3, so the next scroll asks for 4.
                    page = loadedPage;
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onEnd(String msg, int resultCode) {
                super.onEnd(msg, resultCode);
                adapter.notifyDataSetChanged();
            }
        }).execute(getActivity(), showDialog);
    }

    /**
     * While true, setUserVisibleHint ignores visibility, since the hint may arrive before the
     * views exist; onActivityCreated clears it.
     */
    public boolean needsInit = true;
    public boolean needsFirstLoad = true;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (needsInit) {
            needsInit = false;
            // Replays the current visibility so an already visible fragment loads now instead of
            // waiting for a hint change.
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!needsInit) {
            // 进入Fragment
            if (isVisibleToUser) {
                if (needsFirstLoad == true) {
                    needsFirstLoad = false;
                    loadCommodities("1", false, true);
                }
            }
            if (getUserVisibleHint()) {

            } else {

            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
        // Nulls the bound views, which the callbacks' swipeRefresh checks rely on.
        ButterKnife.unbind(this);
    }

}
