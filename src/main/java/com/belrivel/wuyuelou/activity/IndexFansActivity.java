/*
 * Shows the user's fans in two tabs, each backed by a fragment that a fragment switcher places in
 * a view pager. Two paths keep the tab header and the page in step. Tapping a header row
 * highlights that header and then switches the page. A page change reported by the switcher's
 * listener updates the header only. initData writes into views bound by initView and builds the
 * switcher that widgetClick uses.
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
import com.belrivel.wuyuelou.fragment.PresonFansFragment;
import com.belrivel.wuyuelou.fragment.ShopFansFragment;
import com.fenrilio.helper.fragment.switcher.FragmentSwitcher;
import com.fenrilio.helper.fragment.switcher.OnSwitchListener;
import com.fenrilio.helper.fragment.switcher.Switchers;

public class IndexFansActivity extends BaseFragmentActivity {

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
     * Built in initData and null before then. It decides which fans fragment the pager shows and
     * reports changes to the listener set there.
     */
    private FragmentSwitcher<Fragment> fragmentSwitcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place here, because every id that initView binds is looked up in
        // it.
        setContentView(R.layout.activity_index_fans);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Needs tvTitle to be bound already, so initView must have run before this method.
        tvTitle.setText("我的粉丝");
        fragmentSwitcher = Switchers.create(this, (ViewPager) findViewById(R.id.navigation_view_pager));
        // The fragment types are registered in this order: PresonFansFragment first, then
        // ShopFansFragment.
        fragmentSwitcher.addTypes(new Class[]{PresonFansFragment.class, ShopFansFragment.class});
        fragmentSwitcher.setListener(new OnSwitchListener() {
            @Override
            public void onSwitch(Object object, int position) {
                // A reported position of 0 highlights the first header and 1 the second. Any other
                // position leaves the header unchanged.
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
        // Starts on PresonFansFragment. selectTab is also called directly, so the first header is
        // highlighted here and not left to the listener.
        fragmentSwitcher.selectType(PresonFansFragment.class);
        selectTab(tv01, iv01);
    }

    @Override
    public void initOther() {

    }

    /**
     * Clears the selected state of both headers' text and image, then sets it on the pair passed
     * in. As long as the arguments are tv01/iv01 or tv02/iv02, exactly one header pair ends up
     * selected.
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
        // Only the two header rows get click handling. widgetClick below tells them apart by view
        // id.
        rl01.setOnClickListener(this);
        rl02.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // rl_01 shows PresonFansFragment and rl_02 shows ShopFansFragment. The header is updated
        // before the switch. If the listener then highlights the same pair again, the result does
        // not change.
        switch (v.getId()){
            case R.id.rl_01:
                selectTab(tv01, iv01);
                fragmentSwitcher.selectType(PresonFansFragment.class);
                break;
            case R.id.rl_02:
                selectTab(tv02, iv02);
                fragmentSwitcher.selectType(ShopFansFragment.class);
                break;
        }
    }

}
