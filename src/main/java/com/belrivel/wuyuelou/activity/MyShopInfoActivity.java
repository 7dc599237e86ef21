/*
 * Edits a shop's profile, meaning the owner name plus a logo and a banner image, and sends the
 * changes to the server. Once the views are bound, the current profile is loaded and shown, the
 * server's image paths are stored and both images are marked unchanged. Tapping either image opens
 * a single-photo gallery whose callback previews the pick, replaces the stored value with the
 * photo's Base64 text and marks that image changed. Submitting needs a non-empty owner name and
 * sends the two flags and both image values in an update request, and a success closes the screen.
 */
package com.belrivel.wuyuelou.activity;

import android.os.Bundle;
import android.view.View;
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
import com.belrivel.wuyuelou.conn.StoreInfoLoad;
import com.belrivel.wuyuelou.conn.UpdateShopInfo;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.List;

public class MyShopInfoActivity extends BaseActivity {
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.et_01)
    TextView et01;
    @Bind(R.id.et_02)
    TextView et02;
    @Bind(R.id.et_03)
    EditText et03;
    @Bind(R.id.iv_01)
    ImageView iv01;
    @Bind(R.id.iv_02)
    ImageView iv02;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.bt_01)
    Button bt01;
    private final int requestCodeFirst = 1000;
    private final int galleryRequestCode = 1001;

    private final int requestCodeThird = 1002;
    private final int requestCodeFourth = 1003;

    /**
     * Holds either the server path from the load or, after a pick, the Base64 text of the chosen
     * file; logoChanged tells the receiver which of the two it is.
     */
    private String logoPath = "";
    private String bannerPath = "";
    // "1" once a new image was picked, "0" when the stored one is kept
    private String bannerChanged = "";
    private String logoChanged = "";

    /**
     * Read by photoCallback to route a picked photo to the logo or the banner; widgetClick sets it
     * for whichever image was tapped.
     */
    private int pickTarget = 0; //0:logo 1:banner

    private GalleryFinal.OnHanlderResultCallback photoCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int i, List<PhotoInfo> list) {
            // Only the first photo of the list is used, and a null list leaves every image value
            // as it was.
            if (list != null) {
                switch (pickTarget) {
                    case 0:
                        // The encoded text, not the file path, is what updateShopInfo later sends
                        // as the logo, while the preview loads the local file into iv01.
                        logoPath = ApplyShopActivity.encodeImageToBase64(list.get(0).getPhotoPath());
                        ImageLoader2.getInstance().load(MyShopInfoActivity.this, list.get(0).getPhotoPath(), iv01, R.mipmap.ic_paizhao);
                        logoChanged = "1";
                        break;
                    case 1:
                        ImageLoader2.getInstance().load(MyShopInfoActivity.this, list.get(0).getPhotoPath(), iv02, R.mipmap.ic_paizhao);
                        bannerPath = ApplyShopActivity.encodeImageToBase64(list.get(0).getPhotoPath());
                        bannerChanged = "1";
                        break;
                }
            }
        }

        @Override
        public void onHanlderFailure(int i, String s) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shop_info);
    }

    @Override
    public void initView() {
        // Must run before initData and initListener, which both use the bound fields.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("店铺信息");
    }

    @Override
    public void initListener() {
        bt01.setOnClickListener(this);
        iv01.setOnClickListener(this);
        iv02.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_01:
                // Both images share one request code and one callback; only pickTarget tells the
                // two picks apart.
                GalleryFinal.openGallerySingle(galleryRequestCode, photoCallback);
                pickTarget = 0;
                break;
            case R.id.iv_02:
                GalleryFinal.openGallerySingle(galleryRequestCode, photoCallback);
                pickTarget = 1;
                break;
            case R.id.bt_01:
                // Only the owner name is read here; the address and shop name shown in et01 and
                // et02 are not sent.
                String s = et03.getText().toString().trim();
                if (s.isEmpty()) {
                    ToastUtil.showToast(this, "请输入店主姓名");
                    return;
                }
                // The flags go before the image values; with a "0" flag the stored server path is
                // sent back unchanged.
                updateShopInfo(MyApplication.userCache.getUserId(), s, bannerChanged, logoChanged, logoPath, bannerPath);
                break;
        }
    }

    @Override
    public void initOther() {
        // Disables submit while the profile loads, so an update cannot go out before the flags and
        // paths are filled; only onSuccess re-enables it.
        new StoreInfoLoad(MyApplication.userCache.getUserId(), new RequestListener<StoreInfoLoad.Info>() {
            @Override
            public void onStart(int requestCode) {
                super.onStart(requestCode);
                bt01.setClickable(false);
            }

            @Override
            public void onSuccess(String msg, int requestCode, Object result, StoreInfoLoad.Info info) {
                super.onSuccess(msg, requestCode, result, info);
                et01.setText(info.Address);
                et02.setText(info.shopName);
                et03.setText(info.shopUserName);
                // Marking both images unchanged here means an update sent without new picks
                // carries back the same server paths.
                bannerChanged = "0";
                logoChanged = "0";
                bannerPath = info.shopBanner;
                logoPath = info.shopLogo;
                // The stored paths are relative, so a host prefix is added only for display;
                // logoPath and bannerPath keep the bare paths.
                ImageLoader2.getInstance().load(MyShopInfoActivity.this, "http://server.example" + info.shopLogo, iv01, R.mipmap.ic_paizhao);
                ImageLoader2.getInstance().load(MyShopInfoActivity.this, "http://server.example" + info.shopBanner, iv02, R.mipmap.ic_paichaochang);
                bt01.setClickable(true);
            }

            @Override
            public void onFail(String msg, int requestCode) {
                super.onFail(msg, requestCode);
            }
        }).execute(this);
    }


    private void updateShopInfo(String userId, String shopUserName, String bannerChanged, String logoChanged, String shopLogo, String shopBanner) {
        // Submit stays disabled from start to end, so a second tap cannot send a duplicate update;
        // onEnd re-enables it and shows the request's message.
        new UpdateShopInfo(userId, shopUserName, bannerChanged, logoChanged, shopLogo, shopBanner, new RequestListener() {
            @Override
            public void onStart(int requestCode) {
                super.onStart(requestCode);
                bt01.setClickable(false);
            }

            @Override
            public void onSuccess(String msg, int requestCode, Object result, Object extra) {
                super.onSuccess(msg, requestCode, result, extra);
                // Closing on success discards the edited state, and nothing is returned to the
                // calling screen.
                finish();
            }

            @Override
            public void onFail(String msg, int requestCode) {
                super.onFail(msg, requestCode);
            }

            @Override
            public void onEnd(String msg, int requestCode) {
                super.onEnd(msg, requestCode);
                bt01.setClickable(true);
                ToastUtil.showToast(MyShopInfoActivity.this, msg);
            }
        }).execute(this);
    }
}
