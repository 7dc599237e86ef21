/*
 * Shows a product's featured shop comment and its list of onlooker comments on one page of a
 * CustomViewPager, and lets the user post a new comment. onCreateView inflates and binds the
 * layout, connects two RecyclerViews to adapters over the onlookersComments and photoUrls lists,
 * and registers the click listeners. onResume then calls loadComments, which fetches data and
 * refills those lists in place before notifying the adapters. Product identifiers come from the
 * host activity's intent extras ComID, ShopID and TypeID, read anew at each use. setShopUser,
 * called from outside, stores the shop owner's id for the all-comments screen and hides the
 * comment input when the owner is the current user.
 */
package com.belrivel.wuyuelou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.LoginActivity;
import com.belrivel.wuyuelou.activity.ProductAllCommentAcyivity;
import com.belrivel.wuyuelou.adapter.CommentPhotoAdapter;
import com.belrivel.wuyuelou.adapter.WeiGuanPingLunAdapter;
import com.belrivel.wuyuelou.bean.OnlookersCommentsBean;
import com.belrivel.wuyuelou.conn.GetMyCommodityShowComment;
import com.belrivel.wuyuelou.conn.InertIntoNotLotCommodityTwoCon;
import com.belrivel.wuyuelou.view.CustomViewPager;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.util.KeyboardUtil;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Des : 精选评论
 */
public class ProductCommentFragment extends AppV4Fragment implements View.OnClickListener, View.OnTouchListener {

    private CustomViewPager viewPager;
    private LinearLayoutManager commentLayoutManager;
    /**
     * Handed to WeiGuanPingLunAdapter in initRecyclerViews and only ever cleared and refilled
     * afterwards, never reassigned.
     */
    private List<OnlookersCommentsBean> onlookersComments = new ArrayList<>();
    private WeiGuanPingLunAdapter commentAdapter;
    private LinearLayoutManager photoLayoutManager;
    private CommentPhotoAdapter photoAdapter;
    /**
     * Image URLs of the featured comment, shown by CommentPhotoAdapter in the horizontal row and
     * refilled in place by loadComments.
     */
    private List<String> photoUrls = new ArrayList<>();
    /**
     * Starts as an empty string, so the all-comments intent carries "" for ShopUser until
     * setShopUser has been called.
     */
    private String shopUser = "";

    @Bind(R.id.recycle)
    RecyclerView recycle;
    @Bind(R.id.tv_04)
    TextView tv04;
    @Bind(R.id.iv_02)
    ImageView iv02;
    @Bind(R.id.tv_06)
    TextView tv06;
    @Bind(R.id.ll_01)
    LinearLayout ll01;
    @Bind(R.id.iv_satr1)
    ImageView ivSatr1;
    @Bind(R.id.iv_satr2)
    ImageView ivSatr2;
    @Bind(R.id.iv_satr3)
    ImageView ivSatr3;
    @Bind(R.id.iv_satr4)
    ImageView ivSatr4;
    @Bind(R.id.iv_satr5)
    ImageView ivSatr5;
    @Bind(R.id.tv_05)
    TextView tv05;
    @Bind(R.id.recycle1)
    RecyclerView recycle1;
    @Bind(R.id.tv_07)
    TextView tv07;
    @Bind(R.id.rl_01)
    RelativeLayout rl01;
    @Bind(R.id.et_01)
    EditText et01;
    @Bind(R.id.bt_01)
    Button bt01;
    @Bind(R.id.ll_pinglun)
    LinearLayout llPinglun;
    @Bind(R.id.iv_03)
    ImageView iv03;
    @Bind(R.id.ll_02)
    LinearLayout ll02;

    /**
     * The stored pager is replaced in onCreateView by the container, so the value passed here is
     * kept only until the view is created.
     */
    public ProductCommentFragment(CustomViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Used by the fragment manager when it re-creates the page with its activity.
     */
    public ProductCommentFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, layout params are not taken from the container when the view is
        // inflated; the container is used only as the pager at the next steps.
        View inflate = inflater.inflate(R.layout.fragment_product_comment, null);
        inflate.setOnTouchListener(this);
        // The container is the pager, also for a page the fragment manager re-created.
        viewPager = (CustomViewPager) container;
        // Must run before initRecyclerViews and setClickListeners, which use the bound recycle,
        // recycle1, bt01 and rl01 fields.
        ButterKnife.bind(this, inflate);
        // Hands this page's inflated view to the pager under index 1, once per view creation.
        viewPager.setObjectForPosition(inflate, 1);
        initRecyclerViews();
        setClickListeners();
        return inflate;
    }

