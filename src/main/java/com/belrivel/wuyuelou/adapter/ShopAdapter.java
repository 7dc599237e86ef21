/*
 * Lists shops in a RecyclerView with one footer row after the last shop. getItemViewType sends
 * each position below the list size to a row and the next slot to the footer. onCreateViewHolder
 * inflates and scales the matching layout, and onBindViewHolder fills a row's name and two images
 * and makes the row open ShopActivity for that shop. The footer's visibility threshold depends on
 * the type given to the constructor, and its text view is kept for setFooterText.
 */
package com.belrivel.wuyuelou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.ShopActivity;
import com.belrivel.wuyuelou.bean.ShopBean;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.scale.ScaleRegistry;

import java.util.ArrayList;
import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ShopBean> shops = new ArrayList<>();
    private Context context;
    /**
     * Picks the footer threshold in onBindViewHolder: 0 hides the footer below 3 shops, 1 hides it
     * below 7, and any other value leaves its visibility untouched.
     */
    private int type;
    private TextView footerText;

    public ShopAdapter(Context context, List<ShopBean> shops, int type) {
        this.context = context;
        this.shops = shops;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View view = ScaleRegistry.getInstance().scaleViews((ViewGroup) (LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop, null)));
            holder = new ViewHolder(view);
        } else if (viewType == 1) {
            View view = ScaleRegistry.getInstance().scaleViews((ViewGroup) (LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_view, parent, false)));
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only positions below shops.size() get row holders, so shops.get(position) stays in range
        // in this branch.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).tv01.setText(shops.get(position).shopName);
            // Logo and background addresses are the fixed server base address joined directly with
            // each relative path from the shop entry.
            ImageLoader2.getInstance().load(context, "http://app-server.example" + shops.get(position).shopLogo, ((ViewHolder) holder).iv01, R.mipmap.ic_moren);
            ImageLoader2.getInstance().load(context, "http://app-server.example" + shops.get(position).BackgroundImg, ((ViewHolder) holder).iv02, R.mipmap.ic_moren);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent  = new Intent(context,ShopActivity.class);
                    // ShopActivity receives the shop's id under "ShopID" and its name under
                    // "shopName", both read from the list at click time for the captured position.
                    intent.putExtra("ShopID",shops.get(position).ShopID);
                    intent.putExtra("shopName",shops.get(position).shopName);
                    context.startActivity(intent);
                }
            });
        } else {
            // Only this branch sets footerText, so setFooterText has no effect before the footer
            // has been bound.
            footerText = ((FooterViewHolder) holder).tvFooter;
            // With type 0 and 2 shops the footer is GONE, and with 3 it is VISIBLE; with type 1 it
            // stays GONE up to 6 shops and shows at 7.
            if (type == 0) {
                if (shops.size() < 3) {
                    ((FooterViewHolder) holder).tvFooter.setVisibility(View.GONE);
                } else {
                    ((FooterViewHolder) holder).tvFooter.setVisibility(View.VISIBLE);
                }
            } else if (type == 1) {
                if (shops.size() < 7) {
                    ((FooterViewHolder) holder).tvFooter.setVisibility(View.GONE);
                } else {
                    ((FooterViewHolder) holder).tvFooter.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Changes the remembered footer view's text directly, without a rebind; does nothing while no
     * footer has been bound.
     */
    public void setFooterText(String footerText) {
        if (this.footerText != null) {
            this.footerText.setText(footerText);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_01)
        ImageView iv01;
        @Bind(R.id.tv_01)
        TextView tv01;
        @Bind(R.id.iv_02)
        ImageView iv02;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_footer)
        public TextView tvFooter;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The footer takes every span so it sits alone on its own line, while each
                    // shop takes one span; with 2 spans, shops pair up per line.
                    return getItemViewType(position) == 1 ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One more than the shops, for the footer; an empty list still yields one item, the
        // footer.
        return shops.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position shops.size() is the footer: with 3 shops, positions 0 to 2 are rows and 3 is
        // the footer.
        if (position >= shops.size()) {
            return 1;
        } else {
            return 0;
        }
    }
}
