/*
 * Shows a paged list of commodities for the shop and type ids read from the host activity's
 * intent. All loads go through loadCommodities: page 1 with a dialog on first visibility, page 1
 * again on pull-to-refresh or the broadcast, and the next page when scrolling down reaches the
 * last item. These paths share page, loadedPage and canLoadMore. Clearing canLoadMore before a
 * scroll request stops later scroll events from sending another request while it is pending.
 * Responses fill the commodities list in place, and onEnd notifies the adapter.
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
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyBabyFragment1 extends AppV4Fragment implements View.OnTouchListener {

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Stays true until onActivityCreated, so that visibility hints arriving earlier do not start a
     * load.
     */
    public boolean firstCreate = true;
    public boolean firstVisible = true;

    private LinearLayoutManager layoutManager;
    private List<ShopCommodityBean> commodities = new ArrayList<>();
    private MyBodyAdapter adapter;
    /**
     * Number of the last page requested. The scroll listener increments it before asking, and
     * onFail rolls it back.
     */
    private int page = 1;
    /**
     * The last page that loaded; a failed page-1 reload goes back to it, so paging goes on after
     * the rows still shown.
     */
    private int loadedPage = 1;
    /**
     * Gate for scroll paging. It is false while a request is pending, after a refresh starts and
     * after an empty page; it is true after a page with rows and after any failure.
     */
    private boolean canLoadMore;
    private int lastVisiblePosition;


    /**
     * Any broadcast with action "example.MyBabyFragment" resets to page 1 and reloads without a
     * dialog. MyBabyFragment2 registers the same action, so one broadcast refreshes both.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            canLoadMore = false;
            loadCommodities("1", false, false);

        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_shop_order, null);
        view.setOnTouchListener(this);
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        // Registered on each view creation and unregistered in onDestroyView, so every register
        // has a matching unregister.
        getActivity().registerReceiver(refreshReceiver, new IntentFilter("example.MyBabyFragment"));

        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1, R.color.colorrefesh2);


        layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());

        // After being passed here, commodities is only cleared and refilled, never reassigned.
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
                // Fires only when scrolling down and the last visible position is the adapter's
                // last item. For example, with getItemCount() at 11, a last visible position of 10
                // asks for the next page.
                if (canLoadMore && lastVisiblePosition + 1 == adapter.getItemCount() && dy > 0) {
                    canLoadMore = false;
                    // ++page moves the field before the request, so with page at 2 the request
                    // asks for "3".
                    loadCommodities(++page + "", true, false);
                    ToastUtil.showToast(getActivity(), "正在加载更多");
                }
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                canLoadMore = false;
                loadCommodities("1", false, false);
            }
        });
    }

    private void initData() {

    }

    /**
     * The String parameter page shadows the field, which is why the callbacks write
     * MyBabyFragment1.this.page. loadMore chooses append over replace, and showDialog goes to
     * execute.
     */
    private void loadCommodities(String page, final boolean loadMore, boolean showDialog) {
        // The page size argument "10" is the one argument that differs from MyBabyFragment2, which
        // passes "0".
        GetMyCommodity myCommodity = new GetMyCommodity(MyApplication.userCache.getUserId(), getActivity().getIntent().getStringExtra("ShopID"), "10", getActivity().getIntent().getStringExtra("TypeID"), page, "", new RequestListener<GetMyCommodity.Info>() {
            @Override
            public void onSuccess(String message, int what, GetMyCommodity.Info info) {
                super.onSuccess(message, what, info);
                // Reads the field, not the String argument, so after a scroll load of page 4
                // succeeds, loadedPage becomes 4.
                loadedPage = MyBabyFragment1.this.page;

                // Appending: a null or empty page sets the footer for no more data and closes
                // paging until a refresh. A page with rows keeps paging open.
                if (loadMore) {
                    if (info.shopCommodityBeens == null || info.shopCommodityBeens.size() == 0) {

                        ToastUtil.showToast(getActivity(), "没有更多数据");
                        adapter.setFooterText("没有更多数据");
                        canLoadMore = false;

                    } else {
                        canLoadMore = true;
                    }
                } else {

                    // Replacing: the old rows are cleared in both branches, so an empty reply
                    // empties the list. Only a page with rows re-enables scroll paging.
                    if (info.shopCommodityBeens == null || info.shopCommodityBeens.size() == 0) {
                        commodities.clear();
                        adapter.setFooterText("没有更多数据");
                        // swipeRefresh is null once ButterKnife.unbind has run, so a reply
                        // arriving after the view is destroyed must skip it.
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }

                    } else {
                        commodities.clear();
                        adapter.setFooterText("正在加载更多");
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        canLoadMore = true;
                    }
                }

                // Runs for both kinds of load, after any clear above. A refresh therefore ends
                // with only the new page, and a scroll load appends.
                if (info.shopCommodityBeens != null) {
                    commodities.addAll(info.shopCommodityBeens);
                }
            }

            @Override
            public void onFail(String message, int what) {
                super.onFail(message, what);

                ToastUtil.showToast(getActivity(), message);
                // Example: page 3 is shown, a scroll asks for 4 and fails. page drops back to 3
                // and canLoadMore reopens, so the next scroll asks for 4 again. A failed refresh
                // keeps the old rows and restores page from loadedPage.
                canLoadMore = true;

                if (loadMore) {
                    MyBabyFragment1.this.page -= 1;
                } else {
                    MyBabyFragment1.this.page = loadedPage;
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onEnd(String message, int what) {
                super.onEnd(message, what);
                // The adapter is notified here rather than in onSuccess or onFail.
                adapter.notifyDataSetChanged();
            }
        });
        myCommodity.execute(getActivity(), showDialog);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (firstCreate) {
            firstCreate = false;
            // Replays the current hint now that firstCreate is false, so a fragment that is
            // already visible does its first load.
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (firstCreate) return;

        // Only the first visible call loads page 1 with a dialog. Later visibility changes load
        // nothing, which leaves reloading to the swipe and the broadcast.
        if (isVisibleToUser && firstVisible) {
            firstVisible = false;

            loadCommodities("1", false, true);
        }

        if (getUserVisibleHint()) {

        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // refreshReceiver is set at construction and never reassigned, so this check always passes
        // and the receiver from initView is released with the view.
        if (refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }

        // Setting the views to null is what the swipeRefresh null checks in the callbacks rely on.
        ButterKnife.unbind(this);
    }
}
