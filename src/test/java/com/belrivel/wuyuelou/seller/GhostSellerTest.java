/*
 * Covers the seller centre for personal 鬼市 items. Each test signs in as the seller, opens
 * MyGhostCityActivity from the user centre, and drives it through counts, listing and review,
 * taking items off sale and putting them back, withdrawals, shipping, sales, pending income and
 * replies to reviews. Tests seed server.store directly through order(), goods() and the seller's
 * own record, then check both the views and the store fields the screens changed. openCentre
 * stores the signed-in sellerID for later comparisons. The Thread.sleep(1001) calls step past the
 * screens' one-second click debounce before another tap on the same screen.
 */
package com.belrivel.wuyuelou.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import android.support.v4.app.FragmentActivity;
import android.widget.Spinner;

import com.belrivel.wuyuelou.activity.BadyEvaluationActivity2;
import com.belrivel.wuyuelou.activity.ChooseBankActivity;
import com.belrivel.wuyuelou.activity.LogisticsDeliveryActivity;
import com.belrivel.wuyuelou.activity.MyGhostOrderActivity;
import com.belrivel.wuyuelou.activity.RecordedActivity2;
import com.belrivel.wuyuelou.activity.TotalSalesActivity2;
import com.belrivel.wuyuelou.activity.WithdrawActivity;
import com.belrivel.wuyuelou.fragment.BusinessDistrictFragment;
import com.belrivel.wuyuelou.fragment.GhostCityFragment;
import com.belrivel.wuyuelou.wheel.WheelView;
import com.belrivel.wuyuelou.AppTest;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.MainActivity;
import com.belrivel.wuyuelou.activity.MyGhostBadyActivity;
import com.belrivel.wuyuelou.activity.MyGhostCityActivity;
import com.belrivel.wuyuelou.activity.ReleaseActivity;
import com.belrivel.wuyuelou.activity.ReleaseLoadingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

import cn.finalteam.galleryfinal.GalleryFinal;
import server.Store;

/** The personal 鬼市 seller centre, as the seller 13900000002 uses it. */
public class GhostSellerTest extends AppTest {

    /**
     * Phone number of the seeded seller; seller() and signIn both use it.
     */
    private static final String SELLER = "13900000002";

    /**
     * Set by openCentre from signIn; it stays null in a test that never opens the centre.
     */
    private String sellerID;

    @Test
    public void theCentreShowsTheOrderCountsTheAccountAndThePendingIncome() throws Exception {
        // The account shows the seeded 120. Pending income counts only the paid state-"2" order's
        // 350, not the unpaid state-"1" order at the item's price. With one order in each of those
        // states, the first two badges show and the third stays hidden.
        seller().sellerMoney = 120;
        order("1", 0);
        order("2", 350);
        MyGhostCityActivity city = openCentre();
        assertEquals("鬼市小王", text(city, R.id.tv_01));
        assertEquals("￥120.00", text(city, R.id.tv_06));
        assertEquals("￥350.00", text(city, R.id.tv_08));
        assertEquals(View.VISIBLE, city.findViewById(R.id.number_1).getVisibility());
        assertEquals("1", text(city, R.id.number_2));
        assertEquals(View.GONE, city.findViewById(R.id.number_3).getVisibility());
    }

