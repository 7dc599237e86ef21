/*
 * Lists refund requests in a RecyclerView with one footer row after them. getItemViewType treats
 * the slot past the list's end as the footer. onCreateViewHolder inflates and scales the matching
 * layout, and onBindViewHolder fills a row from the refunds list, loads its image, and wires both
 * the button and the whole row to open ShopRefundDetailsActivity for that refund's order. The
 * bound footer text view is remembered so setFooterText can update it, and on a grid the footer
 * spans all columns.
 */
package com.belrivel.wuyuelou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.ShopRefundDetailsActivity;
import com.belrivel.wuyuelou.bean.RefundRequestBean;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.scale.ScaleRegistry;

import java.util.ArrayList;
import java.util.List;

public class RefundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this default with the caller's own list, so rows reflect that
     * list's contents whenever they are bound.
     */
    private List<RefundRequestBean> refunds = new ArrayList<>();
    private Context context;
    private int type;
    /**
     * Footer text view from the latest footer bind; null until the footer row has been bound once.
     */
    private TextView footerText;

    public RefundAdapter(Context context, List<RefundRequestBean> refunds, int type) {
        this.context = context;
        this.refunds = refunds;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 0 is a refund row and type 1 is the footer, matching the values getItemViewType
        // returns.
        if (viewType == 0) {
            View view = ScaleRegistry.getInstance().scaleViews((ViewGroup) (LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refund, parent, false)));
            holder = new ViewHolder(view);
        } else if (viewType == 1) {
            View view = ScaleRegistry.getInstance().scaleViews((ViewGroup) (LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_view, parent, false)));
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only positions below refunds.size() get row holders, so refunds.get(position) stays in
        // range in this branch.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).tv01.setText("申请时间：" + refunds.get(position).nTimeT);
            // The image address is the fixed server base address joined directly with comImg, so
            // comImg needs its own leading slash to form a path.
            ImageLoader2.getInstance().load(context, "http://app-server.example" + refunds.get(position).comImg, ((ViewHolder) holder).iv01, R.mipmap.ic_moren);
            ((ViewHolder) holder).tv02.setText(refunds.get(position).comName);
            ((ViewHolder) holder).tv03.setText("退款理由：" + refunds.get(position).RefundReason);
            ((ViewHolder) holder).tv04.setText("退款金额：￥" + refunds.get(position).transactionPrice + ".00");
            ((ViewHolder) holder).bt01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ShopRefundDetailsActivity.class);
                    // position is the one captured when this row was bound, and refunds is read
                    // again at click time, so the entry at that index decides which order opens.
                    intent.putExtra("OrderID", refunds.get(position).orderID);
                    context.startActivity(intent);
                }
            });
            //条目点击事件
            ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ShopRefundDetailsActivity.class);
                    intent.putExtra("OrderID", refunds.get(position).orderID);
                    context.startActivity(intent);
                }
            });
        } else {
            // Only this branch sets footerText, so setFooterText has no effect before the footer
            // has been bound.
            footerText = ((FooterViewHolder) holder).tvFooter;
            // The footer is hidden with fewer than four refunds: 3 refunds give GONE, 4 give
            // VISIBLE.
            if (refunds.size() < 4) {
                ((FooterViewHolder) holder).tvFooter.setVisibility(View.GONE);
            } else {
                ((FooterViewHolder) holder).tvFooter.setVisibility(View.VISIBLE);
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
        @Bind(R.id.tv_01)
        TextView tv01;
        @Bind(R.id.iv_01)
        ImageView iv01;
        @Bind(R.id.tv_02)
        TextView tv02;
        @Bind(R.id.tv_03)
        TextView tv03;
        @Bind(R.id.tv_04)
        TextView tv04;
        @Bind(R.id.bt_01)
        Button bt01;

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
                    // refund row takes one span.
                    return getItemViewType(position) == 1 ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One more than the refunds, for the footer; an empty list still yields one item, the
        // footer.
        return refunds.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position refunds.size() is the footer: with 4 refunds, positions 0 to 3 are rows and 4
        // is the footer.
        if (position >= refunds.size()) {
            return 1;
        } else {
            return 0;
        }
    }
}
