/*
 * Lets the user edit and resubmit an existing commodity listing. initOther loads the stored
 * listing and fills the ten text fields, keeping province, address and type ID in fields. A
 * horizontal RecyclerView shows photoList, whose last entry is normally a placeholder marked by
 * the path "ivphoto". The shared gallery callback adds picks to that list, or sets the cover image
 * when photoMode is 1, and the delete handler keeps a placeholder at the end. The submit button
 * validates the form, Base64-encodes up to nine photos into fixed slots and sends them with the
 * cover in an "Edit" request.
 */
package com.belrivel.wuyuelou.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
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
import com.belrivel.wuyuelou.adapter.ChoosePhotoAdapter;
import com.belrivel.wuyuelou.conn.InsertIntoMyCommodity;
import com.belrivel.wuyuelou.conn.MyCommodityLoad;
import com.belrivel.wuyuelou.hyphenate.util.HyphenateUtil;
import com.belrivel.wuyuelou.view.LoadingDialog;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.FileBase64;
import com.fenrilio.helper.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 重新提交
 *
 */

public class ReleaseLoadingActivity extends BaseActivity implements ChoosePhotoAdapter.PhotoActionListener {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.et_01)
    EditText et01;
    @Bind(R.id.et_02)
    EditText et02;
    @Bind(R.id.et_03)
    EditText et03;
    @Bind(R.id.et_04)
    EditText et04;
    @Bind(R.id.et_05)
    EditText et05;
    @Bind(R.id.et_06)
    EditText et06;
    @Bind(R.id.et_07)
    EditText et07;
    @Bind(R.id.et_08)
    EditText et08;
    @Bind(R.id.et_09)
    EditText et09;
    @Bind(R.id.et_10)
    EditText et10;
    @Bind(R.id.recycle)
    RecyclerView recycle;
    @Bind(R.id.iv_02)
    ImageView iv02;
    @Bind(R.id.bt_01)
    Button bt01;

    /**
     * Created in initData as a horizontal, non-reversed layout for the photo strip.
     */
    private LinearLayoutManager layoutManager; // 横向布局

    private ChoosePhotoAdapter photoAdapter;
    /**
     * Every placeholder check compares an entry's path with "ivphoto" rather than this object,
     * because onPhotoDeleted creates fresh placeholder entries.
     */
    private PhotoInfo placeholderPhoto; // 占位图片
    private final int requestCodeBase = 1000; // 请求码基本值
    /**
     * Equals requestCodeBase + 1, which is the value both gallery calls pass directly.
     */
    private final int requestCodeGallery = requestCodeBase + 1;
    private final int requestCodeCrop = requestCodeBase + 2;
    private final int requestCodeCamera = requestCodeBase + 3;
    private int photoMode = 0; // 选择图片 0 图片列表 1 列表展示图
    /**
     * Photos in display order, normally ending with the placeholder, so size() - 1 is the photo
     * count that submit uses.
     */
    private List<PhotoInfo> photoList = new ArrayList<>(); // 已选的图片
    /**
     * With the placeholder counted as one entry, onPhotoSelected allows maxPhotoCount - size + 1
     * more picks.
     */
    private int maxPhotoCount = 9; // 设置选择的最大值
    private String coverImageBase64 = "";// 封面图片64
    /**
     * One slot per photo position, filled at submit from photoList indices 0 to 8; a slot with no
     * photo is sent as an empty string.
     */
    private String imageOne = "";
    private String imageTwo = "";
    private String imageThree = "";
    private String imageFour = "";
    private String imageFive = "";
    private String imageSix = "";
    private String imageSeven = "";
    private String imageEight = "";
    private String imageNine = "";
    private LoadingDialog loadingDialog;
    /**
     * Set by fillForm from the loaded listing; at submit a null or empty province or address
     * becomes "中国", and an empty typeId becomes "0".
     */
    private String province;
    private String address;
    private String typeId;


    /**
     * Sets the release layout and initializes the Hyphenate helper with this activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release);
        HyphenateUtil.init(this);
    }

    @Override
    public void initView() {
        // The @Bind fields stay null until this runs, and initData and initListener dereference
        // them.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("重新提交");

        // The list starts with only the placeholder, so the strip first shows just the add tile.
        placeholderPhoto = new PhotoInfo(); // 把占位图放到末尾
        placeholderPhoto.setPhotoPath("ivphoto");
        photoList.add(placeholderPhoto);

        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        recycle.setLayoutManager(layoutManager); // 设置为横向布局
        recycle.setHasFixedSize(true);
        recycle.setItemAnimator(new DefaultItemAnimator());
        // Every later change to photoList is followed by notifyDataSetChanged on this adapter.
        photoAdapter = new ChoosePhotoAdapter(this, photoList, this);
        recycle.setAdapter(photoAdapter);

    }

    @Override
    public void initListener() {
        // Both clicks go to this activity's listener and are dispatched by view ID in widgetClick.
        iv02.setOnClickListener(this);
        bt01.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()){

            case R.id.iv_02: // 选取图片
                // Single pick for the cover image; photoMode 1 routes the result to the cover
                // branch of photoPickCallback.
                GalleryFinal.openGallerySingle(requestCodeBase + 1, photoPickCallback);
                photoMode = 1;
                break;

            case R.id.bt_01: // 发布

                String shopId;

                // With the TypeID extra equal to "0", shopId takes the ShopID extra, otherwise the
                // cached user ID. shopId is passed as the userID argument, while the shopID
                // argument always takes the ShopID extra.
                if (getIntent().getStringExtra("TypeID").equals("0")) {
                    shopId = getIntent().getStringExtra("ShopID");
                } else {
                    shopId = MyApplication.userCache.getUserId();
                }

                final String comName = et01.getText().toString().trim();
                final String comViceName = et02.getText().toString().trim();
                final String productPhase = et03.getText().toString().trim();
                final String comLong = et04.getText().toString().trim();
                final String comWidth = et05.getText().toString().trim();
                final String comHeight = et06.getText().toString().trim();
                final String comWeight = et07.getText().toString().trim();
                final String particularYear = et08.getText().toString().trim();
                final String comPrice = et09.getText().toString().trim();
                final String comDescribe = et10.getText().toString().trim();

                // Checks run in this order and stop at the first empty field with a toast. Length,
                // width, height and weight (et04 to et07) are not checked and may be sent empty.
                if (comName.isEmpty()) {
                    ToastUtil.showToast(this, "请输入商品标题");
                    return;
                }

                if (comViceName.isEmpty()) {
                    ToastUtil.showToast(this, "请输入商品副标题");
                    return;
                }

                if (particularYear.isEmpty()) {
                    ToastUtil.showToast(this, "请输入商品年份");
                    return;
                }

                if (comPrice.isEmpty()) {
                    ToastUtil.showToast(this, "请输入商品价格");
                    return;
                }

                if (productPhase.isEmpty()) {
                    ToastUtil.showToast(this, "请输入商品品相");
                    return;
                }

                if (comDescribe.isEmpty()) {
                    ToastUtil.showToast(this, "请输入商品描述");
                    return;
                }

                // The count includes the trailing placeholder, so seven entries means six photos;
                // five photos plus the placeholder (size 6) is rejected. Nine photos with the
                // placeholder dropped (size 9) also passes.
                if (photoList.size() < 7) {
                    ToastUtil.showToast(this, "产品图最少6张");
                    return;
                }

                // Set only by a pick through iv02 (photoMode 1).
                if (coverImageBase64.isEmpty()) {
                    ToastUtil.showToast(this, "请选择一张列表展示图");
                    return;
                }

                // The button stays unclickable until the request's onEnd re-enables it and
                // dismisses this dialog.
                loadingDialog = new LoadingDialog(this);
                loadingDialog.show();
                bt01.setClickable(false);

                // Cleared on every submit so that a slot encoded in an earlier attempt is not
                // resent after photos were deleted.
                imageOne = "";
                imageTwo = "";
                imageThree = "";
                imageFour = "";
                imageFive = "";
                imageSix = "";
                imageSeven = "";
                imageEight = "";
                imageNine = "";

                // Index 8 exists only with nine entries. Eight photos plus the placeholder leave
                // imageNine empty and take imageEight from index 7.
                if (photoList.size() > 8) { // photoList 有9个元素时 第九个可能是占位图
                    if (photoList.get(8).getPhotoPath().equals("ivphoto")) {// 第九个为占位图 没有第九张图片
                        imageNine = "";
                    } else {// 第九张图片存在
                        imageNine = encodeImageToBase64(photoList.get(8).getPhotoPath());
                    }
                }

                // 末尾为占位图 其余按序号编码
                if (photoList.size() - 1 > 7) {
                    // For the lower slots, index k is encoded when k < size - 1. For example, six
                    // photos plus the placeholder (size 7) fill imageOne to imageSix and leave
                    // imageSeven and imageEight empty. Nine photos without a placeholder give size
                    // - 1 = 8, so indices 0 to 7 qualify.
                    imageEight = encodeImageToBase64(photoList.get(7).getPhotoPath());
                }

                if (photoList.size() - 1 > 6) {
                    imageSeven = encodeImageToBase64(photoList.get(6).getPhotoPath());
                }

                if (photoList.size() - 1 > 5) {
                    imageSix = encodeImageToBase64(photoList.get(5).getPhotoPath());
                }

                if (photoList.size() - 1 > 4) {
                    imageFive = encodeImageToBase64(photoList.get(4).getPhotoPath());
                }
                if (photoList.size() - 1 > 3) {
                    imageFour = encodeImageToBase64(photoList.get(3).getPhotoPath());
                }
                if (photoList.size() - 1 > 2) {
                    imageThree = encodeImageToBase64(photoList.get(2).getPhotoPath());
                }
                if (photoList.size() - 1 > 1) {
                    imageTwo = encodeImageToBase64(photoList.get(1).getPhotoPath());
                }
                if (photoList.size() - 1 > 0) {
                    imageOne = encodeImageToBase64(photoList.get(0).getPhotoPath());
                }

                // 发布
                insertCommodity(getIntent().getStringExtra("ShopID"), comName, comViceName, productPhase,
                        comLong, comWidth, comHeight, comWeight, particularYear,
                        comDescribe, coverImageBase64, "1", comPrice,
                        province == null || province.isEmpty() ? "中国" : province,
                        address == null || address.isEmpty() ? "中国" : address,
                        typeId == null || typeId.isEmpty() ? "0" : typeId,
                        getIntent().getStringExtra("TypeID"), shopId, imageOne,
                        imageTwo, imageThree, imageFour, imageFive, imageSix, imageSeven, imageEight, imageNine,
                        "1", "1", "1", "1", "1", "1", "1", "1", "1", getIntent().getStringExtra("ComID"), "Edit");
                break;
        }
    }

    /**
     * Loads the listing named by the ComID and TypeID extras for the cached user. On success
     * fillForm fills the form; on failure the returned message is shown in a toast.
     */
    @Override
    public void initOther() {
        // 填充表单
        new MyCommodityLoad(getIntent().getStringExtra("ComID"), MyApplication.userCache.getUserId(),
                getIntent().getStringExtra("TypeID"), new RequestListener<MyCommodityLoad.Info>() {

            @Override
            public void onSuccess(String message, int code, Object j, MyCommodityLoad.Info info) {
                fillForm(message, code, j, info);
            }

            // Calls the listener's base onSuccess first, then fills et01 to et10 with the same
            // fields that submit reads back, and stores province, address and type ID for the
            // submit request.
            public void fillForm(String message, int code, Object j, MyCommodityLoad.Info info) {
                super.onSuccess(message, code, j, info);
                et01.setText(info.ComName);
                et02.setText(info.ComViceName);
                et03.setText(info.ProductPhase);
                et04.setText(info.ComLong);
                et05.setText(info.ComWidth);
                et06.setText(info.ComHeight);
                et07.setText(info.ComWeight);
                et08.setText(info.ParticularYear);
                et09.setText(info.ComPrice);
                et10.setText(info.ComDescribe);
                province = info.Provincex;
                address = info.DetailedAddress;
                typeId = info.ComTheTypeID;
            }

            @Override
            public void onFail(String message, int code) {
                super.onFail(message, code);
                ToastUtil.showToast(ReleaseLoadingActivity.this,message);
            }
        }).execute(this);
    }

    /**
     * 发布
     */
    private void insertCommodity(String shopID, String comName, String comViceName, String productPhase,
                                 String comLong, String comWidth, String comHeight, String comWeight,
                                 String particularYear, String comDescribe, String imageBase64,
                                 String typeName, String Price, String Provincex, String DetailedAddress,
                                 String comTheTypeID, String TypeID, String userID, String image1, String image2, String image3, String image4,
                                 String image5, String image6, String image7, String image8, String image9,
                                 String isAuthentication, String label, String ishirePurchase,
                                 String electronic, String goodFactory, String professional, String physical,
                                 String comQuality, String promote, String comId, String editK) {
        // Passes every argument unchanged to InsertIntoMyCommodity and executes it with this
        // activity and false. widgetClick sends typeName and the nine flag arguments as "1", comId
        // from the ComID extra and editK as "Edit".
        new InsertIntoMyCommodity(shopID, comName, comViceName, productPhase,
                comLong, comWidth, comHeight, comWeight, particularYear, comDescribe, imageBase64,
                typeName, Price, Provincex, DetailedAddress, comTheTypeID, TypeID, userID,
                image1, image2, image3, image4, image5, image6, image7, image8, image9,
                isAuthentication, label, ishirePurchase, electronic, goodFactory, professional,
                physical, comQuality, promote, comId, editK, new RequestListener() {

            @Override
            public void onStart(int code) {
                super.onStart(code);
            }

            @Override
            public void onSuccess(String message, int code, Object o, Object o2) {
                super.onSuccess(message, code, o, o2);
                // After finishing, the activity broadcasts the "example.MyBabyFragment" action,
                // which reaches any receiver registered for it.
                finish();
                // 发送广播通知 MyBabyFragment
                Intent intent = new Intent("example.MyBabyFragment");
                sendBroadcast(intent);
            }

            @Override
            public void onFail(String message, int code) {
                super.onFail(message, code);
            }

            @Override
            public void onEnd(String message, int code) {
                super.onEnd(message, code);
                // Restores the button and dismisses the dialog that widgetClick created, then
                // shows the message it receives in a toast.
                bt01.setClickable(true);
                ToastUtil.showToast(ReleaseLoadingActivity.this,message);
                loadingDialog.dismiss();
            }
        }).execute(this,false);
    }

    /**
     * base64 编码
     */
    public static String encodeImageToBase64(String imagePath) {

        // Compresses at JPEG quality 30 of 100. Android's Base64.DEFAULT output includes line
        // breaks.
        Bitmap bm = FileBase64.decodeForUpload(imagePath);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        bm.compress(Bitmap.CompressFormat.JPEG, 30, baos);

        // recycle must come after compress, because the pixels are needed until their bytes are in
        // the stream. The bitmap must not be used afterwards.
        bm.recycle();
        byte[] b = baos.toByteArray();

        return Base64.encodeToString(b, Base64.DEFAULT);
    }


    /**
     * 相册回调
     */
    private GalleryFinal.OnHanlderResultCallback photoPickCallback = new GalleryFinal.OnHanlderResultCallback() {
        // A null result is ignored. photoMode picks the branch: 0 adds to the photo list, 1 sets
        // the cover.
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            if(resultList != null){
                switch (photoMode) {
                    case 0:
                        // The placeholder is kept while the photo count stays under 9. For
                        // example, 3 entries (two photos and the placeholder at index 2) plus 4
                        // picks gives 7, and the picks are inserted at index 2.
                        if (photoList.size() < 9 && resultList.size() < 9 && photoList.size()
                                + resultList.size() < 10 ) {

                            photoList.addAll(photoList.size() - 1, resultList); // 添加图片到占位图之前

                        } else if (photoList.get(photoList.size() - 1).getPhotoPath().equals("ivphoto")) { // 预留到最后一位

                            // Reached when entries plus picks reach 10 or more while the
                            // placeholder is last. For example, five entries (four photos and the
                            // placeholder) and five picks drop the placeholder and append the
                            // picks, giving nine photos and no placeholder.
                            photoList.remove(photoList.size() - 1);
                            photoList.addAll(resultList);

                        } else {
                            // Reached when the last entry is a photo, so the picks are inserted
                            // before that last entry.
                            photoList.addAll(photoList.size() - 1, resultList); // 添加图片到占位图之前
                        }
                        photoAdapter.notifyDataSetChanged();
                        break;

                    case 1:
                        // Only the first pick is used. It is shown in iv02, with ic_paizhao as the
                        // loading image, and encoded at once, so the cover string is ready before
                        // submit.
                        ImageLoader2.getInstance().load(ReleaseLoadingActivity.this,resultList.get(0).getPhotoPath(),iv02, R.mipmap.ic_paizhao);
                        coverImageBase64 = encodeImageToBase64(resultList.get(0).getPhotoPath());
                        break;


                }
            }

        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    /**
     * 添加图片
     * @param position
     */
    @Override
    public void onPhotoSelected(int position) {
        // Only the placeholder tile opens the gallery. Three entries (two photos and the
        // placeholder) allow 9 - 3 + 1 = 7 picks, enough to reach nine photos.
        if (photoList.get(position).getPhotoPath().equals("ivphoto")) {
            GalleryFinal.openGalleryMuti(requestCodeBase + 1, maxPhotoCount - photoList.size() + 1, photoPickCallback);
            photoMode = 0;
        }
    }

    /**
     * 删除图片
     * @param position
     */
    @Override
    public void onPhotoDeleted(int position) {

        // When the placeholder is last, the tapped entry is simply removed. Otherwise the list
        // holds only photos: deleting the last one turns that entry into the placeholder by
        // resetting its path, and any other deletion removes the entry and appends a fresh
        // placeholder. So nine photos minus one become eight photos plus the placeholder.
        if (photoList.get(photoList.size() - 1).getPhotoPath().equals("ivphoto")) { // 预留到最后一位

            photoList.remove(position);
        } else {

            if (position == photoList.size() - 1) {

                photoList.get(position).setPhotoPath("ivphoto");

            } else {

                photoList.remove(position);

                PhotoInfo placeholderPhoto = new PhotoInfo(); // 最后一位加入占位图
                placeholderPhoto.setPhotoPath("ivphoto");

                photoList.add(placeholderPhoto);
            }

        }
        photoAdapter.notifyDataSetChanged();

    }


}
