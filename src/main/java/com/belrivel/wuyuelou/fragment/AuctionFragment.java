/*
 * Shows a paged auction list in a RecyclerView with pull-to-refresh and load-more on scroll. Every
 * fetch goes through loadAuctions: a page-1 load replaces auctionList, a load-more appends to it,
 * and onEnd tells the adapter to redraw from that list. currentPage, loadedCurrentPage and
 * hasMoreData carry the paging state between the refresh listener, the scroll listener and the
 * request callbacks. hasMoreData acts as a lock that stays false while a load-more is in flight.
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

public class AuctionFragment extends AppV4Fragment implements View.OnTouchListener{

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private AuctionAdapter adapter;
    private LinearLayoutManager layoutManager;
    private List<AuctionBean> auctionList = new ArrayList<>();
    private int lastVisiblePosition;
    /**
     * Starts false, so scrolling cannot ask for page 2 until the first page-1 request has
     * answered.
     */
    private boolean hasMoreData = false;
    private int currentPage = 1;
    /**
     * The last page that loaded; a failed page-1 reload goes back to it, so paging goes on after
     * the rows still shown.
     */
    private int loadedCurrentPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auction, null);
        view.setOnTouchListener(this);
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView(){
        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1,R.color.colorrefesh2);
        layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        adapter = new AuctionAdapter(getActivity(),auctionList);
        recycler.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the page and blocking load-more here stops a scroll from requesting a
                // later page while page 1 is being reloaded.
                currentPage = 1;
                hasMoreData = false;
                loadAuctions("1", false, false);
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
                // 滑到最后一项时加载下一页
                if (hasMoreData && lastVisiblePosition + 1 == adapter.getItemCount() && dy>0) {
                    // Cleared before the request so that further scroll events cannot send the
                    // same page twice.
                    hasMoreData = false;
                    // The page is raised before being turned into text, so after page 1 this asks
                    // for page 2.
                    loadAuctions((++currentPage) + "", true, false);
                    ToastUtil.showToast(getActivity(),"正在加载更多");
                }
            }
        });
        loadAuctions("1", false, true);
    }

    private void initData(){

    }

    /**
     * 获取拍卖信息
     */
    private void loadAuctions(String page, final boolean loadMore, boolean isShowProgress) {
        new GetAuctionSiteList(MyApplication.userCache.getUserId(), "1", page, new RequestListener<GetAuctionSiteList.Info>() {
            @Override
            public void onSuccess(String msg, int rspCode, GetAuctionSiteList.Info info) {
                super.onSuccess(msg, rspCode,info);
                loadedCurrentPage = currentPage;
                if(loadMore){
                    // An empty or missing page ends load-more until a refresh or a failure sets
                    // hasMoreData again.
                    if(info.auctionBeen == null || info.auctionBeen.size() == 0){
                        ToastUtil.showToast(getActivity(),"没有更多数据");
                        hasMoreData = false;
                    }else{
                        hasMoreData = true;
                    }
                }else{
                    // A page-1 load replaces the list, so old rows are dropped only once new data
                    // has arrived.
                    auctionList.clear();
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                    hasMoreData = true;
                }

                if (info.auctionBeen != null) {
                    auctionList.addAll(info.auctionBeen);
                }
            }

            @Override
            public void onFail(String msg, int rspCode) {
                super.onFail(msg, rspCode);
                ToastUtil.showToast(getActivity(),msg);
                hasMoreData = true;
                if (loadMore) {
                    // Stepping back means the next scroll to the end retries the same page; a
                    // failed page 3 leaves currentPage at 2.
                    --currentPage;
                } else {
                    // After pages 1 to 3 had loaded, a failed refresh puts currentPage back to 3,
                    // so the next load-more asks for page 4.
                    currentPage = loadedCurrentPage;
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onEnd(String msg, int rspCode) {
                super.onEnd(msg, rspCode);
                // Redraws the adapter from auctionList, the list that the success path clears and
                // extends.
                adapter.notifyDataSetChanged();
            }
        }).execute(getActivity(), isShowProgress);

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
