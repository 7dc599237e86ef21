/*
 * Shows the user's collected auctions in a vertical list with pull-to-refresh, and loads further
 * pages as the user scrolls down. onCreateView binds the views, then setupViews wires the refresh
 * and scroll listeners. Both listeners lead into loadData, whose callbacks rewrite auctionList,
 * page, loadedPage and hasMore, then redraw the adapter. Page 1 is requested when the view is
 * built. It is requested once more, through the createPending/dataPending pair, the first time the
 * fragment is visible after its activity is created. hasMore is cleared before each request and
 * set again by its callbacks, so scroll events in between ask for nothing.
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
import com.belrivel.wuyuelou.conn.GetMyCollectionAuctionJson;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectionAuctionFragment extends AppV4Fragment implements View.OnTouchListener {
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;


    private AuctionAdapter adapter;
    private LinearLayoutManager layoutManager;
    private int lastVisiblePosition;
    /**
     * Rows that the adapter shows; a page-1 load clears it and each later page appends to it.
     */
    private List<AuctionBean> auctionList = new ArrayList<>();
    /**
     * True only while a further page may be requested; it starts false, so scrolling pages nothing
     * until a load succeeds or fails.
     */
    private boolean hasMore = false;
    /**
     * Number of the page last requested; the scroll listener increments it before asking and
     * onFail rolls it back.
     */
    private int page = 1;
    /**
     * The last page that loaded; a failed page-1 reload goes back to it, so paging goes on after
     * the rows still shown.
     */
    private int loadedPage = 1;
    /**
     * True until onActivityCreated runs; while it is set, setUserVisibleHint ignores hints that
     * can arrive before the view exists.
     */
    public boolean createPending = true;
    /**
     * Cleared when the lazy path starts its page-1 load, so later visibility changes do not load
     * again.
     */
    public boolean dataPending = true;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_collection_auction, null);
        // Sends every touch on the root view to onTouch, which consumes it.
        convertView.setOnTouchListener(this);
        // Must run before setupViews, which uses recycler and swipeRefresh.
        ButterKnife.bind(this, convertView);
        setupViews();
        afterInit();
        return convertView;
    }

    private void setupViews() {
        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1, R.color.colorrefesh2);
        layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets auctionList itself, the same list that loadData clears and refills
        // before calling notifyDataSetChanged.
        adapter = new AuctionAdapter(getActivity(), auctionList);
        recycler.setAdapter(adapter);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging restarts at 1; clearing hasMore keeps the scroll listener from asking for
                // a page while the reload runs.
                page = 1;
                hasMore = false;
                loadData("1", false, false);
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
                // Fires when the last row is on screen during a downward scroll (dy > 0). For
                // example, with 20 rows, last visible position 19 gives 19 + 1 == 20.
                if (hasMore && lastVisiblePosition + 1 == adapter.getItemCount() && dy > 0) {
                    hasMore = false;
                    // Pre-increment: with page at 1, this requests "2" and leaves page at 2.
                    loadData(++page + "", true, false);
                    ToastUtil.showToast(getActivity(), "正在加载更多");
                }
            }
        });
        // First page-1 load, with the progress indicator shown.
        loadData("1", false, true);
    }


    private void afterInit() {

    }

    private void loadData(String mPage, final boolean isMore, boolean showProgress) {
        new GetMyCollectionAuctionJson(MyApplication.userCache.getUserId(),
                mPage, new RequestListener<GetMyCollectionAuctionJson.Info>() {
            @Override
            public void onSuccess(String message, int code, GetMyCollectionAuctionJson.Info data) {
                super.onSuccess(message, code, data);
                // page already holds the number just requested (1 after a refresh), so it becomes
                // the page to fall back to.
                loadedPage = page;
                if (isMore) {
                    // An empty or missing page ends paging; page stays at that empty page's
                    // number.
                    if (data.auctionBeen == null || data.auctionBeen.size() == 0) {
                        ToastUtil.showToast(getActivity(), "没有更多数据");
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                } else {
                    // A page-1 load replaces the list rather than appending to it.
                    auctionList.clear();
                    // swipeRefresh is null once onDestroyView has unbound the views, which matters
                    // if the answer arrives after that.
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                    // Set even when page 1 is empty, so a scroll to the bottom can still ask for
                    // page 2.
                    hasMore = true;
                }
                if (data.auctionBeen != null) {
                    auctionList.addAll(data.auctionBeen);
                }
            }

            @Override
            public void onFail(String message, int code) {
                super.onFail(message, code);
                ToastUtil.showToast(getActivity(), message);
                // Re-enabled so that scrolling can ask for the failed page again.
                hasMore = true;
                if (isMore) {
                    // Undoes the pre-increment. For example, a failed page 3 leaves page at 2, so
                    // the next scroll asks for 3 again.
                    page--;
                } else {
                    // For example, with pages 1 to 3 loaded, a failed refresh sets page back to 3,
                    // and the next scroll asks for 4.
                    page = loadedPage;
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onEnd(String message, int code) {
                super.onEnd(message, code);
                // Redraws from auctionList, which onSuccess changes without notifying the adapter
                // itself.
                adapter.notifyDataSetChanged();
            }
        }).execute(getActivity(), showProgress);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch that reaches the root view, so it is not passed on
        // to the container or the views behind it.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets recycler and swipeRefresh to null, which is why the callbacks check swipeRefresh
        // for null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (createPending) {
            createPending = false;
            // Replays the current hint now that loading is allowed, because a hint set earlier was
            // ignored while createPending was true.
            setUserVisibleHint(getUserVisibleHint());
        }
    }


    /**
     * 自定义懒加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (createPending) {
            return;
        }
        // Only the first visible hint after setup loads page 1; later hints fall through.
        if (isVisibleToUser && dataPending) {
            dataPending = false;
            loadData("1", false, true);
        }
        if (getUserVisibleHint()) {

        }
    }
}
