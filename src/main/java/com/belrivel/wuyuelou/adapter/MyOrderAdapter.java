/*
 * Fills a RecyclerView with one row per OrderBean plus one trailing footer row. Binding picks the
 * type icon from TypeID and, from orderState, the state label and which of three buttons show with
 * which labels. The click handlers then branch on each button's current text, so the labels set
 * during binding also decide what a tap does. A tap either starts another activity with the
 * order's ids as extras, or sends a request (confirm receipt, cancel order, cancel refund) whose
 * success callback edits the shared orders list and refreshes the rows. The footer's TextView is
 * kept for setFooterText, and under a GridLayoutManager the footer fills a whole row.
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
import com.belrivel.wuyuelou.activity.AuctionDetailsActivity;
import com.belrivel.wuyuelou.activity.ConfirmOrderActivity;
import com.belrivel.wuyuelou.activity.ConfirmOrderActivity3;
import com.belrivel.wuyuelou.activity.EvaluationAcyivity;
import com.belrivel.wuyuelou.activity.LogisticsDetailsActivity;
import com.belrivel.wuyuelou.activity.OrderDetailsActivity;
import com.belrivel.wuyuelou.activity.PersonalRefundDetailsActivity;
import com.belrivel.wuyuelou.activity.RefundsActivity;
import com.belrivel.wuyuelou.bean.OrderBean;
import com.belrivel.wuyuelou.conn.CancelOrder;
import com.belrivel.wuyuelou.conn.CancelRefundRequest;
import com.belrivel.wuyuelou.conn.ConfirmReceiptJson;
import com.belrivel.wuyuelou.view.DeleteDialog;
import com.belrivel.wuyuelou.wheel.ConfirmCallback;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.scale.ScaleRegistry;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to load images, start activities, send broadcasts, show toasts and build dialogs, so it
     * must be able to do all of these.
     */
    private Context context;
    /**
     * The constructor stores the caller's list reference in place of this empty default, so every
     * removal below also changes the caller's list; passing null makes the first getItemCount
     * throw.
     */
    private List<OrderBean> orders = new ArrayList<>();
    /**
     * Only two values change behaviour here: 3 makes a confirmed receipt remove the row, and 0
     * makes the cancel actions send broadcasts to listeners registered for named actions.
     */
    private int orderType;

    public MyOrderAdapter(Context context, List<OrderBean> orders, int orderType) {
        this.context = context;
        this.orders = orders;
        this.orderType = orderType;
    }

    /**
     * Holds one order row's views; the fields are package-private because the separate binder
     * class assigns them directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_order)
        ImageView ivOrder;
        @Bind(R.id.tv_01)
        TextView tv01;
        @Bind(R.id.tv_orderstate)
        TextView tvOrderstate;
        @Bind(R.id.iv_01)
        ImageView iv01;
        @Bind(R.id.tv_02)
        TextView tv02;
        @Bind(R.id.tv_03)
        TextView tv03;
        @Bind(R.id.tv_04)
        TextView tv04;
        @Bind(R.id.bt_01)
        Button bt01;
        @Bind(R.id.bt_02)
        Button bt02;
        @Bind(R.id.bt_03)
        Button bt03;

        public ViewHolder(View view) {
            super(view);
            // Binding has to happen here, before onBindViewHolder reads any field; a layout
            // missing one of the ids fails at this call.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the footer row's single text view, which setFooterText later writes through.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_footer)
        public TextView tvFooter;
        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Type 0 inflates the order row and type 1 the footer; each inflated root is passed through
     * the scaling helper, and the view it returns is the one the holder wraps. getItemViewType
     * only returns 0 or 1, so the null fallback is never returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View addressView = ScaleRegistry.getInstance().scaleViews(
                    (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order, parent, false));
            holder = new ViewHolder(addressView);
        } else if (viewType == 1) {
            View fooderView = ScaleRegistry.getInstance().scaleViews(
                    (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_view, parent, false));
            holder = new FooterViewHolder(fooderView);
        }

        return holder;
    }

    /**
     * The footer TextView from the most recent footer bind; it stays null until the footer row has
     * been bound once.
     */
    private TextView footerText;

    /**
     * Order rows are filled from orders.get(position) and get four click listeners; any other
     * holder is treated as the footer. All listeners capture the adapter position as it is at bind
     * time.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            // Kept as an object reference so the request callbacks can remove or update this exact
            // order with remove(order) and order.orderState, rather than by index.
            final OrderBean order = orders.get(position);
            ((ViewHolder)holder).tv01.setText("订单号：" + orders.get(position).orderID);
            ((ViewHolder)holder).tv02.setText(orders.get(position).comName);
            ((ViewHolder)holder).tv03.setText(orders.get(position).CommodityIntr);
            ((ViewHolder)holder).tv04.setText("￥" + orders.get(position).transactionPrice);
            // comImg is appended to a fixed host string to form the image address, and the mipmap
            // resource is handed to the loader together with it.
            ImageLoader2.getInstance().load(context, "http://mall.example" + orders.get(position).comImg, ((ViewHolder)holder).iv01, R.mipmap.ic_moren);
            // TypeID "0", "1" and "2" each select an icon; the same "2" check recurs below to hide
            // actions for that type.
            if (orders.get(position).TypeID.equals("0")) {
                ((ViewHolder)holder).ivOrder.setImageResource(R.mipmap.ic_order_dianpu);
            } else if (orders.get(position).TypeID.equals("1")) {
                ((ViewHolder)holder).ivOrder.setImageResource(R.mipmap.ic_order_huishi);
            } else if (orders.get(position).TypeID.equals("2")) {
                ((ViewHolder)holder).ivOrder.setImageResource(R.mipmap.ic_order_pai);
            }

            // Each state branch sets the visibility of all three buttons and the state label; the
            // TypeID checks that follow may hide a button again, so their order matters.
            if (orders.get(position).orderState.equals("1")) {
                //未付款
                ((ViewHolder)holder).bt01.setVisibility(View.GONE);
                ((ViewHolder)holder).bt02.setVisibility(View.VISIBLE);
                ((ViewHolder)holder).bt03.setVisibility(View.VISIBLE);
                ((ViewHolder)holder).bt03.setText("去支付");
                ((ViewHolder)holder).bt02.setText("取消订单");
                ((ViewHolder)holder).tvOrderstate.setText("未支付");

                // With TypeID "2" in state "1", only bt03 with the pay label remains: bt01 and
                // bt02 are both GONE.
                if (orders.get(position).TypeID.equals("2")) {
                    ((ViewHolder)holder).bt02.setVisibility(View.GONE);
                } else {
                    ((ViewHolder)holder).bt02.setVisibility(View.VISIBLE);
                }

            } else if (orders.get(position).orderState.equals("2")) {
                //待发货

                ((ViewHolder)holder).bt01.setVisibility(View.GONE);
                ((ViewHolder)holder).bt02.setVisibility(View.GONE);
                ((ViewHolder)holder).bt03.setVisibility(View.VISIBLE);
                ((ViewHolder)holder).tvOrderstate.setText("待发货");

                // isRefund "0" means no refund is pending, so the button offers to apply; any
                // other value offers to cancel. The click handler reads this label to decide which
                // action to run.
                if (orders.get(position).isRefund.equals("0")) {
                    ((ViewHolder)holder).bt03.setText("申请退款");
                } else {
                    ((ViewHolder)holder).bt03.setText("取消退款");
                }

                // In state "2" only TypeID "0" keeps the refund button, so for example TypeID "1"
                // in state "2" shows no buttons at all.
                if (orders.get(position).TypeID.equals("0")) {
                    ((ViewHolder)holder).bt03.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder)holder).bt03.setVisibility(View.GONE);
                }

            } else if (orders.get(position).orderState.equals("3")) {
                //待收货
                ((ViewHolder)holder).bt01.setVisibility(View.VISIBLE);
                ((ViewHolder)holder).bt02.setVisibility(View.VISIBLE);
                ((ViewHolder)holder).bt03.setVisibility(View.VISIBLE);
                ((ViewHolder)holder).bt02.setText("查看物流");
                ((ViewHolder)holder).bt03.setText("确认收货");
                ((ViewHolder)holder).tvOrderstate.setText("待收货");

                // Same refund-label rule as state "2", applied to bt01 because bt02 and bt03 carry
                // the logistics and confirm actions here.
                if (orders.get(position).isRefund.equals("0")) {
                    ((ViewHolder)holder).bt01.setText("申请退款");
                } else {
                    ((ViewHolder)holder).bt01.setText("取消退款");
                }

                // For TypeID "2" in state "3", bt01 is hidden here and bt02 by the final check
                // below, leaving only confirm receipt on bt03.
                if (orders.get(position).TypeID.equals("0")) {
                    ((ViewHolder)holder).bt01.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder)holder).bt01.setVisibility(View.GONE);
                }

            } else if (orders.get(position).orderState.equals("4")) {
                //已成交
                ((ViewHolder)holder).bt01.setVisibility(View.GONE);
                ((ViewHolder)holder).bt02.setVisibility(View.GONE);
                ((ViewHolder)holder).bt03.setVisibility(View.GONE);
                ((ViewHolder)holder).tvOrderstate.setText("已成交");
            } else if (orders.get(position).orderState.equals("5")) {
                //已取消
                ((ViewHolder)holder).bt01.setVisibility(View.GONE);
                ((ViewHolder)holder).bt02.setVisibility(View.GONE);
                ((ViewHolder)holder).bt03.setVisibility(View.GONE);
                ((ViewHolder)holder).tvOrderstate.setText("已取消");
            } else if (orders.get(position).orderState.equals("6")) {
                //待评价

                ((ViewHolder)holder).bt01.setVisibility(View.GONE);
                ((ViewHolder)holder).bt02.setVisibility(View.GONE);
                ((ViewHolder)holder).bt03.setVisibility(View.VISIBLE);
                ((ViewHolder)holder).bt03.setText("去评价");
                ((ViewHolder)holder).tvOrderstate.setText("待评价");

                // Hides the evaluate button for TypeID "2", so a state-"6" order of that type
                // shows no buttons.
                if (orders.get(position).TypeID.equals("2")) {
                    ((ViewHolder)holder).bt03.setVisibility(View.GONE);
                } else {
                    ((ViewHolder)holder).bt03.setVisibility(View.VISIBLE);
                }

            } else if (orders.get(position).orderState.equals("7")) {
                //已退款
                ((ViewHolder)holder).bt01.setVisibility(View.GONE);
                ((ViewHolder)holder).bt02.setVisibility(View.GONE);
                ((ViewHolder)holder).bt03.setVisibility(View.GONE);
                ((ViewHolder)holder).tvOrderstate.setText("已退款");
            }

            // Applied after every state branch, so TypeID "2" never shows bt02, whatever its
            // state.
            if (orders.get(position).TypeID.equals("2")) {
                ((ViewHolder)holder).bt02.setVisibility(View.GONE);
            }

            ((ViewHolder)holder).bt01.setOnClickListener(new View.OnClickListener() {
                // bt01 is made visible only in state "3", labelled for applying or cancelling a
                // refund; the full label chain is repeated in all three button listeners, so any
                // label works on any button.
                @Override
                public void onClick(View v) {

                    // The listener is set on bt01 itself, so the view passed in is always that
                    // Button and the cast holds.
                    Button button = (Button) v;

                    // Pay goes to ConfirmOrderActivity3 for TypeID "2" and to ConfirmOrderActivity
                    // for other types; both receive the order id under "OrderID".
                    if (button.getText().toString().equals("去支付")) {
                        if (orders.get(position).TypeID.equals("2")) {
                            Intent intent = new Intent(context, ConfirmOrderActivity3.class);
                            intent.putExtra("OrderID", orders.get(position).orderID);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, ConfirmOrderActivity.class);
                            intent.putExtra("OrderID", orders.get(position).orderID);
                            context.startActivity(intent);
                        }
                    } else if (button.getText().toString().equals("查看物流")) {
                        // Passes the order id under "OrderID", the same key the pay and detail
                        // screens use.
                        Intent intent = new Intent(context, LogisticsDetailsActivity.class);
                        intent.putExtra("OrderID", orders.get(position).orderID);
                        context.startActivity(intent);
                    } else if (button.getText().toString().equals("确认收货")) {

                        // Unlike cancelling, confirming receipt sends the request at once with no
                        // confirmation dialog; the user id is read from the application's user
                        // cache at click time.
                        new ConfirmReceiptJson(MyApplication.userCache.getUserId(), orders.get(position).orderID, orders.get(position).TypeID, new RequestListener() {
                            @Override
                            public void onSuccess(String result, int code, Object reqObj) {
                                super.onSuccess(result, code, reqObj);
                                // In the list with orderType 3 the confirmed order no longer
                                // belongs, so it is removed; otherwise it becomes state "4", and
                                // the rebind shows it as completed with all buttons hidden.
                                if (orderType == 3) {
                                    orders.remove(order);
                                    notifyDataSetChanged();
                                } else {
                                    order.orderState = "4";
                                    notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onFail(String fail, int code) {
                                super.onFail(fail, code);
                                // Shows the failure text given to onFail.
                                ToastUtil.showToast(context, fail);
                            }

                            @Override
                            public void onEnd(String result, int code) {
                                super.onEnd(result, code);
                                // Shows the result text given to onEnd.
                                ToastUtil.showToast(context, result);
                            }
                        }).execute(context);
                    } else if (button.getText().toString().equals("取消订单")) {
                        // The cancel request is sent only from onConfirm, so nothing reaches the
                        // server unless the user confirms in the dialog; the callback is stored in
                        // dialogCallback before the dialog is built.
                        dialogCallback = new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // The cancel request also carries ComID alongside the order id.
                                new CancelOrder(MyApplication.userCache.getUserId(), orders.get(position).orderID, orders.get(position).ComID, new RequestListener() {
                                    @Override
                                    public void onSuccess(String result, int code, Object reqObj, Object obj) {
                                        super.onSuccess(result, code, reqObj, obj);
                                        // A full refresh is used because positions after the
                                        // removed row shift and the footer's visibility depends on
                                        // orders.size().
                                        orders.remove(order);
                                        notifyDataSetChanged();

                                        // With orderType 0 a broadcast with the action
                                        // "orders.MyOrderSecondFragment" is sent so any receiver
                                        // for that action can react; orderType 1 does nothing
                                        // extra.
                                        if (orderType == 0) {
                                            Intent intent7 = new Intent("orders.MyOrderSecondFragment");
                                            context.sendBroadcast(intent7);
                                        } else if (orderType == 1) {

                                        }
                                    }

                                    @Override
                                    public void onFail(String fail, int code) {
                                        // Failure only reaches the superclass; no toast is shown
                                        // for it here.
                                        super.onFail(fail, code);
                                    }

                                    @Override
                                    public void onEnd(String result, int code) {
                                        super.onEnd(result, code);
                                        ToastUtil.showToast(context, result);
                                    }
                                }).execute(context);
                            }
                        };

                        // The dialog receives 11 in the cancel-order case and 12 in the
                        // cancel-refund case, together with the callback just stored.
                        new DeleteDialog(context, dialogCallback, 11).show();
                    } else if (button.getText().toString().equals("申请退款")) {
                        // This screen reads the order id under "orderID" (lowercase o), unlike the
                        // "OrderID" key used by the pay, logistics and detail screens, so each
                        // receiver must read its own key.
                        Intent intent = new Intent(context, RefundsActivity.class);
                        intent.putExtra("comImg", orders.get(position).comImg);
                        intent.putExtra("comName", orders.get(position).comName);
                        intent.putExtra("transactionPrice", orders.get(position).transactionPrice);
                        intent.putExtra("orderID", orders.get(position).orderID);
                        context.startActivity(intent);
                    } else if (button.getText().toString().equals("取消退款")) {
                        // As with cancelling an order, the cancel-refund request is sent only
                        // after the dialog's confirm.
                        dialogCallback = new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                new CancelRefundRequest(MyApplication.userCache.getUserId(), orders.get(position).orderID, new RequestListener() {
                                    @Override
                                    public void onSuccess(String result, int code, Object reqObj, Object obj) {
                                        super.onSuccess(result, code, reqObj, obj);
                                        // For orderType 0 the broadcast action follows the row's
                                        // current state: "2" notifies
                                        // "orders.MyOrderThirdFragment" and any other state
                                        // notifies "orders.MyOrderFourthFragment".
                                        if (orderType == 0) {
                                            if (orders.get(position).orderState.equals("2")) {
                                                Intent intent7 = new Intent("orders.MyOrderThirdFragment");
                                                context.sendBroadcast(intent7);
                                            } else {
                                                Intent intent7 = new Intent("orders.MyOrderFourthFragment");
                                                context.sendBroadcast(intent7);
                                            }
                                        }

                                        // Resetting isRefund to "0" makes the rebind relabel the
                                        // button as apply for refund; only this row is redrawn
                                        // because the list size does not change.
                                        orders.get(position).isRefund = "0";
                                        notifyItemChanged(position);
                                    }

                                    @Override
                                    public void onFail(String fail, int code) {
                                        super.onFail(fail, code);
                                    }

                                    @Override
                                    public void onEnd(String result, int code) {
                                        super.onEnd(result, code);
                                        ToastUtil.showToast(context, result);
                                    }
                                }).execute(context);
                            }
                        };

                        // Uses 12, the value passed for the cancel-refund case.
                        new DeleteDialog(context, dialogCallback, 12).show();
                    } else if (button.getText().toString().equals("去评价")) {
                        // The evaluation screen also receives ComID and ShopID besides the fields
                        // the refund screen gets.
                        Intent intent = new Intent(context, EvaluationAcyivity.class);
                        intent.putExtra("comImg", orders.get(position).comImg);
                        intent.putExtra("comName", orders.get(position).comName);
                        intent.putExtra("transactionPrice", orders.get(position).transactionPrice);
                        intent.putExtra("orderID", orders.get(position).orderID);
                        intent.putExtra("ComID", orders.get(position).ComID);
                        intent.putExtra("ShopID", orders.get(position).ShopID);
                        context.startActivity(intent);
                    }
                }
            });

            ((ViewHolder)holder).bt02.setOnClickListener(new View.OnClickListener() {
                // bt02 is made visible only in state "1" with the cancel-order label and in state
                // "3" with the logistics label, but it runs the same full label chain as bt01.
                @Override
                public void onClick(View v) {

                    // The listener is set on bt02, so the cast to Button holds.
                    Button button = (Button) v;

                    // Pay on bt02 follows the same TypeID rule as bt01: ConfirmOrderActivity3 for
                    // "2", ConfirmOrderActivity otherwise.
                    if (button.getText().toString().equals("去支付")) {
                        if (orders.get(position).TypeID.equals("2")) {
                            Intent intent = new Intent(context, ConfirmOrderActivity3.class);
                            intent.putExtra("OrderID", orders.get(position).orderID);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, ConfirmOrderActivity.class);
                            intent.putExtra("OrderID", orders.get(position).orderID);
                            context.startActivity(intent);
                        }
                    } else if (button.getText().toString().equals("查看物流")) {
                        // The logistics screen gets only the order id under "OrderID".
                        Intent intent = new Intent(context, LogisticsDetailsActivity.class);
                        intent.putExtra("OrderID", orders.get(position).orderID);
                        context.startActivity(intent);
                    } else if (button.getText().toString().equals("确认收货")) {

                        // Success removes the order when orderType is 3 and otherwise sets it to
                        // state "4", using the order captured at bind time.
                        new ConfirmReceiptJson(MyApplication.userCache.getUserId(), orders.get(position).orderID, orders.get(position).TypeID, new RequestListener() {
                            @Override
                            public void onSuccess(String result, int code, Object reqObj) {
                                super.onSuccess(result, code, reqObj);
                                if (orderType == 3) {
                                    orders.remove(order);
                                    notifyDataSetChanged();
                                } else {
                                    order.orderState = "4";
                                    notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onFail(String fail, int code) {
                                super.onFail(fail, code);
                                // Shows the failure text given to onFail.
                                ToastUtil.showToast(context, fail);
                            }

                            @Override
                            public void onEnd(String result, int code) {
                                super.onEnd(result, code);
                                // Shows the result text given to onEnd.
                                ToastUtil.showToast(context, result);
                            }
                        }).execute(context);
                    } else if (button.getText().toString().equals("取消订单")) {
                        // Stored in the shared dialogCallback field and run only when the user
                        // confirms the dialog.
                        dialogCallback = new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // Sends the user id, order id and ComID of the row bound at this
                                // position.
                                new CancelOrder(MyApplication.userCache.getUserId(), orders.get(position).orderID, orders.get(position).ComID, new RequestListener() {
                                    @Override
                                    public void onSuccess(String result, int code, Object reqObj, Object obj) {
                                        super.onSuccess(result, code, reqObj, obj);

                                        // Removing by object and then refreshing everything also
                                        // re-evaluates the footer's fewer-than-four rule.
                                        orders.remove(order);
                                        notifyDataSetChanged();

                                        // Only orderType 0 notifies another listener, through the
                                        // "orders.MyOrderSecondFragment" action.
                                        if (orderType == 0) {
                                            Intent intent7 = new Intent("orders.MyOrderSecondFragment");
                                            context.sendBroadcast(intent7);
                                        } else if (orderType == 1) {

                                        }
                                    }

                                    @Override
                                    public void onFail(String fail, int code) {
                                        // Failure only reaches the superclass; no toast is shown
                                        // for it.
                                        super.onFail(fail, code);
                                    }

                                    @Override
                                    public void onEnd(String result, int code) {
                                        super.onEnd(result, code);
                                        // Shows the result text given to onEnd.
                                        ToastUtil.showToast(context, result);
                                    }
                                }).execute(context);
                            }
                        };

                        // 11 marks the cancel-order case, matching bt01's handler.
                        new DeleteDialog(context, dialogCallback, 11).show();
                    } else if (button.getText().toString().equals("申请退款")) {
                        // The refund screen receives image, name, price and the order id under
                        // "orderID".
                        Intent intent = new Intent(context, RefundsActivity.class);
                        intent.putExtra("comImg", orders.get(position).comImg);
                        intent.putExtra("comName", orders.get(position).comName);
                        intent.putExtra("transactionPrice", orders.get(position).transactionPrice);
                        intent.putExtra("orderID", orders.get(position).orderID);
                        context.startActivity(intent);
                    } else if (button.getText().toString().equals("取消退款")) {
                        // Cancel refund waits for the dialog's confirm before sending the request.
                        dialogCallback = new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // Only the user id and order id are sent to cancel a refund.
                                new CancelRefundRequest(MyApplication.userCache.getUserId(), orders.get(position).orderID, new RequestListener() {
                                    @Override
                                    public void onSuccess(String result, int code, Object reqObj, Object obj) {
                                        super.onSuccess(result, code, reqObj, obj);
                                        // For orderType 0 the action name depends on whether the
                                        // order is still in state "2".
                                        if (orderType == 0) {
                                            if (orders.get(position).orderState.equals("2")) {
                                                Intent intent7 = new Intent("orders.MyOrderThirdFragment");
                                                context.sendBroadcast(intent7);
                                            } else {
                                                Intent intent7 = new Intent("orders.MyOrderFourthFragment");
                                                context.sendBroadcast(intent7);
                                            }
                                        }

                                        // Flips the row back to no pending refund and redraws only
                                        // this position.
                                        orders.get(position).isRefund = "0";
                                        notifyItemChanged(position);
                                    }

                                    @Override
                                    public void onFail(String fail, int code) {
                                        // Failure only reaches the superclass; no toast is shown
                                        // for it.
                                        super.onFail(fail, code);
                                    }

                                    @Override
                                    public void onEnd(String result, int code) {
                                        super.onEnd(result, code);
                                        // Shows the result text given to onEnd.
                                        ToastUtil.showToast(context, result);
                                    }
                                }).execute(context);
                            }
                        };

                        // 12 marks the cancel-refund case.
                        new DeleteDialog(context, dialogCallback, 12).show();
                    } else if (button.getText().toString().equals("去评价")) {
                        // Same extras as bt01's evaluate branch, including ComID and ShopID.
                        Intent intent = new Intent(context, EvaluationAcyivity.class);
                        intent.putExtra("comImg", orders.get(position).comImg);
                        intent.putExtra("comName", orders.get(position).comName);
                        intent.putExtra("transactionPrice", orders.get(position).transactionPrice);
                        intent.putExtra("orderID", orders.get(position).orderID);
                        intent.putExtra("ComID", orders.get(position).ComID);
                        intent.putExtra("ShopID", orders.get(position).ShopID);
                        context.startActivity(intent);
                    }
                }
            });

            ((ViewHolder)holder).bt03.setOnClickListener(new View.OnClickListener() {
                // bt03 is the button shown most often: pay in state "1", apply or cancel refund in
                // state "2", confirm receipt in state "3" and evaluate in state "6", each subject
                // to the TypeID checks above.
                @Override
                public void onClick(View v) {

                    // The listener is set on bt03, so the cast to Button holds.
                    Button button = (Button) v;

                    // For a TypeID "2" order in state "1", this is the only pay path, since bt01
                    // and bt02 are hidden.
                    if (button.getText().toString().equals("去支付")) {
                        if (orders.get(position).TypeID.equals("2")) {
                            Intent intent = new Intent(context, ConfirmOrderActivity3.class);
                            intent.putExtra("OrderID", orders.get(position).orderID);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, ConfirmOrderActivity.class);
                            intent.putExtra("OrderID", orders.get(position).orderID);
                            context.startActivity(intent);
                        }
                    } else if (button.getText().toString().equals("查看物流")) {
                        // Opens logistics details with "OrderID"; bt03 is labelled this way only
                        // if its text came from elsewhere, since binding never gives bt03 this
                        // label.
                        Intent intent = new Intent(context, LogisticsDetailsActivity.class);
                        intent.putExtra("OrderID", orders.get(position).orderID);
                        context.startActivity(intent);
                    } else if (button.getText().toString().equals("确认收货")) {

                        // Confirm receipt is reached here in state "3", where bt03 carries this
                        // label for every TypeID.
                        new ConfirmReceiptJson(MyApplication.userCache.getUserId(), orders.get(position).orderID, orders.get(position).TypeID, new RequestListener() {
                            @Override
                            public void onSuccess(String result, int code, Object reqObj) {
                                super.onSuccess(result, code, reqObj);
                                // orderType 3 drops the row; any other list keeps it and marks it
                                // as state "4".
                                if (orderType == 3) {
                                    orders.remove(order);
                                    notifyDataSetChanged();
                                } else {
                                    order.orderState = "4";
                                    notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onFail(String fail, int code) {
                                super.onFail(fail, code);
                                // Shows the failure text given to onFail.
                                ToastUtil.showToast(context, fail);
                            }

                            @Override
                            public void onEnd(String result, int code) {
                                super.onEnd(result, code);
                                // Shows the result text given to onEnd.
                                ToastUtil.showToast(context, result);
                            }
                        }).execute(context);
                    } else if (button.getText().toString().equals("取消订单")) {
                        // The callback is stored in the shared field before the dialog is shown.
                        dialogCallback = new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // Sends the user id, order id and ComID of the row bound at this
                                // position.
                                new CancelOrder(MyApplication.userCache.getUserId(), orders.get(position).orderID, orders.get(position).ComID, new RequestListener() {
                                    @Override
                                    public void onSuccess(String result, int code, Object reqObj, Object obj) {
                                        super.onSuccess(result, code, reqObj, obj);
                                        // Removal plus a full refresh keeps positions and footer
                                        // visibility consistent with the new list size.
                                        orders.remove(order);
                                        notifyDataSetChanged();

                                        // Only orderType 0 sends the
                                        // "orders.MyOrderSecondFragment" broadcast.
                                        if (orderType == 0) {
                                            Intent intent7 = new Intent("orders.MyOrderSecondFragment");
                                            context.sendBroadcast(intent7);
                                        } else if (orderType == 1) {

                                        }
                                    }

                                    @Override
                                    public void onFail(String fail, int code) {
                                        // Failure only reaches the superclass; no toast is shown
                                        // for it.
                                        super.onFail(fail, code);
                                    }

                                    @Override
                                    public void onEnd(String result, int code) {
                                        super.onEnd(result, code);
                                        // Shows the result text given to onEnd.
                                        ToastUtil.showToast(context, result);
                                    }
                                }).execute(context);
                            }
                        };

                        // 11 marks the cancel-order case.
                        new DeleteDialog(context, dialogCallback, 11).show();
                    } else if (button.getText().toString().equals("申请退款")) {
                        // bt03 carries the apply-refund label in state "2" for TypeID "0" when
                        // isRefund is "0".
                        Intent intent = new Intent(context, RefundsActivity.class);
                        intent.putExtra("comImg", orders.get(position).comImg);
                        intent.putExtra("comName", orders.get(position).comName);
                        intent.putExtra("transactionPrice", orders.get(position).transactionPrice);
                        intent.putExtra("orderID", orders.get(position).orderID);
                        context.startActivity(intent);
                    } else if (button.getText().toString().equals("取消退款")) {
                        // Reached from state "2" when isRefund is not "0"; the request waits for
                        // the dialog's confirm.
                        dialogCallback = new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // Only the user id and order id are sent to cancel a refund.
                                new CancelRefundRequest(MyApplication.userCache.getUserId(), orders.get(position).orderID, new RequestListener() {
                                    @Override
                                    public void onSuccess(String result, int code, Object reqObj, Object obj) {
                                        super.onSuccess(result, code, reqObj, obj);
                                        // The state check picks the broadcast action: "2" notifies
                                        // "orders.MyOrderThirdFragment", anything else
                                        // "orders.MyOrderFourthFragment".
                                        if (orderType == 0) {
                                            if (orders.get(position).orderState.equals("2")) {
                                                Intent intent7 = new Intent("orders.MyOrderThirdFragment");
                                                context.sendBroadcast(intent7);
                                            } else {
                                                Intent intent7 = new Intent("orders.MyOrderFourthFragment");
                                                context.sendBroadcast(intent7);
                                            }
                                        }

                                        // Resetting isRefund makes this row's rebind show the
                                        // apply-refund label again.
                                        orders.get(position).isRefund = "0";
                                        notifyItemChanged(position);
                                    }

                                    @Override
                                    public void onFail(String fail, int code) {
                                        // Failure only reaches the superclass; no toast is shown
                                        // for it.
                                        super.onFail(fail, code);
                                    }

                                    @Override
                                    public void onEnd(String result, int code) {
                                        super.onEnd(result, code);
                                        // Shows the result text given to onEnd.
                                        ToastUtil.showToast(context, result);
                                    }
                                }).execute(context);
                            }
                        };

                        // 12 marks the cancel-refund case.
                        new DeleteDialog(context, dialogCallback, 12).show();
                    } else if (button.getText().toString().equals("去评价")) {
                        // Evaluation is offered only in state "6" for TypeIDs other than "2".
                        Intent intent = new Intent(context, EvaluationAcyivity.class);
                        intent.putExtra("comImg", orders.get(position).comImg);
                        intent.putExtra("comName", orders.get(position).comName);
                        intent.putExtra("transactionPrice", orders.get(position).transactionPrice);
                        intent.putExtra("orderID", orders.get(position).orderID);
                        intent.putExtra("ComID", orders.get(position).ComID);
                        intent.putExtra("ShopID", orders.get(position).ShopID);
                        context.startActivity(intent);
                    }
                }
            });

            ((ViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
                // Row taps are routed by state first and type second, so a refunded TypeID "2"
                // order opens refund details rather than auction details.
                @Override
                public void onClick(View v) {
                    // State "7" opens the refund details screen keyed by "OrderID".
                    if (orders.get(position).orderState.equals("7")) {
                        Intent intent = new Intent(context, PersonalRefundDetailsActivity.class);
                        intent.putExtra("OrderID", orders.get(position).orderID);
                        context.startActivity(intent);
                    } else if (orders.get(position).TypeID.equals("2")) {
                        // Auction orders open by commodity id under "comID", with auctionType
                        // false and Astate "2" passed as fixed values.
                        Intent intent = new Intent(context, AuctionDetailsActivity.class);
                        intent.putExtra("comID", orders.get(position).ComID);
                        intent.putExtra("auctionType", false);
                        intent.putExtra("Astate", "2");
                        context.startActivity(intent);
                    } else {
                        // Every other order opens its details screen by "OrderID".
                        Intent intent = new Intent(context, OrderDetailsActivity.class);
                        intent.putExtra("OrderID", orders.get(position).orderID);
                        context.startActivity(intent);
                    }
                }
            });

        } else  {
            // Keeps this footer TextView so setFooterText can write to it after binding.
            footerText = ((FooterViewHolder)holder).tvFooter;
            // The footer shows only once there are at least four orders: with 3 orders it is GONE,
            // with 4 it is visible.
            if (orders.size() < 4) {
                ((FooterViewHolder)holder).tvFooter.setVisibility(View.GONE);
            } else {
                ((FooterViewHolder)holder).tvFooter.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Does nothing until a footer has been bound, because footerText is still null then.
     */
    public void setFooterText(String text){
        if (footerText != null) {
            footerText.setText(text);
        }
    }

    /**
     * When the layout manager is a GridLayoutManager, the footer spans the full span count and
     * each order takes one cell; for example, with 2 spans and 3 orders, orders 0 and 1 share a
     * row, order 2 sits alone and the footer takes the next full row.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Other layout managers are left unchanged.
        if(manager instanceof GridLayoutManager){
            final GridLayoutManager gridLayoutManager = (GridLayoutManager)manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == 1 ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }


    /**
     * The extra item is the footer, so an empty list still yields one row: a footer that stays
     * hidden because 0 is below 4.
     */
    @Override
    public int getItemCount() {
        return orders.size() + 1;
    }

    // the position after the last order is the footer (type 1)
    @Override
    public int getItemViewType(int position) {
        return position >= orders.size() ? 1 :0;
    }


    /**
     * Shared by all rows and overwritten each time a cancel dialog opens; each dialog receives the
     * value stored just before it is constructed.
     */
    private ConfirmCallback dialogCallback;
}
