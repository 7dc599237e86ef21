/*
 * Runs a publish form for one commodity: ten text fields, a horizontal strip of product photos, a
 * single list-display image and a submit button. The photo strip is backed by photoList, where an
 * entry whose path is "ivphoto" stands for the add tile rather than a real photo. GalleryFinal
 * results arrive in photoCallback, which uses photoSelectMode to decide whether they extend the
 * strip or replace the list image. On submit, widgetClick validates the fields, Base64-encodes the
 * chosen images into the photoData fields and listImageBase64, and sends everything through
 * InsertIntoMyCommodity; on success the screen closes and a broadcast is sent.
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
 * 发布界面
 */
public class ReleaseActivity extends BaseActivity implements ChoosePhotoAdapter.PhotoActionListener {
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
     * Placeholder entry marked by the "ivphoto" path; the adapter shows it as the add tile, and
     * every check below compares paths against the same string.
     */
    private PhotoInfo addPhotoInfo;
    private LoadingDialog loadingDialog;
    private final int requestCodeBase = 1000;
    private final int requestCodeMultiPhoto = requestCodeBase + 1;
    private final int requestCodeSinglePhoto = requestCodeBase + 2;
    private final int requestCodeCrop = requestCodeBase + 3;
    /**
     * Set to 0 when the strip's add tile opens the gallery and to 1 when iv02 does; photoCallback
     * reads it to route the result.
     */
    private int photoSelectMode = 0;
    private LinearLayoutManager layoutManager;
    private ChoosePhotoAdapter photoAdapter;
    /**
     * Invariant kept by the callback and onPhotoDeleted: the "ivphoto" placeholder is the last
     * entry unless all nine slots hold real photos.
     */
    private List<PhotoInfo> photoList = new ArrayList<>();
    /**
     * Together with the placeholder this caps the strip at nine entries; onPhotoSelected uses it
     * to work out how many photos the gallery may return.
     */
    private int maxPhotoCount = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release);
        HyphenateUtil.init(this);
    }

    @Override
    public void initView() {
        // Binds the @Bind fields; initData and initListener use these views, so binding has to
        // happen before they run.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("发布");
        // The list starts with only the placeholder, so the strip first shows just the add tile.
        addPhotoInfo = new PhotoInfo();
        addPhotoInfo.setPhotoPath("ivphoto");
        photoList.add(addPhotoInfo);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycle.setLayoutManager(layoutManager);
        recycle.setHasFixedSize(true);
        recycle.setItemAnimator(new DefaultItemAnimator());
        photoAdapter = new ChoosePhotoAdapter(this, photoList, this);
        recycle.setAdapter(photoAdapter);

    }

    @Override
    public void initListener() {
        // The activity itself is registered as the click listener for the list-image view and the
        // submit button.
        iv02.setOnClickListener(this);
        bt01.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_02:
                // Both gallery openings pass requestCodeMultiPhoto, so photoCallback tells them
                // apart only by photoSelectMode, not by request code.
                GalleryFinal.openGallerySingle(requestCodeMultiPhoto, photoCallback);
                photoSelectMode = 1;
                break;

            case R.id.bt_01:

                // The "TypeID" extra must be present, because equals is called on it. When it is
                // "0", both shopId and typeID come from the "ShopID" extra. Otherwise the
                // logged-in user's id becomes shopId and typeID is "0".
                String typeId = getIntent().getStringExtra("TypeID");
                String shopId;
                String typeID;
                if (typeId.equals("0")) {
                    shopId = getIntent().getStringExtra("ShopID");
                    typeID = getIntent().getStringExtra("ShopID");
                } else {
                    shopId = MyApplication.userCache.getUserId();
                    typeID = "0";
                }
                String commodityName = et01.getText().toString().trim();
                String commodityHeading = et02.getText().toString().trim();
                String commoditySpuspu = et03.getText().toString().trim();
                String commodityMeno = et04.getText().toString().trim();
                String commodityCharact = et05.getText().toString().trim();
                String commodityFlavour = et06.getText().toString().trim();
                String commodityModel = et07.getText().toString().trim();
                String commodityYear = et08.getText().toString().trim();
                String commodityPrice = et09.getText().toString().trim();
                String commodityProfile = et10.getText().toString().trim();
                // Each failed check shows a toast and breaks out of the switch before any request
                // state changes. The order of the checks decides which message the user sees
                // first.
                if (commodityName.isEmpty()) {
                    ToastUtil.showToast(this, "请输入商品标题");
                    break;
                }
                if (commodityHeading.isEmpty()) {
                    ToastUtil.showToast(this, "请输入商品副标题");
                    break;
                }
                if (commodityYear.isEmpty()) {
                    ToastUtil.showToast(this, "请输入商品年份");
                    break;
                }
                if (commodityPrice.isEmpty()) {
                    ToastUtil.showToast(this, "请输入商品价格");
                    break;
                }
                if (commoditySpuspu.isEmpty()) {
                    ToastUtil.showToast(this, "请输入商品品相");
                    break;
                }
                if (commodityProfile.isEmpty()) {
                    ToastUtil.showToast(this, "请输入商品描述");
                    break;
                }
                // Seven entries are required because the placeholder normally occupies one. For
                // example, six photos plus the add tile gives size 7 and passes, while five photos
                // plus the tile gives 6 and fails.
                if (photoList.size() < 7) {
                    ToastUtil.showToast(this, "产品图最少6张");
                    break;
                }
                if (listImageBase64.isEmpty()) {
                    ToastUtil.showToast(this, "请选择一张列表展示图");
                    break;
                }
                // The button stays unclickable until onEnd, so a second tap cannot start another
                // upload while one is running.
                loadingDialog = new LoadingDialog(this);
                loadingDialog.show();
                bt01.setClickable(false);
                // Clearing the fields first keeps images from an earlier submit from being sent
                // again when the list has since shrunk.
                photoData0 = "";
                photoData1 = "";
                photoData2 = "";
                photoData3 = "";
                photoData4 = "";
                photoData5 = "";
                photoData6 = "";
                photoData7 = "";
                photoData8 = "";

                // Slot 8 exists only when the list is full at nine entries. It may still be the
                // placeholder, so that case is left empty.
                if (photoList.size() > 8) {
                    if (photoList.get(8).getPhotoPath().equals("ivphoto")) {
                        photoData8 = "";
                    } else {
                        photoData8 = encodeImage(photoList.get(8).getPhotoPath());
                    }
                }
                // For slots 0 to 7 an index k is encoded only when k < size - 1, which skips the
                // last entry, normally the placeholder. With six photos plus the tile (size 7),
                // indices 0 to 5 are encoded and slots 6 to 8 stay empty.
                if (photoList.size() - 1 > 7) {
                    photoData7 = encodeImage(photoList.get(7).getPhotoPath());
                }
                if (photoList.size() - 1 > 6) {
                    photoData6 = encodeImage(photoList.get(6).getPhotoPath());
                }
                if (photoList.size() - 1 > 5) {
                    photoData5 = encodeImage(photoList.get(5).getPhotoPath());
                }
                if (photoList.size() - 1 > 4) {
                    photoData4 = encodeImage(photoList.get(4).getPhotoPath());
                }
                if (photoList.size() - 1 > 3) {
                    photoData3 = encodeImage(photoList.get(3).getPhotoPath());
                }
                if (photoList.size() - 1 > 2) {
                    photoData2 = encodeImage(photoList.get(2).getPhotoPath());
                }
                if (photoList.size() - 1 > 1) {
                    photoData1 = encodeImage(photoList.get(1).getPhotoPath());
                }
                if (photoList.size() - 1 > 0) {
                    photoData0 = encodeImage(photoList.get(0).getPhotoPath());
                }

                // The arguments are positional. typeID fills the parameter named shopId, shopId
                // fills commodityUserId, the "TypeID" extra fills listData, and listImageBase64
                // fills commodityChart. The nine "1" values run from userlisting to
                // videoRecommended, and the two trailing empty strings go to reputation and flag.
                insertCommodity(typeID, commodityName, commodityHeading, commoditySpuspu, commodityMeno, commodityCharact,
                        commodityFlavour, commodityModel, commodityYear, commodityProfile, listImageBase64,
                        "1", commodityPrice, "中国", "中国", "0", getIntent().getStringExtra("TypeID"), shopId,
                        photoData0, photoData1, photoData2, photoData3, photoData4, photoData5, photoData6, photoData7,
                        photoData8, "1", "1", "1", "1", "1", "1", "1", "1", "1",
                        "", "");
                break;
        }
    }

    @Override
    public void initOther() {

    }

    /**
     * Base64 JPEG of the list-display image, set only by photoCallback in mode 1; submit is
     * refused while it is empty.
     */
    private String listImageBase64 = "";
    /**
     * Per-slot Base64 images for strip positions 0 to 8, rebuilt on every submit.
     */
    private String photoData0 = "";
    private String photoData1 = "";
    private String photoData2 = "";
    private String photoData3 = "";
    private String photoData4 = "";
    private String photoData5 = "";
    private String photoData6 = "";
    private String photoData7 = "";
    private String photoData8 = "";


    /**
     * 发布商品
     */
    private void insertCommodity(String shopId, String commodityName, String commodityHeading, String commoditySpuspu,
                                 String commodityMeno, String commodityCharact, String commodityFlavour, String commodityModel, String commodityYear,
                                 String commodityDescribe, String commodityChart, String commodityChartType, String commodityPrice,
                                 String commodityAddress, String commodityShiJi, String commodityType, String listData, String commodityUserId,
                                 String photoData0, String photoData1, String photoData2, String photoData3, String photoData4, String photoData5,
                                 String photoData6, String photoData7, String photoData8, String userlisting, String publishing, String ever, String audit,
                                 String delecommodity, String underCarriage, String siteTop, String brandRecommended, String videoRecommended, String reputation,
                                 String flag) {
        // Wraps all form values in one InsertIntoMyCommodity request; the listener ties the
        // outcome back to this screen.
        new InsertIntoMyCommodity(shopId, commodityName, commodityHeading, commoditySpuspu,
                commodityMeno, commodityCharact, commodityFlavour, commodityModel, commodityYear, commodityDescribe,
                commodityChart, commodityChartType, commodityPrice, commodityAddress, commodityShiJi, commodityType,
                listData, commodityUserId, photoData0, photoData1, photoData2, photoData3, photoData4, photoData5,
                photoData6, photoData7, photoData8, userlisting, publishing, ever, audit, delecommodity,
                underCarriage, siteTop, brandRecommended, videoRecommended, reputation, flag,
                new RequestListener() {
                    @Override
                    public void onStart(int i) {
                        super.onStart(i);
                    }

                    @Override
                    public void onSuccess(String s, int i, Object extra, Object extra2) {
                        super.onSuccess(s, i, extra, extra2);
                        // A receiver registered for the "example.MyBabyFragment" action gets this
                        // broadcast and can refresh after a successful publish.
                        finish();
                        Intent intent = new Intent("example.MyBabyFragment");
                        sendBroadcast(intent);

                    }

                    @Override
                    public void onFail(String s, int i) {
                        super.onFail(s, i);
                    }

                    @Override
                    public void onEnd(String msg, int what) {
                        super.onEnd(msg, what);
                        // Restores the submit button, shows the returned message and closes the
                        // dialog opened in widgetClick.
                        bt01.setClickable(true);
                        ToastUtil.showToast(ReleaseActivity.this, msg);
                        loadingDialog.dismiss();
                    }
                }).execute(this, false);
    }


    /**
     * GalleryFinal delivers picks here for both the strip and the list image. A null result list
     * is ignored, and so is a failure.
     */
    private GalleryFinal.OnHanlderResultCallback photoCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                switch (photoSelectMode) {

                    case 0:
                        // A result is inserted before the placeholder only while the total stays
                        // under ten entries. For example, size 3 (two photos plus the tile) plus
                        // five picks gives 8, so the picks are inserted and the tile stays last.
                        if (photoList.size() < 9 && resultList.size() < 9 && (photoList.size() + resultList.size()) < 10) {
                            photoList.addAll(photoList.size() - 1, resultList);
                        } else if (photoList.get(photoList.size() - 1).getPhotoPath().equals("ivphoto")) {
                            photoList.remove(photoList.size() - 1);
                            photoList.addAll(resultList);
                        } else {
                            photoList.addAll(photoList.size() - 1, resultList);
                        }
                        photoAdapter.notifyDataSetChanged();
                        break;


                    case 1:
                        // Single-pick mode: only the first result is used. It is shown in iv02,
                        // with the camera icon as fallback, and encoded at once, so submit does
                        // not need to re-read the file.
                        ImageLoader2.getInstance().load(ReleaseActivity.this, resultList.get(0).getPhotoPath(), iv02, R.mipmap.ic_paizhao);
                        listImageBase64 = encodeImage(resultList.get(0).getPhotoPath());
                        break;

                }
            }

        }

        @Override
        public void onHanlderFailure(int i, String s) {
        }
    };

    /**
     * The path must be decodable. decodeForUpload returns null otherwise, and compress would then
     * throw. A large photo is decoded reduced.
     */
    public static String encodeImage(String path) {
        // 选择出图片的绝对路径,对其进行编码
        Bitmap bm = FileBase64.decodeForUpload(path);
        // The bitmap is compressed into memory so the bytes can be Base64-encoded without writing
        // a file.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 30, baos);//质量压缩方法，这里30表示压缩质量，把压缩后的数据存放到baos中
        // The pixels are no longer needed once the JPEG bytes are in baos, so recycling here frees
        // the bitmap memory early.
        bm.recycle();
        byte[] b = baos.toByteArray();
        // With Base64.DEFAULT the output contains line breaks; the request receives the string
        // exactly as produced here.
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    @Override
    public void onPhotoSelected(int position) {
        // Only the add tile opens the gallery; tapping a real photo does nothing. The allowed
        // count is 9 - size + 1, so two photos plus the tile (size 3) allow seven more picks.
        if (photoList.get(position).getPhotoPath().equals("ivphoto")) {
            GalleryFinal.openGalleryMuti(requestCodeMultiPhoto, maxPhotoCount - photoList.size() + 1, photoCallback);
            photoSelectMode = 0;
        }
    }

    @Override
    public void onPhotoDeleted(int position) {
        // When the tile is present, the chosen entry is simply removed and the list shrinks by
        // one.
        if (photoList.get(photoList.size() - 1).getPhotoPath().equals("ivphoto")) {
            photoList.remove(position);
        } else {
            // A full list has no tile. Deleting the last photo turns that slot into the tile, and
            // deleting any other photo removes it and appends a new tile, so the size stays nine
            // with the tile at the end.
            if (position == photoList.size() - 1) {
                photoList.get(position).setPhotoPath("ivphoto");
            } else {
                photoList.remove(position);
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setPhotoPath("ivphoto");
                photoList.add(photoInfo);
            }
        }

        // A full refresh is used because entries may move and the placeholder may be added or
        // removed in the same step.
        photoAdapter.notifyDataSetChanged();
    }
}