    private void initRecyclerViews() {
        commentLayoutManager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(commentLayoutManager);
        recycle.setHasFixedSize(true);
        recycle.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the onlookersComments list at creation. loadComments later clears and
        // refills that list and calls notifyDataSetChanged instead of making a new adapter.
        commentAdapter = new WeiGuanPingLunAdapter(getActivity(), onlookersComments);
        recycle.setAdapter(commentAdapter);

        // A horizontal, non-reversed layout puts the featured comment's photos in a single row.
        photoLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recycle1.setLayoutManager(photoLayoutManager);
        recycle1.setHasFixedSize(true);
        recycle1.setItemAnimator(new DefaultItemAnimator());
        photoAdapter = new CommentPhotoAdapter(getActivity(), photoUrls);
        recycle1.setAdapter(photoAdapter);
    }

    private void setClickListeners() {
        bt01.setOnClickListener(this);
        rl01.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Runs on every click before the switch, but only the submit branch uses it. For example,
        // TypeID "1" gives "0", while TypeID "2" with ShopID "15" gives "15".
        String type = getActivity().getIntent().getStringExtra("TypeID").equals("1") ? "0" : getActivity().getIntent().getStringExtra("ShopID");
        switch (view.getId()) {
            case R.id.rl_01://点击查看全部评论
                Intent intent = new Intent(getActivity(), ProductAllCommentAcyivity.class);
                intent.putExtra("ComID", getActivity().getIntent().getStringExtra("ComID"));
                intent.putExtra("ShopID", getActivity().getIntent().getStringExtra("ShopID"));
                intent.putExtra("TypeID", getActivity().getIntent().getStringExtra("TypeID"));
                intent.putExtra("ShopUser", shopUser);
                startActivity(intent);
                break;
            case R.id.bt_01://点击提交评论
                //判断有无登录
                if (MyApplication.userCache.getUserId().equals("200000")) {
                    ToastUtil.showToast(getActivity(), "登录后才能使用该功能");
                    openActivity(LoginActivity.class);
                    break;
                }
                // 评论内容不能为空
                if (et01.getText().toString().trim().isEmpty()) {
                    ToastUtil.showToast(getActivity(), "请输入评论内容");
                    break;
                }
                // Sends the type from above, ComID, the user id and the trimmed text, then ComID a
                // second time, followed by fixed literals. Because the text is trimmed,
                // whitespace-only input was already stopped by the empty check above.
                new InertIntoNotLotCommodityTwoCon(type, getActivity().getIntent().getStringExtra("ComID"), MyApplication.userCache.getUserId(),
                        et01.getText().toString().trim(), getActivity().getIntent().getStringExtra("ComID"), "2",
                        "", "", "", "", "", "", "",
                        "", "", "0", "0", new RequestListener() {

                    @Override
                    public void onStart(int t) {
                        super.onStart(t);
                        // Blocks repeated taps while the request is in flight, so the same comment
                        // is not posted twice.
                        bt01.setClickable(false);
                    }

                    @Override
                    public void onSuccess(String result, int t, Object m, Object o) {
                        super.onSuccess(result, t, m, o);
                        et01.setText("");
                        KeyboardUtil.hideKeyboard(et01, getActivity());
                        // Reloads from the server so the featured and onlooker sections reflect
                        // the newly posted comment.
                        loadComments();
                    }

                    @Override
                    public void onFail(String result, int t) {
                        super.onFail(result, t);
                    }

                    @Override
                    public void onEnd(String result, int t) {
                        super.onEnd(result, t);
                        // Re-enables the button and shows the server's result text.
                        bt01.setClickable(true);
                        ToastUtil.showToast(getActivity(), result);
                    }
                }).execute(getActivity());
                break;
        }
    }


