/*
 * Drives the live room against the test server: a bidder enters through the lobby after a deposit
 * record is written into the store, while the host's actions come either from the room's own
 * button or from direct calls to the server's endpoints, as the host's phone would make them. Each
 * test waits on screen text, then reads the store to check bids, lot states and orders. The
 * store's clockOffset moves the server's clock so a lot's time runs out without real waiting, and
 * the lot times a test writes by hand add the same offset.
 */
package com.belrivel.wuyuelou.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.AuctionActivity;
import com.belrivel.wuyuelou.activity.PaymentDepositActivity;
import com.belrivel.wuyuelou.hyphenate.ui.ChatActivity3;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import server.Store;

/** The live room: the host's controls, bids and their rules, the end of a lot, leaving. */
public class RoomTest extends AuctionTestBase {

    /** A bidder who has paid the site's deposit and chosen an identity, in the room. */
    private ChatActivity3 bidderInRoom(int deposit) throws Exception {
        // Signing in first makes the lobby and room open as this user.
        signIn(COLLECTOR, "123456");
        // Writing the deposit and bidding name into the store record skips the payment and
        // identity screens; the amount paid decides which lots the bidder may bid on, as the 300
        // test shows.
        Store.SiteBond bond = bond(COLLECTOR, live());
        bond.paid = deposit;
        bond.auctionSiteUserName = "买家A1001";
        AuctionActivity lobby = lobby(live());
        // Entering only after the badge shows means the level has reached the lobby before the
        // room opens.
        awaitLevel(lobby, R.mipmap.ic_lv4);
        lobby.findViewById(R.id.bt_02).performClick();
        final ChatActivity3 room = next(lobby, ChatActivity3.class);
        // The lot's start-time label is the sign that the room's first load has come back.
        awaitText(room.getWindow().getDecorView(), R.id.tv_03, "开拍时间");
        return room;
    }

