/*
 * Shows a paged list of commodities for the ShopID and TypeID read from the hosting activity's
 * intent, with pull-to-refresh, and fetches the next page when a downward scroll reaches the last
 * row. Page 1 is first requested in the background when the fragment becomes visible after
 * onActivityCreated, and only that once; later reloads come from pull-to-refresh. Every request
 * goes through loadCommodities. Its listener replaces or extends the commodities list shared with
 * the adapter, opens or closes the canLoadMore gate, and moves page back on failure. onEnd then
 * redraws the list.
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
import com.belrivel.wuyuelou.adapter.MyBodyAdapter;
import com.belrivel.wuyuelou.bean.ShopCommodityBean;
import com.belrivel.wuyuelou.conn.GetMyCommodity;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyBabyFragment6 extends AppV4Fragment  implements View.OnTouchListener {

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private LinearLayoutManager layoutManager;
    private MyBodyAdapter adapter;
    /**
     * Gate for scroll paging. It is cleared just before a scroll or refresh request starts, set
     * true by a response with rows, set false by an empty next page, and set true again by any
     * failure.
     */
    private boolean canLoadMore;
    private List<ShopCommodityBean> commodities = new ArrayList<>();
    /**
     * Page of the latest request. It is bumped before a scroll request is sent, so while that
     * request runs it already holds the new number.
     */
    private int page = 1;
    /**
     * The last page that loaded; a failed page-1 reload goes back to it, so paging goes on after
     * the rows still shown.
     */
    private int loadedPage = 1;
    private int lastVisiblePosition;

    /**
     * Stays true until onActivityCreated, so visibility hints that arrive earlier load nothing.
     */
    public boolean firstCreate = true;
    /**
     * Cleared on the first visible hint after creation, so the automatic page-1 load happens once
     * per fragment instance.
     */
    public boolean loadPending = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_shop_order, null);
        view.setOnTouchListener(this);
        // Binding has to come first, because initViews uses recycler and swipeRefresh straight
        // away.
        ButterKnife.bind(this, view);
        initViews();
        initData();
        return view;
    }

    private void initViews() {
        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1, R.color.colorrefesh2);
        layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets this same commodities list, so the listener changes rows by editing the
        // list and then calling notifyDataSetChanged.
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
                // True when the last adapter position is on screen during a downward scroll. With
                // 10 items, position 9 visible gives 9 + 1 == 10. The dy > 0 check ignores upward
                // scrolls.
                if (canLoadMore && lastVisiblePosition + 1 == adapter.getItemCount() && dy > 0) {
                    canLoadMore = false;
                    // Pre-increment: page 1 becomes 2 and "2" is sent; onFail takes it back to 1
                    // if the request fails.
                    loadCommodities("" + (++page), true, false);
                    ToastUtil.showToast(getActivity(), "正在加载更多");
                }
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and keeps paging shut until its response arrives.
                page = 1;
                canLoadMore = false;
                loadCommodities("1", false, false);
            }
        });

    }

    private void initData() {

    }

    private void loadCommodities(String page, final boolean loadMore, boolean inBackground) {
        // Sends the user id, the ShopID and TypeID intent extras, the fixed values "4" and "", and
        // the page number as a string.
        new GetMyCommodity(MyApplication.userCache.getUserId(), getActivity().getIntent().getStringExtra("ShopID"),
                "4", getActivity().getIntent().getStringExtra("TypeID"), page, "", new RequestListener() {
            @Override
            public void onSuccess(String url, int statusCode, Object json) {
                handleSuccess(url, statusCode, (GetMyCommodity.Info) json);
            }

            public void handleSuccess(String url, int statusCode, GetMyCommodity.Info json) {
                super.onSuccess(url, statusCode, json);
                // Recorded on every success. If page 3 loaded and a later refresh fails, onFail
                // sets page back to 3, so the next scroll asks for 4.
                loadedPage = MyBabyFragment6.this.page;
                if (loadMore) {
                    // An empty or missing next page ends paging, and the rows already shown stay.
                    if (json.shopCommodityBeens == null || json.shopCommodityBeens.size() == 0) {
                        ToastUtil.showToast(getActivity(), "没有更多数据");
                        adapter.setFooterText("没有更多数据");
                        canLoadMore = false;
                    } else {
                        canLoadMore = true;
                    }
                } else {
                    // An empty first page empties the list and leaves canLoadMore false, so
                    // scrolling requests nothing more.
                    if (json.shopCommodityBeens == null || json.shopCommodityBeens.size() == 0) {
                        commodities.clear();
                        adapter.setFooterText("没有更多数据");
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                    } else {
                        // Clearing before the addAll below makes a reload replace the rows instead
                        // of adding to them.
                        commodities.clear();
                        adapter.setFooterText("正在加载更多");
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        canLoadMore = true;
                    }
                }
                // Reached for both kinds of load, so load-more rows are appended after the current
                // ones.
                if (json.shopCommodityBeens != null) {
                    commodities.addAll(json.shopCommodityBeens);
                }
            }

            @Override
            public void onFail(String url, int statusCode) {
                super.onFail(url, statusCode);
                ToastUtil.showToast(getActivity(), url);
                // Any failure reopens paging, so the next downward scroll to the end sends a
                // request again.
                canLoadMore = true;
                // A failed next page undoes the bump: page 3 goes back to 2, and the next scroll
                // asks for 3 again.
                if (loadMore)  --MyBabyFragment6.this.page;
                else {
                    MyBabyFragment6.this.page = loadedPage;
                    swipeRefresh.setRefreshing(false);
                }
            }
            @Override
            public void onEnd(String url, int statusCode) {
                super.onEnd(url, statusCode);
                // Redraws the list after the listener's changes to commodities.
                adapter.notifyDataSetChanged();
            }
        }).execute(getActivity(), inBackground);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (firstCreate) {
            firstCreate = false;
            // Replays the current hint now that firstCreate is false, so a fragment that is
            // already visible loads its first page here.
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!firstCreate) {
            // the first page is loaded only the first time the fragment becomes visible
            if (isVisibleToUser && loadPending) {
                loadPending = false;
                loadCommodities("" + 1, false, true);
            }
            if (getUserVisibleHint()) {

            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves touches on the root view unconsumed.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // recycler and swipeRefresh are null from here until the next onCreateView.
        ButterKnife.unbind(this);
    }
}
