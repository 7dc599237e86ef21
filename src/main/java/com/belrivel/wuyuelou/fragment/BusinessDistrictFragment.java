/*
 * Hosts a two-page ViewPager, ShopFragment first and GhostCityFragment second, under two tabs,
 * rl01 and rl02, whose text and icon mark the current page. onCreateView binds the views, builds
 * the pager and then adds the listeners. Tab taps drive the pager through onClick and swipes drive
 * the tabs through onPageSelected; both routes call selectTab, so the highlight follows the page.
 */
package com.belrivel.wuyuelou.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.adapter.FragmentTabAdapter;
import com.fenrilio.helper.fragment.AppV4Fragment;

import java.util.ArrayList;

public class BusinessDistrictFragment extends AppV4Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener, View.OnTouchListener {


    @Bind(R.id.hello_world)
    LinearLayout helloWorld;

    @Bind(R.id.navigation_view_pager)
    ViewPager navigationViewPager;
    @Bind(R.id.iv_01)
    ImageView iv01;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.rl_01)
    RelativeLayout rl01;
    @Bind(R.id.iv_02)
    ImageView iv02;
    @Bind(R.id.tv_02)
    TextView tv02;
    @Bind(R.id.rl_02)
    RelativeLayout rl02;
    @Bind(R.id.textView2)
    RelativeLayout textView2;

    private ArrayList<Fragment> fragmentList;                                                       //ViewPager的数据源
    private FragmentManager fragmentManager;                                                        //ViewPager的FM
    private FragmentTabAdapter pagerAdapter;                                                        //ViewPager的适配器

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business_district, null);
        view.setOnTouchListener(this);
        ButterKnife.bind(this, view);
        // The pager and listeners use bound fields, so they must run in this order after
        // ButterKnife.bind.
        initViewPager();
        setListeners();
        return view;
    }

    private void initViewPager() {
        ShopFragment shopFragment = new ShopFragment();
        GhostCityFragment ghostCityFragment = new GhostCityFragment();
        fragmentList = new ArrayList<>();
        fragmentList.add(shopFragment);
        fragmentList.add(ghostCityFragment);
        // The child fragment manager nests both pages in this fragment, so they are destroyed
        // along with it rather than staying with the activity.
        fragmentManager = getChildFragmentManager();
        pagerAdapter = new FragmentTabAdapter(fragmentManager, fragmentList);
        navigationViewPager.setAdapter(pagerAdapter);
        navigationViewPager.setCurrentItem(0);
        // A limit of 0 is below ViewPager's minimum, so it falls back to 1 and the page next to
        // the current one is still created.
        navigationViewPager.setOffscreenPageLimit(0);
        selectTab(tv01, iv01);
    }

    private void selectTab(TextView v, ImageView index) {
        // Every text and icon is cleared before the chosen pair is set, so the other tab never
        // stays highlighted.
        tv01.setSelected(false);
        tv02.setSelected(false);
        v.setSelected(true);
        iv01.setSelected(false);
        iv02.setSelected(false);
        index.setSelected(true);
    }

    public void setListeners() {
        rl01.setOnClickListener(this);
        rl02.setOnClickListener(this);
        navigationViewPager.addOnPageChangeListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The root does not consume touches, so they continue to the view's normal handling.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 is ShopFragment and 1 is GhostCityFragment, matching the order in
        // initViewPager.
        switch (position) {
            case 0:

                selectTab(tv01, iv01);
                break;
            case 1:
                selectTab(tv02, iv02);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_01:
                selectTab(tv01, iv01);
                // Moving to a different page also triggers onPageSelected, which calls selectTab
                // with the same pair again.
                navigationViewPager.setCurrentItem(0);
                break;
            case R.id.rl_02:
                selectTab(tv02, iv02);
                navigationViewPager.setCurrentItem(1);
                break;
        }
    }

}
