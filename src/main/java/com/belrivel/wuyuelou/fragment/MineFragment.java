/*
 * Account tab. Each time the fragment becomes visible, either resumed while not hidden or
 * unhidden, loadMine fetches the profile. It fills in the avatar, level, counts, balance and
 * real-name status. If the profile says the user has a shop, loadMine stores shopId, swaps the
 * apply row for the shop panel, and chains loadShop to fetch the shop's name and money. Otherwise
 * it clears shopId and shows the apply row. onClick routes each row to its screen, passing shopId,
 * an order tab index or the displayed money, so the shop rows depend on loadMine having finished.
 */
package com.belrivel.wuyuelou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.AccountActivity;
import com.belrivel.wuyuelou.activity.ApplyShopActivity;
import com.belrivel.wuyuelou.activity.AttentionActivity;
import com.belrivel.wuyuelou.activity.BadyEvaluationActivity;
import com.belrivel.wuyuelou.activity.ContactUsActivity;
import com.belrivel.wuyuelou.activity.FansActivity;
import com.belrivel.wuyuelou.activity.FeedBackActivity;
import com.belrivel.wuyuelou.activity.MyCollectionActivity;
import com.belrivel.wuyuelou.activity.MyGhostCityActivity;
import com.belrivel.wuyuelou.activity.MyOrderActivity;
import com.belrivel.wuyuelou.activity.MyProfileActivity;
import com.belrivel.wuyuelou.activity.MyShopInfoActivity;
import com.belrivel.wuyuelou.activity.MyShopOrderActivity;
import com.belrivel.wuyuelou.activity.RealNameActivity;
import com.belrivel.wuyuelou.activity.RecordedActivity;
import com.belrivel.wuyuelou.activity.RefundsListActivity;
import com.belrivel.wuyuelou.activity.SettingActivity;
import com.belrivel.wuyuelou.activity.ShopFailureActivity;
import com.belrivel.wuyuelou.activity.TotalSalesActivity;
import com.belrivel.wuyuelou.activity.UnderReviewActivity;
import com.belrivel.wuyuelou.conn.ApplyForShopLoad;
import com.belrivel.wuyuelou.conn.GetShopMain;
import com.belrivel.wuyuelou.conn.MineJson;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

/**
 * 我的：用户信息、关注和粉丝、订单、钱包、收藏、实名认证、鬼市、店铺（开店后为店铺管理，否则申请开店）、
 * 意见反馈、联系我们和设置。每次显示时重新加载
 */
public class MineFragment extends AppV4Fragment implements View.OnClickListener {

    /**
     * Icons indexed by level: userLv 1 uses index 0 and userLv 5 uses index 4.
     */
    private static final int[] LEVEL_ICONS = {R.mipmap.ic_lv1, R.mipmap.ic_lv2, R.mipmap.ic_lv3, R.mipmap.ic_lv4, R.mipmap.ic_lv5};
    /**
     * Each id here gets this fragment as its click listener in onCreateView, so every id must
     * exist in fragment_mine and have a case in onClick.
     */
    private static final int[] CLICKABLE = {R.id.ll_header, R.id.ll_follow, R.id.ll_fans, R.id.ll_orders,
            R.id.ll_pending_payment, R.id.ll_to_be_shipped, R.id.ll_receipt_goods, R.id.ll_wallet, R.id.ll_collection,
            R.id.ll_real_name, R.id.ll_ghost_city, R.id.ll_apply_shop, R.id.ll_shop_info, R.id.ll_shop_order,
            R.id.ll_shop_refund, R.id.ll_shop_sales, R.id.ll_shop_recorded, R.id.ll_shop_evaluation, R.id.ll_feedback,
            R.id.ll_contact, R.id.ll_setting};

