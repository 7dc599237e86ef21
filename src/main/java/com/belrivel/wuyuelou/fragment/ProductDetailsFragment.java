/*
 * Shows one commodity's record as a page inside a CustomViewPager. onCreateView inflates the
 * layout, binds the TextViews through ButterKnife, registers the root view with the pager for
 * position 0, and starts a GetMyCommodityShowMiaoShu request for the commodity whose id is the
 * activity intent's "ComID" extra. The response fills the text rows, hides the length, width,
 * height and weight rows whose value is empty, and stores the description text, which
 * getDescription hands to other code. If the view was already destroyed when the response comes,
 * only the description is kept.
 */
package com.belrivel.wuyuelou.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.conn.GetMyCommodityShowMiaoShu;
import com.belrivel.wuyuelou.view.CustomViewPager;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.util.ToastUtil;

/**
 * 商品档案
 */

public class ProductDetailsFragment extends AppV4Fragment  implements View.OnTouchListener{
    /**
     * Pager that hosts this page; the one-argument constructor sets it, and onCreateView
     * overwrites it with the container, so both ways of creating the fragment end with the same
     * pager.
     */
    private CustomViewPager viewPager;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.tv_02)
    TextView tv02;
    @Bind(R.id.tv_03)
    TextView tv03;
    @Bind(R.id.tv_04)
    TextView tv04;
    @Bind(R.id.tv_05)
    TextView tv05;
    @Bind(R.id.tv_06)
    TextView tv06;
    @Bind(R.id.tv_07)
    TextView tv07;
    @Bind(R.id.tv_08)
    TextView tv08;
    @Bind(R.id.tv_09)
    TextView tv09;
    @Bind(R.id.tv_10)
    TextView tv10;

    /**
     * Holds the description from the last successful response and stays empty until one arrives.
     */
    private String description="";

    /**
     * Returns the description cached by the response handler, which is still set even when the
     * response came after the view was destroyed.
     */
    public String getDescription() {
        return description;
    }

    public ProductDetailsFragment(CustomViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Used by the fragment manager when it re-creates the page with its activity.
     */
    public ProductDetailsFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_detail, null);
        view.setOnTouchListener(this);
        // The container is the pager, also for a page the fragment manager re-created.
        viewPager = (CustomViewPager) container;
        // Fields are bound here, before the request starts, so a response normally finds them set;
        // after onDestroyView they are null again.
        ButterKnife.bind(this,view);
        // Registers the inflated page with the pager under position 0.
        viewPager.setObjectForPosition(view,0);
        loadProductDetails();
        initViews();
        return view;
    }

    //加载档案信息
    private void loadProductDetails() {
        // The user id comes from MyApplication.userCache and the commodity id from the hosting
        // activity's intent extra "ComID"; getActivity() is non-null here because this runs inside
        // onCreateView.
        new GetMyCommodityShowMiaoShu(MyApplication.userCache.getUserId(), getActivity().getIntent().getStringExtra("ComID"),
                new RequestListener<GetMyCommodityShowMiaoShu.Info>() {
                    @Override
                    public void onSuccess(String showMsg, int reacode, Object resObj, GetMyCommodityShowMiaoShu.Info res) {
                        showDetails(showMsg, reacode, resObj, res);
                    }

                    public void showDetails(String showMsg, int reacode, Object resObj, GetMyCommodityShowMiaoShu.Info res) {
                        super.onSuccess(showMsg, reacode, resObj, res);
                        // tv02 is null once ButterKnife.unbind has run in onDestroyView; the
                        // description is still cached so getDescription keeps working, but no view
                        // is touched.
                        if (tv02 == null) {
                            description = res.ComDescribe;
                            return;
                        }
                        // Each of these four rows is hidden when its value is empty and shown
                        // otherwise, so a row hidden by an earlier response comes back when a
                        // value arrives; its text is still set below. The year, shipping place,
                        // condition and description rows are not hidden here.
                        if (res.ComLong.isEmpty()) {
                            tv02.setVisibility(View.GONE);
                        } else {
                            tv02.setVisibility(View.VISIBLE);
                        }
                        if (res.ComWidth.isEmpty()) {
                            tv03.setVisibility(View.GONE);
                        } else {
                            tv03.setVisibility(View.VISIBLE);
                        }
                        if (res.ComHeight.isEmpty()) {
                            tv04.setVisibility(View.GONE);
                        } else {
                            tv04.setVisibility(View.VISIBLE);
                        }
                        if (res.ComWeight.isEmpty()) {
                            tv06.setVisibility(View.GONE);
                        } else {
                            tv06.setVisibility(View.VISIBLE);
                        }



                        // Each row is a fixed Chinese label followed by the raw value, e.g. a
                        // ComLong of "30" gives "长：30".
                        tv02.setText("长：" + res.ComLong);
                        tv03.setText("宽：" + res.ComWidth);
                        tv04.setText("高：" + res.ComHeight);
                        tv05.setText("年份：" + res.ParticularYear);
                        tv06.setText("重量：" + res.ComWeight);
                        tv07.setText("发货地：" + res.ConsignmentPlace);
                        tv08.setText("品相：" + res.ProductPhase);
                        tv09.setText("描述：" + res.ComDescribe);
                        // With no rejection reason the row is emptied, not hidden.
                        if (res.ReasonsRejection.isEmpty()) {
                            tv10.setText("");
                        } else {
                            tv10.setText("失败原因：" + res.ReasonsRejection);
                        }
                        description = res.ComDescribe;
                    }

                    @Override
                    public void onFail(String showMsg, int reaCode) {
                        super.onFail(showMsg, reaCode);
                        // Shows the server's message as a toast; the rows and the cached
                        // description keep whatever they held before.
                        ToastUtil.showToast(getActivity(), showMsg);
                    }
                }).execute(getActivity(), false);
    }

    private void initViews() {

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
