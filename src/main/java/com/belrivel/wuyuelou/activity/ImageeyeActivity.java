/*
 * Full-screen image pager. readImages fills the images list, initData builds one ImageView page
 * per entry and jumps to the position extra, and a counter shows the current page as index/total.
 * The read and load steps are protected hooks, so a subclass can take its paths from elsewhere and
 * load them differently. The subclass still keeps the pager, the counter and tap-to-close.
 */
package com.belrivel.wuyuelou.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.R;
import com.fenrilio.helper.image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏看图：左右滑动切换，点图片关闭。本页看本地选中的图片，extra list 为路径列表，
 * position 为打开时显示的一张
 */
public class ImageeyeActivity extends BaseActivity {

    private ViewPager vpImages;
    private TextView tvPosition;
    /**
     * Filled once by readImages before the adapter is set; the adapter's page count is the size of
     * this list.
     */
    protected List<String> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageeye);
    }

    @Override
    public void initView() {
        vpImages = (ViewPager) findViewById(R.id.vp_images);
        tvPosition = (TextView) findViewById(R.id.tv_position);
    }

    /**
     * 要显示的图片；空路径是选图列表里的“添加”格，跳过
     */
    protected void readImages() {
        List<String> list = getIntent().getStringArrayListExtra("list");
        if (list != null) {
            for (String path : list) {
                // Empty strings are dropped, so the list and the page count hold only real images.
                if (!path.isEmpty()) {
                    images.add(path);
                }
            }
        }
    }

    /**
     * Loads the path through ImageLoader2 with no placeholder; a subclass overrides this to load
     * server images.
     */
    protected void loadImage(String path, ImageView imageView) {
        ImageLoader2.getInstance().load(this, path, imageView);
    }

    @Override
    public void initData() {
        readImages();
        vpImages.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageeyeActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                loadImage(images.get(position), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // ViewPager clamps an out-of-range index passed to setCurrentItem, so the counter reads
        // getCurrentItem back rather than trusting the raw extra.
        int position = getIntent().getIntExtra("position", 0);
        vpImages.setCurrentItem(position);
        showPosition(vpImages.getCurrentItem());
    }

    private void showPosition(int position) {
        // The counter is 1-based: page index 2 of 5 shows as "3/5". It is blank when there are no
        // images.
        tvPosition.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    @Override
    public void initListener() {
        vpImages.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initOther() {

    }
}
