/*
 * Drives the real-name verification screen. initOther fetches the user's current verification
 * status and either leaves the form editable or fills it from the server and locks it. The user
 * picks an ID type through a spinner and front and back card photos through a popup; each photo is
 * compressed and stored as Base64. The submit button validates name, type, number and both photos,
 * then posts them with submitRealName. The fields sideIndex, frontImageBase64 and backImageBase64
 * carry state between the photo popup, the picture callback and submission.
 */
package com.belrivel.wuyuelou.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BasePictureActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.adapter.SpinnerItemAdapter;
import com.belrivel.wuyuelou.conn.GetRealNameJson;
import com.belrivel.wuyuelou.conn.RealNamePushJson;
import com.belrivel.wuyuelou.util.InputFilters;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.options.CropOptions;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.scale.ScaleRegistry;
import com.fenrilio.helper.util.FileBase64;
import com.fenrilio.helper.util.ToastUtil;
import com.fenrilio.helper.util.ValidatorUtil;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * BasePictureActivity supplies takePhoto, pickPhoto and the onPictureSelected and getCropOptions
 * hooks overridden below.
 */
public class RealNameActivity extends BasePictureActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.iv_01)
    ImageView iv01;
    @Bind(R.id.tv_02)
    TextView tv02;
    @Bind(R.id.tv_03)
    TextView tv03;
    @Bind(R.id.iv_02)
    ImageView iv02;
    @Bind(R.id.tv_04)
    TextView tv04;
    @Bind(R.id.iv_03)
    ImageView iv03;
    @Bind(R.id.iv_04)
    ImageView iv04;
    @Bind(R.id.sp_01)
    Spinner sp01;
    @Bind(R.id.tv_05)
    TextView tv05;
    @Bind(R.id.tv_06)
    TextView tv06;
    @Bind(R.id.rl_01)
    RelativeLayout rl01;
    @Bind(R.id.et_01)
    EditText et01;
    @Bind(R.id.et_02)
    EditText et02;
    @Bind(R.id.tv_reson)
    TextView tvReson;
    @Bind(R.id.iv_tanhao)
    ImageView ivTanhao;
    @Bind(R.id.tv_renzheng)
    TextView tvRenzheng;
    @Bind(R.id.tv_reson_labe)
    TextView tvResonLabe;

    /**
     * Spinner entries, filled in initData. A position in this list is what certTypeIndex and
     * onItemSelected refer to.
     */
    List<String> certTypes = new ArrayList<>();
    private SpinnerItemAdapter certAdapter;

    /**
     * Position in certTypes last chosen in the spinner; 0 until the user picks something.
     */
    private int certTypeIndex = 0;
    /**
     * Built once, on the first photo tap, and reused for both photo slots.
     */
    private PopupWindow popWindow;
    private TextView popTakePhoto;
    private TextView popPickAlbum;
    private TextView popCancel;
    /**
     * Set just before the popup opens: 0 for the front photo (iv03), 1 for the back (iv04).
     * onPictureSelected reads it to decide which image and which Base64 field to fill.
     */
    private int sideIndex = 0;
    /**
     * An empty string means no photo has been chosen yet; submission is refused while either of
     * these two fields is empty.
     */
    private String frontImageBase64 = "";
    private String backImageBase64 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // et01 holds the name and et02 the ID number; both have spaces stripped as the user types,
        // and each gets its own character filter.
        InputFilters.removeSpaces(et01);
        InputFilters.filterAlphanumericAndSymbols(et01);
        InputFilters.removeSpaces(et02);
        InputFilters.filterSymbols(et02);
        tvTitle.setText("实名认证");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("提交");

        // Order matters: position 0 is the ID-card type, the only one whose number is checked by
        // ValidatorUtil on submit, and position 1 is the other type.
        certTypes.add("身份证");
        certTypes.add("其他");

        certAdapter = new SpinnerItemAdapter(certTypes);
        sp01.setAdapter(certAdapter);
    }

    @Override
    public void initListener() {
        tvTitleRight.setOnClickListener(this);
        tv03.setOnClickListener(this);
        tv05.setOnClickListener(this);
        rl01.setOnClickListener(this);
        iv03.setOnClickListener(this);
        iv04.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View view) {

        switch (view.getId()) {
            case R.id.tv_title_right:
                // The checks below run in order and stop at the first failure. Each failing branch
                // shows a toast and breaks out of the switch, so submitRealName is skipped.
                String name = et01.getText().toString().trim();
                String certType = tv03.getText().toString().trim();
                String NO = et02.getText().toString().trim();
                try {
                    if (name.isEmpty()) {
                        ToastUtil.showToast(this, "请输入真实姓名");
                        break;
                    } else if (name.getBytes("GBK").length > 10) {
                        ToastUtil.showToast(this, "请输入真实姓名");
                        break;
                    } else if (certType.equals("请选择证件类型")) {
                        ToastUtil.showToast(this, "请选择证件类型");
                        break;
                    } else if (NO.isEmpty()) {
                        ToastUtil.showToast(this, "请输入证件号码");
                        break;
                    } else if (certType.equals("身份证") && !ValidatorUtil.isIdCardNumber(NO)) {
                        ToastUtil.showToast(this, "请输入正确的证件号码");
                        break;
                    } else if (frontImageBase64.isEmpty()) {
                        ToastUtil.showToast(this, "请上传证件正面照片");
                        break;
                    } else if (backImageBase64.isEmpty()) {
                        ToastUtil.showToast(this, "请上传证件背面照片");
                        break;
                    }
                    // Reached only when every check above has passed.
                    submitRealName(name, certType, NO, frontImageBase64, backImageBase64);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_03:

                // Shows the current selection before the dropdown opens. The listener set below
                // then updates both the label and certTypeIndex when the user picks an entry.
                tv03.setText(certTypes.get(certTypeIndex));
                sp01.performClick();
                sp01.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View itemView, int pos, long id) {
                        tv03.setText(certTypes.get(pos));
                        certTypeIndex = pos;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                break;
            case R.id.tv_05:
                // tv05 reveals the rl01 overlay, and tapping rl01 hides it again.
                rl01.setVisibility(View.VISIBLE);

                break;
            case R.id.rl_01:
                rl01.setVisibility(View.GONE);
                break;
            case R.id.iv_03:
                // The slot index must be set before the popup opens, because the picture callback
                // arrives later and reads only sideIndex.
                sideIndex = 0;
                showPhotoPopup(iv03);
                break;
            case R.id.iv_04:
                sideIndex = 1;
                showPhotoPopup(iv04);
                break;
        }
    }

    @Override
    public void initOther() {
        // Loads the saved verification record for the cached user id. The status string isThrough
        // decides how the form below is filled and whether it stays editable.
        new GetRealNameJson(MyApplication.userCache.getUserId(), new RequestListener() {

            @Override
            public void onSuccess(String message, int status, Object returnObj) {
                super.onSuccess(message, status, returnObj);
                GetRealNameJson.Info info = (GetRealNameJson.Info) returnObj;
                //0 审核中 1 认证成功 2 认证失败 3 未认证
                if (info.isThrough.equals("3")) {
                    tvRenzheng.setText("未认证");
                    tvRenzheng.setTextColor(getResources().getColor(R.color.colorTextMoney));
                    ivTanhao.setVisibility(View.VISIBLE);
                    tvResonLabe.setVisibility(View.GONE);
                } else if (info.isThrough.equals("2")) {
                    // On failure, text fields are refilled from the server so the user can correct
                    // and resubmit. The photo fields are not refilled, so both photos must be
                    // chosen again before the submit checks pass.
                    tvReson.setText(info.causeFailure);
                    tvRenzheng.setText("认证失败");
                    tvRenzheng.setTextColor(getResources().getColor(R.color.colorTextMoney));
                    et01.setText(info.realName);
                    tv03.setText(info.idType);
                    et02.setText(info.idNumber);
                    ivTanhao.setVisibility(View.VISIBLE);
                    tvResonLabe.setVisibility(View.VISIBLE);
                } else if (info.isThrough.equals("1")) {
                    // Setting the key listener to null stops typing into the fields. Turning off
                    // clicks on tv03, iv03 and iv04 blocks type and photo changes, and the submit
                    // button is hidden further down.
                    et01.setKeyListener(null);
                    et02.setKeyListener(null);
                    tv03.setClickable(false);
                    iv03.setClickable(false);
                    iv04.setClickable(false);

                    et01.setText(info.realName);
                    tv03.setText(info.idType);
                    et02.setText(info.idNumber);

                    // The server returns image paths that are joined onto a fixed host prefix; the
                    // mipmap argument gives the image shown for the front or back slot.
                    ImageLoader2.getInstance().load(RealNameActivity.this, "http://shop.example" + info.cerPositive, iv03, R.mipmap.ic_idcard_zm);
                    ImageLoader2.getInstance().load(RealNameActivity.this, "http://shop.example" + info.cerBack, iv04, R.mipmap.ic_idcard_bg);

                    tvTitleRight.setVisibility(View.GONE);
                    tvRenzheng.setText("认证成功");
                    tvRenzheng.setTextColor(getResources().getColor(R.color.colorGreen));
                    ivTanhao.setVisibility(View.GONE);
                    tvResonLabe.setVisibility(View.GONE);

                } else if (info.isThrough.equals("0")) {
                    et01.setKeyListener(null);
                    et02.setKeyListener(null);
                    tv03.setClickable(false);
                    iv03.setClickable(false);
                    iv04.setClickable(false);

                    et01.setText(info.realName);
                    tv03.setText(info.idType);
                    et02.setText(info.idNumber);

                    ImageLoader2.getInstance().load(RealNameActivity.this, "http://shop.example" + info.cerPositive, iv03, R.mipmap.ic_idcard_zm);
                    ImageLoader2.getInstance().load(RealNameActivity.this, "http://shop.example" + info.cerBack, iv04, R.mipmap.ic_idcard_bg);

                    tvTitleRight.setVisibility(View.GONE);
                    tvRenzheng.setText("审核中");
                    tvRenzheng.setTextColor(getResources().getColor(R.color.colorTextMoney));
                    ivTanhao.setVisibility(View.VISIBLE);
                    tvResonLabe.setVisibility(View.GONE);
                }
                // Runs for every status value, including ones matched by none of the branches
                // above.
                tv06.setText(info.TextInfo);
            }
        }).execute(this);
    }

    /**
     * 将文件转换成Base64
     */
    public static String encodeImageToBase64(String imagePath) {
        // Decodes and resizes the file at imagePath for upload, then re-encodes it as JPEG at
        // quality 30 to keep the Base64 payload small.
        Bitmap bitmap = FileBase64.decodeForUpload(imagePath);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);
        // Recycling after compress is allowed because the JPEG bytes are already in the stream.
        bitmap.recycle();
        // Base64.DEFAULT inserts line breaks into the output, so the returned string has newlines
        // in it.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    private void showPhotoPopup(View parent) {
        // The popup is inflated and wired only on first use; later calls just reapply the window
        // settings and show it again.
        if (popWindow == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View content = inflater.inflate(R.layout.pop_select_photo, null);
            View popView = ScaleRegistry.getInstance().scaleViews((ViewGroup) content);
            popWindow = new PopupWindow(popView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

            initPop(popView);
        }

        popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // A background drawable is set along with outside-touchable so that touching outside the
        // popup dismisses it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // parent only anchors the window; the popup is centred and fills the screen because of its
        // MATCH_PARENT size.
        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * 初始化popwindow
     */
    public void initPop(View content) {
        // These ids are looked up in the popup's own layout, so they do not clash with the
        // activity fields bound to the same ids.
        popTakePhoto = (TextView) content.findViewById(R.id.tv_01);
        popPickAlbum = (TextView) content.findViewById(R.id.tv_02);
        popCancel = (TextView) content.findViewById(R.id.tv_03);

        popTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                // Which preview receives the result is decided by sideIndex in onPictureSelected,
                // not by the view passed here.
                takePhoto(iv01);
            }
        });
        popPickAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPhoto(iv01);
                popWindow.dismiss();
            }
        });
        popCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }

    @Override
    protected void onPictureSelected(ImageView view, String path) {
        // The view argument is not used; sideIndex chooses the slot. Any value other than 0 or 1
        // leaves both photos unchanged.
        switch (sideIndex) {
            case 0:
                frontImageBase64 = encodeImageToBase64(path);
                ImageLoader2.getInstance().load(this, path, iv03);
                break;

            case 1:
                backImageBase64 = encodeImageToBase64(path);
                ImageLoader2.getInstance().load(this, path, iv04);
                break;
        }
    }

    @Override
    protected CropOptions getCropOptions() {
        // Crops keep a rectangular shape so the whole card is kept.
        return new CropOptions()
                .setCircle(false);
    }

    /**
     * Sends the form values and both Base64 photos together with the cached user id.
     */
    private void submitRealName(String realName, String idType, String idNumber, String cerPositive, String cerBack) {
        new RealNamePushJson(MyApplication.userCache.getUserId(), realName, idType, idNumber, cerPositive,
                cerBack, new RequestListener() {
            @Override
            public void onSuccess(String message, int status, Object returnObj) {
                super.onSuccess(message, status, returnObj);
                // On success the screen closes; reopening it runs initOther again and shows the
                // new status.
                finish();
            }

            @Override
            public void onFail(String message, int status) {
                super.onFail(message, status);
            }

            @Override
            public void onEnd(String message, int status) {
                super.onEnd(message, status);
                // onEnd shows the server's message as a toast after the request, whatever the
                // result.
                ToastUtil.showToast(RealNameActivity.this, message);
            }
        }).execute(RealNameActivity.this);
    }
}
