/*
 * A screen for entering shipping details for one order. On load it fetches the order's carrier
 * list and the consignee's address, using the ShopID and OrderID intent extras. It fills the
 * carrier spinner and the address fields, and the region can be replaced through a bottom address
 * dialog. On submit it checks the required fields and sends one of two delivery requests, chosen
 * by the TypeID extra. After a successful send it broadcasts "jason.shoporderaction" and closes.
 * The expressNames and expressList lists are filled side by side so that a spinner position
 * indexes both. expressName and expressCode hold the current selection, and zipCode comes from the
 * load.
 */
package com.belrivel.wuyuelou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.adapter.SpinnerItemAdapter;
import com.belrivel.wuyuelou.conn.ShopComDeliver;
import com.belrivel.wuyuelou.conn.ShopComDeliverLoad;
import com.belrivel.wuyuelou.conn.ShopUserComDeliver;
import com.belrivel.wuyuelou.view.AddressDialog;
import com.belrivel.wuyuelou.wheel.ConfirmCallback;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LogisticsDeliveryActivity extends BaseActivity {

    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.et_01)
    EditText et01;
    @Bind(R.id.tv_02)
    TextView tv02;
    @Bind(R.id.et_02)
    EditText et02;
    @Bind(R.id.et_03)
    EditText et03;
    @Bind(R.id.et_04)
    TextView et04;
    @Bind(R.id.et_05)
    EditText et05;
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.sp_01)
    Spinner sp01;
    @Bind(R.id.bt_01)
    Button bt01;
    @Bind(R.id.tv_03)
    TextView tv03;
    @Bind(R.id.tv_04)
    TextView tv04;

    /**
     * This is the same list instance that initData hands to the spinner adapter. The load callback
     * clears and refills it in place and then calls notifyDataSetChanged.
     */
    private List<String> expressNames = new ArrayList<>();
    /**
     * Runs parallel to expressNames: both are filled in one loop, so index i in each refers to the
     * same carrier.
     */
    private List<ShopComDeliverLoad.Info.ExpressList> expressList = new ArrayList<>();
    private SpinnerItemAdapter adapter;
    private ConfirmCallback addressCallback;
    private String comId ="";
    /**
     * expressName and expressCode stay "" until the spinner reports a selection, and are then
     * copied from expressList at that position.
     */
    private String expressName = "";
    private String expressCode = "";
    /**
     * Set only from the load response and sent unchanged with either delivery request. Choosing a
     * region in the dialog does not change it.
     */
    private String zipCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_details);
    }

    @Override
    public void initView() {
        // Fills every @Bind field through the ViewBinder. It must run before initData and
        // initListener touch any view, or those fields are still null.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("物流配送");

        // The adapter starts with an empty list. Carrier names appear only after initOther's load
        // succeeds and notifies the adapter.
        adapter = new SpinnerItemAdapter(expressNames);
        sp01.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // The activity is the click listener for these three views. Their ids are the cases
        // handled in widgetClick.
        tv01.setOnClickListener(this);
        et04.setOnClickListener(this);
        bt01.setOnClickListener(this);
        sp01.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
                // The position indexes both parallel lists. For example, position 2 shows the
                // third name in tv01 and takes the third carrier's ExpressName and ExpressCode.
                tv01.setText(expressNames.get(position));
                expressName = expressList.get(position).ExpressName;
                expressCode = expressList.get(position).ExpressCode;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_01:
                // tv01 is the visible face of the spinner. Tapping it opens the spinner's list,
                // and a selection writes the chosen name back into tv01.
                sp01.performClick();
                break;
            case R.id.et_04:
                // et04 is a TextView, so the region is set only by the picker dialog that this
                // opens.
                isClickAllowed();
                break;
            case R.id.bt_01:
                    // All five fields are read first. text_04, the region, is sent but not checked
                    // for empty.
                    String text_01 = et01.getText().toString();
                    String text_02 = et02.getText().toString();
                    String text_03 = et03.getText().toString();
                    String text_04 = et04.getText().toString();
                    String text_05 = et05.getText().toString();
                    // The checks run in order and stop at the first failure, so a click shows at
                    // most one toast and nothing is sent. The carrier check rejects only an
                    // expressName that equals the exact text 请选择.
                    if (expressName.equals("请选择")) {
                        ToastUtil.showToast(this,"请选择物流");
                    }else  if(text_01.isEmpty()){
                        ToastUtil.showToast(this,"请输入物流单号");
                    }else if (text_02.isEmpty()){
                        ToastUtil.showToast(this,"请输入收货人姓名");
                    }else if (text_03.isEmpty()){
                        ToastUtil.showToast(this,"请输入收货人电话");
                    }else if (text_05.isEmpty()){
                        ToastUtil.showToast(this,"请输入详细地址");
                    }else {
                        // TypeID "0" sends ShopComDeliver, which includes ShopID. "1" sends
                        // ShopUserComDeliver, which has no ShopID. Any other value sends nothing.
                        if (getIntent().getStringExtra("TypeID").equals("0")){
                            // The arguments go in this order: user id, order id, shop id, carrier
                            // name, carrier code, waybill number (text_01), consignee (text_02),
                            // phone (text_03), zipCode, region (text_04), detailed address
                            // (text_05).
                            new ShopComDeliver(MyApplication.userCache.getUserId(),
                                    getIntent().getStringExtra("OrderID"),
                                    getIntent().getStringExtra("ShopID"),
                                    expressName,
                                    expressCode,
                                    text_01,
                                    text_02,
                                    text_03,
                                    zipCode,
                                    text_04,
                                    text_05, new RequestListener() {
                                @Override
                                public void onStart(int requestCode){
                                    super.onStart(requestCode);
                                    // Disabling the button while the request runs blocks a second
                                    // submission. onEnd turns it back on.
                                    bt01.setClickable(false);
                                }
                                @Override
                                public void onSuccess(String url, int requestCode, Object response, Object result) {
                                        super.onSuccess(url, requestCode, response, result);
                                    // Announces the delivery with the "jason.shoporderaction"
                                    // broadcast, then finishes this screen.
                                    Intent sendroadcast = new Intent("jason.shoporderaction");
                                    sendBroadcast(sendroadcast);
                                        finish();
                                }

                                @Override
                                public void onFail(String url, int requestCode) {
                                        super.onFail(url, requestCode);
                                }

                                @Override
                                public void onEnd(String url, int requestCode) {
                                        super.onEnd(url, requestCode);
                                    bt01.setClickable(true);
                                    // onEnd re-enables the button and shows the url argument as a
                                    // toast.
                                    ToastUtil.showToast(LogisticsDeliveryActivity.this, url);
                                }
                            }).execute(this);
                        } else if(getIntent().getStringExtra("TypeID").equals("1")){
                            // Takes the same arguments as ShopComDeliver except the shop id, so
                            // the order id is followed directly by the carrier name.
                            new ShopUserComDeliver(MyApplication.userCache.getUserId(),
                                    getIntent().getStringExtra("OrderID"),
                                    expressName,
                                    expressCode,
                                    text_01,
                                    text_02,
                                    text_03,
                                    zipCode,
                                    text_04,
                                    text_05,  new RequestListener() {
                                @Override
                                public void onStart(int requestCode) {
                                    super.onStart(requestCode);

                                    bt01.setClickable(false);
                                }

                                @Override
                                public void onSuccess(String url, int requestCode, Object response, Object result) {
                                    super.onSuccess(url, requestCode, response, result);
                                    Intent sendroadcast = new Intent("jason.shoporderaction");
                                    sendBroadcast(sendroadcast);
                                    finish();
                                }

                                @Override
                                public void onFail(String url, int requestCode) {
                                    super.onFail(url, requestCode);
                                }

                                @Override
                                public void onEnd(String url, int requestCode) {
                                    super.onEnd(url, requestCode);

                                    bt01.setClickable(true);
                                    ToastUtil.showToast(LogisticsDeliveryActivity.this, url);
                                }
                            }).execute(this);

                        }
                    }
                break;
            default:
                break;
        }
    }

    @Override
    public void initOther() {
        // Loads the delivery form using the ShopID and OrderID extras. The typed result lets
        // onSuccess read the carrier list and address fields directly.
        new ShopComDeliverLoad(getIntent().getStringExtra("ShopID"),getIntent().getStringExtra("OrderID"), new RequestListener<ShopComDeliverLoad.Info>() {
            @Override
            public void onSuccess(String url, int requestCode, Object response, ShopComDeliverLoad.Info result) {
                super.onSuccess(url, requestCode, response, result);
                // Clearing both lists before refilling keeps them the same length, and a repeated
                // load does not duplicate carriers.
                expressNames.clear();
                expressList.clear();
                // A null or empty carrier list leaves the spinner empty, but the order and address
                // fields are still filled below.
                if (result.expressLists!=null && result.expressLists.size()>0){
                    for (int i = 0; i < result.expressLists.size(); i++) {
                        expressNames.add(result.expressLists.get(i).ExpressName);
                        expressList.add(result.expressLists.get(i));
                    }
                }
                // A tab separates the label from the order id.
                tv02.setText("订单编号\t"+ result.OrderID);
                tv04.setText(result.BuyerMessage);
                et02.setText(result.Consignee);
                et03.setText(result.ContactNumber);
                et04.setText(result.Region);
                et05.setText(result.DetailedAddress);
                // comId and zipCode keep values from the response that have no view of their own.
                comId= result.ComID;
                zipCode = result.ZipCode;
                // Refreshes the spinner now that expressNames has been refilled in place.
                adapter.notifyDataSetChanged();
                // An empty buyer message hides both the message and its label, tv03. A non-empty
                // one shows both.
                if (result.BuyerMessage.isEmpty()){
                    tv03.setVisibility(View.GONE);
                    tv04.setVisibility(View.GONE);
                }else{
                    tv03.setVisibility(View.VISIBLE);
                    tv04.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String url, int requestCode) {
                super.onFail(url, requestCode);
                ToastUtil.showToast(LogisticsDeliveryActivity.this, url);
            }
        }).execute(this);
    }

    // Opens the region picker as a full-width bottom dialog and writes the chosen province into et04.
    public void isClickAllowed(){
        // The callback is kept in a field and handed to the dialog, which calls onConfirm with the
        // picked region.
        addressCallback = new ConfirmCallback() {
            @Override
            public void onConfirm(String fullName, String province, String city, String area) {
                // Only the full name is kept. Its parts from the picker are dropped, so zipCode
                // still holds the loaded value.
                et04.setText(fullName);
            }
        };
        AddressDialog dialog = new AddressDialog(this, addressCallback);
        // Gravity and the window animation are set before show(), so the dialog opens at the
        // bottom with the mystyle animation.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.mystyle);
        dialog.show();
        // After show(), the window width is set to the default display's width so the dialog spans
        // the screen.
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = display.getWidth();
        dialog.getWindow().setAttributes(p);
    }
}
