/*
 * Shows the replies to the current user's comments in a vertical list that is fetched once, the
 * first time the fragment is visible after its activity has been created. onCreateView inflates
 * the layout, binds the recycle field and attaches an adapter built over the replies list.
 * loadReplies clears that list, requests data with the cached user id, appends any returned rows
 * and notifies the adapter in onEnd. onActivityCreated clears viewCreated and replays the
 * visibility hint, and setUserVisibleHint then loads only on the first visible call while
 * needsLoad is still true.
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
import com.belrivel.wuyuelou.conn.GetReplyUser;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PresonPinglunFragment extends AppV4Fragment implements View.OnTouchListener {

    @Bind(R.id.recycle)
    RecyclerView recycle;
    private LinearLayoutManager layoutManager;
    private IndexPinglunAdapter adapter;
    /**
     * Handed to the adapter once in initRecyclerView; loadReplies only clears and refills this
     * list before notifying, so the list object is never replaced.
     */
    private List<IndexPinglunBean> replies = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preson_fans, null);
        view.setOnTouchListener(this);
        // Must run before initRecyclerView, which reads the recycle field that this binding fills.
        ButterKnife.bind(this, view);

        initRecyclerView();

        initListeners();

        return view;
    }

    private void initRecyclerView() {

        layoutManager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(layoutManager);
        recycle.setHasFixedSize(true);
        recycle.setItemAnimator(new DefaultItemAnimator());

        adapter = new IndexPinglunAdapter(getActivity(), replies, 0);
        recycle.setAdapter(adapter);

    }

    private void loadReplies() {
        // Cleared as the request starts; the list view only redraws when onEnd calls
        // notifyDataSetChanged.
        replies.clear();
        new GetReplyUser(MyApplication.userCache.getUserId(), new RequestListener() {

            @Override
            public void onSuccess(String desc, int statusCode, Object data) {
                onLoaded(desc, statusCode, (GetReplyUser.Info) data);
            }

            public void onLoaded(String desc, int statusCode, GetReplyUser.Info data) {
                super.onSuccess(desc, statusCode, data);

                // A null or empty list leaves replies empty and shows a notice toast instead.
                if (data.list != null && data.list.size() > 0) {
                    replies.addAll(data.list);
                } else {
                    ToastUtil.showToast(getActivity(), "您还没有拍品评论回复");
                }
            }

            @Override
            public void onFail(String message, int statusCode) {
                super.onFail(message, statusCode);

                ToastUtil.showToast(getActivity(), message);
            }

            @Override
            public void onEnd(String message, int statusCode) {
                super.onEnd(message, statusCode);

                adapter.notifyDataSetChanged();
            }
        }).execute(getActivity());

    }

    private void initListeners() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets recycle back to null, so it must not be used after the view is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * Remains true until onActivityCreated, so setUserVisibleHint returns early for any hint that
     * arrives before then.
     */
    public boolean viewCreated = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (viewCreated) {
            viewCreated = false;
            // Replays the hint already set; if the fragment is visible at this point, the first
            // load starts here.
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    public boolean needsLoad = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (viewCreated)
            return;

        // needsLoad is cleared before loading, so only the first visible hint fetches replies.
        if (isVisibleToUser && needsLoad) {
            needsLoad = false;
            loadReplies();
        }

        if (getUserVisibleHint()) {

        }
    }

}
