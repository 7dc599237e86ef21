/*
 * Shows the confirmation screen for the order whose id comes in the "OrderID" intent extra, and
 * then submits its payment. initOther loads the order's product, price, buyer message and first
 * saved address. Clicks route through widgetClick, which selects one of three payment options or
 * opens address management. The address picked there comes back through onActivityResult.
 * addressId and payType are shared between these paths and are read only when the submit button is
 * pressed, where they choose which of three payment calls is made.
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
import com.belrivel.wuyuelou.conn.ShopOrderBalancePay;
import com.belrivel.wuyuelou.conn.ShopOrderLoad;
import com.belrivel.wuyuelou.util.PaymentHelper;
import com.belrivel.wuyuelou.wxapi.WXPayEntryActivity;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

public class ConfirmOrderActivity extends BaseActivity {

    /**
     * Null until initView binds them, so initData and initListener depend on that binding having
     * been done first.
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
     * Rebuilt on every press of the submit button, so no helper state carries over from an earlier
     * attempt.
     */
    private PaymentHelper orderSubmitter;
    /**
     * Empty means no address is chosen yet, and submission stops with a toast. It is set from the
     * loaded order's first address or from the address-manager result.
     */
    private String addressId = "";
    /**
     * Holds "1", "2" or "3" to match ll01, ll02 and ll03. Any other value, including empty, makes
     * a submit with an address do nothing.
     */
    private String payType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind in initView can find the ids.
        setContentView(R.layout.activity_confirm_order);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("确认订单");
        // the first payment option is selected by default
        widgetClick(ll01);
    }

    @Override
    public void initListener() {
        // These six views are the ones that have cases in widgetClick.
        ll01.setOnClickListener(this);
        ll02.setOnClickListener(this);
        ll03.setOnClickListener(this);
        bt01.setOnClickListener(this);
        tvAddAddress.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
    }

    /**
     * Clears all three icons before selecting one, so exactly one shows as selected whatever was
     * chosen before.
     */
    private void selectPayIcon(ImageView img) {
        ivPay01.setSelected(false);
        ivPay02.setSelected(false);
        ivPay03.setSelected(false);

        img.setSelected(true);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.bt_01:
                orderSubmitter = new PaymentHelper(context);
                if (addressId.isEmpty()) {
                    ToastUtil.showToast(this, "请选择收货人地址");
                } else {
                    // Each payment type passes the same order id, address and buyer message, which
                    // is read from et01 at the moment of the click.
                    if (payType.equals("1")) {
                        orderSubmitter.payWithAlipay(getIntent().getStringExtra("OrderID"), "1", addressId, et01.getText().toString());
                    } else if (payType.equals("2")) {
                        // The submit button goes to the helper, and afterwards a pay type of "1"
                        // and the order id are stored through static setters on
                        // WXPayEntryActivity.
                        orderSubmitter.payWithWeChat(getIntent().getStringExtra("OrderID"), addressId, et01.getText().toString(), bt01);//微信
                        WXPayEntryActivity.setPayType("1");
                        WXPayEntryActivity.setOrderId(getIntent().getStringExtra("OrderID"));
                    } else if (payType.equals("3")) {
                        // Balance payment posts the user id, order id, type "3", address and
                        // message directly, without using the helper.
                        new ShopOrderBalancePay(MyApplication.userCache.getUserId(), getIntent().getStringExtra("OrderID"), "3", addressId,et01.getText().toString(), new RequestListener() {
                            @Override
                            public void onStart(int what) {
                                super.onStart(what);
                                // Disabling the button stops repeat submissions while the request
                                // is running. onEnd turns it back on.
                                bt01.setClickable(false);
                            }

                            @Override
                            public void onSuccess(String msg, int code, Object info, Object Extra) {
                                super.onSuccess(msg, code, info, Extra);
                                // On success it broadcasts the order action so that listeners can
                                // react, then opens the details of the same order and closes this
                                // screen.
                                Intent homeToUser = new Intent("sample.broadcast.orderaction");
                                sendBroadcast(homeToUser);
                                startActivity(new Intent(ConfirmOrderActivity.this, OrderDetailsActivity.class).putExtra("OrderID", getIntent().getStringExtra("OrderID")));
                                finish();
                            }

                            @Override
                            public void onFail(String msg, int code) {
                                super.onFail(msg, code);
                            }

                            @Override
                            public void onEnd(String msg, int code) {
                                super.onEnd(msg, code);
                                // Turns the button back on after onStart disabled it, and shows
                                // the server's message.
                                bt01.setClickable(true);
                                ToastUtil.showToast(ConfirmOrderActivity.this, msg);
                            }
                        }).execute(ConfirmOrderActivity.this);
                    }
                }
                break;
            case R.id.ll_01:
                selectPayIcon(ivPay01);
                payType="1";
                break;
            case R.id.ll_03:
                selectPayIcon(ivPay03);
                payType="3";
                break;
            case R.id.ll_02:
                selectPayIcon(ivPay02);
                payType="2";
                break;
            // Both address entry points open the manager with type "1" and request code 0, and
            // onActivityResult matches that code.
            case R.id.tv_add_address:
                Intent add=new Intent(this,AddressManageActivity.class);
                add.putExtra("type","1");
                startActivityForResult(add,0);
                break;
            case R.id.rl_address:
                Intent add2=new Intent(this,AddressManageActivity.class);
                add2.putExtra("type","1");
                startActivityForResult(add2,0);
                break;
        }
    }

    @Override
    public void initOther() {
        // Loads the order for the current user and the extra's order id. The result fills the
        // screen and may set addressId.
        ShopOrderLoad load=new ShopOrderLoad(MyApplication.userCache.getUserId(), getIntent().getStringExtra("OrderID"), new RequestListener<ShopOrderLoad.Info>() {
            @Override
            public void onSuccess(String msg, int code, Object info, ShopOrderLoad.Info i) {
                super.onSuccess(msg, code, info, i);
                // With at least one saved address, the first one is shown and supplies addressId.
                // Otherwise the add-address prompt is shown and addressId keeps its previous
                // value.
                if (i.addressManagementBeens !=
                        null&&i.addressManagementBeens.size()>0) {
                    tvAddAddress.setVisibility(View.GONE);
                    rlAddress.setVisibility(View.VISIBLE);
                    tv01.setText("收货人："+i.addressManagementBeens.get(0).consignee);
                    tv02.setText(i.addressManagementBeens.get(0).contactNumber);
                    tv03.setText("收获地址："+i.addressManagementBeens.get(0).region + i.addressManagementBeens.get(0).detailedAddress);
                    addressId=i.addressManagementBeens.get(0).UniqueIden;
                }else {
                    tvAddAddress.setVisibility(View.VISIBLE);
                    rlAddress.setVisibility(View.GONE);
                };
                // The image URL is a fixed base joined to the ComChart path. ic_moren is used as
                // the placeholder.
                ImageLoader2.getInstance().load(ConfirmOrderActivity.this, "http://app.example"+i.ComChart, iv01,
                        R.mipmap.ic_moren);
                tv04.setText(i.ComName);
                // tv05 shows the price as is, while tv08 appends ".00": a ComPrice of "58"
                // displays as "￥58" and "￥58.00".
                tv05.setText("￥"+i.ComPrice);
                tv08.setText("￥"+i.ComPrice+".00");
                et01.setText(i.BuyerMessage);
            }

            @Override
            public void onFail(String msg, int code) {
                super.onFail(msg, code);
                ToastUtil.showToast(ConfirmOrderActivity.this,msg);
                finish();
            }
        });
        load.execute(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 0 that carry data are handled, and resultCode is not
        // checked. The address in the "addr" extra replaces the one shown and its id replaces
        // addressId.
        if (data != null&&requestCode==0) {
            AddressManagementBean addr = (AddressManagementBean) data.getSerializableExtra("addr");
            tvAddAddress.setVisibility(View.GONE);
            rlAddress.setVisibility(View.VISIBLE);
            tv01.setText("收货人："+addr.consignee);
            tv02.setText(addr.contactNumber);
            tv03.setText("收获地址："+addr.region +addr. detailedAddress);
            addressId=addr.UniqueIden;
        }
    }
}
