/*
 * Displays one shop order: a GetShopOrderShow request is sent with the cached user id and the
 * OrderID extra, and its response fills the screen's text and image views. OrderState from the
 * response selects the status heading, subtext and icon and decides which of the two rows rl01 and
 * rl02 are shown. It is also kept in orderState, which the click handler reads to decide whether
 * tapping the logistics row opens LogisticsDetailsActivity. Before a response has succeeded,
 * orderState is empty and a tap only shows a failure toast.
 */
package com.belrivel.wuyuelou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.conn.GetShopOrderShow;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.tv_02)
    TextView tv02;
    @Bind(R.id.iv_02)
    ImageView iv02;
    @Bind(R.id.tv_03)
    TextView tv03;
    @Bind(R.id.tv_04)
    TextView tv04;
    @Bind(R.id.iv_shuohuoren)
    ImageView ivShuohuoren;
    @Bind(R.id.tv_05)
    TextView tv05;
    @Bind(R.id.tv_06)
    TextView tv06;
    @Bind(R.id.iv_dizhi)
    ImageView ivDizhi;
    @Bind(R.id.tv_07)
    TextView tv07;
    @Bind(R.id.iv_01)
    ImageView iv01;
    @Bind(R.id.tv_08)
    TextView tv08;
    @Bind(R.id.tv_09)
    TextView tv09;
    @Bind(R.id.tv_10)
    TextView tv10;
    @Bind(R.id.tv_11)
    TextView tv11;
    @Bind(R.id.textView3)
    TextView textView3;
    @Bind(R.id.rl_01)
    RelativeLayout rl01;
    @Bind(R.id.rl_02)
    RelativeLayout rl02;
    @Bind(R.id.tv_12)
    TextView tv12;
    @Bind(R.id.tv_13)
    TextView tv13;

    /**
     * It starts as an empty string, not null, so the isEmpty check in widgetClick works before any
     * response arrives.
     */
    private String orderState = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before initView's bind call, because bind looks the ids up
        // in this content view.
        setContentView(R.layout.activity_order_details);
    }

    @Override
    public void initView()
    {
        // Each id bound by the ViewBinder must exist in activity_order_details, otherwise bind
        // fails.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("订单详情");
    }

    @Override
    public void initListener() {
        // Only rl01 gets a listener, with the activity itself as the listener. widgetClick handles
        // only rl_01.
        rl01.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.rl_01:    //查看物流
                // An empty value means no successful order response yet, either because the
                // request is still pending or because it failed.
                if (orderState.isEmpty())
                {
                    ToastUtil.showToast(OrderDetailsActivity.this, "获取订单信息失败");
                }
                else if (orderState.equals("3") || orderState.equals("4") || orderState.equals("6"))
                {
                    // Logistics opens only for states 3, 4 and 6. For any other non-empty state
                    // the tap does nothing. The OrderID extra this screen received is passed on
                    // unchanged.
                    Intent intent = new Intent(OrderDetailsActivity.this, LogisticsDetailsActivity.class);
                    intent.putExtra("OrderID", getIntent().getStringExtra("OrderID"));
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initOther() {

        new GetShopOrderShow(MyApplication.userCache.getUserId(), getIntent().getStringExtra("OrderID"), new RequestListener<GetShopOrderShow.Info>() {

            @Override
            public void onSuccess(String method, int what, Object o1, GetShopOrderShow.Info infos) {
                super.onSuccess(method, what, o1, infos);

                // The state is stored before any view is updated, so widgetClick always acts on
                // the latest response.
                orderState = infos.OrderState;

                // ComChart is appended to a fixed host prefix to form the product image address.
                // R.mipmap.ic_moren is passed along with iv01.
                ImageLoader2.getInstance().load(OrderDetailsActivity.this, "http://mall.example" + infos.ComChart, iv01, R.mipmap.ic_moren);

                // State "1" hides both rows. "2" shows rl02 only. "3", "4" and "6" show both rows.
                // Any other value, such as "5", leaves the heading, subtext, icon and row
                // visibility as the layout has them, but the fields below are still filled.
                if (infos.OrderState.equals("1")) {
                    tv01.setText("订单未付款");
                    tv02.setText("请先去支付订单");
                    rl01.setVisibility(View.GONE);
                    rl02.setVisibility(View.GONE);
                    iv02.setImageResource(R.mipmap.ic_orderdaifukuan);
                } else if (infos.OrderState.equals("2")) {
                    tv01.setText("等待卖家发货");
                    tv02.setText("买家已付款");
                    rl01.setVisibility(View.GONE);
                    rl02.setVisibility(View.VISIBLE);
                    iv02.setImageResource(R.mipmap.ic_orderdaifahuo);
                } else if (infos.OrderState.equals("3")) {
                    tv01.setText("卖家已发货");
                    tv02.setText("请注意查收，有任何疑问请联系卖家");
                    rl01.setVisibility(View.VISIBLE);
                    rl02.setVisibility(View.VISIBLE);
                    iv02.setImageResource(R.mipmap.ic_orderdaishouhuo);
                } else if (infos.OrderState.equals("4")) {
                    tv01.setText("交易成功");
                    tv02.setText("");
                    rl01.setVisibility(View.VISIBLE);
                    rl02.setVisibility(View.VISIBLE);
                    iv02.setImageResource(R.mipmap.ic_jiaoyichenggong);
                } else if (infos.OrderState.equals("6")) {
                    tv01.setText("交易成功");
                    tv02.setText("您还没有评价");
                    rl01.setVisibility(View.VISIBLE);
                    rl02.setVisibility(View.VISIBLE);
                    iv02.setImageResource(R.mipmap.ic_jiaoyichenggong);
                }
                // These fields are filled for every state, whichever branch ran above.
                tv04.setText(infos.LogisticsCompany);
                tv05.setText("收货人：" + infos.Consignee);
                tv06.setText(infos.ContactNumber);
                tv07.setText("收获地址：" + infos.Region + infos.DetailedAddress);
                tv08.setText(infos.ComName);
                tv09.setText("￥" + infos.ComPrice);
                // ".00" is appended to ComPrice as received. For example, "25" shows as "25.00"
                // here and as "￥25" in tv09.
                tv11.setText(infos.ComPrice + ".00");
                tv13.setText(infos.BuyerMessage);

                // An empty message hides both tv12 and tv13. tv13 is given its text first, so it
                // is correct whenever it is shown.
                if (infos.BuyerMessage.isEmpty())
                {
                    tv12.setVisibility(View.GONE);
                    tv13.setVisibility(View.GONE);
                }
                else
                {
                    tv12.setVisibility(View.VISIBLE);
                    tv13.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String method, int code) {
                super.onFail(method, code);
                ToastUtil.showToast(OrderDetailsActivity.this, method);
            }
        }).execute(OrderDetailsActivity.this);

    }
}
