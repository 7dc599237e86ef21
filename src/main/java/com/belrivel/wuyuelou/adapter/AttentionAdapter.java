/*
 * Lists followed users in a swipe-menu RecyclerView, showing each one's nickname, level badge and
 * avatar. SwipeMenuAdapter gets the row content from onCreateContentView, and
 * onCompatCreateViewHolder wraps the view the library passes in, so the holder binds against that
 * view. Tapping the chat icon opens a chat with the user, and tapping the row opens that user's
 * profile. Click handlers capture the position at bind time and read the shared attentions list
 * when tapped.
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
import com.belrivel.wuyuelou.activity.FriendDataActivity;
import com.belrivel.wuyuelou.bean.AttentionBean;
import com.belrivel.wuyuelou.hyphenate.ui.ChatActivity2;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public class AttentionAdapter extends SwipeMenuAdapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<AttentionBean> attentions;

    public AttentionAdapter(Context context, List<AttentionBean> attentions) {
        this.context = context;
        this.attentions = attentions;
    }


    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new ViewHolder(realContentView);
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item root keeps its declared
        // layout params before scaling.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attention, parent, false);
        return com.fenrilio.helper.scale.ScaleRegistry.getInstance().scaleViews((ViewGroup) view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.tv01.setText(attentions.get(position).nickName);
        holder.iv03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChatActivity2.class);
                // Chat is keyed by UserName with the nickname passed along, while the profile
                // screen below is keyed by followUserID.
                intent.putExtra("userId", attentions.get(position).UserName);
                intent.putExtra("user_nick",attentions.get(position).nickName);
                context.startActivity(intent);
            }
        });
        // Levels "1" to "4" get their own badge and "5" reuses the level-4 badge; any other value
        // sets nothing, so a recycled row keeps its previous badge.
        if (attentions.get(position).userLv.equals("1")) {
            holder.iv02.setImageResource(R.mipmap.ic_lv1);
        } else if (attentions.get(position).userLv.equals("2")) {
            holder.iv02.setImageResource(R.mipmap.ic_lv2);
        } else if (attentions.get(position).userLv.equals("3")) {
            holder.iv02.setImageResource(R.mipmap.ic_lv3);
        } else if (attentions.get(position).userLv.equals("4")) {
            holder.iv02.setImageResource(R.mipmap.ic_lv4);
        } else if (attentions.get(position).userLv.equals("5")) {
            holder.iv02.setImageResource(R.mipmap.ic_lv4);
        }
        // headPo is appended to the server base URL, and the loader also receives ic_user and the
        // "circle" option for the avatar view.
        com.fenrilio.helper.image.ImageLoader2.getInstance().load(context,"http://app-server.example" + attentions.get(position).headPo,holder.iv01,R.mipmap.ic_user,"circle");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FriendDataActivity.class);
                // The profile screen receives followUserID under the key "UserID".
                intent.putExtra("UserID", attentions.get(position).followUserID);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return attentions.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_01)
        ImageView iv01;
        @Bind(R.id.iv_02)
        ImageView iv02;
        @Bind(R.id.tv_01)
        TextView tv01;
        @Bind(R.id.iv_03)
        ImageView iv03;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
