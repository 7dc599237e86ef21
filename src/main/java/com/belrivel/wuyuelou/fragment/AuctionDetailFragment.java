/*
 * Shows the detail page of one auction item inside a host activity that must be an
 * AuctionDetailsActivity and must supply the intent extras comID, auctionType and Astate.
 * onCreateView binds the layout, then setupViews registers a broadcast receiver, chooses which
 * bottom bar to show, wires the comment list and starts the user-level and detail requests.
 * loadAuctionDetails is the hub. Its success callback fills the views and the fields that onClick
 * later reads: auctionSiteId, startTime, status, comName, comImg, isLiked and comments.
 * Like/unlike, the reply broadcast and onResume all call it again to refresh. Most clicks check
 * the cached user id, then either open another screen or send a request whose callback decides
 * where to go.
 */
package com.belrivel.wuyuelou.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.AuctionDetailsActivity;
import com.belrivel.wuyuelou.activity.AuctionIdActivity;
import com.belrivel.wuyuelou.activity.CommentListActivity;
import com.belrivel.wuyuelou.activity.ImageeyeActivity2;
import com.belrivel.wuyuelou.activity.LoginActivity;
import com.belrivel.wuyuelou.activity.PaymentDepositActivity;
import com.belrivel.wuyuelou.activity.PublishedPingLunActivity;
import com.belrivel.wuyuelou.activity.ZanListActivity;
import com.belrivel.wuyuelou.adapter.PingLunAdapter;
import com.belrivel.wuyuelou.bean.CommentBean;
import com.belrivel.wuyuelou.conn.AuctionDetailsJson;
import com.belrivel.wuyuelou.conn.CancelZanJson;
import com.belrivel.wuyuelou.conn.GetChatRoomJson;
import com.belrivel.wuyuelou.conn.GetChatRoomOnLookJson;
import com.belrivel.wuyuelou.conn.GetIsCommentJson;
import com.belrivel.wuyuelou.conn.UserLvJson;
import com.belrivel.wuyuelou.conn.ZanJson;
import com.belrivel.wuyuelou.hyphenate.ui.ChatActivity3;
import com.belrivel.wuyuelou.service.LongRunningService;
import com.belrivel.wuyuelou.view.DeleteDialog;
import com.belrivel.wuyuelou.view.MRecyclerView;
import com.belrivel.wuyuelou.view.ShareSDKDialog;
import com.belrivel.wuyuelou.wheel.ConfirmCallback;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The click listener serves only the nine views registered in setClickListeners. The touch
 * listener is attached only to the inflated root view.
 */
