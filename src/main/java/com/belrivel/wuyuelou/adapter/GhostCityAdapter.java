/*
 * Feeds a RecyclerView with commodity cells followed by one trailing footer cell. getItemCount
 * adds one slot beyond the list, and getItemViewType marks every position at or past the list size
 * as type 1. onCreateViewHolder and onBindViewHolder both split on that type. Commodity cells fill
 * in a name, image, subtitle and price, and they wire an order button and a tap that opens the
 * detail screen. The footer's TextView is remembered so setFooterText can change it later, and
 * when the list sits in a grid a span lookup stretches the footer across the full row.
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
import com.belrivel.wuyuelou.activity.ConfirmOrderActivity2;
import com.belrivel.wuyuelou.activity.LoginActivity;
import com.belrivel.wuyuelou.activity.ProductDetailsActivity;
import com.belrivel.wuyuelou.bean.ShopCommodityBean;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.scale.ScaleRegistry;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GhostCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ShopCommodityBean> commodities = new ArrayList<>();
    /**
     * Set only when a footer is bound, so setFooterText does nothing before that. After that it
     * points at the most recently bound footer view.
     */
    private TextView footerText;

    public GhostCityAdapter(Context context, List<ShopCommodityBean> commodities) {
        this.context = context;
        this.commodities = commodities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than 0 or 1 would return null, but getItemViewType only produces
        // those two values.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View view = ScaleRegistry.getInstance()
                    .scaleViews((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ghost_city, null));
            holder = new ViewHolder(view);
        } else if (viewType == 1) {
            View view = ScaleRegistry.getInstance()
                    .scaleViews((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_view, parent, false));
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Commodity cells read each field from commodities.get(position). The price text appends a
        // literal ".00", so a ComPrice of 25 shows as ￥25.00.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).tv01.setText(commodities.get(position).ComName);
            // The image address is the fixed media host followed by the relative path in ComChart,
            // and ic_moren is passed along with the target view.
            ImageLoader2.getInstance()
                    .load(context, "http://media.example" +
                            commodities.get(position).ComChart, ((ViewHolder) holder).iv01, R.mipmap.ic_moren);
            ((ViewHolder) holder).tv02.setText(commodities.get(position).ComViceName);
            ((ViewHolder) holder).tv04.setText("￥" + commodities.get(position).ComPrice + ".00");
            //        立即下单事件
            ((ViewHolder) holder).bt01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The order button compares the cached user ID with the fixed value "200000".
                    // On a match it shows a toast and opens LoginActivity instead of ordering.
                    if (MyApplication.userCache.getUserId().equals("200000")) {
                        ToastUtil.showToast(context, "登录后才能使用该功能");
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        // Otherwise it opens ConfirmOrderActivity2 with this commodity's ComID, a
                        // ShopID of "0" and a TypeID of "1" as string extras.
                        Intent intent = new Intent(context, ConfirmOrderActivity2.class);
                        intent.putExtra("ComID", commodities.get(position).ComID);
                        intent.putExtra("ShopID", "0");
                        intent.putExtra("TypeID", "1");
                        context.startActivity(intent);
                    }
                }
            });
//        商品详情事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the order path, the detail screen receives OwnerUser as ShopID. It
                    // also gets the raw ComChart path without the host prefix, and IsSelf set to
                    // "0".
                    Intent intent = new Intent(context, ProductDetailsActivity.class);
                    intent.putExtra("ComID", commodities.get(position).ComID);
                    intent.putExtra("ShopID", commodities.get(position).OwnerUser);
                    intent.putExtra("TypeID", "1");
                    intent.putExtra("ComImg", commodities.get(position).ComChart);
                    intent.putExtra("IsSelf", "0");
                    context.startActivity(intent);
                }
            });
        } else {
            // Remembered here so setFooterText can update the footer after binding.
            footerText = ((FooterViewHolder) holder).tvFooter;
            // The footer text is hidden when fewer than four commodities are present. With 3 items
            // the footer still takes position 3 but shows nothing; with 4 or more the text is
            // visible.
            if (commodities.size() < 4) {
                ((FooterViewHolder) holder).tvFooter.setVisibility(View.GONE);
            } else {
                ((FooterViewHolder) holder).tvFooter.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Does nothing until a footer has been bound; after that it writes to the last footer view
     * bound.
     */
    public void setFooterText(String text) {
        if (footerText != null) {
            footerText.setText(text);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a span lookup; under any other layout manager the footer
        // is laid out like an ordinary item.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The footer spans the whole row
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with a span count of 2 and 5 commodities, positions 0 to 4 each
                    // take one column and position 5, the footer, takes both.
                    return getItemViewType(position) == 1 ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty list still has one item: the footer alone.
        return commodities.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Because getItemCount is size + 1, only the last position is ever at or past
        // commodities.size(), and that position is the footer.
        return (position >= commodities.size()) ? 1 : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_01)
        ImageView iv01;
        @Bind(R.id.tv_01)
        TextView tv01;
        @Bind(R.id.tv_02)
        TextView tv02;
        @Bind(R.id.bt_01)
        Button bt01;
        @Bind(R.id.tv_03)
        TextView tv03;
        @Bind(R.id.tv_04)
        TextView tv04;
        @Bind(R.id.tv_05)
        TextView tv05;


        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_footer)
        public TextView tvFooter;

        public FooterViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}
