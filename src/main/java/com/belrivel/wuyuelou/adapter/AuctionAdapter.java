/*
 * Binds a list of AuctionBean records into RecyclerView rows built from item_auction; each row
 * shows start day and hour, status, name, image and counts, and has share, collect and open
 * actions. onCreateViewHolder inflates and scales the row, and ViewHolder binds its views.
 * onBindViewHolder fills those views from the bean at that position and attaches click listeners
 * that capture that position. The list passed to the constructor is shared by reference: the
 * collect and cancel callbacks rewrite IsCollection on its beans and call notifyItemChanged, which
 * reruns onBindViewHolder for that row so the icon and listener swap.
 */
package com.belrivel.wuyuelou.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.AuctionActivity;
import com.belrivel.wuyuelou.activity.LoginActivity;
import com.belrivel.wuyuelou.bean.AuctionBean;
import com.belrivel.wuyuelou.conn.CancelCollectionJson;
import com.belrivel.wuyuelou.conn.CollectionJson;
import com.belrivel.wuyuelou.view.ShareSDKDialog;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.scale.ScaleRegistry;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AuctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The constructor replaces this empty list with its argument and stores it as is, so
     * getItemCount and every bind read the caller's list and any later changes to it.
     */
    private List<AuctionBean> auctions=new ArrayList<>();

    public AuctionAdapter(Context context, List<AuctionBean> auctions) {
        this.context = context;
        this.auctions = auctions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent as root means the layout's own layout_* attributes are resolved
        // against the RecyclerView.
        View view= ScaleRegistry.getInstance().scaleViews((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auction,parent,false));
        return new ViewHolder(view);
    }

    /**
     * Every view access casts holder to ViewHolder, which holds because onCreateViewHolder creates
     * no other type. For Astate values other than "0", "1" or "2", tv03 keeps whatever text a
     * previous bind gave it.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder) holder).tv01.setText(auctions.get(position).startTimeDay);
        ((ViewHolder) holder).tv02.setText(auctions.get(position).startTimeHour);
        //点击分享按钮
        ((ViewHolder) holder).iv04.setOnClickListener(new View.OnClickListener() {
            // iv04 is disabled while the share dialog is open so that repeated taps do not stack
            // dialogs, and the dismiss listener enables it again. The share link is built from
            // AuctionSiteID, and the image link is AuctionSiteImg appended to the shop host.
            // Context is cast to Activity to read the display, so this adapter must be built with
            // an Activity context or the tap throws ClassCastException.
            @Override
            public void onClick(View view) {
                ((ViewHolder) holder).iv04.setEnabled(false);
                //创建dialog
                ShareSDKDialog dialog = new ShareSDKDialog(context, auctions.get(position).AuctionSiteName, auctions.get(position).AucSiteIntr, "http://shop.example/wylShare/ShareList.aspx?TypeID=" + 1 + "&ID=" + auctions.get(position).AuctionSiteID, "http://shop.example" + auctions.get(position).AuctionSiteImg);
                //将dialog显示到底部
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                //设置dialog动画(进入/弹出)
                dialog.getWindow().setWindowAnimations(R.style.mystyle);
                dialog.show();
                //将dialog宽度设置为屏幕宽度
                Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.width = display.getWidth();
                dialog.getWindow().setAttributes(params);
                //设置dialog关闭时的动作监听
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ((ViewHolder) holder).iv04.setEnabled(true);
                    }
                });
            }
        });
        //设置拍卖状态
        if(auctions.get(position).Astate.equals("0")){
            ((ViewHolder) holder).tv03.setText("未开始");
            ((ViewHolder) holder).tv03.setTextColor(Color.parseColor("#ffffff"));
        }else if(auctions.get(position).Astate.equals("1")){
            ((ViewHolder) holder).tv03.setText("进行中");
            ((ViewHolder) holder).tv03.setTextColor(Color.parseColor("#ffffff"));
        }else if(auctions.get(position).Astate.equals("2")){
            ((ViewHolder) holder).tv03.setText("已结束");
            ((ViewHolder) holder).tv03.setTextColor(Color.parseColor("#ffffff"));
        }
        ((ViewHolder) holder).tv04.setText(auctions.get(position).AuctionSiteName);
        //推荐图
        ImageLoader2.getInstance().load(context, "http://shop.example" + auctions.get(position).AuctionSiteImg, ((ViewHolder) holder).iv02, R.mipmap.ic_moren);
        ((ViewHolder) holder).tv06.setText(auctions.get(position).crowdOnlookers);
        // IsCollection "0" shows the empty icon and wires a collect request, and "1" shows the
        // filled icon and wires a cancel request. Any other value runs neither branch, so iv03
        // keeps the icon and listener from the holder's previous bind.
        if (auctions.get(position).IsCollection.equals("0")) {//收藏
            ((ViewHolder) holder).iv03.setImageResource(R.mipmap.ic_no_shoucang2);
            ((ViewHolder) holder).iv03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A user id equal to "200000" is handled as not logged in: the request is
                    // skipped and LoginActivity is started instead.
                    if (MyApplication.userCache.getUserId().equals("200000")) {
                        ToastUtil.showToast(context, "登录后才能使用该功能");
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        // The request carries the user id, the auction site id and the constant
                        // "2", and it runs with the adapter's context.
                        new CollectionJson(MyApplication.userCache.getUserId(), auctions.get(position).AuctionSiteID, "2", new RequestListener() {

                            @Override
                            public void onSuccess(String result, int id, Object tag) {
                                super.onSuccess(result, id, tag);
                                // The flag on the shared bean is flipped before notifyItemChanged,
                                // so the rebind takes the "1" branch: the icon turns filled and
                                // the next tap cancels instead of collecting again.
                                auctions.get(position).IsCollection="1";
                                notifyItemChanged(position);
                            }

                            @Override
                            public void onFail(String result, int id) {
                                super.onFail(result, id);
                            }

                            @Override
                            public void onEnd(String result, int id) {
                                // The response text is shown as a toast from onEnd, whereas the
                                // flag changes only in onSuccess.
                                super.onEnd(result, id);
                                ToastUtil.showToast(context,result);
                            }

                        }).execute(context);
                    }
                }
            });
        }else if(auctions.get(position).IsCollection.equals("1")){//取消收藏
            ((ViewHolder) holder).iv03.setImageResource(R.mipmap.ic_shoucang2);
            ((ViewHolder) holder).iv03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (MyApplication.userCache.getUserId().equals("200000")) {
                        ToastUtil.showToast(context, "登录后才能使用该功能");
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        // This mirrors the collect request: the same arguments go to
                        // CancelCollectionJson, and success sets IsCollection back to "0".
                        new CancelCollectionJson(MyApplication.userCache.getUserId(), auctions.get(position).AuctionSiteID, "2", new RequestListener() {

                            @Override
                            public void onSuccess(String result, int id, Object tag) {
                                super.onSuccess(result, id, tag);
                                // After this rebind the row shows the empty icon, and its listener
                                // sends a collect request.
                                auctions.get(position).IsCollection="0";
                                notifyItemChanged(position);
                            }

                            @Override
                            public void onFail(String result, int id) {
                                super.onFail(result, id);
                            }

                            @Override
                            public void onEnd(String result, int id) {
                                super.onEnd(result, id);
                                ToastUtil.showToast(context,result);
                            }

                        }).execute(context);
                    }
                }
            });
        }
        ((ViewHolder) holder).tv05.setText(auctions.get(position).CountCommodity);
        ((ViewHolder) holder).tv07.setText(auctions.get(position).BidNumber);

        // Tapping anywhere else on the row opens AuctionActivity, passing AuctionSiteID,
        // auctionType, Astate and AuctionSiteName as extras under those same keys.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AuctionActivity.class);
                intent.putExtra("AuctionSiteID",auctions.get(position).AuctionSiteID);
                intent.putExtra("auctionType", auctions.get(position).auctionType);
                intent.putExtra("Astate", auctions.get(position).Astate);
                intent.putExtra("AuctionSiteName", auctions.get(position).AuctionSiteName);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so callers that change the list must
        // notify the adapter.
        return auctions.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_01)
        ImageView iv01;
        @Bind(R.id.tv_01)
        TextView tv01;
        @Bind(R.id.tv_02)
        TextView tv02;
        @Bind(R.id.tv_03)
        TextView tv03;
        @Bind(R.id.view)
        View view;
        @Bind(R.id.tv_04)
        TextView tv04;
        @Bind(R.id.iv_02)
        ImageView iv02;
        @Bind(R.id.tv_05)
        TextView tv05;
        @Bind(R.id.tv_06)
        TextView tv06;
        @Bind(R.id.tv_07)
        TextView tv07;
        @Bind(R.id.iv_04)
        ImageView iv04;
        @Bind(R.id.view2)
        View view2;
        @Bind(R.id.iv_03)
        ImageView iv03;

        public ViewHolder(View view) {
            super(view);
            // Binding in the constructor sets every field before onBindViewHolder reads them, and
            // it runs once per inflated row rather than on each rebind.
            ButterKnife.bind(this, view);
        }
    }
}
