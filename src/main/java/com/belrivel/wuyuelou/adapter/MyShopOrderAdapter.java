/*
 * Shows a shop's orders in a RecyclerView as one row per order, plus one footer row at the end,
 * and turns each row's action button and row tap into order actions. getItemViewType marks the
 * last position as type 1 (footer) and the rest as type 0. onCreateViewHolder inflates and scales
 * the matching layout, and onBindViewHolder fills the row and sets its listeners. Cancelling goes
 * through a confirm dialog and a ShopCancelOrder request, whose success updates the shared order
 * list according to pageType. setFooterText can change the footer text later.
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

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.LogisticsDeliveryActivity;
import com.belrivel.wuyuelou.activity.LogisticsDetailsActivity;
import com.belrivel.wuyuelou.activity.OrderDetailsActivity;
import com.belrivel.wuyuelou.activity.PersonalRefundDetailsActivity;
import com.belrivel.wuyuelou.bean.ShopOrderBean;
import com.belrivel.wuyuelou.conn.ShopCancelOrder;
import com.belrivel.wuyuelou.view.DeleteDialog;
import com.belrivel.wuyuelou.wheel.ConfirmCallback;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.scale.ScaleRegistry;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyShopOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the confirm callback built on the latest cancel tap; it is replaced on each tap and
     * handed straight to the dialog.
     */
    private ConfirmCallback deleteCallback ;

    /**
     * Holder for the footer row; its one text view is public so the adapter can keep a reference
     * to it in footerView.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_footer)
        public TextView tvFooter;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    /**
     * Holder for an order row: tv01 order time, tv02 state label, tv03 product name, tv04 and tv07
     * price, iv01 product image, and bt03 the single action button whose text decides what a tap
     * does.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_01)
        ImageView iv01;
        @Bind(R.id.tv_01)
        TextView tv01;
        @Bind(R.id.tv_02)
        TextView tv02;
        @Bind(R.id.tv_03)
        TextView tv03;
        @Bind(R.id.tv_04)
        TextView tv04;
        @Bind(R.id.tv_05)
        TextView tv05;
        @Bind(R.id.tv_06)
        TextView tv06;
        @Bind(R.id.tv_07)
        TextView tv07;
        @Bind(R.id.bt_03)
        Button bt03;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    private Context context;
    /**
     * The constructor replaces this list with the caller's own, so the adapter shares it. Changes
     * the caller makes need a notify call, and the pageType 1 cancel path removes items from that
     * same list.
     */
    private List<ShopOrderBean> orders = new ArrayList<>();
    /**
     * Read only in the cancel success handler; any value other than 0 or 1 leaves the list
     * unchanged after a cancel.
     */
    private int pageType;

    public MyShopOrderAdapter(Context context, List<ShopOrderBean> orders,int pageType) {
        this.context = context;
        this.orders = orders;
        this.pageType = pageType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        // getItemViewType returns only 0 or 1. Both layouts are inflated against parent without
        // attaching, then passed through ScaleRegistry before the holder binds its views.
        if (viewType == 0) {
            View item = ScaleRegistry.getInstance().scaleViews((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_my_order, parent, false));
            holder =  new ViewHolder( item);
        } else if(viewType == 1){
            View item = ScaleRegistry.getInstance().scaleViews((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_view, parent, false));
            holder = new FooterViewHolder(item);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // Every position below orders.size() gets a ViewHolder, so the else branch only ever sees
        // the footer.
        if(holder instanceof ViewHolder) {
            ((ViewHolder)holder).tv01.setText("下单时间："+orders.get(position).nTime);
            ((ViewHolder)holder).tv03.setText(orders.get(position).comName);
            ((ViewHolder)holder).tv04.setText("￥"+orders.get(position).transactionPrice);
            ((ViewHolder)holder).tv07.setText("￥"+orders.get(position).transactionPrice);
            // The order's image path is appended to a fixed host prefix; ic_moren is the
            // placeholder resource given to the loader.
            ImageLoader2.getInstance().load(context, "http://images.example"+orders.get(position).comImg, ((ViewHolder) holder).iv01, R.mipmap.ic_moren);

            // Each state from 1 to 7 sets the label. States 1 to 3 also set the button text that
            // the click handler matches on, and 4 to 7 hide the button. A state outside 1 to 7
            // leaves the label and button as a recycled holder last had them.
            if(orders.get(position).orderState.equals("1")){
                ((ViewHolder)holder).tv02.setText("未支付");
                ((ViewHolder)holder).bt03.setText("取消订单");
                ((ViewHolder)holder).bt03.setVisibility(View.VISIBLE);

            }else if(orders.get(position).orderState.equals("2")){
                ((ViewHolder)holder).tv02.setText("待发货");
                ((ViewHolder)holder).bt03.setText("发货");
                ((ViewHolder)holder).bt03.setVisibility(View.VISIBLE);


            }else if(orders.get(position).orderState.equals("3")){

                ((ViewHolder)holder).tv02.setText("待收货");
                ((ViewHolder)holder).bt03.setText("查看物流");
                ((ViewHolder)holder).bt03.setVisibility(View.VISIBLE);


            }else if(orders.get(position).orderState.equals("4")){

                ((ViewHolder)holder).tv02.setText("已成交");
                ((ViewHolder)holder).bt03.setVisibility(View.GONE);


            }else if(orders.get(position).orderState.equals("5")){

                ((ViewHolder)holder).tv02.setText("已取消");
                ((ViewHolder)holder).bt03.setVisibility(View.GONE);

            }else if(orders.get(position).orderState.equals("6")){
                ((ViewHolder)holder).tv02.setText("待评价");
                ((ViewHolder)holder).bt03.setVisibility(View.GONE);

            }else if(orders.get(position).orderState.equals("7")){
                ((ViewHolder)holder).tv02.setText("已退款");
                ((ViewHolder)holder).bt03.setVisibility(View.GONE);

            }

            ((ViewHolder)holder).bt03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Button btn = (Button) v;
                    // The action is chosen by the button's current text, so these strings must
                    // match the labels set for states 1 to 3 exactly. For example, state 2 sets
                    // the ship label, and a tap then opens LogisticsDeliveryActivity with ShopID,
                    // OrderID and TypeID.
                    if(btn.getText().toString().equals("查看物流")){
                        Intent intent = new Intent(context, LogisticsDetailsActivity.class);
                        intent.putExtra("OrderID",orders.get(position).orderID);
                        context.startActivity(intent);
                    }else if(btn.getText().toString().equals("取消订单")){

                        // Nothing is sent until the user confirms in the DeleteDialog. onConfirm
                        // reads the order at the bound position and posts a ShopCancelOrder with
                        // its shop, order, product and type ids.
                        deleteCallback = new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // Holding the object rather than only the index lets the success
                                // handler mark it, or pass it to List.remove(Object).
                                final ShopOrderBean order = orders.get(position);
                                new ShopCancelOrder(order.ShopID, order.orderID, order.ComID, order.TypeID, new RequestListener() {
                                    @Override
                                    public void onSuccess(String t, int totalPages, Object msg, Object id) {
                                        super.onSuccess(t, totalPages, msg, id);
                                        // With pageType 0 the order is marked cancelled ("5"). With
                                        // pageType 1 it is dropped. The whole list is redrawn, as
                                        // its row may have moved since the tap.
                                        if(pageType == 0){
                                            order.orderState = "5";
                                            notifyDataSetChanged();
                                        }else if(pageType == 1){
                                            orders.remove(order);
                                            notifyDataSetChanged();
                                        }

                                    }

                                    @Override
                                    public void onFail(String msg, int what) {
                                        super.onFail(msg, what);

                                    }

                                    @Override
                                    public void onEnd(String t, int what) {
                                        super.onEnd(t, what);
                                        // Shows whatever text t the request passes to onEnd.
                                        ToastUtil.showToast(context,t);
                                    }
                                }).execute(context);

                            }
                        };



                        new DeleteDialog(context, deleteCallback, 11).show();

                    }else if(btn.getText().toString().equals("发货")){
                        Intent intent = new Intent(context, LogisticsDeliveryActivity.class);
                        intent.putExtra("ShopID",orders.get(position).ShopID);
                        intent.putExtra("OrderID",orders.get(position).orderID);
                        intent.putExtra("TypeID",orders.get(position).TypeID);
                        context.startActivity(intent);
                    }
                }
            });

            ((ViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // State 7 rows open the refund details screen and all other rows open the
                    // order details screen; both pass only OrderID.
                    if(orders.get(position).orderState.equals("7")){
                        Intent intent = new Intent(context ,PersonalRefundDetailsActivity.class);
                        intent.putExtra("OrderID",orders.get(position).orderID);
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent(context ,OrderDetailsActivity.class);
                        intent.putExtra("OrderID",orders.get(position).orderID);
                        context.startActivity(intent);
                    }
                }
            });
        } else {

            // The last bound footer view is remembered so setFooterText can change it later.
            footerView = ((FooterViewHolder)holder).tvFooter;

            // With 3 orders the item count is 4 and the footer at position 3 is hidden; from 4
            // orders up it is shown.
            if(orders.size()<4){
                ((FooterViewHolder)holder).tvFooter.setVisibility(View.GONE);
            }else{
                ((FooterViewHolder)holder).tvFooter.setVisibility(View.VISIBLE);
            }

        }
    }

    private TextView footerView;

    /**
     * Has no effect until a footer has been bound, since footerView stays null before that. The
     * text is not stored, so a later bind does not reapply it.
     */
    public void setFooterText(String text){
        if(footerView!=null) {
            footerView.setText(text);
        }
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The footer gets a span lookup only when the RecyclerView uses a GridLayoutManager; other
        // layout managers are left alone.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The footer takes the full span count, so with 2 columns it fills a whole
                    // line, while each order row takes 1 span.
                    return (getItemViewType(position) == 1) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        // One more than the order count, for the footer. An empty list still has one item, the
        // footer, which is hidden because 0 is below 4.
        return orders.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past orders.size() are the footer; with 5 orders, only position 5
        // returns 1.
        if (position >= orders.size()) {
            // 最后一个item设置为FooterView
            return 1;
        } else {
            return 0;

        }
    }
}
