/*
 * Shows MessageBean entries as rows with a type, content, time, a circular avatar and an unread
 * marker. The caller's list is kept by reference and read for the count and for each bind.
 * onCreateViewHolder inflates and scales a row. onBindViewHolder fills the holder's fields, which
 * ButterKnife bound in the holder's constructor.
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
import com.belrivel.wuyuelou.bean.MessageBean;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.scale.ScaleRegistry;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This empty list is always replaced by the constructor argument.
     */
    private List<MessageBean> list = new ArrayList<>();

    private Context context;

    public MessageAdapter(Context context, List<MessageBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ScaleRegistry.getInstance().scaleViews((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, null));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).tv01.setText(list.get(position).NewsType);
        ((ViewHolder) holder).tv02.setText(list.get(position).NewsContentsInfo);
        ((ViewHolder) holder).tv03.setText(list.get(position).nTime);

        // headPo is appended to a fixed host prefix, and the "circle" argument is passed to
        // ImageLoader2 along with ic_user as the default image.
        ImageLoader2.getInstance().load(context, "http://shop.example" +list.get(position).headPo, ((ViewHolder) holder).iv01, R.mipmap.ic_user,"circle");

        // Only an isRead of "0" shows the marker. Any other value, such as "1", hides it with GONE
        // so it takes no space. isRead must be non-null for equals to be called.
        if(list.get(position).isRead.equals("0")){
            ((ViewHolder) holder).unreadAddressNumber.setVisibility(View.VISIBLE);
        }else {
            ((ViewHolder) holder).unreadAddressNumber.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        @Bind(R.id.tv_01)
        TextView tv01;
        @Bind(R.id.tv_02)
        TextView tv02;
        @Bind(R.id.tv_03)
        TextView tv03;
        @Bind(R.id.unread_address_number)
        TextView unreadAddressNumber;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
