/*
 * Lists commodities from GetMyCommodity in a single column, page by page, below a text field that
 * opens GhostSearchActivity. Page 1 loads as soon as the view is built and again on
 * pull-to-refresh or an order broadcast; scrolling down to the last item asks for the next page.
 * The scroll, refresh and request callbacks share page, loadedPage and hasMore. hasMore is false
 * whenever a request starts, and the callbacks restore it or step page back on failure.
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
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.GhostSearchActivity;
import com.belrivel.wuyuelou.adapter.GhostCityAdapter;
import com.belrivel.wuyuelou.bean.ShopCommodityBean;
import com.belrivel.wuyuelou.conn.GetMyCommodity;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GhostCityFragment extends AppV4Fragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Rows handed to the adapter; replaced on a first-page success and extended on a load-more
     * success.
     */
    private List<ShopCommodityBean> commodities = new ArrayList<>();
    private GhostCityAdapter adapter;
    private LinearLayoutManager layoutManager;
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
     * Scroll gate: false while a request runs and after an empty page, true once rows arrive or a
     * request fails.
     */
    private boolean hasMore;
    private int lastVisiblePosition;

    @Bind(R.id.et_01)
    TextView et01;
    @Bind(R.id.bt_01)
    Button bt01;
    @Bind(R.id.recycle)
    RecyclerView recycle;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_ghost_city, null);
        // onTouch returns false, so touches on the root view are not consumed.
        mView.setOnTouchListener(this);
        // Must run before setupViews and bindListeners, which use the bound fields.
        ButterKnife.bind(this, mView);
        setupViews();
        bindListeners();
        return mView;
    }

    private void setupViews() {
        // Any "sample.broadcast.orderaction" broadcast reloads page 1. The receiver is
        // unregistered in onDestroyView to match this registration.
        getActivity().registerReceiver(refreshReceiver, new IntentFilter("sample.broadcast.orderaction"));
        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1, R.color.colorrefesh2);
        layoutManager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(layoutManager);
        recycle.setHasFixedSize(true);
        recycle.setItemAnimator(new DefaultItemAnimator());
        adapter = new GhostCityAdapter(getActivity(), commodities);
        recycle.setAdapter(adapter);
        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A downward scroll that shows the last adapter position starts a load; e.g. with
                // 10 items, a last visible position of 9 gives 9 + 1 == 10.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (hasMore && lastVisiblePosition + 1 == adapter.getItemCount() && dy > 0) {
                    // Cleared at once, so the following scroll events can't request the same page
                    // again.
                    hasMore = false;
                    // From page 1 this raises page to 2 and asks for "2".
                    loadCommodities((++page) + "", true, false);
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
        // The first page is requested as soon as the view is set up, with showProgress false.
        loadCommodities("1", false, false);
    }

    private void bindListeners() {
        // Only et01 gets this listener, and onClick handles only its id.
        et01.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.et_01:
                intent = new Intent(getActivity(), GhostSearchActivity.class);
                intent.putExtra("TypeID", "1");
                startActivity(intent);
                break;
        }
    }

    /**
     * Reloads page 1 on the order broadcast, with the same reset as pull-to-refresh.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            hasMore = false;
            loadCommodities("1", false, false);
        }
    };

    /**
     * Requests one page for the cached user with fixed other arguments. loadMore chooses appending
     * over replacing, and showProgress goes to execute.
     */
    private void loadCommodities(String page, final boolean loadMore, boolean showProgress) {
        new GetMyCommodity(MyApplication.userCache.getUserId(), "0", "1", "1", page, "", new RequestListener<GetMyCommodity.Info>() {
            @Override
            public void onSuccess(String message, int code, GetMyCommodity.Info data) {
                super.onSuccess(message, code, data);
                // Stores the page field, not the page argument, so after a refresh it is 1.
                loadedPage = GhostCityFragment.this.page;
                if (loadMore) {
                    // An empty load-more page sets the footer text and leaves hasMore false, so
                    // scrolling stops asking.
                    if (data.shopCommodityBeens == null || data.shopCommodityBeens.size() == 0) {
                        ToastUtil.showToast(getActivity(), "没有更多数据");
                        adapter.setFooterText("没有更多数据");
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                } else {
                    // On an empty first page the list is cleared and hasMore remains false, so
                    // scrolling requests nothing more.
                    if (data.shopCommodityBeens == null || data.shopCommodityBeens.size() == 0) {
                        commodities.clear();
                        adapter.setFooterText("没有更多数据");
                        // swipeRefresh is null once onDestroyView has unbound the views, so a late
                        // reply skips it.
                        if (swipeRefresh != null)
                            swipeRefresh.setRefreshing(false);
                    } else {
                        commodities.clear();
                        adapter.setFooterText("正在加载更多");
                        if (swipeRefresh != null)
                            swipeRefresh.setRefreshing(false);
                        hasMore = true;
                    }
                }
                // Rows are added after the branch, so a cleared first page is refilled here and a
                // load-more page is appended.
                if (data.shopCommodityBeens != null)
                    commodities.addAll(data.shopCommodityBeens);
            }

            @Override
            public void onFail(String message, int code) {
                super.onFail(message, code);
                ToastUtil.showToast(getActivity(), message);
                // Any failure reopens paging, so the next scroll retries.
                hasMore = true;
                if (loadMore) {
                    // Failing on page 3 sets page back to 2, so the next scroll asks for 3 again.
                    --GhostCityFragment.this.page;
                } else {
                    // A failed refresh leaves the old rows shown, so page returns to the last
                    // loaded page and paging continues after them.
                    GhostCityFragment.this.page = loadedPage;
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onEnd(String message, int code) {
                super.onEnd(message, code);
                // onSuccess changes the list without notifying the adapter; this redraw shows the
                // changes.
                adapter.notifyDataSetChanged();
            }
        }).execute(getActivity(), showProgress);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (refreshReceiver != null)
            getActivity().unregisterReceiver(refreshReceiver);
        ButterKnife.unbind(this);
    }
}
