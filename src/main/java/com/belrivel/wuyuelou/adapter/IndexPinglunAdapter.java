/*
 * Shows a list of IndexPinglunBean entries as rows with a nickname, text, time, a level icon and
 * two network images, and opens a different screen on tap depending on the type passed in. The
 * adapter keeps the caller's list by reference, so getItemCount and every bind read that list
 * directly, and the caller must notify the adapter after changing it. onCreateViewHolder inflates
 * and scales a row, and the ViewHolder constructor binds its views. onBindViewHolder then fills
 * those views and installs the avatar and row click handlers.
 */
package com.belrivel.wuyuelou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.AuctionDetailsActivity;
import com.belrivel.wuyuelou.activity.FriendDataActivity;
import com.belrivel.wuyuelou.activity.ProductDetailsActivity;
import com.belrivel.wuyuelou.bean.IndexPinglunBean;
import com.belrivel.wuyuelou.util.CircleCropTransformation;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.scale.ScaleRegistry;

import java.util.ArrayList;
import java.util.List;

public class IndexPinglunAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This empty list is always replaced by the constructor argument, and a null argument would
     * make getItemCount throw.
     */
    private List<IndexPinglunBean> list = new ArrayList<>();

    private Context context;

    /**
     * Chooses the row tap target in onBindViewHolder: 0 opens the auction screen, 1 opens the
     * product screen, and any other value makes a row tap do nothing.
     */
    private int type;

    public IndexPinglunAdapter(Context context, List<IndexPinglunBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is built from the view that scaleViews returns, so its bound views are the
        // scaled ones.
        View view = ScaleRegistry.getInstance().scaleViews((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_pinglun, null));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder) holder).tv01.setText(list.get(position).nickName);
        ((ViewHolder) holder).tv03.setText(list.get(position).ccContent);
        ((ViewHolder) holder).tv05.setText(list.get(position).nTime);

        // userLv is compared as a string, so it must be non-null. Values "1" to "5" pick an icon,
        // and any other value sets none, so the view keeps whatever a recycled holder showed
        // before.
        if (list.get(position).userLv.equals("1")) {
            ((ViewHolder) holder).iv02.setImageResource(R.mipmap.ic_lv1);
        } else if (list.get(position).userLv.equals("2")) {
            ((ViewHolder) holder).iv02.setImageResource(R.mipmap.ic_lv2);
        } else if (list.get(position).userLv.equals("3")) {
            ((ViewHolder) holder).iv02.setImageResource(R.mipmap.ic_lv3);
        } else if (list.get(position).userLv.equals("4")) {
            ((ViewHolder) holder).iv02.setImageResource(R.mipmap.ic_lv4);
        } else if (list.get(position).userLv.equals("5")) {
            ((ViewHolder) holder).iv02.setImageResource(R.mipmap.ic_lv4);
        }

        // headPo is appended to a fixed host prefix to form the avatar URL. Glide shows ic_user
        // until the image loads, then crops the result to a circle.
        Glide.with(context)
                .load("http://shop.example" + list.get(position).headPo)
                .placeholder(R.mipmap.ic_user)
                .transform(new BitmapTransformation[]{new CircleCropTransformation(context)})
                .into(((ViewHolder) holder).iv01);

        // ComImg is turned into a URL the same way and loaded through ImageLoader2, with ic_moren
        // passed as its default image.
        ImageLoader2.getInstance().load(context, "http://shop.example" + list.get(position).ComImg, ((ViewHolder) holder).iv03, R.mipmap.ic_moren);

        ((ViewHolder) holder).iv01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar sends the entry's CommentID under the key "UserID".
                Intent intent = new Intent(context, FriendDataActivity.class);
                intent.putExtra("UserID", list.get(position).CommentID);
                context.startActivity(intent);
            }
        });

        // Both listeners capture the position given to this bind. After entries are inserted or
        // removed, the adapter must be notified so rows are rebound with their current positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    Intent intent = new Intent(context, AuctionDetailsActivity.class);
                    intent.putExtra("comID", list.get(position).ComID);
                    // AuctionType must be non-null. "0" sends false, and any other value, such as
                    // "1" or "2", sends true.
                    if (list.get(position).AuctionType.equals("0")) {
                        intent.putExtra("auctionType", false);
                    } else {
                        intent.putExtra("auctionType", true);
                    }
                    intent.putExtra("Astate", list.get(position).AucState);
                    context.startActivity(intent);
                } else if (type == 1) {
                    Intent intent = new Intent(context, ProductDetailsActivity.class);
                    intent.putExtra("ComID", list.get(position).ComID);
                    intent.putExtra("ShopID", list.get(position).ShopID);
                    intent.putExtra("TypeID", list.get(position).TypeID);
                    intent.putExtra("ComImg", list.get(position).ComImg);
                    // Rows from this adapter always send IsSelf as the string "1".
                    intent.putExtra("IsSelf", "1");
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_01)
        ImageView iv01;
        @Bind(R.id.iv_02)
        ImageView iv02;
        @Bind(R.id.tv_01)
        TextView tv01;
        @Bind(R.id.tv_04)
        TextView tv04;
        @Bind(R.id.tv_05)
        TextView tv05;
        @Bind(R.id.ll_01)
        LinearLayout ll01;
        @Bind(R.id.tv_03)
        TextView tv03;
        @Bind(R.id.iv_03)
        ImageView iv03;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
