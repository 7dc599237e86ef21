/*
 * Shows the current user's fans in a vertical list that is fetched once, the first time the
 * fragment is visible after its activity has been created. onCreateView inflates the layout, binds
 * the recycle field and attaches an adapter built over the fans list. loadFans clears that list,
 * requests data with the cached user id, appends any returned rows and notifies the adapter in
 * onEnd. onActivityCreated clears viewCreated and replays the visibility hint, and
 * setUserVisibleHint then starts loading only on the first visible call while needsLoad is still
 * true.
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
import com.belrivel.wuyuelou.adapter.IndexFansAdapter;
import com.belrivel.wuyuelou.bean.AttentionBean;
import com.belrivel.wuyuelou.conn.MyFansJson;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PresonFansFragment extends AppV4Fragment implements View.OnTouchListener {

    @Bind(R.id.recycle)
    RecyclerView recycle;
    private LinearLayoutManager layoutManager;
    private IndexFansAdapter adapter;
    /**
     * Handed to the adapter once in initRecyclerView; loadFans only clears and refills this list
     * and then calls notifyDataSetChanged, so the list object is never replaced.
     */
    private List<AttentionBean> fans = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preson_fans, null);
        view.setOnTouchListener(this);
        // Must run before initRecyclerView, which uses the recycle field that this binding fills.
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

        adapter = new IndexFansAdapter(getActivity(), fans);
        recycle.setAdapter(adapter);

    }

    private void loadFans() {
        // The list is cleared as the request starts, but the list view is only told of the change
        // in onEnd.
        fans.clear();
        new MyFansJson(MyApplication.userCache.getUserId(), new RequestListener() {

            @Override
            public void onSuccess(String desc, int statusCode, Object data) {
                onLoaded(desc, statusCode, (MyFansJson.Info) data);
            }

            public void onLoaded(String desc, int statusCode, MyFansJson.Info data) {
                super.onSuccess(desc, statusCode, data);
                // A null or empty list leaves fans empty and shows a notice toast instead.
                if (data.list != null && data.list.size() > 0) {
                    fans.addAll(data.list);
                } else {
                    ToastUtil.showToast(getActivity(), "您还没有粉丝");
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
        // Unbinding sets recycle back to null, so nothing may touch it after the view is
        // destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * Stays true until onActivityCreated, so setUserVisibleHint ignores any hint delivered before
     * then.
     */
    public boolean viewCreated = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (viewCreated) {
            viewCreated = false;
            // Replays the current hint now that setup is done; if the fragment is already visible,
            // this call starts the first load.
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    public boolean needsLoad = true;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (viewCreated)
            return;

        // needsLoad makes the load run once per fragment instance; later visible hints do not
        // reload.
        if (isVisibleToUser && needsLoad) {
            needsLoad = false;
            loadFans();
        }

        if (getUserVisibleHint()) {

        }
    }

}
