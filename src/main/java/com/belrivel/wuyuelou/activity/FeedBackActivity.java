/*
 * Lets the user write feedback, choose one of two categories, attach up to four photos and send
 * everything to the server. selectedImages is the shared state: it holds the chosen file paths
 * plus a trailing empty string that the grid shows as the add cell, and the grid click, the
 * picture callback and the submit step all read it. Tapping the add cell opens a camera/album
 * popup, and the overridden onPictureSelected receives the chosen file, may rotate it and inserts
 * its path before the placeholder. Submitting checks the text, Base64-encodes the photos and posts
 * them with imageType through FeedBackJson.
 */
package com.belrivel.wuyuelou.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BasePictureActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.adapter.FeedBackAdapter;
import com.belrivel.wuyuelou.conn.FeedBackJson;
import com.belrivel.wuyuelou.util.InputFilters;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.scale.ScaleRegistry;
import com.fenrilio.helper.util.FileBase64;
import com.fenrilio.helper.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BasePictureActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.iv_01)
    ImageView iv01;
    @Bind(R.id.rl_01)
    RelativeLayout rl01;
    @Bind(R.id.iv_02)
    ImageView iv02;
    @Bind(R.id.rl_02)
    RelativeLayout rl02;
    @Bind(R.id.gv_01)
    GridView gv01;
    @Bind(R.id.bt_01)
    Button bt01;
    @Bind(R.id.et_01)
    EditText et01;

    /**
     * Paths of attached photos in order, followed by one empty string while fewer than four are
     * attached; that empty entry is the add cell and is dropped once four paths are present.
     */
    List<String> selectedImages = new ArrayList<String>();
    private PopupWindow popupWindow;
    private TextView cameraOption;
    private TextView albumOption;
    private TextView cancelOption;

    /**
     * Image view of the grid cell tapped last; the popup options pass it to takePhoto or
     * pickPhoto.
     */
    private ImageView currentImageView;

    private FeedBackAdapter adapter;
    /**
     * Base64 payloads for the request, reset to empty on each submit so values from an earlier
     * attempt are not sent again.
     */
    private String firstImage = "", secondImage = "", thirdImage = "", fourthImage = "";
    /**
     * Feedback category sent with the request: "1" for rl_01 and "2" for rl_02, set in
     * widgetClick.
     */
    private String imageType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
    }

    @Override
    public void initView() {
        //注解工具初始化
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("问题与反馈");
        // Seeds the list with the placeholder so the grid starts with a single add cell.
        selectedImages.add("");
        InputFilters.removeSpaces(et01);
        adapter = new FeedBackAdapter(this, selectedImages);
        gv01.setAdapter(adapter);

        // Runs the rl_01 branch directly so iv01 shows as selected and imageType is "1" before any
        // tap.
        widgetClick(rl01);  //默认选中rl_01
    }

    @Override
    public void initListener() {
        gv01.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @TargetApi(23)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Walks from the tapped grid child through its nested layouts to the first
                // ImageView, which becomes currentImageView.
                RelativeLayout layout = (RelativeLayout) parent.getChildAt(position);
                RelativeLayout linearLayout = (RelativeLayout) layout.getChildAt(0);
                currentImageView = (ImageView) linearLayout.getChildAt(0);
                // An empty path marks the add cell; any other entry opens ImageeyeActivity with
                // the whole list and the tapped position, and that list still holds the trailing
                // empty entry when fewer than four photos are attached.
                if(selectedImages.get(position).equals("")){
                    showPhotoPopup(parent);
                }else {
                    Intent intent = new Intent(FeedBackActivity.this, ImageeyeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("list", (ArrayList<String>) selectedImages);
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        rl01.setOnClickListener(this);
        rl02.setOnClickListener(this);
        bt01.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.rl_01:
                // Selection is exclusive: selectImageView clears both icons before marking the
                // chosen one.
                selectImageView(iv01);
                imageType = "1";
                break;
            case R.id.rl_02:
                selectImageView(iv02);
                imageType = "2";
                break;
            case R.id.bt_01:
                String content = et01.getText().toString();
                if (content.isEmpty()) {
                    ToastUtil.showToast(FeedBackActivity.this, "请输入评论内容");
                    break;
                }
                // Both bounds are inclusive: 10 and 200 characters pass, 9 and 201 are rejected.
                if (content.length()<10 || content.length()>200) {
                    ToastUtil.showToast(FeedBackActivity.this, "评论内容为10-200位");
                    break;
                }

                firstImage = "";
                secondImage = "";
                thirdImage = "";
                fourthImage = "";

                // While the placeholder is present, size-1 is the photo count; with four photos
                // the placeholder is gone and size is 4. Three photos give size 4, so thirdImage
                // comes from index 2, and index 3 is the empty entry, which leaves fourthImage
                // empty. Four photos also give size 4, but index 3 is filled, so fourthImage is
                // set too. One photo gives size 2, so only firstImage is filled.
                if (selectedImages.size()-1 >2) {
                    thirdImage = encodeImageToBase64(selectedImages.get(2));
                    if(!selectedImages.get(3).isEmpty()){
                        fourthImage = encodeImageToBase64(selectedImages.get(3));
                    }
                }
                if (selectedImages.size()-1 >1) {
                    secondImage = encodeImageToBase64(selectedImages.get(1));
                }
                if (selectedImages.size()-1 >0) {
                    firstImage = encodeImageToBase64(selectedImages.get(0));
                }
                // The user id comes from MyApplication.userCache; onSuccess closes the screen and
                // onEnd shows the returned result text as a toast.
                new FeedBackJson(MyApplication.userCache.getUserId(), imageType, content, firstImage, secondImage, thirdImage, fourthImage, new RequestListener() {
                    @Override
                    public void onStart(int requestCode) {

                    }

                    @Override
                    public void onSuccess(String successJson, int requestCode, Object bean) {
                        super.onSuccess(successJson, requestCode, bean);
                        finish();
                    }

                    @Override
                    public void onFail(String failMsg, int requestCode) {
                        super.onFail(failMsg, requestCode);
                    }

                    @Override
                    public void onEnd(String result, int requestCode) {
                        super.onEnd(result, requestCode);
                        ToastUtil.showToast(FeedBackActivity.this, result);
                    }
                }).execute(this);

                break;
        }
    }

    /**
     * Keeps exactly one of the two category icons selected.
     */
    private void selectImageView(ImageView imageView) {
        iv01.setSelected(false);
        iv02.setSelected(false);
        imageView.setSelected(true);
    }

    @Override
    public void initOther() {

    }

    /**
     * Decodes the file, a large photo reduced, and re-encodes it as JPEG at quality 30. Base64.DEFAULT wraps
     * lines in the output. The bitmap is recycled here, so callers get only the string.
     */
    public static String encodeImageToBase64(String imagePath) {
        Bitmap mBitmap = FileBase64.decodeForUpload(imagePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos); //按质量30压缩
        mBitmap.recycle();

        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    private void showPhotoPopup(final View parent) {
        // The popup and its click listeners are built only on the first call and reused
        // afterwards; the display settings below are applied again on every show.
        if(popupWindow == null){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_select_photo, null);
            view = ScaleRegistry.getInstance().scaleViews((ViewGroup) view);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            initPop(view);
        }
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // On older Android versions a PopupWindow needs a background drawable for outside touches
        // and the Back key to dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //键盘顶住pop
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(parent, Gravity.CENTER,0,0);
    }

    public void initPop(View view){
        cameraOption = (TextView) view.findViewById(R.id.tv_01);
        albumOption = (TextView) view.findViewById(R.id.tv_02);
        cancelOption = (TextView) view.findViewById(R.id.tv_03);

        // Each option closes the popup; the camera and album options hand currentImageView, set by
        // the grid click, to the base class methods.
        cameraOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                takePhoto(currentImageView);
            }
        });
        albumOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPhoto(currentImageView);
                popupWindow.dismiss();
            }
        });
        cancelOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onPictureSelected(ImageView selectedImageView, String imagePath) {
        // The rotation is read first, so a photo that needs no rotation is added as it is, without
        // being decoded.
        int orientation = readRotationDegrees(imagePath);

        if (orientation == 0) {
            selectedImages.add(selectedImages.size() - 1, imagePath);
        } else {
            try {
                // A rotated photo is decoded, turned upright and written back over the same file
                // at full JPEG quality, so later encoding reads the corrected image; if external
                // storage is not mounted, the path is not added.
                Bitmap scaledRotateBitmap = rotateBitmap(BitmapFactory.decodeFile(imagePath), orientation);
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//如果外部储存可用
                    FileOutputStream fileOutputStream = new FileOutputStream(imagePath);//读写图片
                    scaledRotateBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    selectedImages.add(selectedImages.size() - 1, imagePath);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Size 5 means four photos plus the placeholder, so the placeholder is removed and the add
        // cell disappears. For example, three photos and "" make 4, the new path makes 5, and
        // removing the last entry leaves four photos.
        if(selectedImages.size() == 5){
            selectedImages.remove(selectedImages.size() - 1);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Maps the EXIF orientation tag to the degrees the image must be rotated. Every other value
     * gives 0: the NORMAL default used when the tag is missing, the mirrored orientations, and a
     * failure to read the file.
     */
    public static int readRotationDegrees(String imagePath) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Returns the source rotated by degrees with filtering. The copy covers width-1 by height-1
     * pixels of the source, so the last column and row are left out. If the copy runs out of
     * memory, the unrotated source is returned instead.
     */
    public static Bitmap rotateBitmap(Bitmap srcBitmap, int degrees) {
        Matrix m = new Matrix();
        m.postRotate(degrees);
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth() - 1, srcBitmap.getHeight() - 1, m, true);
        } catch (OutOfMemoryError e) {
        }
        if (bitmap == null) {
            bitmap = srcBitmap;
        }
        // createBitmap can return the source itself, so the source is recycled only when a
        // separate bitmap was produced; recycling the returned bitmap would leave the caller with
        // an unusable one.
        if (srcBitmap != bitmap) {
            srcBitmap.recycle();
        }
        return bitmap;
    }
}
