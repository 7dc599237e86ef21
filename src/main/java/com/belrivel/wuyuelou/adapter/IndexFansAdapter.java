/*
 * Lists user entries from AttentionBean objects as RecyclerView cells. Each cell shows a name, a
 * level badge, a brief line with a time, an avatar, and buttons for chat and follow. Tapping the
 * follow icon sends AddFocusJson or CancelFocusJson for the current user and that entry's
 * followUserID. On success the listener flips the entry's Isfollow flag in the shared list and
 * calls notifyItemChanged, which rebinds the cell with the other icon and the opposite action. The
 * response data is shown as a toast, and tapping the cell opens that user's profile.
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

public class IndexFansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<AttentionBean> attentions = new ArrayList<>();


    /**
     * The list is kept by reference, so the Isfollow changes made after follow requests are
     * visible to the caller's list as well.
     */
    public IndexFansAdapter(Context context, List<AttentionBean> attentions) {
        this.context = context;
        this.attentions = attentions;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every cell uses the same layout; viewType is not consulted.
        View view = ScaleRegistry.getInstance()
                .scaleViews((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_fans, null));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder) holder).tv01.setText(attentions.get(position).nickName);
        // No follow button for the current user
        if (attentions.get(position).followUserID.equals(MyApplication.userCache.getUserId())) {
            ((ViewHolder) holder).iv02.setVisibility(View.GONE);
        } else {
            ((ViewHolder) holder).iv02.setVisibility(View.VISIBLE);
        }
        ((ViewHolder) holder).iv03.setOnClickListener(new View.OnClickListener() {
            // Opens a chat, passing the entry's UserName as the chat user ID and its nickName as
            // the nick to display.
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ChatActivity2.class);
                intent.putExtra("userId", attentions.get(position).UserName);
                intent.putExtra("user_nick", attentions.get(position).nickName);
                context.startActivity(intent);
            }
        });
        // Only level strings "1" through "5" set a badge; any other value leaves iv04 showing
        // whatever image it already had.
        if (attentions.get(position).userLv.equals("1")){
            ((ViewHolder) holder).iv04.setImageResource(R.mipmap.ic_lv1);
        }else if (attentions.get(position).userLv.equals("2")){
            ((ViewHolder) holder).iv04.setImageResource(R.mipmap.ic_lv2);

        }else if (attentions.get(position).userLv.equals("3")){
            ((ViewHolder) holder).iv04.setImageResource(R.mipmap.ic_lv3);

        }else if (attentions.get(position).userLv.equals("4")){
            ((ViewHolder) holder).iv04.setImageResource(R.mipmap.ic_lv4);

        }else if (attentions.get(position).userLv.equals("5")){
            ((ViewHolder) holder).iv04.setImageResource(R.mipmap.ic_lv4);

        }
        ((ViewHolder) holder).tv02.setText(attentions.get(position).Brief + "\t" + attentions.get(position).nTime);
        // Only "1" counts as followed and gets the cancel action; any other value, not just "0",
        // shows the add icon and wires the follow request.
        if (attentions.get(position).Isfollow.equals("1")) {
            ((ViewHolder) holder).iv02.setImageResource(R.mipmap.ic_already_focus);
            ((ViewHolder) holder).iv02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the index captured at bind time. On success, the entry at that
                    // index gets Isfollow "0" and only that cell is rebound, which swaps in the
                    // add icon and listener.
                    new CancelFocusJson(MyApplication.userCache.getUserId(), attentions.get(position).followUserID, new RequestListener() {
                        @Override
                        public void onSuccess(String data, int id, Object obj) {
                            super.onSuccess(data, id, obj);
                            attentions.get(position).Isfollow = "0";
                            notifyItemChanged(position);
                        }

                        @Override
                        public void onFail(String error, int id) {
                            // onFail adds nothing beyond the base listener; the message the user
                            // sees comes from the toast of data in onEnd.
                            super.onFail(error, id);
                        }

                        @Override
                        public void onEnd(String data, int id) {
                            super.onEnd(data, id);
                            ToastUtil.showToast(context, data);
                        }
                    }).execute(context);
                }
            });
        } else {
            ((ViewHolder) holder).iv02.setImageResource(R.mipmap.ic_add_guanzhu);
            ((ViewHolder) holder).iv02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Mirrors the cancel path: success sets Isfollow to "1", so the rebound cell
                    // shows the followed icon and the cancel action.
                    new AddFocusJson(MyApplication.userCache.getUserId(), attentions.get(position).followUserID, new RequestListener() {
                        @Override
                        public void onSuccess(String data, int id, Object obj) {
                            super.onSuccess(data, id, obj);
                            attentions.get(position).Isfollow = "1";
                            notifyItemChanged(position);
                        }

                        @Override
                        public void onFail(String error, int id) {
                            super.onFail(error, id);
                        }

                        @Override
                        public void onEnd(String data, int id) {
                            super.onEnd(data, id);
                            ToastUtil.showToast(context, data);
                        }
                    }).execute(context);
                }
            });
        }
        // The avatar path headPo is appended to the fixed media host, and ic_user and the "circle"
        // option are passed to the loader together with iv01.
        ImageLoader2.getInstance()
                .load(context, "http://media.example" +
                        attentions.get(position).headPo, ((ViewHolder) holder).iv01, R.mipmap.ic_user, "circle");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the profile screen with the entry's followUserID as the UserID extra.
                Intent intent = new Intent(context, FriendDataActivity.class);
                intent.putExtra("UserID", attentions.get(position).followUserID);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // One cell per entry, with no header or footer slot.
        return attentions.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_01)
        ImageView iv01;
        @Bind(R.id.iv_04)
        ImageView iv04;
        @Bind(R.id.tv_01)
        TextView tv01;
        @Bind(R.id.tv_02)
        TextView tv02;
        @Bind(R.id.iv_02)
        ImageView iv02;
        @Bind(R.id.iv_03)
        ImageView iv03;

        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }

}
