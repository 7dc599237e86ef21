/*
 * Shows bid history rows, one per entry in bids, each inflated from item_bid_history. The first
 * row gets one two-line status label on shape_bid_bg, and every later row gets another label on
 * shape_bid_bg2. Each row's price and number text comes from fixed strings rather than from the
 * list.
 */
package com.belrivel.wuyuelou.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.bean.BidBean;

import java.util.ArrayList;
import java.util.List;

public class BidHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Its size alone sets the row count; it starts empty and nothing in this class adds to it.
     */
    private List<BidBean> bids = new ArrayList<BidBean>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bid_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Only position 0 gets the leading style; because holders are recycled, the else branch
        // must reset both the text and the background.
        if (position == 0) {
            ((ViewHolder) holder).tv01.setText("领\n先");
            ((ViewHolder) holder).tv01.setBackgroundResource(R.drawable.shape_bid_bg);
        } else {
            ((ViewHolder) holder).tv01.setText("出\n局");
            ((ViewHolder) holder).tv01.setBackgroundResource(R.drawable.shape_bid_bg2);
        }
        ((ViewHolder) holder).tv02.setText("￥56000");
        ((ViewHolder) holder).tv03.setText("5600号");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return bids.size();
    }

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
}
