/*
 * Walks the auction jobs a collector does from the sites tab, against the in-memory server. It
 * lists current and past sites, collects and shares a site, and opens its lobby. It pays the
 * deposit from the wallet, chooses a bidding identity and enters the room. It also uses a lot's
 * page and sets a start reminder. Screens are built with Robolectric and driven by clicks, and
 * results are checked on screen and in server.store. siteLists finds the two site lists by adapter
 * type and row count rather than by id.
 */
package com.belrivel.wuyuelou.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.AuctionActivity;
import com.belrivel.wuyuelou.activity.AuctionDetailsActivity;
import com.belrivel.wuyuelou.activity.AuctionIdActivity;
import com.belrivel.wuyuelou.activity.MainActivity;
import com.belrivel.wuyuelou.activity.PaymentDepositActivity;
import com.belrivel.wuyuelou.activity.PublishedPingLunActivity;
import com.belrivel.wuyuelou.adapter.AuctionAdapter;
import com.belrivel.wuyuelou.fragment.AuctionDetailFragment;
import com.belrivel.wuyuelou.hyphenate.ui.ChatActivity3;
import com.belrivel.wuyuelou.service.LongRunningService;
import com.belrivel.wuyuelou.view.ShareSDKDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.Store;

/** The auction jobs from the sites tab: the lists, a site's lobby, taking part, a lot's page. */
public class AuctionTest extends AuctionTestBase {

