/*
 * Shows the cached user's orders of type "1" in a paged list, fetched with MyOrderJson and drawn
 * by MyOrderAdapter from the orders list. It works like MyOrderFourthFragment apart from the type,
 * the adapter argument and the broadcast actions. Page 1 loads when the tab becomes visible, on
 * pull-to-refresh and on either registered broadcast, and reaching the last row while scrolling
 * down loads the next page. All these paths share page, loadedPage and hasMore. hasMore is cleared
 * before each request, so a second one cannot start until a reply or failure restores it.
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

public class MyOrderSecondFragment extends AppV4Fragment implements View.OnTouchListener {

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Passed to the adapter in initViews; a page-1 reply clears it before adding rows, a load-more
     * reply only appends, and onEnd then notifies the adapter.
     */
    List<OrderBean> orders = new ArrayList<OrderBean>();

    private LinearLayoutManager layoutManager;

    private MyOrderAdapter adapter;

    private int lastVisiblePosition;

    /**
     * Page last asked for: raised by the scroll listener before a load-more, lowered or reset to
     * loadedPage by onFail, and set to 1 by each page-1 load.
     */
    private int page = 1;
    /**
     * The last page that loaded; a failed page-1 reload goes back to it, so paging goes on after
     * the rows still shown.
     */
    private int loadedPage = 1;
    /**
     * Gates load-more on scroll. Each caller clears it before a request, and it turns true again
     * only on a non-empty reply or a failure.
     */
    private boolean hasMore = false ;

    /**
     * Either action registered in initViews triggers a silent page-1 reload that replaces the rows
     * on success.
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
        // Because onTouch always returns true, touches reaching the root view stop there.
        view.setOnTouchListener(this);

        // Must run before initViews, which reads recycler and swipeRefresh.
        ButterKnife.bind(this,view);

        initViews();
        initData();

        return view ;
    }

    private void initViews() {

        // The receiver is registered twice, once per action; onDestroyView's single
        // unregisterReceiver call drops both.
        getActivity().registerReceiver(orderReceiver,new IntentFilter("sample.broadcast.orderaction")) ;
        getActivity().registerReceiver(orderReceiver,new IntentFilter("orders.MyOrderSecondFragment")) ;

        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1, R.color.colorrefesh2);
        layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        adapter = new MyOrderAdapter(getActivity(),orders,1);
        recycler.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page  = 1 ;
                hasMore = false ;

                // page was just set to 1, so this requests "1" like the other page-1 loads.
                loadOrders(page + "",false,false);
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
                // Needs a downward scroll with the last item on screen. For example, 20 items and
                // last visible position 19 gives 19 + 1 == 20. hasMore is cleared first so the
                // following scroll events do not fire again.
                if (hasMore && lastVisiblePosition + 1 == adapter.getItemCount() && dy > 0) {

                    hasMore = false ;
                    // The field is raised before the request, so from page 2 this asks for "3".
                    loadOrders(++page + "",true,false);
                    ToastUtil.showToast(getActivity(),"正在加载更多") ;
                }
            }
        });
    }

    private void initData() {
    }

    private void loadOrders(String page,final boolean isLoadMore,boolean showProgress) {

        MyOrderJson json = new MyOrderJson(MyApplication.userCache.getUserId(),"1",page, new RequestListener<MyOrderJson.Info>() {
            @Override
            public void onSuccess(String t, int errorCode, MyOrderJson.Info info) {
                super.onSuccess(t, errorCode, info);
                // Copies the field page, not the argument; after a load-more that is the page just
                // fetched.
                loadedPage = MyOrderSecondFragment.this.page ;

                if(isLoadMore){

                    // No rows on a next page means the end: the footer shows the no-more-data text
                    // and hasMore stays false, so scrolling stops requesting.
                    if(info.orderBeen == null || info.orderBeen.size() == 0){

                        ToastUtil.showToast(getActivity(),"没有更多数据") ;

                        adapter.setFooterText("没有更多数据");
                        hasMore = false ;

                    }else {

                        hasMore = true ;
                    }
                }else{

                    // A page-1 reply always clears the old rows first; an empty one leaves the
                    // list empty under the no-more-data footer.
                    if(info.orderBeen == null || info.orderBeen.size() == 0){

                        orders.clear();
                        adapter.setFooterText("没有更多数据");
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }


                    }else{

                        orders.clear();
                        adapter.setFooterText("正在加载更多");
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }

                        hasMore = true ;
                    }
                }

                // Placed after the branches so page-1 rows replace the cleared list and load-more
                // rows follow the existing ones.
                if (info.orderBeen != null) {
                    orders.addAll(info.orderBeen);
                }
            }

            @Override
            public void onFail(String failMessage, int errorCode) {
                super.onFail(failMessage, errorCode);

                ToastUtil.showToast(getActivity(),failMessage) ;

                hasMore = true ; // 加载失败了, 还可以再加载

                if(isLoadMore){

                    // Reverses the ++page from the scroll listener. For example, a failed page 4
                    // puts page back at 3, so the next scroll retries 4.
                    MyOrderSecondFragment.this.page -- ;

                }else {

                    // The old rows stay after a failed page-1 reload, so page goes back to the
                    // last loaded one. For example, with two pages shown, page becomes 2 and the
                    // next scroll asks for 3.
                    MyOrderSecondFragment.this.page = loadedPage ;
                    if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onEnd(String successMessage, int errorCode) {
                super.onEnd(successMessage, errorCode);

                // Refreshes the list after the request ends, so changes made to orders in
                // onSuccess appear.
                adapter.notifyDataSetChanged();
            }
        });

        // Only the load made when the tab becomes visible passes true for showProgress.
        json.execute(getActivity(),showProgress) ;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs once: it lets setUserVisibleHint load from now on and repeats the current hint, so
        // a tab shown before its views existed gets its first page.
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
            // Each time the tab becomes visible, page 1 is reloaded with a progress dialog, once
            // isCreated is false and the adapter exists.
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

            // Matches the registrations in initViews, which are made again each time the view is
            // created.
            getActivity().unregisterReceiver(orderReceiver) ;
        }

        // Nulls the bound views; the swipeRefresh null checks in the callbacks handle replies that
        // come in after this.
        ButterKnife.unbind(this) ;
    }
}
