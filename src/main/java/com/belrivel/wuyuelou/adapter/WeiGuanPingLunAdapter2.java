/*
 * Shows OnlookersCommentsBean comments in a RecyclerView, with one extra footer row after the last
 * comment. Positions below items.size() are type 0 and render a nickname, avatar, content and
 * time, plus reply views when isHuiFu is "1". The final position is type 1, a footer whose text
 * shows only when there are at least 9 comments. Binding the footer stores its TextView so
 * setFooterText can update it later. In a GridLayoutManager the footer takes the full row width.
 */
package com.belrivel.wuyuelou.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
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

public class WeiGuanPingLunAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<OnlookersCommentsBean> items = new ArrayList<>();
    /**
     * Footer TextView captured during the footer's bind; it stays null until then and is
     * overwritten at each footer bind.
     */
    private TextView footerText;

    public WeiGuanPingLunAdapter2(Context context, List<OnlookersCommentsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 0 builds a comment row and type 1 the footer, matching the only two values
        // getItemViewType returns.
        if (viewType == 0) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pinglun_weiguan2, parent, false);
            holder = new ViewHolder(ScaleRegistry.getInstance().scaleViews((ViewGroup) inflate));
        } else if (viewType == 1) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_view, parent, false);
            holder = new FooterViewHolder(ScaleRegistry.getInstance().scaleViews((ViewGroup) inflate));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).tv01.setText(items.get(position).nickName);
            // The avatar URL is the fixed host followed directly by headPo, passed to ImageLoader2
            // with R.mipmap.ic_user and "circle".
            ImageLoader2.getInstance().load(context, "http://app.example" + items.get(position).headPo, ((ViewHolder) holder).iv01, R.mipmap.ic_user, "circle");
            ((ViewHolder) holder).tv02.setText(items.get(position).CcContent);
            ((ViewHolder) holder).tv03.setText(items.get(position).nTime);
            // A null isHuiFu throws here; any value but "1" sets both reply views to GONE,
            // clearing a reply shown by a recycled holder.
            if (items.get(position).isHuiFu.equals("1")) {
                ((ViewHolder) holder).iv03.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).tv07.setVisibility(View.VISIBLE);
                // The font tag colors only the label; Html.fromHtml also parses any markup inside
                // CcContentHui.
                String string = "<font color='#333333'>商家回复：</font>" + items.get(position).CcContentHui;
                ((ViewHolder) holder).tv07.setText(Html.fromHtml(string));
            } else {
                ((ViewHolder) holder).iv03.setVisibility(View.GONE);
                ((ViewHolder) holder).tv07.setVisibility(View.GONE);
            }
        } else {
            // Saved so setFooterText can change the footer text after binding.
            footerText = ((FooterViewHolder) holder).tvFooter;
            // Fewer than 9 comments hides the footer text, e.g. 8 comments hide it and 9 show it.
            if (items.size() < 9) {
                ((FooterViewHolder) holder).tvFooter.setVisibility(View.GONE);
            } else {
                ((FooterViewHolder) holder).tvFooter.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setFooterText(String footerTextStr) {
        // Without a bound footer the call does nothing, and the text is not kept for a later bind.
        if (footerText != null) {
            footerText.setText(footerTextStr);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            // Comment rows take one span each, while the footer takes grid.getSpanCount(), e.g.
            // all 2 spans in a two-column grid.
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // the footer spans the whole row
                    return getItemViewType(position) == 1 ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Comments plus one footer, so an empty list still shows the footer row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past items.size() is the footer; e.g. with 4 comments, position 4
        // returns 1.
        return position >= items.size() ? 1 : 0;
    }

    /**
     * Holds one comment row's views, filled by ButterKnife.bind when the holder is built.
     */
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

    /**
     * Holds the footer's single TextView; it is public because the adapter reads it when binding.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_footer)
        public TextView tvFooter;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
