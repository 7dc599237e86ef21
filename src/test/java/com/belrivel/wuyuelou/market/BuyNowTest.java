/*
 * Tests buying a goods item outright: goods and addresses are seeded in server.store, the first
 * test walks from the business district through a shop and product page to the order page, changes
 * the address, pays by wallet, and checks the order, the buyer's balance and the goods state on
 * the server. The second test submits one order page with each payment method in turn and checks
 * what each leaves in the store. A comState of "4" marks goods as sold throughout, and the
 * in-stock, sold and market lists are expected to reload after a purchase.
 */
package com.belrivel.wuyuelou.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.AddressManageActivity;
import com.belrivel.wuyuelou.activity.ConfirmOrderActivity2;
import com.belrivel.wuyuelou.activity.MainActivity;
import com.belrivel.wuyuelou.activity.OrderDetailsActivity;
import com.belrivel.wuyuelou.activity.ProductDetailsActivity;
import com.belrivel.wuyuelou.activity.ShopActivity;
import com.belrivel.wuyuelou.fragment.CommodityInstockFragment;
import com.belrivel.wuyuelou.fragment.CommoditySoldFragment;
import com.belrivel.wuyuelou.fragment.GhostCityFragment;
import com.belrivel.wuyuelou.fragment.ShopFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import server.Store;

/** "Buy now" from a product's page: the order page, the address, the payment, the lists after it. */
public class BuyNowTest extends MarketTest {

