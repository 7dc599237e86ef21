/*
 * Shows a three-tab collection screen: each tab is a clickable row holding a label and an icon,
 * and the content is one of three fragments paged in a ViewPager. initData builds a
 * FragmentSwitcher over the pager with the three fragment classes, registers a switch listener and
 * picks the first page from the "index" intent extra. Tab highlighting and the page are kept in
 * step from both sides: row clicks select the fragment, and switches reported through onSwitch
 * select the tab. initData, selectTab and initListener all dereference bound fields, so initView's
 * binding must come first.
 */
package com.belrivel.wuyuelou.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseFragmentActivity;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.fragment.CollectionAuctionFragment;
import com.belrivel.wuyuelou.fragment.CollectionProductFragment;
import com.belrivel.wuyuelou.fragment.ProductCollectFragment;
import com.fenrilio.helper.fragment.switcher.FragmentSwitcher;
import com.fenrilio.helper.fragment.switcher.Switchers;
import com.fenrilio.helper.fragment.switcher.OnSwitchListener;

public class MyCollectionActivity extends BaseFragmentActivity {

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
    @Bind(R.id.iv_03)
    ImageView iv03;
    @Bind(R.id.tv_03)
    TextView tv03;
    @Bind(R.id.rl_03)
    RelativeLayout rl03;
    /**
     * Created in initData, and widgetClick dereferences it, so it must be set before any row click
     * arrives.
     */
    private FragmentSwitcher<Fragment> fragmentPager;
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.hello_world)
    LinearLayout helloWorld;
    @Bind(R.id.navigation_view_pager)
    ViewPager navigationViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id bound below, or binding fails.
        setContentView(R.layout.activity_my_collection);
    }

    @Override
    public void initView() {

        // Fills every @Bind field through the generated binder; each other method that touches a
        // view field depends on this having run.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("我的收藏");

        // The pager is looked up by id again here instead of using navigationViewPager.
        fragmentPager = Switchers.create(this, (ViewPager) findViewById(R.id.navigation_view_pager));
        // The order of the classes sets the page positions: 0 is CollectionAuctionFragment, 1 is
        // CollectionProductFragment and 2 is ProductCollectFragment. The listener's cases and the
        // index extra rely on this order.
        fragmentPager.addTypes(new Class[]{CollectionAuctionFragment.class, CollectionProductFragment.class, ProductCollectFragment.class});
        fragmentPager.setListener(new OnSwitchListener() {
            @Override
            public void onSwitch(Object curType, int position) {
                // A position outside 0 to 2 matches no case and leaves the highlighting unchanged.
                switch (position) {
                    case 0:
                        selectTab(tv01, iv01);
                        break;
                    case 1:
                        selectTab(tv02, iv02);
                        break;
                    case 2:
                        selectTab(tv03, iv03);
                        break;
                }

            }
        });
        // The extra is read as a String, so an extra stored as an int reads as null and falls to
        // the default. For example, "2" opens ProductCollectFragment with the third tab selected,
        // while "5" or a missing extra opens the first tab.
        if (getIntent().getStringExtra("index") != null) {
            if (getIntent().getStringExtra("index").equals("0")) {
                fragmentPager.selectType(CollectionAuctionFragment.class);
                selectTab(tv01, iv01);
            } else if (getIntent().getStringExtra("index").equals("1")) {
                fragmentPager.selectType(CollectionProductFragment.class);
                selectTab(tv02, iv02);
            } else if (getIntent().getStringExtra("index").equals("2")) {
                fragmentPager.selectType(ProductCollectFragment.class);
                selectTab(tv03, iv03);
            } else {
                fragmentPager.selectType(CollectionAuctionFragment.class);
                selectTab(tv01, iv01);
            }
        } else {
            fragmentPager.selectType(CollectionAuctionFragment.class);
            selectTab(tv01, iv01);
        }
    }

    /**
     * Clears the selected state on all three labels and icons, then sets it on the given pair.
     * Passing one of the three pairs therefore leaves exactly one tab highlighted.
     */
    private void selectTab(TextView tv, ImageView iv) {
        tv01.setSelected(false);
        tv02.setSelected(false);
        tv03.setSelected(false);
        tv.setSelected(true);

        iv01.setSelected(false);
        iv02.setSelected(false);
        iv03.setSelected(false);
        iv.setSelected(true);

    }

    @Override
    public void initListener() {

        // The activity is passed as the click listener for the three rows, and widgetClick
        // switches on the row id.
        rl01.setOnClickListener(this);
        rl02.setOnClickListener(this);
        rl03.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // Highlights the tab first, then selects the matching fragment; ids other than the three
        // rows are ignored.
        switch (v.getId()) {
            case R.id.rl_01:
                selectTab(tv01, iv01);
                fragmentPager.selectType(CollectionAuctionFragment.class);
                break;
            case R.id.rl_02:
                selectTab(tv02, iv02);
                fragmentPager.selectType(CollectionProductFragment.class);
                break;
            case R.id.rl_03:
                selectTab(tv03, iv03);
                fragmentPager.selectType(ProductCollectFragment.class);
                break;
        }
    }

    @Override
    public void initOther() {

    }
}
