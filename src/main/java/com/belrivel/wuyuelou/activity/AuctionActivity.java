/*
 * Shows one auction site's product list, a collapsible introduction and buttons into its chat
 * rooms. initData reads the launch extras to pick the bottom bar and the adapter mode, then sends
 * the user-level and gather requests. onResume and pull-to-refresh call loadProducts, whose
 * success refills the shared product list and chains into loadAuctionInfo for the intro text and
 * share image. The intro opens and closes through the height animators and arrow helpers, which
 * share panelHeight and collapsed with a layout listener. The entry buttons ask the server where
 * to send the user and start the matching screen.
 */
package com.belrivel.wuyuelou.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.adapter.AuctionProductAdapter;
import com.belrivel.wuyuelou.bean.AuctionProductBean;
import com.belrivel.wuyuelou.conn.AuctionGatherJson;
import com.belrivel.wuyuelou.conn.GetAuctionInfoJson;
import com.belrivel.wuyuelou.conn.GetChatRoomJson;
import com.belrivel.wuyuelou.conn.GetChatRoomOnLookJson;
import com.belrivel.wuyuelou.conn.GetProductJson;
import com.belrivel.wuyuelou.conn.UserLvJson;
import com.belrivel.wuyuelou.hyphenate.ui.ChatActivity3;
import com.belrivel.wuyuelou.view.ShareSDKDialog;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AuctionActivity extends BaseActivity {
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.share)
    LinearLayout share;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.bt_01)
    Button bt01;
    @Bind(R.id.ll_01)
    LinearLayout ll01;
    @Bind(R.id.iv_01)
    ImageView iv01;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.ll_02)
    LinearLayout ll02;
    @Bind(R.id.ll_03)
    LinearLayout ll03;
    @Bind(R.id.ll_04)
    TextView ll04;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.ll_botm)
    LinearLayout llBotm;
    @Bind(R.id.bt_03)
    LinearLayout bt03;
    @Bind(R.id.ll_botm2)
    LinearLayout llBotm2;
    @Bind(R.id.rl_botm)
    RelativeLayout rlBotm;
    @Bind(R.id.bt_02)
    LinearLayout bt02;
    private LinearLayoutManager layoutManager;
    private AuctionProductAdapter adapter;
    /**
     * Target height for expanding the intro, taken from tv01's measured height and capped at 500.
     * It stays 0 until the intro text has been laid out once.
     */
    private int panelHeight;
    /**
     * Stays false when the auctionType extra is absent. It chooses llBotm or llBotm2 and is passed
     * to the adapter.
     */
    private boolean isAuctionMode;
    /**
     * Passed to the adapter when it is created; loadProducts clears and refills this list in place
     * rather than assigning a new one, then notifies the adapter.
     */
    private List<AuctionProductBean> products = new ArrayList<>();
    /**
     * Set true by the first collapse and never reset here. From then on the layout listener stops
     * updating panelHeight.
     */
    private boolean collapsed = false;
    /**
     * Holds the Astate extra, or stays empty when that extra is absent; it is passed to the
     * adapter.
     */
    private String auctionState = "";
    @Bind(R.id.iv_lv01)
    ImageView ivLv01;
    @Bind(R.id.iv_lv02)
    ImageView ivLv02;
    /**
     * Level from UserLvJson, forwarded as the userlv extra to later screens. It is still empty if
     * that request has not succeeded yet.
     */
    private String userLevel = "";
    /**
     * Image path from the auction info; the share button refuses to open its dialog while this is
     * empty.
     */
    private String shareImage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

        // The entry buttons start unclickable; loadProducts makes them clickable only after a
        // non-empty product list arrives.
        bt01.setClickable(false);
        bt02.setClickable(false);
        bt03.setClickable(false);

        // "0" clears isAuctionMode and any other present value sets it.
        if (getIntent().getStringExtra("auctionType") != null){
            if (getIntent().getStringExtra("auctionType").equals("0")){
                isAuctionMode = false;
            }else {
                isAuctionMode = true;
            }
        }

        // "2" hides rlBotm and any other value shows it. When the extra is absent, rlBotm keeps
        // its layout visibility and auctionState stays empty.
        if (getIntent().getStringExtra("Astate") != null){
            if (getIntent().getStringExtra("Astate").equals("2")){
                rlBotm.setVisibility(View.GONE);
            }else {
                rlBotm.setVisibility(View.VISIBLE);
            }
            auctionState = getIntent().getStringExtra("Astate");
        }

        if (isAuctionMode){
            llBotm.setVisibility(View.VISIBLE);
            llBotm2.setVisibility(View.GONE);
        }else {
            llBotm.setVisibility(View.GONE);
            llBotm2.setVisibility(View.VISIBLE);
        }

        tvTitle.setText(getIntent().getStringExtra("AuctionSiteName"));
        swipeRefresh.setColorSchemeResources(R.color.colorrefesh1,R.color.colorrefesh2);
        layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        // The adapter is built only after both extras have been read, so it receives the mode and
        // state they set.
        adapter = new AuctionProductAdapter(this,products,isAuctionMode,auctionState);
        recycler.setAdapter(adapter);
        // Pull-to-refresh passes false to loadProducts, while onResume passes true. The flag is
        // only handed on to the request's execute.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadProducts(false);
            }
        });
        // The level and gather requests go out once per initData; the product list itself first
        // loads in onResume.
        isClickAllowed();
        gatherAuction(getIntent().getStringExtra("AuctionSiteID"));
    }

    private void gatherAuction(String auctionSiteID) {
        // The listener is a plain RequestListener with no overrides, so nothing here acts on the
        // gather result.
        new AuctionGatherJson(auctionSiteID,new RequestListener<>()).execute(AuctionActivity.this);
    }

    // Loads the user's level and shows the matching badge
    private void isClickAllowed() {
        // Level strings "1" to "5" set the matching badge on both icons. Any other value leaves
        // the icons unchanged, although userLevel still stores it.
        new UserLvJson(MyApplication.userCache.getUserId(),new RequestListener<UserLvJson.Info>(){
            @Override
            public void onSuccess(String msg, int code, UserLvJson.Info info) {
                super.onSuccess(msg, code, info);
                userLevel = info.UserLV;

                if (info.UserLV.equals("1")){
                    ivLv01.setImageResource(R.mipmap.ic_lv1);
                    ivLv02.setImageResource(R.mipmap.ic_lv1);
                }else if (info.UserLV.equals("2")){
                    ivLv01.setImageResource(R.mipmap.ic_lv2);
                    ivLv02.setImageResource(R.mipmap.ic_lv2);
                }else if (info.UserLV.equals("3")){
                    ivLv01.setImageResource(R.mipmap.ic_lv3);
                    ivLv02.setImageResource(R.mipmap.ic_lv3);
                }else if (info.UserLV.equals("4")){
                    ivLv01.setImageResource(R.mipmap.ic_lv4);
                    ivLv02.setImageResource(R.mipmap.ic_lv4);
                }else if (info.UserLV.equals("5")){
                    ivLv01.setImageResource(R.mipmap.ic_lv5);
                    ivLv02.setImageResource(R.mipmap.ic_lv5);
                }
            }

            @Override
            public void onFail(String msg, int code) {
                super.onFail(msg, code);
                ToastUtil.showToast(AuctionActivity.this,msg);
            }
        }).execute(AuctionActivity.this);
    }

    @Override
    public void initListener() {
        iv01.setOnClickListener(this);
        ll02.setOnClickListener(this);
        ll04.setOnClickListener(this);
        bt01.setOnClickListener(this);
        bt02.setOnClickListener(this);
        bt03.setOnClickListener(this);
        share.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // The arrow, ll02 and ll04 share one toggle. A GONE tv01 counts as closed and is expanded;
        // anything else is collapsed. collapseView sets GONE only when its animation ends, so a
        // tap during a collapse takes the collapse branch again.
        switch (v.getId()){
            case R.id.iv_01:
                if (tv01.getVisibility() == View.GONE){
                    expandView(tv01);
                    initPermissions();
                }else {
                    collapseView(tv01);
                    showPermissionDeniedDialog();
                }
                break;
            case R.id.ll_04:
                if (tv01.getVisibility() == View.GONE){
                    expandView(tv01);
                    initPermissions();
                }else {
                    collapseView(tv01);
                    showPermissionDeniedDialog();
                }
                break;
            case R.id.ll_02:
                if (tv01.getVisibility() == View.GONE){
                    expandView(tv01);
                    initPermissions();
                }else {
                    collapseView(tv01);
                    showPermissionDeniedDialog();
                }
                break;
            case R.id.bt_01:
                // "200000" is the id of a user who is not logged in
                if (MyApplication.userCache.getUserId().equals("200000")){
                    ToastUtil.showToast(this,"登录后才能使用该功能");
                    openActivity(LoginActivity.class);
                }else {
                    // bt01 goes through the onlooker request, while bt02 and bt03 both go through
                    // enterChatRoom with the same site id.
                    enterChatRoomOnLook(getIntent().getStringExtra("AuctionSiteID"));
                }
                break;
            case R.id.share:
                // The image path comes from loadAuctionInfo, so until that succeeds a tap only
                // shows a toast.
                if (!shareImage.isEmpty()){
                    // The button stays disabled until the dialog is dismissed, so a second tap
                    // cannot open another dialog on top.
                    share.setEnabled(false);
                    ShareSDKDialog shareSDKDialog = new ShareSDKDialog(AuctionActivity.this, getIntent().getStringExtra("AuctionSiteName"), tv01.getText().toString().trim(), "http://auction.example/share/ShareList.aspx?TypeID=1&ID=" + getIntent().getStringExtra("AuctionSiteID"), "http://auction.example" + shareImage);
                    shareSDKDialog.getWindow().setGravity(Gravity.BOTTOM);
                    shareSDKDialog.getWindow().setWindowAnimations(R.style.mystyle);
                    shareSDKDialog.show();
                    //设置弹出框的宽度占满全屏
                    WindowManager m = getWindowManager();
                    Display d = m.getDefaultDisplay();
                    WindowManager.LayoutParams p = shareSDKDialog.getWindow().getAttributes();
                    p.width = d.getWidth();
                    shareSDKDialog.getWindow().setAttributes(p);
                    shareSDKDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            share.setEnabled(true);
                        }
                    });
                }else {
                    ToastUtil.showToast(AuctionActivity.this,"获取分享图片失败");
                }
                break;
            case R.id.bt_02:
                if (MyApplication.userCache.getUserId().equals("200000")){
                    ToastUtil.showToast(this,"登录后才能使用该功能");
                    openActivity(LoginActivity.class);
                }else {
                    enterChatRoom(getIntent().getStringExtra("AuctionSiteID"));
                }
                break;
            case R.id.bt_03:
                if (MyApplication.userCache.getUserId().equals("200000")){
                    ToastUtil.showToast(this,"登录后才能使用该功能");
                    openActivity(LoginActivity.class);
                }else {
                    enterChatRoom(getIntent().getStringExtra("AuctionSiteID"));
                }
                break;
        }
    }

    @Override
    public void initOther() {

    }

    public void loadProducts(final boolean state){
        new GetProductJson(MyApplication.userCache.getUserId(),getIntent().getStringExtra("AuctionSiteID"),new RequestListener<GetProductJson.Info> (){

            @Override
            public void onSuccess(String msg, int code, GetProductJson.Info info) {
                super.onSuccess(msg, code, info);
                // A null or empty list leaves the previous products and the button state as they
                // were. The intro is still reloaded and the adapter still notified.
                if (info.auctionProductBeen != null && info.auctionProductBeen.size() > 0){
                    bt01.setClickable(true);
                    bt02.setClickable(true);
                    bt03.setClickable(true);
                    products.clear();
                    products.addAll(info.auctionProductBeen);
                }
                loadAuctionInfo(getIntent().getStringExtra("AuctionSiteID"));
                // cancelCountDown runs before notifyDataSetChanged on every success, whether or
                // not the list changed.
                adapter.cancelCountDown();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg, int code) {
                super.onFail(msg, code);
                ToastUtil.showToast(AuctionActivity.this,msg);
            }

            @Override
            public void onEnd(String msg, int code) {
                super.onEnd(msg, code);
                // The spinner is stopped in onEnd rather than in onSuccess or onFail, so neither
                // of those branches has to do it.
                swipeRefresh.setRefreshing(false);
            }
        }).execute(AuctionActivity.this,state);
    }

    private void loadAuctionInfo(String auctionSiteID) {
        new GetAuctionInfoJson(auctionSiteID,new RequestListener<GetAuctionInfoJson.Info>() {

            @Override
            public void onSuccess(String msg, int code, GetAuctionInfoJson.Info info) {
                super.onSuccess(msg, code, info);
                tv01.setText(info.AucSiteIntr);
                shareImage = info.AuctionSiteImg;
                // The intro is capped at 500 px tall and scrolls inside itself beyond that. This
                // matches the 500 cap that the layout listener applies to panelHeight.
                tv01.setMaxHeight(500);
                tv01.setMovementMethod(ScrollingMovementMethod.getInstance());
                tv01.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
                    @Override
                    public void onGlobalLayout() {
                        // remember the intro's height, capped at 500, until it is first collapsed
                        if(!collapsed){
                            // For example, a measured height of 820 gives 500 and one of 300 gives
                            // 300. The collapsed guard matters because collapseView drives tv01's
                            // height down to 0, and later layout passes would otherwise store that
                            // shrinking height here.
                            panelHeight = Math.min(tv01.getMeasuredHeight(), 500);
                        }
                    }
                });
            }

            // A failure is ignored, leaving tv01's text and shareImage as they were.
            @Override
            public void onFail(String msg, int code) {
                super.onFail(msg, code);

            }


        }).execute(AuctionActivity.this,false);
    }

    private void enterChatRoom(final String auctionSiteID) {
        new GetChatRoomJson(MyApplication.userCache.getUserId(),auctionSiteID,new RequestListener<GetChatRoomJson.Info>() {

            @Override
            public void onSuccess(String msg, int code, GetChatRoomJson.Info info) {
                super.onSuccess(msg, code, info);
                // "1" opens PaymentDepositActivity, "2" opens AuctionIdActivity and "3" opens the
                // chat screen. Every one of these screens gets the room id under the userId key,
                // the site id and userLevel.
                if (info.JumpPosition.equals("1")){
                    Intent intent = new Intent(AuctionActivity.this,PaymentDepositActivity.class);
                    intent.putExtra("userId", info.ChatRoomID);
                    intent.putExtra("AuctionSiteID", auctionSiteID);
                    intent.putExtra("userlv", userLevel);
                    startActivity(intent);
                }else if (info.JumpPosition.equals("2")){
                    Intent intent = new Intent(AuctionActivity.this,AuctionIdActivity.class);
                    intent.putExtra("userId", info.ChatRoomID);
                    intent.putExtra("AuctionSiteID", auctionSiteID);
                    intent.putExtra("userlv", userLevel);
                    startActivity(intent);
                }else if (info.JumpPosition.equals("3")){
                    Intent intent = new Intent(AuctionActivity.this,ChatActivity3.class);
                    // chatType 3 and type "1" mark this entry; the onlooker path sends type "0" to
                    // the same chat screen.
                    intent.putExtra("chatType",3);
                    intent.putExtra("userId", info.ChatRoomID);
                    intent.putExtra("AuctionSiteID", auctionSiteID);
                    intent.putExtra("type","1");
                    intent.putExtra("userlv", userLevel);
                    startActivity(intent);
                }else if (info.JumpPosition.equals("4")){
                    ToastUtil.showToast(AuctionActivity.this,msg);
                }else if (info.JumpPosition.equals("5")){
                    ToastUtil.showToast(AuctionActivity.this,msg);
                }

            }

            @Override
            public void onFail(String msg, int code) {
                super.onFail(msg, code);
                ToastUtil.showToast(AuctionActivity.this,msg);
            }


        }).execute(AuctionActivity.this);
    }

    private void enterChatRoomOnLook(final String auctionSiteID) {
        new GetChatRoomOnLookJson(MyApplication.userCache.getUserId(),auctionSiteID,new RequestListener<GetChatRoomOnLookJson.Info>() {

            @Override
            public void onSuccess(String msg, int code, GetChatRoomOnLookJson.Info info) {
                super.onSuccess(msg, code, info);
                // Only "3" opens a screen on this path; there is no deposit or id step before the
                // chat.
                if (info.JumpPosition.equals("3")){
                    Intent intent = new Intent(AuctionActivity.this,ChatActivity3.class);
                    intent.putExtra("chatType",3);
                    intent.putExtra("userId", info.ChatRoomID);
                    intent.putExtra("AuctionSiteID", auctionSiteID);
                    intent.putExtra("type","0");
                    intent.putExtra("userlv", userLevel);
                    startActivity(intent);
                }else if (info.JumpPosition.equals("4")){
                    ToastUtil.showToast(AuctionActivity.this,msg);
                }else if (info.JumpPosition.equals("5")){
                    ToastUtil.showToast(AuctionActivity.this,msg);
                }

            }

            @Override
            public void onFail(String msg, int code) {
                super.onFail(msg, code);
                ToastUtil.showToast(AuctionActivity.this,msg);
            }


        }).execute(AuctionActivity.this);
    }

    private void expandView(View view) {
        view.setVisibility(View.VISIBLE);

        // Expands from 0 to panelHeight. If panelHeight is still 0 because the intro has not been
        // laid out yet, the view becomes visible with no height.
        ValueAnimator animator = createHeightAnimator(view, 0, panelHeight);

        animator.start();
    }

    private ValueAnimator createHeightAnimator(final View view, int start, int end) {
        // No duration is set, so the animator runs for the ValueAnimator default of 300 ms.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame writes the animated int into the view's existing LayoutParams and
                // reassigns them, which asks for a new layout at that height. Going from 0 to 500
                // with the default accelerate-decelerate easing gives 250 halfway through.
                int value = (Integer) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });

        return animator;
    }

    // Rotates the arrow and dims the background when the intro is shown
    private void initPermissions() {
        RotateAnimation rotateAnimation = new RotateAnimation(180f, 0f,
                Animation.RELATIVE_TO_SELF , 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // setFillAfter keeps the arrow at its end angle once the 100 ms rotation finishes; without
        // it the arrow would snap back to its unrotated drawing.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(100);
        iv01.startAnimation(rotateAnimation);
        // ll02 is also one of the toggle targets, so it becomes tappable to close the intro while
        // it is open.
        ll02.setVisibility(View.VISIBLE);
        ll03.setBackgroundColor(Color.parseColor("#55555555"));
    }

    // Rotates the arrow back and clears the background when the intro is hidden
    private void showPermissionDeniedDialog() {
        // widgetClick calls this after collapseView has started its animator, but the animation
        // frames arrive later on the main thread. So collapsed is already true before tv01
        // shrinks, and panelHeight keeps the expanded height.
        collapsed = true;
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 180f,
                Animation.RELATIVE_TO_SELF , 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(100);
        iv01.startAnimation(rotateAnimation);
        ll02.setVisibility(View.GONE);
        ll03.setBackgroundColor(Color.parseColor("#00000000"));
    }

    private void collapseView(final View view) {
        // Starts from the current laid-out height, so collapsing part-way through an expand
        // shrinks from wherever the view has reached.
        int originHeight = view.getHeight();

        ValueAnimator animator = createHeightAnimator(view, originHeight, 0);

        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the last frame sets the height to 0, GONE removes the view from layout and
                // marks the intro as closed for the next toggle.
                view.setVisibility(View.GONE);
            }
        });

        animator.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, and this is where the initial product list
        // comes from.
        loadProducts(true);
    }
}
