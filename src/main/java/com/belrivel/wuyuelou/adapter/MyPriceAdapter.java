/*
 * Shows each string in prices as a row of text. Tapping any row sets both topLayout and
 * bottomLayout to GONE. The list starts empty, and the row count always matches its size.
 */
package com.belrivel.wuyuelou.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;
import com.fenrilio.helper.scale.ScaleRegistry;

import java.util.ArrayList;
import java.util.List;

public class MyPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> prices = new ArrayList<String>();
    private LinearLayout topLayout;
    private LinearLayout bottomLayout;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated with no parent and then passed through
        // ScaleRegistry.scaleViews.
        View inflate = ScaleRegistry.getInstance()
                .scaleViews((ViewGroup) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_my_price, null));
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder)holder).tv01.setText(prices.get(position));
        // Each row gets the same listener, so the position does not matter when a row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomLayout.setVisibility(View.GONE);
                topLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return prices.size();
    }

    /**
     * ButterKnife.bind fills tv01 in the constructor, before any bind call reads it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_01)
        TextView tv01;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
