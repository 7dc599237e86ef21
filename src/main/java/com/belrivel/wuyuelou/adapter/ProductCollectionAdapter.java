/*
 * Lists collected products followed by a single footer row. Each product row loads its image,
 * name, subtitle and price from a ProductCollectBean, and shows a badge and click action based on
 * ComState. Its button opens a DeleteDialog, and confirming sends DeleteMyCollection; on success
 * the item is removed and the list refreshes. getItemViewType tells product rows (0) from the
 * footer (1, the position after the last item), the create and bind methods branch on that, and
 * onAttachedToRecyclerView makes the footer span a full grid row.
 */
package com.belrivel.wuyuelou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.ProductDetailsActivity;
import com.belrivel.wuyuelou.bean.ProductCollectBean;
import com.belrivel.wuyuelou.conn.DeleteMyCollection;
import com.belrivel.wuyuelou.view.DeleteDialog;
import com.belrivel.wuyuelou.wheel.ConfirmCallback;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.scale.ScaleRegistry;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor stores the caller's list reference and does not copy it, so deletes here
     * also change the caller's list.
     */
    private List<ProductCollectBean> collections = new ArrayList<>();
    private Context context;
    /**
     * Rebuilt each time a delete button is tapped and handed straight to the dialog; only the
     * latest one is kept.
     */
    private ConfirmCallback confirmAction;
    /**
     * The footer TextView from the most recent footer bind; it stays null until the footer has
     * been bound once, which is why setFooterText checks it.
     */
    private TextView footerText;

    public ProductCollectionAdapter(Context context, List<ProductCollectBean> collections) {
        this.context = context;
        this.collections = collections;
    }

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
        @Bind(R.id.bt_01)
        Button bt01;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_footer)
        public TextView tvFooter;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        // viewType comes from getItemViewType, which returns only 0 or 1, so one of these branches
        // always creates the holder.
        if(viewType == 0){
            View view = ScaleRegistry.getInstance().scaleViews((ViewGroup) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_product_collect, parent, false));
            holder = new ViewHolder(view);
        }else if(viewType == 1){
            View view = ScaleRegistry.getInstance().scaleViews((ViewGroup) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_footer_view, parent, false));
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ViewHolder){

            // The URL is the fixed host prefix joined to ComChart exactly as stored;
            // R.mipmap.ic_moren is passed along as the default image.
            ImageLoader2.getInstance().load(context,
                            "http://shop.example" + collections.get(position).ComChart,
                            ((ViewHolder) holder).iv01, R.mipmap.ic_moren);
            ((ViewHolder) holder).tv01.setText(collections.get(position).ComName);
            ((ViewHolder) holder).tv02.setText(collections.get(position).ComViceName);
            ((ViewHolder) holder).tv03.setText("￥" + collections.get(position).ComPrice);

            // Only states 1, 3 and 4 are handled: 1 hides the badge and opens details, 3 shows
            // ic_xiajia and ignores taps, 4 shows ic_yishou and opens details. A null ComState
            // throws here.
            if(collections.get(position).ComState.equals("1")){
                ((ViewHolder) holder).iv02.setVisibility(View.GONE);
                // The click reads collections.get(position) when tapped, using the position
                // captured at bind time.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ProductDetailsActivity.class);
                        intent.putExtra("ComID",collections.get(position).ComID);
                        intent.putExtra("ShopID", collections.get(position).OwnerUser);
                        intent.putExtra("TypeID", collections.get(position).TypeID);
                        intent.putExtra("ComImg", collections.get(position).ComChart);
                        intent.putExtra("IsSelf","1");
                        context.startActivity(intent);
                    }
                });
            }else if(collections.get(position).ComState.equals("3")){
                ((ViewHolder) holder).iv02.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).iv02.setImageResource(R.mipmap.ic_xiajia);
                // An empty listener replaces any listener left from a recycled row, so tapping a
                // state-3 row does nothing.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }else if(collections.get(position).ComState.equals("4")){
                ((ViewHolder) holder).iv02.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).iv02.setImageResource(R.mipmap.ic_yishou);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ProductDetailsActivity.class);
                        intent.putExtra("ComID",collections.get(position).ComID);
                        intent.putExtra("ShopID", collections.get(position).OwnerUser);
                        intent.putExtra("TypeID", collections.get(position).TypeID);
                        intent.putExtra("ComImg", collections.get(position).ComChart);
                        intent.putExtra("IsSelf","1");
                        context.startActivity(intent);
                    }
                });
            }

            ((ViewHolder) holder).bt01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                            // Only builds the callback; nothing is sent until the dialog calls
                            // onConfirm.
                            confirmAction = new ConfirmCallback() {
                                @Override
                                public void onConfirm() {

                                    // Capturing the item here lets onSuccess remove this exact
                                    // object, even if a different item sits at position when the
                                    // reply arrives.
                                    final ProductCollectBean item = collections.get(position);
                                    new DeleteMyCollection(MyApplication.userCache.getUserId(),item.ComID,new RequestListener(){
                                        @Override
                                        public void onStart(int requestCode) {
                                            // The button stays unclickable while the request runs,
                                            // so repeated taps can't start a second delete; onEnd
                                            // makes it clickable again.
                                            super.onStart(requestCode);
                                            ((ViewHolder) holder).bt01.setClickable(false);
                                        }

                                        @Override
                                        public void onSuccess(String result, int requestCode, Object obj, Object originalData) {
                                            super.onSuccess(result, requestCode, obj, originalData);
                                            // remove(Object) drops the first element equal to
                                            // item; notifyDataSetChanged then rebinds every row,
                                            // which refreshes the captured positions and the
                                            // footer's visibility.
                                            collections.remove(item);
                                            notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onFail(String result, int requestCode) {
                                            super.onFail(result, requestCode);
                                        }

                                        @Override
                                        public void onEnd(String result, int requestCode) {
                                            super.onEnd(result, requestCode);
                                            ((ViewHolder) holder).bt01.setClickable(true);
                                            // The request's result text is shown as a toast from
                                            // onEnd.
                                            ToastUtil.showToast(context,result);
                                        }
                                    }).execute(context);

                                }
                            };
                            new DeleteDialog(context, confirmAction, 8).show();
                        }
            });
        }else {
            // Any holder that isn't a ViewHolder is treated as the footer, and its TextView is
            // kept for setFooterText.
            footerText = ((FooterViewHolder) holder).tvFooter;

            // The footer shows only with 5 or more items: with 4 items it is hidden, with 5 it is
            // visible.
            if (collections.size() < 5) {
                ((FooterViewHolder) holder).tvFooter.setVisibility(View.GONE);
            } else {
                ((FooterViewHolder) holder).tvFooter.setVisibility(View.VISIBLE);
            }
        }
        }

    /**
     * Has no effect until the footer has been bound. The text then stays until it is set again,
     * because binding changes only the footer's visibility.
     */
    public void setFooterText(String text){
        if(footerText != null){
            footerText.setText(text);
        }
    }

    @Override
    public int getItemCount() {

        // The +1 is the footer, so an empty list still has one row: the footer, hidden because 0 <
        // 5.
        return collections.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With n items, positions 0 to n-1 are products (type 0) and position n is the footer
        // (type 1).
        if (position >= collections.size()) {
            return 1;
        }else {
            return 0;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Only a GridLayoutManager already set when the adapter attaches gets this lookup; other
        // layout managers are left unchanged.
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager glm = (GridLayoutManager) lm;
            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The footer spans the whole row
                    if (getItemViewType(position) == 1) {
                        // With a span count of 2, each product takes one column and the footer
                        // takes both.
                        return glm.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }
}
