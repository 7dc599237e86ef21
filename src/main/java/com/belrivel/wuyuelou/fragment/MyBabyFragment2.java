/*
 * Shows a paged list of commodities for the shop and type ids from the host activity's intent. It
 * passes "0" where MyBabyFragment1 passes "10". loadCommodities serves every path: the first
 * visible load with a dialog, page 1 again on pull-to-refresh or the shared broadcast, and the
 * next page when a downward scroll reaches the last item. Those paths share page, loadedPage and
 * canLoadMore. canLoadMore is cleared before a scroll request, so further scroll events send
 * nothing until a reply reopens it. Replies change the commodities list in place, and onEnd
 * notifies the adapter.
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

public class MyBabyFragment2 extends AppV4Fragment implements View.OnTouchListener {

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Stays true until onActivityCreated; setUserVisibleHint ignores calls made while it is true.
     */
    public boolean firstCreate = true;
    public boolean firstVisible = true;

    private LinearLayoutManager layoutManager;
    private List<ShopCommodityBean> commodities = new ArrayList<>();
    private MyBodyAdapter adapter;
    /**
     * Last page number requested. The scroll listener increments it before sending, and onFail
     * undoes that.
     */
    private int page = 1;
    /**
     * The last page that loaded; a failed page-1 reload goes back to it, so paging goes on after
     * the rows still shown.
     */
    private int loadedPage = 1;
    /**
     * False while a request is pending, after a refresh starts or after an empty page. True after
     * a page with rows or any failure.
     */
    private boolean canLoadMore;
    private int lastVisiblePosition;


    /**
     * This shares the "example.MyBabyFragment" action with MyBabyFragment1. One broadcast resets
     * both to page 1 and reloads without a dialog.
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
        // Paired with the unregister in onDestroyView, so each view creation registers exactly
        // once.
        getActivity().registerReceiver(refreshReceiver, new IntentFilter("example.MyBabyFragment"));

        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1, R.color.colorrefesh2);
        layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());

        // commodities is only cleared and refilled after this, never replaced by a new list.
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
                // Needs a downward scroll with the adapter's last item visible. For example, a
                // getItemCount() of 21 and a last visible position of 20 trigger the next page.
                if (canLoadMore && lastVisiblePosition + 1 == adapter.getItemCount() && dy > 0) {
                    canLoadMore = false;
                    // The field moves first, so with page at 1 the request asks for "2".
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
     * The String parameter page shadows the field, hence MyBabyFragment2.this.page in the
     * callbacks. loadMore decides whether rows are appended or replace the list.
     */
    private void loadCommodities(String page, final boolean loadMore, boolean showDialog) {
        GetMyCommodity myCommodity = new GetMyCommodity(MyApplication.userCache.getUserId(), getActivity().getIntent().getStringExtra("ShopID"), "0", getActivity().getIntent().getStringExtra("TypeID"), page, "", new RequestListener<GetMyCommodity.Info>() {
            @Override
            public void onSuccess(String message, int what, GetMyCommodity.Info info) {
                super.onSuccess(message, what, info);
                // Reads the field, so a successful scroll load of page 2 sets loadedPage to 2.
                loadedPage = MyBabyFragment2.this.page;

                // Appending: a null or empty page shows the no-more footer and stops scroll paging
                // until a refresh.
                if (loadMore) {
                    if (info.shopCommodityBeens == null || info.shopCommodityBeens.size() == 0) {

                        ToastUtil.showToast(getActivity(), "没有更多数据");
                        adapter.setFooterText("没有更多数据");
                        canLoadMore = false;

                    } else {
                        canLoadMore = true;
                    }
                } else {

                    // Replacing: old rows are cleared either way, so an empty reply leaves an
                    // empty list with the no-more footer.
                    if (info.shopCommodityBeens == null || info.shopCommodityBeens.size() == 0) {
                        commodities.clear();
                        adapter.setFooterText("没有更多数据");
                        // The view may already be unbound when the reply arrives, and then
                        // swipeRefresh is null.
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

                // Runs after any clear above, so a refresh leaves only the new rows while a scroll
                // load appends.
                if (info.shopCommodityBeens != null) {
                    commodities.addAll(info.shopCommodityBeens);
                }
            }

            @Override
            public void onFail(String message, int what) {
                super.onFail(message, what);

                ToastUtil.showToast(getActivity(), message);
                // Example: page 2 is shown, a scroll asks for 3 and fails, and page goes back to 2
                // so the next scroll retries 3. A failed refresh keeps the old rows and sets page
                // from loadedPage.
                canLoadMore = true;

                if (loadMore) {
                    MyBabyFragment2.this.page -= 1;
                } else {
                    MyBabyFragment2.this.page = loadedPage;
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
            // Replays the current hint once firstCreate is false, so a fragment that is already
            // visible loads now.
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (firstCreate) return;

        if (isVisibleToUser && firstVisible) {
            firstVisible = false;

            // Only the first visible call loads, with a dialog. Later loads come from the swipe,
            // the broadcast or scrolling.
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

        // The field is set at construction and never reassigned, so this always unregisters the
        // receiver from initView.
        if (refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }

        // The null views left by unbinding are what the swipeRefresh checks in the callbacks guard
        // against.
        ButterKnife.unbind(this);
    }
}