    @Test
    public void aNewItemWaitsForReviewThenGoesOnSale() throws Exception {
        MyGhostBadyActivity items = openItems();
        items.findViewById(R.id.tv_title_right).performClick();
        final ReleaseActivity release = next(items, ReleaseActivity.class);
        // Values go into the six form fields in the order fillForm lists them; 880 becomes the
        // price.
        fillForm(release, "民国 粉彩小杯", "一对 口径6cm", "九品", "民国", "880", "胎薄釉润");
        // After six photos, the photo list holds those six plus the add tile at position 6, which
        // is clicked next.
        pickPhotos(release);
        // Two more make eight photos, and the add tile stays for a ninth.
        RecyclerView photos = (RecyclerView) release.findViewById(R.id.recycle);
        row(photos, 6).performClick();
        assertTrue(GalleryFinal.choose(photo(0xFF3366CC), photo(0xFF3366DD)));
        shadowOf(Looper.getMainLooper()).idle();
        // Eight photos plus the add tile, still shown, make nine rows.
        assertEquals(9, photos.getAdapter().getItemCount());
        // pickPhotos clicked on this screen moments ago, so the submit waits out the debounce.
        Thread.sleep(1001);
        release.findViewById(R.id.bt_01).performClick();
        await(finished(release));

        // The new item is the last one in the goods map's iteration order.
        Store.Goods item = newest();
        assertEquals("民国 粉彩小杯", item.comName);
        assertEquals("1", item.typeID);
        assertEquals(sellerID, item.ownerUser);
        assertEquals(880, item.comPrice);
        assertEquals(8, item.images.size());
        // A new listing is stored with comState "0", the state the list shows as 审核中 and offers to
        // cancel.
        assertEquals("0", item.comState);
        // The 全部 tab heard the broadcast and shows it under review.
        final RecyclerView all = list(items, 0);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list grows from the seeded rows to three once the new item arrives.
                return all.getAdapter().getItemCount() == 3;
            }
        });
        assertEquals("审核中", text(row(all, 0), R.id.tv_02));
        assertEquals("取消发布", text(row(all, 0), R.id.bt_03));

        // Approving the item in the store moves it to comState "1", so the market lists it.
        server.store.decideGoods(item.comID, true, null);
        assertEquals("1", item.comState);
        // On sale, it heads the 鬼市 page of the business district.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ll_03 opens the business district, and rl_02 on it opens its 鬼市 page.
        main.findViewById(R.id.ll_03).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fragment(main.getSupportFragmentManager(), BusinessDistrictFragment.class).getView()
                .findViewById(R.id.rl_02).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView market = (RecyclerView) fragment(main.getSupportFragmentManager(), GhostCityFragment.class)
                .getView().findViewById(R.id.recycle);
        // The market lists two items, with the newly approved one first.
        await(items(market, 2));
        assertEquals("民国 粉彩小杯", text(row(market, 0), R.id.tv_01));
    }

    @Test
    public void itemsGoOffSaleComeBackAndSubmissionsAreCancelled() throws Exception {
        Store.Goods onSale = sellersItem();
        // The submission's createdAt is one second ahead, so it sorts above the seeded item in the
        // newest-first 全部 tab.
        Store.Goods submitted = goods("0");
        MyGhostBadyActivity items = openItems();
        // 全部, newest first: the submission can be cancelled after the confirm dialog.
        RecyclerView all = list(items, 0);
        assertEquals("取消发布", text(row(all, 0), R.id.bt_03));
        row(all, 0).findViewById(R.id.bt_03).performClick();
        tap(ShadowDialog.getLatestDialog(), R.id.affirm_delete);
        // Cancelling a submission removes the goods from the store altogether, so the wait watches
        // for its ID to disappear.
        await(gone(submitted));

        // 发布中: taken off sale; the 已下架 tab beside it hears the broadcast and lists it.
        RecyclerView selling = list(items, 1);
        await(items(selling, 1));
        row(selling, 0).findViewById(R.id.bt_03).performClick();
        tap(ShadowDialog.getLatestDialog(), R.id.affirm_delete);
        // Read through page() and not list(), so the 发布中 tab stays shown; the pager has already
        // built its neighbour, the 已下架 tab.
        final RecyclerView off = (RecyclerView) page(items, 2).findViewById(R.id.recycler);
        await(items(off, 1));
        // Taking an item off sale leaves it in the store with comState "3".
        assertEquals("3", onSale.comState);
        assertEquals(1, selling.getAdapter().getItemCount());

        // 已下架: put back through the form, filled again from the server; it waits for review.
        assertEquals("上架", text(row(list(items, 2), 0), R.id.bt_03));
        row(off, 0).findViewById(R.id.bt_03).performClick();
        // 上架 opens the edit form, which loads the item from the server; the wait holds until its
        // name has arrived.
        final ReleaseLoadingActivity edit = next(items, ReleaseLoadingActivity.class);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(edit, R.id.et_01).equals("老银 錾花手镯");
            }
        });
        ((EditText) edit.findViewById(R.id.et_09)).setText("380");
        pickPhotos(edit);
        Thread.sleep(1001);
        edit.findViewById(R.id.bt_01).performClick();
        await(finished(edit));
        // Submitting the form sends the item back to review at the new price, and the six new
        // photos replace the earlier ones.
        assertEquals("0", onSale.comState);
        assertEquals(380, onSale.comPrice);
        assertEquals(6, onSale.images.size());
        // The 已下架 list empties because the item has left that state.
        await(items(off, 0));
        // After the second review it is on sale again.
        server.store.decideGoods(onSale.comID, true, null);
        assertEquals("1", onSale.comState);
    }

    @Test
    public void anOutOfDateListCannotTakeOffASoldItemNorCancelAnApprovedOne() throws Exception {
        // The list is loaded while the submission is still under review and the seeded item is on
        // sale. Both are then changed in the store behind it: the item is sold and the submission
        // approved. The server refuses each stale action with its own message, and neither the
        // list nor the store changes.
        Store.Goods submitted = goods("0");
        MyGhostBadyActivity items = openItems();
        RecyclerView all = list(items, 0);
        Store.Goods sold = sellersItem();
        sold.comState = "4";
        server.store.decideGoods(submitted.comID, true, null);
        // Row 1 is the older, seeded item, now sold; row 0 is the submission, now approved.
        row(all, 1).findViewById(R.id.bt_03).performClick();
        tap(ShadowDialog.getLatestDialog(), R.id.affirm_delete);
        await(toastIs("该商品不在发布中"));
        row(all, 0).findViewById(R.id.bt_03).performClick();
        tap(ShadowDialog.getLatestDialog(), R.id.affirm_delete);
        await(toastIs("该商品不在审核中"));
        assertEquals(3, all.getAdapter().getItemCount());
        assertEquals("4", sold.comState);
        assertEquals("1", submitted.comState);
    }

    @Test
    public void theSellerWithdrawsFromTheAccountButNotMoreThanItHolds() throws Exception {
        // 500 in the seller account and a verified real name, which the withdrawal form shows as
        // the account holder.
        seller().sellerMoney = 500;
        seller().realName = new Store.RealName();
        seller().realName.realName = "王小二";
        seller().realName.isThrough = "1";
        MyGhostCityActivity city = openCentre();
        city.findViewById(R.id.rl_04).performClick();
        final WithdrawActivity withdraw = next(city, WithdrawActivity.class);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(withdraw, R.id.tv_01).equals("王小二");
            }
        });
        withdraw.findViewById(R.id.tv_03).performClick();
        ChooseBankActivity banks = next(withdraw, ChooseBankActivity.class);
        row((RecyclerView) banks.findViewById(R.id.recycler), 1).performClick();
        // The bank screen's result is passed back to the withdrawal screen by hand, and the chosen
        // bank then shows in tv_03.
        shadowOf(withdraw).receiveResult(banks.getIntent(),
                shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("中国农业银行", text(withdraw, R.id.tv_03));
        Thread.sleep(1001);
        withdraw.findViewById(R.id.tv_02).performClick();
        Dialog regions = ShadowDialog.getLatestDialog();
        ((WheelView) regions.findViewById(R.id.province_address)).setCurrentItem(1, false);
        tap(regions, R.id.finish_address);
        assertFalse(text(withdraw, R.id.tv_02).equals("请选择开户省市"));
        ((EditText) withdraw.findViewById(R.id.et_01)).setText("6228480000001234");
        ((EditText) withdraw.findViewById(R.id.et_02)).setText("海淀支行");
        ((EditText) withdraw.findViewById(R.id.et_03)).setText("600");
        Thread.sleep(1001);
        withdraw.findViewById(R.id.bt_01).performClick();
        // The code is typed once the screen has heard it was sent.
        await(toastIs("短信验证码将发送至您的手机，请注意查收"));
        ((EditText) withdraw.findViewById(R.id.et_04)).setText(server.store.lastSmsCode(SELLER));
        Thread.sleep(1001);
        withdraw.findViewById(R.id.bt_02).performClick();
        await(toastIs("余额不足"));
        assertFalse(withdraw.isFinishing());
        assertEquals(500, seller().sellerMoney);

        // An amount with a fraction is turned away with a word, not a crash.
        ((EditText) withdraw.findViewById(R.id.et_03)).setText("10.5");
        Thread.sleep(1001);
        withdraw.findViewById(R.id.bt_02).performClick();
        await(toastIs("请输入正确的提现金额"));

        ((EditText) withdraw.findViewById(R.id.et_03)).setText("200");
        Thread.sleep(1001);
        withdraw.findViewById(R.id.bt_02).performClick();
        await(finished(withdraw));
        assertEquals(300, seller().sellerMoney);
        Store.Withdrawal done = server.store.withdrawals.values().iterator().next();
        assertEquals("1", done.typeID);
        assertEquals(200, done.nMoney);
        assertEquals("中国农业银行", done.theBank);
    }

    @Test
    public void theOrdersTabsListTheSellersOrdersAndAPaidOneIsShipped() throws Exception {
        // A paid order with a delivery address; the orders screen opens on tab 2, where it is
        // listed to be shipped.
        Store.Order paid = order("2", 0);
        paid.consignee = "李四";
        paid.contactNumber = "13900000003";
        paid.region = "北京市";
        paid.detailedAddress = "朝阳区建国路1号";
        MyGhostCityActivity city = openCentre();
        city.findViewById(R.id.ll_02).performClick();
        MyGhostOrderActivity orders = next(city, MyGhostOrderActivity.class);
        assertEquals(2, ((ViewPager) orders.findViewById(R.id.vp_FindFragment_pager)).getCurrentItem());
        RecyclerView toShip = (RecyclerView) page(orders, 2).findViewById(R.id.recycler);
        await(items(toShip, 1));
        assertEquals("发货", text(row(toShip, 0), R.id.bt_03));
        row(toShip, 0).findViewById(R.id.bt_03).performClick();
        final LogisticsDeliveryActivity delivery = next(orders, LogisticsDeliveryActivity.class);
        // The delivery screen fills the consignee from the order, so the test waits for it before
        // going on.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(delivery, R.id.et_02).equals("李四");
            }
        });
        ((Spinner) delivery.findViewById(R.id.sp_01)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) delivery.findViewById(R.id.et_01)).setText("SF20261215");
        delivery.findViewById(R.id.bt_01).performClick();
        await(finished(delivery));
        // Shipping moves the order to state "3" and stores the tracking number entered.
        assertEquals("3", paid.orderState);
        assertEquals("SF20261215", paid.expressNum);
    }

    @Test
    public void salesPendingIncomeAndReviewsWithAReply() throws Exception {
        // A settled 350 order with a matching seller credit in the log gives total sales of 350
        // and one log row of +￥350.00. The unpaid-out state-"2" order of 280 is the pending
        // income. The review is attached to the settled order and its item.
        Store.Order settled = order("6", 350);
        settled.settled = true;
        Store.MoneyLog credit = new Store.MoneyLog();
        credit.logID = "L1";
        credit.account = "seller";
        credit.ownerID = seller().userID;
        credit.operation = "1";
        credit.operationText = credit.source = "货款入账";
        credit.whereabouts = "鬼市账户";
        credit.remarks = "订单" + settled.orderID + "确认收货";
        credit.orderID = settled.orderID;
        credit.nMoney = 350;
        credit.createdAt = System.currentTimeMillis();
        // The credit is set to the same 350 as sellerMoney, and the sales screen shows that figure
        // as total sales.
        server.store.moneyLogs.add(credit);
        seller().sellerMoney = 350;
        Store.Order pending = order("2", 280);
        Store.Comment review = new Store.Comment();
        review.commentID = "C1";
        review.kind = "review";
        review.comID = settled.comID;
        review.userID = pending.buyerUserID;
        review.content = "包浆自然，很满意";
        review.starRating = "5";
        review.orderID = settled.orderID;
        review.shopID = "0";
        review.createdAt = System.currentTimeMillis();
        server.store.comments.put(review.commentID, review);

        MyGhostCityActivity city = openCentre();
        city.findViewById(R.id.ll_05).performClick();
        TotalSalesActivity2 sales = next(city, TotalSalesActivity2.class);
        assertEquals("￥350.00", text(sales, R.id.tv_01));
        RecyclerView log = (RecyclerView) sales.findViewById(R.id.recycle);
        await(items(log, 1));
        assertEquals("货款入账", text(row(log, 0), R.id.tv_01));
        assertEquals("+￥350.00", text(row(log, 0), R.id.tv_03));

        Thread.sleep(1001);
        city.findViewById(R.id.ll_06).performClick();
        RecordedActivity2 credits = next(city, RecordedActivity2.class);
        assertEquals("￥280.00", text(credits, R.id.tv_01));
        RecyclerView waiting = (RecyclerView) credits.findViewById(R.id.recycle);
        await(items(waiting, 1));
        // The pending row shows the buyer's nickname from the seed and the pending order's ID.
        assertEquals("藏家老李", text(row(waiting, 0), R.id.tv_01));
        assertEquals("订单号：" + pending.orderID, text(row(waiting, 0), R.id.tv_03));

        Thread.sleep(1001);
        city.findViewById(R.id.rl_02).performClick();
        BadyEvaluationActivity2 reviews = next(city, BadyEvaluationActivity2.class);
        final RecyclerView list = (RecyclerView) reviews.findViewById(R.id.recycle);
        await(items(list, 1));
        assertEquals("包浆自然，很满意", text(row(list, 0), R.id.tv_03));
        // Clicking a review opens the reply dialog; once it is sent, the row's tv_06 shows the
        // reply and becomes visible.
        row(list, 0).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.et_01)).setText("谢谢惠顾");
        tap(reply, R.id.bt_01);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(row(list, 0), R.id.tv_06).equals("谢谢惠顾");
            }
        });
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_06).getVisibility());
    }

    /**
     * True once the item's ID is no longer a key in the store's goods.
     */
    private Callable<Boolean> gone(final Store.Goods item) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !server.store.goods.containsKey(item.comID);
            }
        };
    }

    /**
     * Clicks a dialog's button once the dialog is on screen: its ButterKnife click listener
     * re-enables clicks through a post on the button, which runs only once it is attached.
     */
    private static void tap(Dialog dialog, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(id).performClick();
        // The second idle runs the work the click posted, such as the request's callbacks and the
        // dialog closing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MyGhostCityActivity openCentre() throws Exception {
        // Keeps the signed-in user's ID for later comparison with stored ownerUser values.
        sellerID = signIn(SELLER, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_04).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // ll_ghost_city is the user centre's entry to the 鬼市 seller centre; the wait holds until
        // the centre shows the seller's stored nickname.
        main.findViewById(R.id.ll_ghost_city).performClick();
        final MyGhostCityActivity city = next(main, MyGhostCityActivity.class);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(city, R.id.tv_01).equals(seller().nickName);
            }
        });
        return city;
    }

    private MyGhostBadyActivity openItems() throws Exception {
        MyGhostCityActivity city = openCentre();
        city.findViewById(R.id.rl_03).performClick();
        MyGhostBadyActivity items = next(city, MyGhostBadyActivity.class);
        // Waits until the 全部 tab has loaded more than one row, so tests start from a filled list.
        final RecyclerView all = list(items, 0);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return all.getAdapter().getItemCount() > 1;
            }
        });
        return items;
    }

    private void fillForm(Activity form, String... values) {
        // Values are set in this order of fields; fewer than six values throw
        // ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.et_01, R.id.et_02, R.id.et_03, R.id.et_08, R.id.et_09, R.id.et_10};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(values[i]);
        }
    }

    /** Six photos through the add tile, and the list image. */
    private void pickPhotos(Activity form) throws Exception {
        // With no photos yet, row 0 is the add tile.
        row((RecyclerView) form.findViewById(R.id.recycle), 0).performClick();
        File[] photos = new File[6];
        for (int i = 0; i < photos.length; i++) {
            photos[i] = photo(0xFF336699 + i * 0x1000);
        }
        assertTrue(GalleryFinal.choose(photos));
        shadowOf(Looper.getMainLooper()).idle();
        // The photo rows hold an iv_02 of their own: the list image's is the one outside the list.
        outsideLists(form.getWindow().getDecorView(), R.id.iv_02).performClick();
        assertTrue(GalleryFinal.choose(photo(0xFFAA7733)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches the view tree depth first and returns the first view with the ID, or null.
     * RecyclerView subtrees are skipped, so IDs used inside rows never match.
     */
    private static View outsideLists(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = outsideLists(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list of the items screen's tab, shown. */
    private static RecyclerView list(FragmentActivity screen, int tab) {
        ((ViewPager) screen.findViewById(R.id.vp_FindFragment_pager)).setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        // The page's view can be read only after setCurrentItem and the idle have built the page's
        // fragment.
        return (RecyclerView) page(screen, tab).findViewById(R.id.recycler);
    }

    /** The view of a tab's page (shown or beside the one shown). */
    private static View page(FragmentActivity screen, int tab) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.vp_FindFragment_pager);
        // The view is null if the adapter's fragment for that tab has no view yet.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // The list is laid out at a fixed size so it binds the rows that fit; a position outside
        // them throws NullPointerException below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Looked up again on each call, so it always returns the live store record that the screens
     * change.
     */
    private Store.User seller() {
        for (Store.User user : server.store.users.values()) {
            if (user.userName.equals(SELLER)) {
                return user;
            }
        }
        throw new AssertionError();
    }

    /**
     * The last goods in the map's iteration order, or null when the store holds none.
     */
    private Store.Goods newest() {
        Store.Goods last = null;
        for (Store.Goods item : server.store.goods.values()) {
            last = item;
        }
        return last;
    }

    /**
     * The first goods in iteration order owned by the seller; the test fails if the seller owns
     * none.
     */
    private Store.Goods sellersItem() {
        for (Store.Goods item : server.store.goods.values()) {
            if (item.ownerUser.equals(seller().userID)) {
                return item;
            }
        }
        throw new AssertionError();
    }

    /** A 鬼市 order for the seller's item from the collector, in the state; paid ones carry the price. */
    private Store.Order order(String state, int price) {
        Store.Goods item = sellersItem();
        Store.Order order = new Store.Order();
        order.orderID = "D20261215" + (90000 + server.store.orders.size());
        order.typeID = "1";
        order.comID = item.comID;
        order.shopID = "0";
        order.sellerUserID = item.ownerUser;
        order.buyerUserID = userByPhone("13900000003").userID;
        order.orderState = state;
        // A price of 0 means the item's own price. Only state "1" is left unpaid, with paidAt 0.
        order.price = price == 0 ? item.comPrice : price;
        order.paidAt = "1".equals(state) ? 0 : System.currentTimeMillis();
        order.createdAt = System.currentTimeMillis();
        server.store.orders.put(order.orderID, order);
        return order;
    }

    /** Another of the seller's items, in the state. */
    private Store.Goods goods(String state) {
        Store.Goods item = new Store.Goods();
        // The ID is "G" plus the number of goods, so each call in a test gets a new one as long as
        // none is removed.
        item.comID = "G" + server.store.goods.size();
        item.typeID = "1";
        item.shopID = "0";
        item.ownerUser = seller().userID;
        item.comName = "清 铜墨盒";
        item.comViceName = "刻山水";
        item.comDescribe = "";
        // Reuses the seeded item's chart image, so the row has an image to show.
        item.comChart = sellersItem().comChart;
        item.comPrice = 260;
        item.comState = state;
        // One second ahead of now, so this item sorts first in newest-first lists.
        item.createdAt = System.currentTimeMillis() + 1000;
        server.store.goods.put(item.comID, item);
        return item;
    }

    /**
     * The same lookup as seller(), but for any phone; it fails naming the phone when no user
     * matches.
     */
    private Store.User userByPhone(String phone) {
        for (Store.User user : server.store.users.values()) {
            if (user.userName.equals(phone)) {
                return user;
            }
        }
        throw new AssertionError(phone);
    }
}
