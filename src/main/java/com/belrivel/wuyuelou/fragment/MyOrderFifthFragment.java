/*
 * Shows a paged list of the user's orders, requested with the fixed value "6", with
 * pull-to-refresh, and loads the next page when a downward scroll reaches the last row. Page 1 is
 * reloaded in the background each time the fragment becomes visible after onActivityCreated. It is
 * also reloaded when the receiver gets either of the two broadcast actions it is registered for in
 * initViews; the receiver is unregistered in onDestroyView. All requests go through loadOrders.
 * Its listener replaces or extends the orders list the adapter reads, sets the canLoadMore gate
 * and footer text, and moves page back on failure. onEnd then redraws the list.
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

public class MyOrderFifthFragment extends AppV4Fragment implements View.OnTouchListener {

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;


    private LinearLayoutManager layoutManager;
    private MyOrderAdapter adapter;
    private int lastVisiblePosition;
    List<OrderBean> orders = new ArrayList<>();
    /**
     * Gate for scroll paging. It is cleared before each scroll, refresh, broadcast or visibility
     * request, set true by a response with rows and by any failure, and set false by an empty next
     * page.
     */
    private boolean canLoadMore = false;
    private int page = 1;
    /**
     * The last page that loaded; a failed page-1 reload goes back to it, so paging goes on after
     * the rows still shown.
     */
    private int loadedPage = 1;

    /**
     * Any broadcast this receiver gets, whatever its action, restarts at page 1 and reloads with
     * inBackground false, as a pull-to-refresh does.
     */
    private BroadcastReceiver orderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            page = 1;
            canLoadMore = false;
            loadOrders("1", false, false);
        }
    };
    public boolean firstCreate = true;
    public boolean loadPending = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order, null);
        // onTouch below returns true, so touches that reach the root view are consumed there.
        view.setOnTouchListener(this);
        ButterKnife.bind(this, view);
        initViews();
        initData();
        return view;
    }

    private void initViews() {

        // Both filters go to the same receiver object. These calls run on every onCreateView and
        // are paired with the single unregister in onDestroyView.
        getActivity().registerReceiver(orderReceiver, new IntentFilter("sample.broadcast.orderaction"));
        getActivity().registerReceiver(orderReceiver, new IntentFilter("sample.EvaluationAcyivity"));
        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1, R.color.colorrefesh2);
        layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        // The adapter shares the orders list, so editing the list and calling notifyDataSetChanged
        // is how rows change; 4 is passed as given.
        adapter = new MyOrderAdapter(getActivity(), orders, 4);
        recycler.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                canLoadMore = false;
                loadOrders("1", false, false);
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
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // The last adapter position is visible on a downward scroll. For example, 8 items
                // with position 7 on screen gives 7 + 1 == 8.
                if (canLoadMore && lastVisiblePosition + 1 == adapter.getItemCount() && dy > 0) {
                    canLoadMore = false;
                    // Pre-increment: page 2 becomes 3 and "3" is sent; a failure takes it back to
                    // 2.
                    loadOrders("" + (++page), true, false);
                    ToastUtil.showToast(getActivity(), "正在加载更多");
                }
            }
        });
    }

    private void initData() {

    }

    private void loadOrders(String page, final boolean loadMore, boolean inBackground) {
        // Sends the user id, the fixed value "6" and the page number as a string.
        new MyOrderJson(MyApplication.userCache.getUserId(), "6", page, new RequestListener() {
            @Override
            public void onSuccess(String url, int statusCode, Object json) {
                handleSuccess(url, statusCode, (MyOrderJson.Info) json);
            }

            public void handleSuccess(String url, int statusCode, MyOrderJson.Info json) {
                super.onSuccess(url, statusCode, json);
                // Saved on each success so that a failed page-1 reload can restore it. For
                // example, after page 4 loads, a failed refresh puts page back to 4.
                loadedPage = MyOrderFifthFragment.this.page;
                if (loadMore) {
                    // An empty or missing next page stops paging and shows the end footer; the
                    // rows already loaded stay.
                    if (json.orderBeen == null || json.orderBeen.size() == 0) {
                        ToastUtil.showToast(getActivity(), "没有更多数据");
                        adapter.setFooterText("没有更多数据");
                        canLoadMore = false;
                    } else {
                        canLoadMore = true;
                    }
                } else {
                    // An empty first page empties the list and leaves canLoadMore false.
                    if (json.orderBeen == null || json.orderBeen.size() == 0) {
                        orders.clear();
                        adapter.setFooterText("没有更多数据");
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                    } else {
                        // Clearing before the addAll below makes a reload replace the old rows
                        // rather than append to them.
                        orders.clear();
                        adapter.setFooterText("正在加载更多");
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        canLoadMore = true;
                    }
                }
                // Runs for both kinds of load, so next-page rows land after the current ones.
                if (json.orderBeen != null) orders.addAll(json.orderBeen);
            }

            @Override
            public void onFail(String url, int statusCode) {
                super.onFail(url, statusCode);
                ToastUtil.showToast(getActivity(), url);
                // Any failure reopens paging, so reaching the end again retries.
                canLoadMore = true;
                // A failed next page undoes the bump made before the request, so the same page is
                // asked for again.
                if (loadMore) --MyOrderFifthFragment.this.page;
                else {
                    MyOrderFifthFragment.this.page = loadedPage;
                    swipeRefresh.setRefreshing(false);
                }
            }
            @Override
            public void onEnd(String url, int statusCode) {
                super.onEnd(url, statusCode);
                // Redraws the list after the listener has changed orders.
                adapter.notifyDataSetChanged();
            }
        }).execute(getActivity(), inBackground);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (firstCreate) {
            firstCreate = false;
            // Replays the stored hint now that firstCreate is false, so a fragment that is already
            // visible loads page 1 here.
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before onActivityCreated are skipped; the replay there covers them.
        if (!firstCreate) {
            if (isVisibleToUser && loadPending) {
                // loadPending is only cleared here; the reload below does not depend on it.
                loadPending = false;
            }
            // reload the first page every time the fragment becomes visible
            if (getUserVisibleHint()) {
                // super has just stored the argument, so this check is isVisibleToUser: showing
                // the fragment reloads page 1, and hiding it does nothing.
                page = 1;
                canLoadMore = false;
                loadOrders("1", false, true);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks touches on the root view as handled, so they are not passed back up
        // to its parents.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // One unregister removes the receiver for every filter it was given in initViews.
        if (orderReceiver != null) getActivity().unregisterReceiver(orderReceiver);
        ButterKnife.unbind(this);
    }
}
