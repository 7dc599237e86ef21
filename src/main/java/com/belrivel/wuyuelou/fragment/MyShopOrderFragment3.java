/*
 * Lists one shop's orders of type "2" with pull-to-refresh and paging on scroll. Page 1 is
 * requested when the fragment turns visible, on pull-down, and whenever the
 * "jason.shoporderaction" broadcast arrives. Scrolling down onto the last item asks for the next
 * page. Every request goes through loadOrders, whose callbacks share pageIndex, loadedPageIndex,
 * hasMore and orderList with the listeners. initViews must run before any load, since the
 * callbacks use orderAdapter. The receiver registered in initViews is unregistered in
 * onDestroyView.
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
import com.belrivel.wuyuelou.adapter.MyShopOrderAdapter;
import com.belrivel.wuyuelou.bean.ShopOrderBean;
import com.belrivel.wuyuelou.conn.GetShopOrderList;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyShopOrderFragment3 extends AppV4Fragment implements View.OnTouchListener {

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;


    private MyShopOrderAdapter orderAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * The adapter is built over this list; callbacks clear or append to it and then notify the
     * adapter.
     */
    private List<ShopOrderBean> orderList = new ArrayList<>();
    private int lastVisiblePosition;
    /**
     * Cleared before each request so that scroll events arriving meanwhile cannot start a second
     * load; the callbacks set it again.
     */
    private boolean hasMore;//标识是否加载到底了
    /**
     * The page last asked for: raised by one per load-more, reset to 1 by reloads, and rolled back
     * on failure.
     */
    private int pageIndex = 1;
    /**
     * The last page that loaded; a failed page-1 reload goes back to it, so paging goes on after
     * the rows still shown.
     */
    private int loadedPageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_shop_order, null);
        rootView.setOnTouchListener(this);
        ButterKnife.bind(this, rootView);

        initViews();
        initData();

        return rootView;
    }

    private void initViews() {

        // Every broadcast with this action from now on reloads page 1 through orderReceiver.
        getActivity().registerReceiver(orderReceiver, new IntentFilter("jason.shoporderaction"));

        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1, R.color.colorrefesh2);

        //设置布局管理
        layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        //设置默认动画
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        //初始化adapter
        orderAdapter = new MyShopOrderAdapter(getActivity(), orderList, 2);

        recycler.setAdapter(orderAdapter);

        //设置滚动监听
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Fires only while scrolling down with the final adapter position on screen, e.g.
                // itemCount 11 and last visible 10 gives 10 + 1 == 11.
                if (hasMore && lastVisiblePosition + 1 == orderAdapter.getItemCount() && dy > 0) {
                    hasMore = false;
                    // The page is raised before the request; onFail lowers it again if the request
                    // fails.
                    loadOrders((++pageIndex) + "", true, false);
                    ToastUtil.showToast(getActivity(), "正在加载更多");
                }

            }
        });

        //设置下拉刷新
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                hasMore = false;//先将hasMore置为false，如果请求成功会有赋值的
                loadOrders("1", false, false);
            }
        });

    }

    private void initData() {
    }

    /**
     * Requests one page for the current user and the ShopID extra of the host activity. isLoadMore
     * chooses between appending to the list and replacing it; ld is passed to execute unchanged.
     */
    private void loadOrders(String pageindex, final boolean isLoadMore, final boolean ld) {
        final String userid = MyApplication.userCache.getUserId();
        new GetShopOrderList(userid, "2", pageindex, getActivity().getIntent().getStringExtra("ShopID"), new RequestListener() {
            @Override
            public void onSuccess(String note, int resmark, Object data) {
                super.onSuccess(note, resmark, data);
                loadedPageIndex = pageIndex;
                GetShopOrderList.Info info = (GetShopOrderList.Info) data;
                if (isLoadMore) {
                    if (info.shopOrderBeens == null || info.shopOrderBeens.size() == 0) {
                        ToastUtil.showToast(getActivity(), "没有更多数据");
                        orderAdapter.setFooterText("没有更多数据");
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                } else {
                    // A reload replaces the list: it is cleared here, then filled from the
                    // response below.
                    if (info.shopOrderBeens == null || info.shopOrderBeens.size() == 0) {
                        orderList.clear();
                        orderAdapter.setFooterText("没有更多数据");
                        // unbind sets swipeRefresh to null in onDestroyView, so a response that
                        // comes after the view is gone skips this.
                        if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                    } else {
                        orderList.clear();
                        orderAdapter.setFooterText("正在加载更多");
                        if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                        hasMore = true;
                    }
                }


                // Appends for load-more and fills the just-cleared list for a reload; a null page
                // adds nothing.
                if (null != info.shopOrderBeens){
                    orderList.addAll(info.shopOrderBeens);
                }
            }

            @Override
            public void onFail(String note, int resmark) {
                super.onFail(note, resmark);
                ToastUtil.showToast(getActivity(), note);
                // Lets the next scroll to the bottom try again.
                hasMore = true;
                if (isLoadMore) {
                    // A failed page 3 returns pageIndex to 2, so the next scroll asks for page 3
                    // again.
                    --pageIndex;
                } else {
                    // With pages 1 to 3 shown, a failed reload sets pageIndex from 1 back to 3, so
                    // the next scroll asks for page 4.
                    pageIndex = loadedPageIndex;
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onEnd(String note, int resmark) {
                super.onEnd(note, resmark);
                // onSuccess changes orderList without notifying the adapter; this redraws the list
                // with those changes.
                orderAdapter.notifyDataSetChanged();
            }
        }).execute(getActivity(), ld);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Earlier visibility calls skip loading because firstLoad is still set. This replays the
        // current hint once the views exist.
        if (firstLoad){
            firstLoad = false;
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    public boolean firstLoad = true;
    public boolean pendingVisibleLoad = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads on every call while visible, each time restarting from page 1.
        if (!firstLoad){
            if (isVisibleToUser && pendingVisibleLoad){
                pendingVisibleLoad = false;
            }
            if (getUserVisibleHint()){
                pageIndex = 1;
                loadOrders("1", false, true);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves every touch on the root view unconsumed.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // orderReceiver is assigned at construction, so this unregisters the receiver that
        // initViews registered.
        if (orderReceiver != null){
            getActivity().unregisterReceiver(orderReceiver);
        }

        ButterKnife.unbind(this);
    }

    private BroadcastReceiver orderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast reload works like a pull-down: it starts at page 1 and stops paging
            // until the response arrives.
            pageIndex = 1;
            hasMore = false;
            loadOrders("1",false,false);
        }
    };
}
