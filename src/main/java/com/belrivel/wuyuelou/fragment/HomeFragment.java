/*
 * Home tab. onCreateView builds the banner pager and four entry rows and loads the banners once.
 * The unread-message badge is refreshed on every onResume. loadBanners and refreshMessageCount are
 * public and return early until the view exists, so the host can call them at any time. Tapping a
 * row requires a logged-in user, and the fans row first asks the server for the user's shop id and
 * passes it on.
 */
package com.belrivel.wuyuelou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.IndexFansActivity;
import com.belrivel.wuyuelou.activity.IndexPinglunActivity;
import com.belrivel.wuyuelou.activity.LoginActivity;
import com.belrivel.wuyuelou.activity.MessageActivity1;
import com.belrivel.wuyuelou.activity.PrivateLetterActivity;
import com.belrivel.wuyuelou.adapter.BannerPagerAdapter;
import com.belrivel.wuyuelou.bean.HomeBannerBean;
import com.belrivel.wuyuelou.conn.GetHomeBannerJson;
import com.belrivel.wuyuelou.conn.GetShopID;
import com.belrivel.wuyuelou.conn.NewsNumberJson;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：轮播图，未读消息数，以及消息、私信、粉丝、评论回复的入口（需登录）
 */
public class HomeFragment extends AppV4Fragment implements View.OnClickListener {

    private ViewPager vpBanner;
    private TextView tvMessageCount;
    /**
     * This list is shared with BannerPagerAdapter and is cleared and refilled in place, so the
     * adapter always holds the same list object.
     */
    private List<HomeBannerBean> banners = new ArrayList<>();
    private BannerPagerAdapter bannerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        vpBanner = (ViewPager) view.findViewById(R.id.vp_banner);
        tvMessageCount = (TextView) view.findViewById(R.id.tv_message_count);
        view.findViewById(R.id.ll_message).setOnClickListener(this);
        view.findViewById(R.id.ll_private_letter).setOnClickListener(this);
        view.findViewById(R.id.ll_fans).setOnClickListener(this);
        view.findViewById(R.id.ll_comment).setOnClickListener(this);

        bannerAdapter = new BannerPagerAdapter(getActivity(), banners);
        vpBanner.setAdapter(bannerAdapter);
        loadBanners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshMessageCount();
    }

    /**
     * 重新加载轮播图
     */
    public void loadBanners() {
        // bannerAdapter is null until onCreateView has run, so an early call from outside does
        // nothing.
        if (bannerAdapter == null) {
            return;
        }
        new GetHomeBannerJson(new RequestListener<GetHomeBannerJson.Info>() {
            @Override
            public void onSuccess(String message, int code, GetHomeBannerJson.Info info) {
                super.onSuccess(message, code, info);
                banners.clear();
                banners.addAll(info.homeBannerBeen);
                bannerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String message, int code) {
                super.onFail(message, code);
                ToastUtil.showToast(getActivity(), message);
            }
        }).execute(getActivity(), false);
    }

    /**
     * 刷新未读消息数：0 时不显示，超过 99 显示 99+
     */
    public void refreshMessageCount() {
        // Same guard as loadBanners: the badge view exists only after onCreateView.
        if (tvMessageCount == null) {
            return;
        }
        // User id 200000 is the id that onClick sends to the login screen, so for that id the
        // badge is hidden and no request is made.
        if (MyApplication.userCache.getUserId().equals("200000")) {
            tvMessageCount.setVisibility(View.GONE);
            return;
        }
        new NewsNumberJson(MyApplication.userCache.getUserId(), new RequestListener<NewsNumberJson.Info>() {
            @Override
            public void onSuccess(String message, int code, NewsNumberJson.Info info) {
                super.onSuccess(message, code, info);
                // An empty count is read as 0. For example, "5" shows 5, "120" shows 99+, and "0"
                // hides the badge.
                int count = info.IndexNewsCount.isEmpty() ? 0 : Integer.parseInt(info.IndexNewsCount);
                if (count > 0) {
                    tvMessageCount.setText(count > 99 ? "99+" : String.valueOf(count));
                    tvMessageCount.setVisibility(View.VISIBLE);
                } else {
                    tvMessageCount.setVisibility(View.GONE);
                }
            }
        }).execute(getActivity(), false);
    }

    /**
     * 粉丝：店铺粉丝页读 extra ShopID，先查出自己的店铺（没有店铺时为空）
     */
    private void openFans() {
        // The listener is a raw type, so the shop id arrives in onSuccess's message argument
        // rather than as its data.
        new GetShopID(MyApplication.userCache.getUserId(), new RequestListener() {
            @Override
            public void onSuccess(String shopID, int code, Object data) {
                super.onSuccess(shopID, code, data);
                startActivity(new Intent(getActivity(), IndexFansActivity.class).putExtra("ShopID", shopID));
            }

            @Override
            public void onFail(String message, int code) {
                super.onFail(message, code);
                // On failure the fans screen still opens, with an empty ShopID.
                startActivity(new Intent(getActivity(), IndexFansActivity.class).putExtra("ShopID", ""));
            }
        }).execute(getActivity(), false);
    }

    @Override
    public void onClick(View v) {
        // This check comes before the switch, so for user 200000 every row opens login instead of
        // its own screen.
        if (MyApplication.userCache.getUserId().equals("200000")) {
            ToastUtil.showToast(getActivity(), "登录后才能使用该功能");
            openActivity(LoginActivity.class);
            return;
        }
        switch (v.getId()) {
            case R.id.ll_message:
                openActivity(MessageActivity1.class);
                break;
            case R.id.ll_private_letter:
                openActivity(PrivateLetterActivity.class);
                break;
            case R.id.ll_fans:
                openFans();
                break;
            case R.id.ll_comment:
                openActivity(IndexPinglunActivity.class);
                break;
        }
    }
}
