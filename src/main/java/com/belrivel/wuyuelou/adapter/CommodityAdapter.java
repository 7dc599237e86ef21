/*
 * Lists shop commodities in a RecyclerView, followed by a single footer row that always comes
 * last. getItemViewType gives 0 for commodity positions and 1 for the extra position added by
 * getItemCount, and onCreateViewHolder and onBindViewHolder branch on that type. When the list
 * uses a GridLayoutManager, onAttachedToRecyclerView makes the footer span the full row. The
 * footer's TextView is kept in footerText at bind time, so setFooterText only affects the display
 * after the footer has been bound at least once. Tapping a commodity opens ProductDetailsActivity
 * with that item's ID and image path and the ShopID taken from the hosting activity's intent.
 */
package com.belrivel.wuyuelou.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.ProductDetailsActivity;
import com.belrivel.wuyuelou.bean.ShopCommodityBean;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.scale.ScaleRegistry;

import java.util.ArrayList;
import java.util.List;

public class CommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private List<ShopCommodityBean> commodities = new ArrayList<>();
    /**
     * Null until the footer is first bound; afterwards it points to the most recently bound
     * footer's TextView.
     */
    private TextView footerText;

    public CommodityAdapter(Context context, List<ShopCommodityBean> commodities) {
        this.context = context;
        this.commodities = commodities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 0 and 1 are handled; any other type returns null, but getItemViewType never
        // produces another value.
        RecyclerView.ViewHolder viewHolder =null;
        if (viewType == 0) {
            View view =ScaleRegistry.getInstance().scaleViews((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commodity, null));
            viewHolder = new ViewHolder(view);
        } else if (viewType == 1) {
            // Unlike commodity cells, the footer is inflated against the parent without being
            // attached to it.
            View view =ScaleRegistry.getInstance().scaleViews((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_view, parent, false));
            viewHolder = new FooterViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Any holder that is not a commodity holder is treated as the footer.
        if (holder instanceof ViewHolder){
            ((ViewHolder)holder).tv01.setText(commodities.get(position).ComName);
            // The image path is put after the same fixed host prefix that the comment photos use.
            ImageLoader2.getInstance().load(context, "http://mall.example"+commodities.get(position).ComChart, (((ViewHolder) holder).iv01), R.mipmap.ic_moren);
            ((ViewHolder)holder).tv02.setText(commodities.get(position).ComViceName);
            ((ViewHolder)holder).tv03.setText("￥" + commodities.get(position).ComPrice);
            // The listener reads the commodity at the position captured at bind time, at the
            // moment of the click.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ProductDetailsActivity.class);
                    intent.putExtra("ComID", commodities.get(position).ComID);
                    // Casts the adapter's context to Activity, so a click only works when the
                    // adapter was built with an Activity.
                    intent.putExtra("ShopID", ((Activity)context).getIntent().getStringExtra("ShopID"));
                    intent.putExtra("TypeID", "0");
                    intent.putExtra("ComImg", commodities.get(position).ComChart);
                    intent.putExtra("IsSelf", "0");
                    context.startActivity(intent);
                }
            });
        }else{
            footerText = ((FooterViewHolder)holder).tvFooter;
            // Example: with 3 commodities the item count is 4 and the footer at position 3 is
            // hidden; with 5 or more it is shown.
            if (commodities.size() < 5) {
                ((FooterViewHolder)holder).tvFooter.setVisibility(View.GONE);
            } else {
                ((FooterViewHolder)holder).tvFooter.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Calls made before the footer has been bound change nothing.
     */
    public void setFooterText(String text) {
        if (footerText != null) {
            footerText.setText(text);
        }
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Any other layout manager is left alone, and every item then keeps the default span size.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 如果当前是footer的位置，那么该item占据整行，正常情况下占据1个单元格
                    return getItemViewType(position) == 1 ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty list still has one item: a footer that is
        // hidden.
        return commodities.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position, which equals the list size, can meet this test.
        if (position >= commodities.size()) {
            return 1;// 最后一个item设置为footerView
        } else {
            return 0;// 正常的商品item
        }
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
}
