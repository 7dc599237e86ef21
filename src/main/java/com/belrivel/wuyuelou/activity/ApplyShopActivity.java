/*
 * Shop-application form: it loads the user's earlier application, fills the form from it, then
 * lets the user pick a region and two images, checks every field and submits. The load in
 * initOther disables the region field, the button and both images when it starts, and turns them
 * back on only for shopState "3" or "2"; state "0" makes the form read-only. Both image taps share
 * photoSelectListener, and selectedImageIndex, set at tap time, decides whether the photo fills
 * shopLogoBase64 or shopBannerBase64. Submission reads region and both Base64 strings, so the
 * gallery must have set both images, and region must come from the load or from the address
 * dialog.
 */
package com.belrivel.wuyuelou.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.conn.ApplyForShopLoad;
import com.belrivel.wuyuelou.conn.ApplyShopSubmit;
import com.belrivel.wuyuelou.view.AddressDialog;
import com.belrivel.wuyuelou.wheel.ConfirmCallback;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ValidatorUtil;
import com.fenrilio.helper.util.FileBase64;
import com.fenrilio.helper.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class ApplyShopActivity extends BaseActivity {
    @Bind(R.id.back)            LinearLayout back;            //返回
    @Bind(R.id.tv_title)        TextView tvTitle;             //标题
    @Bind(R.id.tv_title_right)  TextView      tvTitleRight;
    @Bind(R.id.et_01)           EditText et01;
    @Bind(R.id.et_02)           EditText et02;
    @Bind(R.id.et_03)           EditText et03;
    /**
     * Declared as TextView: it only displays the chosen region and opens the address dialog when
     * tapped, and submission reads region rather than this text.
     */
    @Bind(R.id.et_04)           TextView et04;
    @Bind(R.id.iv_01)           ImageView iv01;
    @Bind(R.id.iv_02)           ImageView iv02;
    @Bind(R.id.bt_01)           Button    bt01;
    @Bind(R.id.et_05)           EditText  et05;

    /**
     * Request codes are offsets from 1000: gallery 1001, crop 1002, camera 1003. The gallery code
     * is the one passed to GalleryFinal in widgetClick.
     */
    private final int requestCodeBase = 1000;

    private final int requestCodeGallery = requestCodeBase + 1;
    private final int requestCodeCrop = requestCodeBase + 2;
    private final int requestCodeCamera = requestCodeBase + 3;

    /**
     * Region sent on submit, filled from the loaded Provincex or from the address dialog's full
     * name. Empty means none has been chosen and blocks submission.
     */
    private String region = "";
    //用于判断点击的是第几张图片
    private int selectedImageIndex = 0; // 选中的图片索引

    /**
     * Both strings stay empty until a photo is picked on this screen. An image shown from the
     * server in state "0" does not fill them, and either one being empty stops submission.
     */
    private String shopLogoBase64 = ""; // 店铺图片的 Base64 编码字符串
    private String shopBannerBase64 = ""; // 店铺横幅图片的 Base64 编码字符串

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_shop);
    }

    @Override
    public void initView() {
        // Binding looks the ids up in the content view set in onCreate; until it runs, every @Bind
        // field is null.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("店铺申请");
    }

    @Override
    public void initOther() {
        // Loads the earlier application for the cached user id, and the listener below fills the
        // form and decides which controls become usable.
        new ApplyForShopLoad(MyApplication.userCache.getUserId(),
                new RequestListener<ApplyForShopLoad.Info>() {
                    @Override
                    public void onStart(int what) {
                        super.onStart(what);
                        // The controls stay off until onSuccess unlocks them, so a failed load or
                        // state "1" leaves them disabled. setOnClickListener makes a view
                        // clickable again, so this holds only if initListener has already run
                        // before the request starts.
                        et04.setClickable(false);
                        bt01.setClickable(false);
                        iv01.setClickable(false);
                        iv02.setClickable(false);
                    }
                    @Override
                    public void onSuccess(String msg, int what, Object obj, ApplyForShopLoad.Info info) {
                        super.onSuccess(msg, what, obj, info);
                        // The texts are filled for every state before the state branch is chosen.
                        // region takes the saved Provincex, so a saved region passes the submit
                        // check without reopening the dialog.
                        et01.setText(info.shopName);
                        et02.setText(info.shopUserName);
                        et03.setText(info.Telephone);
                        region = info.Provincex;
                        // et04 is overwritten only when a region came back; otherwise it keeps its
                        // existing text.
                        if (!region.isEmpty()) {
                            et04.setText(info.Provincex);

                        }
                        et05.setText(info.DetailedAddress);
                        // States "3" and "2" unlock the same four controls, "1" leaves them
                        // disabled, and "0" turns the form read-only.
                        if (info.shopState.equals("3")) {
                            et04.setClickable(true);
                            bt01.setClickable(true);
                            iv01.setClickable(true);
                            iv02.setClickable(true);
                        }else if(info.shopState.equals("2")) {
                            et04.setClickable(true);
                            bt01.setClickable(true);
                            iv01.setClickable(true);
                            iv02.setClickable(true);
                        }else if(info.shopState.equals("1")) {

                        }else if(info.shopState.equals("0")) { //审核中，表单只读
                            et01.setText(info.shopName);
                            et02.setText(info.shopUserName);
                            et03.setText(info.Telephone);
                            et04.setText(info.Provincex);
                            et05.setText(info.DetailedAddress);
                            // The stored logo and banner paths are appended to the fixed host to
                            // build the addresses shown in iv01 and iv02.
                            ImageLoader2.getInstance().load(ApplyShopActivity.this, "http://shop.example"+info.shopLogo,iv01,R.mipmap.ic_idcard_zm);
                            ImageLoader2.getInstance().load(ApplyShopActivity.this, "http://shop.example"+info.shopBanner,iv02,R.mipmap.ic_idcard_bg);
                            // A null key listener stops typing in the EditTexts. et04 takes no
                            // keyboard input, so it is made unclickable instead. bt01 only changes
                            // its text and stays unclickable from onStart.
                            et01.setKeyListener(null);
                            et02.setKeyListener(null);
                            et03.setKeyListener(null);
                            et04.setClickable(false);
                            et05.setKeyListener(null);
                            bt01.setText("审核中");

                        }

                    }
                    @Override
                    public void onFail(String msg, int what) {
                        super.onFail(msg, what);
                        // Shows the server message, and the controls disabled in onStart stay
                        // disabled.
                        ToastUtil.showToast(ApplyShopActivity.this, msg);
                    }
                }).execute(this);
    }
    @Override
    public void initListener() {
        // All four views report to widgetClick through this activity.
        et04.setOnClickListener(this);
        bt01.setOnClickListener(this);
        iv01.setOnClickListener(this);
        iv02.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_01:
                // Both images use the same request code and listener. selectedImageIndex, 0 for
                // the logo and 1 for the banner, is the only thing that tells the callback which
                // slot the photo fills.
                GalleryFinal.openGallerySingle(requestCodeGallery, photoSelectListener);
                selectedImageIndex = 0;
                break;
            case R.id.iv_02:
                GalleryFinal.openGallerySingle(requestCodeGallery, photoSelectListener);
                selectedImageIndex = 1;
                break;
            case R.id.bt_01:
                // 确定
                String shopName=et01.getText().toString().trim();
                String userName=et02.getText().toString().trim();
                String Telephone=et03.getText().toString().trim();
                // The value sent comes from region rather than et04's text, so a dialog choice or
                // the loaded Provincex is what gets submitted.
                String Provincex=region;
                String DetailedAddress=et05.getText().toString().trim();
                // Checks run in a fixed order: shop name, owner name, phone present, phone format,
                // region, address, logo, banner. The first failure shows its toast and nothing
                // further is checked; for example, an empty shop name together with an empty phone
                // gives only the shop-name toast. submitApplication runs only when all of them
                // pass.
                if (shopName.isEmpty()){
                    ToastUtil.showToast(this, "请输入店铺姓名");
                }else {
                    if (userName.isEmpty()){
                        ToastUtil.showToast(this, "请输入店主姓名");
                    }else {
                        if (Telephone.isEmpty()){
                            ToastUtil.showToast(this, "请输入联系电话");
                        }else {

                            // Emptiness is tested first, so an empty phone gets its own message
                            // before the format check runs.
                            if (!ValidatorUtil.isPhoneNumber(Telephone)){
                                ToastUtil.showToast(this, "请输入正确的联系电话");
                            }else {
                                // The region is rejected when it is empty or still holds the placeholder text.
                                if (Provincex.isEmpty() || Provincex.equals("请选择所在地")){
                                    ToastUtil.showToast(this, "请选择地区");
                                }else {
                                    if (DetailedAddress.isEmpty()){
                                        ToastUtil.showToast(this, "请输入详细的地址");
                                    }else {
                                        // These two strings are set only by the gallery callback,
                                        // so an application reloaded in state "2" or "3" must pick
                                        // both images again before it can be sent.
                                        if (shopLogoBase64.isEmpty()){
                                            ToastUtil.showToast(this, "请选择店铺logo（比例1：1）");
                                        }else {
                                            if (shopBannerBase64.isEmpty()){
                                                ToastUtil.showToast(this, "请选择店铺展示图（比例3：1）");
                                            }else {
                                                submitApplication(
                                                        MyApplication.userCache.getUserId(),
                                                        shopName,
                                                        userName,
                                                        Telephone,
                                                        Provincex,
                                                        DetailedAddress,
                                                        shopLogoBase64,
                                                        shopBannerBase64);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.et_04:
                // 所在地
                isClickAllowed();
                break;
        }
    }

    private GalleryFinal.OnHanlderResultCallback photoSelectListener = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int code, List<PhotoInfo> resultList) {
            // Only the first entry is read, matching the single-photo gallery, and a null list
            // changes nothing.
            if (resultList != null) {
                switch (selectedImageIndex) {
                    case 0: // 第一张图片
                        // The photo is compressed and Base64-encoded for upload, and the original
                        // file path is shown in the view. The banner case does the same two steps
                        // in the opposite order.
                        shopLogoBase64 = encodeImageToBase64(resultList.get(0).getPhotoPath());
                        ImageLoader2.getInstance().load(ApplyShopActivity.this, resultList.get(0).getPhotoPath(),iv01,R.mipmap.ic_paizhao);
                        break;
                    case 1: // 第二张图片
                        ImageLoader2.getInstance().load(ApplyShopActivity.this, resultList.get(0).getPhotoPath(),iv02,R.mipmap.ic_paizhao);
                        shopBannerBase64 = encodeImageToBase64(resultList.get(0).getPhotoPath());
                        break;
                }
            }
        }

        @Override
        public void onHanlderFailure(int code, String strings) {
        }
    };

    // 将图片编码为 Base64 字符串
    public static String encodeImageToBase64(String imgPath) {
        // Returns Base64 text of a JPEG re-encoding of the file at imgPath. decodeForUpload
        // supplies the bitmap, which is compressed into memory and recycled to free its pixels,
        // and then the bytes are encoded.
        Bitmap bitmap = FileBase64.decodeForUpload(imgPath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 30 on the 0–100 scale keeps the upload small at the cost of detail.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos); // 压缩为JPEG格式和质量
        // After recycle the bitmap must not be drawn or compressed again, which is why this comes
        // after compress.
        bitmap.recycle();
        byte[] imageBytes = baos.toByteArray();
        // Base64.DEFAULT wraps its output with line breaks, so the string sent to the server
        // contains newlines.
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    /**
     * Replaced with a new callback each time the dialog opens, so only the latest dialog's
     * callback is held here.
     */
    private ConfirmCallback addressListener;
    /**
     * A new callback is built on every click. Only the full name is kept, and the province, city
     * and area parts are dropped.
     */
    public void isClickAllowed() {
        //地区选择框
        addressListener = new ConfirmCallback() {
            @Override
            public void onConfirm(String fullName, String province, String city, String area) {
                // The display and region are updated together, so the shown text and the submitted
                // value match.
                et04.setText(fullName);
                region = fullName;
            }
        };
        AddressDialog myDialog = new AddressDialog(this, addressListener);

        // Gravity and animation are set before show, and the full width is applied after show
        // through setAttributes.
        myDialog.getWindow().setGravity(Gravity.BOTTOM);
        myDialog.getWindow().setWindowAnimations(R.style.mystyle);  //添加动画
        myDialog.show();

        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();//为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = myDialog.getWindow().getAttributes(); //获取对话框当前的参数值
        // The width becomes the display width in pixels, so the dialog spans the screen.
        p.width = d.getWidth(); //宽度设置为全屏
        myDialog.getWindow().setAttributes(p);

    }

    //提交店铺申请的方法
    private void submitApplication(String userId, String shopName, String userName, String telephone, String provincex, String detailedAddress, String shopLogoBase64, String shopBannerBase64) {
        // Sends the eight values through ApplyShopSubmit. The button is locked during the request,
        // and the activity closes on success.
        new ApplyShopSubmit(
                userId,
                shopName,
                userName,
                telephone,
                provincex,
                detailedAddress,
                shopLogoBase64,
                shopBannerBase64,
                new RequestListener() {
                    @Override
                    public void onStart(int what) {
                        super.onStart(what);
                        // Disabled to block a second submission while this one is pending.
                        bt01.setClickable(false);
                    }

                    @Override
                    public void onSuccess(String msg, int what, Object obj, Object all) {
                        super.onSuccess(msg, what, obj, all);
                        // Success closes this screen.
                        finish();
                    }

                    @Override
                    public void onFail(String msg, int what) {
                        // Nothing extra happens on failure, because the message is shown in onEnd.
                        super.onFail(msg, what);
                    }
                    @Override
                    public void onEnd(String msg, int what) {
                        super.onEnd(msg, what);
                        // Re-enables the button and shows the server message, so onFail needs no
                        // toast of its own.
                        bt01.setClickable(true);
                        ToastUtil.showToast(ApplyShopActivity.this, msg);
                    }
                }).execute(this);
    }

}
