/*
 * Exercises the address book against the server's store. One test signs in, adds two addresses
 * through the form and its region wheel, edits one, moves the default and deletes, checking the
 * store after each step. The other test seeds two addresses and checks that tapping one in the
 * book sends it back to the order screen as a result. Rows are reached by laying the list out at a
 * fixed size.
 */
package com.belrivel.wuyuelou.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.AddressManageActivity;
import com.belrivel.wuyuelou.activity.ConfirmOrderActivity2;
import com.belrivel.wuyuelou.activity.MyProfileActivity;
import com.belrivel.wuyuelou.activity.NewAddresActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.Store;

/** The address book from the profile, and picking an address for an order. */
public class AddressTest extends AccountTest {

    /**
     * A phone the server's store already holds as a user, signed in with password 123456.
     */
    private static final String PHONE = "13900000003";

    @Test
    public void addEditSetDefaultAndDeleteAddresses() throws Exception {
        String userID = signIn(PHONE, "123456");
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        profile.findViewById(R.id.rl_08).performClick();
        AddressManageActivity book = next(profile, AddressManageActivity.class);
        // The empty book says so with a toast, so waiting for it means the first load has been
        // answered before anything is added.
        awaitToast("暂无地址");
        // Taken while the list is empty: each row has a bt_01 (edit) too.
        View add = book.findViewById(R.id.bt_01);

        add.performClick();
        // The form is built from the intent the book started, and save returns once the form has
        // finished.
        save(next(book, NewAddresActivity.class), "王五", "13812345678", "琉璃厂东街2号");
        // Waits for the book to reload after the form closes and show the new row.
        awaitRows(book, 1);
        // Tapping the same button again needs clickLater, or the debounce would swallow the second
        // tap.
        clickLater(add);
        save(next(book, NewAddresActivity.class), "赵六", "13887654321", "潘家园路3号");
        awaitRows(book, 2);
        // The list holds the store's own objects, and the asserts below read them again after
        // later changes without fetching them anew.
        List<Store.Address> own = own(userID);
        // The region wheel's first choice gives this region. The first address saved becomes the
        // default and the second does not.
        assertEquals("北京市北京市东城区", own.get(0).region);
        assertEquals("1", own.get(0).isDefault);
        assertEquals("0", own.get(1).isDefault);

        // Position 1 is the second address, and its bt_01 opens the form already filled in with
        // that address.
        row(book, 1).findViewById(R.id.bt_01).performClick();
        NewAddresActivity edit = next(book, NewAddresActivity.class);
        assertEquals("潘家园路3号", text(edit, R.id.et_05));
        type(edit, R.id.et_05, "潘家园路5号");
        edit.findViewById(R.id.tv_title_right).performClick();
        awaitFinishing(edit);
        // The row shows the region and the detail separated by a tab.
        awaitRowText(book, 1, "北京市北京市东城区\t潘家园路5号");
        assertEquals("潘家园路5号", own.get(1).detailedAddress);

        // Tapping the row's ll_01 makes that address the default, and the store swaps both flags.
        row(book, 1).findViewById(R.id.ll_01).performClick();
        awaitToast("设置成功");
        assertEquals("0", own.get(0).isDefault);
        assertEquals("1", own.get(1).isDefault);
        assertTrue(row(book, 1).findViewById(R.id.iv_01).isSelected());

        // bt_02 opens a confirmation dialog, and dialogClick confirms the delete.
        row(book, 1).findViewById(R.id.bt_02).performClick();
        dialogClick(R.id.affirm_delete);
        awaitToast("删除成功");
        // Fetched again from the store, since the earlier list would still hold the deleted
        // object.
        assertEquals(1, own(userID).size());
        // The deleted address was the default, so the one left is now marked default.
        assertEquals("1", own(userID).get(0).isDefault);
        // Here the adapter count equals the number of addresses, with no extra row.
        assertEquals(1, book.<RecyclerView>findViewById(R.id.recycler).getAdapter().getItemCount());
    }

