/*
 * Shows one shop's orders as a paged RecyclerView list with pull-to-refresh and load-more on
 * scroll; the shop is the ShopID extra of the host activity's intent. Every load goes through
 * loadOrders, whose callbacks keep page, loadedPage and hasMore in step and refill orders in
 * place. Nothing loads until onActivityCreated clears firstLoad. From then on, each visible hint
 * reloads page 1 with a dialog. hasMore also works as a lock: it is cleared before a load-more
 * request and set again when a reply allows another page or a request fails.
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
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyShopOrderFragment6 extends AppV4Fragment implements View.OnTouchListener {

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private LinearLayoutManager layoutManager;
    private MyShopOrderAdapter adapter;
    private List<ShopOrderBean> orders = new ArrayList<>();

    private int lastVisiblePos;
    /**
     * hasMore starts false, so scrolling loads nothing before a first page arrives with rows.
     */
    private boolean hasMore;
    /**
     * page is the number last requested; it moves ahead before a load-more request goes out and is
     * stepped back if that request fails.
     */
    private int page = 1;
    /**
     * The last page that loaded; a failed page-1 reload goes back to it, so paging goes on after
     * the rows still shown.
     */
    private int loadedPage = 1;

    /**
     * 是否首次加载
     */
    public boolean firstLoad = true;
    /**
     * Cleared once the fragment has been visible to the user.
     */
    public boolean waitingVisible = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_shop_order, null);
        view.setOnTouchListener(this);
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
        // orders is handed to the adapter here; later loads clear and append to this same list
        // object rather than replacing it, and onEnd tells the adapter to redraw.
        adapter = new MyShopOrderAdapter(getActivity(), orders,5);
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                // Load-more fires only on a downward scroll (dy > 0) that shows the adapter's last
                // position, e.g. item count 20 with position 19 visible; hasMore is cleared first
                // so the scroll events that follow cannot request the same page twice.
                if (hasMore && lastVisiblePos + 1 == adapter.getItemCount() && dy > 0) {
                    hasMore = false;
                    // The pre-increment keeps field and request in step: from page 2 this asks for
                    // "3" and leaves page at 3.
                    loadOrders("" + (++page), true, false);
                    ToastUtil.showToast(getActivity(), "正在加载更多");
                }
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over at page 1 and blocks load-more until the reply comes; rows
                // are cleared only on success, so a failed refresh keeps the old ones.
                page = 1;
                hasMore = false;
                loadOrders("1", false, false);
            }
        });
    }

    private void initData() {
    }

    private void loadOrders(String pageNumber, final boolean isLoadMore, boolean showDialog) {
        // Needs an attached activity, both for the intent's ShopID extra and for execute.
        GetShopOrderList getShopOrderList = new GetShopOrderList(MyApplication.userCache.getUserId(), "4", pageNumber,getActivity().getIntent().getStringExtra("ShopID"), new RequestListener<GetShopOrderList.Info>() {
            @Override
            public void onSuccess(String msg, int code, GetShopOrderList.Info info) {
                super.onSuccess(msg, code, info);
                // Records the page that just arrived so a failed refresh can return to it.
                loadedPage = page;
                if (isLoadMore) {
                    // An empty or missing page ends load-more, and hasMore stays false until a
                    // page-1 reply with rows sets it again.
                    if (info.shopOrderBeens != null && info.shopOrderBeens.size() != 0) {
                        hasMore = true;
                    } else {
                        ToastUtil.showToast(getActivity(), "没有更多数据");
                        adapter.setFooterText("没有更多数据");
                        hasMore = false;
                    }
                } else {
                    // A page-1 reply replaces the list: it is cleared here and refilled below. An
                    // empty reply leaves it empty with the no-more footer and hasMore unchanged.
                    if (info.shopOrderBeens != null && info.shopOrderBeens.size() != 0) {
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
                if (info.shopOrderBeens != null) {
                    orders.addAll(info.shopOrderBeens);
                }
            }

            @Override
            public void onFail(String msg, int code) {
                super.onFail(msg, code);
                ToastUtil.showToast(getActivity(), msg);
                // A failure reopens load-more and undoes the page step. If a load-more of page 3
                // fails, page goes back to 2, so the next scroll asks for 3 again. If a refresh
                // fails after pages 1 to 3 loaded, page goes back to loadedPage 3, so the next
                // scroll asks for 4, after the rows still shown.
                hasMore = true;
                if (isLoadMore) {
                    --page;
                } else {
                    page = loadedPage;
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onEnd(String msg, int code) {
                super.onEnd(msg, code);
                // Redraws the list so the adapter shows orders and the footer as the callbacks
                // above left them.
                adapter.notifyDataSetChanged();
            }
        });
        getShopOrderList.execute(getActivity(), showDialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUserVisibleHint does nothing while firstLoad is true, since it can be called before
        // the views exist. Clearing the flag and replaying the current hint here starts the first
        // load if the fragment is already visible.
        if (firstLoad) {
            firstLoad = false;
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!firstLoad) {
            if (isVisibleToUser && waitingVisible) {
                waitingVisible = false;
            }
            // Reads the stored hint, so each time the fragment is shown it reloads page 1 with a
            // dialog, not only the first time.
            if (getUserVisibleHint()) {
                page = 1;
                loadOrders("1", false, true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls recycler and swipeRefresh; a reply that comes later meets a null
        // swipeRefresh, hence the null checks in the callbacks.
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false lets touches on the root view go on to other handlers.
        return false;
    }
}
