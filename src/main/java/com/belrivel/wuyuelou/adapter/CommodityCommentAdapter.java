/*
 * Feeds a RecyclerView with product comments followed by one footer row. getItemCount reports one
 * more row than there are comments, getItemViewType marks the last position as type 1, and
 * onCreateViewHolder inflates and scales the matching layout. onBindViewHolder fills a comment row
 * from its ShopCommodityCommentBean, including a star rating, a horizontal photo strip and an
 * optional merchant reply. Binding the footer records its TextView so setFooterText can change it
 * later. Under a GridLayoutManager the footer spans the whole row.
 */
package com.belrivel.wuyuelou.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.belrivel.wuyuelou.bean.ShopCommodityCommentBean;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.scale.ScaleRegistry;

import java.util.ArrayList;
import java.util.List;

public class CommodityCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Last footer TextView seen in onBindViewHolder; it stays null until the footer row has been
     * bound, which is why setFooterText checks it.
     */
    private TextView footerView;
    /**
     * The constructor replaces this with the caller's list itself, so the caller and the adapter
     * share one list.
     */
    private List<ShopCommodityCommentBean> comments = new ArrayList<ShopCommodityCommentBean>();

    public CommodityCommentAdapter(Context context, List<ShopCommodityCommentBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Types 0 and 1 come from getItemViewType; any other value returns null.
        if (viewType == 0) {
            View v = ScaleRegistry.getInstance().scaleViews((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commodity_comment, parent, false));
            holder = new ViewHolder(v);
        } else if (viewType == 1) {
            View v = ScaleRegistry.getInstance().scaleViews((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_view, parent, false));
            holder = new FooterViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mholder, int position) {
        if (mholder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) mholder;

            holder.tv01.setText(comments.get(position).ComName);
            holder.tv02.setText(comments.get(position).ComViceName);
            // Image paths in the bean are relative, so the host prefix is prepended;
            // R.mipmap.ic_moren is passed as the fallback image.
            ImageLoader2.getInstance().load(context, "http://shop.example" + comments.get(position).ComChart, holder.iv01, R.mipmap.ic_moren);
            holder.tv03.setText("￥" + comments.get(position).ComPrice);
            holder.tv04.setText(comments.get(position).nTime);
            ImageLoader2.getInstance().load(context, "http://shop.example" + comments.get(position).headPo, holder.iv02, R.mipmap.ic_user, "circle");
            holder.tv06.setText(comments.get(position).nickName);

            // StarRating is compared as a string and selects the first N star views, e.g. "3"
            // selects ivSatr1 to ivSatr3 and clears 4 and 5. Every branch sets all five because
            // holders are recycled; any other value, such as "0", clears all five, and a null
            // StarRating throws here.
            if (comments.get(position).StarRating.equals("1")) {
                holder.ivSatr1.setSelected(true);
                holder.ivSatr2.setSelected(false);
                holder.ivSatr3.setSelected(false);
                holder.ivSatr4.setSelected(false);
                holder.ivSatr5.setSelected(false);
            } else if (comments.get(position).StarRating.equals("2")) {
                holder.ivSatr1.setSelected(true);
                holder.ivSatr2.setSelected(true);
                holder.ivSatr3.setSelected(false);
                holder.ivSatr4.setSelected(false);
                holder.ivSatr5.setSelected(false);
            } else if (comments.get(position).StarRating.equals("3")) {
                holder.ivSatr1.setSelected(true);
                holder.ivSatr2.setSelected(true);
                holder.ivSatr3.setSelected(true);
                holder.ivSatr4.setSelected(false);
                holder.ivSatr5.setSelected(false);
            } else if (comments.get(position).StarRating.equals("4")) {
                holder.ivSatr1.setSelected(true);
                holder.ivSatr2.setSelected(true);
                holder.ivSatr3.setSelected(true);
                holder.ivSatr4.setSelected(true);
                holder.ivSatr5.setSelected(false);
            } else if (comments.get(position).StarRating.equals("5")) {
                holder.ivSatr1.setSelected(true);
                holder.ivSatr2.setSelected(true);
                holder.ivSatr3.setSelected(true);
                holder.ivSatr4.setSelected(true);
                holder.ivSatr5.setSelected(true);
            } else {
                holder.ivSatr1.setSelected(false);
                holder.ivSatr2.setSelected(false);
                holder.ivSatr3.setSelected(false);
                holder.ivSatr4.setSelected(false);
                holder.ivSatr5.setSelected(false);
            }

            holder.tv05.setText(comments.get(position).CcContent);

            // Each bind gives the nested RecyclerView a new horizontal layout manager, animator
            // and CommentPhotoAdapter over this comment's CarouselFigure list, so a recycled row
            // never shows a previous comment's photos.
            holder.recycle.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));//设置为横向
            holder.recycle.setHasFixedSize(true);
            holder.recycle.setItemAnimator(new DefaultItemAnimator());
            holder.recycle.setAdapter(new CommentPhotoAdapter(context, comments.get(position).CarouselFigure));

            // Only isHuiFu equal to "1" shows the reply icon and text; the reply is built as HTML
            // so the label before CcContentHui is drawn in its own color. Both views are hidden
            // otherwise, so a recycled row drops an earlier reply.
            if (comments.get(position).isHuiFu.equals("1")) {
                holder.iv03.setVisibility(View.VISIBLE);
                holder.tv07.setVisibility(View.VISIBLE);
                String content = "<font color='#333333'>商家回复：</font>" + comments.get(position).CcContentHui;
                holder.tv07.setText(Html.fromHtml(content));
            } else {
                holder.iv03.setVisibility(View.GONE);
                holder.tv07.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            // Anything that is not a ViewHolder is the footer, since onCreateViewHolder builds
            // only these two kinds. Its TextView is stored for setFooterText, and it is hidden
            // while there are fewer than two comments, e.g. with one comment the list shows that
            // row alone.
            footerView = ((FooterViewHolder) mholder).tvFooter;
            if (comments.size() < 2) {
                ((FooterViewHolder) mholder).tvFooter.setVisibility(View.GONE);
            } else {
                ((FooterViewHolder) mholder).tvFooter.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Has no effect until the footer row has been bound at least once, since footerView is set
     * only in onBindViewHolder.
     */
    public void setFooterText(String text) {
        if (footerView != null) {
            footerView.setText(text);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // In a grid the footer (type 1) takes all spans so it sits on its own line, while each
        // comment takes one span; e.g. with three spans the footer is three wide.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == 1 ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty list still yields one row.
        return comments.size() + 1;
    }

    // the row after the last comment is the footer (type 1)
    @Override
    public int getItemViewType(int position) {
        // With three comments, positions 0 to 2 are comments and position 3 is the footer.
        if (position < comments.size()) {
            return 0;
        }
        return 1;
    }

    /**
     * Holds the comment row's views; the generated ViewHolder binder fills these package-private
     * fields when the constructor calls ButterKnife.bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_01)
        TextView tv01;
        @Bind(R.id.iv_01)
        ImageView iv01;
        @Bind(R.id.tv_02)
        TextView tv02;
        @Bind(R.id.tv_03)
        TextView tv03;
        @Bind(R.id.tv_04)
        TextView tv04;
        @Bind(R.id.iv_02)
        ImageView iv02;
        @Bind(R.id.iv_03)
        ImageView iv03;
        @Bind(R.id.tv_06)
        TextView tv06;
        @Bind(R.id.ll_01)
        LinearLayout ll01;
        @Bind(R.id.iv_satr1)
        ImageView ivSatr1;
        @Bind(R.id.iv_satr2)
        ImageView ivSatr2;
        @Bind(R.id.iv_satr3)
        ImageView ivSatr3;
        @Bind(R.id.iv_satr4)
        ImageView ivSatr4;
        @Bind(R.id.iv_satr5)
        ImageView ivSatr5;
        @Bind(R.id.tv_05)
        TextView tv05;
        @Bind(R.id.recycle)
        RecyclerView recycle;
        @Bind(R.id.tv_07)
        TextView tv07;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * tvFooter is public so the adapter can reach it through a cast; it is bound the same way as
     * the comment holder's fields.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_footer)
        public TextView tvFooter;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
