/*
 * Runs a live auction room on top of the inherited chat screen. It pulls the current lot from the
 * server and shows its title, image, the top two bids and the user's own bid, then runs countdowns
 * whose completions fire the next request. No auction state is kept locally between phases: a
 * broadcast, a finished countdown or a server redirect each re-run loadAuctionInfo, which rebuilds
 * everything from the response. AuctionCountDown instances share the fields mainTimer (lot phases)
 * and refreshTimer (online-count polling), and a new lot countdown always cancels the old one
 * first. Bids pass through checkBond then submitBid, and the chat-helper overrides handle message
 * menus, media picking, @-mentions and custom call rows.
 */
package com.belrivel.wuyuelou.hyphenate.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.ui.EaseChatFragment3;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.EasyUtils;
import com.hyphenate.util.PathUtil;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.AuctionIdActivity;
import com.belrivel.wuyuelou.activity.ImageeyeActivity2;
import com.belrivel.wuyuelou.activity.MainActivity;
import com.belrivel.wuyuelou.activity.PaymentDepositActivity;
import com.belrivel.wuyuelou.conn.BidJson;
import com.belrivel.wuyuelou.conn.EndCommodityJson;
import com.belrivel.wuyuelou.conn.GetChatRoomJson;
import com.belrivel.wuyuelou.conn.GetComShow;
import com.belrivel.wuyuelou.conn.GetCommodityDetailedList;
import com.belrivel.wuyuelou.conn.GetNumJson;
import com.belrivel.wuyuelou.conn.GetUserBondMoneyJson;
import com.belrivel.wuyuelou.conn.GetUserBondMoneyJson2;
import com.belrivel.wuyuelou.conn.InsertNumJson;
import com.belrivel.wuyuelou.conn.IsBidJson;
import com.belrivel.wuyuelou.conn.IsEndJson;
import com.belrivel.wuyuelou.conn.OpenAuctionSiteJson;
import com.belrivel.wuyuelou.conn.OpenCommodityJson;
import com.belrivel.wuyuelou.hyphenate.RobotUserManager;
import com.belrivel.wuyuelou.hyphenate.domain.RobotUser;
import com.belrivel.wuyuelou.hyphenate.util.CountDownTimerBase;
import com.belrivel.wuyuelou.hyphenate.widget.ChatRowVoiceCall;
import com.belrivel.wuyuelou.util.AnimationUtil;
import com.belrivel.wuyuelou.util.CustomToast;
import com.belrivel.wuyuelou.view.DeleteDialog;
import com.belrivel.wuyuelou.view.ShareSDKDialog;
import com.belrivel.wuyuelou.wheel.ConfirmCallback;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.KeyboardUtil;
import com.fenrilio.helper.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**聊天页面fragment
 *
 */
public class ChatFragment3 extends EaseChatFragment3 implements View.OnClickListener, EaseChatFragment.EaseChatFragmentHelper {

    /**
     * Whole seconds left on the bidding countdown, written on every mode-1 tick.
     */
    private int remainingSeconds = 0;

    /**
     * Becomes true in refreshAuctionState when the intent's "userlv" is "5", and is never set back
     * to false. While true, this client reports the lot result to the server when bidding time
     * runs out, even if priceUser is not empty.
     */
    private boolean isAuctioneer = false;

    //起拍价
    private String startingPrice = "";
    //加价幅度
    private String increaseRange = "";
    //最后一次出价
    private String lastBidPrice = "";
    /**
     * Copied from minRequiredMargin on every successful lot load; holds "0" until then.
     */
    private String minMargin = "0";

    //分享图片
    private String siteImg = "";

    /**
     * Share-dialog description, filled from AucSiteIntr on each lot load.
     */
    private String siteIntro = "";

    /**
     * Share-dialog title, filled from AuctionSiteName on each lot load.
     */
    private String siteName = "";
    /**
     * Server jTime in seconds, kept so loadCommonCommodityState can start the review countdown
     * without another lot request.
     */
    private String reviewTime = "";
    private String pendingText = "";

    /**
     * Zero-based index, as text, of the lot now under the hammer. The title shows it plus one, and
     * when it equals comNum minus one the whole site ends after this lot.
     */
    private String firstFew = "";

    /**
     * Numeric copy of firstFew. Closing the detail panel restores it from firstFew, so browsing
     * never changes which lot is live.
     */
    private int currentIndex = 0;

    /**
     * Index of the lot shown in the detail panel. The previous/next buttons move it between 0 and
     * comNum minus one without touching currentIndex.
     */
    private int navIndex = 0;
    /**
     * Total lot count as text. It bounds navIndex and decides when the last lot ends the site.
     */
    private String comNum = "";

    /**
     * Length of the last lot countdown, before the extra second is added when the timer is built.
     */
    private long countdownMillis = 0;
    /**
     * The current user's own bid on this lot; empty means no bid. An empty value makes this client
     * the one that reports the lot result when time is up.
     */
    private String priceUser = "";

    /**
     * Taken from the intent's "type" in onCreateView and switched to "1" when the server admits
     * the user. "0" shows only the entry panel and silences the bond toasts. Being static, it is
     * shared by every instance of this fragment and outlives it.
     */
    public static String auctionType = "";

    /**
     * Image paths of the lot in the detail panel. Clicking a banner image joins them for the
     * full-screen viewer.
     */
    private List<String> carouselImages = new ArrayList<>();
    /**
     * Every lot of the site in server order, so an index such as navIndex or FirstFew selects the
     * matching lot and its ComID.
     */
    private List<GetCommodityDetailedList.Info.CommodityList> commodityList = new ArrayList<>();

    //是否为机器人会话
    private boolean isRobot;
    /**
     * Auction-site display name from GetUserBondMoneyJson, attached to every outgoing message as
     * "name". It may still be null if a message is sent before that request succeeds.
     */
    private String userName;
    /**
     * ComID of the live lot, taken from commodityLists at index FirstFew. Bids, bond checks,
     * "allow bidding" and end reports all use it.
     */
    private String comId;
    /**
     * The one lot countdown: mode 1 while bidding is open, mode 0 during review. Each new phase
     * cancels the old instance before replacing it, so only one timer writes tv02 and fires
     * onFinish.
     */
    private AuctionCountDown mainTimer;
    /**
     * The 20-second mode-2 timer that re-polls the online count when it finishes. Each poll
     * replaces it, and onDestroy cancels only the latest one.
     */
    private AuctionCountDown refreshTimer;

