/*
 * Shows a three-page swipeable intro made of coloured text pages; the enter button appears only on
 * the last page. Tapping the button records in guideCache that the intro has been seen, then opens
 * MainActivity. It also finishes this screen, so pressing back does not return here.
 */
package com.belrivel.wuyuelou.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;

/**
 * 首次启动的引导页：左右滑动浏览，最后一页点“立即体验”记下已看过引导并进入首页
 */
public class GuideActivity extends BaseActivity {

    /**
     * PAGES and COLORS are read with the same position, so both arrays must keep the same length.
     */
    private static final String[] PAGES = {"拍卖会\n实时竞拍 围观出价", "商圈\n店铺寄卖 鬼市淘宝", "我的\n订单 钱包 私信"};
    private static final int[] COLORS = {Color.rgb(208, 65, 60), Color.rgb(88, 53, 49), Color.rgb(243, 156, 18)};

    private ViewPager vpGuide;
    private Button btEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
    }

    @Override
    public void initView() {
        vpGuide = (ViewPager) findViewById(R.id.vp_guide);
        btEnter = (Button) findViewById(R.id.bt_enter);
    }

    @Override
    public void initData() {
        vpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a plain TextView created on demand and removed again in
                // destroyItem. isViewFromObject works because the view itself is the key object
                // that instantiateItem returns.
                TextView page = new TextView(GuideActivity.this);
                page.setText(PAGES[position]);
                page.setTextColor(Color.WHITE);
                page.setTextSize(24);
                page.setGravity(Gravity.CENTER);
                page.setBackgroundColor(COLORS[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    public void initListener() {
        vpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The button's visibility follows page selection: it shows only when the last
                // index is selected, which is 2 for three pages.
                btEnter.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        btEnter.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.bt_enter:
                // The seen flag is stored before navigating, and finish() takes the guide off the
                // back stack.
                MyApplication.guideCache.setFirst(false);
                openActivity(MainActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void initOther() {

    }
}
