/*
 * Shows one order for confirmation and starts its payment. initOther fetches the order through
 * ShopOrderLoad and fills the goods, price, buyer message and first address into the bound views,
 * also setting addressId. An address picked in AddressManageActivity replaces that address through
 * onActivityResult. widgetClick keeps payType in step with the selected payment row. The pay
 * button dispatches on payType to PaymentHelper for types 1 and 2, or to a PaymentLogJson3 request
 * for type 3. Every request uses the order id from the launching intent's "OrderID" extra.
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
import com.belrivel.wuyuelou.conn.PaymentLogJson3;
import com.belrivel.wuyuelou.conn.ShopOrderLoad;
import com.belrivel.wuyuelou.util.PaymentHelper;
import com.belrivel.wuyuelou.wxapi.WXPayEntryActivity;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

/*
* 确认订单详情
* */
public class ConfirmOrderActivity3 extends BaseActivity

{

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
     * Empty means no address has been chosen, and the pay button refuses to proceed while it is.
     * It is filled with UniqueIden by initOther (first returned address) or by onActivityResult
     * (picked address), whichever ran last.
     */
    private String addressId = "";
    // selected payment option: "1", "2" or "3"
    private String payType = "";
    private PaymentHelper payHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_orderpai);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("确认订单");
        // Simulates a tap on the first payment row, so the screen opens with ivPay01 selected and
        // payType "1". It uses bound views, so initView must have run first.
        widgetClick(ll01);
    }

    @Override
    public void initListener() {
        ll01.setOnClickListener(this);
        ll02.setOnClickListener(this);
        ll03.setOnClickListener(this);
        bt01.setOnClickListener(this);
        tvAddAddress.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
    }

    /**
     * Radio-style selection: clearing all three icons before selecting iv leaves exactly one
     * selected. For example, tapping ll02 then ll03 leaves only ivPay03 selected.
     */
    private void selectPayMethod(ImageView iv) {
        ivPay01.setSelected(false);
        ivPay02.setSelected(false);
        ivPay03.setSelected(false);
        iv.setSelected(true);
    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.ll_01:
                selectPayMethod(ivPay01);
                payType = "1";
                break;
            case R.id.ll_02:
                selectPayMethod(ivPay02);
                payType = "2";
                break;
            case R.id.ll_03:
                selectPayMethod(ivPay03);
                payType = "3";
                break;
            // Both the add-address prompt and the filled address row open the picker with type
            // "1". Request code 0 is the one onActivityResult checks.
            case R.id.tv_add_address:
            case R.id.rl_address:
                Intent in = new Intent(this, AddressManageActivity.class);
                in.putExtra("type", "1");
                startActivityForResult(in, 0);
                break;
            case R.id.bt_01:
                payHelper = new PaymentHelper(context);
                // The address check comes first, so with no address no payment starts, whatever
                // payType is. A payType matching none of "1", "2" or "3" does nothing.
                if (addressId.isEmpty()) {
                    ToastUtil.showToast(this, "请选择收货人地址");
                } else {
                    if (payType.equals("1")) {
                        payHelper.payWithAlipay(getIntent().getStringExtra("OrderID"), "1", addressId, et01.getText().toString());
                    } else if (payType.equals("2")) {
                        payHelper.payWithWeChat(getIntent().getStringExtra("OrderID"), addressId, et01.getText().toString(),bt01);
                        // After the WeChat call, pay type "1" and this order id are stored through
                        // WXPayEntryActivity's static setters, which is state shared outside this
                        // activity.
                        WXPayEntryActivity.setPayType("1");
                        WXPayEntryActivity.setOrderId(getIntent().getStringExtra("OrderID"));
                    } else if (payType.equals("3")) {
                        // Sends the user id from the application cache, the order id, "0", the
                        // address id and et01's text. On success it opens XianXiaPayActivity with
                        // the returned VauleStrURL path appended to the site base, then finishes
                        // this screen. On failure it only shows the error and the user stays here.
                        new PaymentLogJson3(MyApplication.userCache.getUserId(), getIntent().getStringExtra("OrderID"), "0", addressId, et01.getText().toString(), new RequestListener<PaymentLogJson3.Info>() {
                            @Override
                            public void onSuccess(String code, int msg, PaymentLogJson3.Info info) {
                                super.onSuccess(code, msg, info);
                                Intent intent = new Intent(ConfirmOrderActivity3.this, XianXiaPayActivity.class);

                                intent.putExtra("url", "http://shop.example" + info.VauleStrURL);

                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onFail(String error, int code) {
                                super.onFail(error, code);
                                ToastUtil.showToast(ConfirmOrderActivity3.this, error);
                            }
                        }).execute(this);
                    }
                }
                break;
        }
    }

    @Override
    public void initOther() {
        new ShopOrderLoad(MyApplication.userCache.getUserId(), getIntent().getStringExtra("OrderID"), new RequestListener<ShopOrderLoad.Info>() {
            @Override
            public void onSuccess(String code, int msg, Object datas, ShopOrderLoad.Info info) {
                super.onSuccess(code, msg, datas, info);

                // Only the first address in the list is used. A null or empty list shows the
                // add-address prompt and leaves addressId unchanged, which is empty on first load.
                if (info.addressManagementBeens != null && info.addressManagementBeens.size() > 0) {

                    tvAddAddress.setVisibility(View.GONE);
                    rlAddress.setVisibility(View.VISIBLE);

                    tv01.setText("收货人：" + info.addressManagementBeens.get(0).consignee);

                    tv02.setText(info.addressManagementBeens.get(0).contactNumber);

                    tv03.setText("收获地址：" + info.addressManagementBeens.get(0).region + info.addressManagementBeens.get(0).detailedAddress);


                    addressId = info.addressManagementBeens.get(0).UniqueIden;
                } else {
                    tvAddAddress.setVisibility(View.VISIBLE);
                    rlAddress.setVisibility(View.GONE);
                }

                ImageLoader2.getInstance().load(ConfirmOrderActivity3.this, "http://shop.example" + info.ComChart, iv01, R.mipmap.ic_moren);

                tv04.setText(info.ComName);
                // Both price labels prefix the U+FFE5 currency sign. tv08 also appends ".00" as
                // text, so ComPrice "25" shows as "￥25" and "￥25.00".
                tv05.setText("\uffe5" + info.ComPrice);

                tv08.setText("\uffe5" + info.ComPrice + ".00");

                // Prefills the message box; the pay actions read et01 at click time, so the user's
                // edits are what gets sent.
                et01.setText(info.BuyerMessage);

            }

            @Override
            public void onFail(String error, int code) {
                super.onFail(error, code);
                ToastUtil.showToast(ConfirmOrderActivity3.this, error);
                // Without the order there is nothing to confirm, so a failed load shows the error
                // and closes the screen.
                finish();

            }
        }).execute(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent leaves the current address untouched, and resultCode is not
        // consulted.
        if (data != null) {
            if (requestCode == 0) {
                // Expects the picker to return a Serializable AddressManagementBean under "addr".
                // It is shown in the same three views as a loaded address, and its UniqueIden
                // replaces addressId.
                AddressManagementBean b = (AddressManagementBean) data.getSerializableExtra("addr");
                tvAddAddress.setVisibility(View.GONE);
                rlAddress.setVisibility(View.VISIBLE);

                tv01.setText("收货人：" + b.consignee);

                tv02.setText(b.contactNumber);

                tv03.setText("收获地址：" + b.region + b.detailedAddress);
                addressId = b.UniqueIden;
            }
        }
    }


}
