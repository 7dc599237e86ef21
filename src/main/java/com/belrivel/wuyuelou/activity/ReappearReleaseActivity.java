/*
 * A publish screen with text inputs, a horizontal strip of chosen photos and one separate image.
 * Tapping the strip's add tile opens a multi-photo gallery, and tapping iv02 opens a single-photo
 * gallery. selectMode records which of the two was opened so that photoCallback knows where to put
 * the results. photoList holds the real photos and, while there is room, one trailing add tile
 * whose path is "ivphoto". Deleting a photo and adding new ones both keep that tile at the end.
 */
package com.belrivel.wuyuelou.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.adapter.ChoosePhotoAdapter;
import com.belrivel.wuyuelou.hyphenate.util.HyphenateUtil;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ReappearReleaseActivity extends BaseActivity implements ChoosePhotoAdapter.PhotoActionListener {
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
    @Bind(R.id.recycle)
    RecyclerView recycle;
    @Bind(R.id.iv_02)
    ImageView iv02;
    @Bind(R.id.et_10)
    EditText et10;
    @Bind(R.id.bt_01)
    Button bt01;

    private final int requestCodeDefault = 1000;
    private final int requestCodePhoto = 1001;     // 打开图片请求码
    private final int requestCodeCrop = 1002;
    private final int requestCodePreview = 1003;
    private ChoosePhotoAdapter adapter;
    /**
     * Set just after each gallery opens and read in photoCallback to pick between the strip and
     * iv02.
     */
    private int selectMode = 0;                       // 当前模式，0多图列表，1单张图片

    /**
     * Shared with ChoosePhotoAdapter; every change is followed by notifyDataSetChanged so the
     * strip redraws.
     */
    private List<PhotoInfo> photoList = new ArrayList<>();
    private PhotoInfo photoInfo;
    /**
     * The limit counts real photos only, not the add tile.
     */
    private int maxPhotoCount = 9; // 最大照片数

    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release);

        // 初始化环信工具类
        HyphenateUtil.init(this);

    }

    @Override
    public void initView() {
        // 绑定ButterKnife注解
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {
        // Relies on initView having already bound tvTitle and recycle.
        tvTitle.setText("发布");
        // Seeds the strip with only the add tile, so it starts with one entry and no photos.
        photoInfo = new PhotoInfo();
        photoInfo.setPhotoPath("ivphoto");
        photoList.add(photoInfo);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycle.setLayoutManager(layoutManager); // 设置线性布局管理器
        recycle.setHasFixedSize(true); // 设置固定大小
        recycle.setItemAnimator(new DefaultItemAnimator());
        adapter = new ChoosePhotoAdapter(this, photoList, this);
        recycle.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // Only iv02 is given a click listener here, so it is the only view whose clicks this
        // screen handles.
        iv02.setOnClickListener(this);
    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_02:
                // Single selection; its result goes to iv02 through the case 1 branch of
                // photoCallback.
                GalleryFinal.openGallerySingle(requestCodePhoto, photoCallback);
                selectMode = 1;
                break;
        }
    }

    @Override
    public void initOther() {

    }

    @Override
    public void onPhotoSelected(int position) {
        if (photoList.get(position).getPhotoPath().equals("ivphoto")) {
            // The count allowed is the maximum minus the real photos, and size() includes the add
            // tile: with 3 photos plus the tile, 9 - 4 + 1 = 6.
            GalleryFinal.openGalleryMuti(requestCodePhoto, maxPhotoCount - photoList.size() + 1, photoCallback);
            selectMode = 0;
        } else {
            // A real photo tile only shows its position as a toast.
            ToastUtil.showToast(this, position + "");
        }
    }

    @Override
    public void onPhotoDeleted(int position) {
        // A last entry that is not the add tile means the strip is full, so a delete has to bring
        // the tile back. If the last photo is deleted, it is turned into the tile; otherwise the
        // photo is removed and a tile is appended. When the tile is already there, the entry is
        // simply removed.
        if(!photoList.get(photoList.size()-1).getPhotoPath().equals("ivphoto")){
            if (position == photoList.size() - 1) {
                photoList.get(position).setPhotoPath("ivphoto");
            } else {
                photoList.remove(position);
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setPhotoPath("ivphoto");
                photoList.add(photoInfo);
            }
        }else {
            photoList.remove(position);
        }
        adapter.notifyDataSetChanged();

    }


    private GalleryFinal.OnHanlderResultCallback photoCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> list) {
            if (list != null) {
                switch (selectMode) {
                    case 0:
                        // This counts real photos after adding, using the literal 9. With 3 photos
                        // and 4 picked, 7 < 9, so the picks go in before the tile at index 3 and
                        // the tile stays.
                        if (photoList.size() - 1 + list.size() < 9) {
                            photoList.addAll(photoList.size() - 1, list);
                        } else {
                            // At 9 or more photos the tile is removed and the picks are appended,
                            // which leaves a full strip with no add tile.
                            if (photoList.get(photoList.size() - 1).getPhotoPath().equals("ivphoto")) {
                                photoList.remove(photoList.size() - 1);
                                photoList.addAll(list);
                            } else {
                                photoList.addAll(photoList.size() - 1, list);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case 1:
                        // Only the first result is used; ic_paizhao is the image passed to the
                        // loader for iv02.
                        ImageLoader2.getInstance().load(ReappearReleaseActivity.this, list.get(0).getPhotoPath(), iv02, R.mipmap.ic_paizhao);
                        break;
                }
            }
        }

        // A failed or cancelled pick leaves photoList and iv02 unchanged.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };


}
