/*
 * Shows the fans of the shop named by the activity intent's "ShopID" extra in a RecyclerView. The
 * fans list is given to IndexFansAdapter once and refilled in place by loadFans, which clears it,
 * fetches a single page and notifies the adapter when the request ends. Loading waits until the
 * page first becomes visible: firstCreate makes setUserVisibleHint ignore hints until
 * onActivityCreated replays the current one, and needsInitialLoad limits the load to one time.
 */
package com.belrivel.wuyuelou.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.adapter.IndexFansAdapter;
import com.belrivel.wuyuelou.bean.AttentionBean;
import com.belrivel.wuyuelou.conn.GetFansList;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺粉丝
 */

public class ShopFansFragment extends AppV4Fragment implements
        View.OnTouchListener{
    @Bind(R.id.recycle)
    RecyclerView recycle;

    private IndexFansAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Shared with the adapter; loadFans clears it before each request and appends the result,
     * never replacing the list object.
     */
    private List<AttentionBean> fans=new ArrayList<>();

    public boolean firstCreate = true;
    public boolean needsInitialLoad = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preson_fans, null);
        view.setOnTouchListener(this);
        ButterKnife.bind(this,view);
        initRecycler();
        initData();
        return view;
    }

    private void initRecycler() {
        layoutManager=new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(layoutManager);
        recycle.setHasFixedSize(true);
        recycle.setItemAnimator(new DefaultItemAnimator());
        adapter = new IndexFansAdapter(getActivity(),fans);
        recycle.setAdapter(adapter);
    }

    /**
     * 获取粉丝列表
     */
    private void loadFans() {
       // The list is emptied before the request is sent, and the adapter only learns of the change
       // at notifyDataSetChanged in onEnd.
       fans.clear();
        // The shop id comes from the activity intent extra "ShopID". Only the first page of fans
        // (FansIndex "1") is fetched; there is no paging.
        new GetFansList(getActivity().getIntent().getStringExtra("ShopID"), "1", new RequestListener<GetFansList.Info>() {
            @Override
            public void onSuccess(String showMsg, int reacode, final GetFansList.Info res) {
                onFansLoaded(showMsg, reacode,res);
            }

            public void onFansLoaded(String showMsg, int reacode, final GetFansList.Info res) {
                super.onSuccess(showMsg, reacode, res);
                // Appends only a non-empty result; an empty or missing list instead shows a toast
                // saying there are no fans yet.
                if (res.list != null && res.list.size() > 0) {
                    fans.addAll(res.list);
                } else {
                    ToastUtil.showToast(getActivity(), "您还没有粉丝");
                }

            }

            @Override
            public void onFail(String showMsg, int reaCode) {
               super.onFail(showMsg, reaCode);
                // Shows the server's message; the list stays empty because it was cleared before
                // the request.
                ToastUtil.showToast(getActivity(), showMsg);
            }

            @Override
            public void onEnd(String showMsg, int reaCode) {
                super.onEnd(showMsg, reaCode);
                // Redraws the RecyclerView from fans after the request ends.
                adapter.notifyDataSetChanged();
            }
        }).execute(getActivity());

    }

    private void initData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Replays the current visibility hint once the activity exists, since earlier hints
        // returned early; a page already visible loads its fans now.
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
            if (needsInitialLoad) {
                // Cleared before loading, so later visibility changes never fetch the fans again.
                needsInitialLoad = false;
                loadFans();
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
        // Returning false leaves the touch unconsumed, so the root view's own handling goes on as
        // if no listener were set.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
