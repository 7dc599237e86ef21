/*
 * Feeds a RecyclerView with auction item rows built from a list of AuctionProductBean and wires
 * each row's taps to login, liker list, share, comment, like and detail screens. onBindViewHolder
 * fills a holder from the bean at its position and picks a display branch from statex. For a
 * running auction it starts a ProgressCountDownTimer that updates the row's bar and texts once per
 * second. Like and unlike taps call the server, refetch the item with SingleRefreshJson, write the
 * result into the shared bean list and rebind just that row. Each holder keeps its own timer for
 * cancelling on rebind, while the adapter field tracks only the latest one.
 */
package com.belrivel.wuyuelou.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.AuctionDetailsActivity;
import com.belrivel.wuyuelou.activity.LoginActivity;
import com.belrivel.wuyuelou.activity.PublishedPingLunActivity;
import com.belrivel.wuyuelou.activity.ZanListActivity;
import com.belrivel.wuyuelou.bean.AuctionProductBean;
import com.belrivel.wuyuelou.conn.CancelZanJson;
import com.belrivel.wuyuelou.conn.GetIsCommentJson;
import com.belrivel.wuyuelou.conn.SingleRefreshJson;
import com.belrivel.wuyuelou.conn.ZanJson;
import com.belrivel.wuyuelou.view.ShareSDKDialog;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.scale.ScaleRegistry;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍卖商品适配器
 */
