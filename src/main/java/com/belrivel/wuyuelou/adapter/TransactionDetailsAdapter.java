/*
 * Presents TransactionDetailsBean records in a RecyclerView, one row per record with no footer.
 * onCreateViewHolder inflates and scales a row, and onBindViewHolder copies the record's
 * operation, remarks, nTime and nMoney into the row's four text views.
 */
package com.belrivel.wuyuelou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.bean.TransactionDetailsBean;
import com.fenrilio.helper.scale.ScaleRegistry;

import java.util.List;

public class TransactionDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<TransactionDetailsBean> items;

    public TransactionDetailsAdapter(Context context, List<TransactionDetailsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with a null root, so the XML layout parameters of the row's root
        // are not resolved against the parent.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction_details, null);
        return new ViewHolder(ScaleRegistry.getInstance().scaleViews((ViewGroup) inflate));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder) holder).tv01.setText(items.get(position).operation);
        ((ViewHolder) holder).tv02.setText(items.get(position).remarks);
        ((ViewHolder) holder).tv03.setText(items.get(position).nTime);
        ((ViewHolder) holder).tv04.setText("￥" + items.get(position).nMoney + ".00");
        ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // Exactly the record count; an empty list shows no rows.
        return items.size();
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

}
