/*
 * Shows one auction lot in three pages (lot details, bidding notice, payment notice) and lets the
 * user collect or uncollect the lot. initView binds the views, and initData reads the lot ID and
 * starting page from the Intent, builds the page switcher and selects the first page. initListener
 * wires the three tab rows and the share view. A page changes either by a tab click, which also
 * selects the page, or by a switch event reaching onSwitch; both highlight the matching tab pair,
 * set the title and show ivRight only on the details page. The collected flag and the ivRight
 * image are changed together, by isClickAllowed and initPermissions.
 */
package com.belrivel.wuyuelou.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseFragmentActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.conn.CancelCollectionJson;
import com.belrivel.wuyuelou.conn.CollectionJson;
import com.belrivel.wuyuelou.conn.ComGatherJson;
import com.belrivel.wuyuelou.fragment.AuctionDetailFragment;
import com.belrivel.wuyuelou.fragment.NoticeAuctionFragment;
import com.belrivel.wuyuelou.fragment.NoticePayFragment;
import com.fenrilio.helper.fragment.switcher.FragmentSwitcher;
import com.fenrilio.helper.fragment.switcher.OnSwitchListener;
import com.fenrilio.helper.fragment.switcher.Switchers;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

public class AuctionDetailsActivity extends BaseFragmentActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.share)
    LinearLayout share;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.iv_01)
    ImageView iv01;
    @Bind(R.id.rl_01)
    RelativeLayout rl01;
    @Bind(R.id.iv_02)
    ImageView iv02;
    @Bind(R.id.tv_02)
    TextView tv02;
    @Bind(R.id.rl_02)
    RelativeLayout rl02;
    @Bind(R.id.tv_03)
    TextView tv03;
    @Bind(R.id.iv_03)
    ImageView iv03;
    @Bind(R.id.rl_03)
    RelativeLayout rl03;
    @Bind(R.id.hello_world)
    LinearLayout helloWorld;
    @Bind(R.id.navigation_view_pager)
    ViewPager navigationViewPager;
    /**
     * Built in initData over the navigation ViewPager; both tab clicks and the starting page go
     * through selectType on it.
     */
    private FragmentSwitcher pagerHelper;
    /**
     * Set from the lot's IsCollection when AuctionDetailFragment shows it, and again after a
     * collect or cancel request succeeds.
     */
    private boolean collected = false;
    /**
     * Lot ID from the comID extra. It becomes null if the Intent has no such extra, because
     * getStringExtra returns null then. It is sent with both the collect and the cancel requests.
     */
    private String comId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_detail);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    /**
     * Starts the lot gather request; the listener passed overrides nothing, so this activity reads
     * no result from it.
     */
    private void loadDetail(String comID) {
        new ComGatherJson(comID, new RequestListener<>()).execute(this);
    }

    @Override
    public void initData() {

        // The title is set before the switcher exists, so the details title shows even if no
        // switch event fires for the starting page.
        tvTitle.setText("拍品详情");
        comId = getIntent().getStringExtra("comID");
        loadDetail(comId);

        pagerHelper = Switchers.create(this, (ViewPager) findViewById(R.id.navigation_view_pager));
        // The order of classes added here matches the position cases in onSwitch: 0 details, 1
        // bidding notice, 2 payment notice.
        pagerHelper.addTypes(new Class[]{AuctionDetailFragment.class, NoticeAuctionFragment.class, NoticePayFragment.class});
        pagerHelper.setListener(new OnSwitchListener() {
            @Override
            public void onSwitch(Object flag, int position) {
                // Mirrors the tab-click branches in widgetClick but leaves out selectType, because
                // the page has already switched; positions outside 0 to 2 change nothing.
                switch (position) {
                    case 0:
                        selectTab(tv01, iv01);
                        tvTitle.setText("拍品详情");
                        ivRight.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        selectTab(tv02, iv02);
                        tvTitle.setText("竞拍须知");
                        ivRight.setVisibility(View.GONE);
                        break;
                    case 2:
                        selectTab(tv03, iv03);
                        tvTitle.setText("付款须知");
                        ivRight.setVisibility(View.GONE);
                        break;
                }
            }
        });

        // Starting page from the index extra: "1" opens the bidding notice with the second tab
        // highlighted and "2" the payment notice; "0", any other string or a missing extra fall
        // back to the details page.
        if (getIntent().getStringExtra("index") != null) {

            if (getIntent().getStringExtra("index").equals("0")) {
                pagerHelper.selectType(AuctionDetailFragment.class);
                selectTab(tv01, iv01);
            }else if (getIntent().getStringExtra("index").equals("1")) {
                pagerHelper.selectType(NoticeAuctionFragment.class);
                selectTab(tv02, iv02);
            }else if (getIntent().getStringExtra("index").equals("2")) {
                pagerHelper.selectType(NoticePayFragment.class);
                selectTab(tv03, iv03);
            }else{
                pagerHelper.selectType(AuctionDetailFragment.class);
                selectTab(tv01, iv01);
            }
        }else{
            pagerHelper.selectType(AuctionDetailFragment.class);
            selectTab(tv01, iv01);
        }
    }

    /**
     * Clears all three texts and images before selecting the given pair, so exactly one tab shows
     * as selected; callers pass a matching pair, such as tv02 with iv02.
     */
    private void selectTab(TextView tv, ImageView img) {

        tv01.setSelected(false);
        tv02.setSelected(false);
        tv03.setSelected(false);
        tv.setSelected(true);

        iv01.setSelected(false);
        iv02.setSelected(false);
        iv03.setSelected(false);
        img.setSelected(true);
    }

    @Override
    public void initListener() {

        // The activity is registered as listener for these four views, and widgetClick switches on
        // their IDs.
        rl01.setOnClickListener(this);
        rl02.setOnClickListener(this);
        rl03.setOnClickListener(this);
        share.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {

        switch (v.getId()) {
            case R.id.rl_01:
                selectTab(tv01, iv01);
                tvTitle.setText("拍品详情");
                ivRight.setVisibility(View.VISIBLE);
                pagerHelper.selectType(AuctionDetailFragment.class);
                break;
            case R.id.rl_02:
                selectTab(tv02, iv02);
                tvTitle.setText("竞拍须知");
                ivRight.setVisibility(View.GONE);
                pagerHelper.selectType(NoticeAuctionFragment.class);
                break;
            case R.id.rl_03:
                selectTab(tv03, iv03);
                tvTitle.setText("付款须知");
                ivRight.setVisibility(View.GONE);
                pagerHelper.selectType(NoticePayFragment.class);
                break;
            // The share view is what toggles collection. A collected lot gets a cancel request and
            // any other lot a collect request, both for the userCache user and comId.
            case R.id.share:
                // "200000" stands for a user who is not logged in
                if (MyApplication.userCache.getUserId().equals("200000")) {
                    ToastUtil.showToast(this, "登录后才能使用该功能");
                    startVerifyActivity(LoginActivity.class);
                    return;
                }
                // The request chosen follows collected, which changes only inside a success
                // callback, so a failed request leaves the icon and the flag as they were.
                if (collected) {
                    new CancelCollectionJson(MyApplication.userCache.getUserId(), comId, "1", new RequestListener() {
                        @Override
                        public void onSuccess(String str, int count, Object info) {
                            super.onSuccess(str, count, info);
                            // A successful cancel resets the icon and collected to the uncollected
                            // state.
                            initPermissions();
                        }

                        @Override
                        public void onFail(String str, int flag) {
                            super.onFail(str, flag);
                        }

                        @Override
                        public void onEnd(String str, int flag) {
                            super.onEnd(str, flag);
                            // The user sees the response message from onEnd; onFail adds nothing
                            // beyond the base call.
                            ToastUtil.showToast(AuctionDetailsActivity.this, str);
                        }
                    }).execute(this);
                } else {
                    new CollectionJson(MyApplication.userCache.getUserId(), comId, "1", new RequestListener() {
                        @Override
                        public void onSuccess(String str, int count, Object info) {
                            super.onSuccess(str, count, info);
                            // A successful collect switches the icon and collected to the
                            // collected state.
                            isClickAllowed();
                        }

                        @Override
                        public void onFail(String str, int flag) {
                            super.onFail(str, flag);
                        }

                        @Override
                        public void onEnd(String str, int flag) {
                            super.onEnd(str, flag);
                            ToastUtil.showToast(AuctionDetailsActivity.this, str);
                        }
                    }).execute(this);
                }

                break;
        }
    }

    @Override
    public void initOther() {

    }

    /**
     * Marks the lot as collected: ivRight gets the ic_shoucang_wsc2 image and collected becomes
     * true, so the next share click sends a cancel request.
     */
    public void isClickAllowed() {
        ivRight.setImageResource(R.mipmap.ic_shoucang_wsc2);
        this.collected = true;
    }

    /**
     * The opposite of isClickAllowed: ivRight gets the ic_shoucang_wsc image and collected becomes
     * false, so the next share click sends a collect request.
     */
    public void initPermissions() {
        ivRight.setImageResource(R.mipmap.ic_shoucang_wsc);
        this.collected = false;
    }
}
