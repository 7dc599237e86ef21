/*
 * Order list screen with five tabs, each backed by a fragment in a ViewPager. initView binds the
 * views, and initData then builds parallel lists of fragments and tab titles, gives them to a
 * FragmentTabAdapter, selects the page named by the "index" extra and links the tab strip to the
 * pager. MyGhostCityActivity sends index 0 to 4 to open a given tab. initData depends on initView
 * having run first.
 */
package com.belrivel.wuyuelou.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseFragmentActivity;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.adapter.FragmentTabAdapter;
import com.belrivel.wuyuelou.fragment.MyShopOrderFragment1;
import com.belrivel.wuyuelou.fragment.MyShopOrderFragment2;
import com.belrivel.wuyuelou.fragment.MyShopOrderFragment3;
import com.belrivel.wuyuelou.fragment.MyShopOrderFragment4;
import com.belrivel.wuyuelou.fragment.MyShopOrderFragment6;

import java.util.ArrayList;
import java.util.List;

public class MyGhostOrderActivity extends BaseFragmentActivity {

    @Bind(R.id.tab_FindFragment_title)
    TabLayout tabFindFragmentTitle;
    @Bind(R.id.vp_FindFragment_pager)
    ViewPager vpFindFragmentPager;
    private FragmentTabAdapter pagerAdapter;
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;

    /**
     * fragmentList and titleList are parallel: position i of each describes the same page, so both
     * must keep the same length and order.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    List<String> titleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ghost_order);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }


    @Override
    public void initData() {
        tvTitle.setText("鬼市订单");

        MyShopOrderFragment1 fragment1 = new MyShopOrderFragment1();
        MyShopOrderFragment2 fragment2 = new MyShopOrderFragment2();
        MyShopOrderFragment3 fragment3 = new MyShopOrderFragment3();
        MyShopOrderFragment4 fragment4 = new MyShopOrderFragment4();
        // The fifth page, titled "已成交", is backed by MyShopOrderFragment6.
        MyShopOrderFragment6 fragment5 = new MyShopOrderFragment6();

        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);
        fragmentList.add(fragment4);
        fragmentList.add(fragment5);

        titleList.add("全部");
        titleList.add("待付款");
        titleList.add("待发货");
        titleList.add("待收货");
        titleList.add("已成交");

        // setupWithViewPager below removes these tabs and rebuilds them from the adapter's page
        // titles.
        for (int i = 0; i < titleList.size(); i++) {
            tabFindFragmentTitle.addTab(tabFindFragmentTitle.newTab().setText(titleList.get(i)));
        }

        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragmentList, titleList);
        vpFindFragmentPager.setAdapter(pagerAdapter);

        // The default is 0, the "全部" tab. ViewPager clamps an out-of-range index to the last page.
        vpFindFragmentPager.setCurrentItem(getIntent().getIntExtra("index", 0));
        // ViewPager treats a limit below 1 as 1, so the neighbouring page is still kept alive.
        vpFindFragmentPager.setOffscreenPageLimit(0);
        tabFindFragmentTitle.setupWithViewPager(vpFindFragmentPager);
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