    @Test
    public void aTappedAddressReturnsToTheOrderScreen() throws Exception {
        String userID = signIn(PHONE, "123456");
        // Seeded straight into the store with 王五 as the default, so the order screen opens showing
        // that address.
        address(userID, "900001", "王五", "1");
        address(userID, "900002", "赵六", "0");
        String comID = null;
        // Picks any goods of type "0" to buy; if there is none, comID stays null.
        for (Store.Goods goods : server.store.goods.values()) {
            if (goods.typeID.equals("0")) {
                comID = goods.comID;
                break;
            }
        }
        // The extras the order screen is built with: the goods id, its type and an empty shop id.
        Intent buy = new Intent().putExtra("ComID", comID).putExtra("TypeID", "0").putExtra("ShopID", "");
        ConfirmOrderActivity2 order = Robolectric.buildActivity(ConfirmOrderActivity2.class, buy).setup().get();
        awaitText(order, R.id.tv_01, "收货人：王五");

        order.findViewById(R.id.rl_address).performClick();
        // The request intent is kept so the result can be delivered back to it.
        Intent request = shadowOf(order).getNextStartedActivityForResult().intent;
        AddressManageActivity book = next(order, AddressManageActivity.class);
        awaitRows(book, 2);
        // Tapping row 1 picks 赵六 and finishes the book at once.
        row(book, 1).performClick();
        assertTrue(book.isFinishing());
        // The two activities were built separately, so the book's result is handed to the order
        // screen by hand.
        shadowOf(order).receiveResult(request, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertEquals("收货人：赵六", text(order, R.id.tv_01));
    }

    /** Fills the new-address form, picks the region in the wheel dialog and saves. */
    private static void save(NewAddresActivity form, String consignee, String phone, String detail) throws Exception {
        type(form, R.id.et_01, consignee);
        type(form, R.id.et_02, phone);
        type(form, R.id.et_03, "100000");
        // Opens the region wheel dialog, and finish_address accepts its current choice.
        form.findViewById(R.id.rl_04).performClick();
        dialogClick(R.id.finish_address);
        type(form, R.id.et_05, detail);
        // clickLater keeps the save tap clear of the debounce left by the dialog's click.
        clickLater(form.findViewById(R.id.tv_title_right));
        awaitFinishing(form);
    }

    private void address(String userID, String id, String consignee, String isDefault) {
        Store.Address address = new Store.Address();
        address.uniqueIden = id;
        address.userID = userID;
        address.consignee = consignee;
        address.contactNumber = "13812345678";
        address.zipCode = "";
        address.region = "上海市上海市黄浦区";
        address.detailedAddress = "南京东路1号";
        address.isDefault = isDefault;
        // Written straight into the store's map, keyed by the address id, without going through
        // the app.
        server.store.addresses.put(id, address);
    }

    /**
     * Filters by owner only, so the order is whatever order the store's values come in.
     */
    private List<Store.Address> own(String userID) {
        List<Store.Address> own = new ArrayList<Store.Address>();
        for (Store.Address address : server.store.addresses.values()) {
            if (address.userID.equals(userID)) {
                own.add(address);
            }
        }
        return own;
    }

    /** The list's row at the position, laid out as the screen shows it. */
    private static View row(Activity book, int position) {
        // The list is measured and laid out at 480 by 800 on each call so that its view holders
        // exist. findViewHolderForAdapterPosition returns null for a position that isn't laid out,
        // and itemView then throws.
        RecyclerView list = (RecyclerView) book.findViewById(R.id.recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void awaitRows(final Activity book, final int count) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Unlike rows in AppTest, this checks only the count, not that every request has
                // been answered.
                return ((RecyclerView) book.findViewById(R.id.recycler)).getAdapter().getItemCount() == count;
            }
        });
    }

    private static void awaitRowText(final Activity book, final int position, final String text) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list is emptied while it reloads.
                return ((RecyclerView) book.findViewById(R.id.recycler)).getAdapter().getItemCount() > position
                        && text.equals(((android.widget.TextView) row(book, position).findViewById(R.id.tv_02))
                        .getText().toString());
            }
        });
    }
}
