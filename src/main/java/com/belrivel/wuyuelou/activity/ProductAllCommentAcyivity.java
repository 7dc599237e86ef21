/*
 * Shows one product's comments, paged from the server, and lets a user other than the shop owner
 * post a new comment. initData sets up the list, pull-to-refresh and a scroll listener, then loads
 * page 1. Every load goes through loadComments, and its callbacks share page, loadedPage and
 * canLoadMore with the listeners: together these decide whether the next page may be requested and
 * which page to return to when a load fails. A comment that posts successfully triggers a page-1
 * reload, and the ComID, ShopUser, TypeID and ShopID intent extras supply the identifiers used
 * throughout.
 */
package com.belrivel.wuyuelou.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.adapter.WeiGuanPingLunAdapter2;
import com.belrivel.wuyuelou.bean.OnlookersCommentsBean;
import com.belrivel.wuyuelou.conn.GetOnlookersComments;
import com.belrivel.wuyuelou.conn.InertIntoNotLotCommodityTwoCon;
import com.belrivel.wuyuelou.hyphenate.util.HyphenateUtil;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.KeyboardUtil;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductAllCommentAcyivity extends BaseActivity {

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
    @Bind(R.id.et_01)
    EditText et01;
    @Bind(R.id.bt_01)
    Button bt01;
    @Bind(R.id.ll_pinglun)
    LinearLayout llPinglun;

    private LinearLayoutManager layoutManager;
    /**
     * Index of the last item on screen, updated on every scroll; the listener compares it with the
     * adapter's item count to detect that the bottom is reached.
     */
    private int lastVisiblePosition;
    private WeiGuanPingLunAdapter2 adapter;
    /**
     * The same list instance is handed to the adapter, so changes here show after
     * notifyDataSetChanged: a non-empty first page replaces its contents, and later pages are
     * appended.
     */
    private List<OnlookersCommentsBean> comments = new ArrayList<>();
    /**
     * Page of the latest request, sent to the server as a string; load-more increments it before
     * requesting, and failures roll it back.
     */
    private int page = 1;
    /**
     * The last page that loaded; a failed page-1 reload goes back to it, so paging goes on after
     * the rows still shown.
     */
    private int loadedPage = 1;
    /**
     * Gate for the scroll listener. It starts false, so nothing pages before the first load
     * returns rows. It is cleared while a request is out and set again by that request's
     * callbacks.
     */
    private boolean canLoadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_allcomment);
        HyphenateUtil.init(this);
    }

    @Override
    public void initView() {
        // The @Bind fields stay null until this runs, and initData and initListener both use them.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("评论列表");

        // The shop owner cannot comment on their own product
        if (getIntent().getStringExtra("ShopUser").equals(MyApplication.userCache.getUserId())) {
            llPinglun.setVisibility(View.GONE);

        } else {
            llPinglun.setVisibility(View.VISIBLE);
        }

        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1, R.color.colorrefesh2);
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        recycle.setHasFixedSize(true);
        recycle.setItemAnimator(new DefaultItemAnimator());
        adapter = new WeiGuanPingLunAdapter2(this, comments);
        recycle.setAdapter(adapter);

        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取当前显示的最后一条item可见条目的索引
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Fires only when paging is allowed, the last adapter item is on screen and the
                // list is scrolling down (dy > 0). For example, with 10 items a last visible index
                // of 9 gives 9 + 1 == 10. canLoadMore is cleared first so that further scroll
                // events cannot request page 3 while page 2 is still loading.
                if (canLoadMore && lastVisiblePosition + 1 == adapter.getItemCount() && dy > 0) {
                    canLoadMore = false;
                    page++;
                    loadComments(page + "", true, false);
                    ToastUtil.showToast(ProductAllCommentAcyivity.this, "正在加载更多");
                }
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 without a dialog, and blocking paging until the reply
                // arrives keeps a load-more from interleaving with the replacement.
                page = 1;
                canLoadMore = false;
                loadComments(1 + "", false, false);
            }
        });

        // The first load shows the dialog; canLoadMore is still false here, so the list cannot
        // page yet.
        loadComments(1 + "", false, true);
    }

    @Override
    public void initListener() {
        bt01.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        String shopId;
        // A TypeID of "1" sends shop id "0"; any other type sends the ShopID extra.
        if (getIntent().getStringExtra("TypeID").equals("1")) {
            shopId = "0";
        } else {
            shopId = getIntent().getStringExtra("ShopID");
        }
        switch (v.getId()) {
            case R.id.bt_01:
                // "200000" marks a user who is not logged in
                if (MyApplication.userCache.getUserId().equals("200000")) {
                    ToastUtil.showToast(ProductAllCommentAcyivity.this, "登录后才能使用该功能");
                    openActivity(LoginActivity.class);
                } else {
                    // The text is trimmed first, so input made only of spaces is rejected like
                    // empty input.
                    if (et01.getText().toString().trim().isEmpty()) {
                        ToastUtil.showToast(ProductAllCommentAcyivity.this, "请输入评论内容");
                    } else {
                        // The request passes ComID in two positions, comment type "2", and fixed
                        // empty or "0" values for the remaining fields.
                        new InertIntoNotLotCommodityTwoCon(shopId,
                                getIntent().getStringExtra("ComID"),
                                MyApplication.userCache.getUserId(),
                                et01.getText().toString().trim(),
                                getIntent().getStringExtra("ComID"),
                                "2", "", "", "", "", "", "", "", "", "", "0", "0", new RequestListener() {
                            @Override
                            public void onStart(int requestCode) {
                                super.onStart(requestCode);
                                // The button stays unclickable from start to end, so a second tap
                                // cannot post the same text while the first request is running.
                                bt01.setClickable(false);
                            }

                            @Override
                            public void onSuccess(String result, int requestCode, Object resultObj, Object obj) {
                                super.onSuccess(result, requestCode, resultObj, obj);
                                et01.setText("");
                                KeyboardUtil.hideKeyboard(et01, ProductAllCommentAcyivity.this);
                                // After a post, the list reloads page 1 with a dialog so the new
                                // comment appears; that reload replaces the rows only if it
                                // returns any.
                                page = 1;
                                loadComments(1 + "", false, true);
                            }

                            @Override
                            public void onFail(String result, int requestCode) {
                                super.onFail(result, requestCode);
                            }

                            @Override
                            public void onEnd(String result, int requestCode) {
                                super.onEnd(result, requestCode);
                                bt01.setClickable(true);
                                // The server's result message is shown after every post attempt,
                                // whether it succeeded or failed.
                                ToastUtil.showToast(ProductAllCommentAcyivity.this, result);
                            }
                        }).execute(this);
                    }
                }
                break;
        }
    }

    /**
     * Requests one page of comments for the ComID extra. isLoadMore chooses between appending and
     * replacing, and picks which paging state to restore on failure; showDialog is passed straight
     * to execute.
     */
    private void loadComments(String page, final boolean isLoadMore, boolean showDialog) {
        new GetOnlookersComments(MyApplication.userCache.getUserId(),
                getIntent().getStringExtra("ComID"),
                page,
                new RequestListener<GetOnlookersComments.Info>() {
                    @Override
                    public void onSuccess(String result, int requestCode, GetOnlookersComments.Info resultObj) {
                        super.onSuccess(result, requestCode, resultObj);
                        // Records the page that just loaded, reading the page field rather than
                        // the string parameter.
                        loadedPage = ProductAllCommentAcyivity.this.page;
                        if (isLoadMore) {
                            // A load-more that returns nothing ends paging and sets the footer
                            // text; a non-empty one re-enables paging for the next page.
                            if (resultObj.onlookersCommentsBeens == null || resultObj.onlookersCommentsBeens.size() == 0) {
                                ToastUtil.showToast(ProductAllCommentAcyivity.this, "没有更多数据");
                                adapter.setFooterText("没有更多数据");
                                canLoadMore = false;
                            } else {
                                canLoadMore = true;
                            }
                        } else {
                            // An empty first page stops the spinner but keeps the rows already
                            // shown, and canLoadMore stays false.
                            if (resultObj.onlookersCommentsBeens == null || resultObj.onlookersCommentsBeens.size() == 0) {
                                adapter.setFooterText("没有更多数据");
                                swipeRefresh.setRefreshing(false);
                            } else {
                                // A non-empty first page replaces the list: it is cleared here and
                                // refilled by the addAll below.
                                comments.clear();
                                adapter.setFooterText("正在加载更多");
                                swipeRefresh.setRefreshing(false);
                                canLoadMore = true;
                            }
                        }
                        // Rows are added here for both branches, so a load-more page lands after
                        // the rows already listed.
                        if (resultObj.onlookersCommentsBeens != null) {
                            comments.addAll(resultObj.onlookersCommentsBeens);
                        }
                    }

                    @Override
                    public void onFail(String result, int requestCode) {
                        super.onFail(result, requestCode);
                        ToastUtil.showToast(ProductAllCommentAcyivity.this, result);
                        // Paging is re-enabled after any failure, so scrolling to the bottom again
                        // retries.
                        canLoadMore = true;
                        if (isLoadMore) {
                            // A failed load-more steps back one page; for example, if page 3
                            // fails, page returns to 2 and the next scroll asks for 3 again.
                            ProductAllCommentAcyivity.this.page--;
                        } else {
                            ProductAllCommentAcyivity.this.page = loadedPage;
                            swipeRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onEnd(String result, int requestCode) {
                        super.onEnd(result, requestCode);
                        // The adapter is notified only here, once the request ends, which covers
                        // both the success and failure paths.
                        adapter.notifyDataSetChanged();
                    }
                })
                .execute(this, showDialog);
    }

    @Override
    public void initOther() {

    }
}