    private ImageView ivAvatar, ivLevel;
    private TextView tvNickname, tvWyhao, tvFollow, tvFans, tvPendingPayment, tvToBeShipped, tvReceiptGoods,
            tvAccountMoney, tvRealName, tvShopName, tvShopMoney, tvShopFrozen;
    /**
     * Only one of these two views shows at a time, chosen by isShop.
     */
    private View llApplyShop, llShop;
    /**
     * 店铺编号，开店后由 MineJson 给出
     */
    private String shopId = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
        ivLevel = (ImageView) view.findViewById(R.id.iv_level);
        tvNickname = (TextView) view.findViewById(R.id.tv_nickname);
        tvWyhao = (TextView) view.findViewById(R.id.tv_wyhao);
        tvFollow = (TextView) view.findViewById(R.id.tv_follow);
        tvFans = (TextView) view.findViewById(R.id.tv_fans);
        tvPendingPayment = (TextView) view.findViewById(R.id.tv_pending_payment);
        tvToBeShipped = (TextView) view.findViewById(R.id.tv_to_be_shipped);
        tvReceiptGoods = (TextView) view.findViewById(R.id.tv_receipt_goods);
        tvAccountMoney = (TextView) view.findViewById(R.id.tv_account_money);
        tvRealName = (TextView) view.findViewById(R.id.tv_real_name);
        tvShopName = (TextView) view.findViewById(R.id.tv_shop_name);
        tvShopMoney = (TextView) view.findViewById(R.id.tv_shop_money);
        tvShopFrozen = (TextView) view.findViewById(R.id.tv_shop_frozen);
        llApplyShop = view.findViewById(R.id.ll_apply_shop);
        llShop = view.findViewById(R.id.ll_shop);
        // One listener serves every clickable row; onClick tells the rows apart by id.
        for (int id : CLICKABLE) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs while the fragment is hidden behind another tab, so it reloads only
        // when the fragment is shown. Tab switches by hide and show do not call onResume, so
        // onHiddenChanged covers those.
        if (!isHidden()) {
            loadMine();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadMine();
        }
    }

    private void loadMine() {
        new MineJson(MyApplication.userCache.getUserId(), new RequestListener<MineJson.Info>() {
            @Override
            public void onSuccess(String message, int code, MineJson.Info info) {
                super.onSuccess(message, code, info);
                ImageLoader2.getInstance().load(getActivity(), "http://shop.example" + info.headPo, ivAvatar, R.mipmap.ic_user, "circle");
                tvNickname.setText(info.nickName);
                tvWyhao.setText("藏友号：" + info.WyHao);
                // An empty userLv is read as 0, which clears the icon; for example, "3" shows
                // ic_lv3, and 0 or 6 show nothing.
                int level = info.userLv.isEmpty() ? 0 : Integer.parseInt(info.userLv);
                if (level >= 1 && level <= LEVEL_ICONS.length) {
                    ivLevel.setImageResource(LEVEL_ICONS[level - 1]);
                } else {
                    ivLevel.setImageDrawable(null);
                }
                tvFollow.setText(info.follow);
                tvFans.setText(info.fans);
                tvPendingPayment.setText(info.PendingPayment);
                tvToBeShipped.setText(info.ToBeShipped);
                tvReceiptGoods.setText(info.ReceiptGoods);
                tvAccountMoney.setText("￥" + info.AccountMoney);
                // 0 审核中 1 认证成功 2 认证失败 3 未认证
                if (info.isThrough.equals("0")) {
                    tvRealName.setText("审核中");
                } else if (info.isThrough.equals("1")) {
                    tvRealName.setText("已认证");
                } else if (info.isThrough.equals("2")) {
                    tvRealName.setText("认证失败");
                } else {
                    tvRealName.setText("未认证");
                }
                // Only "1" counts as having a shop. The shop request is chained here because it
                // needs the shopId stored just above.
                if (info.isShop.equals("1")) {
                    shopId = info.ShopID;
                    llApplyShop.setVisibility(View.GONE);
                    llShop.setVisibility(View.VISIBLE);
                    loadShop();
                } else {
                    // Clearing shopId stops a value from an earlier load from reaching the shop
                    // screens.
                    shopId = "";
                    llApplyShop.setVisibility(View.VISIBLE);
                    llShop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String message, int code) {
                super.onFail(message, code);
                ToastUtil.showToast(getActivity(), message);
            }
        }).execute(getActivity(), false);
    }

    private void loadShop() {
        // Sends the user id together with the shopId that loadMine set.
        new GetShopMain(MyApplication.userCache.getUserId(), shopId, new RequestListener<GetShopMain.Info>() {
            @Override
            public void onSuccess(String message, int code, GetShopMain.Info info) {
                super.onSuccess(message, code, info);
                tvShopName.setText(info.shopName);
                tvShopMoney.setText("￥" + info.AccountMoney);
                tvShopFrozen.setText("￥" + info.frozenBond);
            }

            @Override
            public void onFail(String message, int code) {
                super.onFail(message, code);
                ToastUtil.showToast(getActivity(), message);
            }
        }).execute(getActivity(), false);
    }

    /**
     * 申请开店：审核中看审核页，被驳回看驳回原因，否则填申请表
     */
    private void openShopApplication() {
        new ApplyForShopLoad(MyApplication.userCache.getUserId(), new RequestListener<ApplyForShopLoad.Info>() {
            @Override
            public void onSuccess(String message, int code, ApplyForShopLoad.Info info) {
                super.onSuccess(message, code, info);
                // shopState "0" opens the review page, "2" opens the rejection page, and any other
                // value opens the application form.
                if (info.shopState.equals("0")) {
                    openActivity(UnderReviewActivity.class);
                } else if (info.shopState.equals("2")) {
                    openActivity(ShopFailureActivity.class);
                } else {
                    openActivity(ApplyShopActivity.class);
                }
            }

            @Override
            public void onFail(String message, int code) {
                super.onFail(message, code);
                ToastUtil.showToast(getActivity(), message);
            }
        }).execute(getActivity());
    }

    /**
     * Order tab index: 0 comes from the all-orders row, and 1 to 3 come from the pending-payment,
     * to-be-shipped and receipt rows.
     */
    private void openOrders(int index) {
        Intent intent = new Intent(getActivity(), MyOrderActivity.class);
        intent.putExtra("index", index);
        startActivity(intent);
    }

    /**
     * Opens a shop screen with the current shopId; the money extra is added only when it is not
     * null.
     */
    private void openShopScreen(Class<?> cls, String money) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("ShopID", shopId);
        if (money != null) {
            intent.putExtra("money", money);
        }
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_header:
                openActivity(MyProfileActivity.class);
                break;
            case R.id.ll_follow:
                openActivity(AttentionActivity.class);
                break;
            case R.id.ll_fans:
                openActivity(FansActivity.class);
                break;
            case R.id.ll_orders:
                openOrders(0);
                break;
            case R.id.ll_pending_payment:
                openOrders(1);
                break;
            case R.id.ll_to_be_shipped:
                openOrders(2);
                break;
            case R.id.ll_receipt_goods:
                openOrders(3);
                break;
            case R.id.ll_wallet:
                intent = new Intent(getActivity(), AccountActivity.class);
                // Here index is sent as the string "0", while openOrders and the shop order row
                // send an int, so each receiving screen has to read the matching type.
                intent.putExtra("index", "0");
                startActivity(intent);
                break;
            case R.id.ll_collection:
                intent = new Intent(getActivity(), MyCollectionActivity.class);
                intent.putExtra("index", "0");
                startActivity(intent);
                break;
            case R.id.ll_real_name:
                openActivity(RealNameActivity.class);
                break;
            case R.id.ll_ghost_city:
                // 个人鬼市以用户自己的编号作店铺编号
                intent = new Intent(getActivity(), MyGhostCityActivity.class);
                intent.putExtra("ShopID", MyApplication.userCache.getUserId());
                startActivity(intent);
                break;
            case R.id.ll_apply_shop:
                openShopApplication();
                break;
            case R.id.ll_shop_info:
                openActivity(MyShopInfoActivity.class);
                break;
            case R.id.ll_shop_order:
                intent = new Intent(getActivity(), MyShopOrderActivity.class);
                // Shop orders open on tab 0, with the stored shopId.
                intent.putExtra("index", 0);
                intent.putExtra("ShopID", shopId);
                startActivity(intent);
                break;
            case R.id.ll_shop_refund:
                openShopScreen(RefundsListActivity.class, null);
                break;
            case R.id.ll_shop_sales:
                // The money text is passed as displayed, including the ￥ prefix that loadShop
                // adds: AccountMoney 120.00 arrives as "￥120.00". Until loadShop answers, it is
                // whatever text the view already holds.
                openShopScreen(TotalSalesActivity.class, tvShopMoney.getText().toString());
                break;
            case R.id.ll_shop_recorded:
                // RecordedActivity receives the frozen-bond text, also with its ￥ prefix.
                openShopScreen(RecordedActivity.class, tvShopFrozen.getText().toString());
                break;
            case R.id.ll_shop_evaluation:
                openShopScreen(BadyEvaluationActivity.class, null);
                break;
            case R.id.ll_feedback:
                openActivity(FeedBackActivity.class);
                break;
            case R.id.ll_contact:
                openActivity(ContactUsActivity.class);
                break;
            case R.id.ll_setting:
                // 经由 Activity 启动，退出登录后 MainActivity.onActivityResult 收到 resultCode 1 切回首页
                getActivity().startActivityForResult(new Intent(getActivity(), SettingActivity.class), 0);
                break;
        }
    }
}
