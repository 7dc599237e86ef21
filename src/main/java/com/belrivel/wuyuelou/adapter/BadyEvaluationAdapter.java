/*
 * Drives a RecyclerView of product evaluations followed by one footer row. getItemCount adds one
 * slot past the evaluation list, and getItemViewType marks that last slot as type 1.
 * onCreateViewHolder inflates and scales a row or footer layout for the type. onBindViewHolder
 * fills a row from its BadyEvaluationBean and wires clicks that open a user profile, a product
 * page or a reply dialog, or it shows or hides the footer. The bound footer label is kept so
 * setFooterText can change it later.
 */
package com.belrivel.wuyuelou.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.FriendDataActivity;
import com.belrivel.wuyuelou.activity.ProductDetailsActivity;
import com.belrivel.wuyuelou.bean.BadyEvaluationBean;
import com.belrivel.wuyuelou.util.CircleCropTransformation;
import com.belrivel.wuyuelou.view.ReplyDialog;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.scale.ScaleRegistry;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BadyEvaluationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference from the constructor, so after the caller changes the list, a notify call
     * on this adapter is needed to refresh the rows.
     */
    private List<BadyEvaluationBean> evaluations = new ArrayList<>();
    private Context context;
    /**
     * Passed on unchanged as the TypeID extra when a row's product image opens the product details
     * page.
     */
    private String typeId = "";

    /**
     * Label from the latest footer bind; null until the footer has been bound once.
     */
    private TextView footerText;

    /**
     * context must be an Activity, because the click handlers cast it to read its launching intent
     * and its window manager.
     */
    public BadyEvaluationAdapter(Context context, List<BadyEvaluationBean> evaluations,String ss) {
        this.context = context;
        this.evaluations = evaluations;
        this.typeId = ss;
    }

    /**
     * getItemViewType only returns 0 or 1, so the two branches below cover every row. Both inflate
     * against parent without attaching and pass the layout through ScaleRegistry before wrapping
     * it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) { // 宝贝评价
            view = ScaleRegistry.getInstance().scaleViews((ViewGroup)LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bady_evaluation,parent,false));
            holder = new ViewHolder(view);
        } else if (viewType == 1) { // adapter footer
            view = ScaleRegistry.getInstance().scaleViews((ViewGroup)LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_view,parent,false));
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    /**
     * position is fixed at bind time and reused by the three click listeners below to look up the
     * evaluation.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            // Avatar: headPo is appended to a fixed host prefix, ic_user shows while it loads, and
            // the image is cropped to a circle.
            Glide.with(context).load("http://mall.example"+evaluations.get(position).headPo).placeholder(R.mipmap.ic_user).transform(new CircleCropTransformation(context)).into(((ViewHolder) holder).iv01);
            // A UserLv of "1" to "5" selects the matching ic_lv icon; any other value leaves iv02
            // with whatever image it already holds.
            if(evaluations.get(position).UserLv.equals("1")){
                ((ViewHolder) holder).iv02.setImageResource(R.mipmap.ic_lv1);
            }else if(evaluations.get(position).UserLv.equals("2")){
                ((ViewHolder) holder).iv02.setImageResource(R.mipmap.ic_lv2);
            }else if(evaluations.get(position).UserLv.equals("3")){
                ((ViewHolder) holder).iv02.setImageResource(R.mipmap.ic_lv3);
            }else if(evaluations.get(position).UserLv.equals("4")){
                ((ViewHolder) holder).iv02.setImageResource(R.mipmap.ic_lv4);
            }else if(evaluations.get(position).UserLv.equals("5")){
                ((ViewHolder) holder).iv02.setImageResource(R.mipmap.ic_lv5);
            }
            ((ViewHolder) holder).tv01.setText(evaluations.get(position).nickName);
            ((ViewHolder) holder).tv02.setText(evaluations.get(position).nTime);
            ((ViewHolder) holder).tv03.setText(evaluations.get(position).CcContent);
            ((ViewHolder) holder).recycle.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            ((ViewHolder) holder).recycle.setHasFixedSize(true);
            ((ViewHolder) holder).recycle.setItemAnimator(new DefaultItemAnimator());
            ((ViewHolder) holder).recycle.setAdapter(new CommentPhotoAdapter(context,evaluations.get(position).CarouselFigure));
            ((ViewHolder) holder).tv05.setText(evaluations.get(position).nTimeHui);
            ((ViewHolder) holder).tv06.setText(evaluations.get(position).CcContentHui);
            // The reply time and text are set on every bind, but ll01 and tv06 are visible only
            // when isHuiFu is "1"; any other value hides both.
            if(evaluations.get(position).isHuiFu.equals("1")){
                ((ViewHolder) holder).tv06.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).ll01.setVisibility(View.VISIBLE);
            }else{
                ((ViewHolder) holder).ll01.setVisibility(View.GONE);
                ((ViewHolder) holder).tv06.setVisibility(View.GONE);
            }
            // Product thumbnail: ComChart is appended to the same host prefix, with ic_moren
            // passed as the default image.
            ImageLoader2.getInstance().load(context,"http://mall.example"+evaluations.get(position).ComChart,((ViewHolder) holder).iv03,R.mipmap.ic_moren);

            ((ViewHolder) holder).iv01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the avatar opens FriendDataActivity for this evaluation's UserID.
                    Intent intent = new Intent(context, FriendDataActivity.class);
                    intent.putExtra("UserID", evaluations.get(position).UserID);
                    context.startActivity(intent);
                }
            });

            ((ViewHolder) holder).iv03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the thumbnail opens ProductDetailsActivity. It passes the product
                    // id, the shop id from this screen's launching intent, the adapter's typeId,
                    // the image path, and IsSelf set to "1".
                    Intent intent = new Intent(context, ProductDetailsActivity.class);
                    intent.putExtra("ComID",evaluations.get(position).ComID);
                    intent.putExtra("ShopID",((Activity)context).getIntent().getStringExtra("ShopID"));
                    intent.putExtra("TypeID",typeId);
                    intent.putExtra("ComImg",evaluations.get(position).ComChart);
                    intent.putExtra("IsSelf","1");

                    context.startActivity(intent);
                }
            });


            // Tapping the row itself starts a reply, unless the evaluation already has one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(evaluations.get(position).isHuiFu.equals("1")){
                        // When isHuiFu is "1", only a toast is shown and no dialog opens.
                        ToastUtil.showToast(context,"您已经回复过了");
                    }else{
                        // The dialog receives the shop id, ComID, EvaluateID and nickname of this
                        // evaluation, plus the fixed arguments "3" and 1.
                        ReplyDialog dialog = new ReplyDialog(context,((Activity)context).getIntent().getStringExtra("ShopID"),evaluations.get(position).ComID,evaluations.get(position).EvaluateID,"3",evaluations.get(position).nickName,1);
                        dialog.setView(new EditText(context));
                        // Anchors the dialog to the bottom of the window.
                        dialog.getWindow().setGravity(Gravity.BOTTOM);
                        dialog.show();
                        // After show, the dialog window's width is set to the display width so the
                        // reply box spans the screen.
                        Display defaultDisplay = ((Activity)context).getWindowManager().getDefaultDisplay();
                        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                        attributes.width = defaultDisplay.getWidth();
                        dialog.getWindow().setAttributes(attributes);
                    }

                }
            });

        } else {
            // Remembers this footer's label so setFooterText can reach it.
            footerText = ((FooterViewHolder) holder).tvFooter;
            // The footer label appears only from 9 evaluations up: with 8 it is hidden, with 9 it
            // is shown.
            if(evaluations.size()<9){
                ((FooterViewHolder)holder).tvFooter.setVisibility(View.GONE);
            }else{
                ((FooterViewHolder)holder).tvFooter.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Does nothing until a footer has been bound, since footerText is null before then.
     */
    public void setFooterText(String text) {
        if (footerText != null)
            footerText.setText(text);
    }

    /**
     * When the list uses a grid, installs a span lookup so the footer fills a whole row.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 3, the footer in the last position returns 3 and each
                    // evaluation row returns 1.
                    return getItemViewType(position) == 1 ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty list still yields one item, the footer.
        return evaluations.size() + 1;
    }

    @Override
    public int getItemViewType(int position) { // 不同位置 不同类型
        // Positions from evaluations.size() onward are the footer; with 10 evaluations, positions
        // 0 to 9 are rows and position 10 is the footer.
        return position >= evaluations.size() ? 1 : 0;
    }

    /**
     * Holds the footer's single label, filled by ButterKnife in the constructor.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_footer)
        public TextView tvFooter;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Views of one evaluation row, filled by ButterKnife when the holder is constructed.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_01)
        ImageView iv01;
        @Bind(R.id.iv_02)
        ImageView iv02;
        @Bind(R.id.tv_01)
        TextView tv01;
        @Bind(R.id.tv_02)
        TextView tv02;
        @Bind(R.id.tv_03)
        TextView tv03;
        @Bind(R.id.recycle)
        RecyclerView recycle;
        @Bind(R.id.tv_04)
        TextView tv04;
        @Bind(R.id.tv_05)
        TextView tv05;
        @Bind(R.id.tv_06)
        TextView tv06;
        @Bind(R.id.iv_03)
        ImageView iv03;
        @Bind(R.id.ll_01)
        LinearLayout ll01;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
