/*
 * Checks the rules behind the auction flows against the in-memory store: paying a site deposit,
 * the order lots start in, bid limits, how a lot and then a site end, likes, and comment replies.
 * Tests mix screen driving with direct endpoint calls through call. host, start and bid fill in
 * the host's or collector's user id and the live site's id, and error reads the content.Error text
 * that every answer is judged by. Time is moved on by raising the store's clockOffset rather than
 * by waiting.
 */
package com.belrivel.wuyuelou.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.AccountActivity;
import com.belrivel.wuyuelou.activity.AuctionDetailsActivity;
import com.belrivel.wuyuelou.activity.PaymentDepositActivity;
import com.belrivel.wuyuelou.fragment.AuctionDetailFragment;
import com.belrivel.wuyuelou.view.ReplyDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import server.Store;

/** The rules the auction jobs rest on: deposits, bids and the end of lots and sites, likes, replies. */
public class AuctionRulesTest extends AuctionTestBase {

    @Test
    public void aDepositIsPaidOnlyFromEnoughWalletMoneyAndAlipayLeavesItUnpaid() throws Exception {
        signIn(COLLECTOR, "123456");
        Store.User me = user(COLLECTOR);
        // With 100 in the wallet and 1000 of free deposit money, the 300 deposit can't come from
        // the wallet. It could come from the free deposit money, which is what the first dialog
        // offers.
        me.balance = 100;
        me.bondFree = 1000;
        PaymentDepositActivity deposit = Robolectric.buildActivity(PaymentDepositActivity.class, new Intent()
                .putExtra("AuctionSiteID", live().auctionSiteID).putExtra("userlv", "4")).setup().get();
        View pay = deposit.getWindow().getDecorView();
        awaitText(pay, R.id.tv_04, "￥300.00");

        // Too little in the wallet but a free deposit: the screen leads to the wallet's deposit tab.
        assertEquals("可将保证金转入余额支付", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_delete)).getText());
        ShadowDialog.getLatestDialog().findViewById(R.id.affirm_delete).performClick();
        // Confirming opens the wallet screen on tab index 1.
        assertEquals("1", started(deposit, AccountActivity.class).getStringExtra("index"));

        // rl_03 picks wallet payment. With 100 against 300, the server answers with the
        // insufficient-balance toast.
        pay.findViewById(R.id.rl_03).performClick();
        pause();
        pay.findViewById(R.id.bt_01).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "余额不足".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        pause();
        // rl_01 picks Alipay, so the store ends with two bond orders: the refused wallet try and
        // the Alipay one with payment method 1.
        pay.findViewById(R.id.rl_01).performClick();
        pause();
        pay.findViewById(R.id.bt_01).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.store.bondOrders.size() == 2;
            }
        });
        // The half-second sleep gives any late payment step time to run before the check that
        // neither order was paid.
        Thread.sleep(500);
        for (Store.BondOrder order : server.store.bondOrders.values()) {
            assertFalse(order.paid);
        }
        assertEquals("1", server.store.bondOrders.values().toArray(new Store.BondOrder[0])[1].paymentMethod);
        // Nothing is paid toward the site bond, the wallet keeps its 100 and the deposit screen
        // stays open.
        assertEquals(0, bond(COLLECTOR, live()).paid);
        assertEquals(100, me.balance);
        assertFalse(deposit.isFinishing());
    }

    @Test
    public void lotsStartInTurnSellToTheHighestBidOrGoUnsoldAndTheEndedSiteFreesTheDeposits() throws Exception {
        Store.SiteBond bond = bond(COLLECTOR, live());
        // The bond is marked paid with a code name straight in the store, so bids are accepted
        // without the deposit screen.
        bond.paid = 500;
        bond.auctionSiteUserName = user(COLLECTOR).nickName;
        List<Store.Lot> lots = lots(live());

        // Start rules, in order: no lot starts before the site opens; once it is open, lots must
        // start in list order; bids need a running lot; and a second start is refused while one
        // lot runs. 允许出价 is the answer to a successful start.
        assertEquals("请先开始拍场", error(start(lots.get(0))));
        host("AuctionSiteIn/OpenAuctionSite.ashx", "State", "1");
        assertEquals("请按顺序开拍", error(start(lots.get(1))));
        assertEquals("该拍品不在竞拍中", error(bid(lots.get(0), 800)));
        assertEquals("允许出价", error(start(lots.get(0))));
        assertEquals("当前拍品正在竞拍", error(start(lots.get(1))));

        // With 800 as the start, 700 is below it and 800 is accepted. 850 is refused with the
        // highest-price message even though it is above 800, so a bid must clear the current high
        // by more than that; 900 passes. Only the two accepted bids are stored.
        assertEquals("出价不能小于起拍价", error(bid(lots.get(0), 700)));
        assertEquals("出价成功", error(bid(lots.get(0), 800)));
        assertEquals("出价不能小于最高价格", error(bid(lots.get(0), 850)));
        assertEquals("出价成功", error(bid(lots.get(0), 900)));
        assertEquals(2, server.store.bids.size());

        // After the store clock moves 61 s forward, IsEnd settles the lot. It returns IsEnd 0,
        // puts the lot in state 2 sold at 900, and makes one order at 900 for the collector.
        server.store.clockOffset += 61000;
        JSONObject end = call("AuctionSiteIn/IsEnd.ashx", "UserID", user(COLLECTOR).userID,
                "AuctionSiteID", live().auctionSiteID, "ComID", lots.get(0).comID).getJSONObject("content");
        assertEquals("0", end.getString("IsEnd"));
        assertEquals("2", lots.get(0).statex);
        assertEquals(900, lots.get(0).transactionPrice);
        Store.Order order = server.store.orders.values().iterator().next();
        assertEquals(900, order.price);
        assertEquals(user(COLLECTOR).userID, order.buyerUserID);

        // No bids: unsold, no order. With the last lot settled the site ends and frees the deposits.
        for (Store.Lot lot : lots.subList(1, 3)) {
            start(lot);
            server.store.clockOffset += 61000;
            // A lot with no bids is ended with state 3 and highest price 0, and it stays unsold
            // without an order.
            host("AuctionSiteIn/EndCommodity.ashx", "ComID", lot.comID, "State", "3", "HighestPrice", "0");
            assertEquals("3", lot.statex);
        }
        assertEquals(1, server.store.orders.size());
        assertTrue(live().closed);
        // Ending the site returns the 500 paid into the free deposit balance, and the chat room
        // info then reports jump position 5.
        assertEquals(500, user(COLLECTOR).bondFree);
        assertEquals("5", call("AuctionSite/GetChatRoomInfo.ashx", "UserID", user(COLLECTOR).userID,
                "AuctionSiteID", live().auctionSiteID).getJSONObject("content").getString("JumpPosition"));
    }

    private JSONObject host(String path, String... more) throws Exception {
        // Puts the host's user id and the live site's id in front of the given pairs, so callers
        // pass only their extra name-value strings, which must come in name, value order. For
        // example, start passes four strings, making eight.
        String[] params = new String[more.length + 4];
        params[0] = "UserID";
        params[1] = user(HOST).userID;
        params[2] = "AuctionSiteID";
        params[3] = live().auctionSiteID;
        System.arraycopy(more, 0, params, 4, more.length);
        return call(path, params);
    }

    private JSONObject start(Store.Lot lot) throws Exception {
        return host("AuctionSiteIn/StartCommodity.ashx", "ComID", lot.comID, "State", "1");
    }

    private JSONObject bid(Store.Lot lot, int price) throws Exception {
        return call("AuctionSiteIn/UserBid.ashx", "UserID", user(COLLECTOR).userID, "ComID", lot.comID,
                "BidPrice", String.valueOf(price), "AuctionSiteID", live().auctionSiteID, "Equipment", "Android");
    }

    private static String error(JSONObject answer) throws Exception {
        // Every endpoint answer is read the same way: content.Error holds the outcome text,
        // success included. getJSONObject throws if content is missing.
        return answer.getJSONObject("content").getString("Error");
    }

    @Test
    public void aLikeInTheLobbyTogglesAndCountsOnce() throws Exception {
        signIn(COLLECTOR, "123456");
        final RecyclerView list = list(lobby(live()).getWindow().getDecorView());
        // With no item animator, the changed row is rebound in place, so row(list, 0) reads the
        // new count.
        list.setItemAnimator(null);
        row(list, 0).findViewById(R.id.ll_08).performClick();
        awaitRowText(list, "1");
        assertEquals(1, server.store.likes.size());
        // A second like sent straight to the service while one exists is refused, so each user
        // counts once.
        assertEquals("已点赞", error(call("Commodity/InsertIntoGiveThumbsUp.ashx", "UserID", user(COLLECTOR).userID,
                "ComID", lots(live()).get(0).comID)));
        row(list, 0).findViewById(R.id.ll_08).performClick();
        // A second tap removes the like: the count goes back to 0 and the store is empty.
        awaitRowText(list, "0");
        assertTrue(server.store.likes.isEmpty());
    }

    private static void awaitRowText(final RecyclerView list, final String likes) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return likes.equals(text(row(list, 0), R.id.tv_13));
            }
        });
    }

    @Test
    public void aCommentIsAnsweredThroughTheReplyDialogButNotByItsAuthor() throws Exception {
        Store.Lot lot = lots(live()).get(0);
        // The seller posts the question through the service before the collector signs in, so the
        // page loads with one comment.
        call("Commodity/PublishComments.ashx", "UserID", user(SELLER).userID, "ComID", lot.comID, "ccContent", "几时开拍？");
        signIn(COLLECTOR, "123456");
        AuctionDetailsActivity detail = Robolectric.buildActivity(AuctionDetailsActivity.class, new Intent()
                .putExtra("comID", lot.comID).putExtra("auctionType", true).putExtra("Astate", "1")).setup().get();
        final View page = fragment(detail.getSupportFragmentManager(), AuctionDetailFragment.class).getView();
        final RecyclerView comments = (RecyclerView) page.findViewById(R.id.recycler);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return comments.getAdapter().getItemCount() == 1;
            }
        });
        row(comments, 0).performClick();
        // A one-element array lets the anonymous Callable hand the found dialog back. The loop
        // keeps the last ReplyDialog still showing.
        final ReplyDialog[] dialog = new ReplyDialog[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Dialog shown : ShadowDialog.getShownDialogs()) {
                    if (shown instanceof ReplyDialog && shown.isShowing()) {
                        dialog[0] = (ReplyDialog) shown;
                    }
                }
                return dialog[0] != null;
            }
        });
        ((EditText) dialog[0].findViewById(R.id.et_01)).setText("今晚八点");
        dialog[0].findViewById(R.id.bt_01).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return comments.getAdapter().getItemCount() == 2;
            }
        });
        // The second stored comment is the reply, addressed to the seller who asked.
        Store.Comment reply = server.store.comments.values().toArray(new Store.Comment[0])[1];
        assertEquals("今晚八点", reply.content);
        assertEquals(user(SELLER).userID, reply.replyToUserID);

        // The newest comment (the reply) is the collector's own: answering it is refused on screen.
        row(comments, 0).performClick();
        assertEquals("您不能回复自己", ShadowToast.getTextOfLatestToast());
    }
}
