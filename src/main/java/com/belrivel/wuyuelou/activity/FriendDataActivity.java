/*
 * Shows the profile of the user whose id arrives in the "UserID" intent extra. onCreate sets the
 * layout and, on API 19 and later, makes the status bar translucent and lays a view of the status
 * bar's height over the top of the decor view. initView binds the view fields, and initListener
 * hooks the button. initOther requests the profile and, on success, fills the texts, avatar and
 * level badge, shows the button only for users with a shop, and stores the shop id and name that
 * widgetClick passes on to ShopActivity.
 */
package com.belrivel.wuyuelou.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.conn.MineDateJson;
import com.belrivel.wuyuelou.util.CircleCropTransformation;
import com.fenrilio.helper.request.RequestListener;

/**
 * 好友详细信息页面
 */

public class FriendDataActivity extends BaseActivity {
    @Bind(R.id.iv_01)
    ImageView iv01;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.tv_02)
    TextView tv02;
    @Bind(R.id.rl_add)
    RelativeLayout rlAdd;
    @Bind(R.id.tv_04)
    TextView tv04;
    @Bind(R.id.rl_04)
    RelativeLayout rl04;
    @Bind(R.id.tv_05)
    TextView tv05;
    @Bind(R.id.rl_05)
    RelativeLayout rl05;
    @Bind(R.id.tv_06)
    TextView tv06;
    @Bind(R.id.rl_06)
    RelativeLayout rl06;
    @Bind(R.id.tv_07)
    TextView tv07;
    @Bind(R.id.rl_07)
    RelativeLayout rl07;
    @Bind(R.id.iv_lv)
    ImageView ivLv;
    private String isShop = "";
    private String shopId = "";
    private String shopName = "";
    @Bind(R.id.bt_01)
    Button bt01;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_data);

        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            // 设置透明状态栏,这样才能让 ContentView 向上
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            // 设置状态栏颜色
            View statusBarView = new View(window.getContext());
            // Height in pixels, or 0 when the platform defines no such dimension; in that case the
            // added view takes no space.
            int statusBarHeight = getStatusBarHeight(window.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            params.gravity = Gravity.TOP;
            statusBarView.setLayoutParams(params);
            // The first two hex digits are the alpha channel, and 00 makes the view fully
            // transparent whatever the colour digits are.
            statusBarView.setBackgroundColor(Color.parseColor("#00fe3c4f"));
            // The decor view is a FrameLayout, so FrameLayout.LayoutParams with top gravity pin
            // the view to the top edge.
            decorView.addView(statusBarView);
        }
    }

    private static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the name is not found, so the check below keeps result at 0
        // rather than reading an invalid id.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void initView() {
        // Fills the @Bind fields through the generated binder. They are null before this, so any
        // code that touches them needs this to have run first.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // bt01 is the only view given a listener here, so bt_01 is the only id widgetClick has to
        // handle.
        bt01.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.bt_01:
                Intent intent = new Intent(context, ShopActivity.class);
                // shopId and shopName stay empty strings until the profile request succeeds, so a
                // tap before then sends those empty values.
                intent.putExtra("ShopID", shopId);
                intent.putExtra("shopName", shopName);
                context.startActivity(intent);
                break;
        }
    }

    @Override
    public void initOther() {
        new MineDateJson(getIntent().getStringExtra("UserID"), new RequestListener<MineDateJson.Info>() {
            @Override
            public void onSuccess(String code, int resultCode, MineDateJson.Info info) {
                super.onSuccess(code, resultCode, info);
                // The avatar path from the response is appended to a fixed host. The placeholder
                // shows while the image loads, and the image is cropped to a circle.
                Glide.with(FriendDataActivity.this).load("http://app.example" + info.headPo).placeholder(R.mipmap.ic_user).transform(new CircleCropTransformation(FriendDataActivity.this)).into(iv01);
                tv01.setText(info.nickName);
                tv02.setText("藏友号：" + info.WyHao);
                tv04.setText(info.sex);
                tv05.setText(info.region);
                tv06.setText(info.collectionHobby);
                tv07.setText(info.persoSign);
                // Levels "1" to "5" each pick a badge; any other value leaves ivLv with whatever
                // image the layout gave it.
                if (info.UserLv.equals("1")) {
                    ivLv.setImageResource(R.mipmap.ic_vip_tong);
                } else if (info.UserLv.equals("2")) {
                    ivLv.setImageResource(R.mipmap.ic_vip_ying);
                } else if (info.UserLv.equals("3")) {
                    ivLv.setImageResource(R.mipmap.ic_vip_jing);
                } else if (info.UserLv.equals("4")) {
                    ivLv.setImageResource(R.mipmap.ic_vip_zhuanshi);
                } else if (info.UserLv.equals("5")) {
                    ivLv.setImageResource(R.mipmap.ic_vip_zhuchiren);
                }
                isShop = info.isShop;
                // Only the exact value "1" shows the shop button; anything else removes it from
                // the layout with GONE.
                if (isShop.equals("1")) {
                    bt01.setVisibility(View.VISIBLE);
                } else {
                    bt01.setVisibility(View.GONE);
                }
                shopId = info.ShopID;
                shopName = info.ShopName;
            }
        }).execute(this);
    }
}
