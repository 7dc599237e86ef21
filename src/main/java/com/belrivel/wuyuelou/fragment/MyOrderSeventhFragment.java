/*
 * Shows the current user's type "7" orders as a paged list: requestOrders fetches a page through
 * MyOrderJson, onSuccess replaces or extends the orders list, and onEnd tells the adapter to
 * redraw. Page 1 is requested on the first visible load, on pull-to-refresh and on the
 * "sample.broadcast.orderaction" broadcast, and scrolling to the last row asks for the next page.
 * Each of these requests starts with hasMore false, so scrolling cannot start another request
 * until a reply or a failure sets it again.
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

/**
 * 订单
 */
public class MyOrderSeventhFragment extends AppV4Fragment implements View.OnTouchListener {

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;


    private LinearLayoutManager layoutManager;
    private MyOrderAdapter adapter;
    private int lastVisiblePosition;
    /**
     * Handed to the adapter in initViews; the callbacks clear and append to this same list and
     * never replace it.
     */
    List<OrderBean> orders = new ArrayList<>();

    /**
     * Gates scroll paging: it is set true after a non-empty page or any failure, and it is false
     * while a request is pending.
     */
    private boolean hasMore = false;
    /**
     * The page number of the latest request; the scroll listener increments it, and a failed
     * load-more steps it back.
     */
    private int page = 1;
    /**
     * The last page that loaded; a failed page-1 reload goes back to it, so paging goes on after
     * the rows still shown.
     */
    private int loadedPage = 1;

    /**
     * Reloads page 1 in the same way as pull-to-refresh.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            hasMore = false;
            requestOrders(page + "", false, false);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order, null);
        // onTouch consumes any touch that reaches the root without being taken by a child, so it
        // does not pass on to views behind this fragment.
        view.setOnTouchListener(this);
        ButterKnife.bind(this, view);

        initViews();
        initData();
        return view;
    }

    private void initViews() {
        // This runs on every view creation, and onDestroyView unregisters the receiver, so the two
        // calls stay paired when the view is rebuilt.
        getActivity().registerReceiver(refreshReceiver, new IntentFilter("sample.broadcast.orderaction"));
        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1,
                R.color.colorrefesh2);
        layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        adapter = new MyOrderAdapter(getActivity(), orders, 6);
        recycler.setAdapter(adapter);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                hasMore = false;
                requestOrders(page + "", false, false);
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
                //如果能加载更多并且此时是最后一个item显示出了
                if (hasMore && lastVisiblePosition + 1 == adapter.getItemCount() && dy > 0) {
                    // Cleared first so that later scroll events during the request can't send it
                    // again; with page at 2, the request asks for "3".
                    hasMore = false;
                    requestOrders((++page) + "", true, false);
                    ToastUtil.showToast(getActivity(), "正在加载更多");
                }
            }
        });
    }

    private void initData() {
    }

    /**
     * Fetches one page of type "7" orders for the cached user; loadMore chooses between appending
     * and replacing, and showLoading is passed to execute.
     */
    private void requestOrders(String pageNo, final boolean loadMore, boolean showLoading) {
        new MyOrderJson(MyApplication.userCache.getUserId(), "7", pageNo, new RequestListener() {
            @Override
            public void onSuccess(String rlt, int id, Object object) {
                onSuccess(rlt, id, (MyOrderJson.Info) object);
            }

            public void onSuccess(String rlt, int id, MyOrderJson.Info info) {
                super.onSuccess(rlt, id, info);
                // Only a success records the page, so loadedPage is the last page whose rows are
                // in the list.
                loadedPage = page;

                if (loadMore) {
                    if (info.orderBeen != null && info.orderBeen.size() != 0) {
                        hasMore = true;
                    } else {
                        ToastUtil.showToast(getActivity(), "没有更多数据");
                        adapter.setFooterText("没有更多数据");
                        hasMore = false;
                    }
                } else {
                    // The list is cleared only when a reply arrives, so a failed reload leaves the
                    // old rows on screen.
                    if (info.orderBeen != null && info.orderBeen.size() != 0) {
                        orders.clear();
                        adapter.setFooterText("正在加载更多");
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        hasMore = true;
                    } else {
                        orders.clear();
                        adapter.setFooterText("没有更多数据");
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                    }
                }

                // After a reload the list was just cleared, so these rows replace the old ones;
                // after a load-more they are appended.
                if (info.orderBeen != null) {
                    orders.addAll(info.orderBeen);
                }
            }

            @Override
            public void onFail(String error, int id) {
                super.onFail(error, id);
                ToastUtil.showToast(getActivity(), error);
                hasMore = true;
                if(loadMore) {
                    // Undoes the scroll listener's increment: if page 3 fails, page goes back to 2
                    // and the next scroll asks for 3 again.
                    page--;
                } else {
                    // For example, with pages 1 to 3 shown, a failed refresh sets page back to 3,
                    // so the next scroll asks for 4.
                    page = loadedPage;
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onEnd(String rlt, int id) {
                super.onEnd(rlt, id);
                adapter.notifyDataSetChanged();
            }
        }).execute(getActivity(), showLoading);
    }

    /**
     * Stays true until onActivityCreated, and setUserVisibleHint ignores any call made before
     * then.
     */
    public boolean firstCreate = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(firstCreate) {
            firstCreate = false;
            // Replays the current hint, so a fragment that is already visible when created does
            // its first load now.
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    public boolean firstLoad = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (firstCreate)
            return;

        if(isVisibleToUser && firstLoad) {
            firstLoad = false;
            requestOrders("1", false, true);
        }

        if(getUserVisibleHint()) {

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
        // Nulls recycler and swipeRefresh; a reply that arrives after this finds swipeRefresh
        // null, and the callbacks check for that.
        ButterKnife.unbind(this);
    }
}
