/*
 * Displays one product, chosen by the ComID, ShopID and TypeID intent extras, and lets the user
 * favourite it, chat with the seller, order it or share it. onCreate reports a click for the
 * product. initData builds a two-page pager of details and comments fragments and pins the tab bar
 * while the scroll view moves. Every onResume calls initOther, which fetches the product and fills
 * the banner, texts and buttons, plus the carouselUrls, ringLetterId and isCollected fields that
 * later taps read. widgetClick and the pager callbacks keep the tab highlight in step with the
 * page shown.
 */
package com.belrivel.wuyuelou.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.belrivel.wuyuelou.BaseFragmentActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.adapter.FragmentTabAdapter;
import com.belrivel.wuyuelou.conn.DeleteMyCollection;
import com.belrivel.wuyuelou.conn.GetMyCommodityShow;
import com.belrivel.wuyuelou.conn.InsertClickAmount;
import com.belrivel.wuyuelou.conn.InsertIntoMyCollection;
import com.belrivel.wuyuelou.fragment.ProductCommentFragment;
import com.belrivel.wuyuelou.fragment.ProductDetailsFragment;
import com.belrivel.wuyuelou.hyphenate.ui.ChatActivity2;
import com.belrivel.wuyuelou.hyphenate.util.HyphenateUtil;
import com.belrivel.wuyuelou.view.CustomViewPager;
import com.belrivel.wuyuelou.view.ScrollViewX;
import com.belrivel.wuyuelou.view.ShareSDKDialog;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情界面
 */