    /**
     * Reacts to the "mine.broadcast.actionchatfragment" broadcast by hiding the countdown image
     * and reloading the lot with isEndTime true, so the "new lot" toast is suppressed. The "allow
     * bidding" toast is requested only when the "action" extra equals "允许出价"; a missing extra is
     * treated like any other value.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ivtime.setVisibility(View.GONE);
            if (intent.getStringExtra("action") != null) {
                if (intent.getStringExtra("action").equals("允许出价")) {
                    loadAuctionInfo(true, true);
                } else {
                    loadAuctionInfo(false, true);
                }
            } else {
                loadAuctionInfo(false, true);
            }
        }
    };


    /**
     * Before the view is inflated, sends a "plus" for this site to InsertNumJson. Online-count
     * polling starts only from that request's end callback. auctionType is read from the intent
     * here, ahead of refreshAuctionState in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        new InsertNumJson(getActivity().getIntent().getStringExtra("AuctionSiteID"), "plus", new RequestListener() {
            @Override
            public void onEnd(String s, int i) {
                super.onEnd(s, i);
                loadPersonCount();
            }
        }).execute(getActivity(), false);
        auctionType = getActivity().getIntent().getStringExtra("type");
        return super.onCreateView(inflater, container, savedInstanceState);
    }



    @Override
    protected void setUpView() {
        // Registered ahead of the first lot load and unregistered only in onDestroy, so broadcasts
        // still trigger reloads while the fragment is paused.
        getActivity().registerReceiver(actionReceiver, new IntentFilter("mine.broadcast.actionchatfragment"));
        //加载拍场信息
        loadAuctionInfo(false, false);

        // Click handling must be bound, and this fragment registered as chat helper, before
        // super.setUpView runs. The overrides below (message attributes, row provider, bubble
        // clicks) depend on that registration.
        bindClickListeners();
        setChatFragmentListener(this);
        // For chatType 1, isRobot becomes true only when the robot map exists and contains the
        // peer. A null map leaves it false, and onSetMessageAttributes then adds no robot flag.
        if (chatType == 1) {
            Map<String, RobotUser> robotMap = RobotUserManager.getInstance().getRobotList();
            if (robotMap != null && robotMap.containsKey(toChatUsername)) {
                isRobot = true;
            }
        }
        super.setUpView();
        // For chatType 2, typing a single "@" opens PickAtUserActivity with request code 15, and
        // onActivityResult inserts the chosen name. count == 1 limits this to one-character
        // insertions, so pasted text containing "@" does not open the picker.
        if (chatType == 2) {
            inputMenu.getPrimaryMenu().getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (count == 1 && "@".equals(String.valueOf(s.charAt(start)))) {
                        startActivityForResult(new Intent(getActivity(), PickAtUserActivity.class)
                                .putExtra("groupId", toChatUsername), 15);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * 加载拍场信息
     * sendMessageTime 拍品竞拍中时是否提示允许出价
     * isEndTime 为true时不提示新拍品即将开拍
     */
    private void loadAuctionInfo(boolean sendMessageTime, boolean isEndTime) {
        // Requests the live lot of this site for the cached user. Every field and view below is
        // overwritten from the response, so calling this again fully resets the screen to the
        // server's view.
        new GetCommodityDetailedList(MyApplication.userCache.getUserId(), getActivity().getIntent().getStringExtra("AuctionSiteID"), new RequestListener<GetCommodityDetailedList.Info>() {
            @Override
            public void onSuccess(String method, int code, Object t, GetCommodityDetailedList.Info data) {
                super.onSuccess(method, code, t, data);
                // Reset to "0" so that, with no bids, the minus button's floor becomes one
                // increment. With range 100, the field can drop from 300 to 200 but is stopped at
                // 100.
                lastBidPrice = "0";
                startingPrice = data.StartingPrice;
                increaseRange = data.IncreaseRange;
                minMargin = data.minRequiredMargin;
                siteImg = data.AuctionSiteImg;
                siteIntro = data.AucSiteIntr;
                siteName = data.AuctionSiteName;
                // Shows the one-based position: FirstFew "2" with ComNum "5" gives lot 3 of 5. A
                // non-numeric FirstFew throws NumberFormatException inside the callback.
                tvtitle.setText("第" + (Integer.parseInt(data.FirstFew) + 1) + "件拍品（共" + data.ComNum + "件）");
                tv01.setText(data.ComName + data.ComViceName);
                ImageLoader2.getInstance().load(getActivity(), "http://auction.example" + data.comImg, iv02, R.mipmap.ic_moren);
                rlprice01.setVisibility(View.GONE);
                rlprice02.setVisibility(View.GONE);

                reviewTime = data.jTime;
                priceUser = data.PriceUser;
                firstFew = data.FirstFew;
                currentIndex = Integer.parseInt(data.FirstFew);
                commodityList.clear();
                commodityList.addAll(data.commodityLists);
                // The live lot's ID comes from the list entry at FirstFew, so the list must hold
                // at least FirstFew plus one entries.
                comId = data.commodityLists.get(Integer.parseInt(data.FirstFew)).ComID;
                comNum = data.ComNum;
                tvprice1.setText("");
                tvbidname1.setText("");
                tvprice2.setText("");
                tvbidname2.setText("");

                // A site state of "0" makes the button start the whole site; any other value makes
                // it open bidding on the current lot. onClick branches on this label text.
                if (data.AuctionSiteState.equals("0")) {
                    btnstart.setText("拍场开始");
                } else {
                    btnstart.setText("允许出价");
                }

                // An empty bid field, on the first load or after a review countdown clears it, is
                // seeded with StartingPrice, or with IncreaseRange when the starting price is "0".
                // Otherwise the user's figure is kept but raised to at least top bid plus range.
                // For example, field 500, top bid 450 and range 100 give 550, while a field of 600
                // stays 600.
                if (tvmoney.getText().toString().isEmpty()) {
                    if (data.StartingPrice.equals("0")) {
                        tvmoney.setText(data.IncreaseRange);
                    } else {
                        tvmoney.setText(data.StartingPrice);
                    }
                } else {
                    if (data.priceLists != null && data.priceLists.size() > 0) {
                        if (Integer.parseInt(tvmoney.getText().toString()) < Integer.parseInt(data.priceLists.get(0).bidPrice) + Integer.parseInt(data.IncreaseRange))
                            tvmoney.setText("" + (Integer.parseInt(data.priceLists.get(0).bidPrice) + Integer.parseInt(data.IncreaseRange)));

                    }
                }

                //当前竞拍价格
                if (data.priceLists != null && data.priceLists.size() == 1) {
                    // Entry 0 is treated as the highest bid: it fills the first row and becomes
                    // lastBidPrice, the floor for the minus button.
                    rlprice01.setVisibility(View.VISIBLE);
                    tvprice1.setText("￥" + data.priceLists.get(0).bidPrice);
                    tvbidname1.setText(data.priceLists.get(0).AuctionSiteUserName);
                    lastBidPrice = data.priceLists.get(0).bidPrice;
                } else if (data.priceLists != null && data.priceLists.size() == 2) {
                    // With two bids both rows show, and entry 0 still sets lastBidPrice.
                    rlprice01.setVisibility(View.VISIBLE);
                    rlprice02.setVisibility(View.VISIBLE);
                    tvprice1.setText("￥" + data.priceLists.get(0).bidPrice);
                    tvbidname1.setText(data.priceLists.get(0).AuctionSiteUserName);
                    tvprice2.setText("￥" + data.priceLists.get(1).bidPrice);
                    tvbidname2.setText(data.priceLists.get(1).AuctionSiteUserName);
                    lastBidPrice = data.priceLists.get(0).bidPrice;

                } else {
                    // No bids, or more than two entries, hides both rows, and lastBidPrice stays
                    // "0" from the reset above.
                    rlprice01.setVisibility(View.GONE);
                    rlprice02.setVisibility(View.GONE);
                }

                // PriceUser is the user's own bid; an empty value shows "暂无出价".
                if (data.PriceUser.isEmpty()) {
                    tvmyprice.setText("暂无出价");
                } else {
                    tvmyprice.setText("￥" + data.PriceUser);
                }

                //倒计时
                if (mainTimer != null) {
                    // The previous countdown is cancelled before any branch may start a new one,
                    // so two timers never race to fire onFinish.
                    mainTimer.cancel();
                    ivtime.setVisibility(View.GONE);
                }

                // State "1" means bidding is open: the price panel shows and a mode-1 countdown
                // runs from sTime seconds.
                if (data.state.equals("1")) {
                    llprice.setVisibility(View.VISIBLE);
                    if (sendMessageTime) {
                        CustomToast.makeText(getActivity(), "允许出价", Toast.LENGTH_SHORT).show();
                    }

                    // 倒计时工具类
                    countdownMillis = Integer.parseInt(data.sTime) * 1000L;
                    // One extra second is added to the duration, so sTime "30" builds a 31000 ms
                    // timer with 1000 ms steps. A negative sTime starts no timer.
                    if (countdownMillis >= 0) {
                        mainTimer = new AuctionCountDown(countdownMillis + 1000, 1000, tv02, 1);
                        mainTimer.start();
                    }

                    tv03.setText("倒计时");

                } else if (data.state.equals("0")) {
                    //拍品未开始
                    tv02.setText(data.PstartTime);
                    // State "0" is a lot not yet started: tv02 shows the start time as text and no
                    // timer runs.
                    tv03.setText("开拍时间");

                    // The "new lot" toast is skipped when the reload came from the broadcast,
                    // which passes isEndTime true.
                    if (!isEndTime) {
                        CustomToast.makeText(getActivity(), "新拍品即将开拍", Toast.LENGTH_SHORT).show();
                    }

                    llprice.setVisibility(View.GONE);
                } else {
                    // Any other state is the review period. It counts down jTimeX seconds in mode
                    // 0, and that timer's finish clears the bid field and reloads, which moves to
                    // the next lot. The jTime value saved in reviewTime is used instead when
                    // review starts from loadCommonCommodityState.
                    tv03.setText("拍品回顾");
                    llprice.setVisibility(View.VISIBLE);
                    // 倒计时工具类
                    countdownMillis = Integer.parseInt(data.jTimeX) * 1000L;
                    if (countdownMillis >= 0) {
                        mainTimer = new AuctionCountDown(countdownMillis + 1000, 1000, tv02, 0);
                        mainTimer.start();
                    }
                }
            }

            @Override
            public void onFail(String method, int code) {
                super.onFail(method, code);
                // Failures only show the method string; the previous lot data stays on screen.
                ToastUtil.showToast(getActivity(), method);
            }
        }).execute(getActivity(), false);
    }


