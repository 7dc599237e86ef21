/*
 * Lists OnlookersCommentsBean comments in a RecyclerView, one row per comment. Each row shows the
 * nickname, an avatar loaded from a fixed host plus headPo, the content and the time. When isHuiFu
 * is "1", the row also shows iv03 and tv07, with a colored label followed by CcContentHui.
 */
package com.belrivel.wuyuelou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.bean.OnlookersCommentsBean;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.scale.ScaleRegistry;

import java.util.ArrayList;
import java.util.List;

public class WeiGuanPingLunAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<OnlookersCommentsBean> items = new ArrayList<>();

    public WeiGuanPingLunAdapter(Context context, List<OnlookersCommentsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pinglun_weiguan2, parent, false);
        return new ViewHolder(ScaleRegistry.getInstance().scaleViews((ViewGroup) inflate));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder) holder).tv01.setText(items.get(position).nickName);
        // The host string and headPo are joined with no separator added, and ImageLoader2 receives
        // R.mipmap.ic_user and "circle" along with iv01 as the target.
        ImageLoader2.getInstance().load(context, "http://app.example" + items.get(position).headPo, ((ViewHolder) holder).iv01, R.mipmap.ic_user, "circle");
        ((ViewHolder) holder).tv02.setText(items.get(position).CcContent);
        ((ViewHolder) holder).tv03.setText(items.get(position).nTime);
        // equals is called on isHuiFu, so a null value throws; any value other than "1" hides both
        // reply views, which also resets holders recycled from a reply row.
        if (items.get(position).isHuiFu.equals("1")) {
            ((ViewHolder) holder).iv03.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).tv07.setVisibility(View.VISIBLE);
            // Html.fromHtml renders the font tag, so the label is drawn in #333333 while the reply
            // text after it keeps tv07's own color.
            String string = "<font color='#333333'>商家回复：</font>" + items.get(position).CcContentHui;
            ((ViewHolder) holder).tv07.setText(Html.fromHtml(string));
        } else {
            ((ViewHolder) holder).iv03.setVisibility(View.GONE);
            ((ViewHolder) holder).tv07.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Only the comments are counted; this adapter has no footer row.
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_01)
        ImageView iv01;
        @Bind(R.id.tv_01)
        TextView tv01;
        @Bind(R.id.tv_02)
        TextView tv02;
        @Bind(R.id.ll_01)
        LinearLayout ll01;
        @Bind(R.id.tv_03)
        TextView tv03;
        @Bind(R.id.iv_03)
        ImageView iv03;
        @Bind(R.id.tv_07)
        TextView tv07;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
