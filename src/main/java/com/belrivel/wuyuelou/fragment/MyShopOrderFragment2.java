/*
 * Lists orders for the shop whose ShopID extra is on the hosting activity's intent, loaded page by
 * page with GetShopOrderList and the fixed argument "1". Page 1 is reloaded on pull-to-refresh and
 * each time the fragment becomes visible, and the next page is fetched when the user scrolls down
 * onto the last row. loadOrders' callbacks update orders, hasMore, pageNumber and
 * loadedPageNumber, and onEnd redraws the adapter. Views are bound in onCreateView and released in
 * onDestroyView, so callbacks check swipeRefresh for null.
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

public class MyShopOrderFragment2 extends AppV4Fragment implements View.OnTouchListener {

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private MyShopOrderAdapter adapter;
    private List<ShopOrderBean> orders = new ArrayList<ShopOrderBean>();
    private LinearLayoutManager layoutManager;
    private int lastVisiblePosition;
    /**
     * Most recently requested page: set to 1 before reloads, raised before a load-more, and
     * restored by onFail.
     */
    private int pageNumber = 1;
    /**
     * The last page that loaded; a failed page-1 reload goes back to it, so paging goes on after
     * the rows still shown.
     */
    private int loadedPageNumber = 1;
    /**
     * Starts false, so scrolling loads nothing until page 1 has returned rows.
     */
    private boolean hasMore;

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
        View convertView = inflater.inflate(R.layout.fragment_my_shop_order, null);
        convertView.setOnTouchListener(this);
        ButterKnife.bind(this, convertView);
        setupViews();
        afterViewsReady();
        return convertView;
    }

    private void setupViews(){
        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1, R.color.colorrefesh2);
        layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        adapter = new MyShopOrderAdapter(getActivity(), orders, 1);
        recycler.setAdapter(adapter);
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
                // Example: with 20 adapter items and last visible position 19 while moving down
                // (dy > 0), 19 + 1 == 20, so the next page is requested.
                if (hasMore && (lastVisiblePosition+ 1)== adapter.getItemCount() && dy > 0){
                    // Cleared before the request so that scroll events during the wait do not ask
                    // for the same page again.
                    hasMore = false;
                    // Pre-incremented, so the page number sent and the stored pageNumber agree
                    // while the request runs.
                    loadOrders(String.valueOf(++pageNumber),true, false);
                    ToastUtil.showToast(getActivity(), "正在加载更多");
                }
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                hasMore = false;
                loadOrders(1 + "", false, false);
            }
        });
    }

    private void afterViewsReady(){
    }

    private void loadOrders(String PageIndex, final boolean loadMore, boolean isLoading){
        new GetShopOrderList(MyApplication.userCache.getUserId(), "1", PageIndex,getActivity().getIntent().getStringExtra("ShopID"), new RequestListener<GetShopOrderList.Info>() {
            @Override
            public void onEnd(String originJson, int what) {
                super.onEnd(originJson, what);
                // The only place the adapter is notified after onSuccess or onFail has changed
                // orders.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(String originJson, int what, GetShopOrderList.Info info) {
                super.onSuccess(originJson, what, info);
                // Remembers the page that just loaded; a failed reload later falls back to it.
                loadedPageNumber = pageNumber;
                if (loadMore){
                    // An empty next page stops paging and shows the "no more data" footer, while
                    // the rows already shown stay.
                    if(info.shopOrderBeens == null || info.shopOrderBeens.size() == 0){
                        ToastUtil.showToast(getActivity(), "没有更多数据");
                        adapter.setFooterText("没有更多数据");
                        hasMore = false;
                    }else {
                        hasMore = true;
                    }
                }else {
                    // A reload replaces the list: orders is cleared even if the reply is empty,
                    // and hasMore is left as it was.
                    if(info.shopOrderBeens == null || info.shopOrderBeens.size() == 0){
                        orders.clear();
                        adapter.setFooterText("没有更多数据");
                        if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                    }else {
                        orders.clear();
                        adapter.setFooterText("正在加载更多");
                        if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                        hasMore = true;
                    }
                }
                if (info.shopOrderBeens != null) {
                    orders.addAll(info.shopOrderBeens);
                }
            }

            @Override
            public void onFail(String originJson, int what) {
                super.onFail(originJson, what);
                ToastUtil.showToast(getActivity(), originJson);
                // Re-enables the scroll load after any failure, so scrolling onto the last row
                // tries again.
                hasMore = true;
                if (loadMore){
                    pageNumber--;
                }else {
                    // Example: after pages 1 to 4 (loadedPageNumber 4), a failed reload restores
                    // pageNumber to 4, so paging resumes at page 5 after the rows still shown.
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
        // The first onActivityCreated replays the current hint, since earlier visibility changes
        // were skipped while needsInit was true.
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
            // Each switch to visible resets to page 1 and reloads with isLoading true; a switch to
            // hidden loads nothing.
            if (getUserVisibleHint()) {
                pageNumber = 1;
                loadOrders(1 + "", false, true);
            }

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false, so touches reaching the root are not consumed here.
        return false;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Nulls recycler and swipeRefresh; request callbacks that arrive afterwards check
        // swipeRefresh before use.
        ButterKnife.unbind(this);
    }
}
