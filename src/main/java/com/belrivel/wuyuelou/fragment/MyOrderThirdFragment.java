/*
 * Shows the user's orders fetched page by page with MyOrderJson. Page 1 is reloaded on
 * pull-to-refresh, on any of three broadcast actions and each time the fragment becomes visible,
 * and the next page is fetched when the user scrolls down onto the last row. Every path goes
 * through loadOrders, whose callbacks rewrite orderList, hasMore, pageNumber and loadedPageNumber
 * before the adapter is redrawn in onEnd. Views and the receiver are set up in onCreateView and
 * released in onDestroyView, so the callbacks check swipeRefresh for null.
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
import com.belrivel.wuyuelou.adapter.MyOrderAdapter;
import com.belrivel.wuyuelou.bean.OrderBean;
import com.belrivel.wuyuelou.conn.MyOrderJson;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOrderThirdFragment extends AppV4Fragment implements View.OnTouchListener {

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private MyOrderAdapter adapter;
    List<OrderBean> orderList = new ArrayList<OrderBean>();
    private LinearLayoutManager layoutManager;
    private int lastVisiblePosition;
    /**
     * The page asked for most recently: raised before a load-more request, set to 1 before each
     * reload, and wound back in onFail.
     */
    private int pageNumber = 1;
    /**
     * The last page that loaded; a failed page-1 reload goes back to it, so paging goes on after
     * the rows still shown.
     */
    private int loadedPageNumber = 1;
    /**
     * Gates the scroll-triggered load; it becomes true after a page that had rows, or after any
     * failure, and false after an empty next page.
     */
    private boolean hasMore = false;
    /**
     * 读取当前fragment是否已经创建过
     */
    public boolean needsInit = true;
    /**
     * 用于记录当前fragment是否已经滑入好了，如果没有滑入则不进行加载操作。
     */
    public boolean loadPending = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_my_order, null);
        convertView.setOnTouchListener(this);
        ButterKnife.bind(this, convertView);
        setupViews();
        afterViewsReady();
        return convertView;
    }

    private void setupViews(){
        // One receiver serves three actions, and any of them reloads page 1; the single
        // unregisterReceiver call in onDestroyView drops all three filters.
        getActivity().registerReceiver(refreshReceiver, new IntentFilter("sample.broadcast.orderaction"));
        getActivity().registerReceiver(refreshReceiver, new IntentFilter("jason.MyOrder"));
        getActivity().registerReceiver(refreshReceiver, new IntentFilter("orders.MyOrderThirdFragment"));

        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1, R.color.colorrefesh2);
        layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        adapter = new MyOrderAdapter(getActivity(), orderList, 2);
        recycler.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                hasMore = false;
                loadOrders(1 + "", false, false);
            }
        });

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 最后一个可见项是否为最后一个
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Loads only when more rows are expected, the last adapter item is on screen and
                // the list moved down. Example: 10 items, last visible position 9, dy 12 gives 9 +
                // 1 == 10, so the next page is asked for.
                if (hasMore && (lastVisiblePosition+ 1)== adapter.getItemCount() && dy > 0){
                    // Cleared before the request so further scroll events before the reply cannot
                    // ask for the same page again.
                    hasMore = false;
                    // Pre-increment: after page 2 this sends "3", and pageNumber already holds 3
                    // while the request runs.
                    loadOrders(String.valueOf(++pageNumber),true, false);
                    ToastUtil.showToast(getActivity(), "正在加载更多");

                }
            }
        });

    }

    private void afterViewsReady(){

    }

    private void loadOrders(String PageIndex, final boolean loadMore, boolean isLoading){
        new MyOrderJson(MyApplication.userCache.getUserId(), "2", PageIndex, new RequestListener<MyOrderJson.Info>() {
            @Override
            public void onEnd(String originJson, int what) {
                super.onEnd(originJson, what);
                // onSuccess and onFail change orderList without notifying the adapter; the redraw
                // happens only here.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(String originJson, int what, MyOrderJson.Info info) {
                super.onSuccess(originJson, what, info);
                // For a reload this records 1, because every reload path sets pageNumber to 1
                // before asking.
                loadedPageNumber = pageNumber;
                if (loadMore){
                    // An empty next page ends paging and shows the "no more data" footer, while
                    // the rows already shown are kept.
                    if(info.orderBeen == null || info.orderBeen.size() == 0){
                        ToastUtil.showToast(getActivity(), "没有更多数据");
                        adapter.setFooterText("没有更多数据");
                        hasMore = false;
                    }else {
                        hasMore = true;
                    }
                }else {
                    // A reload empties orderList even when the reply has no rows, and leaves
                    // hasMore unchanged, so after a refresh or broadcast it stays false.
                    if(info.orderBeen == null || info.orderBeen.size() == 0){
                        orderList.clear();
                        adapter.setFooterText("没有更多数据");
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                    }else {
                        orderList.clear();
                        adapter.setFooterText("正在加载更多");
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        hasMore = true;
                    }
                }
                if (info.orderBeen != null) {
                    orderList.addAll(info.orderBeen);
                }

            }

            @Override
            public void onFail(String originJson, int what) {
                super.onFail(originJson, what);
                ToastUtil.showToast(getActivity(), originJson);
                // Set on any failure so the next scroll onto the last row can try again.
                hasMore = true;
                if (loadMore){
                    // Undoes the pre-increment, so the retry asks for the same page.
                    pageNumber--;
                }else {
                    // Example: pages 1 to 3 are loaded (loadedPageNumber 3), then a refresh sets
                    // pageNumber to 1 and fails. pageNumber returns to 3, so the next scroll asks
                    // for page 4 after the rows still shown.
                    pageNumber = loadedPageNumber;
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            }
        }).execute(getActivity(), isLoading);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Until this first call, visibility changes reach super but are not acted on, so the
        // current hint is replayed once here.
        if (needsInit) {
            needsInit = false;
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!needsInit) {
            if (isVisibleToUser && loadPending) {
                loadPending = false;
            }
            // Reads back the hint just set, so every switch to visible reloads page 1 with
            // isLoading true, and a switch to hidden does nothing.
            if (getUserVisibleHint()) {
                pageNumber = 1;
                loadOrders("1", false, true);
            }

        }
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pageNumber = 1;
            hasMore = false;
            loadOrders(1 + "", false, false);
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes touches that reach the root view, so they are not passed on to
        // the views behind this fragment.
        return true;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        if(refreshReceiver!= null)
            getActivity().unregisterReceiver(refreshReceiver);
        // Nulls recycler and swipeRefresh, which is why later request callbacks check swipeRefresh
        // before using it.
        ButterKnife.unbind(this);
    }
}
