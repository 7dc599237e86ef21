/*
 * Drives the shop owner's screens under Robolectric against the in-process server.store. Each test
 * seeds orders, money logs or comments straight into the store, signs in, clicks through the
 * activities, and then checks both the widgets and the store records the app changed. Screens are
 * reached through openMine, which keeps one MainActivity per test in main and follows the activity
 * it started. Replies arrive asynchronously, so every check goes through await with a Callable
 * condition. Thread.sleep(1001) keeps successive clicks on one screen more than a second apart.
 */
package com.belrivel.wuyuelou.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belrivel.wuyuelou.AppTest;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.ApplyShopActivity;
import com.belrivel.wuyuelou.activity.BadyEvaluationActivity;
import com.belrivel.wuyuelou.activity.LogisticsDeliveryActivity;
import com.belrivel.wuyuelou.activity.MainActivity;
import com.belrivel.wuyuelou.activity.MyShopInfoActivity;
import com.belrivel.wuyuelou.activity.MyShopOrderActivity;
import com.belrivel.wuyuelou.activity.RecordedActivity;
import com.belrivel.wuyuelou.activity.RefundsListActivity;
import com.belrivel.wuyuelou.activity.ShopFailureActivity;
import com.belrivel.wuyuelou.activity.ShopRefundDetailsActivity;
import com.belrivel.wuyuelou.activity.TotalSalesActivity;
import com.belrivel.wuyuelou.activity.UnderReviewActivity;
import com.belrivel.wuyuelou.wheel.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import cn.finalteam.galleryfinal.GalleryFinal;
import server.Store;

/** The shop owner's jobs: applying for a shop, its info, orders, refunds, sales and reviews. */
public class ShopTest extends AppTest {

    /**
     * Phone number of the seeded shop owner; user() and shopOf() match it against
     * Store.User.userName.
     */
    private static final String OWNER = "13900000001";
    /**
     * Phone number of the seeded collector, who has no shop yet and is the buyer in every order()
     * this class creates.
     */
    private static final String COLLECTOR = "13900000003";

    /**
     * Null at the start of every test because JUnit makes a new instance per test method; openMine
     * builds it on first use and rebuilds it whenever it is passed a null type.
     */
    private MainActivity main;

    /**
     * Covers applying without a region (refused by a toast) and then a full application, which the
     * store records as shopState "0" and which blocks a second application.
     */
    @Test
    public void anApplicationWaitsForTheOperator() throws Exception {
        signIn(COLLECTOR, "123456");
        ApplyShopActivity form = openMine(ApplyShopActivity.class, R.id.ll_apply_shop);
        // With no region picked the form asks for one.
        await(clickable(form, R.id.bt_01));
        ((EditText) form.findViewById(R.id.et_01)).setText("古月轩");
        ((EditText) form.findViewById(R.id.et_02)).setText("李掌柜");
        ((EditText) form.findViewById(R.id.et_03)).setText("13900000003");
        form.findViewById(R.id.bt_01).performClick();
        await(toastIs("请选择地区"));
        // Keeps the next click on the form more than a second after the refused submit.
        Thread.sleep(1001);
        submitApplication(form, "古月轩");

        // The test reads the store's own record, so it sees what the form's request wrote.
        Store.Shop shop = shopOf(COLLECTOR);
        assertEquals("0", shop.shopState);
        assertEquals("古月轩", shop.shopName);
        assertEquals("李掌柜", shop.shopUserName);
        assertTrue(shop.provincex.length() > 0);
        assertTrue(shop.shopLogo.startsWith("/upload/"));
        // The user centre now leads to the review screen, and the server refuses a second application.
        assertNotNull(openMine(UnderReviewActivity.class, R.id.ll_apply_shop));
        // The form is built directly rather than through the centre, so what is checked is how the
        // form itself reacts to an application that is already pending.
        ApplyShopActivity again = Robolectric.buildActivity(ApplyShopActivity.class).setup().get();
        await(textIs(again, R.id.bt_01, "审核中"));
        assertFalse(again.findViewById(R.id.bt_01).isClickable());
    }

