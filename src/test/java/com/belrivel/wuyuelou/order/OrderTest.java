/*
 * Sets up the shared state for the order and wallet tests. Helpers find seeded users in the
 * in-process store, put addresses and orders straight into server.store so a test starts from a
 * chosen state, and then drive the app through Robolectric. A test usually seeds the store first,
 * then calls fromUserCentre to sign in and reach a screen, then uses tab, row, type and the dialog
 * helpers on it. Each view helper idles the main looper first, so work the screens posted has run
 * before anything is read or clicked.
 */
package com.belrivel.wuyuelou.order;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belrivel.wuyuelou.AppTest;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import server.Store;

/** What the order and wallet tests share: the buyer, orders put in the store, the user centre, lists. */
abstract class OrderTest extends AppTest {

    /**
     * Phone number the buyer signs in with; user() matches it against userName.
     */
    static final String BUYER = "13900000003";

    /**
     * Scans every stored user by userName. If none matches, it fails the test with the phone in
     * the message, so a seed that lacks the user shows up here and not as a null further on.
     */
    Store.User user(String phone) {
        for (Store.User user : server.store.users.values()) {
            if (user.userName.equals(phone)) {
                return user;
            }
        }
        throw new AssertionError(phone);
    }

    /** The buyer's default address. */
    Store.Address address() {
        // The key "A1" is fixed, so a second call in one test replaces the first address rather
        // than adding another.
        Store.Address address = new Store.Address();
        address.uniqueIden = "A1";
        address.userID = user(BUYER).userID;
        address.consignee = "李四";
        address.contactNumber = BUYER;
        address.zipCode = "100000";
        address.region = "北京市朝阳区";
        address.detailedAddress = "建国路1号";
        address.isDefault = "1";
        server.store.addresses.put(address.uniqueIden, address);
        return address;
    }

    /**
     * The buyer's order of the seed goods at that index (0, 1: the shop's; 2: the 鬼市 item) in the
     * state, as the goods' "buy now" (another issue's job) and the seller's shipping leave it.
     */
    Store.Order order(int goodsIndex, String state) {
        // The index counts through the goods map's iteration order, so its meaning depends on that
        // order matching the seed; an index past the end throws ArrayIndexOutOfBoundsException.
        Store.Goods goods = server.store.goods.values().toArray(new Store.Goods[0])[goodsIndex];
        Store.Shop shop = server.store.shops.get(goods.shopID);
        Store.Order order = new Store.Order();
        // The suffix comes from the number of orders already stored: with two stored it ends in
        // 90002, so calls within one test get distinct IDs as long as no order is removed.
        order.orderID = "D20261215" + (90000 + server.store.orders.size());
        order.typeID = goods.typeID;
        order.comID = goods.comID;
        order.shopID = goods.shopID;
        // Goods with a shop entry are sold by the shop's owner; goods with none, such as the 鬼市
        // item, are sold by their own ownerUser.
        order.sellerUserID = shop != null ? shop.ownerUserID : goods.ownerUser;
        order.buyerUserID = user(BUYER).userID;
        order.price = goods.comPrice;
        order.orderState = state;
        // Adding the order count keeps each new order's createdAt above the last one even within
        // one millisecond, so newest-first lists keep a fixed order.
        order.createdAt = System.currentTimeMillis() + server.store.orders.size();
        // Only states "1" and "5" stay without payment and delivery details; every other state
        // counts as paid, which also moves the goods to comState "4".
        if (!state.equals("1") && !state.equals("5")) {
            order.paidAt = order.createdAt;
            order.paymentMethod = "3";
            order.consignee = "李四";
            order.contactNumber = BUYER;
            order.region = "北京市朝阳区";
            order.detailedAddress = "建国路1号";
            goods.comState = "4";
        }
        // States "3", "6" and "4" also carry a courier and tracking number, with shippedAt equal
        // to createdAt.
        if (state.equals("3") || state.equals("6") || state.equals("4")) {
            order.expressName = "顺丰速运";
            order.expressCode = "SF";
            order.expressNum = "SF1000" + server.store.orders.size();
            order.shippedAt = order.createdAt;
        }
        server.store.orders.put(order.orderID, order);
        return order;
    }

    /** Signs the buyer in, opens the user centre and clicks the entry; returns the screen it opens. */
    <T extends Activity> T fromUserCentre(int entry, Class<T> type) throws Exception {
        signIn(BUYER, "123456");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ll_04 switches the main screen to the user centre, and idling runs that switch.
        main.findViewById(R.id.ll_04).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The nickname only fills in once the centre has loaded the profile, so the entry is not
        // clicked before then.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(main, R.id.tv_nickname).length() > 0;
            }
        });
        // What was started before (the main screen's permission request) is not the entry's screen.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(entry).performClick();
        return next(main, type);
    }

    /** Shows the tab of the orders screen and returns its list. */
    static RecyclerView tab(Activity orders, int index) {
        ((ViewPager) orders.findViewById(R.id.vp_FindFragment_pager)).setCurrentItem(index);
        // setCurrentItem posts its page changes, and idling lets the shown page's fragment get its
        // view and visibility hint. The loop takes the fragment that is both visible and built,
        // and fails naming the index when there is none.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : ((android.support.v4.app.FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
            if (page.getUserVisibleHint() && page.getView() != null) {
                return (RecyclerView) page.getView().findViewById(R.id.recycler);
            }
        }
        throw new AssertionError("no tab " + index);
    }

    /**
     * A RecyclerView without a real window binds no rows. Measuring and laying it out at a fixed
     * 1080×1920 makes it bind the rows that fit. A position outside that area has no view holder,
     * and the call below then throws NullPointerException.
     */
    static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * The button of the dialog shown last, once the dialog is laid out: a click on a dialog's
     * ButterKnife button before that would never re-enable ButterKnife's clicks.
     */
    static View dialogButton(int id) {
        View button = ShadowDialog.getLatestDialog().findViewById(id);
        // Advances the looper in 10 ms steps, at most 100 of them, until the button is attached;
        // the assertion fails the test if it never is.
        for (int i = 0; i < 100 && !button.isAttachedToWindow(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(button.isAttachedToWindow());
        return button;
    }

    /** Confirms the DeleteDialog shown last. */
    static void confirmDialog() {
        dialogButton(R.id.affirm_delete).performClick();
    }

    /** Clicks after the screens' one-second debounce, as a user's next tap on the same screen. */
    static void clickLater(View view) throws InterruptedException {
        // The wait is real time, 1100 ms, so it passes the one-second window by a margin.
        Thread.sleep(1100);
        view.performClick();
    }
}
