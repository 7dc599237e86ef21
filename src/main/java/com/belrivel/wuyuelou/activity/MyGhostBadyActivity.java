/*
 * Shows four paged lists under a TabLayout, plus a header action that opens ReleaseActivity.
 * initData fills parallel fragment and title lists, builds a FragmentTabAdapter over both and ties
 * the tab strip to the pager. The header action forwards the TypeID and ShopID extras this
 * activity was started with.
 */
package com.belrivel.wuyuelou.activity;

import android.content.Intent;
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
import com.belrivel.wuyuelou.fragment.MyBabyFragment1;
import com.belrivel.wuyuelou.fragment.MyBabyFragment3;
import com.belrivel.wuyuelou.fragment.MyBabyFragment4;
import com.belrivel.wuyuelou.fragment.MyBabyFragment6;

import java.util.ArrayList;
import java.util.List;

public class MyGhostBadyActivity extends BaseFragmentActivity {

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
     * fragments and titles are parallel, with index i of each belonging to the same page, so both
     * lists must grow together and stay the same length.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ghost_bady);

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("我的宝贝");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("发布");


        MyBabyFragment1 fragment1 = new MyBabyFragment1();
        MyBabyFragment3 fragment2 = new MyBabyFragment3();
        MyBabyFragment4 fragment3 = new MyBabyFragment4();
        MyBabyFragment6 fragment4 = new MyBabyFragment6();
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
        titles.add("全部");
        titles.add("发布中");
        titles.add("已下架");
        titles.add("已成交");

        // setupWithViewPager below repopulates the tab strip from the adapter, so these hand-added
        // tabs are replaced once it runs.
        for (int i = 0; i < titles.size(); i++) {
            tabFindFragmentTitle.addTab(tabFindFragmentTitle.newTab().setText(titles.get(i)));
        }

        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles);
        vpFindFragmentPager.setAdapter(pagerAdapter);
        // Starts on the first page, the "全部" list.
        vpFindFragmentPager.setCurrentItem(0);
        // ViewPager raises a limit below 1 to its default of 1 with a logged warning, so the
        // neighbouring pages are still created.
        vpFindFragmentPager.setOffscreenPageLimit(0);
        tabFindFragmentTitle.setupWithViewPager(vpFindFragmentPager);

    }

    @Override
    public void initListener() {
        // Only the right-hand title is registered, and widgetClick handles only its id.
        tvTitleRight.setOnClickListener(this);

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                Intent intent = new Intent(this, ReleaseActivity.class);
                // Both extras are copied unchanged, and a missing extra is forwarded as null.
                intent.putExtra("TypeID", getIntent().getStringExtra("TypeID"));
                intent.putExtra("ShopID", getIntent().getStringExtra("ShopID"));

                startActivity(intent);
                break;

        }

    }

    @Override
    public void initOther() {

    }
}