    @Test
    public void walletPaysTheOrderToThePickedAddress_opensIt_andTheGoodsListsRefresh() throws Exception {
        Store.Goods inkstone = goods(0);
        // Marking goods(1) sold before the lists load sets their starting counts.
        goods(1).comState = "4";
        // Two addresses, the first with isDefault "1", so the order page opens on it before the
        // test picks the second.
        address("A1", "李四", "1");
        Store.Address office = address("A2", "王五", "0");
        Store.User buyer = user(BUYER);
        signIn(BUYER, "123456");
        MainActivity main = businessDistrict();
        RecyclerView ghostMarket = list(fragment(main.getSupportFragmentManager(), GhostCityFragment.class));
        await(items(ghostMarket, 1));
        // This market item is added after the market list has loaded, so it only appears when that
        // list loads again, which the final check expects after the purchase.
        Store.Goods brush = new Store.Goods();
        brush.comID = "G1";
        brush.typeID = "1";
        brush.shopID = "0";
        brush.ownerUser = user(GHOST_SELLER).userID;
        brush.comName = "竹管 毛笔";
        brush.comState = "1";
        server.store.goods.put(brush.comID, brush);
        RecyclerView grid = list(fragment(main.getSupportFragmentManager(), ShopFragment.class));
        await(items(grid, 1));
        row(grid, 0).performClick();
        ShopActivity shop = next(main, ShopActivity.class);
        RecyclerView inStock = list(fragment(shop.getSupportFragmentManager(), CommodityInstockFragment.class));
        await(items(inStock, 1));
        // Switching to the sold tab lets its list be found and counted before the purchase.
        clickLater(shop.findViewById(R.id.rl_02));
        RecyclerView sold = list(fragment(shop.getSupportFragmentManager(), CommoditySoldFragment.class));
        await(items(sold, 1));
        row(inStock, 0).performClick();
        ProductDetailsActivity detail = next(shop, ProductDetailsActivity.class);
        await(textIs(detail.findViewById(R.id.tv_01), inkstone.comName));
        own(detail, R.id.view_pager, R.id.bt_01).performClick();

        ConfirmOrderActivity2 confirm = next(detail, ConfirmOrderActivity2.class);
        await(textIs(confirm.findViewById(R.id.tv_04), inkstone.comName));
        assertEquals("收货人：李四", text(confirm, R.id.tv_01));
        // 680 is the price the wallet payment takes from the balance below.
        assertEquals("￥680.00", text(confirm, R.id.tv_08));
        confirm.findViewById(R.id.rl_address).performClick();
        AddressManageActivity book = next(confirm, AddressManageActivity.class);
        RecyclerView addresses = (RecyclerView) book.findViewById(R.id.recycler);
        await(rows(addresses, 2));
        row(addresses, 1).performClick();
        assertTrue(book.isFinishing());
        // The address book's result is handed back by hand, since Robolectric does not pass
        // results between activities.
        shadowOf(confirm).receiveResult(book.getIntent(), shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertEquals("收货人：王五", text(confirm, R.id.tv_01));

        // ll_03 picks the wallet and bt_01 submits; a wallet payment completes at once and opens
        // the order's details.
        clickLater(confirm.findViewById(R.id.ll_03));
        clickLater(confirm.findViewById(R.id.bt_01));
        OrderDetailsActivity details = next(confirm, OrderDetailsActivity.class);
        Store.Order order = server.store.orders.get(details.getIntent().getStringExtra("OrderID"));
        assertEquals("2", order.orderState);
        assertEquals(buyer.userID, order.buyerUserID);
        assertEquals(office.uniqueIden, order.addressID);
        assertEquals("王五", order.consignee);
        // From 10000 the 680 price leaves 9320.
        assertEquals(10000 - 680, buyer.balance);
        assertEquals("4", inkstone.comState);
        assertTrue(confirm.isFinishing());
        assertTrue(detail.isFinishing());

        // After the purchase in-stock drops from 1 to 0, sold goes from 1 to 2 and the market from
        // 1 to 2.
        await(items(inStock, 0));
        await(items(sold, 2));
        await(items(ghostMarket, 2));
    }

    @Test
    public void alipayAndWeChatLeaveTheOrderUnpaid_aShortWalletIsRefused_soldGoodsCannotBeOrdered() throws Exception {
        Store.Goods bangle = goods(2);
        address("A1", "李四", "1");
        Store.User buyer = user(BUYER);
        signIn(BUYER, "123456");
        ConfirmOrderActivity2 confirm = buyNow(bangle);
        await(textIs(confirm.findViewById(R.id.tv_04), bangle.comName));

        // The page's starting method is "1" and ll_02 switches to "2"; each submit stores a new
        // order, so three submits leave three, all unpaid in state "1".
        clickLater(confirm.findViewById(R.id.bt_01));
        await(paidBy("1"));
        clickLater(confirm.findViewById(R.id.ll_02));
        clickLater(confirm.findViewById(R.id.bt_01));
        await(paidBy("2"));
        // 100 is below the price, so the wallet submit is refused: the balance stays 100 and the
        // item stays in state "1".
        buyer.balance = 100;
        clickLater(confirm.findViewById(R.id.ll_03));
        clickLater(confirm.findViewById(R.id.bt_01));
        await(toastIs("余额不足"));
        assertEquals(3, server.store.orders.size());
        for (Store.Order order : server.store.orders.values()) {
            assertEquals("1", order.orderState);
        }
        assertEquals(100, buyer.balance);
        assertEquals("1", bangle.comState);

        // Marking the item sold before opening a new order page makes the page refuse it and
        // close.
        bangle.comState = "4";
        ConfirmOrderActivity2 again = buyNow(bangle);
        await(toastIs("该商品已售出或已下架"));
        assertTrue(again.isFinishing());
    }

    /** The order page as the 鬼市 list's buy button opens it. */
    private static ConfirmOrderActivity2 buyNow(Store.Goods item) {
        // ShopID "0" and TypeID "1" match the market item built in the first test.
        android.content.Intent intent = new android.content.Intent();
        intent.putExtra("ComID", item.comID);
        intent.putExtra("ShopID", "0");
        intent.putExtra("TypeID", "1");
        return Robolectric.buildActivity(ConfirmOrderActivity2.class, intent).setup().get();
    }

    /**
     * True once any stored order carries the given payment method code, letting a test wait for a
     * submit to reach the server.
     */
    private Callable<Boolean> paidBy(final String method) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Store.Order order : server.store.orders.values()) {
                    if (method.equals(order.paymentMethod)) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    private Store.Address address(String id, String consignee, String isDefault) {
        Store.Address address = new Store.Address();
        // The id serves as uniqueIden and is added to the street text, so each address reads
        // differently.
        address.uniqueIden = id;
        address.userID = user(BUYER).userID;
        address.consignee = consignee;
        address.contactNumber = BUYER;
        address.zipCode = "100000";
        address.region = "北京市朝阳区";
        address.detailedAddress = "建国路" + id;
        // isDefault "1" marks the address the order page picks first.
        address.isDefault = isDefault;
        server.store.addresses.put(address.uniqueIden, address);
        return address;
    }
}
