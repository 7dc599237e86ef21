/*
 * Lists a shop's comments with pull-to-refresh and page-by-page loading when the list is scrolled
 * to its end. The comments list is handed to CommodityCommentAdapter once and then changed in
 * place, and each request ends with notifyDataSetChanged so the RecyclerView shows the new
 * contents. page, loadedPage and canLoadMore are shared by the scroll listener, the refresh
 * listener and the request callbacks; both listeners clear canLoadMore before requesting, and the
 * callbacks set it again when more data may follow or the request fails. The first page loads only
 * when the page first becomes visible, gated by firstCreate and needsInitialLoad.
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
import com.belrivel.wuyuelou.adapter.CommodityCommentAdapter;
import com.belrivel.wuyuelou.bean.ShopCommodityCommentBean;
import com.belrivel.wuyuelou.conn.ShopComment;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺评价
 */

public class ShopCommentFragment extends AppV4Fragment implements View.OnTouchListener{
    @Bind(R.id.recycle)
    RecyclerView recycle;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Shared with the adapter: it is cleared and refilled in place, never replaced, so the adapter
     * keeps seeing the same list.
     */
    private List<ShopCommodityCommentBean> comments=new ArrayList<>();
    private CommodityCommentAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Page number of the most recent request; scrolling raises it before each load-more and a
     * refresh sets it back to 1.
     */
    private int page=1;
    /**
     * The last page that loaded; a failed page-1 reload goes back to it, so paging goes on after
     * the rows still shown.
     */
    private int loadedPage=1;

    /**
     * True only while another page may be requested; it starts false, so scrolling does nothing
     * until a first page succeeds with data or a request fails.
     */
    private boolean canLoadMore;
    private int lastVisiblePosition;

    /**
     * firstCreate stays true until onActivityCreated, and setUserVisibleHint ignores hints until
     * then; needsInitialLoad makes the first-page load happen only once.
     */
    public boolean firstCreate = true;
    public boolean needsInitialLoad = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_comment, null);
        view.setOnTouchListener(this);
        ButterKnife.bind(this,view);
        initRecycler();
        initData();
        return view;
    }

    private void initRecycler() {
        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1, R.color.colorrefesh2);
        layoutManager=new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(layoutManager);
        recycle.setHasFixedSize(true);
        recycle.setItemAnimator(new DefaultItemAnimator());
        adapter=new CommodityCommentAdapter(getActivity(),comments);
        recycle.setAdapter(adapter);
        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A load-more starts only when the last visible position is the adapter's final
                // item and the user scrolls toward the end (dy > 0); e.g. with 20 items, position
                // 19 gives 19 + 1 == 20. Clearing canLoadMore first stops further scroll events
                // from requesting while this page is pending.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (canLoadMore && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    if (dy > 0) {
                        //上拉加载更多
                        canLoadMore = false;
                        page++;
                        // The request gets the page number as a string, e.g. page 3 sends "3"; on
                        // success, loadedPage records the field, not this argument.
                        loadComments(page + "", true, false);
                        ToastUtil.showToast(getActivity(), "正在加载更多");
                    }
                }
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                page = 1;
                // Clearing canLoadMore keeps scroll events from paging while the refresh is
                // pending; with page back at 1, a later load-more asks for page 2.
                canLoadMore=false;
                loadComments("1", false, false);
            }
        });
    }

    private void initData() {

    }

    private void loadComments(String page,final boolean loadMore,boolean isShowLoadingDialog) {
        // The shop id is the hosting activity's intent extra "ShopID"; loadMore chooses between
        // appending a page and replacing the whole list.
        new ShopComment(MyApplication.userCache.getUserId(), getActivity().getIntent().getStringExtra("ShopID"), page, new RequestListener<ShopComment.Info>() {
            @Override
            public void onSuccess(String showMsg, int reacode, final ShopComment.Info res) {
                onCommentsLoaded(showMsg, reacode, res);
            }

            public void onCommentsLoaded(String showMsg, int reacode,final ShopComment.Info res) {
                super.onSuccess(showMsg, reacode, res);
                // Records the page that just loaded so onFail can return to it after a failed
                // refresh.
                loadedPage=ShopCommentFragment.this.page;
                if (loadMore) {
                    // An empty or missing page while loading more means the end was reached:
                    // canLoadMore stays false, so no further page is asked for until a later
                    // refresh or failure sets it again.
                    if (res.shopCommodityCommentBeens == null || res.shopCommodityCommentBeens.size() == 0) {
                        //没有更多数据
                        ToastUtil.showToast(getActivity(), "没有更多数据");
                        adapter.setFooterText("没有更多数据");
                        canLoadMore = false;

                    } else {
                        //加载更多成功
                        //更新list和adapter
                        canLoadMore = true;

                    }
                } else {
                    // A refresh replaces the list: comments are cleared here, the new page, if
                    // any, is appended below, and the spinner is stopped; swipeRefresh is null if
                    // the view was destroyed before the response came.
                    if (res.shopCommodityCommentBeens == null || res.shopCommodityCommentBeens.size() == 0) {
                        //网络好，查询数据为空
                        comments.clear();
                        adapter.setFooterText("没有更多数据");
                        if (swipeRefresh != null) swipeRefresh.setRefreshing(false);

                    } else {
                        //网络好，数据不为空，真正的刷新
                        comments.clear();
                        adapter.setFooterText("正在加载更多");
                        if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                        canLoadMore = true;

                    }
                }
                // Runs for both refresh and load-more, after any clear above, so a refresh ends
                // with exactly the returned rows and a load-more adds them after the existing
                // ones.
                if (res.shopCommodityCommentBeens != null) {
                    comments.addAll(res.shopCommodityCommentBeens);
                }


            }

            @Override
            public void onFail(String showMsg, int reaCode) {
                super.onFail(showMsg, reaCode);
                ToastUtil.showToast(getActivity(), showMsg);
                // Paging is enabled again after any failure so the user can retry by scrolling.
                canLoadMore = true;
                //加载更多失败时退回页码
                if (loadMore) {

                    // A failed load-more steps back one page, so the next scroll asks for the same
                    // page again: e.g. page 3 fails, page returns to 2, and the next scroll sends
                    // 3.
                    ShopCommentFragment.this.page--;
                } else {

                    // A failed refresh leaves the old rows in place, so page returns to the last
                    // loaded page: e.g. after pages 1 to 3 loaded, a refresh sets page to 1,
                    // fails, and page goes back to 3, so the next scroll asks for 4.
                    ShopCommentFragment.this.page=loadedPage;
                    if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                }


            }

            @Override
            public void onEnd(String showMsg, int reaCode) {
                super.onEnd(showMsg, reaCode);
                // Redraws from comments once the request ends, including the footer text set in
                // the callbacks.
                adapter.notifyDataSetChanged();
            }
        }).execute(getActivity(), isShowLoadingDialog);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUserVisibleHint can be called before the view exists, and those calls return early;
        // this replays the current hint once the activity is created, so a page that is already
        // visible loads its first page now.
        if (firstCreate) {
            firstCreate = false;
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (firstCreate) {
            return;
        }
        if (isVisibleToUser) {//是否刷新数据显示
            // needsInitialLoad is cleared before the request, so showing the page again later does
            // not reload it; further data comes only from refresh and scrolling.
            if (needsInitialLoad) {
                needsInitialLoad = false;
                loadComments("1", false, false);
            }
        }
        if (this.getUserVisibleHint()) {
            //如果想设置在显示时做什么
        } else {
            //如果想设置在隐藏时做什么
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes touches that reach the root view, so the view's own touch
        // handling does not run for them.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
