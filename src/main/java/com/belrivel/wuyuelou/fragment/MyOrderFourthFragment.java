/*
 * Shows the cached user's orders of type "3" as a paged list, fetched through MyOrderJson and
 * drawn by MyOrderAdapter from the orders list. Page 1 is fetched when the fragment becomes
 * visible, on pull-to-refresh and on either registered broadcast, and scrolling down to the last
 * row fetches the next page. All these paths share page, loadedPage and hasMore. Every caller
 * clears hasMore before it requests, so no second request starts until a reply or failure sets it
 * again. onSuccess fills orders and onEnd calls notifyDataSetChanged so the list redraws.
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
import com.belrivel.wuyuelou.adapter.MyOrderAdapter;
import com.belrivel.wuyuelou.bean.OrderBean;
import com.belrivel.wuyuelou.conn.MyOrderJson;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFourthFragment extends AppV4Fragment implements View.OnTouchListener {

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Rows handed to the adapter in initViews; onSuccess clears them on a page-1 load and appends
     * each page's rows, and the adapter is told of the change in onEnd.
     */
    List<OrderBean> orders = new ArrayList<OrderBean>();

    private LinearLayoutManager layoutManager;

    private MyOrderAdapter adapter;

    private int lastVisiblePosition;

    /**
     * Page most recently requested: the scroll listener raises it before asking for the next page,
     * onFail lowers it or restores loadedPage, and each page-1 load resets it to 1.
     */
    private int page = 1 ;
    /**
     * The last page that loaded; a failed page-1 reload goes back to it, so paging goes on after
     * the rows still shown.
     */
    private int loadedPage = 1 ;
    /**
     * True while another page may be fetched. It also acts as the busy flag, because every caller
     * clears it before a request and only onSuccess with rows or onFail sets it back.
     */
    private boolean hasMore = false ;

    /**
     * A broadcast for either action registered in initViews reloads page 1 without a progress
     * dialog, replacing the rows on success.
     */
    private BroadcastReceiver orderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            page = 1 ;
            hasMore = false ;

            loadOrders("1",false,false);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_order,null);
        // onTouch returns true, so touches that reach the root view are consumed there instead of
        // passing on.
        view.setOnTouchListener(this);

        // Binding must come before initViews, which uses recycler and swipeRefresh at once.
        ButterKnife.bind(this,view);

        initViews();
        initData();

        return view ;
    }

    private void initViews() {

        // One receiver is registered for two actions; the single unregisterReceiver call in
        // onDestroyView removes both registrations.
        getActivity().registerReceiver(orderReceiver,new IntentFilter("jason.MyOrder")) ;
        getActivity().registerReceiver(orderReceiver,new IntentFilter("orders.MyOrderFourthFragment")) ;

        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1, R.color.colorrefesh2);
        layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        adapter = new MyOrderAdapter(getActivity(),orders,3);
        recycler.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                page = 1 ;
                hasMore = false ;

                loadOrders("1",false,false);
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
                // Fires only while scrolling down with the last item visible. For example, with 11
                // items, position 10 gives 10 + 1 == 11. Clearing hasMore first keeps later scroll
                // events from starting another request.
                if (hasMore && lastVisiblePosition + 1 == adapter.getItemCount() && dy > 0) {

                    hasMore = false ;
                    // ++page updates the field before the call, so after page 1 the request asks
                    // for "2".
                    loadOrders(++page + "",true,false);
                    ToastUtil.showToast(getActivity(),"正在加载更多") ;
                }
            }
        });
    }

    private void initData() {
    }

    private void loadOrders(String page,final boolean isLoadMore, boolean showProgress) {

        MyOrderJson json = new MyOrderJson(MyApplication.userCache.getUserId(), "3",page, new RequestListener<MyOrderJson.Info>() {
            @Override
            public void onSuccess(String t, int errorCode, MyOrderJson.Info info) {
                super.onSuccess(t, errorCode, info);
                // Reads the field page rather than the page argument; on a load-more this is the
                // number the scroll listener just raised.
                loadedPage = MyOrderFourthFragment.this.page ;

                if(isLoadMore){

                    // An empty next page ends paging: the footer reports no more data, and hasMore
                    // stays false so scrolling asks for nothing more, while page keeps the number
                    // just tried.
                    if(info.orderBeen == null || info.orderBeen.size() == 0){

                        ToastUtil.showToast(getActivity(),"没有更多数据") ;

                        adapter.setFooterText("没有更多数据");
                        hasMore = false ;

                    }else {

                        hasMore = true ;
                    }
                }else{

                    // On a page-1 load, both branches clear the old rows, so an empty reply leaves
                    // an empty list with the no-more-data footer.
                    if(info.orderBeen == null || info.orderBeen.size() == 0){

                        orders.clear();
                        adapter.setFooterText("没有更多数据");
                        if (swipeRefresh != null) swipeRefresh.setRefreshing(false);


                    }else{

                        orders.clear();
                        adapter.setFooterText("正在加载更多");
                        if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                        hasMore = true ;
                    }
                }

                // Runs after the branches above, so a page-1 load replaces the rows and a
                // load-more appends to them.
                if (info.orderBeen != null) orders.addAll(info.orderBeen);
            }

            @Override
            public void onFail(String failMessage, int errorCode) {
                super.onFail(failMessage, errorCode);

                ToastUtil.showToast(getActivity(),failMessage) ;

                hasMore = true ; // 加载失败了, 还可以再加载

                if(isLoadMore){

                    // Undoes the scroll listener's ++page so the retry asks for the same page. For
                    // example, if page 3 fails, page falls back to 2 and the next scroll requests
                    // 3 again.
                    MyOrderFourthFragment.this.page -- ;

                }else{

                    // A failed page-1 reload keeps the old rows, so page returns to the last
                    // loaded page. For example, with pages 1 to 3 shown, page goes back to 3 and
                    // the next scroll requests 4.
                    MyOrderFourthFragment.this.page = loadedPage ;
                    if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onEnd(String successMessage, int errorCode) {
                super.onEnd(successMessage, errorCode);

                // Redraws the list once the request ends, picking up whatever onSuccess changed in
                // orders.
                adapter.notifyDataSetChanged();
            }
        });

        // showProgress is true only for the load started when the fragment becomes visible.
        json.execute(getActivity(),showProgress) ;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // setUserVisibleHint can run before the views exist, and isCreated holds off loading until
        // now. This call replays the current hint, so a tab that is already visible loads its
        // first page.
        if (isCreated) {
            isCreated = false;
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!isCreated) {
            if (isVisibleToUser && firstVisible) {
                firstVisible = false;
            }
            // Each time the fragment becomes visible, page 1 is reloaded with a progress dialog;
            // the isCreated check above keeps this from running before initViews has built the
            // adapter.
            if (getUserVisibleHint()) {

                page = 1 ;
                hasMore = false ;
                loadOrders("1", false,true);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    public boolean isCreated = true;
    public boolean firstVisible = true;

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(orderReceiver != null){

            // Pairs with the registrations in initViews, which run again each time the view is
            // created.
            getActivity().unregisterReceiver(orderReceiver) ;
        }

        // Clears recycler and swipeRefresh; the null checks on swipeRefresh in the request
        // callbacks cover replies that arrive after this.
        ButterKnife.unbind(this) ;
    }
}
