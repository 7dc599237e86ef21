/*
 * Shows comments in two tabs, with a fragment switcher placing each tab's fragment in a view
 * pager. The tab order here is ShopPinglunFragment first, then PresonPinglunFragment. Header taps
 * highlight the header and then switch the fragment. The switcher's listener turns a reported page
 * position back into a header highlight. initView must bind the views before initData sets the
 * title and creates the switcher.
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
import com.belrivel.wuyuelou.fragment.PresonPinglunFragment;
import com.belrivel.wuyuelou.fragment.ShopPinglunFragment;
import com.fenrilio.helper.fragment.switcher.FragmentSwitcher;
import com.fenrilio.helper.fragment.switcher.OnSwitchListener;
import com.fenrilio.helper.fragment.switcher.Switchers;

public class IndexPinglunActivity extends BaseFragmentActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.iv_01)
    ImageView iv01;
    @Bind(R.id.rl_01)
    RelativeLayout rl01;
    @Bind(R.id.tv_02)
    TextView tv02;
    @Bind(R.id.iv_02)
    ImageView iv02;
    @Bind(R.id.rl_02)
    RelativeLayout rl02;
    @Bind(R.id.hello_world)
    LinearLayout helloWorld;
    @Bind(R.id.navigation_view_pager)
    ViewPager navigationViewPager;

    /**
     * Assigned only in initData. The listener set there and widgetClick both depend on it.
     */
    private FragmentSwitcher<Fragment> fragmentSwitcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout whose ids initView binds, so it has to come first.
        setContentView(R.layout.activity_index_pinglun);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Uses tvTitle, so the views must already be bound by initView.
        tvTitle.setText("评论");
        fragmentSwitcher = Switchers.create(this, (ViewPager) findViewById(R.id.navigation_view_pager));
        // The shop comments fragment is registered first, so in this screen the first tab is the
        // shop one. This order is the reverse of the fans screen.
        fragmentSwitcher.addTypes(new Class[]{ShopPinglunFragment.class, PresonPinglunFragment.class});
        fragmentSwitcher.setListener(new OnSwitchListener() {
            @Override
            public void onSwitch(Object object, int position) {
                // Position 0 maps to the first header and 1 to the second. Any other position is
                // ignored.
                switch (position) {
                    case 0:
                        selectTab(tv01, iv01);
                        break;
                    case 1:
                        selectTab(tv02, iv02);
                        break;
                }
            }
        });
        // Opens on ShopPinglunFragment. selectTab is also called directly, so the first header is
        // highlighted regardless of the listener.
        fragmentSwitcher.selectType(ShopPinglunFragment.class);
        selectTab(tv01, iv01);
    }

    @Override
    public void initOther() {

    }

    /**
     * Unselects both headers' text and image, then selects the given pair. Passing tv01/iv01 or
     * tv02/iv02 leaves exactly one pair selected.
     */
    private void selectTab(TextView textView, ImageView imageView) {
        tv01.setSelected(false);
        tv02.setSelected(false);
        textView.setSelected(true);
        iv01.setSelected(false);
        iv02.setSelected(false);
        imageView.setSelected(true);
    }

    @Override
    public void initListener() {
        // Only the two header rows receive clicks. widgetClick tells them apart by id.
        rl01.setOnClickListener(this);
        rl02.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // rl_01 shows ShopPinglunFragment and rl_02 shows PresonPinglunFragment. The header is set
        // before the switch, matching the tab order given in initData.
        switch (v.getId()){
            case R.id.rl_01:
                selectTab(tv01, iv01);
                fragmentSwitcher.selectType(ShopPinglunFragment.class);
                break;
            case R.id.rl_02:
                selectTab(tv02, iv02);
                fragmentSwitcher.selectType(PresonPinglunFragment.class);
                break;
        }
    }

}
