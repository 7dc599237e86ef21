/*
 * Shows one shop: its name from the "shopName" extra, a banner, fan count and follow button loaded
 * from the server, and three tabbed pages for items in stock, items sold and shop reviews.
 * initView binds the fields that initData and initListener then use, initData fills the titles and
 * builds the fragment switcher, and initOther requests the banner data. That request stores
 * shopBannerUrl, which the share tap needs, and sets the follow button's label, which decides
 * whether a tap follows or unfollows. Follow and unfollow both end by calling initOther again to
 * reload that state.
 */
package com.belrivel.wuyuelou.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseFragmentActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.conn.DeleteShopFollow;
import com.belrivel.wuyuelou.conn.GetShopBanner;
import com.belrivel.wuyuelou.conn.InsertShopFollow;
import com.belrivel.wuyuelou.fragment.CommodityInstockFragment;
import com.belrivel.wuyuelou.fragment.CommoditySoldFragment;
import com.belrivel.wuyuelou.fragment.ShopCommentFragment;
import com.belrivel.wuyuelou.view.ShareSDKDialog;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.fragment.switcher.FragmentSwitcher;
import com.fenrilio.helper.fragment.switcher.Switchers;
import com.fenrilio.helper.fragment.switcher.OnSwitchListener;
import com.fenrilio.helper.util.ToastUtil;

