/*
 * Checks the buyer's order screens against orders placed in server.store through OrderTest's
 * order(), which takes a seed goods index and an order state. Each test opens MyOrderActivity from
 * a user-centre entry, takes a tab's list with tab(), and acts on a row's buttons. It then reads
 * back both the screen and the store objects the app changed, such as state, payment method,
 * balance, shop account, refund fields and comments. Several waits rely on the app's broadcast
 * after an action, which makes the open list reload. paidWith and buttonIs are await conditions
 * that read an order field and a list's first row.
 */
package com.belrivel.wuyuelou.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.ConfirmOrderActivity;
import com.belrivel.wuyuelou.activity.ConfirmOrderActivity3;
import com.belrivel.wuyuelou.activity.EvaluationAcyivity;
import com.belrivel.wuyuelou.activity.LogisticsDetailsActivity;
import com.belrivel.wuyuelou.activity.MyOrderActivity;
import com.belrivel.wuyuelou.activity.OrderDetailsActivity;
import com.belrivel.wuyuelou.activity.PersonalRefundDetailsActivity;
import com.belrivel.wuyuelou.activity.RefundsActivity;
import com.belrivel.wuyuelou.activity.XianXiaPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import cn.finalteam.galleryfinal.GalleryFinal;
import server.Store;

/** The buyer's orders: the lists by state, paying, receipt, refunds, reviews, detail and tracking. */
public class MyOrdersTest extends OrderTest {

