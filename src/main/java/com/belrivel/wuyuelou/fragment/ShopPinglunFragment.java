/*
 * Lists comment replies for the current user in a vertical RecyclerView, fetched once, the first
 * time the fragment is visible after its activity is created. setUserVisibleHint can be called
 * before the view exists, so isViewCreated holds off loading until onActivityCreated, which then
 * replays the current hint. needsLoad limits the fetch to one per instance. loadComments fills
 * comments, and the adapter is redrawn when the request ends.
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

import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.adapter.IndexPinglunAdapter;
import com.belrivel.wuyuelou.bean.IndexPinglunBean;
import com.belrivel.wuyuelou.conn.GetReplyUserCom;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopPinglunFragment extends AppV4Fragment implements View.OnTouchListener {


    @Bind(R.id.recycle)
    RecyclerView recycle;

    private LinearLayoutManager layoutManager;

    private IndexPinglunAdapter adapter;


    private List<IndexPinglunBean> comments = new ArrayList<>();

    public boolean isViewCreated = true;       //尚未执行onActivityCreated时为true
    /**
     * Cleared when the first load starts, so later visibility changes do not fetch again.
     */
    public boolean needsLoad = true;      //是否需要加载

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preson_fans, null);
        view.setOnTouchListener(this);
        ButterKnife.bind(this, view);
        initRecycler();
        initData();
        return view;
    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(layoutManager);
        recycle.setHasFixedSize(true);
        recycle.setItemAnimator(new DefaultItemAnimator());
        adapter = new IndexPinglunAdapter(getActivity(), comments, 1);
        recycle.setAdapter(adapter);
    }

    private void loadComments() {
        // The list is cleared before the request, so after a failed request the redraw in onEnd
        // shows nothing.
        comments.clear();
        new GetReplyUserCom(MyApplication.userCache.getUserId(), new RequestListener<GetReplyUserCom.Info>() {
            @Override
            public void onSuccess(String data, int id, GetReplyUserCom.Info mData) {
                super.onSuccess(data, id, mData);
                // An empty or missing list only shows a toast, and comments stays empty.
                if (mData.list != null && mData.list.size() > 0) {
                    comments.addAll(mData.list);
                } else {
                    ToastUtil.showToast(getActivity(), "您还没有商品评论回复");
                }
            }

            @Override
            public void onFail(String data, int id) {
                super.onFail(data, id);
                ToastUtil.showToast(getActivity(), data);
            }

            @Override
            public void onEnd(String data, int id) {
                super.onEnd(data, id);
                adapter.notifyDataSetChanged();
            }
        }).execute(getActivity());
    }

    private void initData() {
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs only on the first call. Replaying getUserVisibleHint starts the load if the
        // fragment is already visible, since a hint that arrived before this point was ignored.
        if (isViewCreated) {
            isViewCreated = false;
            setUserVisibleHint(getUserVisibleHint());
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isViewCreated) {
            // Both conditions are needed: a hidden fragment waits, and one that has already loaded
            // does not reload.
            if (isVisibleToUser && needsLoad) {
                needsLoad = false;
                loadComments();
            }
            if (getUserVisibleHint()) {
            }
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves touches on the root view unconsumed.
        return false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