    private void loadComments() {
        // The boolean passed to execute at the end is the only difference from the submit call's
        // execute, which takes the activity alone.
        new GetMyCommodityShowComment(MyApplication.userCache.getUserId(), getActivity().getIntent().getStringExtra("ComID"), new RequestListener<GetMyCommodityShowComment.Info>() {

            @Override
            public void onSuccess(String result, int t, Object m, GetMyCommodityShowComment.Info i) {
                super.onSuccess(result, t, m, i);
                // ButterKnife.unbind in onDestroyView nulls the bound views. A response that
                // arrives after the view is gone therefore returns here instead of touching null
                // fields.
                if (ll02 == null) {
                    return;
                }
                // Only the first entry of shopCommodityCommentBeens is shown; when the list is
                // null or empty, the whole featured block ll02 is hidden at the else branch.
                if (i.shopCommodityCommentBeens != null && i.shopCommodityCommentBeens.size() > 0) {
                    //店铺精选评价
                    ll02.setVisibility(View.VISIBLE);
                    tv04.setText(i.shopCommodityCommentBeens.get(0).nTime);
                    ImageLoader2.getInstance().load(getActivity(), "http://shop.example" + i.shopCommodityCommentBeens.get(0).headPo, iv02, R.mipmap.ic_user, "circle");
                    // A StarRating of "1" to "5" selects that many star images, counted from the
                    // left. For example, "3" selects stars 1 to 3 and clears 4 and 5. Any other
                    // value, such as "0", clears all five.
                    if (i.shopCommodityCommentBeens.get(0).StarRating.equals("1")) {
                        ivSatr1.setSelected(true);
                        ivSatr2.setSelected(false);
                        ivSatr3.setSelected(false);
                        ivSatr4.setSelected(false);
                        ivSatr5.setSelected(false);
                    } else if (i.shopCommodityCommentBeens.get(0).StarRating.equals("2")) {
                        ivSatr1.setSelected(true);
                        ivSatr2.setSelected(true);
                        ivSatr3.setSelected(false);
                        ivSatr4.setSelected(false);
                        ivSatr5.setSelected(false);
                    } else if (i.shopCommodityCommentBeens.get(0).StarRating.equals("3")) {
                        ivSatr1.setSelected(true);
                        ivSatr2.setSelected(true);
                        ivSatr3.setSelected(true);
                        ivSatr4.setSelected(false);
                        ivSatr5.setSelected(false);
                    } else if (i.shopCommodityCommentBeens.get(0).StarRating.equals("4")) {
                        ivSatr1.setSelected(true);
                        ivSatr2.setSelected(true);
                        ivSatr3.setSelected(true);
                        ivSatr4.setSelected(true);
                        ivSatr5.setSelected(false);
                    } else if (i.shopCommodityCommentBeens.get(0).StarRating.equals("5")) {
                        ivSatr1.setSelected(true);
                        ivSatr2.setSelected(true);
                        ivSatr3.setSelected(true);
                        ivSatr4.setSelected(true);
                        ivSatr5.setSelected(true);
                    } else {
                        ivSatr1.setSelected(false);
                        ivSatr2.setSelected(false);
                        ivSatr3.setSelected(false);
                        ivSatr4.setSelected(false);
                        ivSatr5.setSelected(false);
                    }
                    tv05.setText(i.shopCommodityCommentBeens.get(0).CcContent);
                    tv06.setText(i.shopCommodityCommentBeens.get(0).nickName);
                    // Refilled in place so the list given to photoAdapter stays the same object;
                    // notifyDataSetChanged at the end of this branch then redraws the row.
                    photoUrls.clear();
                    photoUrls.addAll(i.shopCommodityCommentBeens.get(0).CarouselFigure);
                    // isHuiFu "1" shows the reply icon and text; any other value hides both with
                    // GONE, so they take no space.
                    if (i.shopCommodityCommentBeens.get(0).isHuiFu.equals("1")) {
                        //1是有回复 0是没有  商家有无回复
                        iv03.setVisibility(View.VISIBLE);
                        tv07.setVisibility(View.VISIBLE);
                        // Wraps the fixed reply label in a font tag with a dark grey colour and
                        // appends the reply content unescaped. Html.fromHtml then renders the
                        // label in that colour, followed by the reply text.
                        final String s = "<font color='" + "#333333" + "'>" + "商家回复：" + "</font>" + i.shopCommodityCommentBeens.get(0).CcContentHui;
                        tv07.setText(Html.fromHtml(s));
                    } else {
                        iv03.setVisibility(View.GONE);
                        tv07.setVisibility(View.GONE);
                    }
                    photoAdapter.notifyDataSetChanged();
                } else {
                    ll02.setVisibility(View.GONE);
                }
                //网友评论
                if (i.onlookersCommentsBeens != null && i.onlookersCommentsBeens.size() > 0) {
                    onlookersComments.clear();
                    onlookersComments.addAll(i.onlookersCommentsBeens);
                    commentAdapter.notifyDataSetChanged();
                }
            }
        }).execute(getActivity(), false);
    }

    /**
     * Must be called after onCreateView has bound llPinglun, and with a non-null shopUser, because
     * equals is called on it.
     */
    public void setShopUser(String shopUser) {
        this.shopUser = shopUser;
        // When the shop owner is the logged-in user, the comment input area is hidden; any other
        // user sees it.
        if (shopUser.equals(MyApplication.userCache.getUserId())) {
            llPinglun.setVisibility(View.GONE);
        } else {
            llPinglun.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns false so the touch listener set in onCreateView never consumes an event and
        // touches pass on to normal handling.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field; loadComments relies on this through its ll02 check.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the page resumes, including after returning from LoginActivity or the
        // all-comments screen, so the shown comments are fetched again each time.
        loadComments();
    }

}
