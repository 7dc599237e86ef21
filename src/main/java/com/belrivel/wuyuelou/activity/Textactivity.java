/*
 * Shows a gallery-style ViewPager of five pages, each showing the same default banner image.
 * Neighbouring pages overlap, and CustomPageTransformer is applied to them while scrolling. The
 * adapter inflates a fresh page view for each position and removes it when the pager discards it.
 * initData configures the pager, so it needs the field bound in initView first.
 */
package com.belrivel.wuyuelou.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.view.CustomPageTransformer;

public class Textactivity extends BaseActivity {


    @Bind(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Keeps up to three pages on each side of the current one attached, so the overlapping
        // neighbours stay drawn.
        viewPager.setOffscreenPageLimit(3);
        // A negative margin of 100 pixels makes adjacent pages overlap instead of leaving a gap
        // between them.
        viewPager.setPageMargin(-100);
        viewPager.setPageTransformer(false, new CustomPageTransformer());
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return 5;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // instantiateItem returns the page view itself as the key, so a plain identity
                // comparison finds it.
                return view == o;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = View.inflate(container.getContext(), R.layout.widget_gallery_view, null);
                ImageView headRIV = (ImageView) view.findViewById(R.id.headRIV);
                headRIV.setImageResource(R.mipmap.ic_banner_moren);
                container.addView(view);
                return view;
            }
        };

        viewPager.setAdapter(adapter);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initOther() {

    }
}