    /** Waits for the lobby's level badge, which the room is then told of. */
    private static void awaitLevel(final AuctionActivity lobby, final int badge) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Drawable shown = ((ImageView) lobby.findViewById(R.id.iv_lv01)).getDrawable();
                // getCreatedFromResId checks which badge resource was set, not just that some
                // drawable is there.
                return shown != null && shadowOf(shown).getCreatedFromResId() == badge;
            }
        });
    }

    @Test
    public void aDiamondBidderChatsInTheRoom() throws Exception {
        ChatActivity3 room = bidderInRoom(500);
        // iv_liao opens the chat input; it must be visible before text is typed into it.
        room.findViewById(R.id.iv_liao).performClick();
        View input = room.findViewById(R.id.input_menu);
        assertEquals(View.VISIBLE, input.getVisibility());
        views(input, EditText.class).get(0).setText("这幅画开门");
        // The send button is picked by its label, since the input menu holds several buttons.
        for (Button button : views(input, Button.class)) {
            if ("发送".contentEquals(button.getText())) {
                button.performClick();
            }
        }
        // Reading the message back from the site's chatRoomID conversation shows it went to the
        // room's chat.
        EMMessage sent = EMClient.getInstance().chatManager().getConversation(live().chatRoomID).getAllMessages().get(0);
        assertEquals("这幅画开门", ((EMTextMessageBody) sent.getBody()).getMessage());
    }

    @Test
    public void theHostStartsALotAndABidRaisesThePriceEveryoneSees() throws Exception {
        ChatActivity3 room = bidderInRoom(500);
        final View screen = room.getWindow().getDecorView();
        // Entering alone raises the site's onlineNum on the server to 1.
        assertEquals("1", server.store.sites.get(live().auctionSiteID).onlineNum + "");
        Store.Lot first = lots(live()).get(0);

        // The host's phone opens the site and lets the first lot be bid on; the room hears of it.
        String host = user(HOST).userID;
        // Opening the site and starting the lot go straight to the server, so the room has to
        // learn of both on its own.
        call("AuctionSiteIn/OpenAuctionSite.ashx", "UserID", host, "AuctionSiteID", live().auctionSiteID, "State", "1");
        call("AuctionSiteIn/StartCommodity.ashx", "UserID", host, "ComID", first.comID, "State", "1",
                "AuctionSiteID", live().auctionSiteID);
        awaitText(screen, R.id.tv_03, "倒计时");
        await(toastShown("允许出价"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_price).getVisibility());

        // A bid at the starting price; the room's message shows it as the price to beat.
        assertEquals("800", text(screen, R.id.tv_money));
        screen.findViewById(R.id.bt_chujia).performClick();
        awaitText(screen, R.id.tv_price1, "￥800");
        assertEquals("买家A1001", text(screen, R.id.tv_bidname1));
        assertEquals("900", text(screen, R.id.tv_money));
        assertEquals(800, server.store.bids.get(0).bidPrice);

        // Below the highest price plus the increment: refused, and the screen raises its price.
        ((TextView) screen.findViewById(R.id.tv_money)).setText("850");
        screen.findViewById(R.id.bt_chujia).performClick();
        awaitText(screen, R.id.tv_money, "950");
        await(toastShown("出价不能小于最高价格"));
        assertEquals(1, server.store.bids.size());

        // Time is up; the host's phone reports the end, the lot is sold and the room reviews it.
        server.store.clockOffset += 61000;
        call("AuctionSiteIn/EndCommodity.ashx", "UserID", host, "ComID", first.comID, "State", "2",
                "AuctionSiteID", live().auctionSiteID, "HighestPrice", "￥800", "Equipment", "Android");
        awaitText(screen, R.id.tv_03, "拍品回顾");
        // A statex of "2", the 800 price and an order of typeID "2" for the bidder are how the
        // store records the sale.
        assertEquals("2", first.statex);
        assertEquals(800, first.transactionPrice);
        Store.Order order = server.store.orders.values().iterator().next();
        assertEquals("2", order.typeID);
        assertEquals(user(COLLECTOR).userID, order.buyerUserID);
    }

    @Test
    public void theHostOpensTheSiteAndAllowsBiddingFromTheRoomAndLeavingAsksFirst() throws Exception {
        // Signed in as the host, the lobby shows the ic_lv5 badge and the room shows the host's
        // start button.
        signIn(HOST, "123456");
        AuctionActivity lobby = lobby(live());
        awaitLevel(lobby, R.mipmap.ic_lv5);
        lobby.findViewById(R.id.bt_02).performClick();
        ChatActivity3 room = next(lobby, ChatActivity3.class);
        View screen = room.getWindow().getDecorView();
        // The button's layout text is 拍场开始 already; the lot's start time shows the room has loaded.
        awaitText(screen, R.id.tv_03, "开拍时间");
        awaitText(screen, R.id.btn_start, "拍场开始");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_start).getVisibility());

        // One button carries the host's steps: the first click opens the site and relabels it, the
        // second starts the first lot and gives it a start time.
        screen.findViewById(R.id.btn_start).performClick();
        awaitText(screen, R.id.btn_start, "允许出价");
        assertTrue(live().opened);
        screen.findViewById(R.id.btn_start).performClick();
        awaitText(screen, R.id.tv_03, "倒计时");
        assertTrue(lots(live()).get(0).startAt > 0);

        // Bidding on is the bidders' part: the host's bid is refused by the server.
        String refusal = call("AuctionSiteIn/UserBid.ashx", "UserID", user(HOST).userID, "ComID",
                lots(live()).get(0).comID, "BidPrice", "900", "AuctionSiteID", live().auctionSiteID)
                .getJSONObject("content").getString("Error");
        assertEquals("主持人不能出价", refusal);

        // Back only asks: the room stays open until the dialog's affirm button is clicked.
        room.onBackPressed();
        assertEquals("确定退出拍场？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_delete)).getText());
        assertFalse(room.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.affirm_delete).performClick();
        assertTrue(room.isFinishing());
    }

    @Test
    public void tooSmallADepositForTheLotLeadsToTheLotsDepositScreen() throws Exception {
        // 300 is the site's smallest lot deposit: enough to enter, not to bid on the 500 lot.
        ChatActivity3 room = bidderInRoom(300);
        Store.Lot first = lots(live()).get(0);
        // Opening the site and giving the first lot a window that began a second ago, on the
        // server's clock, and lasts a minute puts it in bidding without the host.
        live().opened = true;
        first.startAt = System.currentTimeMillis() + server.store.clockOffset - 1000;
        first.endAt = first.startAt + 60000;
        // The room turns the bid away itself and opens this lot's deposit screen, showing 500
        // minus the 300 paid, ￥200.00, and storing no bid.
        room.findViewById(R.id.bt_chujia).performClick();
        final PaymentDepositActivity deposit = next(room, PaymentDepositActivity.class);
        assertEquals(first.comID, deposit.getIntent().getStringExtra("ComID"));
        awaitText(deposit.getWindow().getDecorView(), R.id.tv_04, "￥200.00");
        assertTrue(server.store.bids.isEmpty());
    }
}
