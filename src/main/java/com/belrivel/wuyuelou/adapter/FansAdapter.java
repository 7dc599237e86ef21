/*
 * Lists users in a RecyclerView, one row per AttentionBean, with avatar, name, level badge and
 * buttons to follow or unfollow and to chat. Each bind reads the bean at that position and wires
 * click listeners that capture that position. Following is toggled through AddFocusJson or
 * CancelFocusJson; on success the bean's Isfollow is flipped and the row is rebound, which swaps
 * the icon and the listener. Tapping the row opens FriendDataActivity for that user.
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

import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.FriendDataActivity;
import com.belrivel.wuyuelou.bean.AttentionBean;
import com.belrivel.wuyuelou.conn.AddFocusJson;
import com.belrivel.wuyuelou.conn.CancelFocusJson;
import com.belrivel.wuyuelou.hyphenate.ui.ChatActivity2;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.scale.ScaleRegistry;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<AttentionBean> attentions = new ArrayList<AttentionBean>();

    public FansAdapter(Context context, List<AttentionBean> attentions) {
        this.context = context;
        this.attentions = attentions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root element's layout_ attributes are not turned into
        // layout params by this call; every row uses this layout since there is only one view
        // type.
        View v = ScaleRegistry.getInstance().scaleViews((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fans, null));
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mholder, final int position) {
        ViewHolder holder= (ViewHolder) mholder;

        holder.tv01.setText(attentions.get(position).nickName);

        // no follow or chat buttons on the current user's own entry
        if (attentions.get(position).followUserID.equals(MyApplication.userCache.getUserId())){
            holder.iv02.setVisibility(View.GONE);
            holder.iv03.setVisibility(View.GONE);
        }else {
            holder.iv02.setVisibility(View.VISIBLE);
            holder.iv03.setVisibility(View.VISIBLE);
        }

        // Chat is keyed by UserName, not followUserID, with nickName passed as the display name.
        holder.iv03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, ChatActivity2.class);
                intent.putExtra("userId",attentions.get(position).UserName);
                intent.putExtra("user_nick",attentions.get(position).nickName);
                context.startActivity(intent);
            }
        });

        // userLv "1" to "5" picks the matching badge, e.g. "3" shows ic_lv3; for other values no
        // call is made, so iv04 is not changed here.
        if (attentions.get(position).userLv.equals("1")){
            holder.iv04.setImageResource(R.mipmap.ic_lv1);
        }else if (attentions.get(position).userLv.equals("2")){
            holder.iv04.setImageResource(R.mipmap.ic_lv2);
        }else if (attentions.get(position).userLv.equals("3")){
            holder.iv04.setImageResource(R.mipmap.ic_lv3);
        }else if (attentions.get(position).userLv.equals("4")){
            holder.iv04.setImageResource(R.mipmap.ic_lv4);
        }else if (attentions.get(position).userLv.equals("5")){
            holder.iv04.setImageResource(R.mipmap.ic_lv5);
        }


        // Isfollow "1" means already followed: the icon shows that state and a tap cancels the
        // follow. Any other value shows the add icon, and a tap follows.
        if (attentions.get(position).Isfollow.equals("1")){
            holder.iv02.setImageResource(R.mipmap.ic_already_focus);
            holder.iv02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request runs with the current user's id and the listed user's
                    // followUserID; position is the one captured at bind time.
                    new CancelFocusJson(MyApplication.userCache.getUserId(), attentions.get(position).followUserID, new RequestListener(){
                        @Override
                        public void onSuccess(String cmd, int type, Object result) {
                            super.onSuccess(cmd, type, result);
                            // Updating the bean before notifyItemChanged makes the rebind pick the
                            // add icon and the follow listener.
                            attentions.get(position).Isfollow="0";
                            notifyItemChanged(position);
                        }

                        @Override
                        public void onFail(String result, int status) {
                            super.onFail(result, status);
                        }

                        @Override
                        public void onEnd(String result, int status) {
                            super.onEnd(result, status);
                            // The toast is shown from onEnd rather than onSuccess or onFail, so it
                            // shows the result text passed at the end of the request.
                            ToastUtil.showToast(context,result);
                        }
                    }).execute(context);
                }
            });
        }else {
            holder.iv02.setImageResource(R.mipmap.ic_add_guanzhu);
            holder.iv02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AddFocusJson(MyApplication.userCache.getUserId(), attentions.get(position).followUserID,new RequestListener(){
                        @Override
                        public void onSuccess(String cmd, int type, Object result) {
                            super.onSuccess(cmd, type, result);
                            // Mirrors the cancel case: Isfollow becomes "1", and the rebind shows
                            // the followed icon with the cancel listener.
                            attentions.get(position).Isfollow="1";
                            notifyItemChanged(position);
                        }

                        @Override
                        public void onFail(String result, int status) {
                            super.onFail(result, status);
                        }

                        @Override
                        public void onEnd(String result, int status) {
                            super.onEnd(result, status);
                            ToastUtil.showToast(context,result);
                        }
                    }).execute(context);
                }
            });
        }
        
        // Avatar paths are prefixed with the host; ic_user is the fallback and "circle" is passed
        // as the loader's extra argument.
        ImageLoader2.getInstance().load(context, "http://shop.example" + attentions.get(position).headPo, holder.iv01, R.mipmap.ic_user, "circle");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, FriendDataActivity.class);
                // The profile screen receives followUserID under the key "UserID".
                intent.putExtra("UserID",attentions.get(position).followUserID);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return attentions.size();
    }

    /**
     * Views of one fan row, filled by the generated binder when the constructor calls
     * ButterKnife.bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_01)
        ImageView iv01;
        @Bind(R.id.iv_04)
        ImageView iv04;
        @Bind(R.id.tv_01)
        TextView tv01;
        @Bind(R.id.iv_02)
        ImageView iv02;
        @Bind(R.id.iv_03)
        ImageView iv03;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
