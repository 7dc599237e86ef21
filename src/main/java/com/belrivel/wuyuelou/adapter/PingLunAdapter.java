/*
 * Lists comments in a RecyclerView, one row each with avatar, nickname, text and time. Tapping the
 * avatar opens that user's profile. A row tap checks the current user in MyApplication.userCache,
 * asks GetIsCommentJson for logged-in users, and only if the answer allows it opens a ReplyDialog
 * for the tapped comment's author. The reply path casts context to Activity, to read the display
 * width and the comID extra.
 */
package com.belrivel.wuyuelou.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.FriendDataActivity;
import com.belrivel.wuyuelou.activity.LoginActivity;
import com.belrivel.wuyuelou.bean.CommentBean;
import com.belrivel.wuyuelou.conn.GetIsCommentJson;
import com.belrivel.wuyuelou.view.ReplyDialog;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.scale.ScaleRegistry;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PingLunAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public static class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.iv_01)
        ImageView iv01;
        @Bind(R.id.tv_01)
        TextView tv01;
        @Bind(R.id.tv_02)
        TextView tv02;
        @Bind(R.id.tv_03)
        TextView tv03;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    private Context context;
    /**
     * The constructor replaces this list with the caller's own, so changes the caller makes show
     * after a notify call.
     */
    private List<CommentBean> comments = new ArrayList<>();

    public PingLunAdapter(Context context, List<CommentBean> comments) {
        this.context = context ;
        this.comments = comments;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout params of the XML root are not applied before
        // scaling.
        View item = ScaleRegistry.getInstance().scaleViews((ViewGroup)LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pinglun, null));
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ((ViewHolder)holder).tv01.setText(comments.get(position).nickName);
        // A HuiFuWeiZhi of "1" marks a reply, shown as author, the word for reply, the replied-to
        // nickname, a colon and the content; any other value shows the content alone.
        if(comments.get(position).HuiFuWeiZhi.equals("1")){
            ((ViewHolder)holder).tv02.setText(comments.get(position).nickName+"\t回复\t"+comments.get(position).nickNameHuiFu+"："+comments.get(position).ccContent);
        }else{
            ((ViewHolder)holder).tv02.setText(comments.get(position).ccContent);
        }
        ((ViewHolder)holder).tv03.setText(comments.get(position).nTime);
        // The avatar path is appended to a fixed host prefix and loaded with the ic_user
        // placeholder and the circle option.
        ImageLoader2.getInstance().load(context, "http://images.example" + comments.get(position).headPo, ((ViewHolder) holder).iv01, R.mipmap.ic_user, "circle");

        ((ViewHolder)holder).iv01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FriendDataActivity.class);
                intent.putExtra("UserID",comments.get(position).UserID);
                context.startActivity(intent);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replying to one's own comment is refused before any login or server check.
                if(comments.get(position).UserID.equals(MyApplication.userCache.getUserId())){
                    ToastUtil.showToast(context, "您不能回复自己");
                }else{
                    // "200000" is the user id of a visitor who is not logged in
                    if("200000".equals(MyApplication.userCache.getUserId())){
                        ToastUtil.showToast(context, "登录后才能使用该功能");
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }else {
                        // The server decides whether this user may comment. IsComment "0" means no
                        // and its text t is shown; any other value opens the reply dialog.
                        new GetIsCommentJson(MyApplication.userCache.getUserId(), new RequestListener<GetIsCommentJson.Info>() {
                            @Override
                            public void onSuccess(String t, int totalPages, GetIsCommentJson.Info msg) {
                                handleCommentInfo(t, totalPages, msg);
                            }

                            public void handleCommentInfo(String t, int totalPages, GetIsCommentJson.Info msg) {
                                super.onSuccess(t, totalPages, msg);
                                if(msg.IsComment.equals("0")) {
                                    ToastUtil.showToast(context, t);
                                }else{
                                    // The comment id comes from the hosting Activity's intent
                                    // extra comID, and the reply targets the tapped comment's
                                    // author by UserID and nickname.
                                    ReplyDialog dialog = new ReplyDialog(context, ((Activity)context).getIntent().getStringExtra("comID"), comments.get(position).UserID, comments.get(position).nickName, 0);

                                    // The dialog is anchored to the bottom and shown, then its
                                    // window width is set to the display width so it spans the
                                    // screen.
                                    EditText editText = new EditText(context);
                                    dialog.setView(editText);
                                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                                    dialog.show();

                                    Display d = ((Activity)context).getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高

                                    WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取窗口当前的参数值

                                    p.width = d.getWidth(); // 宽度设置为屏幕

                                    dialog.getWindow().setAttributes(p); // 设置生效
                                }
                            }

                            @Override
                            public void onFail(String msg, int what) {
                                super.onFail(msg, what);
                                // Failure messages are shown directly as toasts.
                                ToastUtil.showToast(context, msg);
                            }

                        }).execute(context);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }
}
