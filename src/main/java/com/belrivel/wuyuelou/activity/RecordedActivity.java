/*
 * Shows a paged list of amounts waiting to be credited for the shop whose ID comes from the
 * intent, with the total passed in as "money". Page 1 is loaded by initOther with a progress
 * indicator, again by pull-to-refresh, and later pages load when scrolling down reaches the last
 * item. The scroll listener and the request callbacks share pageNumber, loadedPageNumber and
 * loadingMore. loadingMore stays false while a request is running, which stops a duplicate
 * next-page load. Rows are changed in onSuccess and shown through the notify in onEnd.
 */
package com.belrivel.wuyuelou.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.adapter.RecordeAdapter;
import com.belrivel.wuyuelou.bean.RecordeBean;
import com.belrivel.wuyuelou.conn.AmountToBeCredited;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RecordedActivity extends BaseActivity {
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.recycle)
    RecyclerView recycle;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.tv_02)
    TextView tv02;
    // 分页加载页码
    private int pageNumber;
    /**
     * The last page that loaded; a failed page-1 reload goes back to it, so paging goes on after
     * the rows still shown.
     */
    private int loadedPageNumber = 1;
    /**
     * The adapter holds this same list, and it is changed in place, never replaced.
     */
    private List<RecordeBean> records = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private RecordeAdapter adapter;
    //是否可以加载更多数据，防止重复加载
    private boolean loadingMore;
    // 最后一条可视item的位置
    private int lastVisiblePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorde);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("待入账金额");
        // The amount is shown exactly as the caller passed it; a missing extra gives null text.
        tv01.setText(getIntent().getStringExtra("money"));
        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1, R.color.colorrefesh2); // 设置刷新的颜色
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager); // 设置线性布局管理器
        recycle.setHasFixedSize(true); // 设置固定大小
        recycle.setItemAnimator(new DefaultItemAnimator());
        adapter = new RecordeAdapter(this, records);
        recycle.setAdapter(adapter);
        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            // Requests the next page only when loadingMore is open, the last adapter position is
            // visible and the scroll moved down (dy > 0). Closing the gate first means further
            // scroll events cannot start a second request for the same page.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 判断是否到最后一个item，并是直接向下滑动
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // 如果此时向底部滑到到最后一个item
                if (loadingMore && lastVisiblePosition + 1 == adapter.getItemCount() && dy > 0) {
                    // 当前停止加载更多，防止重复加载
                    loadingMore = false;
                    // 请求加载下一页数据
                    loadRecords(++pageNumber + "", true, false);
                    // The toast appears after the request has started.
                    ToastUtil.showToast(RecordedActivity.this, "正在加载更多");
                }
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh also closes the gate, so scrolling cannot ask for page 2 until this
                // reload succeeds or fails.
                pageNumber = 1;
                loadingMore = false;
                loadRecords(pageNumber + "", false, false);
            }
        });

    }

    @Override
    public void initListener() {

    }


    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initOther() {
        pageNumber = 1;
        loadRecords(pageNumber + "", false, true);
    }

    private void loadRecords(String pageNumber, final boolean loadMore, boolean isShowProgress) {
        // ShopID is read from the intent on every call; execute shows a progress indicator only
        // when isShowProgress is true, which is only the first load.
        new AmountToBeCredited(getIntent().getStringExtra("ShopID"), pageNumber, new RequestListener() {
            @Override
            public void onSuccess(String successInfo, int rspCode, Object info) {
                // info must be an AmountToBeCredited.Info, or this cast throws.
                AmountToBeCredited.Info info1 = (AmountToBeCredited.Info) info;
                super.onSuccess(successInfo, rspCode, info1);
                // This takes the activity's current pageNumber field, not the page string passed
                // to this method.
                loadedPageNumber = RecordedActivity.this.pageNumber;
                // An empty next page sets the footer and keeps the gate closed, so paging stops
                // until the next refresh.
                if (loadMore) {
                    // 是否有更多数据，来设置页脚
                    if (info1.recordeBeens == null || info1.recordeBeens.size() == 0) {
                        ToastUtil.showToast(RecordedActivity.this, "没有更多数据");
                        adapter.setFooterText("没有更多数据");
                        loadingMore = false;
                    } else {
                        loadingMore = true;
                    }
                } else {
                    // 是否有更多数据，来设置页脚及加载更多标识
                    if (info1.recordeBeens == null || info1.recordeBeens.size() == 0) {
                        // On a refresh that returns nothing, the list is emptied and the gate is
                        // left as onRefresh or initOther set it.
                        records.clear();
                        adapter.setFooterText("没有更多数据");
                        swipeRefresh.setRefreshing(false); // 停止更新动画
                    } else {
                        // Old rows are cleared on every refresh, empty or not.
                        records.clear();
                        adapter.setFooterText("正在加载更多");
                        swipeRefresh.setRefreshing(false); // 停止更新动画
                        loadingMore = true;
                    }
                }
                // New rows are always added after the existing ones; a refresh has already cleared
                // the old rows.
                if (info1.recordeBeens != null) {
                    records.addAll(info1.recordeBeens);
                }
            }

            @Override
            public void onFail(String failInfo, int rspCode) {
                // Each failure reopens the gate, so a later scroll or refresh can try again.
                super.onFail(failInfo, rspCode);
                ToastUtil.showToast(RecordedActivity.this, failInfo);
                // 失败后允许再次加载更多
                loadingMore = true;
                // A failed next page undoes its increment: when page 3 fails, pageNumber goes back
                // to 2 and the next scroll asks for 3 again. A failed refresh restores the last
                // loaded page, so with 4 pages shown the next scroll requests 5.
                if (loadMore) {
                    // 加载更多失败，恢复页码
                    --RecordedActivity.this.pageNumber;
                } else {
                    RecordedActivity.this.pageNumber = loadedPageNumber;
                    // 停止刷新
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onEnd(String endInfo, int rspCode) {
                super.onEnd(endInfo, rspCode);
                // Row changes made in onSuccess reach the screen only through this notify.
                adapter.notifyDataSetChanged();
            }
        }).execute(this, isShowProgress);
    }

}