    /**
     * 进入拍场
     * JumpPosition: 1跳转保证金页 2跳转AuctionIdActivity 3进入拍场 4提示拍场未开始 5提示拍场已结束
     */
    private void handleChatRoomJump(String auctionSiteId) {
        // Routes by the server's JumpPosition. "1" and "2" open the deposit and AuctionIdActivity
        // screens, and "4" and "5" only toast. "3" switches auctionType to "1", reloads the lot
        // and re-runs refreshAuctionState, turning the entry layout into the bidding layout. Any
        // other value does nothing.
        new GetChatRoomJson(MyApplication.userCache.getUserId(), auctionSiteId, new RequestListener<GetChatRoomJson.Info>() {
            @Override
            public void onSuccess(String method, int code, GetChatRoomJson.Info data) {
                super.onSuccess(method, code, data);
                if (data.JumpPosition.equals("1")) {
                    Intent intent = new Intent(getActivity(), PaymentDepositActivity.class);
                    intent.putExtra("AuctionSiteID", auctionSiteId);
                    startActivity(intent);
                } else if (data.JumpPosition.equals("2")) {
                    Intent intent = new Intent(getActivity(), AuctionIdActivity.class);
                    intent.putExtra("AuctionSiteID", auctionSiteId);
                    startActivity(intent);
                } else if (data.JumpPosition.equals("3")) {
                    auctionType = "1";
                    loadAuctionInfo(false, false);
                    refreshAuctionState();
                } else if (data.JumpPosition.equals("4")) {
                    ToastUtil.showToast(getActivity(), "拍场未开始");
                } else if (data.JumpPosition.equals("5")) {
                    ToastUtil.showToast(getActivity(), "拍场已结束");
                }
            }

            @Override
            public void onFail(String method, int code) {
                super.onFail(method, code);
                ToastUtil.showToast(getActivity(), method);
            }
        }).execute(getActivity());
    }

    /**
     * 结束当前拍品
     * result  2-有人出价成交 3-流拍
     * finalPrice  成交价格
     */
    private void submitEndCommodity(String comId, String result, String auctionSiteId, String finalPrice) {
        // Fire-and-forget report of a finished lot with a fixed "Android" source; success and
        // failure are both silent. The only caller is loadCommonCommodityState.
        new EndCommodityJson(MyApplication.userCache.getUserId(), comId, result, auctionSiteId, finalPrice, "Android", new RequestListener() {
            @Override
            public void onSuccess(String method, int code, Object t) {
            }

            @Override
            public void onFail(String method, int code) {
                super.onFail(method, code);
            }
        }).execute(getActivity());
    }

