/*
 * Shows a list of records in a RecyclerView with one extra footer row after them. getItemViewType
 * marks the slot at the list's end as type 1, so the extra slot from getItemCount becomes the
 * footer. onCreateViewHolder inflates and scales a row or footer layout by that type, and
 * onBindViewHolder fills rows from the records list. The footer's text view is remembered on
 * binding so setFooterText can change it later, and on a grid the footer spans the full width.
 */
package com.belrivel.wuyuelou.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.bean.RecordeBean;
import com.fenrilio.helper.scale.ScaleRegistry;

import java.util.ArrayList;
import java.util.List;

public class RecordeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this default with the caller's own list, so rows reflect that
     * list's contents whenever they are bound.
     */
    private List<RecordeBean> records = new ArrayList<>();
    private Context context;
    /**
     * Footer text view from the latest footer bind; null until the footer row has been bound once.
     */
    private TextView footerText;

    public RecordeAdapter(Context context, List<RecordeBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 0 is a record row and type 1 is the footer, matching the values getItemViewType
        // returns.
        if (viewType == 0) {
            View view = ScaleRegistry.getInstance().scaleViews((ViewGroup) (LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recorde, parent, false)));
            holder = new ViewHolder(view);
        } else if (viewType == 1) {
            View view = ScaleRegistry.getInstance().scaleViews((ViewGroup) (LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_view, parent, false)));
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only positions below records.size() get row holders, so records.get(position) stays in
        // range in this branch.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).tv01.setText(records.get(position).NickName);
            ((ViewHolder) holder).tv02.setText(records.get(position).nTime);
            ((ViewHolder) holder).tv03.setText("订单号：" + records.get(position).OrderID);
            ((ViewHolder) holder).tv04.setText("￥" + records.get(position).Price);
            ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            // Only this branch sets footerText, so setFooterText has no effect before the footer
            // has been bound.
            footerText = ((FooterViewHolder) holder).tvFooter;
            // The footer is hidden with fewer than nine records: 8 records give GONE, 9 give
            // VISIBLE.
            if (records.size() < 9) {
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
        @Bind(R.id.tv_02)
        TextView tv02;
        @Bind(R.id.tv_03)
        TextView tv03;
        @Bind(R.id.tv_04)
        TextView tv04;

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
                    // record takes one span; with 3 spans, records fill 3 per line and the footer
                    // fills a whole line.
                    return getItemViewType(position) == 1 ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One more than the records, for the footer; an empty list still yields one item, the
        // footer.
        return records.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position records.size() is the footer: with 5 records, positions 0 to 4 are rows and 5
        // is the footer.
        if (position >= records.size()) {
            return 1;
        } else {
            return 0;
        }
    }
}