public class ProductDetailsActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.share)
    LinearLayout share;

    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;//轮播控件
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.tv_02)
    TextView tv02;
    @Bind(R.id.tv_04)
    TextView tv04;
    @Bind(R.id.rl_content)
    RelativeLayout rlContent;

    @Bind(R.id.view_pager)
    CustomViewPager viewPager;
    @Bind(R.id.tv_slect1)
    TextView tvSlect1;
    @Bind(R.id.iv_slect1)
    ImageView ivSlect1;
    @Bind(R.id.ll_01)
    LinearLayout ll01;
    @Bind(R.id.tv_slect2)
    TextView tvSlect2;
    @Bind(R.id.iv_slect2)
    ImageView ivSlect2;
    @Bind(R.id.ll_02)
    LinearLayout ll02;
    /**
     * llSlect holds both tabs; the scroll listener in initData moves it with setTranslationY.
     */
    @Bind(R.id.ll_slect)
    LinearLayout llSlect;

    /**
     * These may be replaced by instances the fragment manager kept when the activity is
     * re-created. The share action reads its description from detailsFragment, and initOther
     * passes the shop owner to commentFragment.
     */
    private ProductDetailsFragment detailsFragment;
    private ProductCommentFragment commentFragment;
    private FragmentTabAdapter pagerAdapter;
    private List<Fragment> fragments;

    @Bind(R.id.sv_01)
    ScrollViewX sv01;

    @Bind(R.id.iv_01)
    ImageView iv01;
    @Bind(R.id.iv_02)
    ImageView iv02;

    @Bind(R.id.bt_01)
    Button bt01;
    @Bind(R.id.rl_01)
    RelativeLayout rl01;

    /**
     * Copy of the carousel image paths from the last successful fetch, read when a banner image is
     * tapped to build the viewer's list.
     */
    private List<String> carouselUrls = new ArrayList<>();
    /**
     * Passed as "userId" to ChatActivity2; it stays the empty string until a product fetch
     * succeeds.
     */
    private String ringLetterId = "";
    /**
     * Favourite flag kept as a string. When it is "0", tapping iv_01 sends the insert request; any
     * other value sends the delete request. initOther sets it from the server and the request
     * callbacks flip it.
     */
    private String isCollected = "0";
    /**
     * Path of the share image from the ComImg extra. The server host is prefixed when the share
     * dialog is built, and an empty value blocks sharing.
     */
    private String imageUrl = "";
    private String extraText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);

        HyphenateUtil.init(this);

        //上传商品点击量
        new InsertClickAmount(MyApplication.userCache.getUserId(),
                getIntent().getStringExtra("ComID"), new RequestListener() {
        }).execute(this, false);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("商品详情");
        // rl01 stays hidden until initOther learns the product's owner; it is then shown only for
        // products owned by someone other than the current user.
        rl01.setVisibility(View.GONE);

        imageUrl = getIntent().getStringExtra("ComImg");//分享图片的URL地址

        detailsFragment = new ProductDetailsFragment(viewPager);
        commentFragment = new ProductCommentFragment(viewPager);
        // A re-created activity gets back the pages the fragment manager kept, and the pager shows
        // those, so the calls below go to them.
        for (Fragment kept : getSupportFragmentManager().getFragments()) {
            if (kept instanceof ProductDetailsFragment) {
                detailsFragment = (ProductDetailsFragment) kept;
            } else if (kept instanceof ProductCommentFragment) {
                commentFragment = (ProductCommentFragment) kept;
            }
        }

        // The list order fixes the page indices: details is page 0 and comments is page 1. The tab
        // clicks, onPageSelected and the selectTab pairs all assume this order.
        fragments= new ArrayList<>();
        fragments.add(detailsFragment);
        fragments.add(commentFragment);

        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);
        // The first page's tab highlight and setCurrentPosition are set by hand here, since
        // otherwise they change only in onPageSelected and the tab clicks.
        viewPager.setCurrentItem(0);
        selectTab(tvSlect1,ivSlect1);
        viewPager.setCurrentPosition(0);

        // 滚动时让Tab栏停靠在顶部
        sv01.setOnScrollListener(new ScrollViewX.OnScrollListener() {
            @Override
            public void onScrolled(int oldl, int oldt, int l, int t) {
                int y;
                // oldt is the previous vertical scroll offset. Until it reaches viewPager.getTop()
                // minus the bar height, the bar stays where the layout put it; past that point it
                // moves down by the overshoot. Example: with pager top 800 and bar height 100 the
                // threshold is 700. oldt 650 gives y 0, and oldt 900 gives 900 - 800 + 100 = 200.
                // At exactly 700 the formula also gives 0, so the bar does not jump.
                if (oldt < viewPager.getTop() - llSlect.getHeight()) {
                    y = 0;
                } else {
                    y = oldt - viewPager.getTop() + llSlect.getHeight();
                }
                llSlect.setTranslationY(y);
            }

            // Only the offset callback is used; the stop and in-progress notifications are left
            // empty.
            @Override
            public void onScrollStopped() {
            }

            @Override
            public void onScrolling() {
            }
        });

    }

    @Override
    public void initListener() {
        // Registers the activity itself for these clicks, whose ids match the cases in
        // widgetClick. The page listener keeps the tabs in step when the user swipes.
        ll01.setOnClickListener(this);
        ll02.setOnClickListener(this);
        bt01.setOnClickListener(this);
        iv01.setOnClickListener(this);
        iv02.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // Favouriting, chat and ordering first check the cached user id. The id "200000" gets a
        // login toast and LoginActivity instead of the action; sharing and tab switching skip this
        // check.
        switch (v.getId()){
            case R.id.iv_01:
                if (MyApplication.userCache.getUserId().equals("200000")) {
                    ToastUtil.showToast(this, "登录后才能使用该功能");
                    startVerifyActivity(LoginActivity.class);
                } else {
                    if (isCollected.equals("0")) {//如果没有被收藏
                        //收藏接口
                        String shopID;
                        // TypeID "1" sends shop id "0" instead of the ShopID extra; every other
                        // type sends the extra.
                        if (getIntent().getStringExtra("TypeID").equals("1")) {
                            shopID = "0";
                        } else {
                            shopID = getIntent().getStringExtra("ShopID");
                        }
                        new InsertIntoMyCollection(MyApplication.userCache.getUserId(),
                                getIntent().getStringExtra("ComID"),
                                getIntent().getStringExtra("TypeID"),
                                shopID,
                                new RequestListener() {
                                    @Override
                                    public void onStart(int what) {
                                        super.onStart(what);
                                        // iv01 stays unclickable from request start until onEnd,
                                        // so a second tap cannot send a duplicate request while
                                        // one is pending.
                                        iv01.setClickable(false);
                                    }

                                    @Override
                                    public void onSuccess(String url, int what, Object o, Object other) {
                                        super.onSuccess(url, what, o, other);
                                        // The flag and icon change only on success. On failure
                                        // both stay as they were, so the next tap repeats the same
                                        // insert.
                                        isCollected = "1";
                                        iv01.setImageResource(R.mipmap.ic_shoucang2);
                                    }

                                    @Override
                                    public void onFail(String result, int e) {
                                        super.onFail(result, e);
                                    }

                                    @Override
                                    public void onEnd(String url, int what, Object other) {
                                        super.onEnd(url, what, other);
                                        iv01.setClickable(true);
                                        ToastUtil.showToast(ProductDetailsActivity.this, url);
                                    }

                                }).execute(this);
                    } else {//如果已经被收藏
                        //取消收藏接口
                        new DeleteMyCollection(MyApplication.userCache.getUserId(), getIntent().getStringExtra("ComID"),
                                new RequestListener() {
                                    @Override
                                    public void onStart(int what) {
                                        super.onStart(what);
                                        iv01.setClickable(false);
                                    }

                                    @Override
                                    public void onSuccess(String url, int what, Object o, Object other) {
                                        super.onSuccess(url, what, o, other);
                                        // Returning the flag to "0" makes the next tap send an
                                        // insert again.
                                        isCollected = "0";
                                        iv01.setImageResource(R.mipmap.ic_no_shoucang2);
                                    }

                                    @Override
                                    public void onFail(String result, int e) {
                                        super.onFail(result, e);
                                    }

                                    @Override
                                    public void onEnd(String url, int what) {
                                        super.onEnd(url, what);
                                        iv01.setClickable(true);
                                        ToastUtil.showToast(ProductDetailsActivity.this, url);
                                    }

                                }).execute(this);
                    }
                }
                break;

            case R.id.iv_02:
                if(MyApplication.userCache.getUserId().equals("200000")){
                    ToastUtil.showToast(this, "登录后才能使用该功能");
                    startVerifyActivity(LoginActivity.class);
                }else{
                    // ringLetterId comes from the last product fetch; before that fetch succeeds
                    // it is still the empty string.
                    Intent intent = new Intent(ProductDetailsActivity.this, ChatActivity2.class);
                    intent.putExtra("userId", ringLetterId);
                    startActivity(intent);
                }
                break;

            case R.id.bt_01:
                if(MyApplication.userCache.getUserId().equals("200000")){
                    ToastUtil.showToast(this, "登录后才能使用该功能");
                    startVerifyActivity(LoginActivity.class);
                }else{
                    // The order screen gets the same three extras this screen was started with,
                    // not values from the fetched product.
                    Intent intent2 = new Intent(ProductDetailsActivity.this, ConfirmOrderActivity2.class);
                    intent2.putExtra("ComID",getIntent().getStringExtra("ComID"));
                    intent2.putExtra("ShopID",getIntent().getStringExtra("ShopID"));
                    intent2.putExtra("TypeID",getIntent().getStringExtra("TypeID"));
                    startActivity(intent2);
                }
                break;

            case R.id.iv_right:
                // Sharing needs the ComImg path. Without it the user sees a failure toast and no
                // dialog opens.
                if(imageUrl.isEmpty()){
                    ToastUtil.showToast(this, "获取分享图片失败");
                }else{
                    share.setEnabled(false);
                    // The title comes from tv01, which holds the product name only after initOther
                    // has succeeded. The description comes from detailsFragment. The link and
                    // image address are built by appending ComID and imageUrl to the server host.
                    ShareSDKDialog dialog = new ShareSDKDialog(this,
                            tv01.getText().toString(),
                            detailsFragment.getDescription(),
                            "http://shop.example/share/ShareListShow.aspx?TypeID=0"
                            +"&ID="+getIntent().getStringExtra("ComID"),
                            "http://shop.example"+imageUrl);
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                    dialog.getWindow().setWindowAnimations(R.style.mystyle);
                    dialog.show();
                    // The width is set after show() and stretched to the display width, so the
                    // bottom-aligned dialog spans the screen.
                    Display d = getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
                    p.width = d.getWidth();
                    dialog.getWindow().setAttributes(p);
                    // share is disabled while the dialog is up and enabled again when the dialog
                    // is dismissed.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            share.setEnabled(true);
                        }
                    });
                }
                break;

            case R.id.ll_01:
                // Tab taps set the highlight directly and then move the pager. When the page
                // actually changes, onPageSelected repeats the same selectTab call.
                selectTab(tvSlect1,ivSlect1);
                viewPager.setCurrentItem(0);
                break;

            case R.id.ll_02:
                selectTab(tvSlect2,ivSlect2);
                viewPager.setCurrentItem(1);
                break;

            default:
                break;
        }
    }



    /**
     * Called again on every onResume, so returning to the screen refreshes the favourite state,
     * the comment count and the other fields.
     */
    @Override
    public void initOther() {
        //获取商品详情
        new GetMyCommodityShow(MyApplication.userCache.getUserId(),
                getIntent().getStringExtra("ComID"), getIntent().getStringExtra("ShopID"),
                getIntent().getStringExtra("TypeID"),
                new RequestListener() {
                    @Override
                    public void onSuccess(String url, int what, Object o, Object other) {
                        super.onSuccess(url, what, o, other);
                        //用自定义的Holder创建广告栏
                        convenientBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<BannerImageHolder>() {
                            @Override
                            public BannerImageHolder createHolder() {
                                return new BannerImageHolder();
                            }
                        }, ((GetMyCommodityShow.Info) other).CarouselFigure)
                                //设置指示器
                                .setPageIndicator(new int[]{R.mipmap.ic_dots_uncheck, R.mipmap.ic_dots_check})
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                                .setCanLoop(true);

                        // Clearing first keeps repeated fetches on resume from piling up paths.
                        carouselUrls.clear();
                        carouselUrls.addAll(((GetMyCommodityShow.Info) other).CarouselFigure);
                        tv01.setText(((GetMyCommodityShow.Info) other).ComName);
                        tv02.setText(((GetMyCommodityShow.Info) other).ComViceName);
                        // Price and comment count are shown as sent. For example, ComPrice "99.00"
                        // shows "￥99.00", and CommentNum 12 labels the second tab "商品评价（12）".
                        tv04.setText("￥" + ((GetMyCommodityShow.Info) other).ComPrice);
                        tvSlect2.setText("商品评价（" + ((GetMyCommodityShow.Info) other).CommentNum + "）");
                        ringLetterId = ((GetMyCommodityShow.Info) other).RingLetterID;
                        isCollected = ((GetMyCommodityShow.Info) other).IsCollection;

                        // A ComState of "4" hides bt_01; any other value shows it.
                        if (((GetMyCommodityShow.Info) other).ComState.equals("4")) {
                            bt01.setVisibility(View.GONE);
                        } else {
                            bt01.setVisibility(View.VISIBLE);
                        }

                        if (((GetMyCommodityShow.Info) other).ShopUser.equals(MyApplication.userCache.getUserId())) {//如果是自己的商品
                            rl01.setVisibility(View.GONE);
                        } else {
                            rl01.setVisibility(View.VISIBLE);
                        }

                        commentFragment.setShopUser(((GetMyCommodityShow.Info) other).ShopUser);
                        // Only an IsCollection of "1" shows the favourited icon here; every other
                        // value shows the plain one.
                        if (((GetMyCommodityShow.Info) other).IsCollection.equals("1")) {
                            iv01.setImageResource(R.mipmap.ic_shoucang);
                        } else {
                            iv01.setImageResource(R.mipmap.ic_no_shoucang);
                        }

                    }

                    @Override
                    public void onFail(String result, int e) {
                        super.onFail(result, e);
                    }

                }).execute(this);
    }

    /**
     * 设置ScrollView的Tab标签
     * @param textView
     * @param imageView
     */
    private void selectTab(TextView textView, ImageView imageView) {
        // Both tabs and both indicators are cleared first, so whichever pair is passed, exactly
        // one tab ends up selected and one indicator visible.
        tvSlect1.setSelected(false);
        tvSlect2.setSelected(false);
        textView.setSelected(true);
        ivSlect1.setVisibility(View.GONE);
        ivSlect2.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        // Runs for swipes and for page changes made through setCurrentItem. Positions other than 0
        // and 1 leave the tabs unchanged.
        viewPager.setCurrentPosition(position);
        switch (position){
            case 0 :
                selectTab(tvSlect1,ivSlect1);
                break;

            case 1 :
                selectTab(tvSlect2,ivSlect2);
                break;

            default: break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    //开始翻页
    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        convenientBanner.startTurning(5000);

        // Fetching here reloads the product each time the screen returns to the foreground, not
        // only once after creation.
        initOther();

    }

    //停止翻页
    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        convenientBanner.stopTurning();
    }

    /**
     * Builds one banner page: createView makes the ImageView and UpdateUI loads a path into it, so
     * each holder instance serves a single view.
     */
    public class BannerImageHolder implements com.bigkoo.convenientbanner.holder.Holder<String> {
        private ImageView ibanner;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，不一定是Image，任何控件都可以进行翻页
            ibanner = new ImageView(context);
            // FIT_XY stretches the image to the page bounds regardless of its aspect ratio.
            ibanner.setScaleType(ImageView.ScaleType.FIT_XY);
            return ibanner;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            // Paths are relative and get the server host prefixed; ic_moren is the placeholder
            // resource passed to the loader.
            ImageLoader2.getInstance().load(ProductDetailsActivity.this, "http://shop.example" + data, ibanner, R.mipmap.ic_moren);
            ibanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = "";
                    // Joins the non-empty paths, each followed by a comma. For example, ["a.jpg",
                    // "", "b.jpg"] gives "a.jpg,b.jpg,". position is the tapped page's index in
                    // the banner list.
                    for (int i = 0; i < carouselUrls.size(); i++) {
                        url += (carouselUrls.get(i).isEmpty()) ? "" : carouselUrls.get(i) + ",";
                    }
                    // The image viewer gets the joined list under "url" and the start index under
                    // "position".
                    Intent intent = new Intent(ProductDetailsActivity.this, ImageeyeActivity2.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
    }


}