    /**
     * Covers rejecting with a reason, resubmitting from the failure screen, and then approving so
     * the shop shows in the user centre.
     */
    @Test
    public void aRejectionShowsItsReasonAndLeadsBackToTheForm() throws Exception {
        signIn(COLLECTOR, "123456");
        ApplyShopActivity form = openMine(ApplyShopActivity.class, R.id.ll_apply_shop);
        submitApplication(form, "古月轩");
        Store.Shop shop = shopOf(COLLECTOR);
        // Rejects the shop on the server side; the reason is what the failure screen must show.
        server.store.decideShop(shop.shopID, false, "营业执照照片不清晰");

        ShopFailureActivity failure = openMine(ShopFailureActivity.class, R.id.ll_apply_shop);
        await(textIs(failure, R.id.tv_01, "营业执照照片不清晰"));
        assertEquals(server.store.serviceTelephone, text(failure, R.id.tv_02));
        failure.findViewById(R.id.bt_01).performClick();
        // The button on the failure screen opens the form again, and the form comes back prefilled
        // with the old name.
        ApplyShopActivity again = next(failure, ApplyShopActivity.class);
        await(textIs(again, R.id.et_01, "古月轩"));
        submitApplication(again, "古月轩书画");
        // shop is the same object that was fetched before the rejection, so these checks show that
        // resubmitting updates the record in place: the state is back to "0" and the reason is
        // cleared.
        assertEquals("0", shop.shopState);
        assertEquals("古月轩书画", shop.shopName);
        assertEquals("", shop.failureReason);

        // After approval, the centre is rebuilt through openMine(null, 0) so that it loads the
        // shop header afresh.
        server.store.decideShop(shop.shopID, true, null);
        openMine(null, 0);
        final TextView shopName = (TextView) main.findViewById(R.id.tv_shop_name);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shopName.getText().toString().equals("古月轩书画");
            }
        });
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_shop).getVisibility());
    }

    /**
     * Changes the keeper's name and the logo on the info screen; the banner must keep its old
     * value.
     */
    @Test
    public void theOwnerChangesTheKeeperAndTheLogo() throws Exception {
        signIn(OWNER, "123456");
        Store.Shop shop = shopOf(OWNER);
        // Saves the old paths first, because the store updates this same object when the form is
        // saved.
        String banner = shop.shopBanner, logo = shop.shopLogo;
        MyShopInfoActivity info = openMine(MyShopInfoActivity.class, R.id.ll_shop_info);
        await(textIs(info, R.id.et_02, "五岳藏珍"));
        ((EditText) info.findViewById(R.id.et_03)).setText("钱掌柜");
        info.findViewById(R.id.iv_01).performClick();
        // The generated photo is handed to the picker that the click opened; the assert checks
        // that the call returned true.
        assertTrue(GalleryFinal.choose(photo(0xFF2E7D32)));
        // Runs the posted callbacks so the form takes in the picked image before it is saved.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1001);
        info.findViewById(R.id.bt_01).performClick();
        await(finished(info));
        assertEquals("钱掌柜", shop.shopUserName);
        assertNotEquals(logo, shop.shopLogo);
        assertTrue(shop.shopLogo.startsWith("/upload/"));
        assertEquals(banner, shop.shopBanner);
    }

    /**
     * order() gives the later order a larger createdAt, so the paid order ("2") is listed above
     * the unpaid one ("1").
     */
    @Test
    public void theOwnerCancelsAnUnpaidOrderAndShipsAPaidOne() throws Exception {
        Store.Order unpaid = order("1", "0");
        Store.Order paid = order("2", "0");
        signIn(OWNER, "123456");
        MyShopOrderActivity orders = openMine(MyShopOrderActivity.class, R.id.ll_shop_order);
        final RecyclerView all = list(orders);
        // Waits until the 全部 tab has bound both orders.
        await(items(all, 2));
        // Newest first: the paid order, then the unpaid one.
        row(all, 1).findViewById(R.id.bt_03).performClick();
        Dialog confirm = shownDialog();
        confirm.findViewById(R.id.affirm_delete).performClick();
        // Cancelling sets orderState "5", and the row's status text must change to 已取消 without the
        // screen being reopened.
        await(rowTextIs(all, 1, R.id.tv_02, "已取消"));
        assertEquals("5", unpaid.orderState);

        assertEquals("发货", text(row(all, 0), R.id.bt_03));
        row(all, 0).findViewById(R.id.bt_03).performClick();
        final LogisticsDeliveryActivity delivery = next(orders, LogisticsDeliveryActivity.class);
        // The consignee 李四 comes from order(); seeing it means the delivery screen has loaded the
        // order.
        await(textIs(delivery, R.id.et_02, "李四"));
        ((Spinner) delivery.findViewById(R.id.sp_01)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) delivery.findViewById(R.id.et_01)).setText("SF1234567890");
        delivery.findViewById(R.id.bt_01).performClick();
        await(finished(delivery));
        // Courier position 1 gives the name 顺丰速运 and the code SF; the state goes from "2" to "3".
        assertEquals("3", paid.orderState);
        assertEquals("顺丰速运", paid.expressName);
        assertEquals("SF", paid.expressCode);
        assertEquals("SF1234567890", paid.expressNum);
        // The list heard the shipping broadcast.
        await(rowTextIs(all, 0, R.id.tv_02, "待收货"));
    }

    /**
     * Covers two refused shipments: one with no courier picked, and one for an order that is no
     * longer in state "2".
     */
    @Test
    public void shippingNeedsACourierAndAPaidOrder() throws Exception {
        Store.Order paid = order("2", "0");
        signIn(OWNER, "123456");
        LogisticsDeliveryActivity delivery = openDelivery(paid);
        ((EditText) delivery.findViewById(R.id.et_01)).setText("SF1");
        delivery.findViewById(R.id.bt_01).performClick();
        // No courier was picked, so the screen refuses before anything reaches the store, and the
        // state stays "2".
        await(toastIs("请选择物流"));
        assertEquals("2", paid.orderState);

        // Changing the stored state after the screen is built leaves the server check as the only
        // thing that can refuse the shipment.
        paid.orderState = "5";
        delivery = openDelivery(paid);
        ((Spinner) delivery.findViewById(R.id.sp_01)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) delivery.findViewById(R.id.et_01)).setText("ZT1");
        delivery.findViewById(R.id.bt_01).performClick();
        await(toastIs("该订单不是待发货状态"));
        // The refusal left no tracking number on the order.
        assertEquals("", paid.expressNum);
    }

    /**
     * Seeds order state "3" with refund "1" (requested), so the refunds list has exactly one row.
     */
    @Test
    public void confirmingARefundReturnsThePriceToTheBuyer() throws Exception {
        Store.Order order = order("3", "1");
        Store.User buyer = user(COLLECTOR);
        // The buyer's balance is captured as a plain int before the refund, so it can be compared
        // with the new balance afterwards.
        int balance = buyer.balance;
        signIn(OWNER, "123456");
        RefundsListActivity refunds = openMine(RefundsListActivity.class, R.id.ll_shop_refund);
        RecyclerView list = (RecyclerView) refunds.findViewById(R.id.recycle);
        await(items(list, 1));
        assertEquals("退款理由：不想要了", text(row(list, 0), R.id.tv_03));
        row(list, 0).findViewById(R.id.bt_01).performClick();
        ShopRefundDetailsActivity details = next(refunds, ShopRefundDetailsActivity.class);
        await(textIs(details, R.id.tv_03, "不想要了"));
        ((EditText) details.findViewById(R.id.et_01)).setText("已退回，请查收");
        details.findViewById(R.id.bt_01).performClick();
        await(finished(details));

        // Confirming sets state "7" and refund "2", and stores the owner's note in connetTxt.
        assertEquals("7", order.orderState);
        assertEquals("2", order.isRefund);
        assertEquals("已退回，请查收", order.connetTxt);
        // Example: with a balance of 100 and a price of 50, the buyer must end at 150.
        assertEquals(balance + order.price, buyer.balance);
        // order() put the goods in comState "4"; confirming the refund sets it back to "1".
        assertEquals("1", server.store.goods.get(order.comID).comState);
        // A second confirmation of the same order is refused and moves no money.
        details = Robolectric.buildActivity(ShopRefundDetailsActivity.class, details.getIntent()).setup().get();
        // Waits for the rebuilt screen to load; a second confirmation must be refused and leave
        // the balance where the first one put it.
        await(textIs(details, R.id.tv_02, server.store.goods.get(order.comID).comName));
        details.findViewById(R.id.bt_01).performClick();
        await(toastIs("该订单没有退款申请"));
        assertEquals(balance + order.price, buyer.balance);
    }

    /**
     * Seeds a sales balance with one matching money log, one unsettled order and one settled
     * order.
     */
    @Test
    public void theSalesLogAndThePendingIncome() throws Exception {
        Store.Shop shop = shopOf(OWNER);
        // The balance and the single log entry are both 680, so the total and the row agree.
        shop.accountMoney = 680;
        Store.MoneyLog log = new Store.MoneyLog();
        log.logID = "L1";
        log.account = "shop";
        log.ownerID = shop.shopID;
        log.operation = "1";
        log.source = "订单收入";
        log.nMoney = 680;
        log.createdAt = System.currentTimeMillis();
        server.store.moneyLogs.add(log);
        Store.Order pending = order("3", "0");
        // This settled order must not count in the frozen amount, so the centre shows only
        // pending.price.
        order("6", "0").settled = true;
        signIn(OWNER, "123456");
        openMine(null, 0);
        await(textIs(main, R.id.tv_shop_frozen, "￥" + pending.price));

        TotalSalesActivity sales = openMine(TotalSalesActivity.class, R.id.ll_shop_sales);
        assertEquals("￥680", text(sales, R.id.tv_01));
        RecyclerView list = (RecyclerView) sales.findViewById(R.id.recycle);
        await(items(list, 1));
        assertEquals("订单收入", text(row(list, 0), R.id.tv_01));
        // Amounts in the log rows are shown with a sign and two decimals.
        assertEquals("+￥680.00", text(row(list, 0), R.id.tv_03));

        RecordedActivity recorded = openMine(RecordedActivity.class, R.id.ll_shop_recorded);
        // The pending screen shows the same total as the centre's frozen field, and lists only the
        // unsettled order.
        assertEquals("￥" + pending.price, text(recorded, R.id.tv_01));
        list = (RecyclerView) recorded.findViewById(R.id.recycle);
        await(items(list, 1));
        assertEquals("订单号：" + pending.orderID, text(row(list, 0), R.id.tv_03));
        assertEquals("藏家老李", text(row(list, 0), R.id.tv_01));
    }

    /**
     * Seeds a five-star review of an order by the collector; the owner replies from the reviews
     * screen.
     */
    @Test
    public void theOwnerRepliesToAReview() throws Exception {
        Store.Order order = order("4", "0");
        Store.Comment review = new Store.Comment();
        review.commentID = "C1";
        review.kind = "review";
        review.comID = order.comID;
        review.userID = order.buyerUserID;
        review.content = "包装仔细，砚台很好";
        review.starRating = "5";
        review.orderID = order.orderID;
        review.shopID = order.shopID;
        review.createdAt = System.currentTimeMillis();
        server.store.comments.put(review.commentID, review);
        signIn(OWNER, "123456");

        BadyEvaluationActivity reviews = openMine(BadyEvaluationActivity.class, R.id.ll_shop_evaluation);
        final RecyclerView list = (RecyclerView) reviews.findViewById(R.id.recycle);
        await(items(list, 1));
        assertEquals("包装仔细，砚台很好", text(row(list, 0), R.id.tv_03));
        // The reply line stays hidden while the review has no reply.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_06).getVisibility());
        row(list, 0).performClick();
        Dialog reply = shownDialog();
        ((EditText) reply.findViewById(R.id.et_01)).setText("感谢惠顾");
        reply.findViewById(R.id.bt_01).performClick();
        // The list reloads on the dialog's broadcast and shows the reply.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(row(list, 0), R.id.tv_06).equals("感谢惠顾");
            }
        });
        // Keeps the last comment whose parentID is "C1". If no reply was stored, answer stays null
        // and the next line fails the test.
        Store.Comment answer = null;
        for (Store.Comment comment : server.store.comments.values()) {
            answer = "C1".equals(comment.parentID) ? comment : answer;
        }
        assertEquals("感谢惠顾", answer.content);
        assertEquals(user(OWNER).userID, answer.userID);
    }

    /** Fills the application form (name, keeper, phone, address, region, logo, banner) and submits it. */
    private void submitApplication(ApplyShopActivity form, String name) throws Exception {
        // The submit button becomes clickable only once the form has loaded, so nothing is typed
        // before then.
        await(clickable(form, R.id.bt_01));
        ((EditText) form.findViewById(R.id.et_01)).setText(name);
        ((EditText) form.findViewById(R.id.et_02)).setText("李掌柜");
        ((EditText) form.findViewById(R.id.et_03)).setText("13900000003");
        ((EditText) form.findViewById(R.id.et_05)).setText("琉璃厂西街8号");
        form.findViewById(R.id.et_04).performClick();
        Dialog region = shownDialog();
        ((WheelView) region.findViewById(R.id.province_address)).setCurrentItem(1, false);
        region.findViewById(R.id.finish_address).performClick();
        // Each click below that opens a picker is kept more than a second after the previous one.
        Thread.sleep(1001);
        form.findViewById(R.id.iv_01).performClick();
        assertTrue(GalleryFinal.choose(photo(0xFF6A1B9A)));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1001);
        form.findViewById(R.id.iv_02).performClick();
        assertTrue(GalleryFinal.choose(photo(0xFF00838F)));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1001);
        form.findViewById(R.id.bt_01).performClick();
        await(finished(form));
    }

    /**
     * Opens the user centre (once per test) and clicks the entry; returns the screen it opens
     * (type null: clicks nothing and only shows the centre again).
     */
    private <T extends Activity> T openMine(Class<T> type, int entry) throws Exception {
        // The centre is built only once per test, unless a null type asks for it to be rebuilt so
        // it loads again.
        if (main == null || type == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // ll_04 switches the main screen to the user centre tab.
            main.findViewById(R.id.ll_04).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (type == null) {
            return null;
        }
        // An empty nickname means the user info has not arrived yet, so the entry is not clicked
        // until it has.
        final TextView nickName = (TextView) main.findViewById(R.id.tv_nickname);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return nickName.getText().length() > 0;
            }
        });
        main.findViewById(entry).performClick();
        // The click may start its activity only after an asynchronous check, so this waits for the
        // start before next() reads it.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(main).peekNextStartedActivity() != null;
            }
        });
        return next(main, type);
    }

    /**
     * Builds the delivery screen straight from the extras the order list would pass, skipping the
     * list.
     */
    private LogisticsDeliveryActivity openDelivery(Store.Order order) throws Exception {
        android.content.Intent intent = new android.content.Intent()
                .putExtra("ShopID", order.shopID).putExtra("OrderID", order.orderID).putExtra("TypeID", "0");
        LogisticsDeliveryActivity delivery = Robolectric.buildActivity(LogisticsDeliveryActivity.class, intent).setup().get();
        await(textIs(delivery, R.id.et_02, "李四"));
        return delivery;
    }

    /** An order of the seed shop's first goods by the collector, in the state, with an address; refund "1" = requested. */
    private Store.Order order(String state, String isRefund) {
        // Picks the first goods of the owner's shop in the iteration order of the map. If the shop
        // has no goods, goods stays null and the next use throws.
        Store.Shop shop = shopOf(OWNER);
        Store.Goods goods = null;
        for (Store.Goods item : server.store.goods.values()) {
            goods = goods == null && shop.shopID.equals(item.shopID) ? item : goods;
        }
        Store.Order order = new Store.Order();
        // The number suffix is 80000 plus the count of stored orders, for example 80002 when two
        // orders already exist, so each order gets its own ID.
        order.orderID = "D20261215" + (80000 + server.store.orders.size());
        order.typeID = "0";
        order.comID = goods.comID;
        order.shopID = shop.shopID;
        order.sellerUserID = shop.ownerUserID;
        order.buyerUserID = user(COLLECTOR).userID;
        order.orderState = state;
        order.isRefund = isRefund;
        order.refundReason = "1".equals(isRefund) ? "不想要了" : "";
        // A refund time is set only when a refund was requested; otherwise it is 0.
        order.refundAt = "1".equals(isRefund) ? System.currentTimeMillis() : 0;
        order.price = goods.comPrice;
        order.consignee = "李四";
        order.contactNumber = "13900000003";
        order.region = "北京市";
        order.detailedAddress = "朝阳区建国路1号";
        // Only state "1" (unpaid) has no payment time.
        order.paidAt = "1".equals(state) ? 0 : System.currentTimeMillis();
        // Adding the store size makes each later order newer, even when two are created within the
        // same millisecond.
        order.createdAt = System.currentTimeMillis() + server.store.orders.size();
        // The goods are put in comState "1" for an unpaid order and "4" for any other state.
        goods.comState = "1".equals(state) ? "1" : "4";
        server.store.orders.put(order.orderID, order);
        return order;
    }

    private Store.User user(String phone) {
        for (Store.User user : server.store.users.values()) {
            if (user.userName.equals(phone)) {
                return user;
            }
        }
        // Fails the test at once when no seeded user has that phone.
        throw new AssertionError(phone);
    }

    private Store.Shop shopOf(String phone) {
        for (Store.Shop shop : server.store.shops.values()) {
            // Matches the shop to its owner by user ID; user() throws if the phone is unknown.
            if (shop.ownerUserID.equals(user(phone).userID)) {
                return shop;
            }
        }
        throw new AssertionError(phone);
    }

    /**
     * The dialog just shown, once a frame has drawn it: its views are attached, so ButterKnife's
     * click debounce, posted on the clicked view, is lifted again after a click.
     */
    private static Dialog shownDialog() {
        // Runs the main looper for 100 ms so the dialog draws before it is fetched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ShadowDialog.getLatestDialog();
    }

    /** The list of the shop orders screen's first tab (全部). */
    private static RecyclerView list(MyShopOrderActivity orders) {
        ((ViewPager) orders.findViewById(R.id.vp_FindFragment_pager)).setCurrentItem(0);
        // Runs the looper so the pager creates the tab's fragment before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the first fragment held by the manager as the 全部 tab.
        Fragment page = orders.getSupportFragmentManager().getFragments().get(0);
        return (RecyclerView) page.getView().findViewById(R.id.recycler);
    }

    /** The row is looked up again each time: the list may reload and bind it to another view. */
    private static Callable<Boolean> rowTextIs(final RecyclerView list, final int position, final int id, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The row is fetched again on every poll, so the check follows the list after it
                // reloads.
                return text.equals(text(row(list, position), id));
            }
        };
    }

    private static View row(RecyclerView list, int position) {
        // Binding is queued on the main looper, so it runs before the list is measured.
        shadowOf(Looper.getMainLooper()).idle();
        // The list is measured and laid out at 1080 by 1920 so that it creates view holders. Only
        // rows that fit in that height have one; for any other row
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Callable<Boolean> clickable(final Activity activity, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A form button is reported as not clickable until the screen has loaded its data.
                return activity.findViewById(id).isClickable();
            }
        };
    }
}
