/*
 * Lists LogisticsBean entries as rows that show a station text and a time beside a marker image,
 * with the first row's marker drawn differently. The adapter reads the caller's list directly,
 * both for the count and on every bind. Rows are inflated and scaled through ScaleRegistry, and
 * their views are then bound by the ViewHolder.
 */
package com.belrivel.wuyuelou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.bean.LogisticsBean;
import com.fenrilio.helper.scale.ScaleRegistry;

import java.util.List;

public class LogisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<LogisticsBean> list;

    public LogisticsAdapter(Context context, List<LogisticsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ScaleRegistry.getInstance().scaleViews((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logistics, null));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).tv01.setText(list.get(position).AcceptStation);
        ((ViewHolder) holder).tv02.setText(list.get(position).AcceptTime);

        // Only position 0 gets ic_wuliu_top. The else branch is needed because holders are
        // recycled, and without it a holder reused from the first row would keep the top marker at
        // another position.
        if(position==0){
            ((ViewHolder) holder).iv01.setImageResource(R.mipmap.ic_wuliu_top);
        }else {
            ((ViewHolder) holder).iv01.setImageResource(R.mipmap.ic_wuliu);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list on every call, so it follows the caller's changes
        // as long as the adapter is notified.
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_01)
        ImageView iv01;
        @Bind(R.id.tv_01)
        TextView tv01;
        @Bind(R.id.tv_02)
        TextView tv02;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
