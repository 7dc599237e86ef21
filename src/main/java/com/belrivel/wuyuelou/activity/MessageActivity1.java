/*
 * Shows the user's messages in a list whose rows swipe open to reveal a delete button. The whole
 * list is fetched again on every onResume and every pull-to-refresh, replacing the contents of the
 * shared messages list that the adapter reads. A delete sends the message's NewsID for the cached
 * user and removes the row only after the server answers successfully.
 */
package com.belrivel.wuyuelou.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.adapter.MessageAdapter1;
import com.belrivel.wuyuelou.bean.MessageBean;
import com.belrivel.wuyuelou.conn.DeleteMessageJson;
import com.belrivel.wuyuelou.conn.GetMessageJson;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity1 extends BaseActivity {

    @Bind(R.id.recycler)
    SwipeMenuRecyclerView recycler;

    /**
     * Shared with the adapter and changed in place; reloads and deletes both edit this one list.
     */
    List<MessageBean> messages = new ArrayList<>();
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private MessageAdapter1 adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message1);
    }

    //实例化控件
    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    //给控件设置监听与初始化工作
    @Override
    public void initData() {
        tvTitle.setText("消息");

        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1, R.color.colorrefesh2);
        recycler.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());// 设置Item默认动画，加也行，不加也行。
        // Both fields are assigned in field initializers, so they are ready by the time initData
        // runs.
        recycler.setSwipeMenuCreator(swipeMenuCreator);
        recycler.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        adapter = new MessageAdapter1(this, messages);
        recycler.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull runs the same full reload as onResume.
                initOther();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes back to the foreground.
        initOther();
    }

    @Override
    public void initListener() {

    }

    //控件点击监听
    @Override
    public void widgetClick(View v) {

    }

    //完成其他业务操作
    @Override
    public void initOther() {
        new GetMessageJson(MyApplication.userCache.getUserId(), new RequestListener<GetMessageJson.Info>() {

            @Override
            public void onSuccess(String url, int statusCode, GetMessageJson.Info info) {
                handleResult(url, statusCode, info);
            }

            public void handleResult(String url, int statusCode, GetMessageJson.Info info) {
                super.onSuccess(url, statusCode, info);

                // Every successful reply replaces the whole list. A null or empty list clears it
                // and shows a toast instead.
                if (info.messageBeen != null && info.messageBeen.size() > 0) {
                    messages.clear();
                    messages.addAll(info.messageBeen);
                } else {
                    messages.clear();
                    ToastUtil.showToast(MessageActivity1.this, "您还没有消息");
                }


            }

            @Override
            public void onFail(String url, int statusCode) {
                super.onFail(url, statusCode);

                ToastUtil.showToast(MessageActivity1.this, url);

            }

            @Override
            public void onEnd(String url, int statusCode) {
                super.onEnd(url, statusCode);
                // Runs after success or failure, so the list is redrawn and the refresh spinner
                // stops either way.
                adapter.notifyDataSetChanged();
                swipeRefresh.setRefreshing(false);

            }
        }).execute(this);
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // The button width comes from the item_height dimension. The height value -1 equals
            // MATCH_PARENT, so the button fills the row's height.
            int size = getResources().getDimensionPixelSize(R.dimen.item_height);

            // 白字红底的删除项，宽度为item_height
            SwipeMenuItem deleteItem = new SwipeMenuItem(MessageActivity1.this)
                    .setText("删除")
                    .setTextColor(-1)
                    .setBackgroundColor(-65536)
                    .setWidth(size)
                    .setHeight(-1);
            // 添加菜单到右侧。
            rightMenu.addMenuItem(deleteItem);

        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private OnSwipeMenuItemClickListener swipeMenuItemClickListener = new OnSwipeMenuItemClickListener() {

        @Override
        public void onItemClick(Closeable closeable, final int position, final int menuPosition, int direction) {
            // 收起菜单
            closeable.smoothCloseMenu();
            switch (menuPosition) {
                case 0: {
                    // The bean is captured now and looked up again with indexOf when the reply
                    // comes, because a reload from onResume or a refresh may have replaced the
                    // list and shifted positions. If the bean is gone, nothing is removed. indexOf
                    // relies on MessageBean's equals.
                    final MessageBean message = messages.get(position);
                    new DeleteMessageJson(MyApplication.userCache.getUserId(), message.NewsID, new RequestListener() {
                        @Override
                        public void onSuccess(String url, int statusCode, Object o) {
                            super.onSuccess(url, statusCode, o);
                            int index = messages.indexOf(message);
                            if (index >= 0) {
                                messages.remove(index);
                                // notifyItemRemoved animates only this row instead of redrawing
                                // the whole list.
                                adapter.notifyItemRemoved(index);
                            }
                        }

                        @Override
                        public void onFail(String url, int statusCode) {
                            super.onFail(url, statusCode);
                        }

                        @Override
                        public void onEnd(String url, int statusCode) {
                            super.onEnd(url, statusCode);
                            // The toast shows the url passed to onEnd, after either outcome.
                            ToastUtil.showToast(MessageActivity1.this, url);
                        }
                    }).execute(MessageActivity1.this);
                    break;
                }
            }
        }
    };
}
