/*
 * Shows TotalSalesBean records in a RecyclerView, followed by one trailing footer row.
 * getItemCount adds one slot past the data, and getItemViewType marks that last slot as type 1,
 * which onCreateViewHolder inflates as a footer. onBindViewHolder shows the footer only when there
 * are at least 8 records. Binding the footer also stores its TextView in footerText, so
 * setFooterText has an effect only after the footer has been bound once. When the list uses a
 * GridLayoutManager, the span lookup makes the footer fill a whole row.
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
import com.belrivel.wuyuelou.bean.TotalSalesBean;
import com.fenrilio.helper.scale.ScaleRegistry;

import java.util.ArrayList;
import java.util.List;

public class TotalSalesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<TotalSalesBean> items = new ArrayList<>();
    /**
     * Last footer TextView seen by onBindViewHolder; it stays null until the footer is first
     * bound.
     */
    private TextView footerText;

    public TotalSalesAdapter(Context context, List<TotalSalesBean> items) {
        this.context = context;
        // The caller's list replaces the empty initial list and is read directly on every count
        // and bind.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 0 is a data row and type 1 the footer; getItemViewType only ever returns these two,
        // so the null fallback is not reached.
        if (viewType == 0) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_total_sales, parent, false);
            // The inflated root goes through ScaleRegistry.scaleViews before the holder binds its
            // fields; the cast requires the layout root to be a ViewGroup.
            holder = new ViewHolder(ScaleRegistry.getInstance().scaleViews((ViewGroup) inflate));
        } else if (viewType == 1) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_view, parent, false);
            holder = new FooterViewHolder(ScaleRegistry.getInstance().scaleViews((ViewGroup) inflate));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).tv01.setText(items.get(position).source);
            ((ViewHolder) holder).tv02.setText(items.get(position).nTime);
            // Operation "1" gets a plus sign and "2" a minus sign, each with ".00" appended, e.g.
            // nMoney 25 with operation "1" shows "+￥25.00"; any other value leaves tv03 as it was
            // from the holder's previous binding.
            if (items.get(position).operation.equals("1")) {
                ((ViewHolder) holder).tv03.setText("+￥" + items.get(position).nMoney + ".00");
            } else if (items.get(position).operation.equals("2")) {
                ((ViewHolder) holder).tv03.setText("-￥" + items.get(position).nMoney + ".00");
            }
            ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } else {
            // Kept so setFooterText can reach the footer view after binding.
            footerText = ((FooterViewHolder) holder).tvFooter;
            // With fewer than 8 records the footer text is GONE, e.g. 7 records hide it and 8 show
            // it.
            if (items.size() < 8) {
                ((FooterViewHolder) holder).tvFooter.setVisibility(View.GONE);
            } else {
                ((FooterViewHolder) holder).tvFooter.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setFooterText(String footerTextStr) {
        // Calls made before the footer is bound do nothing, and the text is not stored for a later
        // bind.
        if (footerText != null) {
            footerText.setText(footerTextStr);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            // Data rows take one span each, so with a span count of 3 the footer at position
            // items.size() takes all 3.
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // the footer spans the whole row
                    return getItemViewType(position) == 1 ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One more than the data size for the footer, so an empty list still yields 1 row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions from items.size() onward are the footer; e.g. with 5 records, position 5 is
        // type 1.
        return position >= items.size() ? 1 : 0;
    }

    /**
     * Holds one data row's three text views, filled by ButterKnife.bind in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_01)
        TextView tv01;
        @Bind(R.id.tv_02)
        TextView tv02;
        @Bind(R.id.tv_03)
        TextView tv03;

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

}