    /**
     * Every control routes to onClick; the views themselves are fields of the parent fragment.
     */
    private void bindClickListeners() {
        ivliao.setOnClickListener(this);
        ivpai.setOnClickListener(this);
        rlinfo.setOnClickListener(this);
        rlclose.setOnClickListener(this);
        btjinpai.setOnClickListener(this);
        tvup.setOnClickListener(this);
        tvnext.setOnClickListener(this);
        ivjia.setOnClickListener(this);
        ivjian.setOnClickListener(this);
        btchujia.setOnClickListener(this);
        back.setOnClickListener(this);
        iv01.setOnClickListener(this);
        btnstart.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_01:
                // Sharing needs siteImg from a lot load, otherwise a toast is shown. The dialog
                // sits at the bottom, spans the full screen width, and disables iv02 until it is
                // dismissed.
                if (!siteImg.isEmpty()) {
                    iv02.setEnabled(false);
                    ShareSDKDialog dialog = new ShareSDKDialog(getActivity(), siteName, siteIntro, "http://auction.example/wylShare/ShareList.aspx?TypeID=1&ID=" + getActivity().getIntent().getStringExtra("AuctionSiteID"), "http://auction.example" + siteImg);
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                    dialog.getWindow().setWindowAnimations(R.style.mystyle);
                    dialog.show();
                    Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
                    WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
                    p.width = d.getWidth();
                    dialog.getWindow().setAttributes(p);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            iv02.setEnabled(true);
                        }
                    });
                } else {
                    ToastUtil.showToast(getActivity(), "获取分享图片失败");
                }
                break;

            case R.id.back:
                // When this is the task's only activity, MainActivity starts first so backing out
                // lands in the app. onBackPressed may then show an exit dialog instead of
                // finishing.
                if (EasyUtils.isSingleActivity(getActivity())) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                }
                onBackPressed();
                break;
            // The action depends on the label set by loadAuctionInfo or openAuctionSite. The label
            // "已结束" matches neither branch, so a tap then does nothing.
            case R.id.btn_start:
                if (btnstart.getText().toString().equals("拍场开始")) {
                    openAuctionSite(getActivity().getIntent().getStringExtra("AuctionSiteID"), "1");
                } else if (btnstart.getText().toString().equals("允许出价")) {
                    openCommodity(comId, "1", getActivity().getIntent().getStringExtra("AuctionSiteID"));
                }
                break;
            case R.id.iv_liao:
                // Only a "userlv" of "4" may chat: the bidding panel is swapped for the text
                // input, and the pai icon becomes the way back.
                if (getActivity().getIntent().getStringExtra("userlv").equals("4")) {
                    rlbottom.setVisibility(View.GONE);
                    inputMenu.setVisibility(View.VISIBLE);
                    ivpai.setVisibility(View.VISIBLE);
                    ivliao.setVisibility(View.GONE);
                } else {
                    ToastUtil.showToast(getActivity(), "钻石可以发言");
                }
                break;
            case R.id.iv_pai:
                // Hides the keyboard before swapping, so it does not stay open over the bidding
                // panel.
                KeyboardUtil.hideKeyboard(inputMenu.getPrimaryMenu().getEditText(), getActivity());
                rlbottom.setVisibility(View.VISIBLE);
                inputMenu.setVisibility(View.GONE);
                ivpai.setVisibility(View.GONE);
                ivliao.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_jinpai:
                // Asks the server whether and how this user may enter; handleChatRoomJump acts on
                // the answer.
                handleChatRoomJump(getActivity().getIntent().getStringExtra("AuctionSiteID"));
                break;
            case R.id.bt_chujia:
                // Ignored until a lot has loaded, since startingPrice is empty before that, and
                // while the field is empty.
                if (startingPrice.isEmpty() || tvmoney.getText().toString().isEmpty()) {
                    break;
                }
                // Compared as integers: startingPrice "1000" with field "800" shows the toast;
                // field "1000" goes on to the bond check.
                if (Integer.parseInt(tvmoney.getText().toString()) < Integer.parseInt(startingPrice)) {
                    ToastUtil.showToast(getActivity(), "当前出价小于起拍价");
                } else {
                    checkBond(comId, getActivity().getIntent().getStringExtra("AuctionSiteID"));
                }
                break;
            case R.id.iv_jia:
                // Raises the bid by one increment, for example 500 with range 100 becomes 600.
                tvmoney.setText("" + (Integer.parseInt(tvmoney.getText().toString()) + Integer.parseInt(increaseRange)));
                break;
            case R.id.iv_jian:
                if (!lastBidPrice.isEmpty()) {
                    // The two tests together require the field to be strictly above last bid plus
                    // range. With last bid 500 and range 100, 700 drops to 600, but 600 is
                    // refused, so the field never falls below one increment over the top bid.
                    if (Integer.parseInt(tvmoney.getText().toString()) >= Integer.parseInt(lastBidPrice) + Integer.parseInt(increaseRange) && Integer.parseInt(tvmoney.getText().toString()) != Integer.parseInt(lastBidPrice) + Integer.parseInt(increaseRange)) {
                        tvmoney.setText("" + (Integer.parseInt(tvmoney.getText().toString()) - Integer.parseInt(increaseRange)));
                    } else {
                        ToastUtil.showToast(getActivity(), "已是当前最低价了");
                    }
                } else {
                    // Before any load, when lastBidPrice is still empty, the field drops by one
                    // increment unless it is "0" or would become exactly zero.
                    if (!tvmoney.getText().toString().equals("0") && Integer.parseInt(tvmoney.getText().toString()) - Integer.parseInt(increaseRange) != 0) {
                        tvmoney.setText("" + (Integer.parseInt(tvmoney.getText().toString()) - Integer.parseInt(increaseRange)));
                    }
                }
                break;
            case R.id.rl_info:
                // Opens the detail panel on the live lot and starts browsing from there.
                navIndex = currentIndex;
                showCommodity(comId, currentIndex);
                break;
            case R.id.rl_close:
                // Hides the panel, moves ivtime back down from the shift made when the panel
                // opened, and resets currentIndex to the live lot.
                lljiejian.setVisibility(View.GONE);
                lljiejian.setAnimation(AnimationUtil.getHideAnimation());
                ivtime.setTranslationY(0);
                currentIndex = Integer.parseInt(firstFew);
                break;
            case R.id.tv_up:
                // Stops at the first lot; otherwise loads the previous lot's details by its list
                // ComID.
                if (navIndex == 0) {
                    ToastUtil.showToast(getActivity(), "当前已经是第一件了");
                } else {
                    navIndex--;
                    showCommodity(commodityList.get(navIndex).ComID, navIndex);
                }
                break;
            case R.id.tv_next:
                // Stops at comNum minus one, for example index 4 of "5"; otherwise loads the next
                // lot.
                if (navIndex == Integer.parseInt(comNum) - 1) {
                    ToastUtil.showToast(getActivity(), "当前已经是最后一件了");
                } else {
                    navIndex++;
                    showCommodity(commodityList.get(navIndex).ComID, navIndex);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The parent's handling runs first. The rest runs only when inputMenu.onBackPressed()
        // returns true: an open detail panel closes, otherwise an exit confirmation appears.
        super.onBackPressed();
        if (inputMenu.onBackPressed()) {
            if (lljiejian.getVisibility() == View.VISIBLE) {
                lljiejian.setVisibility(View.GONE);
                lljiejian.setAnimation(AnimationUtil.getHideAnimation());
                ivtime.setTranslationY(0);
                currentIndex = Integer.parseInt(firstFew);
            } else {
                // Rebuilt on every back press that reaches the dialog. On confirm it finishes the
                // activity and, for chatType 2, clears the @-me markers for this group.
                exitCallback = new ConfirmCallback() {

                    @Override
                    public void onConfirm() {
                        getActivity().finish();
                        if (chatType == 2) {
                            //群聊时，如果被@，退出会话时检查是否有@消息，有的话去掉标志
                            EaseAtMessageHelper.get().removeAtMeGroup(toChatUsername);
                            EaseAtMessageHelper.get().cleanToAtUserList();
                        }
                        if (chatType == 3) {
                        }

                    }
                };
                new DeleteDialog(getActivity(), exitCallback, 16).show();
            }
        }
    }

    private void openAuctionSite(String auctionSiteId, String state) {
        // Starts the site. On success the button label moves to "允许出价" for state "1" and to "已结束"
        // for anything else; the only caller passes "1".
        new OpenAuctionSiteJson(MyApplication.userCache.getUserId(), auctionSiteId, state, "Android", new RequestListener() {
            @Override
            public void onSuccess(String method, int code, Object t) {
                super.onSuccess(method, code, t);
                if (state.equals("1")) {
                    btnstart.setText("允许出价");
                } else {
                    btnstart.setText("已结束");
                }

            }

            @Override
            public void onFail(String method, int code) {
                super.onFail(method, code);
                ToastUtil.showToast(getActivity(), method);
            }

            @Override
            public void onEnd(String s, int i) {
                super.onEnd(s, i);
            }
        }).execute(getActivity());
    }

    private void openCommodity(String comId, String state, String auctionSiteId) {
        // Opens bidding on the given lot. Success needs no local change, since the lot is reloaded
        // on the next broadcast or countdown; failures show the method string.
        new OpenCommodityJson(MyApplication.userCache.getUserId(), comId, state, auctionSiteId, "Android", new RequestListener() {
            @Override
            public void onSuccess(String method, int code, Object t) {
                super.onSuccess(method, code, t);
            }

            @Override
            public void onFail(String method, int code) {
                super.onFail(method, code);
                ToastUtil.showToast(getActivity(), method);
            }
        }).execute(getActivity());
    }

    private void checkBond(String comId, String auctionSiteId) {
        // The bid button is unclickable from request start to end, which blocks a second
        // submission while the bond check runs.
        new IsBidJson(MyApplication.userCache.getUserId(), comId, auctionSiteId, new RequestListener<IsBidJson.Info>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                btchujia.setClickable(false);
            }

            @Override
            public void onSuccess(String method, int code, IsBidJson.Info data) {
                super.onSuccess(method, code, data);
                // IsBond "1" sends the user to the deposit page with the site and lot IDs.
                // Otherwise the bid goes out using the field's text as it reads now, at response
                // time.
                if (data.IsBond.equals("1")) {
                    Intent intent = new Intent(getActivity(), PaymentDepositActivity.class);
                    intent.putExtra("AuctionSiteID", auctionSiteId);
                    intent.putExtra("ComID", comId);
                    startActivity(intent);
                } else {
                    submitBid(comId, tvmoney.getText().toString(), auctionSiteId);
                }
            }

            @Override
            public void onFail(String method, int code) {
                super.onFail(method, code);
                ToastUtil.showToast(getActivity(), method);
            }

            @Override
            public void onEnd(String s, int i) {
                super.onEnd(s, i);
                btchujia.setClickable(true);
            }
        }).execute(getActivity(), false);
    }

    private void submitBid(String comId, String bidPrice, String auctionSiteId) {
        // Sends the bid amount from the field. Success and failure bodies are empty, so all
        // feedback comes from onEnd.
        new BidJson(MyApplication.userCache.getUserId(), comId, bidPrice, auctionSiteId, "Android", new RequestListener() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                btchujia.setClickable(false);
            }

            @Override
            public void onSuccess(String method, int code, Object t) {
                super.onSuccess(method, code, t);
            }

            @Override
            public void onFail(String method, int code) {
                super.onFail(method, code);
            }

            @Override
            public void onEnd(String s, int i) {
                super.onEnd(s, i);
                // The server's message text is always toasted, and the button becomes clickable
                // again.
                CustomToast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
                btchujia.setClickable(true);
                //表示有人出价最高，需要设置当前价格
                if (s.equals("出价不能小于最高价格")) {
                    tvmoney.setText("" + (Integer.parseInt(tvmoney.getText().toString()) + Integer.parseInt(increaseRange)));
                }
            }
        }).execute(getActivity(), false);
    }


    private void showCommodity(String comId, final int position) {
        // Fills the detail panel for the lot at the given position: the previous button hides at 0
        // and next hides on the last lot. Position 2 with comNum "5" shows "(3/5)".
        new GetComShow(MyApplication.userCache.getUserId(), comId, new RequestListener<GetComShow.Info>() {
            @Override
            public void onSuccess(String method, int code, Object t, final GetComShow.Info data) {
                super.onSuccess(method, code, t, data);
                if (position == 0) {
                    tvup.setVisibility(View.GONE);
                } else {
                    tvup.setVisibility(View.VISIBLE);
                }
                if ((position + 1) == Integer.parseInt(comNum)) {
                    tvnext.setVisibility(View.GONE);
                } else {
                    tvnext.setVisibility(View.VISIBLE);
                }
                tvposition.setText("(" + (position + 1) + "/" + comNum + ")");
                tvjieshaotitle.setText(data.comName + data.comViceName);
                carouselImages.clear();
                carouselImages.addAll(data.CarouselImg);
                tvjianjiecontent.setText(data.commodityIntr);
                // Banner pages are built from the response's image list with BannerImageHolder,
                // looping, with a centred dot indicator.
                convenientBanner.setPages(new CBViewHolderCreator<BannerImageHolder>() {
                    @Override
                    public BannerImageHolder createHolder() {
                        return new BannerImageHolder();
                    }
                }, data.CarouselImg).setPageIndicator(new int[]{R.mipmap.ic_dots_uncheck, R.mipmap.ic_dots_check}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setCanLoop(true);
                // statex picks the price shown: "0" is the starting price, "1" is the current
                // price ("￥0" when empty), and anything else is the final price.
                if (data.statex.equals("0")) {
                    tvjieshaoprice.setText("￥" + data.startingPrice);
                    tvstate.setText("未开始");
                    tvnowprice.setText("起拍价");
                } else if (data.statex.equals("1")) {
                    if (data.currentPrice.isEmpty()) {
                        tvjieshaoprice.setText("￥0");
                    } else {
                        tvjieshaoprice.setText("￥" + data.currentPrice);
                    }
                    tvstate.setText("竞拍中");
                    tvnowprice.setText("当前价");
                } else {
                    tvjieshaoprice.setText("￥" + data.transactionPrice);
                    tvstate.setText("已结束");
                    tvnowprice.setText("成交价");
                }
                tvfudu.setText("加价幅度" + "￥" + data.increaseRange);
                // IsDisplay "0" hides the market estimate; any other value shows it.
                if (data.IsDisplay.equals("0")) {
                    tvgujia.setVisibility(View.GONE);
                } else {
                    tvgujia.setText("市场估价￥" + data.marketValPrice + "以上");
                    tvgujia.setVisibility(View.VISIBLE);
                }
                // The show animation and the ivtime shift run only when the panel was hidden, so
                // browsing between lots does not repeat them or shift ivtime twice.
                if (lljiejian.getVisibility() == View.GONE) {
                    lljiejian.setVisibility(View.VISIBLE);
                    lljiejian.setAnimation(AnimationUtil.getShowAnimation());
                    ivtime.setTranslationY(-ChatFragment3.dp2px(getActivity(), 150));
                }

            }
        }).execute(getActivity());
    }

    public static int dp2px(Context context, float dpValue) {
        // Converts dp to whole pixels by adding 0.5 before truncating. At density 2.0, 150 dp
        // gives 300.5, which becomes 300; at density 1.5, 10 dp gives 15.5, which becomes 15.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Non-static inner class, so each holder reads the fragment's carouselImages and getActivity.
     * createView makes a centre-cropped ImageView, and UpdateUI loads the server-relative path
     * into it.
     */
    public class BannerImageHolder implements Holder<String> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, final String url) {
            ImageLoader2.getInstance().load(getActivity(), "http://auction.example" + url, imageView, R.mipmap.ic_moren);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String imgurl = "";
                    // Joins the non-empty paths with a trailing comma: ["a", "", "b"] gives
                    // "a,b,". The viewer receives this string with the tapped banner position.
                    for (int i = 0; i < carouselImages.size(); i++) {
                        if (!carouselImages.get(i).isEmpty()) {
                            imgurl += carouselImages.get(i) + ",";
                        }
                    }
                    //实现点击图片放大查看的功能
                    Intent intent = new Intent(getActivity(), ImageeyeActivity2.class);
                    Bundle bundle = new Bundle();//给Activity传值用的Bundle
                    bundle.putString("url", imgurl);
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 获取在线人数，每20秒刷新一次
     */
    private void loadPersonCount() {
        // Polls itself: a mode-2 timer of 20000 ms whose onFinish calls this method again, so the
        // count refreshes about every 20 s. Mode 2 writes nothing to tv01 on ticks. The count
        // request runs alongside the timer and ignores failures.
        refreshTimer = new AuctionCountDown(20000, 1000, tv01, 2);
        refreshTimer.start();

        new GetNumJson(getActivity().getIntent().getStringExtra("AuctionSiteID"), new RequestListener<GetNumJson.Info>() {
            @Override
            public void onSuccess(String method, int code, GetNumJson.Info data) {
                super.onSuccess(method, code, data);
                tvrenshu.setText(data.Num);
            }

            @Override
            public void onFail(String method, int code) {
                super.onFail(method, code);
            }
        }).execute(getActivity(), false);
    }

    /**
     * 计时器
     */
    public class AuctionCountDown extends CountDownTimerBase {
        /**
         * Selects the behaviour: 1 shows the bidding clock and the final-seconds image, 0 shows
         * the review clock, and 2 only re-polls on finish.
         */
        private int mode;
        private TextView tvTime;

        public AuctionCountDown(long millisInFuture, long countDownInterval, TextView tvTime, int mode) {
            super(millisInFuture, countDownInterval);
            this.tvTime = tvTime;
            this.mode = mode;
        }

        @Override
        @SuppressLint("NewApi")
        public void onTick(long millisUntilFinished) {

            if (mode == 1) {
                tvTime.setText(millisUntilFinished / (60 * 1000) + "分" + millisUntilFinished / 1000 % 60 + "秒");

                remainingSeconds = (int) (millisUntilFinished / 1000);

                // Over the last 20 whole seconds the image flashes: each even second shows
                // ic_time_N with N equal to seconds divided by two (20 gives 10, 2 gives 1), and
                // each odd second hides it.
                switch ((int) (millisUntilFinished / 1000)) {
                    case 20:
                        ivtime.setImageResource(R.mipmap.ic_time_10);
                        ivtime.setVisibility(View.VISIBLE);
                        break;
                    case 19:
                        ivtime.setVisibility(View.GONE);
                        break;
                    case 18:
                        ivtime.setImageResource(R.mipmap.ic_time_9);
                        ivtime.setVisibility(View.VISIBLE);
                        break;
                    case 17:
                        ivtime.setVisibility(View.GONE);
                        break;
                    case 16:
                        ivtime.setImageResource(R.mipmap.ic_time_8);
                        ivtime.setVisibility(View.VISIBLE);
                        break;
                    case 15:
                        ivtime.setVisibility(View.GONE);
                        break;
                    case 14:
                        ivtime.setImageResource(R.mipmap.ic_time_7);
                        ivtime.setVisibility(View.VISIBLE);
                        break;
                    case 13:
                        ivtime.setVisibility(View.GONE);
                        break;
                    case 12:
                        ivtime.setImageResource(R.mipmap.ic_time_6);
                        ivtime.setVisibility(View.VISIBLE);
                        break;
                    case 11:
                        ivtime.setVisibility(View.GONE);
                        break;
                    case 10:
                        ivtime.setImageResource(R.mipmap.ic_time_5);
                        ivtime.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        ivtime.setVisibility(View.GONE);
                        break;
                    case 8:
                        ivtime.setImageResource(R.mipmap.ic_time_4);
                        ivtime.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        ivtime.setVisibility(View.GONE);
                        break;
                    case 6:
                        ivtime.setImageResource(R.mipmap.ic_time_3);
                        ivtime.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        ivtime.setVisibility(View.GONE);
                        break;
                    case 4:
                        ivtime.setImageResource(R.mipmap.ic_time_2);
                        ivtime.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        ivtime.setVisibility(View.GONE);
                        break;
                    case 2:
                        ivtime.setImageResource(R.mipmap.ic_time_1);
                        ivtime.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        ivtime.setVisibility(View.GONE);
                        break;
                }

            } else if (mode == 0) {
                tvTime.setText(millisUntilFinished / (60 * 1000) + "分" + millisUntilFinished / 1000 % 60 + "秒");
            } else if (mode == 2) {

            }
        }

        @Override
        @SuppressLint("NewApi")
        public void onFinish() {
            // Review end clears the bid field, so the next load re-seeds it, then loads the next
            // lot. Bidding end asks the server whether the lot is over. Poll end restarts the
            // online-count cycle.
            if (mode == 0) {    //拍品回顾状态
                tvmoney.setText("");
                loadAuctionInfo(false, false);
            } else if (mode == 1) { //倒计时状态
                loadCommonCommodityState(tvTime);


            } else if (mode == 2) {

                loadPersonCount();
            }
        }
    }

    /**
     * Runs when bidding time runs out and needs the intent's site ID; without it only a toast is
     * shown. An IsEnd of "0" takes the finishing branch; any other value restarts a mode-1
     * countdown from the server's sTime.
     */
    private void loadCommonCommodityState(final TextView tvTime){
        if (getActivity().getIntent().getStringExtra("AuctionSiteID") != null) {
            new IsEndJson(MyApplication.userCache.getUserId(), getActivity().getIntent().getStringExtra("AuctionSiteID"), comId, new RequestListener<IsEndJson.Info>() {
                @Override
                public void onSuccess(String method, int code, IsEndJson.Info data) {
                    super.onSuccess(method, code, data);
                    if (data.IsEnd.equals("0")) {
                        // The result is reported only by a client with no own bid, or by the
                        // auctioneer. An empty top-price row gives result "3" with price "0";
                        // otherwise the result is "2" with the row text minus "￥", so "￥1500" is
                        // sent as "1500". The outcome is read from whatever the last lot load put
                        // on screen.
                        if (priceUser.isEmpty() || isAuctioneer) {
                            if (tvprice1.getText().toString().isEmpty()) {
                                submitEndCommodity(comId, "3", getActivity().getIntent().getStringExtra("AuctionSiteID"), "0");
                            } else {
                                submitEndCommodity(comId, "2", getActivity().getIntent().getStringExtra("AuctionSiteID"), tvprice1.getText().toString().replace("￥", ""));
                            }

                        }
                        // The winner banner, or the unsold image when there is no top price, shows
                        // for 5000 ms and then hides itself.
                        if (!tvprice1.getText().toString().isEmpty()) {
                            llsuccess.setVisibility(View.VISIBLE);
                            tvSuccessName.setText(tvbidname1.getText().toString());
                            tvSuccessPrice.setText("以" + tvprice1.getText().toString() + "的价格");
                            llsuccess.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    llsuccess.setVisibility(View.GONE);
                                    tvSuccessName.setText("");
                                    tvSuccessPrice.setText("");
                                }
                            }, 5000);
                        } else {
                            ivLiupai.setVisibility(View.VISIBLE);
                            ivLiupai.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ivLiupai.setVisibility(View.GONE);
                                }
                            }, 5000);
                        }

                        // On the last lot, for example firstFew "4" of comNum "5", the site is
                        // over and no review timer starts. Otherwise a mode-0 review countdown
                        // runs from reviewTime plus one second.
                        if ((Integer.parseInt(firstFew) == Integer.parseInt(comNum) - 1)) {
                            tvTime.setText("拍场已结束");
                            ToastUtil.showToast(getActivity(), "拍场已结束");
                            ivtime.setVisibility(View.GONE);
                        } else {
                            if (mainTimer != null) {
                                mainTimer.cancel();
                                ivtime.setVisibility(View.GONE);
                            }
                            tv03.setText("拍品回顾");
                            // 倒计时工具类
                            countdownMillis = Integer.parseInt(reviewTime) * 1000L;
                            if (countdownMillis >= 0) {
                                mainTimer = new AuctionCountDown(countdownMillis + 1000, 1000, tv02, 0);
                                mainTimer.start();
                            }

                        }
                    } else {
                        if (mainTimer != null) {
                            mainTimer.cancel();
                            ivtime.setVisibility(View.GONE);
                        }
                        // 倒计时工具类
                        if (Integer.parseInt(data.sTime) * 1000L >= 0) {
                            mainTimer = new AuctionCountDown((Integer.parseInt(data.sTime) + 1) * 1000L, 1000, tv02, 1);
                            mainTimer.start();
                        }
                    }

                }

                @Override
                public void onFail(String method, int code) {
                    super.onFail(method, code);
                    ToastUtil.showToast(getActivity(), method);
                }
            }).execute(getActivity());

        } else {
            ToastUtil.showToast(getActivity(), "获取拍场信息失败，请重新进入");
        }

    }

    /**
     * Banner auto-turning runs only while resumed, every 5000 ms. The layout and identity requests
     * re-run on every resume, so they pick up a changed auctionType.
     */
    @Override
    public void onResume() {
        super.onResume();
        convenientBanner.startTurning(5000);
        refreshAuctionState();
    }

    private void refreshAuctionState(){
        // All three role controls start hidden, and each branch shows only what its role needs.
        ivliao.setVisibility(View.GONE);
        ivpai.setVisibility(View.GONE);
        btnstart.setVisibility(View.GONE);
        // Entry mode ("0") shows only the entry panel. A "userlv" of "5" gets the auctioneer
        // layout, with the start button and an open input menu. Any other user gets the bidding
        // panel and the chat toggle.
        if (auctionType.equals("0")) {
            rlbottom.setVisibility(View.GONE);
            inputMenu.setVisibility(View.GONE);
            rljingpai.setVisibility(View.VISIBLE);
        } else {
            if (getActivity().getIntent().getStringExtra("userlv").equals("5")) {
                rlbottom.setVisibility(View.GONE);
                rljingpai.setVisibility(View.GONE);
                btnstart.setVisibility(View.VISIBLE);
                inputMenu.setVisibility(View.VISIBLE);
                isAuctioneer = true;
            } else {
                rlbottom.setVisibility(View.VISIBLE);
                inputMenu.setVisibility(View.GONE);
                rljingpai.setVisibility(View.GONE);
                ivliao.setVisibility(View.VISIBLE);
            }
        }

        // Only the end message of this request is used: it is toasted unless in entry mode.
        new GetUserBondMoneyJson2(MyApplication.userCache.getUserId(), getActivity().getIntent().getStringExtra("AuctionSiteID"), new RequestListener<GetUserBondMoneyJson2.Info>() {
            @Override
            public void onSuccess(String method, int code, GetUserBondMoneyJson2.Info data) {
                super.onSuccess(method, code, data);
            }

            @Override
            public void onFail(String method, int code) {
                super.onFail(method, code);
            }

            @Override
            public void onEnd(String s, int i) {
                super.onEnd(s, i);
                if (!auctionType.equals("0")) {
                    ToastUtil.showToast(getActivity(), s);
                }
            }
        }).execute(getActivity());

        // Sets userName for outgoing messages and shows it coloured through Html.fromHtml.
        new GetUserBondMoneyJson(MyApplication.userCache.getUserId(), getActivity().getIntent().getStringExtra("AuctionSiteID"), new RequestListener<GetUserBondMoneyJson.Info>() {
            @Override
            public void onSuccess(String method, int code, GetUserBondMoneyJson.Info data) {
                super.onSuccess(method, code, data);
                userName = data.AuctionSiteUserName;
                String nike = "<font color=\'#7f1a1b\'>" + userName + "</font>";
                tvnike.setText(Html.fromHtml("您的拍场身份：" + "\n" + nike));
                tvnike.setVisibility(View.VISIBLE);
                // With an empty site name, an auctioneer falls back to nickName and other users
                // hide the label.
                if (!userName.isEmpty()) {
                    tvnike.setVisibility(View.VISIBLE);
                } else {

                    if (getActivity().getIntent().getStringExtra("userlv").equals("5")) {
                        userName = data.nickName;
                        String nike1 = "<font color=\'#7f1a1b\'>" + userName + "</font>";
                        tvnike.setText(Html.fromHtml("您的拍场身份：" + "\n" + nike1));
                    } else {
                        tvnike.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onEnd(String s, int i) {
                super.onEnd(s, i);
                // onEnd sets visibility from auctionType alone, overriding the choice made in
                // onSuccess when it runs afterwards.
                if (auctionType.equals("0")) {
                    tvnike.setVisibility(View.GONE);
                } else {
                    tvnike.setVisibility(View.VISIBLE);
                }
            }
        }).execute(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with startTurning in onResume, so the banner does not keep turning while paused.
        convenientBanner.stopTurning();
    }

    /**
     * Exit confirmation built by onBackPressed and handed to DeleteDialog.
     */
    private ConfirmCallback exitCallback;

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in setUpView, and cancels the current lot countdown
        // and the latest polling timer.
        super.onDestroy();
        if (actionReceiver != null) {
            getActivity().unregisterReceiver(actionReceiver);
        }
        if (mainTimer != null) {
            mainTimer.cancel();
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }


    @Override
    protected void registerExtendMenuItem() {
        super.registerExtendMenuItem();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 14 comes from ContextMenuActivity and uses its own result codes (1 copy, 2 delete,
        // 3 forward), so it is checked without requiring RESULT_OK. All other codes need
        // RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 14) {
            switch (resultCode) {
                case 1: // 复制消息
                    // Copy casts the body to a text body, so it expects the pressed message to be
                    // a text message.
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage()));
                    break;
                case 2: // 删除消息
                    conversation.removeMessage(contextMenuMessage.getMsgId());
                    messageList.refresh();
                    break;

                case 3: // 转发消息
                    Intent intent = new Intent(getActivity(), ForwardMessageActivity.class);
                    intent.putExtra("forward_msg_id", contextMenuMessage.getMsgId());
                    startActivity(intent);

                    break;
                default:
                    break;
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 11: //发送选中的视频
                    if (data != null) {
                        int duration = data.getIntExtra("dur", 0);
                        String videoPath = data.getStringExtra("path");
                        // The thumbnail is saved as a timestamp-named JPEG at quality 100 under
                        // the image path, and its path is sent with the video. Any exception,
                        // including a null bitmap, is only printed, and the video is not sent.
                        File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                        try {
                            FileOutputStream fos = new FileOutputStream(file);
                            Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
                            ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.close();
                            sendVideoMessage(videoPath, file.getAbsolutePath(), duration);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                case 12: //发送选中的文件
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            // A file is sent only when the result carries a URI.
                            sendFileByUri(uri);
                        }
                    }
                    break;
                case 15:
                    if (data != null) {
                        String username = data.getStringExtra("username");
                        // Result of the "@" picker started from the text watcher in setUpView.
                        inputAtUsername(username, false);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 设置消息扩展属性：机器人标识、头像和拍场昵称
     */
    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // Every outgoing message carries the cached avatar and userName. The robot flag is added
        // only for robot peers. The avatar is also stored in the static EaseUserUtils.image.
        if (isRobot) {
            //设置消息extension
            message.setAttribute("em_robot_message", isRobot);
        }
        EaseUserUtils.image = MyApplication.userCache.getUserAvatar();
        message.setAttribute("image", MyApplication.userCache.getUserAvatar());
        message.setAttribute("name", userName);
    }

    /**
     * 设置自定义chatrow提供者
     */
    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new VoiceCallRowProvider();
    }

    @Override
    public void onEnterToChatDetails() {
        // For groups not found on the local client a toast is shown; group and chat-room details
        // both start with request code 13.
        if (chatType == 2) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            if (group == null) {
                Toast.makeText(getActivity(), R.string.gorup_not_found, Toast.LENGTH_SHORT).show();
                return;
            }
            startActivityForResult(
                    (new Intent(getActivity(), GroupDetailsActivity.class).putExtra("groupId", toChatUsername)),
                    13);
        } else if (chatType == 3) {
            startActivityForResult(new Intent(getActivity(), ChatRoomDetailsActivity.class).putExtra("roomId", toChatUsername),
                    13);
        }
    }

    @Override
    public void onAvatarClick(String username) {

    }

    @Override
    public void onAvatarLongClick(String username) {
        // A long press on an avatar inserts an @-mention of that user into the input.
        inputAtUsername(username);
    }


    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        //消息框点击事件，这里不做覆盖，如需覆盖，return true
        return false;
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        // Each message is cast to a command body, so the list must hold only command messages
        // before the parent handles it.
        for (EMMessage msg : messages) {
            EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) msg.getBody();
            cmdMsgBody.action();
        }
        super.onCmdMessageReceived(messages);
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        // Opens the message menu with request code 14; its result is handled at the top of
        // onActivityResult.
        startActivityForResult(new Intent(getActivity(), ContextMenuActivity.class).putExtra("message", message)
                        .putExtra("ischatroom", chatType == 3),
                14);
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // Item 11 picks a video for request code 11, 12 picks a file, and 13 opens the location
        // picker. The method always returns false, so the parent's handling still runs.
        switch (itemId) {
            case 11:
                startActivityForResult(new Intent(getActivity(), ImageGridActivity.class), 11);
                break;
            case 12: //文件
                pickFile();
                break;
            case 13:
                openLocationPicker();
                break;

            default:
                break;
        }
        //不覆盖已有的点击事件
        return false;
    }


    protected void pickFile() {
        Intent intent;
        // API 19以下使用GET_CONTENT选择文件，否则从相册选择
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, 12);
    }

    protected void openLocationPicker() {
    }

    /**
     * Maps call messages to custom rows: voice calls are type 1 when sent and 2 when received,
     * video calls 3 and 4, and 0 means no custom row.
     */
    private final class VoiceCallRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            //音视频通话发送、接收共4种
            return 10;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            if (message.getType() == EMMessage.Type.TXT) {
                //语音通话类型
                if (message.getBooleanAttribute("is_voice_call", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? 2 : 1;
                } else if (message.getBooleanAttribute("is_video_call", false)) {
                    //视频通话
                    return message.direct() == EMMessage.Direct.RECEIVE ? 4 : 3;
                }
            }
            return 0;
        }

        @Override
        public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            // Only text messages flagged as voice or video calls get ChatRowVoiceCall; null leaves
            // every other message to the default rows.
            if (message.getType() == EMMessage.Type.TXT) {
                // 语音通话或视频
                if (message.getBooleanAttribute("is_voice_call", false) ||
                        message.getBooleanAttribute("is_video_call", false))
                    return new ChatRowVoiceCall(getActivity(), message, position, adapter);
            }
            return null;
        }

    }
}