public class ShopActivity extends BaseFragmentActivity {


    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.share)
    LinearLayout share;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.et_01)
    EditText et01;
    @Bind(R.id.bt_01)
    Button bt01;
    @Bind(R.id.iv_index)
    ImageView ivIndex;
    @Bind(R.id.tv_shop_title)
    TextView tvShopTitle;
    @Bind(R.id.bt_attention)
    Button btAttention;
    @Bind(R.id.tv_fensishu)
    TextView tvFensishu;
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
    private FragmentSwitcher<Fragment> fragmentPager;
    /**
     * Server-side path of the shop banner; it stays empty until the banner request succeeds, and
     * the share tap checks for that before building the dialog's image link.
     */
    private String shopBannerUrl = "";//分享图片地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
    }

    @Override
    public void initView() {
        // Must run before initData and initListener, which dereference the bound fields.
        ButterKnife.bind(this);
    }

    /**
     * The follow button starts unclickable because its label, and so the choice between follow and
     * unfollow, is only known once initOther's request succeeds and re-enables it.
     */
    @Override
    public void initData() {
        //禁止点击关注按钮
        btAttention.setClickable(false);

        tvTitle.setText(getIntent().getStringExtra("shopName"));
        tvShopTitle.setText(getIntent().getStringExtra("shopName"));
        //填充各个界面
        fragmentPager = Switchers.create(this, (ViewPager) findViewById(R.id.navigation_view_pager));
        fragmentPager.addTypes(new Class[]{CommodityInstockFragment.class,//在售宝贝
                CommoditySoldFragment.class,//已售宝贝
                ShopCommentFragment.class});//店铺评价
        //切换监听器
        fragmentPager.setListener(new OnSwitchListener() {
            // Keeps the tab highlight in step with every switch the switcher reports; positions
            // outside 0 to 2 leave the highlight unchanged.
            @Override
            public void onSwitch(Object tag, int position) {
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
                    default:
                        break;
                }
            }
        });

        // Highlights the first tab directly, then opens the in-stock page, so the screen starts
        // with tab and page matching.
        selectTab(tv01, iv01);
        fragmentPager.selectType(CommodityInstockFragment.class);//选择第一个界面

    }

    /**
     * Clears the selected state on all three labels and all three icons, then sets it on the given
     * pair, so exactly one tab shows as selected; for example selectTab(tv02, iv02) leaves only
     * tv02 and iv02 selected. Callers pass the label and icon of the same tab.
     */
    private void selectTab(TextView textView, ImageView imageView) {
        tv01.setSelected(false);
        tv02.setSelected(false);
        tv03.setSelected(false);
        textView.setSelected(true);
        iv01.setSelected(false);
        iv02.setSelected(false);
        iv03.setSelected(false);
        imageView.setSelected(true);
    }

    /**
     * The activity itself is the click listener for the tabs, the search button, the share icon
     * and the follow button; widgetClick branches on these same ids.
     */
    @Override
    public void initListener() {
        rl01.setOnClickListener(this);
        rl02.setOnClickListener(this);
        rl03.setOnClickListener(this);
        bt01.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        btAttention.setOnClickListener(this);

        //搜索框键盘搜索键监听器
        et01.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Reacts only to the keyboard's search action, but returns true for every action, so
            // other editor actions are reported as handled and do nothing.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Whitespace-only text counts as empty and only shows a toast; otherwise the
                    // trimmed text goes to ProductSearchResult as "TiaoJian" together with this
                    // screen's "ShopID" extra.
                    if (et01.getText().toString().trim().isEmpty()) {
                        ToastUtil.showToast(ShopActivity.this, "请输入搜索内容");
                    } else {
                        Intent intent = new Intent(ShopActivity.this, ProductSearchResult.class);
                        intent.putExtra("TiaoJian", et01.getText().toString().trim());
                        intent.putExtra("ShopID", getIntent().getStringExtra("ShopID"));
                        startActivity(intent);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Tab taps set highlight and page together, and the search button repeats the keyboard path
     * with the same empty check and extras.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.rl_01:
                selectTab(tv01, iv01);
                fragmentPager.selectType(CommodityInstockFragment.class);//选择第一个界面
                break;
            case R.id.rl_02:
                selectTab(tv02, iv02);
                fragmentPager.selectType(CommoditySoldFragment.class);//选择第二个界面
                break;
            case R.id.rl_03:
                selectTab(tv03, iv03);
                fragmentPager.selectType(ShopCommentFragment.class);//选择第三个界面
                break;
            case R.id.bt_01:
                if (et01.getText().toString().trim().isEmpty()) {
                    ToastUtil.showToast(ShopActivity.this, "请输入搜索内容");
                } else {
                    Intent intent = new Intent(ShopActivity.this, ProductSearchResult.class);
                    intent.putExtra("TiaoJian", et01.getText().toString().trim());
                    intent.putExtra("ShopID", getIntent().getStringExtra("ShopID"));
                    startActivity(intent);
                }
                break;
            case R.id.iv_right:
                // Before the banner request has succeeded there is no image link for the share
                // dialog, so the tap only shows a toast.
                if (!shopBannerUrl.isEmpty()) {
                    share.setEnabled(false);
                    // The dialog gets the shop name as its title, a fixed line of text, a share
                    // page link ending in this shop's "ShopID" extra, and an image link made by
                    // prefixing the stored banner path with the host. The share view stays
                    // disabled until the dismiss listener below enables it again.
                    ShareSDKDialog dialog = new ShareSDKDialog(this, getIntent().getStringExtra("shopName"), "查看店铺信息并立即购买", "http://app.example/wylShare/ShareList.aspx?TypeID=0&ID=" + getIntent().getStringExtra("ShopID"), "http://app.example" + shopBannerUrl);
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                    dialog.getWindow().setWindowAnimations(R.style.mystyle);
                    dialog.show();
                    // After show, the window's layout attributes are read, their width is set to
                    // the display width and they are written back, so the dialog spans the screen
                    // at the bottom.
                    Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
                    android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
                    p.width = (int) (d.getWidth()); // 宽度设置为全屏
                    dialog.getWindow().setAttributes(p); // 设置生效
                    //dialog消失监听事件
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            share.setEnabled(true);
                        }
                    });
                } else {
                    ToastUtil.showToast(this, "获取分享图片失败");
                }
                break;
            case R.id.bt_attention:
                // For the user id checked here the tap only shows a login toast and opens
                // LoginActivity; otherwise the button's current label picks the request, "关注"
                // sending a follow and any other label an unfollow.
                if (MyApplication.userCache.getUserId().equals("200000")) {
                    ToastUtil.showToast(this, "登录后才能使用该功能");
                    startVerifyActivity(LoginActivity.class);
                } else if (btAttention.getText().equals("关注")) {
                    followShop();
                } else {
                    unfollowShop();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initOther() {
        // Requests the banner, follow state and fan count for the cached user and this shop's
        // "ShopID" extra; on failure the error is toasted and the follow button keeps its current
        // clickable state.
        new GetShopBanner(MyApplication.userCache.getUserId(), getIntent().getStringExtra("ShopID"), new RequestListener<GetShopBanner.Info>() {
            public void onSuccess(String method, int requestCode, Object resultCode, GetShopBanner.Info response) {
                super.onSuccess(method, requestCode, resultCode, response);
                com.fenrilio.helper.image.ImageLoader2.getInstance().load(ShopActivity.this, "http://app.example" + response.ShopBanner, ivIndex, R.mipmap.ic_moren);
                shopBannerUrl = response.ShopBanner;
                // An isFans value of "0" gives the follow label and any other value the followed
                // label; widgetClick reads this label back to choose the next request.
                if (response.isFans.equals("0")) {
                    btAttention.setText("关注");
                } else {
                    btAttention.setText("已关注");
                }
                tvFensishu.setText("粉丝数：" + response.FansNum);
                //允许点击关注按钮
                btAttention.setClickable(true);
            }

            public void onFail(String error, int errorCode) {
                super.onFail(error, errorCode);
                ToastUtil.showToast(ShopActivity.this, error);
            }

            public void onEnd(String result, int requestCode) {
                super.onEnd(result, requestCode);
            }
        }

        ).

                execute(this);

    }

    /**
     * 关注
     */
    private void followShop() {
        // onStart blocks the button so a second tap cannot send another request while this one
        // runs; on success initOther reloads the label and fan count and re-enables the button,
        // and on failure the button is re-enabled at once and the error toasted.
        new InsertShopFollow(MyApplication.userCache.getUserId(), getIntent().getStringExtra("ShopID"), new RequestListener() {
            @Override
            public void onStart(int requestCode) {
                super.onStart(requestCode);
                btAttention.setClickable(false);
            }

            @Override
            public void onSuccess(String method, int requestCode, Object resultCode, Object response) {
                super.onSuccess(method, requestCode, resultCode, response);
                //重新获取数据刷新数据
                initOther();
            }

            @Override
            public void onFail(String error, int errorCode) {
                super.onFail(error, errorCode);
                btAttention.setClickable(true);
                ToastUtil.showToast(ShopActivity.this, error);
            }

            @Override
            public void onEnd(String result, int requestCode) {
                super.onEnd(result, requestCode);
            }
        }

        ).

                execute(this);
    }

    /**
     * 取消关注
     */
    private void unfollowShop() {
        // Mirrors followShop with the delete request: the button is blocked at start, state is
        // reloaded through initOther on success, and the button is re-enabled with a toast on
        // failure.
        new DeleteShopFollow(MyApplication.userCache.getUserId(), getIntent().getStringExtra("ShopID"), new RequestListener() {
            @Override
            public void onStart(int requestCode) {
                super.onStart(requestCode);
                btAttention.setClickable(false);
            }

            @Override
            public void onSuccess(String method, int requestCode, Object resultCode, Object response) {
                super.onSuccess(method, requestCode, resultCode, response);
                //重新获取数据刷新数据
                initOther();
            }

            @Override
            public void onFail(String error, int errorCode) {
                super.onFail(error, errorCode);
                btAttention.setClickable(true);
                ToastUtil.showToast(ShopActivity.this, error);
            }

            @Override
            public void onEnd(String result, int requestCode) {
                super.onEnd(result, requestCode);
            }
        }

        ).

                execute(this);
    }
}
