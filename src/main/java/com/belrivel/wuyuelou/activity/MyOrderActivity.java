/*
 * Shows a user's orders as seven pages in a ViewPager, linked to a TabLayout, and offers a popup
 * for choosing how to pay for an order. initData relies on the views that initView binds with
 * ButterKnife, so it must run after initView. The popup is inflated once, on the first
 * showPopupWindow call, and reused after that. Its pay button dispatches on selectedPayType, using
 * orderId, orderMoney and addressId. onActivityResult updates address and addressId from a
 * returned address bean.
 */
package com.belrivel.wuyuelou.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseFragmentActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.adapter.FragmentTabAdapter;
import com.belrivel.wuyuelou.bean.AddressManagementBean;
import com.belrivel.wuyuelou.conn.PaymentLogJson3;
import com.belrivel.wuyuelou.fragment.MyOrderFifthFragment;
import com.belrivel.wuyuelou.fragment.MyOrderFirstFragment;
import com.belrivel.wuyuelou.fragment.MyOrderFourthFragment;
import com.belrivel.wuyuelou.fragment.MyOrderSecondFragment;
import com.belrivel.wuyuelou.fragment.MyOrderSeventhFragment;
import com.belrivel.wuyuelou.fragment.MyOrderSixthFragment;
import com.belrivel.wuyuelou.fragment.MyOrderThirdFragment;
import com.belrivel.wuyuelou.util.PaymentHelper;
import com.belrivel.wuyuelou.wxapi.WXPayEntryActivity;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.scale.ScaleRegistry;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseFragmentActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.tab_FindFragment_title)
    TabLayout tabFindFragmentTitle;
    @Bind(R.id.vp_FindFragment_pager)
    ViewPager vpFindFragmentPager;

    /**
     * Null until the first showPopupWindow call, then kept, so the pay selection made earlier
     * survives a re-show.
     */
    private PopupWindow popupWindow;
    private RelativeLayout rlPayOne, rlPayTwo, rlPayThree;
    private TextView tvMoney, tvNowPay;
    private ImageView ivCheckOne, ivCheckTwo, ivCheckThree;
    /**
     * Holds "1", "2" or "0" once initPop has run, and "" before that; the pay button compares
     * against exactly these strings.
     */
    private String selectedPayType = "";
    private PaymentHelper payHelper;
    private TextView tvClose;
    private TextView tvAddressLabel, tvAddress;
    private String address = "";
    /**
     * Read as a whole-number string: "128" is shown as "¥128.00元".
     */
    private String orderMoney = "";
    private String orderId = "";


    private FragmentTabAdapter pagerAdapter;
    /**
     * Parallel lists: page i of the adapter pairs fragments.get(i) with titles.get(i), so both
     * must be added in the same order and stay the same length.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("我的订单");
        MyOrderFirstFragment myOrderFirstFragment = new MyOrderFirstFragment();
        MyOrderSecondFragment myOrderSecondFragment = new MyOrderSecondFragment();
        MyOrderThirdFragment myOrderThirdFragment = new MyOrderThirdFragment();
        MyOrderFourthFragment myOrderFourthFragment = new MyOrderFourthFragment();
        MyOrderFifthFragment myOrderFifthFragment = new MyOrderFifthFragment();
        MyOrderSixthFragment myOrderSixthFragment = new MyOrderSixthFragment();
        MyOrderSeventhFragment myOrderSeventhFragment = new MyOrderSeventhFragment();
        // The insertion order fixes the page indices; for example, an "index" extra of 1 opens the
        // second page, titled "待付款".
        fragments.add(myOrderFirstFragment);
        fragments.add(myOrderSecondFragment);
        fragments.add(myOrderThirdFragment);
        fragments.add(myOrderFourthFragment);
        fragments.add(myOrderFifthFragment);
        fragments.add(myOrderSixthFragment);
        fragments.add(myOrderSeventhFragment);

        titles.add("全部");
        titles.add("待付款");
        titles.add("待发货");
        titles.add("待收货");
        titles.add("待评价");
        titles.add("已成交");
        titles.add("已退款");

        // One tab per title, in list order, matching the fragment order above.
        for (int i = 0; i < titles.size(); i++) {
            tabFindFragmentTitle.addTab(tabFindFragmentTitle.newTab().setText(titles.get(i)));
        }

        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles);
        vpFindFragmentPager.setAdapter(pagerAdapter);
        // Without an "index" extra the default 0 opens the "全部" page; a value outside 0–6 is
        // handled by ViewPager, not here.
        vpFindFragmentPager.setCurrentItem(getIntent().getIntExtra("index", 0));
        vpFindFragmentPager.setOffscreenPageLimit(0);
        tabFindFragmentTitle.setupWithViewPager(vpFindFragmentPager);

    }

    @Override
    public void initListener() {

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
     * On the first call this inflates and scales the layout, wraps it in a full-screen focusable
     * PopupWindow and wires it through initPop, which also sets the amount. Later calls only
     * refresh the amount text. The window settings are reapplied on every call before showing the
     * popup centred in the window of view.
     */
    public void showPopupWindow(View view) { // 弹出popupWindow

        if (popupWindow == null) {
            // 设置contentView
            View contentView = ScaleRegistry.getInstance()
                    .scaleViews((ViewGroup) LayoutInflater.from(view.getContext()).inflate(R.layout.pop_select_payment, null));
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            initPop(contentView);
        } else {
            tvMoney.setText("¥"+orderMoney+".00元");
        }
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A non-null background lets outside touches and the back key dismiss the popup on older
        // Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Looks up the popup's controls and attaches the close, option and pay listeners; it is called
     * only once per popupWindow.
     */
    public void initPop(View contentView) {
        rlPayOne = (RelativeLayout) contentView.findViewById(R.id.rl_01);
        rlPayTwo = (RelativeLayout) contentView.findViewById(R.id.rl_02);
        rlPayThree = (RelativeLayout) contentView.findViewById(R.id.rl_03);
        tvClose = (TextView) contentView.findViewById(R.id.close_01);
        ivCheckOne = (ImageView) contentView.findViewById(R.id.iv_01);
        ivCheckTwo = (ImageView) contentView.findViewById(R.id.iv_02);
        ivCheckThree = (ImageView) contentView.findViewById(R.id.iv_03);
        tvMoney = (TextView) contentView.findViewById(R.id.tv_money);
        tvNowPay = (TextView) contentView.findViewById(R.id.now_pay);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvMoney.setText("¥"+orderMoney+".00元");
        // The first row starts selected with type "1", so pressing pay without choosing an option
        // takes the payWithAlipay path.
        selectPayOption(ivCheckOne);
        selectedPayType = "1";
        // Each row marks its own check image and sets its type string; the third row maps to "0",
        // not "3".
        rlPayOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayOption(ivCheckOne);
                selectedPayType = "1";
            }
        });
        rlPayTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayOption(ivCheckTwo);
                selectedPayType = "2";
            }
        });
        rlPayThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayOption(ivCheckThree);
                selectedPayType = "0";
            }
        });
        tvNowPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before any payment starts, and a new PaymentHelper is
                // built on each press.
                popupWindow.dismiss();
                payHelper = new PaymentHelper(context);
                if (selectedPayType.equals("1")) {
                    payHelper.payWithAlipay(orderId, "1", addressId, "");
                } else if (selectedPayType.equals("2")) {
                    // For type "2", only the pay type "1" and the order id are stored through
                    // WXPayEntryActivity's static setters.
                    WXPayEntryActivity.setPayType("1");
                    WXPayEntryActivity.setOrderId(orderId);
                } else if (selectedPayType.equals("0")) {
                    // For type "0", this sends a PaymentLogJson3 request with the cached user id,
                    // orderId, "0" and addressId. On success it opens XianXiaPayActivity with a
                    // "url" extra, built by prefixing the returned VauleStrURL with the base
                    // address. On failure it shows the url argument in a toast.
                    new PaymentLogJson3(MyApplication.userCache.getUserId(), orderId, "0", addressId, "", new RequestListener<PaymentLogJson3.Info>() {
                        @Override
                        public void onSuccess(String url, int what, PaymentLogJson3.Info result) {
                            super.onSuccess(url, what, result);
                            Intent intent = new Intent(MyOrderActivity.this, XianXiaPayActivity.class);
                            intent.putExtra("url", "http://mall.example" +  result.VauleStrURL);
                            startActivity(intent);
                        }

                        @Override
                        public void onFail(String url, int what) {
                            super.onFail(url, what);
                            ToastUtil.showToast(context, url);
                        }
                    }).execute(context);
                }
            }
        });
    }


    /**
     * Clears all three check images, then selects the given one, so exactly one option shows as
     * selected.
     */
    private void selectPayOption(ImageView imageView) {
        ivCheckOne.setSelected(false);
        ivCheckTwo.setSelected(false);
        ivCheckThree.setSelected(false);
        imageView.setSelected(true);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data leaves address and addressId unchanged.
        if (data == null) {
            return;
        }
        // Request code 0 carries an AddressManagementBean under "addr". The shown address is
        // region followed by detailedAddress, joined with no separator. addressId is updated
        // before the null check on the labels, so later pay requests use the new id even when the
        // labels are not set.
        if (requestCode == 0) {//返回地址
            AddressManagementBean body = (AddressManagementBean) data.getSerializableExtra("addr");
            address = body.region + body.detailedAddress;
            addressId = body.UniqueIden;
            if (tvAddressLabel == null || tvAddress == null) {
                return;
            }
            // An empty address shows a red prompt (#e50211) to set one; otherwise the address
            // appears in dark grey (#333333) under the "收货地址" label.
            if (address.isEmpty()) {
                tvAddressLabel.setText("该订单没有收货地址");
                tvAddress.setTextColor(Color.parseColor("#e50211"));
                tvAddress.setText("前往设置收货人地址");
            } else {
                tvAddressLabel.setText("收货地址");
                tvAddress.setTextColor(Color.parseColor("#333333"));
                tvAddress.setText(address);
            }
        }
    }

    /**
     * Starts as "", and that empty value is what the payment calls receive until an address result
     * arrives.
     */
    private String addressId = "";
}
