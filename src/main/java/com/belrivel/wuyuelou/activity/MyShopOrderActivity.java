/*
 * Shows a shop's orders as seven swipeable pages with a tab strip, one page per order status.
 * initData builds the fragment list and the title list in the same order, so position n of one
 * matches position n of the other. It hands both lists to the pager adapter and links the tabs to
 * the pager. The intent's optional index extra picks the starting page.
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
import com.belrivel.wuyuelou.fragment.MyShopOrderFragment5;
import com.belrivel.wuyuelou.fragment.MyShopOrderFragment6;
import com.belrivel.wuyuelou.fragment.MyShopOrderFragment7;

import java.util.ArrayList;
import java.util.List;

public class MyShopOrderActivity extends BaseFragmentActivity {
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.tab_FindFragment_title)
    TabLayout tabFindFragmentTitle;
    @Bind(R.id.vp_FindFragment_pager)
    ViewPager vpFindFragmentPager;

    private FragmentTabAdapter pagerAdapter;
    /**
     * Parallel to pageTitles, so adding or reordering a page means changing both lists together.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> pageTitles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shop_order);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("店铺订单");
        MyShopOrderFragment1 fr1 = new MyShopOrderFragment1();
        MyShopOrderFragment2 fr2 = new MyShopOrderFragment2();
        MyShopOrderFragment3 fr3 = new MyShopOrderFragment3();
        MyShopOrderFragment4 fr4 = new MyShopOrderFragment4();
        MyShopOrderFragment5 fr5 = new MyShopOrderFragment5();
        MyShopOrderFragment6 fr6 = new MyShopOrderFragment6();
        MyShopOrderFragment7 fr7 = new MyShopOrderFragment7();
        fragments.add(fr1);
        fragments.add(fr2);
        fragments.add(fr3);
        fragments.add(fr4);
        fragments.add(fr5);
        fragments.add(fr6);
        fragments.add(fr7);
        pageTitles.add("全部");
        pageTitles.add("待付款");
        pageTitles.add("待发货");
        pageTitles.add("待收货");
        pageTitles.add("待评价");
        pageTitles.add("已成交");
        pageTitles.add("已退款");

        // Adds one tab per title, positions 0 to 6, in list order.
        for (int i = 0; i < pageTitles.size(); i++) {
            tabFindFragmentTitle.addTab(tabFindFragmentTitle.newTab().setText(pageTitles.get(i)));
        }

        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, pageTitles);
        vpFindFragmentPager.setAdapter(pagerAdapter);
        // An absent index extra opens page 0; an index of 2, for example, opens the third fragment
        // under the third title.
        vpFindFragmentPager.setCurrentItem(getIntent().getIntExtra("index", 0));
        // ViewPager treats a limit below 1 as 1, so the pages next to the current one are still
        // created and kept.
        vpFindFragmentPager.setOffscreenPageLimit(0);
        // setupWithViewPager replaces the tabs added above with tabs built from the adapter, and
        // keeps tab selection and the current page in step.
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
