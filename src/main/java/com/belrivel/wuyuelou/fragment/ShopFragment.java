/*
 * Shows a two-column grid of shops inside a scroll view, with pull-to-refresh, page-by-page
 * loading when scrolling stops at the bottom, and a separately fetched header image. initViews
 * wires the widgets and requests page 1, and the refresh and scroll listeners also call loadShops.
 * Its callbacks append to shopList and adjust page, loadedPage and canLoadMore, then onEnd redraws
 * the adapter. canLoadMore acts as a lock that is cleared when a request starts and set when it
 * finishes, and refreshGeneration lets a refresh discard load-more replies already in flight.
 */
package com.belrivel.wuyuelou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.LoginActivity;
import com.belrivel.wuyuelou.activity.PawnReleaseActivity;
import com.belrivel.wuyuelou.activity.ShopSearchActivity;
import com.belrivel.wuyuelou.adapter.ShopAdapter;
import com.belrivel.wuyuelou.bean.ShopBean;
import com.belrivel.wuyuelou.conn.GetPawnShopImg;
import com.belrivel.wuyuelou.conn.GetShopList;
import com.belrivel.wuyuelou.view.MRecyclerView;
import com.belrivel.wuyuelou.view.ScrollViewX;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends AppV4Fragment implements View.OnClickListener, View.OnTouchListener {

    @Bind(R.id.iv_01)
    ImageView iv01;
    @Bind(R.id.et_01)
    TextView et01;
    @Bind(R.id.bt_01)
    Button bt01;
    @Bind(R.id.iv_02)
    ImageView iv02;
    @Bind(R.id.recycle)
    MRecyclerView recycle;
    @Bind(R.id.sv_01)
    ScrollViewX sv01;
    @Bind(R.id.ll_01)
    RelativeLayout ll01;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private GridLayoutManager layoutManager;

    private ShopAdapter adapter;

    /**
     * Rows shown by the grid. They are cleared only when a page-1 load succeeds, so a failed
     * refresh keeps the old rows.
     */
    List<ShopBean> shopList = new ArrayList<>();
    private int scrollY = 0;
    /**
     * Page most recently requested. Load-more increments it before sending the request, and a
     * failure rolls it back.
     */
    private int page = 1;
    /**
     * The last page that loaded; a failed page-1 reload goes back to it, so paging goes on after
     * the rows still shown.
     */
    private int loadedPage = 1;
    /**
     * False before the first page-1 reply and from the start of a refresh or load-more until its
     * reply arrives. This keeps scroll-triggered paging from overlapping other requests.
     */
    private boolean canLoadMore;
    /**
     * Incremented on each pull-to-refresh so load-more responses from before it are ignored.
     */
    private int refreshGeneration;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, null);
        view.setOnTouchListener(this);
        // Binding must happen before initViews and bindClickListeners, because both dereference
        // the bound fields.
        ButterKnife.bind(this, view);


        initViews();
        bindClickListeners();
        return view;
    }

    private void initViews() {
        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1, R.color.colorrefesh2);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recycle.setLayoutManager(layoutManager);
        recycle.setHasFixedSize(true);
        recycle.setFocusable(false);
        recycle.setItemAnimator(new DefaultItemAnimator());
        adapter = new ShopAdapter(getActivity(), shopList, 0);
        recycle.setAdapter(adapter);

        // Requests the first page with the loading indicator shown. canLoadMore is still false, so
        // scrolling cannot page until this reply arrives.
        loadShops("1", false, true);
        loadPawnShopImage();

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Bumping the generation makes any load-more reply from before the refresh get
                // dropped, instead of appending rows or moving page after the list is rebuilt.
                refreshGeneration++;
                canLoadMore = false;
                loadShops("1", false, false);
                loadPawnShopImage();
            }
        });

        sv01.setOnScrollListener(new ScrollViewX.OnScrollListener() {
            @Override
            public void onScrolled(int l, int t, int oldl, int oldt) {
                scrollY = t;
            }

            @Override
            public void onScrollStopped() {
                // Clearing canLoadMore before the request keeps repeated stop events from sending
                // duplicates. For example, with page 2 shown, page becomes 3 and "3" is requested.
                if (sv01.isAtBottom() && canLoadMore && !shopList.isEmpty()) {
                    canLoadMore = false;
                    loadShops(++page + "", true, false);

                }
            }

            @Override
            public void onScrolling() {

            }
        });
    }

    private void loadPawnShopImage() {
        new GetPawnShopImg(MyApplication.userCache.getUserId(), new RequestListener() {
            @Override
            public void onSuccess(String data, int id, Object mData, Object otherData) {
                super.onSuccess(data, id, mData, otherData);
                // A null iv02 means onDestroyView has already unbound the views, so the reply is
                // ignored.
                if (iv02 == null) {
                    return;
                }
                // The reply body is used as a path appended to a fixed host, and the mipmap is the
                // placeholder image.
                ImageLoader2.getInstance().load(getActivity(), "http://mall.example" + data, iv02, R.mipmap.ic_moren);
            }

            @Override
            public void onFail(String data, int id) {
                super.onFail(data, id);
                if (iv02 == null) {
                    return;
                }
                ToastUtil.showToast(getActivity(), data);
            }
        }).execute(getActivity(), false);
    }

    private void loadShops(String page, final boolean loadMore, boolean showLoad) {
        // Captured at call time so the callbacks can tell whether a refresh started while this
        // request was pending.
        final int generation = refreshGeneration;
        new GetShopList(MyApplication.userCache.getUserId(), page, "", new RequestListener<GetShopList.Info>() {
            @Override
            public void onSuccess(String data, int id, GetShopList.Info mData) {
                super.onSuccess(data, id, mData);
                // Returns early if the view is gone or if this is a load-more reply from before
                // the latest refresh. Page-1 replies are never dropped by generation.
                if (swipeRefresh == null || (loadMore && generation != refreshGeneration)) {
                    return;
                }
                // Records the page that just succeeded, so a later failed refresh can restore it.
                loadedPage = ShopFragment.this.page;
                if (loadMore) {
                    // An empty or missing page ends paging. canLoadMore stays false, so no further
                    // bottom-of-scroll requests are sent.
                    if (mData.shopBeens == null || mData.shopBeens.size() == 0) {
                        ToastUtil.showToast(getActivity(), "没有更多数据");
                        adapter.setFooterText("没有更多数据");
                        canLoadMore = false;
                    } else {
                        canLoadMore = true;
                    }
                } else {
                    // A page-1 reply replaces the rows and re-enables paging. The footer is reset
                    // in case the earlier sequence had reached its end.
                    shopList.clear();
                    adapter.setFooterText("正在加载更多");
                    swipeRefresh.setRefreshing(false);
                    canLoadMore = true;
                }
                if (mData.shopBeens != null) {
                    shopList.addAll(mData.shopBeens);
                }
            }

            @Override
            public void onFail(String data, int id) {
                super.onFail(data, id);
                if (swipeRefresh == null || (loadMore && generation != refreshGeneration)) {
                    return;
                }
                ToastUtil.showToast(getActivity(), data);
                // Re-enabled so the user can retry by scrolling again.
                canLoadMore = true;
                if (loadMore) {
                    // A failed load-more undoes its increment. If page 3 was requested and failed,
                    // page goes back to 2, so the next attempt asks for 3 again.
                    ShopFragment.this.page--;
                } else {
                    // A failed refresh leaves the old rows in place, so page returns to the last
                    // loaded page. With pages 1 to 4 shown, the next load-more requests 5 rather
                    // than 2.
                    ShopFragment.this.page = loadedPage;
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onEnd(String data, int id) {
                super.onEnd(data, id);
                // Redraws the grid from shopList when the request ends, whether its reply was
                // applied or ignored.
                adapter.notifyDataSetChanged();
            }
        }).execute(getActivity(), showLoad);
    }

    private void bindClickListeners() {
        iv02.setOnClickListener(this);
        ll01.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_02:
                // The stored user id is compared with the fixed value 200000. A match sends the
                // user to the login screen instead of the release screen.
                if (MyApplication.userCache.getUserId().equals("200000")) {
                    ToastUtil.showToast(getActivity(), "登录后才能使用该功能");
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(PawnReleaseActivity.class);
                }
                break;
            case R.id.ll_01:
                Intent intent = new Intent(getActivity(), ShopSearchActivity.class);
                intent.putExtra("TypeID", "0");
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the root view's normal touch handling
        // still runs.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which the pending request callbacks detect through their null
        // checks.
        ButterKnife.unbind(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (sv01 != null) {
            if (hidden) {
                sv01.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });

            }
        }
    }
}
