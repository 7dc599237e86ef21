/*
 * Runs a live auction room inside the EaseUI chat screen. On top of the base chat it adds custom
 * call rows, @-mentions, message context actions and video or file sending. loadAuctionDetail
 * fetches the lots, picks the running lot from the server's position, fills the banner and price
 * fields and starts lotTimer. When that timer finishes, the server is asked whether the lot
 * closed; the answer either restarts the countdown or reports a sale or pass and advances to the
 * next lot. refreshUserStatus runs on every resume and, from the deposit, user level and static
 * auctionType, decides which of the bid bar, enter button, chat input and host start button are
 * visible, while a 20-second refreshTimer polls the online count.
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
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.EaseChatFragment;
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
import com.belrivel.wuyuelou.bean.CommodityBean;
import com.belrivel.wuyuelou.bean.PriceBean;
import com.belrivel.wuyuelou.conn.BidJson;
import com.belrivel.wuyuelou.conn.EndCommodityJson;
import com.belrivel.wuyuelou.conn.GetChatRoomJson;
import com.belrivel.wuyuelou.conn.GetNumJson;
import com.belrivel.wuyuelou.conn.GetPersonalPriceListJson;
import com.belrivel.wuyuelou.conn.GetPriceListJson;
import com.belrivel.wuyuelou.conn.GetProductDeatilJson;
import com.belrivel.wuyuelou.conn.GetProductIntroductJson;
import com.belrivel.wuyuelou.conn.GetUserBondMoneyJson;
import com.belrivel.wuyuelou.conn.GetUserBondMoneyJson2;
import com.belrivel.wuyuelou.conn.InsertNumJson;
import com.belrivel.wuyuelou.conn.IsBidJson;
import com.belrivel.wuyuelou.conn.IsEndJson;
import com.belrivel.wuyuelou.conn.MineDateJson;
import com.belrivel.wuyuelou.conn.OpenAuctionSiteJson;
import com.belrivel.wuyuelou.conn.OpenCommodityJson;
import com.belrivel.wuyuelou.hyphenate.RobotUserManager;
import com.belrivel.wuyuelou.hyphenate.domain.RobotUser;
import com.belrivel.wuyuelou.hyphenate.util.CountDownTimerBase;
import com.belrivel.wuyuelou.hyphenate.widget.ChatRowVoiceCall;
import com.belrivel.wuyuelou.view.ShareSDKDialog;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.KeyboardUtil;
import com.fenrilio.helper.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatFragment extends EaseChatFragment implements View.OnClickListener, EaseChatFragment.EaseChatFragmentHelper {

    /**
     * Registered in setUpView for "mine.broadcast.action". It hides the countdown image and
     * reloads the whole auction detail, which rebuilds the banner, prices and lot countdown from
     * the server.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ivTime.setVisibility(View.GONE);
            loadAuctionDetail();
        }
    };

    /**
     * Lots of the site in server order; currentIndex points into it. The list is replaced only
     * when the server returns a non-empty list.
     */
    private List<CommodityBean> commodityList = new ArrayList<>();
    /**
     * Bid records for the current lot. The code treats entry 0 as the leading bid, and an empty
     * list when a lot ends means it passed unsold.
     */
    private List<PriceBean> priceList = new ArrayList<>();
    /**
     * The current user's own bids on the current lot. Entry 0 is shown in myprice, and a non-empty
     * list lets a non-host report the lot result.
     */
    private List<String> personalPriceList = new ArrayList<>();

    /**
     * lotTimer counts down the current lot (type 1) and is cancelled before each replacement.
     * refreshTimer is the type-2 timer that re-polls the online count every 20 seconds.
     */
    private AuctionCountDownTimer lotTimer, refreshTimer;
    private long remainingMillis = 0;

    /**
     * Server values are kept as strings and parsed with Integer.parseInt only where used.
     * remainingSeconds and bidDuration hold seconds, and commodityId is the id of the current lot.
     */
    private String remainingSeconds = "", bidDuration = "", commodityId;
    /**
     * Price rules of the current lot. A startingPrice of "0" makes the increment itself the lowest
     * offer, and minRequiredBond is compared with the user's deposit in refreshUserStatus.
     */
    private String startingPrice = "", incrementRange = "", minRequiredBond = "0";
    /**
     * Static, so every instance shares it. "0" puts the screen into the spectator layout, and
     * checkAuctionPosition switches it to "1" once the user may enter.
     */
    public static String auctionType = "";
    private String auctionSiteImage = "", auctionSiteIntro = "", auctionSiteName = "";
    /**
     * Set only when refreshUserStatus sees the host level. It lets the host report lot results
     * even without bids of their own.
     */
    private boolean isAuctionHost = false;
    /**
     * currentIndex is the zero-based position of the current lot in commodityList.
     */
    private int currentIndex, screenHeight, thirdScreenHeight;
    /**
     * Image paths of the current lot's banner, read when a banner page is tapped to open the full
     * gallery.
     */
    private List<String> carouselImages = new ArrayList<>();
    /**
     * Filled asynchronously by refreshUserStatus and loadUserProfile and read by
     * onSetMessageAttributes. Both stay empty until those requests return.
     */
    private String myNickname = "", myHead = "";

    /**
     * 是否为机器人
     */
    private boolean robotMessage;

    /**
     * Before the view is built, tells the server that one more viewer joined ("plus"). When that
     * request's onEnd fires, it starts the online-count polling loop. The auction type from the
     * intent is stored in the static field before the base view is created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        new InsertNumJson(getActivity().getIntent().getStringExtra("AuctionSiteID"), "plus", new RequestListener() {
            @Override
            public void onEnd(String result, int resultCode) {
                super.onEnd(result, resultCode);
                loadOnlineCount();
            }
        }).execute(getActivity(), false);
        auctionType = getActivity().getIntent().getStringExtra("type");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Registers the refresh broadcast, measures the screen, loads the auction and binds the
     * auction buttons, all before the base chat setup runs. It then flags robot partners in
     * one-to-one chats and watches typing for "@" in group chats.
     */
    @Override
    protected void setUpView() {
        // Paired with unregisterReceiver in onDestroy, so any broadcast with this action reloads
        // the auction for as long as the fragment lives.
        getActivity().registerReceiver(refreshReceiver, new IntentFilter("mine.broadcast.action"));

        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        thirdScreenHeight = screenHeight / 3;

        loadAuctionDetail();

        bindClickListeners();

        // set chat fragment helper
        setChatFragmentListener(this);
        // chatType 1 is the one-to-one chat. A partner id found in RobotUserManager's list makes
        // every outgoing message carry the robot attribute.
        if (chatType == 1) { // 单聊才进来这里，群聊进不来。
            // 确认是否为机器人
            Map<String, RobotUser> robotUser = RobotUserManager.getInstance().getRobotList();
            if (robotUser != null && robotUser.containsKey(toChatUsername)) {
                robotMessage = true;
            }
        }

        super.setUpView();
        //监听@好友
        if (chatType == 2) {
            // Fires only when exactly one character was inserted and that character is "@", so
            // pasting text that contains "@" does not open the picker. The picked member comes
            // back in onActivityResult under request 15.
            inputMenu.getPrimaryMenu().getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (count == 1 && "@".equals(String.valueOf(s.charAt(start)))) {
                        startActivityForResult(new Intent(getActivity(), PickAtUserActivity.class).
                                putExtra("groupId", toChatUsername), 15);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    @Override
    protected void registerExtendMenuItem() {
        super.registerExtendMenuItem();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 14 comes from the long-press menu and uses resultCode itself as the chosen
        // action (1 copy, 2 delete, 3 forward). It is therefore checked before the RESULT_OK
        // block, and because RESULT_OK is -1 it never collides with those codes.
        if (requestCode == 14) {
            switch (resultCode) {
                // The body is cast to EMTextMessageBody, so copying expects a text message.
                // contextMenuMessage is the message the base fragment kept for the menu.
                case 1:
                    // 复制消息
                    ClipData clip = ClipData.newPlainText(null,
                            ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage());
                    clipboard.setPrimaryClip(clip);
                    break;
                case 2:
                    // 删除消息
                    conversation.removeMessage(contextMenuMessage.getMsgId());
                    // Refreshes the list so the removed message disappears from view.
                    messageList.refresh();
                    break;
                case 3:
                    // 转发消息
                    Intent intent = new Intent(getActivity(), ForwardMessageActivity.class);
                    intent.putExtra("forward_msg_id", contextMenuMessage.getMsgId());
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
        // The remaining requests (15 mention picker, 11 video grid, 12 file picker) act only on
        // RESULT_OK with non-null data.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 选择@的群成员后插入用户名
                case 15:
                    if (data != null) {
                        String username = data.getStringExtra("username");
                        inputAtUsername(username, false);
                    }
                    break;
                case 11: //发送选中的视频
                    // Writes a JPEG thumbnail at quality 100 to a new file under the image path,
                    // named "thvideo" plus the current milliseconds. It then sends the video with
                    // that thumbnail and the "dur" duration, which defaults to 0. Any exception is
                    // printed and no message is sent.
                    if (data != null) {
                        int duration = data.getIntExtra("dur", 0);
                        String videoPath = data.getStringExtra("path");
                        File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(file);
                            Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
                            ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.close();
                            sendVideoMessage(videoPath, file.getAbsolutePath(), duration);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                case 12: // 发送本地文件
                    // Only a non-null Uri is passed on to sendFileByUri.
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        if (selectedImage != null) {
                            sendFileByUri(selectedImage);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 消息发送之前，添加机器人标记和头像、昵称属性
     */
    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // The robot attribute is set only when true, so ordinary messages carry no
        // "em_robot_message" key. The head path is prefixed with the server base address and also
        // assigned to EaseUserUtils.image. Both "image" and "name" depend on myHead having been
        // loaded by loadUserProfile, so messages sent before it returns carry neither.
        if (robotMessage) {
            message.setAttribute("em_robot_message", robotMessage);
        }

        if (!myHead.isEmpty()) {
            Log.e("image", myHead);
            EaseUserUtils.image = myHead;

            message.setAttribute("image", "http://shop.example" + myHead);
        }

        if (!myHead.isEmpty()) {
            message.setAttribute("name", myNickname);
        }
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new CustomChatRowProvider();
    }

    /**
     * For group chats (chatType 2), group details open only if the client still knows the group;
     * otherwise a toast is shown. Chat rooms (3) open the room details. Both use request code 13.
     */
    @Override
    public void onEnterToChatDetails() {
        if (chatType == 2) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            if (group == null) {
                Toast.makeText(getActivity(), R.string.gorup_not_found, Toast.LENGTH_SHORT).show();
                return;
            }
            startActivityForResult(
                    (new Intent(getActivity(), GroupDetailsActivity.class).putExtra("groupId", toChatUsername)),
                    13);
        } else if(chatType == 3){
            startActivityForResult(new Intent(getActivity(), ChatRoomDetailsActivity.class).putExtra("roomId", toChatUsername), 13);
        }
    }

    @Override
    public void onAvatarClick(String username) {
    }

    /**
     * Long-pressing an avatar inserts that user as an @-mention in the input.
     */
    @Override
    public void onAvatarLongClick(String username) {
        inputAtUsername(username);
    }

    /**
     * Returning false leaves the base fragment's own bubble handling in place.
     */
    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        //不拦截消息框点击事件
        return false;
    }

    /**
     * Each body is cast to EMCmdMessageBody, so every message in the list is expected to be a
     * command message. The list is then handed to the base class.
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
            cmdMsgBody.action();//获取自定义action
        }
        super.onCmdMessageReceived(messages);
    }


    /**
     * Opens ContextMenuActivity with the message and whether this is a chat room. The chosen
     * action comes back as the resultCode of request 14.
     */
    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        // 消息框长按
        startActivityForResult((new Intent(getActivity(), ContextMenuActivity.class)).putExtra("message", message)
                .putExtra("ischatroom", chatType == 3), 14);
    }

    /**
     * Item 11 opens the video grid and item 12 the file picker, matching the request codes handled
     * in onActivityResult. Returning false keeps the base handling for every item.
     */
    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        switch (itemId) {
            case 11:
                startActivityForResult(new Intent(getActivity(), ImageGridActivity.class), 11);
                break;
            case 12:
                pickFile();
                break;

            default:
                break;
        }
        //不覆盖已有的点击事件
        return false;
    }

    /**
     * Below API 19, any openable file type is offered through ACTION_GET_CONTENT. From 19 on, the
     * picker lists images from the external MediaStore. The chosen Uri returns under request 12.
     */
    protected void pickFile() {
        Intent intent;
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);

        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, 12);
    }

    /**
     * 自定义消息
     */
    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            //自定义消息类型数量
            return 10;
        }

        /**
         * Row ids are 1 for a sent and 2 for a received voice call, and 3 and 4 for video calls.
         * Every other message gets 0. A text message marked as both voice and video counts as
         * voice, since that check comes first.
         */
        @Override
        public int getCustomChatRowType(EMMessage message) {
            if (message.getType() == EMMessage.Type.TXT) {
                if (message.getBooleanAttribute("is_voice_call", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? 2 : 1;
                } else if (message.getBooleanAttribute("is_video_call", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? 4 : 3;
                }
            }
            return 0;
        }

        /**
         * Voice and video call messages both use ChatRowVoiceCall. Any other message gets null.
         */
        @Override
        public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            if (message.getType() == EMMessage.Type.TXT) {
                // 语音或视频通话
                if (message.getBooleanAttribute("is_voice_call", false) ||
                        message.getBooleanAttribute("is_video_call", false)) {
                    return new ChatRowVoiceCall(getActivity(), message, position, adapter);
                }
            }
            return null;
        }
    }

    /**
     * Banner page holder. createView builds one center-cropped ImageView, and UpdateUI fills it
     * with the image path for its position.
     */
    public class BannerImageHolder implements com.bigkoo.convenientbanner.holder.Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            return imageView;
        }

        @Override
        public void UpdateUI(final Context context, final int position, String data) {
            // Paths are relative, so the server base address is prefixed. ic_moren is the
            // placeholder image.
            com.fenrilio.helper.image.ImageLoader2.getInstance().load(getActivity(), "http://shop.example" + data, imageView, R.mipmap.ic_moren);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Joins the non-empty paths with a trailing comma, e.g. ["a.jpg", "", "b.jpg"]
                    // gives "a.jpg,b.jpg,". The viewer receives this string together with the
                    // tapped position.
                    String allImageUrl = "";
                    for (int i = 0; i < carouselImages.size(); i++) {
                        if (!carouselImages.get(i).isEmpty()) {
                            allImageUrl += carouselImages.get(i) + ",";
                        }
                    }

                    Intent intent = new Intent(getActivity(), ImageeyeActivity2.class);
                    Bundle o = new Bundle();
                    o.putString("url", allImageUrl);
                    o.putInt("position", position);
                    intent.putExtras(o);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Fetches the site for the current user and rebuilds the lot state from it. The price and
     * personal-bid loads are chained inside the success callback, so they always use the freshly
     * chosen commodityId.
     */
    private void loadAuctionDetail() {
        new GetProductDeatilJson(MyApplication.userCache.getUserId(), getActivity().getIntent().getStringExtra("AuctionSiteID"), new RequestListener<GetProductDeatilJson.Info>() {
            @Override
            public void onSuccess(String result, int resultCode, GetProductDeatilJson.Info info) {
                super.onSuccess(result, resultCode, info);

                remainingSeconds = info.zTime;//剩余时间，秒数
                bidDuration = info.bTime;//每个商品拍卖时间，秒数
                minRequiredBond = info.minRequiredMargin;
                auctionSiteImage = info.AuctionSiteImg;
                auctionSiteName = info.AuctionSiteName;
                auctionSiteIntro = info.AucSiteIntr;

                // Keeps the previous list when the server returns none, so the index lookups below
                // read the last known lots.
                if (info.CommodityBean != null && info.CommodityBean.size() > 0) {
                    commodityList.clear();
                    commodityList.addAll(info.CommodityBean);
                }

                // FirstFew is the 1-based position of the running lot. "0" means the site has not
                // started, so lot 0 is shown without a countdown.
                if (info.FirstFew.equals("0")) { //拍场未开始，显示第一件拍品
                    convenientBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<BannerImageHolder>() {
                        @Override
                        public BannerImageHolder createHolder() {
                            return new BannerImageHolder();
                        }
                    }, commodityList.get(0).CarouselImg).setPageIndicator(new int[]{R.mipmap.ic_dots_uncheck, R.mipmap.ic_dots_check}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setCanLoop(true);
                    carouselImages.clear();
                    carouselImages.addAll(commodityList.get(0).CarouselImg);
                    tv01.setText("拍场未开始");
                    commodityId = commodityList.get(0).ComID;

                    startingPrice = commodityList.get(0).StartingPrice;
                    incrementRange = commodityList.get(0).IncreaseRange;

                } else {
                    // For example, FirstFew "3" gives currentIndex 2, the third lot.
                    currentIndex = Integer.parseInt(info.FirstFew) - 1;
                    convenientBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<BannerImageHolder>() {
                        @Override
                        public BannerImageHolder createHolder() {
                            return new BannerImageHolder();
                        }
                    }, commodityList.get(currentIndex).CarouselImg).setPageIndicator(new int[]{R.mipmap.ic_dots_uncheck, R.mipmap.ic_dots_check}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setCanLoop(true);
                    carouselImages.clear();
                    carouselImages.addAll(commodityList.get(currentIndex).CarouselImg);

                    commodityId = commodityList.get(currentIndex).ComID;
                    startingPrice = commodityList.get(currentIndex).StartingPrice;
                    incrementRange = commodityList.get(currentIndex).IncreaseRange;

                    // This text makes btn_start call openCommodity instead of openAuctionSite.
                    btnstart.setText("允许出价");

                    // The old timer is cancelled before replacement, so two lot countdowns never
                    // drive tv01 and ivTime at once.
                    if (lotTimer != null) {
                        lotTimer.cancel();
                        ivTime.setVisibility(View.GONE);
                    }

                    // Only a lot with positionTime "1" gets a countdown. Its sTime seconds become
                    // milliseconds, e.g. "45" gives 45000, and the timer runs 46000 ms with
                    // one-second ticks.
                    if (commodityList.get(currentIndex).positionTime.equals("1")) {
                        remainingMillis = (Integer.parseInt(commodityList.get(currentIndex).sTime)) * 1000L;
                        if (remainingMillis >= 0l) {
                            lotTimer = new AuctionCountDownTimer(remainingMillis + 1000, 1000, tv01, 1);
                            lotTimer.start();
                        }
                    } else {
                        tv01.setText("拍品未开始");
                    }

                }

                // Both requests use the commodityId chosen just above.
                loadPriceList(commodityId, getActivity().getIntent().getStringExtra("AuctionSiteID"));

                loadPersonalPrice(commodityId);

            }
        }).execute(getActivity());
    }

    /*
    * 竞拍记录
    * */
    private void loadPriceList(String comId, String auctionId) {
        new GetPriceListJson(MyApplication.userCache.getUserId(), comId, auctionId, new RequestListener<GetPriceListJson.Info>() {
            @Override
            public void onSuccess(String result, int resultCode, GetPriceListJson.Info info) {
                super.onSuccess(result, resultCode, info);

                // priceList is replaced on every response. With bids, entry 0 fills the leader's
                // name, the leader's price in retv02, the bid field and the current-price label.
                priceList.clear();
                if (info.priceBeanList != null && info.priceBeanList.size() > 0) {
                    priceList.addAll(info.priceBeanList);

                    retv01.setText(priceList.get(0).AuctionSiteUserName);
                    retv02.setText(priceList.get(0).bidPrice);

                    tvMoney.setText(priceList.get(0).bidPrice);

                    tv02.setText("当前价：" + priceList.get(0).bidPrice);
                    reiv02.setVisibility(View.VISIBLE);
                } else {
                    // With no bids, the bid field falls back to startingPrice, or to
                    // incrementRange when startingPrice is "0" (e.g. "0" and "50" give "50").
                    // retv02 is emptied, which is how the plus and minus buttons know there is no
                    // lead.
                    if (startingPrice.equals("0")) {
                        tvMoney.setText(incrementRange);
                    } else {
                        tvMoney.setText(startingPrice);
                    }
                    retv01.setText("");
                    retv02.setText("");
                    tv02.setText("当前价：--");
                    reiv02.setVisibility(View.GONE);
                }

            }
        }).execute(getActivity());
    }

    /*
    * 个人竞拍记录
    * */
    private void loadPersonalPrice(String comId) {
        new GetPersonalPriceListJson(MyApplication.userCache.getUserId(), comId, new RequestListener<GetPersonalPriceListJson.Info>() {
            @Override
            public void onSuccess(String result, int resultCode, GetPersonalPriceListJson.Info info) {
                super.onSuccess(result, resultCode, info);

                // The list is replaced only when the server returns entries. With none, myprice is
                // blanked but personalPriceList keeps its earlier contents.
                if (info.personalPriceBeen != null && info.personalPriceBeen.size() > 0) {

                    personalPriceList.clear();
                    personalPriceList.addAll(info.personalPriceBeen);
                    myprice.setText(personalPriceList.get(0));
                } else {
                    myprice.setText("");
                }

            }
        }).execute(getActivity());
    }

    /*
    * 推进商品顺序，服务器控制
    * isNext，false则继续计时，否则推进
    * */
    private void advanceCommodity(boolean isNext) {
        // With true, moves to the next lot: banner, id, prices and remainingMillis from the
        // per-lot bidDuration, then reloads both bid lists. The caller must already have checked
        // that currentIndex is not the last. With false, restarts lotTimer from remainingSeconds
        // plus one second.
        if (isNext) {
            currentIndex++; //推进一件拍品
            convenientBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<BannerImageHolder>() {
                @Override
                public BannerImageHolder createHolder() {
                    return new BannerImageHolder();
                }
            }, commodityList.get(currentIndex).CarouselImg).setPageIndicator(new int[]{R.mipmap.ic_dots_uncheck, R.mipmap.ic_dots_check}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setCanLoop(true);
            carouselImages.clear();
            carouselImages.addAll(commodityList.get(currentIndex).CarouselImg);

            commodityId = commodityList.get(currentIndex).ComID;
            startingPrice = commodityList.get(currentIndex).StartingPrice;
            incrementRange = commodityList.get(currentIndex).IncreaseRange;

            // For example, bidDuration "120" gives 120000 ms.
            remainingMillis = (Integer.parseInt(bidDuration)) * 1000L;

            loadPriceList(commodityId, getActivity().getIntent().getStringExtra("AuctionSiteID"));

            loadPersonalPrice(commodityId);
        } else {
            remainingMillis = (Integer.parseInt(remainingSeconds)) * 1000L;
            lotTimer = new AuctionCountDownTimer(remainingMillis + 1000, 1000, tv01, 1);
            lotTimer.start();
        }
        Log.e("position", "" + currentIndex);
    }

    /*
    * 查用户保证金和出价状态
    * */
    private void refreshUserStatus() {
        //先隐藏聊天和举牌切换按钮
        ivliao.setVisibility(View.GONE);
        // Both chat toggles start hidden and are shown again only by the branches below.
        ivpai.setVisibility(View.GONE);

        tvmyprice.setVisibility(View.VISIBLE);
        myprice.setVisibility(View.VISIBLE);

        //判断用户保证金是否可以出价
        new GetUserBondMoneyJson2(MyApplication.userCache.getUserId(), getActivity().getIntent().getStringExtra("AuctionSiteID"), new RequestListener<GetUserBondMoneyJson2.Info>() {
            // Chooses the bottom layout in order: deposit check, then host override, then
            // spectator override, so spectator mode wins when both later checks match. For
            // example, minRequiredBond "500" and BondMoney "300" show rljingpai instead of the bid
            // bar.
            @Override
            public void onSuccess(String result, int resultCode, GetUserBondMoneyJson2.Info info) {
                super.onSuccess(result, resultCode, info);
                if (Integer.parseInt(info.BondMoney) >= Integer.parseInt(minRequiredBond)) {
                    rlbottom.setVisibility(View.VISIBLE);
                    ivliao.setVisibility(View.VISIBLE);
                    inputMenu.setVisibility(View.GONE);
                    rljingpai.setVisibility(View.GONE);
                } else {
                    rlbottom.setVisibility(View.GONE);
                    ivliao.setVisibility(View.GONE);
                    inputMenu.setVisibility(View.GONE);
                    rljingpai.setVisibility(View.VISIBLE);
                }
                // The server message is toasted only when a deposit is required and the user is
                // not a spectator.
                if (!minRequiredBond.equals("0") && !auctionType.equals("0")) {

                    ToastUtil.showToast(getActivity(), result);
                }

                // Loads the head image that is attached when sending messages.
                loadUserProfile();

                // userlv "5" is treated as the host level. It hides the bid controls and own
                // price, shows btnstart and the chat input, and sets isAuctionHost for lot
                // reporting.
                if (getActivity().getIntent().getStringExtra("userlv").equals("5")) { //是否拍场主
                    rlbottom.setVisibility(View.GONE);
                    rljingpai.setVisibility(View.GONE);

                    tvmyprice.setVisibility(View.GONE);
                    myprice.setVisibility(View.GONE);

                    ivliao.setVisibility(View.GONE);

                    btnstart.setVisibility(View.VISIBLE);
                    inputMenu.setVisibility(View.VISIBLE);
                    isAuctionHost = true;
                }

                if (auctionType.equals("0")) { //是否围观
                    rlbottom.setVisibility(View.GONE);
                    rljingpai.setVisibility(View.VISIBLE);

                    tvmyprice.setVisibility(View.GONE);
                    myprice.setVisibility(View.GONE);

                    ivliao.setVisibility(View.GONE);
                    btnstart.setVisibility(View.GONE);
                    inputMenu.setVisibility(View.GONE);

                    isAuctionHost = false;
                }
            }

            @Override
            public void onFail(String result, int resultCode) {
                super.onFail(result, resultCode);
                ToastUtil.showToast(getActivity(), result);
            }

            @Override
            public void onEnd(String result, int resultCode) {
                super.onEnd(result, resultCode);

            }
        }).execute(getActivity());

        //获取用户拍场昵称
        new GetUserBondMoneyJson(MyApplication.userCache.getUserId(), getActivity().getIntent().getStringExtra("AuctionSiteID"), new RequestListener<GetUserBondMoneyJson.Info>() {
            // Runs in parallel with the deposit check and touches only tvnike and myNickname. An
            // empty site nickname falls back to the account nickname for level "5" and otherwise
            // hides tvnike.
            @Override
            public void onSuccess(String result, int resultCode, GetUserBondMoneyJson.Info info) {
                super.onSuccess(result, resultCode, info);

                myNickname = info.AuctionSiteUserName;
                tvnike.setText("您的拍场身份：\n" + myNickname);
                tvnike.setVisibility(View.VISIBLE);

                if (!myNickname.isEmpty()) {
                    tvnike.setVisibility(View.VISIBLE);
                } else {
                    if (getActivity().getIntent().getStringExtra("userlv").equals("5")) {
                        myNickname = info.nickName;
                        tvnike.setText("您的拍场身份：\n" + info.nickName);
                    } else {
                        tvnike.setVisibility(View.GONE);
                    }
                }
            }
        }).execute(getActivity());
    }

    /**
     * Stores headPo into myHead. A failure leaves the previous value, which the message attributes
     * keep using.
     */
    private void loadUserProfile() {
        new MineDateJson(MyApplication.userCache.getUserId(), new RequestListener<MineDateJson.Info>() {
            @Override
            public void onSuccess(String result, int resultCode, MineDateJson.Info info) {
                super.onSuccess(result, resultCode, info);

                myHead = info.headPo;
            }

            @Override
            public void onFail(String result, int resultCode) {
                super.onFail(result, resultCode);
            }

        }).execute(getActivity());
    }

    /**
     * Starts a 20-second type-2 timer whose onFinish calls this method again. The count is
     * therefore fetched now and then every 20 seconds until onDestroy cancels refreshTimer. Each
     * call replaces refreshTimer, so only the newest timer is held.
     */
    private void loadOnlineCount() {
        //重置计时器
        refreshTimer = new AuctionCountDownTimer(20000L, 1000L, tv01, 2);
        refreshTimer.start();
        //获取在线人数
        new GetNumJson(getActivity().getIntent().getStringExtra("AuctionSiteID"), new RequestListener<GetNumJson.Info>() {
            // Only a success updates tvrenshu. On failure the last count stays and the loop
            // continues.
            @Override
            public void onSuccess(String result, int resultCode, GetNumJson.Info info) {
                super.onSuccess(result, resultCode, info);
                tvrenshu.setText(info.Num);

            }

            @Override
            public void onFail(String result, int resultCode) {
                super.onFail(result, resultCode);
            }
        }).execute(getActivity(), false);
    }

    /**
     * One countdown class serves several jobs, chosen by timerType. The type-2 timer does nothing
     * per tick and only reschedules the count poll when it finishes.
     */
    public class AuctionCountDownTimer extends CountDownTimerBase {

        private TextView timeView;
        private int timerType; //0:商品计时，1：拍品倒计时，2:在线人数更新

        /**
         * timeView receives the countdown text and, for lot timers, the end-of-site text.
         */
        public AuctionCountDownTimer(long millisInFuture, long countDownInterval, TextView textView, int timerType) {
            super(millisInFuture, countDownInterval);
            timeView = textView;
            this.timerType = timerType;
        }

        @SuppressLint("NewApi")
        @Override
        public void onTick(final long millisUntilFinished) {
            if (timerType == 1) { //拍品倒计时
                // Minutes are whole 60000 ms blocks and seconds are the remainder, e.g. 125000 ms
                // shows 2分5秒.
                timeView.setText("倒计时：" + millisUntilFinished / 60000 + "分" + millisUntilFinished / 1000 % 60 + "秒");

                // In the last 20 whole seconds the ivTime image blinks. An even second s shows
                // ic_time_(s/2) and an odd second hides it, e.g. 20 shows ic_time_10 and 2 shows
                // ic_time_1. Above 20 seconds the image is left as it is.
                switch ((int) (millisUntilFinished / 1000)) {
                    case 1:
                        ivTime.setVisibility(View.GONE);
                        break;
                    case 2:
                        ivTime.setImageResource(R.mipmap.ic_time_1);
                        ivTime.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        ivTime.setVisibility(View.GONE);
                        break;
                    case 4:
                        ivTime.setImageResource(R.mipmap.ic_time_2);
                        ivTime.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        ivTime.setVisibility(View.GONE);
                        break;
                    case 6:
                        ivTime.setImageResource(R.mipmap.ic_time_3);
                        ivTime.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        ivTime.setVisibility(View.GONE);
                        break;
                    case 8:
                        ivTime.setImageResource(R.mipmap.ic_time_4);
                        ivTime.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        ivTime.setVisibility(View.GONE);
                        break;
                    case 10:
                        ivTime.setImageResource(R.mipmap.ic_time_5);
                        ivTime.setVisibility(View.VISIBLE);
                        break;
                    case 11:
                        ivTime.setVisibility(View.GONE);
                        break;
                    case 12:
                        ivTime.setImageResource(R.mipmap.ic_time_6);
                        ivTime.setVisibility(View.VISIBLE);
                        break;
                    case 13:
                        ivTime.setVisibility(View.GONE);
                        break;
                    case 14:
                        ivTime.setImageResource(R.mipmap.ic_time_7);
                        ivTime.setVisibility(View.VISIBLE);
                        break;
                    case 15:
                        ivTime.setVisibility(View.GONE);
                        break;
                    case 16:
                        ivTime.setImageResource(R.mipmap.ic_time_8);
                        ivTime.setVisibility(View.VISIBLE);
                        break;
                    case 17:
                        ivTime.setVisibility(View.GONE);
                        break;
                    case 18:
                        ivTime.setImageResource(R.mipmap.ic_time_9);
                        ivTime.setVisibility(View.VISIBLE);
                        break;
                    case 19:
                        ivTime.setVisibility(View.GONE);
                        break;
                    case 20:
                        ivTime.setImageResource(R.mipmap.ic_time_10);
                        ivTime.setVisibility(View.VISIBLE);
                        break;
                }

            } else if (timerType == 0) { //商品计时
                timeView.setText("竞拍时间：" + millisUntilFinished / 60000 + "分" + millisUntilFinished / 1000 % 60 + "秒");
            } else if (timerType == 2) {

            }
        }

        /**
         * Type 0 restarts from the site's remaining time, type 1 asks the server whether the lot
         * ended, and type 2 polls the online count again.
         */
        @SuppressLint("NewApi")
        @Override
        public void onFinish() {
            if (timerType == 0) {
                advanceCommodity(false);

            } else if (timerType == 1) { //服务端控制是否推进
                // Without the site id no end check is possible, so the user is asked to re-enter.
                if (getActivity().getIntent().getStringExtra("AuctionSiteID") != null) {

                    new IsEndJson(MyApplication.userCache.getUserId(), getActivity().getIntent().getStringExtra("AuctionSiteID"), commodityId, new RequestListener<IsEndJson.Info>() {
                        @Override
                        public void onSuccess(String result, int resultCode, IsEndJson.Info info) {
                            super.onSuccess(result, resultCode, info);

                            // Only users with their own bids, or the host, report the result.
                            // Status "3" with price "0" marks a pass, and "2" with the leader's
                            // price taken from retv02 marks a sale.
                            if (info.IsEnd.equals("0")) { //拍品结束，只有竞拍者和拍场主上报结果
                                if (personalPriceList.size() == 0 && !isAuctionHost) { //没有竞拍记录的非拍场主不上报

                                } else { //有竞拍记录的用户或拍场主
                                    if (priceList.size() == 0) { // 流拍
                                        endCommodity(commodityId, "3", getActivity().getIntent().getStringExtra("AuctionSiteID"), "0");
                                    } else { //成交
                                        endCommodity(commodityId, "2", getActivity().getIntent().getStringExtra("AuctionSiteID"), retv02.getText().toString());
                                    }
                                }

                                // The overlay shows the winner and price for 5 seconds and then
                                // clears itself. With no bids, the pass image shows for 5 seconds
                                // instead.
                                if (priceList.size() != 0) { //有竞价成功，公屏显示竞拍成功信息
                                    llsuccess.setVisibility(View.VISIBLE);
                                    tvSuccessName.setText(priceList.get(0).AuctionSiteUserName);
                                    tvSuccessPrice.setText("以￥" + priceList.get(0).bidPrice + "的价格");
                                    llsuccess.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            llsuccess.setVisibility(View.GONE);
                                            tvSuccessName.setText("");
                                            tvSuccessPrice.setText("");
                                        }
                                    }, 5000);
                                } else { //无人竞价，显示流拍信息
                                    ivLiupai.setVisibility(View.VISIBLE);
                                    ivLiupai.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ivLiupai.setVisibility(View.GONE);
                                        }
                                    }, 5000);
                                }

                                //推进到下一件拍品或结束拍场
                                if (currentIndex != commodityList.size() - 1) { //未完，推进到下一件拍品
                                    // While more lots remain, advances to the next one. On the
                                    // last lot (index size-1) the site ends, and timeView, which
                                    // is tv01 for lot timers, shows the end text.
                                    tv01.setText("拍品未开始");
                                    advanceCommodity(true);
                                } else { //拍卖会结束
                                    timeView.setText("拍场已结束");
                                    tv02.setText("当前价：--");
                                    ToastUtil.showToast(getActivity(), "拍场已结束");
                                }
                            } else { //重新计时
                                // The server says the lot is still open, so the countdown restarts
                                // from the server's sTime plus one second, e.g. "10" gives 11000
                                // ms.
                                if (lotTimer != null) {
                                    lotTimer.cancel();
                                    ivTime.setVisibility(View.GONE);
                                }

                                // A negative sTime starts no timer.
                                if ((Integer.parseInt(info.sTime)) * 1000L >= 0l) {
                                    lotTimer = new AuctionCountDownTimer((Integer.parseInt(info.sTime) + 1) * 1000L, 1000L, tv01, 1);
                                    lotTimer.start();
                                }
                            }
                        }

                        @Override
                        public void onFail(String result, int resultCode) {
                            super.onFail(result, resultCode);
                            ToastUtil.showToast(getActivity(), result);
                        }
                    }).execute(getActivity());
                } else {
                    ToastUtil.showToast(getActivity(), "获取拍场信息失败，请重新进入");
                }

            } else if (timerType == 2) {
                loadOnlineCount();
            }
        }
    }

    /**
     * All these views share the onClick below, which dispatches by view id.
     */
    private void bindClickListeners() {
        btjinpai.setOnClickListener(this);
        tvjianjie.setOnClickListener(this);
        rljianjie.setOnClickListener(this);
        ivjia.setOnClickListener(this);
        ivjian.setOnClickListener(this);
        btchujia.setOnClickListener(this);
        iv01.setOnClickListener(this);
        iv02.setOnClickListener(this);
        ivliao.setOnClickListener(this);
        ivpai.setOnClickListener(this);
        btnstart.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_jinpai:
                //进入拍场流程判断
                checkAuctionPosition(getActivity().getIntent().getStringExtra("AuctionSiteID"));
                break;
            case R.id.bt_chujia:
                //出价流程，需交保证金时跳转支付页面，否则直接出价
                //判断用户是否可以出价
                checkBidQualification(commodityId, getActivity().getIntent().getStringExtra("AuctionSiteID"));
                break;
            case R.id.rl_jianjie:
                rljianjie.setVisibility(View.GONE);
                break;
            case R.id.tv_jianjie: // 商品简介
                rljianjie.setVisibility(View.VISIBLE);

                new GetProductIntroductJson(commodityId, new RequestListener<GetProductIntroductJson.Info>() {
                    @Override
                    public void onSuccess(String result, int resultCode, GetProductIntroductJson.Info info) {
                        super.onSuccess(result, resultCode, info);
                        tvjianjiecontent.setText(info.ProductProfile);
                    }

                    @Override
                    public void onFail(String result, int resultCode) {
                        super.onFail(result, resultCode);
                        ToastUtil.showToast(getActivity(), result);
                    }
                }).execute(getActivity());
                break;
            case R.id.iv_jia: //出价加
                // With a lead in retv02, a bid field above the lead grows by incrementRange;
                // otherwise it jumps to the lead plus the increment. For example, with lead 1000
                // and increment 100, a field of 1000 becomes 1100 and a field of 1200 becomes
                // 1300. Without a lead, the field simply grows by the increment.
                if (!retv02.getText().toString().isEmpty()) {
                    //出价未高于当前价时，以当前价为基准加价
                    if (Integer.parseInt(tvMoney.getText().toString()) > Integer.parseInt(retv02.getText().toString())) {
                        tvMoney.setText("" + (Integer.parseInt(tvMoney.getText().toString()) + Integer.parseInt(incrementRange)));
                    } else {
                        tvMoney.setText("" + (Integer.parseInt(retv02.getText().toString()) + Integer.parseInt(incrementRange)));
                    }
                } else {
                    tvMoney.setText("" + (Integer.parseInt(tvMoney.getText().toString()) + Integer.parseInt(incrementRange)));
                }
                break;
            case R.id.iv_jian: //出价减
                // Lowering stops at the lead price, or with no lead at startingPrice, or at
                // incrementRange when startingPrice is "0". For example, with lead 1000, field
                // 1100 and increment 100, one press gives 1000, and another press keeps 1000 and
                // shows a toast.
                if (!retv02.getText().toString().isEmpty()) {
                    //出价不能低于当前价
                    if (Integer.parseInt(tvMoney.getText().toString()) > Integer.parseInt(retv02.getText().toString())) {
                        tvMoney.setText("" + (Integer.parseInt(tvMoney.getText().toString()) - Integer.parseInt(incrementRange)));
                    } else {
                        tvMoney.setText(retv02.getText().toString());
                        ToastUtil.showToast(getActivity(), "你的出价小于当前最低价或者相同");
                    }
                } else {
                    if (startingPrice.equals("0")) {
                        if (Integer.parseInt(tvMoney.getText().toString()) > Integer.parseInt(incrementRange)) {
                            tvMoney.setText("" + (Integer.parseInt(tvMoney.getText().toString()) - Integer.parseInt(incrementRange)));
                        } else {
                            tvMoney.setText(incrementRange);
                            ToastUtil.showToast(getActivity(), "你的出价小于当前最低价或者相同");
                        }
                    } else {
                        if (Integer.parseInt(tvMoney.getText().toString()) > Integer.parseInt(startingPrice)) {
                            tvMoney.setText("" + (Integer.parseInt(tvMoney.getText().toString()) - Integer.parseInt(incrementRange)));
                        } else {
                            tvMoney.setText(startingPrice);
                            ToastUtil.showToast(getActivity(), "你的出价小于当前最低价或者相同");
                        }
                    }
                }
                break;
            case R.id.iv_01:
                // When EasyUtils reports this as the only activity, MainActivity is started first,
                // so going back still leaves the main screen.
                if (EasyUtils.isSingleActivity(getActivity())) {
                    startActivity(new Intent(getActivity(), MainActivity.class));
                }
                onBackPressed();
                break;
            case R.id.iv_02: //后台返回分享图片
                if (!auctionSiteImage.isEmpty()) {
                    // The share button stays disabled while the dialog is open and is re-enabled
                    // in onDismiss, so repeated taps cannot stack dialogs.
                    iv02.setEnabled(false);

                    ShareSDKDialog shareSDKDialog = new ShareSDKDialog(getActivity(), auctionSiteName, auctionSiteIntro, "http://shop.example/share/ShareList.aspx?TypeID=1&ID=" + getActivity().getIntent().getStringExtra("AuctionSiteID"), "http://shop.example" + auctionSiteImage);
                    shareSDKDialog.getWindow().setGravity(Gravity.BOTTOM);//设置window属性
                    shareSDKDialog.getWindow().setWindowAnimations(R.style.mystyle);
                    shareSDKDialog.show();

                    Display d = getActivity().getWindowManager().getDefaultDisplay();//为获取屏幕宽、高
                    Window dialogWindow = shareSDKDialog.getWindow();
                    WindowManager.LayoutParams p = dialogWindow.getAttributes();
                    // The width is set after show() and applied with setAttributes, so the bottom
                    // dialog spans the full screen width.
                    p.width = d.getWidth();    //宽度设置为屏幕

                    shareSDKDialog.getWindow().setAttributes(p);

                    shareSDKDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            iv02.setEnabled(true);
                        }
                    });
                } else {
                    ToastUtil.showToast(getActivity(), "获取分享图片失败");
                }
                break;
            case R.id.iv_liao: //进入聊天界面，显示聊天栏，隐藏其他

                // Only userlv "4" may switch to the chat input. The switch swaps the bid bar for
                // the input and shows ivpai for switching back.
                if (getActivity().getIntent().getStringExtra("userlv").equals("4")) //只有钻石可以发言
                {
                    rlbottom.setVisibility(View.GONE);
                    inputMenu.setVisibility(View.VISIBLE);
                    ivpai.setVisibility(View.VISIBLE);
                    ivliao.setVisibility(View.GONE);
                } else {
                    ToastUtil.showToast(getActivity(), "钻石可以发言");
                }


                break;
            case R.id.iv_pai: //隐藏聊天栏，显示其他
                // The keyboard is hidden before the input disappears, then the bid bar is
                // restored.
                KeyboardUtil.hideKeyboard(inputMenu.getPrimaryMenu().getEditText(), getActivity());

                rlbottom.setVisibility(View.VISIBLE);
                inputMenu.setVisibility(View.GONE);
                ivpai.setVisibility(View.GONE);
                ivliao.setVisibility(View.VISIBLE);

                break;
            case R.id.btn_start: //开启拍场
                // btnstart's text is the host's state. "拍场开始" opens the site, "允许出价" opens bidding
                // on the current lot, and any other text does nothing.
                if (btnstart.getText().toString().equals("拍场开始")) {
                    openAuctionSite(getActivity().getIntent().getStringExtra("AuctionSiteID"), "1");
                } else if (btnstart.getText().toString().equals("允许出价")) {
                    openCommodity(commodityId, "1", getActivity().getIntent().getStringExtra("AuctionSiteID"));
                }
                break;
            default:
                break;
        }
    }

    /**
     * On success with status "1", sets btnstart to "允许出价" and at once opens the current lot, so
     * one host tap starts both. Any other status marks the button "已结束". A failure only shows a
     * toast and leaves the button text unchanged, so the tap can be repeated.
     */
    private void openAuctionSite(final String auctionId, final String status) {
        new OpenAuctionSiteJson(MyApplication.userCache.getUserId(), auctionId, status, "Android", new RequestListener() {
            @Override
            public void onSuccess(String result, int resultCode, Object o) {
                super.onSuccess(result, resultCode, o);
                if (status.equals("1")) {
                    btnstart.setText("允许出价");
                    //开启拍场后，开放当前拍品出价
                    openCommodity(commodityId, "1", auctionId);
                } else {
                    //结束拍场，显示已结束
                    btnstart.setText("已结束");
                }
            }

            @Override
            public void onFail(String result, int resultCode) {
                super.onFail(result, resultCode);
                ToastUtil.showToast(getActivity(), result);
            }

            @Override
            public void onEnd(String result, int resultCode) {
                super.onEnd(result, resultCode);
            }
        }).execute(getActivity());
    }

    /**
     * Tells the server that bidding on lot comId is opened with startCode. Only failures reach the
     * user, as a toast.
     */
    private void openCommodity(String comId, String startCode, String auctionId) {
        new OpenCommodityJson(MyApplication.userCache.getUserId(), comId, startCode, auctionId, "Android", new RequestListener() {
            @Override
            public void onSuccess(String result, int resultCode, Object info) {
                super.onSuccess(result, resultCode, info);
            }

            @Override
            public void onFail(String result, int resultCode) {
                super.onFail(result, resultCode);
                ToastUtil.showToast(getActivity(), result);
            }
        }).execute(getActivity());
    }

    //流拍或成交后推送到服务器
    private void endCommodity(String comId, String statuts, String auctionId, String bidPrice) {
        // Reports a lot result to the server; neither outcome changes the screen.
        new EndCommodityJson(MyApplication.userCache.getUserId(), comId, statuts, auctionId, bidPrice, "Android", new RequestListener() {
            @Override
            public void onSuccess(String result, int resultCode, Object info) {

            }

            @Override
            public void onFail(String result, int resultCode) {
                super.onFail(result, resultCode);

            }
        }).execute(getActivity());
    }

    /**
     * The server decides whether a deposit is needed. IsBond "1" opens the deposit page for this
     * site and lot; any other value bids the amount shown in tvMoney at that moment.
     */
    private void checkBidQualification(final String commodityId, final String auctionId) {
        new IsBidJson(MyApplication.userCache.getUserId(), commodityId, auctionId, new RequestListener<IsBidJson.Info>() {
            @Override
            public void onSuccess(String result, int resultCode, IsBidJson.Info info) {
                super.onSuccess(result, resultCode, info);

                if (info.IsBond.equals("1")) {
                    //跳转到保证金页面
                    Intent intent = new Intent(getActivity(), PaymentDepositActivity.class);
                    intent.putExtra("AuctionSiteID", auctionId);
                    intent.putExtra("ComID", commodityId);
                    startActivity(intent);
                } else {
                    //调出价接口
                    placeBid(commodityId, tvMoney.getText().toString(), auctionId);
                }
            }

            @Override
            public void onFail(String result, int resultCode) {
                super.onFail(result, resultCode);
                ToastUtil.showToast(getActivity(), result);
            }
        }).execute(getActivity());
    }

    private void placeBid(String commodityId, String bidPrice, String auctionSiteId) {
        new BidJson(MyApplication.userCache.getUserId(), commodityId, bidPrice, auctionSiteId, "Android", new RequestListener() {
            @Override
            public void onSuccess(String result, int resultCode, Object info) {
                super.onSuccess(result, resultCode, info);
            }

            @Override
            public void onFail(String result, int resultCode) {
                super.onFail(result, resultCode);
            }

            // The server message is toasted in onEnd whatever the outcome. When it is exactly
            // "出价不能小于最高价格", the bid field rises by one increment, e.g. 1000 with increment 100
            // becomes 1100, ready for the next tap.
            @Override
            public void onEnd(String result, int resultCode) {
                super.onEnd(result, resultCode);
                ToastUtil.showToast(getActivity(), result);

                if (result.equals("出价不能小于最高价格")) {
                    tvMoney.setText("" + (Integer.parseInt(tvMoney.getText().toString()) + Integer.parseInt(incrementRange)));
                }
            }
        }).execute(getActivity());
    }

    /**
     * Routes the enter button by the server's JumpPosition for this site.
     */
    private void checkAuctionPosition(final String auctionId) {
        new GetChatRoomJson(MyApplication.userCache.getUserId(), auctionId, new RequestListener<GetChatRoomJson.Info>() {
            @Override
            public void onSuccess(String result, int resultCode, GetChatRoomJson.Info info) {
                super.onSuccess(result, resultCode, info);
                if (info.JumpPosition.equals("1")) { //未交保证金，跳转到保证金页面
                    Intent intent = new Intent(getActivity(), PaymentDepositActivity.class);
                    intent.putExtra("AuctionSiteID", auctionId);
                    startActivity(intent);
                } else if (info.JumpPosition.equals("2")) {  //已交保证金未取号，跳转到取号页面
                    Intent intent = new Intent(getActivity(), AuctionIdActivity.class);
                    intent.putExtra("AuctionSiteID", auctionId);
                    startActivity(intent);
                } else if (info.JumpPosition.equals("3")) { //拍卖开始，刷新拍场信息和用户状态

                    // auctionType must be "1" before refreshUserStatus runs; otherwise its
                    // spectator branch would hide the bid controls again.
                    auctionType = "1";
                    loadAuctionDetail();
                    refreshUserStatus();

                } else if (info.JumpPosition.equals("4")) { //未开始
                    ToastUtil.showToast(getActivity(), "拍场未开始");
                } else if (info.JumpPosition.equals("5")) { //已结束
                    ToastUtil.showToast(getActivity(), "拍场已结束");
                }

            }

            @Override
            public void onFail(String result, int resultCode) {
                super.onFail(result, resultCode);
                ToastUtil.showToast(getActivity(), result);
            }
        }).execute(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
//        控制图片轮播的时间
        convenientBanner.startTurning(5000);

        // Runs on every resume, so returning from the deposit or number pages re-evaluates the
        // deposit check and the layout.
        refreshUserStatus();
    }

    /**
     * Stops the banner turning started every 5000 ms in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
//       暂停轮播
        convenientBanner.stopTurning();
    }

    /**
     * Unregisters the broadcast and cancels both timers, whose callbacks would otherwise keep
     * touching the fragment's views and restarting requests.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
        if (lotTimer != null) {
            lotTimer.cancel();
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }


    }

}
