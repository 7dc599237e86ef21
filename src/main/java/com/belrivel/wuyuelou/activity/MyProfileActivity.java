/*
 * Shows and edits the signed-in user's profile, keyed by MyApplication.userCache's user id
 * throughout. initOther fetches the profile and fills the text and avatar views. Name, hobby and
 * signature are edited on other screens opened for result, and any result reloads the whole
 * profile. Gender, region and avatar are sent directly with ChangeMineDataJson or
 * ChangeAvatarJson, and the matching view changes only on success. The password row asks for the
 * old password in a dialog and opens the change-password screen only once the server accepts it.
 */
package com.belrivel.wuyuelou.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belrivel.wuyuelou.BasePictureActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.conn.ChangeAvatarJson;
import com.belrivel.wuyuelou.conn.ChangeMineDataJson;
import com.belrivel.wuyuelou.conn.MineDateJson;
import com.belrivel.wuyuelou.conn.YanzhenOldJson;
import com.belrivel.wuyuelou.util.CircleCropTransformation;
import com.belrivel.wuyuelou.util.InputFilters;
import com.belrivel.wuyuelou.view.AddressDialog;
import com.belrivel.wuyuelou.wheel.ConfirmCallback;
import com.fenrilio.helper.options.CropOptions;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.scale.ScaleRegistry;
import com.fenrilio.helper.util.FileBase64;
import com.fenrilio.helper.util.KeyboardUtil;
import com.fenrilio.helper.util.ToastUtil;

/**
 * 个人资料
 */