    @Test
    public void eachTabListsTheOrdersInItsState() throws Exception {
        // One order per state. The state order here differs from the tab order below, so each tab
        // must select its order by state.
        for (String state : new String[] {"1", "2", "3", "6", "4", "7", "5"}) {
            order(0, state);
        }
        // Entering from the pending-payment entry opens the pager on tab 1, while tab 0 still
        // lists all seven orders.
        MyOrderActivity orders = fromUserCentre(R.id.ll_pending_payment, MyOrderActivity.class);
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.vp_FindFragment_pager)).getCurrentItem());
        await(items(tab(orders, 0), 7));
        // 全部, 待付款, 待发货, 待收货, 待评价, 已成交, 已退款
        String[] shown = {"", "未支付", "待发货", "待收货", "待评价", "已成交", "已退款"};
        // Each tab i must hold exactly one order shown with label shown[i]. For example, tab 3
        // holds the state-3 order and tab 4 the state-6 one.
        for (int i = 1; i < shown.length; i++) {
            RecyclerView list = tab(orders, i);
            await(items(list, 1));
            assertEquals(shown[i], text(row(list, 0), R.id.tv_orderstate));
        }
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheWallet() throws Exception {
        address();
        Store.Order order = order(0, "1");
        MyOrderActivity orders = fromUserCentre(R.id.ll_pending_payment, MyOrderActivity.class);
        RecyclerView unpaid = tab(orders, 1);
        await(items(unpaid, 1));
        // On an unpaid row, bt_03 opens ConfirmOrderActivity for that order.
        row(unpaid, 0).findViewById(R.id.bt_03).performClick();

        ConfirmOrderActivity confirm = next(orders, ConfirmOrderActivity.class);
        await(textIs(confirm, R.id.tv_04, "端砚 随形砚台"));
        assertEquals("收货人：李四", text(confirm, R.id.tv_01));
        // ll_03 selects the wallet, which the store then records as payment method 3. bt_01
        // submits after the debounce.
        confirm.findViewById(R.id.ll_03).performClick();
        clickLater(confirm.findViewById(R.id.bt_01));
        OrderDetailsActivity detail = next(confirm, OrderDetailsActivity.class);
        await(textIs(detail, R.id.tv_01, "等待卖家发货"));
        assertEquals("收获地址：北京市朝阳区建国路1号", text(detail, R.id.tv_07));

        assertEquals("2", order.orderState);
        assertEquals("3", order.paymentMethod);
        // The order costs 680, so a balance of 10000 drops to 9320, and the order moves to state
        // 2.
        assertEquals(10000 - 680, user(BUYER).balance);
        assertEquals("4", server.store.goods.get(order.comID).comState);
        // The payment's broadcast reloads the list: the order has left the unpaid tab.
        await(items(unpaid, 0));
    }

    @Test
    public void otherWaysToPayLeaveTheOrderUnpaid() throws Exception {
        address();
        final Store.Order order = order(1, "1");
        // The goods-1 order costs 1280 (the refund detail below shows ￥1280.00), so a balance of
        // 1000 is short and the wallet is refused.
        user(BUYER).balance = 1000;
        signIn(BUYER, "123456");
        // Built directly with the OrderID extra after signIn, instead of through the list, so the
        // page loads just this order.
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent().putExtra("OrderID", order.orderID)).setup().get();
        await(textIs(confirm, R.id.tv_04, "紫砂 石瓢壶"));

        confirm.findViewById(R.id.ll_03).performClick();
        clickLater(confirm.findViewById(R.id.bt_01));
        await(toastIs("余额不足"));
        assertEquals(1000, user(BUYER).balance);

        // Alipay (the first option) and WeChat record the address and the method; nothing is paid.
        clickLater(confirm.findViewById(R.id.ll_01));
        clickLater(confirm.findViewById(R.id.bt_01));
        // paidWith waits for the server record. ll_01 records method 1 and ll_02 method 2, while
        // the state stays 1 and the balance stays 1000.
        await(paidWith(order, "1"));
        clickLater(confirm.findViewById(R.id.ll_02));
        clickLater(confirm.findViewById(R.id.bt_01));
        await(paidWith(order, "2"));
        assertEquals("1", order.orderState);
        assertEquals("李四", order.consignee);
        assertEquals(1000, user(BUYER).balance);
    }

    @Test
    public void aWonLotIsPaidOnTheOfflinePage() throws Exception {
        address();
        Store.Lot lot = server.store.lots.values().iterator().next();
        Store.Order order = new Store.Order();
        order.orderID = "D2026121599999";
        // With typeID 2, the pay button leads to ConfirmOrderActivity3 instead of
        // ConfirmOrderActivity, and the row hides bt_02.
        order.typeID = "2";
        order.comID = lot.comID;
        order.shopID = "0";
        // The seller is the host of the lot's auction site, and shop 0 is used since no shop is
        // involved.
        order.sellerUserID = server.store.sites.get(lot.auctionSiteID).hostUserID;
        order.buyerUserID = user(BUYER).userID;
        order.price = 1500;
        server.store.orders.put(order.orderID, order);

        MyOrderActivity orders = fromUserCentre(R.id.ll_pending_payment, MyOrderActivity.class);
        RecyclerView unpaid = tab(orders, 1);
        await(items(unpaid, 1));
        // bt_02 is the cancel button on an unpaid row, as the cancel test shows; this order offers
        // none.
        assertEquals(View.GONE, row(unpaid, 0).findViewById(R.id.bt_02).getVisibility());
        row(unpaid, 0).findViewById(R.id.bt_03).performClick();
        ConfirmOrderActivity3 confirm = next(orders, ConfirmOrderActivity3.class);
        await(textIs(confirm, R.id.tv_04, lot.comName));
        confirm.findViewById(R.id.ll_03).performClick();
        clickLater(confirm.findViewById(R.id.bt_01));
        XianXiaPayActivity page = next(confirm, XianXiaPayActivity.class);
        String url = page.getIntent().getStringExtra("url");
        assertEquals("http://shop.example/offlinePay/" + order.orderID + ".html", url);
        // The page is fetched from the URL in the intent. Scanner with the \A delimiter reads the
        // whole stream as one token.
        InputStream in = new URL(url).openStream();
        String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        assertTrue(html.contains(order.orderID) && html.contains("￥1500.00") && html.contains("未付款"));
        // Opening the offline page pays nothing: the state stays 1 and the method is recorded as
        // 0.
        assertEquals("1", order.orderState);
        assertEquals("0", order.paymentMethod);
    }

    @Test
    public void receivingAShippedOrderThenReviewingItCompletesIt() throws Exception {
        Store.Order order = order(0, "3");
        Store.Shop shop = server.store.shops.get(order.shopID);
        MyOrderActivity orders = fromUserCentre(R.id.ll_receipt_goods, MyOrderActivity.class);
        RecyclerView shipped = tab(orders, 3);
        await(items(shipped, 1));
        assertEquals("确认收货", text(row(shipped, 0), R.id.bt_03));
        // On a shipped row, bt_03 confirms receipt. The order moves from state 3 to 6 and leaves
        // the tab, and its 680 is credited to the shop's account.
        row(shipped, 0).findViewById(R.id.bt_03).performClick();
        await(items(shipped, 0));
        assertEquals("6", order.orderState);
        assertEquals(680, shop.accountMoney);

        RecyclerView toReview = tab(orders, 4);
        await(items(toReview, 1));
        // On a row awaiting review, bt_03 opens EvaluationAcyivity.
        row(toReview, 0).findViewById(R.id.bt_03).performClick();
        EvaluationAcyivity review = next(orders, EvaluationAcyivity.class);
        // The fourth star sets the rating that is read back below as starRating 4.
        review.findViewById(R.id.iv_satr4).performClick();
        // The first tile of the photo list opens the picker. One file is chosen, so the review
        // carries one image.
        row((RecyclerView) review.findViewById(R.id.recycle), 0).performClick();
        assertTrue(GalleryFinal.choose(photo(0xFF6D4C41)));
        shadowOf(Looper.getMainLooper()).idle();
        type(review, R.id.et_01, "砚台很好，包装仔细");
        clickLater(review.findViewById(R.id.bt_01));
        await(finished(review));

        // The store holds no other comment here, so the first value is the new review.
        Store.Comment comment = server.store.comments.values().iterator().next();
        assertEquals("review", comment.kind);
        assertEquals("4", comment.starRating);
        assertEquals("砚台很好，包装仔细", comment.content);
        assertEquals(order.comID, comment.comID);
        assertEquals(1, comment.images.size());
        // Reviewing moves the order from state 6 (待评价) to 4 (已成交).
        assertEquals("4", order.orderState);
        // The review's broadcast reloads the list: nothing is left to review.
        await(items(toReview, 0));
    }

    @Test
    public void aRefundIsRequestedAndWithdrawnAndAGrantedOneIsSeen() throws Exception {
        // The paid order (state 2) sits in the to-ship tab. The granted one is in state 7 with
        // isRefund 2, so it shows only in the refunded tab, with its reason, note and amount.
        final Store.Order paid = order(0, "2");
        Store.Order granted = order(1, "7");
        granted.isRefund = "2";
        granted.refundReason = "尺寸不符";
        granted.refundAt = System.currentTimeMillis();
        granted.connetTxt = "已退回余额";
        MyOrderActivity orders = fromUserCentre(R.id.ll_to_be_shipped, MyOrderActivity.class);
        final RecyclerView toShip = tab(orders, 2);
        await(items(toShip, 1));
        // On a paid row, bt_03 requests a refund.
        row(toShip, 0).findViewById(R.id.bt_03).performClick();

        RefundsActivity refund = next(orders, RefundsActivity.class);
        // An empty reason is refused at once, so this first tap needs no clickLater.
        refund.findViewById(R.id.bt_01).performClick();
        assertEquals("请输入退款理由", ShadowToast.getTextOfLatestToast());
        type(refund, R.id.et_01, "不想要了");
        clickLater(refund.findViewById(R.id.bt_01));
        await(finished(refund));
        assertEquals("1", paid.isRefund);
        assertEquals("不想要了", paid.refundReason);
        // The request's broadcast reloads the list, which now offers to withdraw it.
        await(buttonIs(toShip, "取消退款"));
        // The same bt_03 now withdraws the request. After confirmation, isRefund returns to 0 and
        // the state stays 2.
        row(toShip, 0).findViewById(R.id.bt_03).performClick();
        confirmDialog();
        await(buttonIs(toShip, "申请退款"));
        assertEquals("0", paid.isRefund);
        assertEquals("2", paid.orderState);

        RecyclerView refunded = tab(orders, 6);
        await(items(refunded, 1));
        row(refunded, 0).performClick();
        PersonalRefundDetailsActivity detail = next(orders, PersonalRefundDetailsActivity.class);
        await(textIs(detail, R.id.tv_03, "尺寸不符"));
        assertEquals("已退回余额", text(detail, R.id.tv_04));
        // The amount is the goods-1 order's price, 1280, with two decimals.
        assertEquals("退款金额：￥1280.00", text(detail, R.id.tv_05));
    }

    @Test
    public void cancellingTakesAnUnpaidOrderAndAnOpenRefundBlocksReceipt() throws Exception {
        Store.Order unpaid = order(2, "1");
        Store.Order shipped = order(0, "3");
        // isRefund 1 marks a refund as still open on the shipped order.
        shipped.isRefund = "1";
        shipped.refundReason = "有裂纹";
        MyOrderActivity orders = fromUserCentre(R.id.ll_orders, MyOrderActivity.class);
        RecyclerView all = tab(orders, 0);
        await(items(all, 2));
        // Newest first: the shipped order, then the unpaid one.
        assertEquals("取消订单", text(row(all, 1), R.id.bt_02));
        // Cancelling asks for confirmation. Afterwards the all tab shrinks from 2 orders to 1, and
        // the order's state becomes 5.
        row(all, 1).findViewById(R.id.bt_02).performClick();
        confirmDialog();
        await(items(all, 1));
        assertEquals("5", unpaid.orderState);

        // With an open refund, the row shows 取消退款 on bt_01, and its receipt button only gives a
        // toast. The state and the shop's account of 0 stay unchanged.
        assertEquals("取消退款", text(row(all, 0), R.id.bt_01));
        row(all, 0).findViewById(R.id.bt_03).performClick();
        await(toastIs("退款申请处理中，不能确认收货"));
        assertEquals("3", shipped.orderState);
        assertEquals(0, server.store.shops.get(shipped.shopID).accountMoney);
    }

    @Test
    public void anOrdersDetailLeadsToItsTrackingOrToNone() throws Exception {
        Store.Order shipped = order(0, "3");
        order(1, "5");
        MyOrderActivity orders = fromUserCentre(R.id.ll_orders, MyOrderActivity.class);
        RecyclerView all = tab(orders, 0);
        await(items(all, 2));

        // Row 1 is the shipped order and row 0 the cancelled one, as the titles read on each
        // detail page show.
        row(all, 1).performClick();
        OrderDetailsActivity detail = next(orders, OrderDetailsActivity.class);
        await(textIs(detail, R.id.tv_01, "卖家已发货"));
        assertEquals("顺丰速运", text(detail, R.id.tv_04));
        assertEquals("收货人：李四", text(detail, R.id.tv_05));
        assertEquals("端砚 随形砚台", text(detail, R.id.tv_08));
        detail.findViewById(R.id.rl_01).performClick();
        LogisticsDetailsActivity tracking = next(detail, LogisticsDetailsActivity.class);
        await(textIs(tracking, R.id.tv_03, "物流公司：顺丰速运"));
        assertEquals("运单编号：" + shipped.expressNum, text(tracking, R.id.tv_04));
        assertEquals("物流状态：运输中", text(tracking, R.id.tv_02));
        RecyclerView traces = (RecyclerView) tracking.findViewById(R.id.recycler);
        await(rows(traces, 1));
        assertTrue(text(row(traces, 0), R.id.tv_01).startsWith("卖家已发货，顺丰速运"));

        // Received and awaiting the buyer's review, its tracking still opens.
        shipped.orderState = "6";
        // The record was changed in place, and the detail page reads it on opening, so no list
        // reload is needed.
        row(all, 1).performClick();
        OrderDetailsActivity received = next(orders, OrderDetailsActivity.class);
        await(textIs(received, R.id.tv_02, "您还没有评价"));
        received.findViewById(R.id.rl_01).performClick();
        next(received, LogisticsDetailsActivity.class);

        // A cancelled order was never shipped: it opens no tracking.
        row(all, 0).performClick();
        OrderDetailsActivity cancelled = next(orders, OrderDetailsActivity.class);
        await(textIs(cancelled, R.id.tv_08, "紫砂 石瓢壶"));
        cancelled.findViewById(R.id.rl_01).performClick();
        // A null next activity shows that the tap on rl_01 started nothing.
        assertNull(shadowOf(cancelled).getNextStartedActivity());
    }

    private static Callable<Boolean> paidWith(final Store.Order order, final String method) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Calling equals on the expected method means a null paymentMethod gives false
                // instead of a NullPointerException.
                return method.equals(order.paymentMethod);
            }
        };
    }

    private static Callable<Boolean> buttonIs(final RecyclerView list, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The count is checked before text(), so row() is not called unless the adapter
                // holds more than one item.
                return list.getAdapter().getItemCount() > 1 && text.equals(text(row(list, 0), R.id.bt_03));
            }
        };
    }
}
