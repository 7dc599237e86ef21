/*
 * Lets the user pick which identity to bid under at one auction site: the nickname or an anonymous
 * code, both fetched for the AuctionSiteID extra. loadUserName fills tv02 and tv04, a click on
 * rl01 or rl02 picks one and stores its text in selectedName, and bt02 sends that text through
 * submitChoice. After a successful choice the screen finishes at once if a ChatActivity3 is
 * already open; otherwise openChatRoom asks which screen comes next and then finishes. The back
 * row is hidden and the back key is swallowed, so neither one leaves this screen.
 */
package com.belrivel.wuyuelou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.belrivel.wuyuelou.conn.ChooseUserNameJson;
import com.belrivel.wuyuelou.conn.GetChatRoomJson;
import com.belrivel.wuyuelou.conn.GetUserNameJson;
import com.belrivel.wuyuelou.hyphenate.ui.ChatActivity3;
import com.belrivel.wuyuelou.hyphenate.ui.ChatFragment3;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

public class AuctionIdActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.tv_02)
    TextView tv02;
    @Bind(R.id.iv_01)
    ImageView iv01;
    @Bind(R.id.rl_01)
    RelativeLayout rl01;
    @Bind(R.id.tv_03)
    TextView tv03;
    @Bind(R.id.tv_04)
    TextView tv04;
    @Bind(R.id.iv_02)
    ImageView iv02;
    @Bind(R.id.rl_02)
    RelativeLayout rl02;
    @Bind(R.id.bt_02)
    Button bt02;
    /**
     * Text of the chosen identity row. It stays empty until rl01 or rl02 is clicked, and bt02
     * checks it before submitting.
     */
    private String selectedName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auctionid);
    }

    @Override
    public void initView() {

        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

        tvTitle.setText("竞拍身份");
        loadUserName(getIntent().getStringExtra("AuctionSiteID"));
        // Hidden along with the back key override in onKeyDown, so the user cannot leave before
        // choosing.
        back.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {

        rl01.setOnClickListener(this);
        rl02.setOnClickListener(this);
        bt02.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {

        switch (v.getId()) {
            case R.id.rl_01:
                // After selectIcon(iv01), iv02 is never selected, so this branch shows tv02 and
                // hides tv04; the rl_02 case does the opposite. For example, clicking rl02 selects
                // iv02, hides tv02, shows tv04 and stores the anonymous code.
                selectIcon(iv01);
                if (iv02.isSelected()) {
                    tv02.setVisibility(View.GONE);
                    tv04.setVisibility(View.VISIBLE);
                } else {
                    tv02.setVisibility(View.VISIBLE);
                    tv04.setVisibility(View.GONE);
                }
                // Takes the row's current text. If the row is clicked before loadUserName
                // succeeds, this is whatever the layout shows, and an empty text is rejected by
                // bt02 as if nothing were chosen.
                selectedName = tv02.getText().toString();
                break;
            case R.id.rl_02:
                selectIcon(iv02);
                if (iv02.isSelected()) {
                    tv02.setVisibility(View.GONE);
                    tv04.setVisibility(View.VISIBLE);
                } else {
                    tv02.setVisibility(View.VISIBLE);
                    tv04.setVisibility(View.GONE);
                }
                selectedName = tv04.getText().toString();
                break;
            case R.id.bt_02:
                if (selectedName.isEmpty()) {
                    ToastUtil.showToast(this, "请选择拍场身份");
                    return;
                }
                // Reads AuctionSiteID from the Intent again; the same ID loaded the names in
                // initData.
                submitChoice(getIntent().getStringExtra("AuctionSiteID"), selectedName);
                break;
        }
    }

    @Override
    public void initOther() {

    }

    private void loadUserName(String id) {
        // Fetches this user's names for the site. On success tv02 gets nickName and tv04 gets
        // AnonymousCode; on failure the message is toasted and both rows keep their layout text.
        new GetUserNameJson(MyApplication.userCache.getUserId(), id, new RequestListener<GetUserNameJson.Info>() {
            @Override
            public void onSuccess(String str, int count, GetUserNameJson.Info info) {
                super.onSuccess(str, count, info);
                tv02.setText(info.nickName);
                tv04.setText(info.AnonymousCode);
            }

            @Override
            public void onFail(String str, int flag) {
                super.onFail(str, flag);
                ToastUtil.showToast(AuctionIdActivity.this, str);
            }
        }).execute(this);
    }

    private void submitChoice(final String auctionSiteID, String name) {
        new ChooseUserNameJson(MyApplication.userCache.getUserId(), auctionSiteID, name, new RequestListener() {
            @Override
            public void onSuccess(String str, int count, Object info) {
                super.onSuccess(str, count, info);
                // Set before either branch, so the chat fragment sees auction type "1" whether
                // this screen just finishes or openChatRoom runs.
                ChatFragment3.auctionType = "1";
                // An open chat room is returned to directly
                if (MyApplication.getInstance().hasActivity(ChatActivity3.class)) {
                    finish();
                }else {
                    openChatRoom(auctionSiteID);
                }
            }

            @Override
            public void onFail(String str, int flag) {
                super.onFail(str, flag);
            }

            @Override
            public void onEnd(String str, int flag) {
                super.onEnd(str, flag);
                ToastUtil.showToast(AuctionIdActivity.this, str);
            }
        }).execute(this);
    }

    /**
     * Clears both identity images before selecting one, so exactly one row shows as selected.
     */
    private void selectIcon(ImageView img) {

        iv01.setSelected(false);
        iv02.setSelected(false);
        img.setSelected(true);
    }

    private void openChatRoom(final String auctionSiteID) {
        String userID = MyApplication.userCache.getUserId();
        // Routes by JumpPosition: "1" opens PaymentDepositActivity, "2" opens a new
        // AuctionIdActivity with ChatRoomID as userId, "3" opens ChatActivity3 as chat type 3 for
        // that room, and "4" or "5" only toast the message. The userlv extra from this Intent is
        // passed on to each screen opened.
        new GetChatRoomJson(userID, auctionSiteID, new RequestListener<GetChatRoomJson.Info>() {
            @Override
            public void onSuccess(String str, int count, GetChatRoomJson.Info info) {
                super.onSuccess(str, count, info);
                if (info.JumpPosition.equals("1")) {
                    Intent intent = new Intent(AuctionIdActivity.this, PaymentDepositActivity.class);
                    intent.putExtra("AuctionSiteID", auctionSiteID);
                    intent.putExtra("userlv",getIntent().getStringExtra("userlv"));
                    startActivity(intent);
                } else if (info.JumpPosition.equals("2")) {
                    Intent intent = new Intent(AuctionIdActivity.this, AuctionIdActivity.class);
                    intent.putExtra("userId", info.ChatRoomID);
                    intent.putExtra("AuctionSiteID", auctionSiteID);
                    intent.putExtra("userlv",getIntent().getStringExtra("userlv"));
                    startActivity(intent);
                } else if (info.JumpPosition.equals("3")) {
                    Intent intent = new Intent(AuctionIdActivity.this, ChatActivity3.class);
                    intent.putExtra("chatType", 3);
                    intent.putExtra("userId", info.ChatRoomID);
                    intent.putExtra("AuctionSiteID", auctionSiteID);
                    intent.putExtra("type", "1");
                    intent.putExtra("userlv",getIntent().getStringExtra("userlv"));
                    startActivity(intent);
                } else if (info.JumpPosition.equals("4")) {
                    ToastUtil.showToast(AuctionIdActivity.this, str);
                }else if (info.JumpPosition.equals("5")) {
                    ToastUtil.showToast(AuctionIdActivity.this, str);
                }
                // Runs for every JumpPosition, including values not matched above, so this screen
                // closes after any successful reply; on failure it stays open and shows a toast.
                finish();
            }

            @Override
            public void onFail(String str, int flag) {
                super.onFail(str, flag);
                ToastUtil.showToast(AuctionIdActivity.this, str);
            }
        }).execute(this);
    }

    // The back key is ignored on this screen
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key other than back still reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
