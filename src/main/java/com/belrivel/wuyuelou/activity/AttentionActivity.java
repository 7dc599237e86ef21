/*
 * Lists the people the user follows and lets a row be removed with a right swipe action. initData
 * sets up the swipe-menu list and builds the adapter over attentionList. initOther clears that
 * list and refills it from MyFocusJson, and the menu listener sends CancelFocusJson and removes
 * the row once that succeeds. The adapter and all three callers share the one attentionList
 * object, which is never reassigned, so each change shows after the matching notify call. The
 * adapter must exist before the load's onEnd runs, since onEnd refreshes it.
 */
package com.belrivel.wuyuelou.activity;

import android.graphics.Color;
import android.os.Bundle;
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
import com.belrivel.wuyuelou.adapter.AttentionAdapter;
import com.belrivel.wuyuelou.bean.AttentionBean;
import com.belrivel.wuyuelou.conn.CancelFocusJson;
import com.belrivel.wuyuelou.conn.MyFocusJson;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：</p>
 *  我的关注
 */
public class AttentionActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView     tvTitle;
    @Bind(R.id.tv_title_right)
    TextView     tvTitleRight;

    @Bind(R.id.recycler)
    SwipeMenuRecyclerView recycler;                 // 菜单列表控件

    private AttentionAdapter adapter;               // 菜单列表适配器
    /**
     * Owned here and handed to the adapter as the same object, so it is only cleared, added to or
     * removed from, never reassigned.
     */
    List<AttentionBean> attentionList = new ArrayList<AttentionBean>(); //关注集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("我的关注");
        // 垂直布局
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(mLayoutManager);// 布局管理器。
        // Tells the list that adapter changes do not alter its own size, so row changes need no
        // full relayout of the list itself.
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());// 设置Item默认动画。
        recycler.setSwipeMenuCreator(menuCreator); // 设置菜单创建器。
        recycler.setSwipeMenuItemClickListener(menuItemClickListener); // 设置菜单Item点击监听。
        adapter = new AttentionAdapter(this, attentionList);
        recycler.setAdapter(adapter); // 设置Adapter
    }
    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initOther() {
        // Cleared before the request so that calling initOther again does not duplicate rows. The
        // adapter is only told in onEnd.
        attentionList.clear();
        //进入界面请求数据
        new MyFocusJson(MyApplication.userCache.getUserId(), new RequestListener<MyFocusJson.Info>() {
            @Override
            public void onSuccess(String msg, int what, MyFocusJson.Info info) {
                super.onSuccess(msg, what, info);
                // A null or empty list adds nothing and shows the no-follows toast instead.
                if (info.list!=null&&info.list.size()>0){
                    // 数据加载成功，将数据添加到集合中
                    attentionList.addAll(info.list);
                }else {
                    ToastUtil.showToast(AttentionActivity.this,"您还没有关注的人");
                }
            }
            @Override
            public void onFail(String msg, int what) {
                super.onFail(msg, what);
                ToastUtil.showToast(AttentionActivity.this,msg);
            }
            @Override
            public void onEnd(String msg, int what) {
                super.onEnd(msg, what);
                // Refreshing here rather than in onSuccess also covers the clear done before the
                // request, not just the added rows.
                adapter.notifyDataSetChanged(); //刷新界面
            }
        }).execute(this);
    }

    /**
     * 菜单创建器，在Item要创建菜单的时候调用。
     */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu,
                           int viewType) {
            // The swipe button width comes from the item_height dimension, in pixels.
            int width = getResources().getDimensionPixelSize(R.dimen.item_height);

            // 添加右侧的“取消关注”菜单。
            {
                // Text color -1 is 0xFFFFFFFF, opaque white. Height -1 equals MATCH_PARENT, so the
                // button fills the row's height.
                SwipeMenuItem deleteItem = new SwipeMenuItem(AttentionActivity.this)
                        .setText("取消关注")
                        .setTextColor(-1)
                        .setBackgroundColor(Color.RED)
                        .setWidth(width)
                        .setHeight(-1);
                // This is the only menu item, so it arrives as menuPosition 0 in the click
                // listener.
                rightMenu.addMenuItem(deleteItem); // 添加一个按钮到右侧。
            }
        }
    };

    /**
     * 菜单点击监听。
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        /**
         * Item的菜单被点击的时候调用。
         * @param closeable       closeable. 用来关闭菜单。
         * @param adapterPosition adapterPosition. 这个菜单所在的item在Adapter中的position。
         * @param menuPosition    menuPosition. 这个菜单的position。
         */
        @Override
        public void onItemClick(Closeable closeable, final int adapterPosition, int menuPosition, int direction) {
            // The menu closes on any click, before the request is sent.
            closeable.smoothCloseMenu(); // 关闭被点击的菜单。

            if (menuPosition == 0) { // 取消关注按钮被点击。
                // The bean, not the position, is kept for the callback, because positions can move
                // before the reply arrives.
                final AttentionBean bean = attentionList.get(adapterPosition);
                // Sends the current user's id and the followed user's followUserID.
                new CancelFocusJson(MyApplication.userCache.getUserId(), bean.followUserID,
                        new RequestListener() {
                            @Override
                            public void onSuccess(String msg, int what, Object obj) {
                                super.onSuccess(msg, what, obj);
                                // The same user's current row is removed once the server confirms.
                                // notifyItemRemoved animates just that row instead of redrawing
                                // the whole list.
                                int index = attentionList.indexOf(bean);
                                // A negative index means the row is already gone, so nothing is
                                // removed or notified.
                                if (index >= 0) {
                                    attentionList.remove(index);
                                    adapter.notifyItemRemoved(index);
                                }
                            }
                            @Override
                            public void onFail(String msg, int what) {
                                // A failure leaves the row in place, and the message comes from
                                // onEnd.
                                super.onFail(msg, what);
                            }
                            @Override
                            public void onEnd(String msg, int what) {
                                super.onEnd(msg, what);
                                // Shows the server message for this request.
                                ToastUtil.showToast(AttentionActivity.this,msg);
                            }
                        }).execute(AttentionActivity.this);
            }

        }
    };
}
