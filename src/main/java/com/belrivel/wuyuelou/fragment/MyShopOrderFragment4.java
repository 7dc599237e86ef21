/*
 * Lists one shop's orders of type "3", reloading page 1 when the fragment turns visible or on
 * pull-down. It requests the next page when a downward scroll reaches the last item. loadOrders
 * and its callbacks share pageIndex, loadedPageIndex, hasMore and orderList with the scroll and
 * refresh listeners. The callbacks use orderAdapter, so initViews has to run before the first
 * request.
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
import com.belrivel.wuyuelou.adapter.MyShopOrderAdapter;
import com.belrivel.wuyuelou.bean.ShopOrderBean;
import com.belrivel.wuyuelou.conn.GetShopOrderList;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyShopOrderFragment4 extends AppV4Fragment implements View.OnTouchListener {

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private MyShopOrderAdapter orderAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * The adapter is built over this list; responses clear or extend it, and the adapter is
     * notified afterwards.
     */
    private List<ShopOrderBean> orderList = new ArrayList<>();
    private int lastVisiblePosition;
    /**
     * Set false before each request so repeated scroll events start only one load-more.
     */
    private boolean hasMore;//标识是否加载到底了
    /**
     * The page last requested; onFail rolls it back.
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
        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1, R.color.colorrefesh2);

        //设置布局管理
        layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        //设置默认动画
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        //初始化adapter
        orderAdapter = new MyShopOrderAdapter(getActivity(), orderList, 3);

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
                // Example: 11 adapter items with position 10 last on screen and dy > 0 starts a
                // load.
                if (hasMore && lastVisiblePosition + 1 == orderAdapter.getItemCount() && dy > 0) {
                    hasMore = false;
                    // The page is raised before sending; a failure lowers it again.
                    loadOrders((++pageIndex) + "",true,false);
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
                loadOrders("1",false,false);
            }
        });

    }

    private void initData() {
    }

    /**
     * Sends the request for the current user and the host activity's ShopID extra. isLoadMore
     * appends on success, otherwise the list is replaced; ld goes to execute as given.
     */
    private void loadOrders(String pageindex, final boolean isLoadMore, final boolean ld) {
        final String userid = MyApplication.userCache.getUserId();
        new GetShopOrderList(userid, "3", pageindex,getActivity().getIntent().getStringExtra("ShopID"), new RequestListener() {
            @Override
            public void onSuccess(String note, int resmark, Object data) {
                super.onSuccess(note, resmark, data);
                loadedPageIndex = pageIndex;
                GetShopOrderList.Info info = (GetShopOrderList.Info) data;
                if (isLoadMore) {
                    // An empty or null page ends paging until a reload or failure sets hasMore
                    // again.
                    if (info.shopOrderBeens == null || info.shopOrderBeens.size() == 0) {
                        ToastUtil.showToast(getActivity(), "没有更多数据");
                        orderAdapter.setFooterText("没有更多数据");
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                } else {
                    if (info.shopOrderBeens == null || info.shopOrderBeens.size() == 0) {
                        orderList.clear();
                        orderAdapter.setFooterText("没有更多数据");
                        // swipeRefresh is null after onDestroyView unbinds, so a late response
                        // skips it.
                        if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                    } else {
                        orderList.clear();
                        orderAdapter.setFooterText("正在加载更多");
                        if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                        hasMore = true;
                    }
                }


                // Also fills the list just cleared by a reload.
                if (null != info.shopOrderBeens) {
                    orderList.addAll(info.shopOrderBeens);
                }
            }

            @Override
            public void onFail(String note, int resmark) {
                super.onFail(note, resmark);
                ToastUtil.showToast(getActivity(), note);
                // Allows another scroll to retry the page.
                hasMore = true;
                if (isLoadMore) {
                    // For example, a failed page 4 leaves pageIndex at 3, and the next scroll
                    // requests 4 again.
                    --pageIndex;
                } else {
                    // The list is not cleared on failure, so paging resumes after the rows still
                    // shown.
                    pageIndex = loadedPageIndex;
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onEnd(String note, int resmark) {
                super.onEnd(note, resmark);
                // Applies the list changes made in onSuccess to the RecyclerView.
                orderAdapter.notifyDataSetChanged();
            }
        }).execute(getActivity(), ld);
    }
    public boolean firstLoad = true;
    public boolean pendingVisibleLoad = true;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Visibility hints that arrive before this point skip loading because firstLoad is still
        // true; this replays the current one.
        if (firstLoad) {
            firstLoad = false;
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!firstLoad) {
            if (isVisibleToUser && pendingVisibleLoad){
                pendingVisibleLoad = false;
            }
            // Each time the fragment becomes visible it reloads from page 1.
            if (getUserVisibleHint()) {
                pageIndex = 1;
                loadOrders("1",false, true);
            }
        }
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touch events on the root view are never consumed.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls recycler and swipeRefresh.
        ButterKnife.unbind(this);
    }
}