public class AuctionProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list by reference. The caller and
     * the adapter therefore see the same beans, and the like handlers change those beans in place.
     */
    private List<AuctionProductBean> productBeans = new ArrayList<>();
    private Context context;
    /**
     * Sent as the auctionType extra on item click when a bean's AuctionType is null.
     */
    private boolean auctionTypeDefault;
    /**
     * Sent as the Astate extra on item click when a bean's Astate is null.
     */
    private String defaultAstate;
    /**
     * Refers only to the timer created by the latest bind of a running item; earlier timers stay
     * referenced by their own holders.
     */
    private ProgressCountDownTimer countDownTimer;

    /**
     * Stores the arguments without copying or checking them; a null list would make getItemCount
     * throw.
     */
    public AuctionProductAdapter(Context context, List<AuctionProductBean> productBeans, boolean auctionTypeDefault, String defaultAstate) {
        this.context = context;
        this.productBeans = productBeans;
        this.auctionTypeDefault = auctionTypeDefault;
        this.defaultAstate = defaultAstate;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the item root gets no layout params from the
        // RecyclerView. The inflated tree is passed through ScaleRegistry.scaleViews before the
        // holder binds its views.
        View view = ScaleRegistry.getInstance().scaleViews((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auction_product, null));
        return new ViewHolder(view);
    }

    /**
     * Holders are recycled, so anything this method leaves unset for an item still shows the
     * previous item's value in that holder. Listeners are reattached on every bind and capture the
     * position given here.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        ((ViewHolder) holder).tv01.setText(productBeans.get(position).startTimeDay);
        ((ViewHolder) holder).tv02.setText(productBeans.get(position).startTimeHour);
        ((ViewHolder) holder).tvFutitle.setText(productBeans.get(position).comViceName);
        ((ViewHolder) holder).ll05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check compares the cached user id with the literal "200000". On a
                // match the user gets a toast and LoginActivity. Otherwise ZanListActivity opens
                // with the item's comID.
                if (MyApplication.userCache.getUserId().equals("200000")) {
                    ToastUtil.showToast(context, "登录后才能使用该功能");
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ZanListActivity.class);
                    intent.putExtra("comID", productBeans.get(position).comID);
                    context.startActivity(intent);
                }
            }
        });
        (((ViewHolder) holder).ll06).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewHolder) holder).ll06.setEnabled(false);
                ShareSDKDialog dialog = new ShareSDKDialog(context, productBeans.get(position).comName, productBeans.get(position).productProfile, "http://shop.example/share/ShareListShow.aspx?TypeID=1&ID=" + productBeans.get(position).comID, "http://shop.example" + productBeans.get(position).comImg);
                dialog.getWindow().setGravity(Gravity.BOTTOM); //可设置dialog的位置
                dialog.getWindow().setWindowAnimations(R.style.mystyle);
                dialog.show();
                // The cast requires context to be an Activity. The width change is applied after
                // show(), making the dialog as wide as the default display.
                Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
                WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
                p.width = d.getWidth(); //宽度设置为屏幕
                dialog.getWindow().setAttributes(p);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ((ViewHolder) holder).ll06.setEnabled(true);
                    }
                });
            }
        });
        // A recycled holder may still own a running timer from the item it showed before.
        // Cancelling it here keeps that timer from writing its countdown into views that now
        // belong to this position.
        if (((ViewHolder) holder).timer != null) {
            ((ViewHolder) holder).timer.cancel();
            ((ViewHolder) holder).timer = null;
        }
        // statex picks the display: "0" is not started, "1" is running with a live countdown, and
        // "2" and "3" both show as finished with the transaction price. Any other value leaves the
        // progress, state and price views as the previous bind left them.
        if (productBeans.get(position).statex.equals("0")) {//未开始
            ((ViewHolder) holder).tv03.setText("未开始");
            ((ViewHolder) holder).tvState.setText("待拍卖");
            // An empty zTime falls back to a maximum of 100. A non-empty zTime must parse as an
            // int, or this bind throws.
            if (productBeans.get(position).zTime.isEmpty()) {
                ((ViewHolder) holder).progressbar.setMax(100);
            } else {
                ((ViewHolder) holder).progressbar.setMax(Integer.parseInt(productBeans.get(position).zTime));
            }
            ((ViewHolder) holder).progressbar.setProgress(0);
            ((ViewHolder) holder).tv05.setText("起拍价");
            ((ViewHolder) holder).tv06.setText("￥" + productBeans.get(position).startingPrice);

        } else if (productBeans.get(position).statex.equals("1")) {
            ((ViewHolder) holder).tv05.setText("起拍价");
            ((ViewHolder) holder).tv06.setText("￥" + productBeans.get(position).startingPrice);
            ((ViewHolder) holder).tv03.setText(Long.parseLong(productBeans.get(position).sTime) * 100 / Long.parseLong(productBeans.get(position).zTime) + "%");
            ((ViewHolder) holder).progressbar.setMax(Integer.parseInt(productBeans.get(position).zTime));
            ((ViewHolder) holder).progressbar.setProgress(Integer.parseInt(productBeans.get(position).zTime) - Integer.parseInt(productBeans.get(position).sTime));

            // Example with sTime=30 and zTime=120: the lines above show 25% and progress 90 of
            // 120. The timer then runs 30000 ms in 1000 ms steps, starting from 90 with
            // totalMillis 120000. Its fifth argument becomes the percentage view and its sixth the
            // seconds view, so tv03 gets percentages and tvState gets seconds. Both values must be
            // numeric and zTime nonzero, or parsing or the division throws.
            countDownTimer = new ProgressCountDownTimer(Long.parseLong(productBeans.get(position).sTime) * 1000, 1000, ((ViewHolder) holder).progressbar, Integer.parseInt(productBeans.get(position).zTime) - Integer.parseInt(productBeans.get(position).sTime), ((ViewHolder) holder).tv03, ((ViewHolder) holder).tvState, Long.parseLong(productBeans.get(position).zTime) * 1000);
            // The same timer goes to the holder, which the next bind of this holder cancels, and
            // to the adapter field, which cancelCountDown cancels.
            countDownTimer.start();
            ((ViewHolder) holder).timer = countDownTimer;

        } else if (productBeans.get(position).statex.equals("2")) {
            ((ViewHolder) holder).tv03.setText("已结束");
            ((ViewHolder) holder).tvState.setText("已结束");
            ((ViewHolder) holder).progressbar.setMax(100);
            ((ViewHolder) holder).progressbar.setProgress(100);
            ((ViewHolder) holder).tv05.setText("成交价");
            ((ViewHolder) holder).tv06.setText("￥" + productBeans.get(position).transactionPrice);
        } else if (productBeans.get(position).statex.equals("3")) {
            ((ViewHolder) holder).tv03.setText("已结束");
            ((ViewHolder) holder).tvState.setText("已结束");
            ((ViewHolder) holder).progressbar.setMax(100);
            ((ViewHolder) holder).progressbar.setProgress(100);
            ((ViewHolder) holder).tv05.setText("成交价");
            ((ViewHolder) holder).tv06.setText("￥" + productBeans.get(position).transactionPrice);
        }

        ((ViewHolder) holder).tv04.setText(productBeans.get(position).comName);
        ((ViewHolder) holder).tv08.setText(productBeans.get(position).marketValPrice + "以上");

        // tv07 and tv08 are visible only when IsDisplay is exactly "1"; any other value hides
        // both. tv08's text is set either way.
        if (productBeans.get(position).IsDisplay.equals("1")) {
            ((ViewHolder) holder).tv07.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).tv08.setVisibility(View.VISIBLE);
        } else {
            ((ViewHolder) holder).tv07.setVisibility(View.GONE);
            ((ViewHolder) holder).tv08.setVisibility(View.GONE);
        }

        ((ViewHolder) holder).tv09.setText(productBeans.get(position).bidNumber);
        ((ViewHolder) holder).tv11.setText(productBeans.get(position).crowdOnlookers);
        ((ViewHolder) holder).tv13.setText(productBeans.get(position).GiveThumbsUpNum);

        // The icon follows IsGiveThumbsUp: "1" shows the red icon and any other value the plain
        // one. The like handler below uses the same flag to choose between unliking and liking.
        if (productBeans.get(position).IsGiveThumbsUp.equals("1")) {
            ((ViewHolder) holder).ivZan.setImageResource(R.mipmap.ic_zan_red2);
        } else {
            ((ViewHolder) holder).ivZan.setImageResource(R.mipmap.ic_wzan2);
        }
        //评论
        ((ViewHolder) holder).ll07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same login check as the liker-list row.
                if (MyApplication.userCache.getUserId().equals("200000")) {
                    ToastUtil.showToast(context, "登录后才能使用该功能");
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    // Asks the server whether this user may comment before opening the editor. If
                    // IsComment is "0", only the server message is shown. Anything else opens
                    // PublishedPingLunActivity with the item id under the key "ComID".
                    new GetIsCommentJson(MyApplication.userCache.getUserId(), new RequestListener<GetIsCommentJson.Info>() {
                        @Override
                        public void onSuccess(String msg, int code, GetIsCommentJson.Info content) {
                            super.onSuccess(msg, code, content);
                            if (content.IsComment.equals("0")) {//不能评论
                                ToastUtil.showToast(context, msg);
                            } else {//能评论
                                Intent intent = new Intent(context, PublishedPingLunActivity.class);
                                intent.putExtra("ComID", productBeans.get(position).comID);
                                context.startActivity(intent);
                            }
                        }

                        @Override
                        public void onFail(String msg, int code) {
                            super.onFail(msg, code);
                            // A failed check shows nothing but the server message as a toast.
                            ToastUtil.showToast(context, msg);
                        }


                    }).execute(context);
                }
            }
        });

        //点赞
        ((ViewHolder) holder).ll08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same login check as the liker-list row.
                if (MyApplication.userCache.getUserId().equals("200000")) {
                    ToastUtil.showToast(context, "登录后才能使用该功能");
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    // The current flag chooses the request: "1" sends CancelZanJson, anything else
                    // sends ZanJson. Neither path flips the flag locally; both refetch the item
                    // with SingleRefreshJson, so the row shows the server's flag, count and liker
                    // list.
                    if (productBeans.get(position).IsGiveThumbsUp.equals("1")) {//取消赞
                        new CancelZanJson(MyApplication.userCache.getUserId(), productBeans.get(position).comID, new RequestListener<Object>() {
                            @Override
                            public void onSuccess(String msg, int code, Object content) {
                                super.onSuccess(msg, code, content);
                                new SingleRefreshJson(MyApplication.userCache.getUserId(), productBeans.get(position).comID, new RequestListener<SingleRefreshJson.Info>() {
                                    @Override
                                    public void onSuccess(String msg, int code, SingleRefreshJson.Info content) {
                                        super.onSuccess(msg, code, content);

                                        // The liker list is created if absent, then refilled from
                                        // the refreshed data, and the flag and count are
                                        // overwritten. cancelCountDown stops the adapter's latest
                                        // timer, then notifyItemChanged rebinds only this position
                                        // from the updated bean.
                                        if (productBeans.get(position).GiveThumbsUpList == null) {
                                            productBeans.get(position).GiveThumbsUpList = new ArrayList<>();
                                        }
                                        productBeans.get(position).GiveThumbsUpList.clear();
                                        productBeans.get(position).GiveThumbsUpList.addAll(content.GiveThumbsUpList);
                                        productBeans.get(position).IsGiveThumbsUp = content.IsGiveThumbsUp;
                                        productBeans.get(position).GiveThumbsUpNum = content.GiveThumbsUpNum;
                                        cancelCountDown();
                                        notifyItemChanged(position);
                                    }
                                }).execute(context);
                            }

                            @Override
                            public void onFail(String msg, int code) {
                                super.onFail(msg, code);
                            }

                            @Override
                            public void onEnd(String msg, int code) {
                                super.onEnd(msg, code);
                                // onEnd shows the request's message as a toast, while onFail only
                                // calls the superclass.
                                ToastUtil.showToast(context, msg);
                            }
                        }).execute(context);
                    } else {//点赞
                        new ZanJson(MyApplication.userCache.getUserId(), productBeans.get(position).comID, new RequestListener<Object>() {
                            @Override
                            public void onSuccess(String msg, int code, Object content) {
                                super.onSuccess(msg, code, content);
                                new SingleRefreshJson(MyApplication.userCache.getUserId(), productBeans.get(position).comID, new RequestListener<SingleRefreshJson.Info>() {
                                    @Override
                                    public void onSuccess(String msg, int code, SingleRefreshJson.Info content) {
                                        super.onSuccess(msg, code, content);
                                        // Same write-back and single-row rebind as the unlike
                                        // path.
                                        if (productBeans.get(position).GiveThumbsUpList == null) {
                                            productBeans.get(position).GiveThumbsUpList = new ArrayList<>();
                                        }
                                        productBeans.get(position).GiveThumbsUpList.clear();
                                        productBeans.get(position).GiveThumbsUpList.addAll(content.GiveThumbsUpList);
                                        productBeans.get(position).IsGiveThumbsUp = content.IsGiveThumbsUp;
                                        productBeans.get(position).GiveThumbsUpNum = content.GiveThumbsUpNum;
                                        cancelCountDown();
                                        notifyItemChanged(position);
                                    }
                                }).execute(context);
                            }

                            @Override
                            public void onFail(String msg, int code) {
                                super.onFail(msg, code);
                            }

                            @Override
                            public void onEnd(String msg, int code) {
                                super.onEnd(msg, code);
                                ToastUtil.showToast(context, msg);
                            }
                        }).execute(context);
                    }
                }
            }
        });

        // Bean image paths are appended to a fixed host prefix before loading. ic_moren is passed
        // as the default resource.
        ImageLoader2.getInstance().load(context, "http://shop.example" + productBeans.get(position).comImg, ((ViewHolder) holder).iv02, R.mipmap.ic_moren);

        // Lists of one to five likers fill iv04 through iv08 in list order, passing the "circle"
        // option, and hide the unused slots. A list with 0 or more than 5 entries hides all five
        // views. A null list leaves them as the previous bind left them.
        if (productBeans.get(position).GiveThumbsUpList != null) {
            if (productBeans.get(position).GiveThumbsUpList.size() == 1) {
                ((ViewHolder) holder).iv04.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).iv05.setVisibility(View.GONE);
                ((ViewHolder) holder).iv06.setVisibility(View.GONE);
                ((ViewHolder) holder).iv07.setVisibility(View.GONE);
                ((ViewHolder) holder).iv08.setVisibility(View.GONE);
                ImageLoader2.getInstance().load(context, "http://shop.example" + productBeans.get(position).GiveThumbsUpList.get(0), ((ViewHolder) holder).iv04, R.mipmap.ic_user, "circle");
            } else if (productBeans.get(position).GiveThumbsUpList.size() == 2) {
                ((ViewHolder) holder).iv04.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).iv05.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).iv06.setVisibility(View.GONE);
                ((ViewHolder) holder).iv07.setVisibility(View.GONE);
                ((ViewHolder) holder).iv08.setVisibility(View.GONE);
                ImageLoader2.getInstance().load(context, "http://shop.example" + productBeans.get(position).GiveThumbsUpList.get(0), ((ViewHolder) holder).iv04, R.mipmap.ic_user, "circle");
                ImageLoader2.getInstance().load(context, "http://shop.example" + productBeans.get(position).GiveThumbsUpList.get(1), ((ViewHolder) holder).iv05, R.mipmap.ic_user, "circle");
            } else if (productBeans.get(position).GiveThumbsUpList.size() == 3) {
                ((ViewHolder) holder).iv04.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).iv05.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).iv06.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).iv07.setVisibility(View.GONE);
                ((ViewHolder) holder).iv08.setVisibility(View.GONE);
                ImageLoader2.getInstance().load(context, "http://shop.example" + productBeans.get(position).GiveThumbsUpList.get(0), ((ViewHolder) holder).iv04, R.mipmap.ic_user, "circle");
                ImageLoader2.getInstance().load(context, "http://shop.example" + productBeans.get(position).GiveThumbsUpList.get(1), ((ViewHolder) holder).iv05, R.mipmap.ic_user, "circle");
                ImageLoader2.getInstance().load(context, "http://shop.example" + productBeans.get(position).GiveThumbsUpList.get(2), ((ViewHolder) holder).iv06, R.mipmap.ic_user, "circle");
            } else if (productBeans.get(position).GiveThumbsUpList.size() == 4) {
                ((ViewHolder) holder).iv04.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).iv05.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).iv06.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).iv07.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).iv08.setVisibility(View.GONE);
                ImageLoader2.getInstance().load(context, "http://shop.example" + productBeans.get(position).GiveThumbsUpList.get(0), ((ViewHolder) holder).iv04, R.mipmap.ic_user, "circle");
                ImageLoader2.getInstance().load(context, "http://shop.example" + productBeans.get(position).GiveThumbsUpList.get(1), ((ViewHolder) holder).iv05, R.mipmap.ic_user, "circle");
                ImageLoader2.getInstance().load(context, "http://shop.example" + productBeans.get(position).GiveThumbsUpList.get(2), ((ViewHolder) holder).iv06, R.mipmap.ic_user, "circle");
                ImageLoader2.getInstance().load(context, "http://shop.example" + productBeans.get(position).GiveThumbsUpList.get(3), ((ViewHolder) holder).iv07, R.mipmap.ic_user, "circle");
            } else if (productBeans.get(position).GiveThumbsUpList.size() == 5) {
                ((ViewHolder) holder).iv04.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).iv05.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).iv06.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).iv07.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).iv08.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().load(context, "http://shop.example" + productBeans.get(position).GiveThumbsUpList.get(0), ((ViewHolder) holder).iv04, R.mipmap.ic_user, "circle");
                ImageLoader2.getInstance().load(context, "http://shop.example" + productBeans.get(position).GiveThumbsUpList.get(1), ((ViewHolder) holder).iv05, R.mipmap.ic_user, "circle");
                ImageLoader2.getInstance().load(context, "http://shop.example" + productBeans.get(position).GiveThumbsUpList.get(2), ((ViewHolder) holder).iv06, R.mipmap.ic_user, "circle");
                ImageLoader2.getInstance().load(context, "http://shop.example" + productBeans.get(position).GiveThumbsUpList.get(3), ((ViewHolder) holder).iv07, R.mipmap.ic_user, "circle");
                ImageLoader2.getInstance().load(context, "http://shop.example" + productBeans.get(position).GiveThumbsUpList.get(4), ((ViewHolder) holder).iv08, R.mipmap.ic_user, "circle");
            } else {
                ((ViewHolder) holder).iv04.setVisibility(View.GONE);
                ((ViewHolder) holder).iv05.setVisibility(View.GONE);
                ((ViewHolder) holder).iv06.setVisibility(View.GONE);
                ((ViewHolder) holder).iv07.setVisibility(View.GONE);
                ((ViewHolder) holder).iv08.setVisibility(View.GONE);
            }
        }
        // The detail screen always gets comID. For auctionType, a null AuctionType uses
        // auctionTypeDefault, "0" gives false, any other non-empty value gives true, and an empty
        // string adds no auctionType extra. Astate falls back to defaultAstate only when it is
        // null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AuctionDetailsActivity.class);
                intent.putExtra("comID", productBeans.get(position).comID);
                if (productBeans.get(position).AuctionType != null) {
                    if (!productBeans.get(position).AuctionType.isEmpty()) {

                        if (productBeans.get(position).AuctionType.equals("0")) {
                            intent.putExtra("auctionType", false);
                        } else {
                            intent.putExtra("auctionType", true);
                        }
                    }
                } else {
                    intent.putExtra("auctionType", auctionTypeDefault);
                }
                if (productBeans.get(position).Astate != null) {
                    intent.putExtra("Astate", productBeans.get(position).Astate);

                } else {
                    intent.putExtra("Astate", defaultAstate);
                }

                context.startActivity(intent);
            }
        });
    }

    /**
     * Cancels only the timer most recently started by a bind; timers owned by other holders keep
     * running. Does nothing if no running item has been bound yet.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the shared list, so changes to that list need a matching
        // notify call.
        return productBeans.size();
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind through the generated ViewBinder, plus the
     * row's own countdown.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_01)
        ImageView iv01;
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
        @Bind(R.id.tv_07)
        TextView tv07;
        @Bind(R.id.tv_08)
        TextView tv08;
        @Bind(R.id.tv_09)
        TextView tv09;
        @Bind(R.id.tv_10)
        TextView tv10;
        @Bind(R.id.tv_11)
        TextView tv11;
        @Bind(R.id.tv_12)
        TextView tv12;
        @Bind(R.id.ll_02)
        LinearLayout ll02;
        @Bind(R.id.ll_03)
        LinearLayout ll03;
        @Bind(R.id.ll_04)
        LinearLayout ll04;
        @Bind(R.id.ll_07)
        LinearLayout ll07;
        @Bind(R.id.ll_08)
        LinearLayout ll08;
        @Bind(R.id.iv_02)
        ImageView iv02;


        @Bind(R.id.rl_01)
        RelativeLayout rl01;
        @Bind(R.id.iv_03)
        ImageView iv03;
        @Bind(R.id.progressbar)
        ProgressBar progressbar;
        @Bind(R.id.view)
        View view;
        @Bind(R.id.ll_01)
        LinearLayout ll01;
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
        @Bind(R.id.ll_06)
        LinearLayout ll06;
        @Bind(R.id.ll_05)
        LinearLayout ll05;
        @Bind(R.id.iv_zan)
        ImageView ivZan;
        @Bind(R.id.view01)
        View view01;
        @Bind(R.id.tv_futitle)
        TextView tvFutitle;
        @Bind(R.id.tv_state)
        TextView tvState;

        /**
         * Set only while the row shows a running auction; onBindViewHolder cancels and clears it
         * before filling the row again.
         */
        ProgressCountDownTimer timer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Drives a running row. Each tick sets the bar to a counter that then grows by one, so with
     * the 1000 ms interval the bar gains one unit per second from its starting value.
     */
    public class ProgressCountDownTimer extends CountDownTimer {

        private ProgressBar progressBar;
        private int progressValue;
        private long totalMillis;
        private TextView timeText;
        private TextView stateText;

        /**
         * tvState is stored as stateText, which onTick fills with a percentage. tvTime is stored
         * as timeText, which gets the remaining seconds. totalMillis must be nonzero because
         * onTick divides by it.
         */
        public ProgressCountDownTimer(long millisInFuture, long countDownInterval, ProgressBar progressBar, int progressValue, TextView tvState, TextView tvTime, long totalMillis) {
            super(millisInFuture, countDownInterval);
            this.progressBar = progressBar;
            this.progressValue = progressValue;
            this.totalMillis = totalMillis;
            this.stateText = tvState;
            this.timeText = tvTime;
        }

        @SuppressLint("NewApi")
        @Override
        public void onTick(long millisUntilFinished) {
            // The bar is set before the increment, so the first tick shows the starting value.
            // With totalMillis 120000 and 30000 ms left, the texts are "30秒" and 100-25-1 = 74%.
            // With 6000 ms left they are "6秒" and 100-5-1 = 94%.
            progressBar.setProgress(progressValue);
            timeText.setText(millisUntilFinished / 1000 + "秒");
            stateText.setText((100 - millisUntilFinished * 100 / totalMillis - 1) + "%");
            progressValue++;
        }

        @SuppressLint("NewApi")
        @Override
        public void onFinish() {
            // On finish the bar shows the counter as it stands after the last tick, and the
            // percentage text is fixed at 99%. The seconds text keeps its last tick's value.
            progressBar.setProgress(progressValue);
            stateText.setText("99%");
        }

    }
}
