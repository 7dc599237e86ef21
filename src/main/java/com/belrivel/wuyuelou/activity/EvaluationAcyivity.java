/*
 * Lets the user rate a purchased item with one to five stars, write a review and attach up to nine
 * photos, then submits it all to the server. initData fills the header from intent extras and
 * seeds photoList with one placeholder entry whose path is "ivphoto", standing for the add slot.
 * onPhotoSelected opens GalleryFinal's multi-picker when that slot is tapped, and
 * photoSelectCallback inserts the chosen photos before it. onPhotoDeleted removes photos and
 * restores a placeholder at the end. On submit, widgetClick validates the input, Base64-encodes
 * each real photo with encodeImage and hands the results to submitEvaluation, which executes an
 * InertIntoNotLotCommodityTwoCon request.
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
import com.belrivel.wuyuelou.conn.InertIntoNotLotCommodityTwoCon;
import com.belrivel.wuyuelou.view.LoadingDialog;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.FileBase64;
import com.fenrilio.helper.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class EvaluationAcyivity extends BaseActivity implements ChoosePhotoAdapter.PhotoActionListener{
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.iv_01)
    ImageView iv01;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.tv_02)
    TextView tv02;
    @Bind(R.id.tv_03)
    TextView tv03;
    @Bind(R.id.iv_satr1)
    ImageView ivSatr1;
    @Bind(R.id.iv_satr2)
    ImageView ivSatr2;
    @Bind(R.id.iv_satr3)
    ImageView ivSatr3;
    @Bind(R.id.iv_satr4)
    ImageView ivSatr4;
    @Bind(R.id.iv_satr5)
    ImageView ivSatr5;
    @Bind(R.id.et_01)
    EditText et01;
    @Bind(R.id.recycle)
    RecyclerView recycle;
    @Bind(R.id.bt_01)
    Button bt01;
    private ChoosePhotoAdapter photoAdapter;                                        //照片选择适配器
    private LoadingDialog loadingDialog;
    private PhotoInfo placeholderPhoto;                                            //占位图
    private final int requestCodeCamera = 1000;
    private final int requestCodeAlbum = 1001;
    private final int requestCodeCrop = 1002;
    private final int requestCodePreview = 1003;
    private LinearLayoutManager layoutManager;
    private int maxPhotoCount = 9;                                                    //最大可选择图片数量
    private List<PhotoInfo> photoList = new ArrayList<PhotoInfo>();                    //照片列表
    /**
     * photoSelectCallback only changes photoList while this is 0, and onPhotoSelected is the only
     * place that assigns it.
     */
    private int chooseMode = 0;                                                        //选择图片方式
    /**
     * Stays empty until a star is tapped, and the submit check treats empty as "no rating chosen".
     * After a tap it holds one of "1" to "5".
     */
    private String rating="";
    /**
     * These nine strings hold the Base64 payloads for up to nine photos. Slot n comes from
     * photoList index n-1, and an empty string means that slot has no photo.
     */
    private String encodedImage1="";
    private String encodedImage2="";
    private String encodedImage3="";
    private String encodedImage4="";
    private String encodedImage5="";
    private String encodedImage6="";
    private String encodedImage7="";
    private String encodedImage8="";
    private String encodedImage9="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("评价");
        // The comImg extra is appended to a fixed host prefix to form the address of the item
        // picture, and R.mipmap.ic_moren is passed along to the loader.
        ImageLoader2.getInstance().load(EvaluationAcyivity.this, "http://shop.example" +getIntent().getStringExtra("comImg"), iv01, R.mipmap.ic_moren);
        tv01.setText(getIntent().getStringExtra("comName"));
        // A missing transactionPrice extra shows the text "null" after the yuan sign, because
        // string concatenation turns a null into "null".
        tv02.setText("￥"+getIntent().getStringExtra("transactionPrice"));

        //获取图片加号占位标识
        placeholderPhoto = new PhotoInfo();
        // "ivphoto" is the marker that onPhotoSelected, onPhotoDeleted, photoSelectCallback and
        // the submit code all compare against to tell the placeholder from a real photo. The
        // string must match in every one of these places.
        placeholderPhoto.setPhotoPath("ivphoto");
        photoList.add(placeholderPhoto);

        //初始化RecyclerView
        layoutManager = new LinearLayoutManager(EvaluationAcyivity.this, LinearLayoutManager.HORIZONTAL, false);
        // The layout manager is horizontal, so the photos and the placeholder show as one
        // scrolling row.
        recycle.setLayoutManager(layoutManager);
        recycle.setHasFixedSize(true);
        recycle.setItemAnimator(new DefaultItemAnimator());
        // The activity passes itself as the PhotoActionListener, so taps in the row come back to
        // onPhotoSelected and onPhotoDeleted with the tapped position.
        photoAdapter = new ChoosePhotoAdapter(EvaluationAcyivity.this, photoList, this);
        recycle.setAdapter(photoAdapter);
    }
    @Override
    public void initListener() {
        // Registers this activity for clicks on the five stars and the submit button, which are
        // the ids widgetClick handles.
        ivSatr1.setOnClickListener(this);
        ivSatr2.setOnClickListener(this);
        ivSatr3.setOnClickListener(this);
        ivSatr4.setOnClickListener(this);
        ivSatr5.setOnClickListener(this);
        bt01.setOnClickListener(this);
    }
    @Override
    public void widgetClick(View v) {
        // Tapping star i selects stars 1 to i, deselects the rest and stores i as a string. For
        // example, tapping the third star selects stars 1 to 3, clears stars 4 and 5, and sets
        // rating to "3". Tapping a lower star afterwards lowers the rating again.
        switch (v.getId()){
            case R.id.iv_satr1:
                ivSatr1.setSelected(true);
                ivSatr2.setSelected(false);
                ivSatr3.setSelected(false);
                ivSatr4.setSelected(false);
                ivSatr5.setSelected(false);
                rating="1";
                break;
            case R.id.iv_satr2:
                ivSatr1.setSelected(true);
                ivSatr2.setSelected(true);
                ivSatr3.setSelected(false);
                ivSatr4.setSelected(false);
                ivSatr5.setSelected(false);
                rating="2";
                break;
            case R.id.iv_satr3:
                ivSatr1.setSelected(true);
                ivSatr2.setSelected(true);
                ivSatr3.setSelected(true);
                ivSatr4.setSelected(false);
                ivSatr5.setSelected(false);
                rating="3";
                break;
            case R.id.iv_satr4:
                ivSatr1.setSelected(true);
                ivSatr2.setSelected(true);
                ivSatr3.setSelected(true);
                ivSatr4.setSelected(true);
                ivSatr5.setSelected(false);
                rating="4";
                break;
            case R.id.iv_satr5:
                ivSatr1.setSelected(true);
                ivSatr2.setSelected(true);
                ivSatr3.setSelected(true);
                ivSatr4.setSelected(true);
                ivSatr5.setSelected(true);
                rating="5";
                break;
            case R.id.bt_01:
                String pl = et01.getText().toString().trim();
                // The rating is checked before the review text, so only the first missing input
                // gets a toast. The text is trimmed, so input made only of whitespace counts as
                // empty.
                if (rating.isEmpty()){
                    ToastUtil.showToast(EvaluationAcyivity.this,"请选择星级");
                }else if (pl.isEmpty()){
                    ToastUtil.showToast(EvaluationAcyivity.this,"请输入评价内容");
                }else{
                    loadingDialog = new LoadingDialog(EvaluationAcyivity.this);
                    loadingDialog.show();
                    // Disabling the button stops a second submission while the request runs. onEnd
                    // in submitEvaluation dismisses the dialog and re-enables the button.
                    bt01.setClickable(false);
                    // All nine slots are cleared before encoding. Otherwise a repeated submission
                    // after deleting photos would still send images left over from the previous
                    // attempt.
                    encodedImage1="";encodedImage2="";encodedImage3="";encodedImage4="";encodedImage5="";encodedImage6="";encodedImage7="";encodedImage8="";encodedImage9="";

                    // Index 8 is handled on its own because it is the last possible entry. It can
                    // hold either the ninth photo or, when eight photos are chosen, the
                    // placeholder, which must become an empty slot rather than be encoded.
                    if (photoList.size() > 8) {
                        if (photoList.get(8).getPhotoPath().equals("ivphoto")) {
                            encodedImage9 = "";
                        } else {
                            encodedImage9 = encodeImage(photoList.get(8).getPhotoPath());
                        }
                    }
                    // For indices 0 to 7, the test size()-1 > i means index i lies before the last
                    // entry. While fewer than nine photos are chosen, that last entry is the
                    // placeholder, so only real photos get encoded. For example, two photos give
                    // size 3: indices 1 and 0 are encoded, and slots 3 to 9 stay empty.
                    if (photoList.size()-1 > 7){
                        encodedImage8=encodeImage(photoList.get(7).getPhotoPath());
                    }
                    if (photoList.size()-1 > 6){
                        encodedImage7=encodeImage(photoList.get(6).getPhotoPath());
                    }
                    if (photoList.size()-1 > 5){
                        encodedImage6=encodeImage(photoList.get(5).getPhotoPath());
                    }
                    if (photoList.size()-1 > 4){
                        encodedImage5=encodeImage(photoList.get(4).getPhotoPath());
                    }
                    if (photoList.size()-1 > 3){
                        encodedImage4=encodeImage(photoList.get(3).getPhotoPath());
                    }
                    if (photoList.size()-1 > 2){
                        encodedImage3=encodeImage(photoList.get(2).getPhotoPath());
                    }
                    if (photoList.size()-1 > 1){
                        encodedImage2=encodeImage(photoList.get(1).getPhotoPath());
                    }
                    if (photoList.size()-1 > 0){
                        encodedImage1=encodeImage(photoList.get(0).getPhotoPath());
                    }
                    String shopID = getIntent().getStringExtra("ShopID");//店id
                    String comID = getIntent().getStringExtra("ComID");//产品id
                    String userID =MyApplication.userCache.getUserId();//用户id
                    String eva = pl;//评论
                    String evaType = "1";//评论类型
                    String ratingti = rating;//星级
                    String orderID = getIntent().getStringExtra("orderID");//订单id

                    // comID is passed twice, once as the item id and once more as evaComID.
                    submitEvaluation(shopID,comID,userID,eva,comID,evaType, encodedImage1, encodedImage2, encodedImage3, encodedImage4, encodedImage5, encodedImage6, encodedImage7, encodedImage8, encodedImage9,ratingti,orderID);
                }

                break;
        }
    }
    @Override
    public void initOther() {

    }
    /**
     * Builds the request from the seventeen strings, in the order the
     * InertIntoNotLotCommodityTwoCon constructor takes them, and executes it with this activity as
     * the context.
     */
    private void submitEvaluation(String shopID,String comID,String userID,String eva,String evaComID,String evaType,String pic1,String pic2,String pic3,String pic4,String pic5,String pic6,String pic7,String pic8,String pic9,String ratingti,String orderID){
        InertIntoNotLotCommodityTwoCon inertIntoCon=new InertIntoNotLotCommodityTwoCon(shopID, comID, userID, eva, evaComID, evaType, pic1, pic2, pic3, pic4, pic5, pic6, pic7, pic8, pic9,ratingti,orderID, new RequestListener() {
            @Override
            public void onStart(int startId) {
                super.onStart(startId);
            }
            @Override
            public void onSuccess(String result, int startId, Object obj, Object obj2) {
                super.onSuccess(result, startId, obj, obj2);
                // Before finishing, sends a broadcast with a fixed action string, so that any
                // receiver registered for that action hears about the new evaluation.
                Intent evaluationMyOrder_Explosure = new Intent("sample.EvaluationAcyivity");
                EvaluationAcyivity.this.sendBroadcast(evaluationMyOrder_Explosure);
                finish();

            }
            @Override
            public void onFail(String errorInfo, int startId) {
                super.onFail(errorInfo, startId);

            }
            // Shows result as a toast, dismisses the dialog and re-enables the submit button,
            // undoing the steps widgetClick took before sending. onFail adds nothing beyond the
            // base call.
            @Override
            public void onEnd(String result, int startId) {
                super.onEnd(result, startId);
                ToastUtil.showToast(EvaluationAcyivity.this, result);
                loadingDialog.dismiss();
                bt01.setClickable(true);

            }
        });
        inertIntoCon.execute(EvaluationAcyivity.this);
    }


    /**
     * imagePath must name a decodable image, because decodeForUpload returns null otherwise, and
     * it decodes a large photo reduced. The output is JPEG at quality 30 of 100, Base64 with DEFAULT flags, which breaks
     * lines every 76 characters.
     */
    public static String encodeImage(String imagePath) {
        Bitmap bm = FileBase64.decodeForUpload(imagePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        // The pixel memory is released right after compressing. The JPEG bytes already sit in
        // baos, and bm is not used again.
        bm.recycle();
        byte[] b = baos.toByteArray();
        String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Only a tap on the placeholder opens the picker; a tap on a real photo does nothing here. The
     * picker limit, maxPhotoCount - photoList.size() + 1, counts the free slots with the
     * placeholder's own slot counted as free. For example, three photos plus the placeholder give
     * 9 - 4 + 1 = 6.
     */
    @Override
    public void onPhotoSelected(int clickIndex) {
        //选择照片
        if (photoList.get(clickIndex).getPhotoPath().equals("ivphoto")){
            //添加图片,最多选择图片数量为9
            GalleryFinal.openGalleryMuti(requestCodeAlbum, maxPhotoCount-photoList.size()+1, photoSelectCallback);
            chooseMode = 0;
        }
    }

    /**
     * Brings the placeholder back to the end after a deletion. If the list already ends with the
     * placeholder, the tapped entry is just removed. If it does not, deleting the last entry turns
     * that entry into the placeholder, and deleting any other entry removes it and appends a new
     * placeholder. Either way the photo count drops by one and the add slot returns.
     */
    @Override
    public void onPhotoDeleted(int clickIndex) {
        //删除照片
        if (photoList.get(photoList.size()-1).getPhotoPath().equals("ivphoto")){
            //最后一个是图片占位符
            photoList.remove(clickIndex);
        }else{
            //最后一个不是图片占位符
            if (clickIndex == photoList.size()-1){
                //如果选中的是最后一个元素
                photoList.get(clickIndex).setPhotoPath("ivphoto");
            }else{
                //如果选中的不是最后一个元素
                photoList.remove(clickIndex);
                PhotoInfo photo = new PhotoInfo();
                photo.setPhotoPath("ivphoto");
                photoList.add(photo);
            }
        }
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the picker result for the request opened in onPhotoSelected. A null resultList
     * leaves photoList unchanged.
     */
    private GalleryFinal.OnHanlderResultCallback photoSelectCallback = new GalleryFinal.OnHanlderResultCallback() {

        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {

            if (resultList != null){
                switch (chooseMode) {
                    case 0:
                        // When everything fits, the new photos are inserted at size()-1, just
                        // before the placeholder. For example, three photos plus the placeholder
                        // (size 4) with five picked give 4 + 5 = 9, so the list becomes eight
                        // photos followed by the placeholder.
                        if (photoList.size() < 9 && resultList.size() < 9 && photoList.size() + resultList.size() <= 9) {
                            //未达到最大的选择数量
                            photoList.addAll(photoList.size() - 1, resultList);

                        } else {
                            //超出最大的选择数量
                            if (photoList.get(photoList.size() - 1).getPhotoPath().equals("ivphoto")) {
                                // When it does not fit, the placeholder is dropped and the picks
                                // are appended, which leaves no add slot. For example, a list
                                // holding only the placeholder with nine picks fails the
                                // resultList.size() < 9 test and becomes nine photos.
                                photoList.remove(photoList.size() - 1);
                                photoList.addAll(resultList);
                            } else {
                                photoList.addAll(photoList.size() - 1, resultList);
                            }
                        }

                        // The adapter is told of the change after either branch, so the row
                        // redraws with the new order.
                        photoAdapter.notifyDataSetChanged();
                        break;
                    case 1:

                        break;
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }

    };
}