public class AuctionDetailFragment extends AppV4Fragment implements View.OnClickListener, View.OnTouchListener {

    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.tv_02)
    TextView tv02;
    @Bind(R.id.tv_03)
    TextView tv03;
    @Bind(R.id.tv_04)
    TextView tv04;
    @Bind(R.id.tv_05)
    TextView tv05;
    @Bind(R.id.tv_06)
    TextView tv06;
    @Bind(R.id.ll_01)
    LinearLayout ll01;
    @Bind(R.id.bt_01)
    Button bt01;
    /**
     * bt02 and bt03 are LinearLayouts despite their names. onClick switches only on getId, so the
     * view type does not matter there.
     */
    @Bind(R.id.bt_02)
    LinearLayout bt02;
    @Bind(R.id.tv_07)
    TextView tv07;
    @Bind(R.id.iv_03)
    ImageView iv03;
    @Bind(R.id.iv_04)
    ImageView iv04;
    @Bind(R.id.iv_05)
    ImageView iv05;
    @Bind(R.id.iv_06)
    ImageView iv06;
    @Bind(R.id.iv_07)
    ImageView iv07;
    @Bind(R.id.iv_08)
    ImageView iv08;
    @Bind(R.id.tv_13)
    TextView tv13;
    @Bind(R.id.ll_05)
    LinearLayout ll05;
    @Bind(R.id.ll_06)
    LinearLayout ll06;
    @Bind(R.id.ll_07)
    LinearLayout ll07;
    @Bind(R.id.ll_08)
    LinearLayout ll08;
    @Bind(R.id.recycler)
    MRecyclerView recycler;
    @Bind(R.id.ll_botm)
    LinearLayout llBotm;
    @Bind(R.id.tv_08)
    TextView tv08;
    @Bind(R.id.iv_zan)
    ImageView ivZan;
    @Bind(R.id.tv_more)
    TextView tvMore;
    @Bind(R.id.bt_03)
    LinearLayout bt03;
    @Bind(R.id.ll_botm2)
    LinearLayout llBotm2;
    @Bind(R.id.rl_botm)
    RelativeLayout rlBotm;
    @Bind(R.id.iv_lv01)
    ImageView ivLv01;
    @Bind(R.id.iv_lv02)
    ImageView ivLv02;
    @Bind(R.id.tv_futitle)
    TextView tvFutitle;
    /**
     * Holds the callback given to the dialog in the ll_01 branch. Its onConfirm body is empty, so
     * confirming only closes that dialog as far as this class is concerned.
     */
    private ConfirmCallback dialogCallback;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root gets no LayoutParams from a container
        // when it is built.
        final View view = inflater.inflate(R.layout.fragment_auction_detail, null);
        // Registered only on the root. Touch events go to child views first, so the clickable
        // children registered later still get their taps.
        view.setOnTouchListener(this);
        // Must run before setupViews and setClickListeners, because both dereference the bound
        // fields.
        ButterKnife.bind(this, view);
        setupViews();
        setClickListeners();
        return view;
    }

    /**
     * Everything here reads the host activity's launch intent. The adapter is attached before the
     * two requests start, so the detail request's onEnd always finds commentAdapter set.
     */
    private void setupViews() {
        // Registered on every view creation and unregistered in onDestroyView, keeping one
        // registration per view. Any broadcast with this action reloads the details.
        getActivity().registerReceiver(replyReceiver, new IntentFilter("jason.ReplyDialog"));
        // A missing extra defaults to true. true shows llBotm and hides llBotm2, and false does
        // the reverse.
        auctionType = getActivity().getIntent().getBooleanExtra("auctionType", true);
        if (auctionType) {
            llBotm.setVisibility(View.VISIBLE);
            llBotm2.setVisibility(View.GONE);
        } else {
            llBotm.setVisibility(View.GONE);
            llBotm2.setVisibility(View.VISIBLE);
        }

        // Astate "2" hides the whole rlBotm area and any other value shows it. equals is called on
        // the extra directly, so the launching intent has to carry it. The value is also forwarded
        // to LongRunningService from the ll_01 branch.
        auctionState = getActivity().getIntent().getStringExtra("Astate");
        if (auctionState.equals("2")) {
            rlBotm.setVisibility(View.GONE);
        } else {
            rlBotm.setVisibility(View.VISIBLE);
        }


        layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        // The adapter wraps this same comments list instance. loadAuctionDetails refills it in
        // place and onEnd calls notifyDataSetChanged, so the adapter never needs replacing.
        commentAdapter = new PingLunAdapter(getActivity(), comments);
        recycler.setAdapter(commentAdapter);
        loadUserLevel();
        loadAuctionDetails();
    }

    private LinearLayoutManager layoutManager;
    private PingLunAdapter commentAdapter;
    /**
     * Refilled only when a response carries a non-empty commentList. A null or empty list leaves
     * the previously shown comments in place.
     */
    private List<CommentBean> comments = new ArrayList<>();
    /**
     * A copy of the banner image paths, read by ImageHolder's click handler to build the list
     * passed to the image viewer.
     */
    private List<String> carouselImages = new ArrayList<>();
    /**
     * Recomputed on each ll_01 tap as the start time minus now, in milliseconds. It becomes zero
     * or negative once the start time has passed.
     */
    private long countdownMillis;
    /**
     * Set from the detail response and parsed with the pattern yyyy/MM/dd HH:mm:ss on ll_01 taps.
     * While it is still empty, the countdown branch does nothing.
     */
    private String startTime = "";
    /**
     * Mirrors IsGiveThumbsUp from the last detail response. ll_08 reads it to choose between the
     * unlike request and the like request.
     */
    private boolean isLiked = false;
    /**
     * statex from the last response. ll_01 reads it once the start time has passed, to pick a
     * toast for "0", "1" or "2".
     */
    private String status = "";
    /**
     * Empty until the first detail response arrives. bt_01, bt_02 and bt_03 refuse with a toast
     * while it is empty.
     */
    private String auctionSiteId = "";
    private boolean auctionType;
    /**
     * The level string from loadUserLevel, passed as the userlv extra to every screen opened from
     * the chat-room callbacks.
     */
    private String userLevel = "";
    /**
     * comImg stays empty until a response arrives, and while it is empty the ll_06 share tap only
     * shows a failure toast.
     */
    private String auctionState, comName = "", comImg = "";
    /**
     * Fetches the current user's level and shows the matching badge in both ivLv01 and ivLv02.
     * Levels "1" to "5" map to ic_lv1 through ic_lv5. Any other value leaves both badges unchanged
     * but is still stored in userLevel.
     */
    private void loadUserLevel() {
        new UserLvJson(MyApplication.userCache.getUserId(), new RequestListener() {
            @Override
            public void onSuccess(String url, int code, Object result) {
                UserLvJson.Info info = (UserLvJson.Info) result;
                super.onSuccess(url, code, info);
                userLevel = info.UserLV;
                if (info.UserLV.equals("1")) {
                    ivLv01.setImageResource(R.mipmap.ic_lv1);
                    ivLv02.setImageResource(R.mipmap.ic_lv1);
                } else if (info.UserLV.equals("2")) {
                    ivLv01.setImageResource(R.mipmap.ic_lv2);
                    ivLv02.setImageResource(R.mipmap.ic_lv2);
                } else if (info.UserLV.equals("3")) {
                    ivLv01.setImageResource(R.mipmap.ic_lv3);
                    ivLv02.setImageResource(R.mipmap.ic_lv3);
                } else if (info.UserLV.equals("4")) {
                    ivLv01.setImageResource(R.mipmap.ic_lv4);
                    ivLv02.setImageResource(R.mipmap.ic_lv4);
                } else if (info.UserLV.equals("5")) {
                    ivLv01.setImageResource(R.mipmap.ic_lv5);
                    ivLv02.setImageResource(R.mipmap.ic_lv5);
                }
            }

            @Override
            public void onFail(String url, int code) {
                super.onFail(url, code);
                ToastUtil.showToast(getActivity(), url);
            }
        }).execute(getActivity());
    }

    /**
     * Exactly these nine views route to onClick, matching its nine cases. Other bound views, such
     * as the liker avatars iv04 to iv08, get no click handling here.
     */
    private void setClickListeners() {
        ll01.setOnClickListener(this);
        ll05.setOnClickListener(this);
        ll06.setOnClickListener(this);
        ll07.setOnClickListener(this);
        ll08.setOnClickListener(this);
        bt01.setOnClickListener(this);
        bt02.setOnClickListener(this);
        bt03.setOnClickListener(this);
        tvMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every case except ll_06 first compares the cached user id with the literal "200000". On
        // a match it shows a login-required toast and opens LoginActivity instead of acting.
        switch (v.getId()) {
            case R.id.ll_05:
                if (MyApplication.userCache.getUserId().equals("200000")) {
                    ToastUtil.showToast(getActivity(), "登录后才能使用该功能");
                    openActivity(LoginActivity.class);
                } else {
                    Intent intent = new Intent(getActivity(), ZanListActivity.class);
                    intent.putExtra("comID", getActivity().getIntent().getStringExtra("comID"));
                    startActivity(intent);
                }
                break;
            case R.id.ll_06:
                // Sharing needs comImg from a detail response. ll06 is disabled while the dialog
                // is open and re-enabled in onDismiss, so repeated taps cannot stack dialogs.
                if (!comImg.isEmpty()) {
                    ll06.setEnabled(false);
                    // The title is comName and the text is the description currently in tv07. The
                    // share link and image address both start with the same fixed host prefix: the
                    // link adds this item's comID and the image adds the server-relative comImg
                    // path.
                    ShareSDKDialog dialog1 = new ShareSDKDialog(getActivity(), comName, tv07.getText().toString(), "http://shop.example/share/ShareListShow.aspx?TypeID=1&ID=" + getActivity().getIntent().getStringExtra("comID"), "http://shop.example" + comImg);
                    dialog1.getWindow().setGravity(Gravity.BOTTOM);   //此处可以设置dialog显示的位置
                    dialog1.getWindow().setWindowAnimations(R.style.mystyle);  //添加动画
                    dialog1.show();
                    Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
                    WindowManager.LayoutParams p = dialog1.getWindow().getAttributes();  //获取对话框当前的参数值
                    // Stretches the bottom-anchored dialog to the full display width. The
                    // attributes are read and written back after show().
                    p.width = d.getWidth();    //宽度设置为屏幕
                    dialog1.getWindow().setAttributes(p);
                    dialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            ll06.setEnabled(true);
                        }
                    });
                } else {
                    ToastUtil.showToast(getActivity(), "获取分享图片失败");
                }
                break;
            case R.id.ll_07:
                if (MyApplication.userCache.getUserId().equals("200000")) {
                    ToastUtil.showToast(getActivity(), "登录后才能使用该功能");
                    openActivity(LoginActivity.class);
                } else {
                    // Asks the server whether this user may comment. IsComment "0" only shows a
                    // toast. Any other value opens PublishedPingLunActivity with the item id under
                    // the key ComID, capitalised unlike the comID key the other screens get.
                    new GetIsCommentJson(MyApplication.userCache.getUserId(), new RequestListener() {
                        @Override
                        public void onSuccess(String url, int code, Object result) {
                            GetIsCommentJson.Info info = (GetIsCommentJson.Info) result;
                            super.onSuccess(url, code, info);
                            if (info.IsComment.equals("0")) {
                                ToastUtil.showToast(getActivity(), url);
                            } else {
                                Intent intent = new Intent(getActivity(), PublishedPingLunActivity.class);
                                intent.putExtra("ComID", getActivity().getIntent().getStringExtra("comID"));
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onFail(String url, int code) {
                            super.onFail(url, code);
                            ToastUtil.showToast(getActivity(), url);
                        }
                    }).execute(getActivity());
                }
                break;
            case R.id.ll_08:
                if (MyApplication.userCache.getUserId().equals("200000")) {
                    ToastUtil.showToast(getActivity(), "登录后才能使用该功能");
                    openActivity(LoginActivity.class);
                } else {
                    // The choice uses isLiked from the last detail load. Both requests reload
                    // details on success, so the heart icon, like count and avatars always come
                    // from the server rather than being flipped locally. The toast is shown from
                    // onEnd, not onSuccess.
                    if (isLiked) {
                        new CancelZanJson(MyApplication.userCache.getUserId(), getActivity().getIntent().getStringExtra("comID"), new RequestListener() {
                            @Override
                            public void onSuccess(String url, int code, Object result) {
                                super.onSuccess(url, code, result);
                                loadAuctionDetails();
                            }

                            @Override
                            public void onFail(String url, int code) {
                                super.onFail(url, code);
                            }

                            @Override
                            public void onEnd(String url, int code) {
                                super.onEnd(url, code);
                                ToastUtil.showToast(getActivity(), url);
                            }
                        }).execute(getActivity());
                    } else {
                        new ZanJson(MyApplication.userCache.getUserId(), getActivity().getIntent().getStringExtra("comID"), new RequestListener() {
                            @Override
                            public void onSuccess(String url, int code, Object result) {
                                super.onSuccess(url, code, result);
                                loadAuctionDetails();
                            }

                            @Override
                            public void onFail(String url, int code) {
                                super.onFail(url, code);
                            }

                            @Override
                            public void onEnd(String url, int code) {
                                super.onEnd(url, code);
                                ToastUtil.showToast(getActivity(), url);
                            }
                        }).execute(getActivity());
                    }
                }
                break;
            case R.id.tv_more:
                if (MyApplication.userCache.getUserId().equals("200000")) {
                    ToastUtil.showToast(getActivity(), "登录后才能使用该功能");
                    openActivity(LoginActivity.class);
                } else {
                    Intent intent = new Intent(getActivity(), CommentListActivity.class);
                    intent.putExtra("comID", getActivity().getIntent().getStringExtra("comID"));
                    startActivity(intent);
                }
                break;
            // bt_01 enters the auction chat through openChatRoomOnLook. bt_02 and bt_03 both go
            // through openChatRoom, whose answer may route to deposit payment or another screen
            // first.
            case R.id.bt_01:
                if (MyApplication.userCache.getUserId().equals("200000")) {
                    ToastUtil.showToast(getActivity(), "登录后才能使用该功能");
                    openActivity(LoginActivity.class);
                } else {
                    if (auctionSiteId.isEmpty()) {
                        ToastUtil.showToast(getActivity(), "获取拍场失败");
                    } else {
                        openChatRoomOnLook(auctionSiteId);
                    }
                }
                break;
            case R.id.bt_02:
                if (MyApplication.userCache.getUserId().equals("200000")) {
                    ToastUtil.showToast(getActivity(), "登录后才能使用该功能");
                    openActivity(LoginActivity.class);
                } else {
                    if (auctionSiteId.isEmpty()) {
                        ToastUtil.showToast(getActivity(), "获取拍场失败");
                    } else {
                        openChatRoom(auctionSiteId);
                    }
                }
                break;
            case R.id.bt_03:
                if (MyApplication.userCache.getUserId().equals("200000")) {
                    ToastUtil.showToast(getActivity(), "登录后才能使用该功能");
                    openActivity(LoginActivity.class);
                } else {
                    if (auctionSiteId.isEmpty()) {
                        ToastUtil.showToast(getActivity(), "获取拍场失败");
                    } else {
                        openChatRoom(auctionSiteId);
                    }
                }
                break;
            case R.id.ll_01:
                if (MyApplication.userCache.getUserId().equals("200000")) {
                    ToastUtil.showToast(getActivity(), "登录后才能使用该功能");
                    openActivity(LoginActivity.class);
                } else {
                    // The countdown runs only while tv02 reads 起拍价, which loadAuctionDetails sets
                    // for any statex other than "2" or "3". With any other label the tap just
                    // toasts that the auction has ended.
                    if (tv02.getText().toString().equals("起拍价")) {
                        if (!startTime.isEmpty()) {
                            // Parses in the device's default time zone. A startTime in another
                            // format throws, and the surrounding catch swallows it, so the tap
                            // then has no visible effect.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                            try {
                                Date startdate = simpleDateFormat.parse(startTime);
                                Date enddate = new Date(System.currentTimeMillis());
                                // Example: a start time of 10:00:00 with now at 09:50:00 gives
                                // 600000. That is above the 300000 (five-minute) threshold, so the
                                // service starts and the dialog opens. At 09:57:00 it is 180000,
                                // so only the starting-soon toast appears. At or after 10:00:00
                                // the status toasts apply.
                                countdownMillis = startdate.getTime() - enddate.getTime();
                                long day = countdownMillis / (24 * 60 * 60 * 1000);
                                long hour = (countdownMillis - day * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
                                long minute = (countdownMillis - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000) / (60 * 1000);

                                if (countdownMillis > 300000) {
                                    // Passes the remaining time as diff, along with the extras
                                    // this screen was opened with and AuctionSiteID and comName
                                    // from the last response.
                                    Intent intent = new Intent(getActivity(), LongRunningService.class);
                                    intent.putExtra("diff", countdownMillis);
                                    intent.putExtra("comID", getActivity().getIntent().getStringExtra("comID"));
                                    intent.putExtra("AuctionSiteID", auctionSiteId);
                                    intent.putExtra("auctionType", auctionType);
                                    intent.putExtra("Astate", auctionState);
                                    intent.putExtra("comName", comName);
                                    getActivity().startService(intent);

                                    dialogCallback = new ConfirmCallback() {
                                        @Override
                                        public void onConfirm() {

                                        }
                                    };
                                    DeleteDialog dialog = new DeleteDialog(getActivity(), dialogCallback, 14);
                                    dialog.show();
                                } else if (countdownMillis <= 300000 && countdownMillis > 0) {
                                    ToastUtil.showToast(getActivity(), comName + "商品马上就开拍啦，赶快来捡漏");
                                } else {
                                    // Start time reached or passed: the toast follows status. A
                                    // status outside "0", "1" and "2" shows nothing.
                                    if (status.equals("0")) {
                                        ToastUtil.showToast(getActivity(), comName + "商品未开始拍卖");
                                    } else if (status.equals("1")) {
                                        ToastUtil.showToast(getActivity(), comName + "商品正在拍卖中");
                                    } else if (status.equals("2")) {
                                        ToastUtil.showToast(getActivity(), comName + "商品拍卖已经结束");
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        ToastUtil.showToast(getActivity(), comName + "商品拍卖已经结束");
                    }
                }
                break;
        }
    }


    /**
     * Requests the item by the cached user id and comID. It is called from setupViews, onResume,
     * both like callbacks and the reply broadcast, so a first open sends it twice: once from
     * setupViews and once from onResume.
     */
    private void loadAuctionDetails() {
        new AuctionDetailsJson(MyApplication.userCache.getUserId(), getActivity().getIntent().getStringExtra("comID"), new RequestListener() {
            @Override
            public void onSuccess(String url, int code, Object result) {
                AuctionDetailsJson.Info info = (AuctionDetailsJson.Info) result;
                super.onSuccess(url, code, info);
                // Replaces the banner pages with CarouselImg on every response. Each page gets a
                // fresh ImageHolder, two dot images mark the current page, and looping is enabled.
                convenientBanner.setPages(new CBViewHolderCreator<ImageHolder>() {
                    @Override
                    public ImageHolder createHolder() {
                        return new ImageHolder();
                    }
                }, info.CarouselImg).setPageIndicator(new int[]{R.mipmap.ic_dots_uncheck, R.mipmap.ic_dots_check})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setCanLoop(true);
                // Copied rather than shared, so the banner tap handler always sees the paths from
                // the latest response.
                carouselImages.clear();
                carouselImages.addAll(info.CarouselImg);
                // statex "2" or "3" shows the transaction price under 成交价. Anything else shows the
                // starting price under 起拍价, and onClick tests that label text in its ll_01 branch.
                if (info.statex.equals("2") || info.statex.equals("3")) {
                    tv02.setText("成交价");
                    tv03.setText("￥" + info.transactionPrice);
                } else {
                    tv02.setText("起拍价");
                    tv03.setText("￥" + info.startingPrice);
                }
                auctionSiteId = info.AuctionSiteID;
                tv01.setText(info.comName);
                tvFutitle.setText(info.comViceName);
                comName = info.comName;
                startTime = info.startTime;
                status = info.statex;
                comImg = info.comImg;
                tv04.setText("市场评估价" + info.marketValPrice + "以上");
                // The market-value line is filled every time but shown only when IsDisplay is "1".
                if (info.IsDisplay.equals("1")) {
                    tv04.setVisibility(View.VISIBLE);
                } else {
                    tv04.setVisibility(View.GONE);
                }
                tv05.setText("加价幅度" + info.increaseRange);
                tv06.setText("围观次数" + info.crowdOnlookers);
                tv07.setText(info.commodityIntr);
                tv08.setText("（共有" + info.commentNum + "条评价）");
                tv13.setText(info.GiveThumbsUpNum);
                // IsCollection decides which host method runs. The cast means this fragment works
                // only inside AuctionDetailsActivity.
                if (info.IsCollection.equals("1")) {
                    (((AuctionDetailsActivity) getActivity())).isClickAllowed();
                } else {
                    (((AuctionDetailsActivity) getActivity())).initPermissions();
                }

                // Only the backing list changes here. The adapter is notified later in onEnd.
                if (null != info.commentList && info.commentList.size() > 0) {
                    comments.clear();
                    comments.addAll(info.commentList);
                }

                // Sets both the icon and isLiked, so the next ll_08 tap sends the opposite
                // request.
                if (info.IsGiveThumbsUp.equals("1")) {
                    isLiked = true;
                    ivZan.setImageResource(R.mipmap.ic_zan_red2);
                } else {
                    isLiked = false;
                    ivZan.setImageResource(R.mipmap.ic_wzan2);
                }


                // Shows one round avatar per entry for one to five likers, filling iv04 to iv08 in
                // order and hiding the rest. A null list, an empty list or more than five entries
                // leave the avatars as they were.
                if (null != info.GiveThumbsUpList) {
                    if (info.GiveThumbsUpList.size() == 1) {
                        iv04.setVisibility(View.VISIBLE);
                        iv05.setVisibility(View.GONE);
                        iv06.setVisibility(View.GONE);
                        iv07.setVisibility(View.GONE);
                        iv08.setVisibility(View.GONE);
                        // Each entry is a server-relative path appended to the fixed host prefix.
                        // ic_user is the placeholder and "circle" asks for round cropping.
                        ImageLoader2.getInstance().load(getActivity(), "http://shop.example" + info.GiveThumbsUpList.get(0), iv04, R.mipmap.ic_user, "circle");
                    } else if (info.GiveThumbsUpList.size() == 2) {
                        iv04.setVisibility(View.VISIBLE);
                        iv05.setVisibility(View.VISIBLE);
                        iv06.setVisibility(View.GONE);
                        iv07.setVisibility(View.GONE);
                        iv08.setVisibility(View.GONE);
                        ImageLoader2.getInstance().load(getActivity(), "http://shop.example" + info.GiveThumbsUpList.get(0), iv04, R.mipmap.ic_user, "circle");
                        ImageLoader2.getInstance().load(getActivity(), "http://shop.example" + info.GiveThumbsUpList.get(1), iv05, R.mipmap.ic_user, "circle");
                    } else if (info.GiveThumbsUpList.size() == 3) {
                        iv04.setVisibility(View.VISIBLE);
                        iv05.setVisibility(View.VISIBLE);
                        iv06.setVisibility(View.VISIBLE);
                        iv07.setVisibility(View.GONE);
                        iv08.setVisibility(View.GONE);
                        ImageLoader2.getInstance().load(getActivity(), "http://shop.example" + info.GiveThumbsUpList.get(0), iv04, R.mipmap.ic_user, "circle");
                        ImageLoader2.getInstance().load(getActivity(), "http://shop.example" + info.GiveThumbsUpList.get(1), iv05, R.mipmap.ic_user, "circle");
                        ImageLoader2.getInstance().load(getActivity(), "http://shop.example" + info.GiveThumbsUpList.get(2), iv06, R.mipmap.ic_user, "circle");
                    } else if (info.GiveThumbsUpList.size() == 4) {
                        iv04.setVisibility(View.VISIBLE);
                        iv05.setVisibility(View.VISIBLE);
                        iv06.setVisibility(View.VISIBLE);
                        iv07.setVisibility(View.VISIBLE);
                        iv08.setVisibility(View.GONE);
                        ImageLoader2.getInstance().load(getActivity(), "http://shop.example" + info.GiveThumbsUpList.get(0), iv04, R.mipmap.ic_user, "circle");
                        ImageLoader2.getInstance().load(getActivity(), "http://shop.example" + info.GiveThumbsUpList.get(1), iv05, R.mipmap.ic_user, "circle");
                        ImageLoader2.getInstance().load(getActivity(), "http://shop.example" + info.GiveThumbsUpList.get(2), iv06, R.mipmap.ic_user, "circle");
                        ImageLoader2.getInstance().load(getActivity(), "http://shop.example" + info.GiveThumbsUpList.get(3), iv07, R.mipmap.ic_user, "circle");
                    } else if (info.GiveThumbsUpList.size() == 5) {
                        iv04.setVisibility(View.VISIBLE);
                        iv05.setVisibility(View.VISIBLE);
                        iv06.setVisibility(View.VISIBLE);
                        iv07.setVisibility(View.VISIBLE);
                        iv08.setVisibility(View.VISIBLE);
                        ImageLoader2.getInstance().load(getActivity(), "http://shop.example" + info.GiveThumbsUpList.get(0), iv04, R.mipmap.ic_user, "circle");
                        ImageLoader2.getInstance().load(getActivity(), "http://shop.example" + info.GiveThumbsUpList.get(1), iv05, R.mipmap.ic_user, "circle");
                        ImageLoader2.getInstance().load(getActivity(), "http://shop.example" + info.GiveThumbsUpList.get(2), iv06, R.mipmap.ic_user, "circle");
                        ImageLoader2.getInstance().load(getActivity(), "http://shop.example" + info.GiveThumbsUpList.get(3), iv07, R.mipmap.ic_user, "circle");
                        ImageLoader2.getInstance().load(getActivity(), "http://shop.example" + info.GiveThumbsUpList.get(4), iv08, R.mipmap.ic_user, "circle");
                    }
                }
            }

            @Override
            public void onFail(String url, int code) {
                super.onFail(url, code);
                ToastUtil.showToast(getActivity(), url);
            }

            // Notifies the adapter once the request has finished, after onSuccess may have
            // refilled comments.
            @Override
            public void onEnd(String url, int code) {
                super.onEnd(url, code);
                commentAdapter.notifyDataSetChanged();
            }
        }).execute(getActivity());
    }

    /**
     * Banner page holder: ConvenientBanner calls createView to build the page view and UpdateUI to
     * show each page's path. It is a non-static inner class because it uses the fragment's
     * getActivity, startActivity and carouselImages.
     */
    public class ImageHolder implements Holder<String> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // Kept in a field so UpdateUI can load into the same view that createView returned.
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            Log.e("LocalImageHolderView", data);
            ImageLoader2.getInstance().load(getActivity(), "http://shop.example" + data, imageView, R.mipmap.ic_moren);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Joins the non-empty carousel paths, each followed by a comma. For example,
                    // ["a.jpg", "", "b.jpg"] gives "a.jpg,b.jpg,". The viewer receives that string
                    // as url and the tapped banner index as position.
                    String imgs = "";
                    for (int i = 0; i < carouselImages.size(); i++) {
                        if (!carouselImages.get(i).isEmpty()) {
                            imgs = imgs + carouselImages.get(i) + ",";
                        }
                    }
                    Intent intent = new Intent(getActivity(), ImageeyeActivity2.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", imgs);
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
    }


    /**
     * Asks the server where this user should go for the auction site. JumpPosition "1" opens
     * deposit payment, "2" opens AuctionIdActivity with the chat room id, and "3" opens the chat
     * room with type "1". "4" and "5" only show a toast, and any other value does nothing.
     */
    private void openChatRoom(final String auctionSiteId) {
        new GetChatRoomJson(MyApplication.userCache.getUserId(), auctionSiteId, new RequestListener() {
            @Override
            public void onSuccess(String url, int code, Object result) {
                GetChatRoomJson.Info info = (GetChatRoomJson.Info) result;
                super.onSuccess(url, code, info);
                if (info.JumpPosition.equals("1")) {
                    Intent intent = new Intent(getActivity(), PaymentDepositActivity.class);
                    intent.putExtra("AuctionSiteID", auctionSiteId);
                    intent.putExtra("userlv", userLevel);
                    startActivity(intent);
                } else if (info.JumpPosition.equals("2")) {
                    Intent intent = new Intent(getActivity(), AuctionIdActivity.class);
                    intent.putExtra("userId", info.ChatRoomID);
                    intent.putExtra("AuctionSiteID", auctionSiteId);
                    intent.putExtra("userlv", userLevel);
                    startActivity(intent);
                } else if (info.JumpPosition.equals("3")) {

                    Intent intent = new Intent(getActivity(), ChatActivity3.class);
                    intent.putExtra("chatType", 3);
                    intent.putExtra("userId", info.ChatRoomID);
                    intent.putExtra("AuctionSiteID", auctionSiteId);
                    intent.putExtra("type", "1");
                    intent.putExtra("userlv", userLevel);
                    startActivity(intent);
                } else if (info.JumpPosition.equals("4")) {
                    ToastUtil.showToast(getActivity(), url);
                } else if (info.JumpPosition.equals("5")) {
                    ToastUtil.showToast(getActivity(), url);
                }
            }

            @Override
            public void onFail(String url, int code) {
                super.onFail(url, code);
                ToastUtil.showToast(getActivity(), url);
            }
        }).execute(getActivity());
    }

    /**
     * Same request pattern for bt_01, but only "3" opens the chat room, here with type "0". "4"
     * and "5" show a toast, and every other value, including "1" and "2", does nothing.
     */
    private void openChatRoomOnLook(final String auctionSiteId) {
        new GetChatRoomOnLookJson(MyApplication.userCache.getUserId(), auctionSiteId, new RequestListener() {
            @Override
            public void onSuccess(String url, int code, Object result) {
                GetChatRoomOnLookJson.Info info = (GetChatRoomOnLookJson.Info) result;
                super.onSuccess(url, code, info);
                if (info.JumpPosition.equals("3")) {
                    Intent intent = new Intent(getActivity(), ChatActivity3.class);
                    intent.putExtra("chatType", 3);
                    intent.putExtra("userId", info.ChatRoomID);
                    intent.putExtra("AuctionSiteID", auctionSiteId);
                    intent.putExtra("type", "0");
                    intent.putExtra("userlv", userLevel);
                    startActivity(intent);
                } else if (info.JumpPosition.equals("4")) {
                    ToastUtil.showToast(getActivity(), url);
                } else if (info.JumpPosition.equals("5")) {
                    ToastUtil.showToast(getActivity(), url);
                }
            }

            @Override
            public void onFail(String url, int code) {
                super.onFail(url, code);
                ToastUtil.showToast(getActivity(), url);
            }
        }).execute(getActivity());
    }

    /**
     * Reloads the details whenever a jason.ReplyDialog broadcast arrives. It is created with the
     * fragment, so the reference is never null.
     */
    private BroadcastReceiver replyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadAuctionDetails();
        }
    };

    // Consume all touches on the root view so they do not reach views underneath
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * The banner auto-advances every 5000 ms only between onResume and onPause. Details are
     * reloaded on each resume, so changes made in screens opened from here show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        convenientBanner.startTurning(5000);
        loadAuctionDetails();
    }

    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
    }

    /**
     * Undoes what onCreateView set up: the receiver registration made in setupViews, then the view
     * bindings.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (replyReceiver != null)
            getActivity().unregisterReceiver(replyReceiver);
        ButterKnife.unbind(this);
    }
}
