/*
 * Shows a ranked list of bids, one row per PriceBean, with the bidder name in tv01 and the bid
 * price in tv02. The row's position chooses both icons and the text colour: row 0 has its own
 * style, rows 1 to 9 each get a numbered badge, and later rows get a plain style. Rows are
 * inflated and scaled through ScaleRegistry, then filled by position from prices. Tapping any row
 * hides topLayout and bottomLayout, so binding needs context to be non-null and a tap needs both
 * layouts to be non-null.
 */
package com.belrivel.wuyuelou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.bean.PriceBean;
import com.fenrilio.helper.scale.ScaleRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of bid entries, one per PriceBean, with rank icons for the first ten positions. prices
 * starts empty; context, topLayout and bottomLayout are read during binding and clicks.
 */
public class PriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Gives both the row count and each row's text; row p reads prices.get(p), so the list must
     * only change together with a notify call, or binding can index past its end.
     */
    private List<PriceBean> prices = new ArrayList<PriceBean>();
    /**
     * Set to GONE together with bottomLayout whenever any row is tapped; a tap throws if either is
     * still null.
     */
    private LinearLayout topLayout;
    private LinearLayout bottomLayout;
    /**
     * Used only to resolve colours in onBindViewHolder; while it is null, every bind throws at the
     * first setTextColor call.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout root gets no layout params from a parent,
        // so its own layout_ attributes are dropped; ScaleRegistry then adjusts the tree before it
        // becomes itemView.
        View view =  ScaleRegistry.getInstance().scaleViews((ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_price,null));
        return new ViewHolder(view);
        }

    /**
     * Holders are recycled, so every branch sets both icons and both colours again; a holder that
     * showed row 0 and is reused for row 15 loses its badge and its colorTextMoney text.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder)holder).tv01.setText(prices.get(position).AuctionSiteUserName);
        ((ViewHolder)holder).tv02.setText(prices.get(position).bidPrice);
        // Only positions 0 to 9 have a rank badge. Position 10 and later get no badge and black text.
        switch (position){
            // Only the top row uses ic_zan_red3 as its first icon and colorTextMoney for both
            // texts.
            case 0:
                ((ViewHolder)holder).iv01.setImageResource(R.mipmap.ic_zan_red3);
                ((ViewHolder)holder).iv02.setImageResource(R.mipmap.ic_no1);
                ((ViewHolder)holder).tv01.setTextColor(context.getResources().getColor(R.color.colorTextMoney));
                ((ViewHolder)holder).tv02.setTextColor(context.getResources().getColor(R.color.colorTextMoney));
                break;
            case 1:
                ((ViewHolder)holder).iv01.setImageResource(R.mipmap.ic_price);
                ((ViewHolder)holder).iv02.setImageResource(R.mipmap.ic_no2);
                ((ViewHolder)holder).tv01.setTextColor(context.getResources().getColor(R.color.colorBlack));
                ((ViewHolder)holder).tv02.setTextColor(context.getResources().getColor(R.color.colorBlack));
                break;
            case 2:
                ((ViewHolder)holder).iv01.setImageResource(R.mipmap.ic_price);
                ((ViewHolder)holder).iv02.setImageResource(R.mipmap.ic_no3);
                ((ViewHolder)holder).tv01.setTextColor(context.getResources().getColor(R.color.colorBlack));
                ((ViewHolder)holder).tv02.setTextColor(context.getResources().getColor(R.color.colorBlack));
                break;
            case 3:
                ((ViewHolder)holder).iv01.setImageResource(R.mipmap.ic_price);
                ((ViewHolder)holder).iv02.setImageResource(R.mipmap.ic_no4);
                ((ViewHolder)holder).tv01.setTextColor(context.getResources().getColor(R.color.colorBlack));
                ((ViewHolder)holder).tv02.setTextColor(context.getResources().getColor(R.color.colorBlack));
                break;
            case 4:
                ((ViewHolder)holder).iv01.setImageResource(R.mipmap.ic_price);
                ((ViewHolder)holder).iv02.setImageResource(R.mipmap.ic_no5);
                ((ViewHolder)holder).tv01.setTextColor(context.getResources().getColor(R.color.colorBlack));
                ((ViewHolder)holder).tv02.setTextColor(context.getResources().getColor(R.color.colorBlack));
                break;
            case 5:
                ((ViewHolder)holder).iv01.setImageResource(R.mipmap.ic_price);
                ((ViewHolder)holder).iv02.setImageResource(R.mipmap.ic_no6);
                ((ViewHolder)holder).tv01.setTextColor(context.getResources().getColor(R.color.colorBlack));
                ((ViewHolder)holder).tv02.setTextColor(context.getResources().getColor(R.color.colorBlack));
                break;
            case 6:
                ((ViewHolder)holder).iv01.setImageResource(R.mipmap.ic_price);
                ((ViewHolder)holder).iv02.setImageResource(R.mipmap.ic_no7);
                ((ViewHolder)holder).tv01.setTextColor(context.getResources().getColor(R.color.colorBlack));
                ((ViewHolder)holder).tv02.setTextColor(context.getResources().getColor(R.color.colorBlack));
                break;
            case 7:
                ((ViewHolder)holder).iv01.setImageResource(R.mipmap.ic_price);
                ((ViewHolder)holder).iv02.setImageResource(R.mipmap.ic_no8);
                ((ViewHolder)holder).tv01.setTextColor(context.getResources().getColor(R.color.colorBlack));
                ((ViewHolder)holder).tv02.setTextColor(context.getResources().getColor(R.color.colorBlack));
                break;
            case 8:
                ((ViewHolder)holder).iv01.setImageResource(R.mipmap.ic_price);
                ((ViewHolder)holder).iv02.setImageResource(R.mipmap.ic_no9);
                ((ViewHolder)holder).tv01.setTextColor(context.getResources().getColor(R.color.colorBlack));
                ((ViewHolder)holder).tv02.setTextColor(context.getResources().getColor(R.color.colorBlack));
                break;
            case 9:
                ((ViewHolder)holder).iv01.setImageResource(R.mipmap.ic_price);
                ((ViewHolder)holder).iv02.setImageResource(R.mipmap.ic_no10);
                ((ViewHolder)holder).tv01.setTextColor(context.getResources().getColor(R.color.colorBlack));
                ((ViewHolder)holder).tv02.setTextColor(context.getResources().getColor(R.color.colorBlack));
                break;
            // setImageDrawable(null) clears any rank badge left over from a recycled top-ten row,
            // so position 12 shows only the ic_price icon.
            default:
                ((ViewHolder)holder).iv01.setImageResource(R.mipmap.ic_price);
                ((ViewHolder)holder).iv02.setImageDrawable(null);
                ((ViewHolder)holder).tv01.setTextColor(context.getResources().getColor(R.color.colorBlack));
                ((ViewHolder)holder).tv02.setTextColor(context.getResources().getColor(R.color.colorBlack));
                break;
        }

        // A new listener is set on every bind and replaces the one from the holder's previous row;
        // the click does the same thing no matter which row was tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomLayout.setVisibility(View.GONE);
                topLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per bid, with no header or footer rows.
        return prices.size();
    }

    /**
     * The four fields are filled by ButterKnife.bind through PriceAdapter$ViewHolder$$ViewBinder,
     * so field names and ids here must match that binder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_01)
        ImageView iv01;
        @Bind(R.id.tv_01)
        TextView tv01;
        @Bind(R.id.iv_02)
        ImageView iv02;
        @Bind(R.id.tv_02)
        TextView tv02;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
