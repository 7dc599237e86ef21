/*
 * Shows MessageBean rows like MessageAdapter, but inside a swipe-menu list, and opens a message
 * detail screen on tap. SwipeMenuAdapter splits row creation in two: onCreateContentView builds
 * the row content, and onCompatCreateViewHolder wraps the view it is handed in a ViewHolder. The
 * caller's list is used directly for the count and for each bind, so any change to it must be
 * followed by an adapter notification.
 */
package com.belrivel.wuyuelou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.MessageDetailActivity;
import com.belrivel.wuyuelou.bean.MessageBean;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.scale.ScaleRegistry;

import java.util.List;

public class MessageAdapter1 extends SwipeMenuAdapter<RecyclerView.ViewHolder> {

    private List<MessageBean> list;

    private Context context;

    public MessageAdapter1(Context context, List<MessageBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Unlike MessageAdapter, this inflates against parent with attachToRoot false, so the
        // parent's layout params apply while the row is not yet added.
        return ScaleRegistry.getInstance().scaleViews((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder) holder).tv01.setText(list.get(position).NewsType);
        ((ViewHolder) holder).tv02.setText(list.get(position).NewsContentsInfo);
        ((ViewHolder) holder).tv03.setText(list.get(position).nTime);

        ImageLoader2.getInstance().load(context, "http://shop.example" + list.get(position).headPo, ((ViewHolder) holder).iv01, R.mipmap.ic_user, "circle");

        // An isRead of "0" shows the unread marker and any other value hides it. Both branches are
        // needed because a recycled holder keeps its last visibility.
        if (list.get(position).isRead.equals("0")) {
            ((ViewHolder) holder).unreadAddressNumber.setVisibility(View.VISIBLE);
        } else {
            ((ViewHolder) holder).unreadAddressNumber.setVisibility(View.GONE);
        }

        // The listener reads the list at the position captured in this bind. It passes that
        // entry's NewsID and raw headPo, without the host prefix, to MessageDetailActivity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MessageDetailActivity.class);
                intent.putExtra("NewsID", list.get(position).NewsID);
                intent.putExtra("image", list.get(position).headPo);
                context.startActivity(intent);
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