public class MyProfileActivity extends BasePictureActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;

    /**
     * Avatar view; it is filled from the server URL on load and from the local file after an
     * upload.
     */
    @Bind(R.id.iv_01)
    ImageView iv01;
    /**
     * The rl rows are the clickable entries dispatched in widgetClick, and each tv or iv beside
     * them shows that row's current value.
     */
    @Bind(R.id.rl_01)
    RelativeLayout rl01;
    @Bind(R.id.tv_02)
    TextView tv02;
    @Bind(R.id.rl_02)
    RelativeLayout rl02;
    @Bind(R.id.tv_03)
    TextView tv03;
    @Bind(R.id.rl_03)
    RelativeLayout rl03;
    @Bind(R.id.tv_04)
    TextView tv04;
    @Bind(R.id.rl_04)
    RelativeLayout rl04;
    @Bind(R.id.tv_05)
    TextView tv05;
    @Bind(R.id.rl_05)
    RelativeLayout rl05;
    @Bind(R.id.tv_06)
    TextView tv06;
    @Bind(R.id.rl_06)
    RelativeLayout rl06;
    @Bind(R.id.tv_07)
    TextView tv07;
    @Bind(R.id.rl_07)
    RelativeLayout rl07;
    @Bind(R.id.iv_08)
    ImageView iv08;
    @Bind(R.id.rl_08)
    RelativeLayout rl08;
    @Bind(R.id.iv_09)
    ImageView iv09;
    @Bind(R.id.rl_09)
    RelativeLayout rl09;


    /**
     * Built on first use by showPhotoPopup and kept for reuse, so initPop wires its buttons only
     * once.
     */
    private PopupWindow photoPopup;

    /**
     * Camera, album and cancel entries of the photo popup, taken from tv_01 to tv_03 of its
     * layout.
     */
    private TextView pickCameraView;
    private TextView pickAlbumView;
    private TextView pickCancelView;


    /**
     * Built on first use from the same layout as the photo popup, then relabelled for gender
     * choice by initPop2.
     */
    private PopupWindow genderPopup;

    private TextView maleView;//男
    private TextView femaleView;//女
    private TextView cancelGenderView;

    /**
     * Kept in a field while the address dialog is open; it is rebuilt each time isClickAllowed
     * runs.
     */
    private ConfirmCallback addressCallback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
    }

    @Override
    public void initView() {
        // Binding must come before initData and initListener, which dereference the bound fields.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("账户管理");
    }

    /**
     * Each row routes clicks to this activity, which the base class forwards to widgetClick.
     */
    @Override
    public void initListener() {
        rl01.setOnClickListener(this);
        rl02.setOnClickListener(this);
        rl03.setOnClickListener(this);
        rl04.setOnClickListener(this);
        rl05.setOnClickListener(this);
        rl06.setOnClickListener(this);
        rl07.setOnClickListener(this);
        rl08.setOnClickListener(this);
        rl09.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.rl_01://修改头像
                showPhotoPopup(iv01);
                break;

            case R.id.rl_02://修改姓名
                // Request codes 1 to 3 for the name, hobby and signature screens are not inspected
                // on return, since onActivityResult reloads everything regardless of code or
                // result.
                Intent intent02 = new Intent(this, ChangeUsernameActivity.class);
                intent02.putExtra("username", tv02.getText().toString().trim());
                startActivityForResult(intent02, 1);
                break;

            case R.id.rl_04://设置性别
                showGenderPopup(tv04);
                break;

            case R.id.rl_05:// 修改地址
                // Opens the region picker; despite its name, isClickAllowed returns nothing and
                // shows the dialog.
                isClickAllowed();
                break;

            case R.id.rl_06:
                Intent intent06 = new Intent(this, FavoriteBobbyActivity.class);
                intent06.putExtra("like", tv06.getText().toString().trim());
                startActivityForResult(intent06, 2);
                break;

            case R.id.rl_07:// 个性签名
                Intent intent07 = new Intent(this, SignatureActivity.class);
                intent07.putExtra("signature", tv07.getText().toString().trim());
                startActivityForResult(intent07, 3);
                break;

            case R.id.rl_08://地址管理
                Intent addressIntent = new Intent(this, AddressManageActivity.class);
                // Passes type "0" to the address list as a string extra; no result is awaited
                // here.
                addressIntent.putExtra("type", "0");
                startActivity(addressIntent);
                break;

            case R.id.rl_09://修改密码

                // A new dialog is built on every click, so the listeners below capture this
                // instance's field and dialog.
                final Dialog dialog = new Dialog(context,R.style.myDialog);

                View v9 = LayoutInflater.from(this).inflate(R.layout.dialog_pwd, null);

                // The inflated tree is scaled first, and the scaled result becomes the dialog
                // content, so lookups on v9 still reach the same child views.
                dialog.setContentView(ScaleRegistry.getInstance().scaleViews((ViewGroup) v9));

                ImageView cancel = (ImageView) v9.findViewById(R.id.iv_cancel);
                final EditText pwd_et = (EditText) v9.findViewById(R.id.pwd_et);
                InputFilters.removeSpaces(pwd_et);

                TextView ok = (TextView) v9.findViewById(R.id.bt_01);

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyboardUtil.hideKeyboard(pwd_et,MyProfileActivity.this);

                        dialog.dismiss();
                    }
                });

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only an empty entry is rejected locally; whether the password is correct
                        // is decided by the server request below.
                        if (pwd_et.getText().toString().isEmpty()) {
                            ToastUtil.showToast(MyProfileActivity.this, "请输入旧密码");
                        } else {
                            KeyboardUtil.hideKeyboard(pwd_et,MyProfileActivity.this);

                            // The keyboard is hidden and the dialog closed before the request, so
                            // a wrong password shows only a toast and the user must open the
                            // dialog again.
                            dialog.dismiss();

                            // The typed text is sent as-is for the current user; on success the
                            // change-password screen opens, and on failure the server message is
                            // toasted.
                            new YanzhenOldJson(MyApplication.userCache.getUserId(), pwd_et.getText().toString(), new RequestListener() {
                                @Override
                                public void onSuccess(String result, int tag, Object response) {
                                    super.onSuccess(result, tag, response);
                                    MyProfileActivity.this.openActivity(ChangePassword.class);
                                }

                                @Override
                                public void onFail(String result, int tag) {
                                    super.onFail(result, tag);
                                    ToastUtil.showToast(MyProfileActivity.this, result);
                                }
                            }).execute(MyProfileActivity.this);
                        }
                    }
                });
                dialog.show();

                break;
        }
    }

    @Override
    public void initOther() {
        // Fetches the profile and overwrites every shown value, which is why it is reused to
        // refresh after any returning screen.
        new MineDateJson(MyApplication.userCache.getUserId(), new RequestListener<MineDateJson.Info>() {
            @Override
            public void onSuccess(String result, int tag, MineDateJson.Info response) {
                super.onSuccess(result, tag, response);

                // The server returns a relative avatar path, which is appended to a fixed server
                // prefix. The default user icon shows while loading and on failure, and the image
                // is cropped to a circle.
                Glide.with(MyProfileActivity.this).load("http://app-server.example" + response.headPo).placeholder(R.mipmap.ic_user).transform(new CircleCropTransformation(MyProfileActivity.this)).into(iv01);

                // Fields map in order: nickname, account number, sex, region, collection hobby and
                // personal signature into tv02 to tv07.
                tv02.setText(response.nickName);
                tv03.setText(response.WyHao);
                tv04.setText(response.sex);
                tv05.setText(response.region);
                tv06.setText(response.collectionHobby);
                tv07.setText(response.persoSign);
            }
        }).execute(this);
    }

    /**
     * Only the full name is sent with field code "2" and shown in tv05. Its province, city and
     * area parts are received but discarded.
     */
    public void isClickAllowed() {//选择地址
        addressCallback = new ConfirmCallback() {
            @Override
            public void onConfirm(final String fullName, final String province, final String city, final String area) {

                // Field code "2" marks the region value, and only the full name is sent.
                new ChangeMineDataJson(MyApplication.userCache.getUserId(), "2", fullName, new RequestListener() {
                    @Override
                    public void onSuccess(String result, int tag, Object response) {
                        super.onSuccess(result, tag, response);
                        tv05.setText(fullName);
                    }

                    @Override
                    public void onFail(String result, int tag) {
                        super.onFail(result, tag);
                    }

                    @Override
                    public void onEnd(String result, int tag) {
                        super.onEnd(result, tag);
                        // onEnd toasts the server message for both outcomes, while tv05 changes
                        // only on success.
                        ToastUtil.showToast(MyProfileActivity.this, result);
                    }
                }).execute(MyProfileActivity.this);
            }
        };

        AddressDialog dialog = new AddressDialog(this, addressCallback);
        // Gravity and animation are set before show so the dialog slides in at the bottom.
        dialog.getWindow().setGravity(Gravity.BOTTOM);   //此处可以设置dialog显示的位置
        dialog.getWindow().setWindowAnimations(R.style.mystyle);  //添加动画
        dialog.show();

        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Width is applied after show, through the window's attributes, to stretch the dialog to
        // the full display width.
        p.width = (int) (d.getWidth());    //宽度设置为全屏
        dialog.getWindow().setAttributes(p);
    }

    private void showPhotoPopup(View v) {
        // The popup and its listeners are created once; the settings below are reapplied on every
        // show.
        if (photoPopup == null) {
            View contentView = LayoutInflater.from(v.getContext()).inflate(R.layout.pop_select_photo, null);
            contentView = ScaleRegistry.getInstance().scaleViews((ViewGroup) contentView);
            photoPopup = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, true);
            initPop(contentView);
        }
        photoPopup.setAnimationStyle(android.R.style.Animation_InputMethod);
        photoPopup.setFocusable(true);
        photoPopup.setOutsideTouchable(true);
        // A background drawable is set so that outside touches can dismiss the popup.
        photoPopup.setBackgroundDrawable(new BitmapDrawable());
        photoPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Shown centred over the window; v serves only as the anchor for its window token.
        photoPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    public void initPop(View v) {
        pickCameraView = (TextView) v.findViewById(R.id.tv_01);
        pickAlbumView = (TextView) v.findViewById(R.id.tv_02);
        pickCancelView = (TextView) v.findViewById(R.id.tv_03);

        pickCameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both photo choices hand iv01 to the base class, whose result later arrives in
                // onPictureSelected.
                photoPopup.dismiss();

                takePhoto(iv01);
            }
        });
        pickAlbumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPhoto(iv01);

                photoPopup.dismiss();
            }
        });
        pickCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPopup.dismiss();
            }
        });
    }

    //展示设置性别的popwindow
    private void showGenderPopup(View v) {
        // Same lazy build as the photo popup, so initPop2 runs only once per activity instance.
        if (genderPopup == null) {
            View contentView = LayoutInflater.from(v.getContext()).inflate(R.layout.pop_select_photo, null);
            contentView = ScaleRegistry.getInstance().scaleViews((ViewGroup) contentView);
            genderPopup = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, true);
            initPop2(contentView);
        }
        genderPopup.setAnimationStyle(android.R.style.Animation_InputMethod);
        genderPopup.setFocusable(true);
        genderPopup.setOutsideTouchable(true);
        genderPopup.setBackgroundDrawable(new BitmapDrawable());
        genderPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        genderPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    public void initPop2(View v) {
        maleView = (TextView) v.findViewById(R.id.tv_01);
        femaleView = (TextView) v.findViewById(R.id.tv_02);
        cancelGenderView = (TextView) v.findViewById(R.id.tv_03);
        // The shared layout's first two entries are relabelled male and female; the third stays as
        // cancel.
        maleView.setText("男");
        femaleView.setText("女");

        maleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Field code "6" marks sex; the popup closes and tv04 updates only on success, so
                // a failed request leaves it open.
                new ChangeMineDataJson(MyApplication.userCache.getUserId(), "6", "男", new RequestListener() {
                    @Override
                    public void onSuccess(String result, int tag, Object response) {
                        super.onSuccess(result, tag, response);

                        genderPopup.dismiss();

                        tv04.setText("男");
                    }

                    @Override
                    public void onFail(String result, int tag) {
                        super.onFail(result, tag);
                    }

                    @Override
                    public void onEnd(String result, int tag) {
                        super.onEnd(result, tag);
                        // The male path toasts the server message in onEnd, for success or
                        // failure.
                        ToastUtil.showToast(MyProfileActivity.this, result);
                    }
                }).execute(MyProfileActivity.this);
            }
        });
        femaleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The female path differs from the male one: it toasts only in onFail, so a
                // successful change shows no message.
                new ChangeMineDataJson(MyApplication.userCache.getUserId(), "6", "女", new RequestListener() {
                    @Override
                    public void onSuccess(String result, int tag, Object response) {
                        super.onSuccess(result, tag, response);

                        genderPopup.dismiss();

                        tv04.setText("女");
                    }

                    @Override
                    public void onFail(String result, int tag) {
                        super.onFail(result, tag);
                        ToastUtil.showToast(MyProfileActivity.this, result);
                    }
                }).execute(MyProfileActivity.this);
            }
        });
        cancelGenderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genderPopup.dismiss();
            }
        });
    }


    /**
     * Called by the base class with the picked or taken image path; the file is Base64-encoded and
     * uploaded for the current user.
     */
    @Override
    protected void onPictureSelected(final ImageView iv, final String path) {//更换头像

        new ChangeAvatarJson(MyApplication.userCache.getUserId(), FileBase64.encodeFileToBase64(path), new RequestListener<ChangeAvatarJson.Info>() {
            @Override
            public void onSuccess(String result, int tag, ChangeAvatarJson.Info response) {
                super.onSuccess(result, tag, response);

                // On success the local file is shown instead of downloading the new avatar, and
                // the server's relative path is cached with the server prefix for other screens.
                Glide.with(MyProfileActivity.this).load(path).placeholder(R.mipmap.ic_user).transform(new CircleCropTransformation(MyProfileActivity.this)).into(iv01);

                MyApplication.userCache.setUserAvatar("http://app-server.example" + response.headPo);

                ToastUtil.showToast(MyProfileActivity.this, "上传成功");
            }

            // On failure no message is shown here and the old avatar stays.
            @Override
            public void onFail(String result, int tag) {
                super.onFail(result, tag);
            }

            @Override
            public void onEnd(String result, int tag) {
                super.onEnd(result, tag);
            }
        }).execute(this);

    }

    /**
     * Requests cropping of each taken or picked image before onPictureSelected receives its path.
     */
    @Override
    protected CropOptions getCropOptions() {
        return new CropOptions().setCrop(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads the whole profile after any returning activity, whatever its request code or
        // result, including returns the base class handles in super.
        initOther();
    }
}
