/*
 * Shows the tracking details for one order. initData sets up the list, resets the scroll position
 * and starts a load keyed by the user id and the OrderID extra. The response fills the header
 * views: order id, carrier image, status, carrier and waybill number. Its tracking steps are
 * appended to the list that the RecyclerView adapter displays.
 */
package com.belrivel.wuyuelou.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.adapter.LogisticsAdapter;
import com.belrivel.wuyuelou.bean.LogisticsBean;
import com.belrivel.wuyuelou.conn.LogisticsJson;
import com.belrivel.wuyuelou.view.ScrollViewX;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LogisticsDetailsActivity extends BaseActivity {
    @Bind(R.id.iv_01)
    ImageView iv01;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.tv_02)
    TextView tv02;
    @Bind(R.id.tv_03)
    TextView tv03;
    @Bind(R.id.tv_04)
    TextView tv04;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.sv_01)
    ScrollViewX sv01;
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;


    /**
     * This list instance is given to LogisticsAdapter. loadLogistics appends to it and then
     * notifies the adapter.
     */
    List<LogisticsBean> logisticsList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private LogisticsAdapter adapter;
    private String comId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_detail);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("物流详情");

        // A vertical linear layout with fixed-size and default item animations. It must be
        // attached before the adapter receives data.
        layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());

        adapter = new LogisticsAdapter(this, logisticsList);
        recycler.setAdapter(adapter);

        // Both scroll calls return the surrounding ScrollViewX to its top before the data arrives.
        sv01.scrollTo(0, 0);
        sv01.smoothScrollTo(0, 0);

        // The only call to loadLogistics in this class, so the list is loaded once.
        loadLogistics(true);
    }

    @Override
    public void initListener() {
        iv01.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    public void initOther() {

    }

    /**
     * isShow is passed through as the second argument of execute.
     */
    private void loadLogistics(boolean isShow){
        new LogisticsJson(MyApplication.userCache.getUserId(),
                getIntent().getStringExtra("OrderID"),
                new RequestListener<LogisticsJson.Info>() {
                    @Override
                    public void onSuccess(String url, int requestCode, LogisticsJson.Info response) {
                        super.onSuccess(url, requestCode, response);
                        tv01.setText("订单号："+response.OrderID);
                        // The image URL is a fixed host followed by the comImg path. ic_moren is
                        // the placeholder image passed to the loader.
                        ImageLoader2.getInstance().load(LogisticsDetailsActivity.this,"http://shop.example"+response.comImg,iv01,R.mipmap.ic_moren);
                        // Html.fromHtml turns the font tag into colored text, so only the status
                        // value appears in #1b2f76 after the plain label.
                        String text_01 = "物流状态：<font color='#1b2f76'>"+ response.StateStr+"</font>";
                        tv02.setText(Html.fromHtml(text_01));
                        tv03.setText("物流公司："+ response.logisticsCompany);
                        tv04.setText("运单编号："+ response.waybillNumber);
                        comId = response.comID;
                        // Steps are appended without clearing the list. When there are none, the
                        // url argument is shown as a toast and the list stays as it was.
                        if (response.logisticsBeen!=null && response.logisticsBeen.size()>0){
                            logisticsList.addAll(response.logisticsBeen);
                        }else{
                            ToastUtil.showToast(LogisticsDetailsActivity.this, url);
                        }
                        adapter.notifyDataSetChanged();


                    }

                    @Override
                    public void onFail(String url, int requestCode) {
                        super.onFail(url, requestCode);
                        // A failed request shows the url argument as a toast and leaves the header
                        // views unchanged.
                        ToastUtil.showToast(LogisticsDetailsActivity.this, url);
                    }

                    @Override
                    public void onEnd(String url, int requestCode) {
                        super.onEnd(url, requestCode);
                    }
                }).execute(this, isShow);
    }

}
