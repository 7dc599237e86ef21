/*
 * Shows AuctionBean rows in one column, fetched page by page for the cached user from
 * GetAuctionSiteList. Page 1 loads with a progress indicator when the view is built and again on
 * pull-to-refresh; scrolling down to the last item asks for the next page. The scroll, refresh and
 * request callbacks share page, loadedPage and hasMore, and hasMore is false whenever a request
 * starts.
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
import com.belrivel.wuyuelou.adapter.AuctionAdapter;
import com.belrivel.wuyuelou.bean.AuctionBean;
import com.belrivel.wuyuelou.conn.GetAuctionSiteList;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends AppV4Fragment implements View.OnTouchListener {

    /**
     * Rows handed to the adapter; cleared on any first-page success and appended to whenever a
     * reply has rows.
     */
    private List<AuctionBean> auctions = new ArrayList<>();
    private AuctionAdapter adapter;
    private LinearLayoutManager layoutManager;
    private int lastVisiblePosition;
    /**
     * Page number of the latest request; onFail steps it back or restores it.
     */
    private int page = 1;
    /**
     * The last page that loaded; a failed page-1 reload goes back to it, so paging goes on after
     * the rows still shown.
     */
    private int loadedPage = 1;
    /**
     * Scroll gate; starts false, so nothing pages before the first reply.
     */
    private boolean hasMore = false;

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_history, null);
        // onTouch returns true, so touches on the root view count as handled and go no further up.
        mView.setOnTouchListener(this);
        // Must run before setupViews, which uses recycler and swipeRefresh.
        ButterKnife.bind(this, mView);
        setupViews();
        setupExtras();
        return mView;
    }

    private void setupViews() {
        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1, R.color.colorrefesh2);
        layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        adapter = new AuctionAdapter(getActivity(), auctions);
        recycler.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                hasMore = false;
                loadHistory("1", false, false);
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
                // A downward scroll that shows the last adapter position loads the next page; e.g.
                // with 15 items, a last visible position of 14 gives 14 + 1 == 15.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (hasMore && lastVisiblePosition + 1 == adapter.getItemCount() && dy > 0) {
                    // Cleared first, so the following scroll events can't repeat the request.
                    hasMore = false;
                    // From page 1 this makes page 2 and requests "2".
                    loadHistory((++page) + "", true, false);
                    ToastUtil.showToast(getActivity(), "正在加载更多");
                }
            }
        });
        // The first page is requested at once with showProgress true; refresh and scroll loads
        // pass false.
        loadHistory("1", false, true);
    }

    private void setupExtras() {
    }

    private void loadHistory(String page, final boolean loadMore, boolean showProgress) {
        // Requests one page for the cached user with a fixed second argument; loadMore chooses
        // appending over replacing.
        new GetAuctionSiteList(MyApplication.userCache.getUserId(), "0", page, new RequestListener<GetAuctionSiteList.Info>() {
            @Override
            public void onSuccess(String message, int code, GetAuctionSiteList.Info data) {
                super.onSuccess(message, code, data);
                // Stores the page field, not the page argument, so after a refresh it is 1.
                loadedPage = HistoryFragment.this.page;
                if (loadMore) {
                    if (data.auctionBeen == null || data.auctionBeen.size() == 0) {
                        hasMore = false;
                        ToastUtil.showToast(getActivity(), "没有更多数据");
                    } else {
                        hasMore = true;
                    }
                } else {
                    // Any first-page reply clears the list and sets hasMore true, even when it has
                    // no rows.
                    auctions.clear();
                    // swipeRefresh is null after onDestroyView unbinds the views, so a late reply
                    // skips it.
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                    hasMore = true;
                }
                if (data.auctionBeen != null) {
                    auctions.addAll(data.auctionBeen);
                }
            }

            @Override
            public void onFail(String message, int code) {
                super.onFail(message, code);
                ToastUtil.showToast(getActivity(), message);
                // A failure reopens paging, so the next scroll retries.
                hasMore = true;
                if (loadMore) {
                    // Failing on page 3 sets page back to 2, so the next scroll asks for 3 again.
                    --HistoryFragment.this.page;
                } else {
                    // A failed refresh keeps the old rows, so page returns to the last loaded
                    // page; with pages 1 and 2 shown, it goes from 1 back to 2.
                    HistoryFragment.this.page = loadedPage;
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onEnd(String message, int code) {
                super.onEnd(message, code);
                // onSuccess edits the list without notifying the adapter; this call makes those
                // edits visible.
                adapter.notifyDataSetChanged();
            }
        }).execute(getActivity(), showProgress);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
