/*
 * Lists a shop's commodities in a RecyclerView followed by one footer row, and turns each row's
 * state code into a status label and an action button. onBindViewHolder fills a row and attaches
 * click listeners. The action button dispatches on its own label: some labels open a confirmation
 * dialog and then send a server request, and others open another screen. Successful removals edit
 * the shared list and redraw every row. getItemCount and getItemViewType together reserve the last
 * position for the footer, and onAttachedToRecyclerView makes that footer span the full width of a
 * grid.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.ProductDetailsActivity;
import com.belrivel.wuyuelou.activity.ReleaseLoadingActivity;
import com.belrivel.wuyuelou.bean.ShopCommodityBean;
import com.belrivel.wuyuelou.conn.LowerShelfOperation;
import com.belrivel.wuyuelou.conn.ShopCancelInsertCom;
import com.belrivel.wuyuelou.view.DeleteDialog;
import com.belrivel.wuyuelou.wheel.ConfirmCallback;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.scale.ScaleRegistry;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyBodyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this list with the caller's own list object, so the removals made
     * after a request succeeds also change the caller's list.
     */
    private List<ShopCommodityBean> commodities = new ArrayList<>();
    private Context context;
    /**
     * This field is reassigned on each click that needs a confirmation, so it always holds the
     * callback for the most recent dialog.
     */
    private ConfirmCallback confirmCallback;
    private int type;
    /**
     * Holds the footer TextView from the last footer bind. It stays null until a footer has been
     * bound, and setFooterText relies on it.
     */
    private TextView footerText;

    public MyBodyAdapter(Context context, List<ShopCommodityBean> commodities, int type) {
        this.context = context;
        this.commodities = commodities;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Both layouts are inflated and then passed through ScaleRegistry.scaleViews before the
        // holder is built. viewType 0 gives a commodity row and 1 gives the footer.
        if (viewType == 0) {
            View inflate = ScaleRegistry.getInstance()
                    .scaleViews((ViewGroup) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_body_order, parent, false));
            viewHolder = new ViewHolder(inflate);
        } else if (viewType == 1) {
            View inflate = ScaleRegistry.getInstance()
                    .scaleViews((ViewGroup) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_footer_view, parent, false));
            viewHolder = new FooterViewHolder(inflate);
        }
        // Any viewType other than 0 or 1 would return null here, but getItemViewType produces only
        // those two values.
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Rows and the footer share this method, and the holder's class decides which branch fills
        // the views.
        if (holder instanceof ViewHolder) {
            ((ViewHolder)holder).tv01.setText("发布时间：" + commodities.get(position).nTime);
            ((ViewHolder)holder).tv03.setText(commodities.get(position).ComName);
            // The image address is a fixed host prefix joined to the ComChart path. The mipmap
            // resource is passed to the loader as its third image argument.
            ImageLoader2.getInstance().load(context,"http://app.example" + commodities.get(position).ComChart, ((ViewHolder)holder).iv01,
                    R.mipmap.ic_moren);
            ((ViewHolder)holder).tv04.setText("￥" + commodities.get(position).ComPrice);
            // Each state code sets a status label and a button label: "1" gives 下架, "2" gives
            // 重新提交, "3" gives 上架 and "0" gives 取消发布. Code "4" hides the button. onClick compares
            // these exact strings, so a label changed here must also change there. Any other code
            // sets nothing, so a recycled holder keeps whatever it showed before.
            if (commodities.get(position).ComState.equals("1")){
                ((ViewHolder)holder).tv02.setText("发布中");
                ((ViewHolder)holder).bt03.setText("下架");
                ((ViewHolder)holder).bt03.setVisibility(View.VISIBLE);
            }
            else if (commodities.get(position).ComState.equals("2")){
                ((ViewHolder)holder).tv02.setText("已驳回");
                ((ViewHolder)holder).bt03.setText("重新提交");
                ((ViewHolder)holder).bt03.setVisibility(View.VISIBLE);
            }
            else if (commodities.get(position).ComState.equals("3")){
                ((ViewHolder)holder).tv02.setText("已下架");
                ((ViewHolder)holder).bt03.setText("上架");
                ((ViewHolder)holder).bt03.setVisibility(View.VISIBLE);
            }
            else if (commodities.get(position).ComState.equals("4")){
                ((ViewHolder)holder).tv02.setText("已成交");
                ((ViewHolder)holder).bt03.setVisibility(View.GONE);
            }
            else if (commodities.get(position).ComState.equals("0")){
                ((ViewHolder)holder).tv02.setText("审核中");
                ((ViewHolder)holder).bt03.setText("取消发布");
                ((ViewHolder)holder).bt03.setVisibility(View.VISIBLE);
            }
            ((ViewHolder)holder).bt03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action is chosen by the button's current text and not by the item's
                    // state code.
                    Button bt = (Button) v;
                    if (bt.getText().toString().equals("下架")){
                        // The bean is captured when the button is clicked. On success it is
                        // removed by object rather than by index.
                        final ShopCommodityBean item = commodities.get(position);
                        confirmCallback = new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // The context must be an Activity whose launching intent carries a
                                // "ShopID" extra, because the shop id comes from that intent.
                                new LowerShelfOperation(MyApplication.userCache.getUserId(), commodities.get(position).ComID,
                                        commodities.get(position).TypeID, ((Activity) context).getIntent().getStringExtra("ShopID"), new RequestListener() {
                                    @Override
                                    public void onSuccess(String result, int code, Object extra, Object more) {
                                        super.onSuccess(result, code, extra, more);
                                        // On success the row is dropped locally and
                                        // "example.MyBabyFragment4" is broadcast.
                                        // notifyDataSetChanged rebinds every row, so the position
                                        // captured by each row's listeners is set again after the
                                        // shift.
                                        commodities.remove(item);
                                        notifyDataSetChanged();
                                        Intent broadcast = new Intent("example.MyBabyFragment4");
                                        context.sendBroadcast(broadcast);
                                    }

                                    @Override
                                    public void onFail(String result, int code) {
                                        super.onFail(result, code);
                                    }

                                    @Override
                                    public void onEnd(String result, int code) {
                                        super.onEnd(result, code);
                                        // onEnd runs the super call and then shows the server's
                                        // result text as a toast, whatever the outcome.
                                        ToastUtil.showToast(context, result);
                                    }
                                }).execute(context);
                            }
                        } ;
                        // The request is only made from confirmCallback.onConfirm, which is handed
                        // to the dialog here, so nothing is sent until that callback runs.
                        new DeleteDialog(context, confirmCallback, 9).show();
                    }
                    else if (bt.getText().toString().equals("重新提交")){
                        // The re-submit and relist labels both open ReleaseLoadingActivity with
                        // the same three extras.
                        Intent intent = new Intent(context, ReleaseLoadingActivity.class);
                        intent.putExtra("TypeID",commodities.get(position).TypeID);
                        intent.putExtra("ComID",commodities.get(position).ComID);
                        intent.putExtra("ShopID",((Activity)context).getIntent().getStringExtra("ShopID"));
                        context.startActivity(intent);
                    }
                    else if (bt.getText().toString().equals("上架")){
                        Intent intent = new Intent(context, ReleaseLoadingActivity.class);
                        intent.putExtra("TypeID",commodities.get(position).TypeID);
                        intent.putExtra("ComID",commodities.get(position).ComID);
                        intent.putExtra("ShopID",((Activity)context).getIntent().getStringExtra("ShopID"));
                        context.startActivity(intent);
                    }
                    else if (bt.getText().toString().equals("取消发布")){
                        final ShopCommodityBean item = commodities.get(position);
                        confirmCallback = new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // The shop id comes before ComID in this constructor, which is a
                                // different order from LowerShelfOperation. On success the row is
                                // removed and redrawn, but no broadcast is sent.
                                new ShopCancelInsertCom(MyApplication.userCache.getUserId(),
                                        ((Activity)context).getIntent().getStringExtra("ShopID"),
                                        commodities.get(position).ComID, commodities.get(position).TypeID, new RequestListener() {
                                    @Override
                                    public void onSuccess(String result, int code, Object extra, Object more) {
                                        super.onSuccess(result, code, extra, more);
                                        commodities.remove(item);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onFail(String result, int code) {
                                        super.onFail(result, code);
                                    }

                                    @Override
                                    public void onEnd(String result, int code) {
                                        super.onEnd(result, code);
                                        ToastUtil.showToast(context, result);
                                    }
                                }).execute(context);
                            }
                        } ;
                        new DeleteDialog(context, confirmCallback, 10).show();
                    }
                }
            });
            ((ViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The details screen takes its shop id from the bean's OwnerUser, not from the
                    // activity intent, and always receives "1" as IsSelf.
                    Intent intent = new Intent(context, ProductDetailsActivity.class);
                    intent.putExtra("ComID", commodities.get(position).ComID);
                    intent.putExtra("ShopID", commodities.get(position).OwnerUser);
                    intent.putExtra("TypeID", commodities.get(position).TypeID);
                    intent.putExtra("ComImg", commodities.get(position).ComChart);
                    intent.putExtra("IsSelf", "1");
                    context.startActivity(intent);
                }
            });
        }
        else {
            // Each footer bind overwrites footerText, so setFooterText writes to the footer view
            // that was bound most recently.
            footerText = ((FooterViewHolder)holder).tvFooter;
            // The footer is shown only when there are at least four commodities. For example, a
            // list of 3 hides it and a list of 4 shows it.
            if (commodities.size() < 4){
                ((FooterViewHolder)holder).tvFooter.setVisibility(View.GONE);
            }
            else
                ((FooterViewHolder)holder).tvFooter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If no footer has been bound yet, the text is dropped rather than stored for later.
     */
    public void setFooterText(String text){
        if (footerText != null){
            footerText.setText(text);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is installed only when the layout manager is a GridLayoutManager. With a
        // span count of 2, the footer takes 2 spans and each commodity row takes 1.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == 1 ?
                            gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra position is added for the footer, so an empty list still produces a single
        // footer row.
        return commodities.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the last commodity are footers. With 3 commodities, positions 0 to 2
        // return 0 and position 3 returns 1.
        return position >= commodities.size() ?1 : 0;
    }

    /**
     * ButterKnife.bind fills these package-visible fields in the constructor, so they are ready
     * before onBindViewHolder uses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_01)
        TextView tv01;
        @Bind(R.id.tv_02)
        TextView tv02;
        @Bind(R.id.iv_01)
        ImageView iv01;
        @Bind(R.id.tv_03)
        TextView tv03;
        @Bind(R.id.tv_04)
        TextView tv04;
        @Bind(R.id.tv_05)
        TextView tv05;
        @Bind(R.id.bt_03)
        Button bt03;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_footer)
        public TextView tvFooter;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
