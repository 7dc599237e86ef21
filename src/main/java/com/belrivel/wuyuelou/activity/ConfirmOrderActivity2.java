/*
 * Shows the order confirmation screen for one product and places the order. initOther loads the
 * product and the user's first saved address for the ComID intent extra, and a result from the
 * address picker in onActivityResult can replace that address; both paths set addressId. Taps on
 * the three payment rows set payType, and initData preselects the first row. The submit button
 * sends the order, and the order id the server returns then feeds payWithAlipay, payWithWeChat or
 * a balance request, chosen by payType. Views are bound in initView, so it has to run before
 * initData and initListener touch them.
 */
package com.belrivel.wuyuelou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.bean.AddressManagementBean;
import com.belrivel.wuyuelou.conn.InsertShopOrder;
import com.belrivel.wuyuelou.conn.ShopOrderBalancePay;
import com.belrivel.wuyuelou.conn.ShopOrderLoadGouMai;
import com.belrivel.wuyuelou.util.PaymentHelper;
import com.belrivel.wuyuelou.wxapi.WXPayEntryActivity;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

/**
 * 购买
 */
public class ConfirmOrderActivity2 extends BaseActivity {


    /**
     * Views filled by the generated ViewBinder when initView calls ButterKnife.bind. They stay
     * null until then.
     */
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.iv_shuohuoren)
    ImageView ivShuohuoren;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.tv_02)
    TextView tv02;
    @Bind(R.id.iv_dizhi)
    ImageView ivDizhi;
    @Bind(R.id.tv_03)
    TextView tv03;
    @Bind(R.id.iv_01)
    ImageView iv01;
    @Bind(R.id.tv_04)
    TextView tv04;
    @Bind(R.id.tv_05)
    TextView tv05;
    @Bind(R.id.tv_06)
    TextView tv06;
    @Bind(R.id.ll_01)
    LinearLayout ll01;
    @Bind(R.id.ll_02)
    LinearLayout ll02;
    @Bind(R.id.ll_03)
    LinearLayout ll03;
    @Bind(R.id.tv_07)
    TextView tv07;
    @Bind(R.id.tv_08)
    TextView tv08;
    @Bind(R.id.tv_09)
    TextView tv09;
    @Bind(R.id.bt_01)
    Button bt01;
    @Bind(R.id.iv_pay_01)
    ImageView ivPay01;
    @Bind(R.id.iv_pay_02)
    ImageView ivPay02;
    @Bind(R.id.iv_pay_03)
    ImageView ivPay03;
    @Bind(R.id.tv_add_address)
    TextView tvAddAddress;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    @Bind(R.id.et_01)
    EditText et01;

    /**
     * Id of the chosen delivery address. Empty means none is chosen, and in that case the submit
     * button only shows a toast.
     */
    private String addressId = "";
    /**
     * Payment code: "1" for the first row, "2" for WeChat, "3" for balance. It stays empty until
     * initData selects row one.
     */
    private String payType = "";
    /**
     * Shop sent with the order. It is "0" when the TypeID extra is "1" and otherwise the ShopID
     * extra, and it is set anew on each submit.
     */
    private String shopId ="";
    /**
     * Recreated on each successful order insert before starting the chosen payment.
     */
    private PaymentHelper payHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set here, before initView binds views from it.
        setContentView(R.layout.activity_confirm_order);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("确认订单");

        // Runs the first payment row's click case so that a method is preselected. ivPay01 shows
        // as selected and payType becomes "1", so a submit does not go out with an empty type.
        widgetClick(ll01);
    }

    @Override
    public void initListener() {
        // Only these six views are registered, and widgetClick has cases for exactly these ids.
        ll01.setOnClickListener(this);
        ll02.setOnClickListener(this);
        ll03.setOnClickListener(this);

        bt01.setOnClickListener(this);
        tvAddAddress.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
    }

    /**
     * Keeps exactly one payment icon selected: all three are cleared, then the given one is set.
     * Tapping the same row twice leaves it selected.
     */
    private void selectPayOption(ImageView imageView) {
        ivPay01.setSelected(false);
        ivPay02.setSelected(false);
        ivPay03.setSelected(false);
        imageView.setSelected(true);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.bt_01:
                // With no address, no order request is sent. The address comes either from
                // initOther or from onActivityResult.
                if (addressId.isEmpty()) {
                    ToastUtil.showToast(this, "请选择收货人地址");
                } else {
                    submitOrder(payType);
                }

                break;
            case R.id.ll_01:
                selectPayOption(ivPay01);
                payType = "1";

                break;
            case R.id.ll_03://余额支付
                selectPayOption(ivPay03);
                payType = "3";

                break;
            case R.id.ll_02://微信支付
                selectPayOption(ivPay02);
                payType = "2";

                break;

            case R.id.tv_add_address:

                // The add link and the address card both open the same picker, with type "1" and
                // request code 0, which onActivityResult matches.
                Intent intent = new Intent(this, AddressManageActivity.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 0);
                break;
            case R.id.rl_address:

                Intent intent1 = new Intent(this, AddressManageActivity.class);
                intent1.putExtra("type", "1");
                startActivityForResult(intent1, 0);
                break;

        }
    }

    @Override
    public void initOther() {
        // Loads the product, the buyer message and the saved addresses for the product id passed
        // in the ComID extra.
        new ShopOrderLoadGouMai(MyApplication.userCache.getUserId(), getIntent().getStringExtra("ComID"), new RequestListener<ShopOrderLoadGouMai.Info>() {
            @Override
            public void onSuccess(String resultCode, int tip, Object resultMsg, ShopOrderLoadGouMai.Info info) {
                super.onSuccess(resultCode, tip, resultMsg, info);

                // Only the first saved address is used. For example, with three addresses
                // returned, index 0 fills the card and its UniqueIden becomes addressId. A null or
                // empty list shows the add-address link instead and leaves addressId empty.
                if (info.addressManagementBeens != null && info.addressManagementBeens.size()>0) {
                    tvAddAddress.setVisibility(View.GONE);
                    rlAddress.setVisibility(View.VISIBLE);
                    tv01.setText("收货人："+ info.addressManagementBeens.get(0).consignee);
                    tv02.setText(info.addressManagementBeens.get(0).contactNumber);
                    tv03.setText("收获地址："+ info.addressManagementBeens.get(0).region + info.addressManagementBeens.get(0).detailedAddress);
                    addressId = info.addressManagementBeens.get(0).UniqueIden;

                } else {
                    //没有地址,新增一个地址
                    tvAddAddress.setVisibility(View.VISIBLE);
                    rlAddress.setVisibility(View.GONE);
                }

                ImageLoader2.getInstance().load(ConfirmOrderActivity2.this, "http://shop.example" + info.ComChart, iv01,R.mipmap.ic_moren);
                tv04.setText(info.ComName);
                // tv05 shows the price as sent, while tv08 appends two decimals. For example, a
                // ComPrice of 25 gives ￥25 and ￥25.00.
                tv05.setText("￥" + info.ComPrice);
                tv08.setText("￥" + info.ComPrice + ".00");
                et01.setText(info.BuyerMessage);

            }

            @Override
            public void onFail(String resultCode, int tip) {
                // A failed load shows the server code and closes the screen, since nothing can be
                // ordered without product data.
                super.onFail(resultCode, tip);
                ToastUtil.showToast(ConfirmOrderActivity2.this, resultCode);
                finish();
            }
        }).execute(this);
    }

    private void submitOrder(final String type) {
        // Recomputed on each submit from the intent extras: a TypeID of "1" sends shop "0", and
        // any other TypeID sends the ShopID extra.
        if (getIntent().getStringExtra("TypeID").equals("1")){
            shopId = "0";
        }else {
            shopId = getIntent().getStringExtra("ShopID");
        }
        // Creates the order first. Payment starts only after this request succeeds, and its
        // resultCode is then used as the order id.
        new InsertShopOrder(MyApplication.userCache.getUserId(), getIntent().getStringExtra("ComID"),shopId,
                getIntent().getStringExtra("TypeID"), new RequestListener<Object>() {
            @Override
            public void onSuccess(final String resultCode, int tip, Object resultMsg, Object o) {
                super.onSuccess(resultCode, tip, resultMsg, o);

                //判断支付方法
                payHelper = new PaymentHelper(context);
                // type is the payType captured when the button was tapped. A value other than "1",
                // "2" or "3" creates the order but starts no payment.
                if (type.equals("1")) {
                    payHelper.payWithAlipay(resultCode, "1", addressId, et01.getText().toString());

                } else if (type.equals("2")) {
                    payHelper.payWithWeChat(resultCode, addressId, et01.getText().toString(), bt01);
                    // Alongside the WeChat payment call, pay type "1" and the order id are handed
                    // to WXPayEntryActivity through its static setters.
                    WXPayEntryActivity.setPayType("1");
                    WXPayEntryActivity.setOrderId(resultCode);// 订单号

                } else if (type.equals("3")) {
                    // Balance payment goes through a further request carrying method code "3", the
                    // new order id, the address and the buyer message.
                    new ShopOrderBalancePay(MyApplication.userCache.getUserId(), resultCode, "3", addressId, et01.getText().toString(), new RequestListener<Object>() {

                        @Override
                        public void onStart(int tip) {
                            super.onStart(tip);

                            // Blocks repeat taps while the balance request runs; onEnd makes the
                            // button clickable again.
                            bt01.setClickable(false);
                        }

                        @Override
                        public void onSuccess(String payResult, int payTip, Object payMsg, Object payData) {
                            super.onSuccess(payResult, payTip, payMsg, payData);

                            // Notifies receivers of this action that an order changed, then opens
                            // the paid order. resultCode here is the outer order id, because this
                            // callback names its own code payResult.
                            Intent intent = new Intent("sample.broadcast.orderaction");
                            sendBroadcast(intent);

                            Intent intent1 = new Intent(ConfirmOrderActivity2.this, OrderDetailsActivity.class);
                            intent1.putExtra("OrderID", resultCode);
                            startActivity(intent1);
                            finish();

                            // Also closes the product screen if it is still open.
                            if (MyApplication.getInstance().hasActivity(ProductDetailsActivity.class)){
                                MyApplication.getInstance().finishActivity(ProductDetailsActivity.class);
                            }


                        }

                        @Override
                        public void onFail(String resultCode, int tip) {
                            // Adds nothing beyond the base listener.
                            super.onFail(resultCode, tip);
                        }

                        @Override
                        public void onEnd(String resultCode, int tip) {
                            super.onEnd(resultCode, tip);

                            // Inside onEnd, resultCode is this callback's own parameter and
                            // shadows the order id, so the toast shows the balance request's code.
                            bt01.setClickable(true);
                            ToastUtil.showToast(ConfirmOrderActivity2.this,resultCode);
                        }
                    }).execute(ConfirmOrderActivity2.this);
                }

            }

            @Override
            public void onFail(String resultCode, int tip) {
                super.onFail(resultCode, tip);
                // When order creation fails, the code is shown and the screen stays open, so the
                // user can submit again.
                ToastUtil.showToast(ConfirmOrderActivity2.this, resultCode);
            }
        }).execute(this);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data changes nothing, and the result code itself is not checked.
        if (data != null) {
            switch (requestCode) {
                case 0:
                    // A returned address replaces the current one. It updates the same views that
                    // initOther fills and sets addressId, so submit is then allowed.
                    AddressManagementBean addr = (AddressManagementBean) data.getSerializableExtra("addr");

                    tvAddAddress.setVisibility(View.GONE);
                    rlAddress.setVisibility(View.VISIBLE);
                    tv01.setText("收货人："+ addr.consignee);
                    tv02.setText(addr.contactNumber);
                    tv03.setText("收获地址："+ addr.region + addr.detailedAddress);
                    addressId = addr.UniqueIden;

                    break;
            }
        }
    }
}
