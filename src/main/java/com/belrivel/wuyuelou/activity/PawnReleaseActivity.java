/*
 * Collects a pawn listing from twelve text fields, a horizontal strip of up to nine product photos
 * and one list-display image, then uploads it. photoList always ends with, or is filled up to,
 * entries whose path is the marker "ivphoto"; the adapter shows that entry as the add button, and
 * the pick and delete handlers keep it in place. photoPickMode records which picker was opened
 * last, and the shared gallery callback uses it to send results either to the photo strip or to
 * the display image. On submit the inputs are checked, each photo is compressed to Base64, and
 * commit sends them all in one request.
 */
package com.belrivel.wuyuelou.activity;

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
import com.belrivel.wuyuelou.conn.InsertIntoPawnShopInfo;
import com.belrivel.wuyuelou.hyphenate.util.HyphenateUtil;
import com.belrivel.wuyuelou.view.LoadingDialog;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.FileBase64;
import com.fenrilio.helper.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PawnReleaseActivity extends BaseActivity implements ChoosePhotoAdapter.PhotoActionListener {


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
    @Bind(R.id.et_11)
    EditText et11;

    /**
     * Created anew for each submit and dismissed in the request's onEnd callback.
     */
    private LoadingDialog progressDialog;

    private final int requestCodeMain = 1000;
    private final int requestCodeGallery = 1001;
    private final int requestCodeCrop = 1002;
    private final int requestCodeCamera = 1003;

    /**
     * Sentinel entry whose path is "ivphoto"; it is added first, so it starts as the only item in
     * photoList.
     */
    private PhotoInfo addPhotoInfo;
    @Bind(R.id.recycle)
    RecyclerView recycle;
    @Bind(R.id.et_12)
    EditText et12;
    @Bind(R.id.iv_02)
    ImageView iv02;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pawn_release);
        HyphenateUtil.init(this);
    }

    private LinearLayoutManager layoutManager;
    private ChoosePhotoAdapter photoAdapter;
    /**
     * 0:产品图
     * 1:列表展示图
     */
    private int photoPickMode = 0;
    /**
     * 照片列表
     */
    private List<PhotoInfo> photoList = new ArrayList<>();
    /**
     * 最大可选择照片数
     */
    private int maxPhotos = 9;
    @Bind(R.id.bt_01)
    Button bt01;
    /**
     * Holds the display image already compressed to Base64 when it is picked; empty means none has
     * been chosen yet, which blocks submit.
     */
    private String mainPhoto = "";
    /**
     * Reset to empty on each submit, so slots without a photo are sent as empty strings.
     */
    private String photo0 = "";
    private String photo1 = "";
    private String photo2 = "";
    private String photo3 = "";
    private String photo4 = "";
    private String photo5 = "";
    private String photo6 = "";
    private String photo7 = "";
    private String photo8 = "";

    @Override
    public void initView() {
        // Binding happens here rather than in onCreate, so the view fields stay null until
        // initView has run.
        ButterKnife.bind(this);
        tvTitle.setText("典当行发布");
        addPhotoInfo = new PhotoInfo();
        addPhotoInfo.setPhotoPath("ivphoto");
        photoList.add(addPhotoInfo);
        // Horizontal layout so the photos and the add entry sit in one scrolling row.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycle.setLayoutManager(layoutManager);
        recycle.setHasFixedSize(true);
        recycle.setItemAnimator(new DefaultItemAnimator());
        photoAdapter = new ChoosePhotoAdapter(this, photoList, this);
        recycle.setAdapter(photoAdapter);

    }


    @Override
    public void initOther() {
    }

    @Override
    public void initListener() {
        // The activity itself is the listener; clicks on both views reach widgetClick, which
        // dispatches by view id.
        iv02.setOnClickListener(this);
        bt01.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {

        switch (v.getId()) {
            // Opens a single-image picker and sets mode 1 so the shared callback routes the result
            // to the display image.
            case R.id.iv_02:
                //列表展示图
                GalleryFinal.openGallerySingle(requestCodeGallery, photoPickCallback);
                //1为列表展示图
                photoPickMode = 1;
                break;
            case R.id.bt_01:



                String userPhone = MyApplication.userCache.getUserPhone();
                String title = et01.getText().toString().trim();
                String nickName = et02.getText().toString().trim();
                String xq = et03.getText().toString().trim();
                String ys = et04.getText().toString().trim();

                String xz = et05.getText().toString().trim();
                String z = et06.getText().toString().trim();
                String zl = et07.getText().toString().trim();
                String year = et08.getText().toString().trim();
                String mj = et09.getText().toString().trim();
                String desc = et10.getText().toString().trim();

                // Region values are fixed here rather than read from the form.
                String cityName = "中国";
                String proName = "中国";
                String quName =  "0";

                String lxr = et11.getText().toString().trim();
                String phone = et12.getText().toString().trim();

                // Checks run in this order and stop at the first empty field, so only one toast
                // appears per tap; ys, xz, z and zl are not checked and may be sent empty.
                if (title.isEmpty()){
                    ToastUtil.showToast(this, "请输入商品标题");
                    return;
                }
                if (nickName.isEmpty()){
                    ToastUtil.showToast(this, "请输入商品副标题");
                    return;
                }
                if (year.isEmpty()){
                    ToastUtil.showToast(this, "请输入商品年份");
                    return;
                }
                if (mj.isEmpty()){
                    ToastUtil.showToast(this, "请输入商品价格");
                    return;
                }

                if (lxr.isEmpty()){
                    ToastUtil.showToast(this, "请输入联系人姓名");
                    return;
                }
                if (phone.isEmpty()){
                    ToastUtil.showToast(this, "请输入联系人电话");
                    return;
                }
                if (xq.isEmpty()){
                    ToastUtil.showToast(this, "请输入商品品相");
                    return;
                }
                if (desc.isEmpty()){
                    ToastUtil.showToast(this, "请输入商品描述");
                    return;
                }
                // The count includes the add entry, so six photos plus the placeholder make size 7
                // and pass, while five photos plus the placeholder make size 6 and are rejected.
                if (photoList.size() < 7){
                    ToastUtil.showToast(this, "产品图最少6张");
                    return;
                }
                if (mainPhoto.isEmpty()){
                    ToastUtil.showToast(this, "请选择一张列表展示图");
                    return;
                }


                // The button is disabled before the slow encoding and upload so a second tap
                // cannot send the listing twice; onEnd re-enables it.
                progressDialog=new LoadingDialog(this);
                progressDialog.show();
                bt01.setClickable(false);

                photo0 = "";
                photo1="";
                photo2="";
                photo3="";
                photo4="";
                photo5="";
                photo6="";
                photo7="";
                photo8= "";

                // With nine photos the list holds no placeholder, so index 8 is a real photo; a
                // marker there is sent as empty.
                if (photoList.size() > 8) {
                    if (photoList.get(8).getPhotoPath().equals("ivphoto")) photo8= "";
                    else photo8 = pictrueCompressionToBase64(photoList.get(8).getPhotoPath());
                }

                // Each check below uses size - 1 to leave out the last entry, taken as the
                // placeholder. For example, six photos plus the placeholder gives size 7, so
                // photo0 to photo5 are encoded and photo6 to photo8 stay empty.
                // Eight photos fill the list with no placeholder, so index 7 is checked for the
                // marker as index 8 is.
                if (photoList.size() > 7 && !photoList.get(7).getPhotoPath().equals("ivphoto")){
                        photo7 = pictrueCompressionToBase64(photoList.get(7).getPhotoPath());
                }
                // Slots 6 down to 0 are encoded only when their index is below size - 1, the last
                // entry being taken as the add placeholder.
                if (photoList.size() -1 > 6){
                    photo6 = pictrueCompressionToBase64(photoList.get(6).getPhotoPath());
                }
                if (photoList.size() -1 > 5){
                    photo5 = pictrueCompressionToBase64(photoList.get(5).getPhotoPath());
                }
                if (photoList.size() -1 > 4){
                    photo4 = pictrueCompressionToBase64(photoList.get(4).getPhotoPath());
                }
                if (photoList.size() -1 > 3){
                    photo3 = pictrueCompressionToBase64(photoList.get(3).getPhotoPath());
                }
                if (photoList.size() -1 > 2){
                    photo2 = pictrueCompressionToBase64(photoList.get(2).getPhotoPath());
                }
                if (photoList.size() -1 > 1){
                    photo1 = pictrueCompressionToBase64(photoList.get(1).getPhotoPath());
                }
                if (photoList.size() -1 > 0){
                    photo0 = pictrueCompressionToBase64(photoList.get(0).getPhotoPath());
                }

                // desc is passed in the parameter position commit names address.
                commit(title,nickName,xq,ys,xz,z,zl,year,desc,mainPhoto,mj,cityName,proName,quName,userPhone,lxr,phone,photo0,photo1,photo2,photo3,photo4,photo5,photo6,photo7,photo8);

                break;
        }
    }

    @Override
    public void initData() {

    }


    /**
     * Sends every value in one InsertIntoPawnShopInfo request; on success the activity closes, and
     * in every outcome onEnd restores the button, shows the server message and hides the dialog.
     */
    private void commit(String title,String nickName,String xq,String ys,String xz,String z,String zl,String year,String address,String mainPhoto,String mj,String cityName,String proName,String quName,String userPhone,String lxr,String phone,String photo0,String photo1,String photo2,String photo3,String photo4,String photo5,String photo6,String photo7,String photo8){

        new InsertIntoPawnShopInfo(title,nickName,xq,ys,xz,z,zl,year,address,mainPhoto,mj,cityName,proName,quName,userPhone,lxr,phone,photo0,photo1,photo2,photo3,photo4,photo5,photo6,photo7,photo8, new RequestListener() {
            @Override
            public void onStart(int requestCode) {
                super.onStart(requestCode);
            }

            @Override
            public void onSuccess(String result, int requestCode, Object tag, Object resultData) {
                super.onSuccess(result, requestCode, tag, resultData);

                // Only success closes the screen; a failure leaves the form filled so the user can
                // tap submit again.
                finish();
            }

            @Override
            public void onFail(String message, int requestCode) {
                super.onFail(message, requestCode);
            }

            @Override
            public void onEnd(String message, int code) {
                super.onEnd(message, code);
                // Done in onEnd rather than in onSuccess or onFail, so the button and dialog are
                // restored whether the request succeeds or fails.
                bt01.setClickable(true);
                ToastUtil.showToast(PawnReleaseActivity.this, message);
                progressDialog.dismiss();
            }
        }).execute(this, false);
    }



    /**
     * 照片压缩并转为Base64
     */
    public static String pictrueCompressionToBase64(String head) {
        // The path must point to a decodable image. decodeForUpload returns null otherwise, and
        // compress would then throw. A large photo is decoded reduced.
        Bitmap bitmap = FileBase64.decodeForUpload(head);//filePath
        // JPEG quality 30 keeps the upload small; the bytes are copied out before recycle frees
        // the bitmap, and Base64.DEFAULT adds line breaks to the encoded text.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        byte[] bytes = baos.toByteArray();
        bitmap.recycle();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * 照片选择监听
     */
    private GalleryFinal.OnHanlderResultCallback photoPickCallback = new GalleryFinal.OnHanlderResultCallback() {
        // A null result is ignored, and the failure callback below does nothing, so a cancelled or
        // failed pick leaves every field as it was.
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                switch (photoPickMode) {
                    case 0:
                        //最多添加9张图片
                        if (photoList.size() < 9 && resultList.size() < 9 && photoList.size() + resultList.size() < 9) {
                            photoList.addAll(photoList.size() - 1, resultList);
                        } else {
                            // Otherwise, when the list still ends with the placeholder, the
                            // placeholder is dropped and the results appended. For example, size 4
                            // plus five picked gives 9, so the list becomes eight photos with no
                            // add entry.
                            if (photoList.get(photoList.size() - 1).getPhotoPath().equals("ivphoto")) {
                                photoList.remove(photoList.size() - 1);
                                photoList.addAll(resultList);
                            } else {
                                // When the last entry is a real photo, the results are inserted
                                // just before it.
                                photoList.addAll(photoList.size() - 1, resultList);
                            }
                        }
                        photoAdapter.notifyDataSetChanged();
                        break;
                    case 1:
                        //显示列表展示图
                        ImageLoader2.getInstance().load(PawnReleaseActivity.this, resultList.get(0).getPhotoPath(), iv02, R.mipmap.ic_paizhao);
                        // The image is compressed once here, so submit only checks mainPhoto and
                        // does not decode this file again.
                        mainPhoto = pictrueCompressionToBase64(resultList.get(0).getPhotoPath());

                        break;

                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };


    @Override
    public void onPhotoSelected(int position) {
        // Only a tap on the placeholder opens the picker; taps on real photos do nothing.
        if (photoList.get(position).getPhotoPath().equals("ivphoto")) {
            //添加产品图
            GalleryFinal.openGalleryMuti(requestCodeGallery, maxPhotos - photoList.size() + 1, photoPickCallback);
            photoPickMode = 0;
        }
    }

    @Override
    public void onPhotoDeleted(int position) {
        // If the list already ends with the placeholder, the photo is simply removed.
        if (photoList.get(photoList.size() - 1).getPhotoPath().equals("ivphoto")) {
            photoList.remove(position);
        } else if (position == photoList.size() - 1) {
            // In a full list, deleting the last photo turns that entry into the placeholder, so
            // the list size stays the same.
            photoList.get(position).setPhotoPath("ivphoto");
        } else {
            // Deleting any other photo from a full list removes it and appends a fresh
            // placeholder, so the add entry comes back at the end.
            photoList.remove(position);
            PhotoInfo addPhotoInfo = new PhotoInfo();
            addPhotoInfo.setPhotoPath("ivphoto");
            photoList.add(addPhotoInfo);
        }
        photoAdapter.notifyDataSetChanged();
    }
}