    @Test
    public void theSitesTabListsCurrentAndPastSitesCollectsOneAndOpensItsLobby() throws Exception {
        signIn(COLLECTOR, "123456");
        // Closing the timed site first gives the past list a row, so both lists have entries and
        // the poll for two can succeed.
        timed().closed = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_02).performClick();
        final View screen = main.getWindow().getDecorView();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return siteLists(screen).size() == 2;
            }
        });
        RecyclerView current = siteLists(screen).get(0), past = siteLists(screen).get(1);
        // The test doesn't rely on the order of the lists in the view tree: if the first list
        // holds the timed site, it is the past list, and the two are swapped.
        if (text(row(current, 0), R.id.tv_04).equals(timed().auctionSiteName)) {
            current = past;
            past = siteLists(screen).get(0);
        }
        current.setItemAnimator(null);
        assertEquals(live().auctionSiteName, text(row(current, 0), R.id.tv_04));
        assertEquals("进行中", text(row(current, 0), R.id.tv_03));
        assertEquals("已结束", text(row(past, 0), R.id.tv_03));
        // A row fills the width the list allows it.
        View card = row(current, 0);
        // Measuring with at most 1080 and getting exactly 1080 shows the row takes the full
        // allowed width rather than wrapping its content.
        card.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), 0);
        assertEquals(1080, card.getMeasuredWidth());

        row(current, 0).findViewById(R.id.iv_03).performClick();
        final RecyclerView sites = current;
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ImageView heart = (ImageView) row(sites, 0).findViewById(R.id.iv_03);
                // The heart counts as filled when its drawable came from ic_shoucang2. The store
                // then holds one collection for the live site, and a second tap removes it.
                return shadowOf(heart.getDrawable()).getCreatedFromResId() == R.mipmap.ic_shoucang2;
            }
        });
        assertEquals(live().auctionSiteID, server.store.collections.get(0).targetID);
        row(current, 0).findViewById(R.id.iv_03).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.store.collections.isEmpty();
            }
        });

        row(current, 0).findViewById(R.id.iv_04).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareSDKDialog);
        // The share dialog is dismissed so that later lookups of the latest dialog don't find it.
        ShadowDialog.getLatestDialog().dismiss();

        row(current, 0).performClick();
        AuctionActivity lobby = next(main, AuctionActivity.class);
        assertEquals(live().auctionSiteID, lobby.getIntent().getStringExtra("AuctionSiteID"));
        awaitText(lobby.getWindow().getDecorView(), R.id.tv_title, live().auctionSiteName);
    }

    private static List<RecyclerView> siteLists(View screen) {
        // Keeps, in view-tree order, each RecyclerView backed by AuctionAdapter that holds at
        // least one item. Empty lists are skipped so that lists not yet loaded don't count.
        List<RecyclerView> lists = new ArrayList<RecyclerView>();
        for (RecyclerView list : views(screen, RecyclerView.class)) {
            if (list.getAdapter() instanceof AuctionAdapter && list.getAdapter().getItemCount() > 0) {
                lists.add(list);
            }
        }
        return lists;
    }

    @Test
    public void takingPartPaysTheDepositFromTheWalletChoosesAnIdentityAndEntersTheRoom() throws Exception {
        signIn(COLLECTOR, "123456");
        AuctionActivity lobby = lobby(live());
        // The live site's lobby lists its three lots, with the store's first lot in the first row.
        assertEquals(3, list(lobby.getWindow().getDecorView()).getAdapter().getItemCount());
        assertEquals(lots(live()).get(0).comName, text(row(list(lobby.getWindow().getDecorView()), 0), R.id.tv_04));

        lobby.findViewById(R.id.bt_02).performClick();
        PaymentDepositActivity deposit = next(lobby, PaymentDepositActivity.class);
        View pay = deposit.getWindow().getDecorView();
        awaitText(pay, R.id.tv_04, "￥300.00");
        // Paying from the wallet leaves 9700, so the balance was 10000 before the 300 deposit. The
        // bond shows 300 paid, and the deposit screen closes as the identity screen opens.
        pay.findViewById(R.id.rl_03).performClick();
        pause();
        pay.findViewById(R.id.bt_01).performClick();
        AuctionIdActivity identity = next(deposit, AuctionIdActivity.class);
        assertTrue(deposit.isFinishing());
        assertEquals(9700, user(COLLECTOR).balance);
        assertEquals(300, bond(COLLECTOR, live()).paid);

        View id = identity.getWindow().getDecorView();
        awaitText(id, R.id.tv_02, user(COLLECTOR).nickName);
        String code = text(id, R.id.tv_04);
        // The identity screen offers a buyer code. Picking rl_02 and entering stores that code as
        // the bond's name, and the room shows it in its nickname text.
        assertTrue(code.startsWith("买家"));
        id.findViewById(R.id.rl_02).performClick();
        pause();
        id.findViewById(R.id.bt_02).performClick();
        final ChatActivity3 room = next(identity, ChatActivity3.class);
        // type 1 marks entering to bid. The watch button below opens the same room with type 0 and
        // no deposit, and rl_jingpai is visible there too.
        assertEquals("1", room.getIntent().getStringExtra("type"));
        assertEquals(code, bond(COLLECTOR, live()).auctionSiteUserName);
        final String shown = code;
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(room.getWindow().getDecorView(), R.id.tv_nike).contains(shown);
            }
        });

        // Watching needs no deposit.
        lobby.findViewById(R.id.bt_01).performClick();
        ChatActivity3 watching = next(lobby, ChatActivity3.class);
        assertEquals("0", watching.getIntent().getStringExtra("type"));
        assertEquals(View.VISIBLE, watching.findViewById(R.id.rl_jingpai).getVisibility());
    }

    @Test
    public void aLotsPageLikesCollectsAndTakesAComment() throws Exception {
        signIn(COLLECTOR, "123456");
        Store.Lot lot = lots(live()).get(0);
        AuctionActivity lobby = lobby(live());
        row(list(lobby.getWindow().getDecorView()), 0).performClick();
        final AuctionDetailsActivity detail = next(lobby, AuctionDetailsActivity.class);
        final View page = fragment(detail.getSupportFragmentManager(), AuctionDetailFragment.class).getView();
        awaitText(page, R.id.tv_01, lot.comName);
        // A live lot's page shows the starting-price label and 800 with no decimals.
        assertEquals("起拍价", text(page, R.id.tv_02));
        assertEquals("￥800", text(page, R.id.tv_03));

        page.findViewById(R.id.ll_08).performClick();
        awaitText(page, R.id.tv_13, "1");
        assertEquals(lot.comID, server.store.likes.get(0).comID);

        // The view with id share acts as collect: after the tap, one collection for this lot is
        // stored.
        detail.findViewById(R.id.share).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.store.collections.size() == 1;
            }
        });
        assertEquals(lot.comID, server.store.collections.get(0).targetID);

        page.findViewById(R.id.ll_07).performClick();
        final PublishedPingLunActivity write = next(detail, PublishedPingLunActivity.class);
        ((EditText) write.findViewById(R.id.et_01)).setText("笔墨精到，值得收藏");
        write.findViewById(R.id.tv_title_right).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return write.isFinishing();
            }
        });
        // The comment store was empty before, so its first entry is the one just written.
        Store.Comment comment = server.store.comments.values().iterator().next();
        assertEquals("笔墨精到，值得收藏", comment.content);
        assertEquals(lot.comID, comment.comID);
    }

    @Test
    public void theReminderSchedulesANotificationThatReopensTheLot() throws Exception {
        signIn(COLLECTOR, "123456");
        Store.Lot lot = lots(timed()).get(0);
        AuctionDetailsActivity detail = Robolectric.buildActivity(AuctionDetailsActivity.class, new Intent()
                .putExtra("comID", lot.comID).putExtra("auctionType", false).putExtra("Astate", "0")).setup().get();
        View page = fragment(detail.getSupportFragmentManager(), AuctionDetailFragment.class).getView();
        awaitText(page, R.id.tv_01, lot.comName);
        // The timed site's lot is opened with auctionType false and Astate 0, where ll_01 sets a
        // reminder and confirms it in a dialog.
        page.findViewById(R.id.ll_01).performClick();
        assertEquals("设置提醒成功！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_delete)).getText());

        // Setting the reminder starts LongRunningService. The test builds the service from that
        // intent and runs one start command so it schedules the alarm.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LongRunningService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(LongRunningService.class, start).create().startCommand(0, 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) detail.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        // The alarm must fire more than fifty minutes from now.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis() + 50 * 60 * 1000L);

        // Sending the alarm's PendingIntent by hand and idling the looper posts the notification.
        // Its content intent must reopen AuctionDetailsActivity for the same comID.
        alarm.operation.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Notification notification = shadowOf((NotificationManager) detail.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        Intent reopen = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AuctionDetailsActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals(lot.comID, reopen.getStringExtra("comID"));
    }
}
