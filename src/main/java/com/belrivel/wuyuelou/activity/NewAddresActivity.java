/*
 * Screen for entering a shipping address, either a new one or an edit of an existing one. initData
 * decides the mode from the launching intent, pre-fills the form when editing, and records the
 * mode in editMode for the save click to read. Tapping the region row opens an AddressDialog whose
 * confirm callback writes the chosen region into et04. Tapping save runs the field checks in
 * order, then sends either a ChangeAddressJson or an AddAddressJson request. On success it
 * broadcasts a refresh for the address list and closes this screen.
 */
package com.belrivel.wuyuelou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.conn.AddAddressJson;
import com.belrivel.wuyuelou.conn.ChangeAddressJson;
import com.belrivel.wuyuelou.util.InputFilters;
import com.belrivel.wuyuelou.view.AddressDialog;
import com.belrivel.wuyuelou.wheel.ConfirmCallback;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ValidatorUtil;
import com.fenrilio.helper.util.ToastUtil;

import java.io.UnsupportedEncodingException;

public class NewAddresActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back; //返回
    @Bind(R.id.tv_title)
    TextView tvTitle; //标题
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight; //保存
    @Bind(R.id.tv_01)
    TextView tv01; //收货人
    @Bind(R.id.et_01)
    EditText et01;
    @Bind(R.id.tv_02)
    TextView tv02; //电话
    @Bind(R.id.et_02)
    EditText et02;
    @Bind(R.id.tv_03)
    TextView tv03; //邮编
    @Bind(R.id.et_03)
    EditText et03;
    @Bind(R.id.tv_04)
    TextView tv04; //地区
    /**
     * A TextView rather than an EditText, so the user cannot type the region. It is filled only
     * from the edit intent or the picker dialog, and the save check compares its text against the
     * prompt.
     */
    @Bind(R.id.et_04)
    TextView et04;
    /**
     * The row that opens the region picker when clicked.
     */
    @Bind(R.id.rl_04)
    RelativeLayout rl04;
    @Bind(R.id.tv_05)
    TextView tv05; //地址
    @Bind(R.id.et_05)
    EditText et05;

    /**
     * Set to 1 when the intent carries "UniqueIden" and to 0 otherwise. The save click reads it to
     * choose between the edit request and the add request.
     */
    private int editMode; // 区分编辑地址和新增地址
    /**
     * Replaced with a new callback each time the picker is opened.
     */
    private ConfirmCallback addressListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_addres);
    }

    @Override
    public void initView() {
        // Fills the annotated fields; initData and initListener both dereference them, so this has
        // to happen first.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Only the name, phone and zip fields get this filter; the detailed address field et05
        // does not.
        InputFilters.removeSpaces(et01);
        InputFilters.removeSpaces(et02);
        InputFilters.removeSpaces(et03);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("保存");
        // Only the presence of this extra selects edit mode. Its value is later sent as the
        // address id, and any other missing extra just leaves that field empty.
        if (getIntent().getStringExtra("UniqueIden") != null) {
            tvTitle.setText("编辑地址");
            editMode = 1;
            //编辑地址直接跳转进来，界面进行数据填充
            et01.setText(getIntent().getStringExtra("consignee"));
            et02.setText(getIntent().getStringExtra("contactNumber"));
            et03.setText(getIntent().getStringExtra("zipCode"));
            et04.setText(getIntent().getStringExtra("region"));
            et05.setText(getIntent().getStringExtra("detailedAddress"));
        } else {
            tvTitle.setText("新增地址");
            editMode = 0;
        }
        //跳转后输入框光标停留位置
        et01.setSelection(et01.getText().toString().length());
        et02.setSelection(et02.getText().toString().length());
        et03.setSelection(et03.getText().toString().length());
        et05.setSelection(et05.getText().toString().length());
    }

    @Override
    public void initListener() {
        // The activity itself is the listener for the only two ids that widgetClick handles.
        rl04.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            //选择地址
            case R.id.rl_04:
                isClickAllowed();
                break;
            //保存
            case R.id.tv_title_right:
                //保存之前进行验证
                try {
                    // Name, phone and zip are trimmed; region and detailed address are used
                    // exactly as shown.
                    final String consignee = et01.getText().toString().trim(); //收货人
                    final String contactNumber = et02.getText().toString().trim(); //电话
                    final String zipCode = et03.getText().toString().trim(); //邮编
                    final String region = et04.getText().toString(); //所在地区
                    final String detailedAddress = et05.getText().toString(); //详细地址

                    // The checks run in this order. The first one that fails shows a toast and
                    // breaks out of the switch, so no request is sent.
                    if (consignee.isEmpty()) {
                        ToastUtil.showToast(NewAddresActivity.this, "请输入收货人姓名");
                        break;
                    } else if (consignee.getBytes("GBK").length > 10) {
                        ToastUtil.showToast(NewAddresActivity.this, "请输入正确收货人姓名");
                        break;
                    } else if (contactNumber.isEmpty()) {
                        ToastUtil.showToast(NewAddresActivity.this, "请输入手机号码");
                        break;
                    } else if (!ValidatorUtil.isPhoneNumber(et02.getText().toString())) {
                        ToastUtil.showToast(NewAddresActivity.this, "请输入正确的手机号码");
                        break;
                    } else if (region.equals("请选择所在省市区")) {
                        ToastUtil.showToast(NewAddresActivity.this, "请选择所在地区");
                        break;
                    } else if (detailedAddress.isEmpty()) {
                        ToastUtil.showToast(NewAddresActivity.this, "请填写详细地址");
                        break;
                    }

                    // The address id for an edit is read again from the intent, as the same
                    // "UniqueIden" extra that set editMode.
                    if (editMode == 1) { //编辑地址
                        //提交修改过的内容
                        editAddress(MyApplication.userCache.getUserId(), getIntent().getStringExtra("UniqueIden"),
                                consignee, contactNumber, zipCode, region, detailedAddress);
                    } else { //新增地址
                        //提交所填写的内容
                        changeAddress(MyApplication.userCache.getUserId(),
                                consignee, contactNumber, zipCode, region, detailedAddress);
                    }
                } catch (UnsupportedEncodingException e) {
                    // If GBK is unavailable, the stack trace is printed, nothing is submitted and
                    // no toast is shown.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initOther() {

    }

    /**
     * 选择地址
     */
    public void isClickAllowed() {

        // Only the full name is written to the region field and later submitted; the province,
        // city and area parts are ignored.
        addressListener = new ConfirmCallback() {
            @Override
            public void onConfirm(String fullName, String province, String city, String area) {
                et04.setText(fullName);
            }
        };

        // The dialog reports a confirmed selection through addressListener, which writes the
        // region into et04.
        AddressDialog addressDialog = new AddressDialog(NewAddresActivity.this, addressListener);
        addressDialog.getWindow().setGravity(Gravity.BOTTOM);
        addressDialog.getWindow().setWindowAnimations(R.style.mystyle);
        addressDialog.show();
        //设置弹出框大小
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams wlp = addressDialog.getWindow().getAttributes();
        // After show, the window width is set to the full display width in pixels, so the
        // bottom-anchored dialog spans the screen.
        wlp.width = d.getWidth();
        addressDialog.getWindow().setAttributes(wlp);

    }

    /**
     * 新增地址
     *
     * @param UniqueIden:用户唯一标识
     * @param consignee:收货人姓名
     * @param contactNumber:联系方式
     * @param zipCode:邮编
     * @param region:地区
     * @param detailedAddress:详细地址
     */
    private void changeAddress(String UniqueIden, String consignee, String contactNumber,
                               String zipCode, String region, String detailedAddress) {
        // Sends the new address with the user id; execute(this) starts the request with this
        // activity.
        new AddAddressJson(UniqueIden, consignee, contactNumber, zipCode, region,
                detailedAddress, new RequestListener() {
            @Override
            public void onSuccess(String str, int what, Object obj) {
                // The broadcast action is the Class.toString() text, "class
                // com.belrivel.wuyuelou.activity.AddressManageActivity$AddressManageReceiver", so
                // the receiver must register that exact string.
                super.onSuccess(str, what, obj);
                //对地址管理界面进行刷新
                sendBroadcast(new Intent(AddressManageActivity.AddressManageReceiver.class.toString()));
                // Closes the form after the refresh broadcast, so the list screen reloads the
                // data.
                finish();
            }

            @Override
            public void onFail(String str, int statusCode) {
                super.onFail(str, statusCode);
            }

            @Override
            public void onEnd(String str, int what) {
                super.onEnd(str, what);
                // Toasts whatever message string onEnd receives from the request.
                ToastUtil.showToast(NewAddresActivity.this, str);
            }
        }).execute(this);
    }

    /**
     * 编辑地址
     *
     * @param UniqueIden:      用户唯一标识
     * @param addressId:       地址ID
     * @param consignee        收货人
     * @param contactNumber:   联系方式
     * @param zipCode:         邮编
     * @param region:          地区
     * @param detailedAddress: 详细地址
     */
    private void editAddress(String UniqueIden, String addressId, String consignee, String contactNumber,
                             String zipCode, String region, String detailedAddress) {
        // Same flow as changeAddress, except the request also carries addressId so the server
        // updates that address instead of adding one.
        new ChangeAddressJson(UniqueIden, addressId, consignee, contactNumber, zipCode,
                region, detailedAddress, new RequestListener() {
            @Override
            public void onSuccess(String str, int what, Object obj) {
                super.onSuccess(str, what, obj);
                //对地址管理界面进行刷新
                sendBroadcast(new Intent(AddressManageActivity.AddressManageReceiver.class.toString()));
                finish();
            }

            @Override
            public void onFail(String str, int statusCode) {
                // Only the base handling runs, so the screen stays open with the user's input
                // intact.
                super.onFail(str, statusCode);
            }

            @Override
            public void onEnd(String str, int what) {
                super.onEnd(str, what);
                ToastUtil.showToast(NewAddresActivity.this, str);
            }
        }).execute(this);
    }

}
