/*
 * Drives the main screen through Robolectric against the API server the tests start. It covers tab
 * switching with the Mine tab gated on login, and logout from settings returning to the home tab.
 * It also covers the update offer and its download, a forced logout when the account signs in on
 * another device, the home tab's banners and unread count, and where each kind of banner leads.
 * The tests build screens by hand, hand back results, idle the main looper and read started
 * intents from the shadows, so each step acts on what the step before started.
 */
package com.belrivel.wuyuelou.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.belrivel.wuyuelou.AppTest;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.AuctionActivity;
import com.belrivel.wuyuelou.activity.AuctionDetailsActivity;
import com.belrivel.wuyuelou.activity.HomeWebActivity;
import com.belrivel.wuyuelou.activity.LoginActivity;
import com.belrivel.wuyuelou.activity.MainActivity;
import com.belrivel.wuyuelou.activity.MessageActivity1;
import com.belrivel.wuyuelou.activity.PawnReleaseActivity;
import com.belrivel.wuyuelou.activity.SettingActivity;
import com.belrivel.wuyuelou.activity.ShopActivity;
import com.belrivel.wuyuelou.fragment.AllAuctionFragment;
import com.belrivel.wuyuelou.fragment.BusinessDistrictFragment;
import com.belrivel.wuyuelou.fragment.HomeFragment;
import com.belrivel.wuyuelou.fragment.MineFragment;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import server.Store;

public class MainScreenTest extends AppTest {

    /**
     * The account signed in with password 123456 throughout; signIn waits for the login screen to
     * finish, so the server's store must hold this phone number.
     */
    private static final String COLLECTOR = "13900000003";

    @Test
    public void tabsSwitch_mineNeedsLogin_logoutFromSettingsReturnsHome() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting a tab marks its icon selected and unmarks the previous one, checked on iv_02
        // across two switches.
        tab(main, R.id.ll_02);
        assertTrue(shown(main) instanceof AllAuctionFragment);
        assertTrue(bar(main, R.id.iv_02).isSelected());
        tab(main, R.id.ll_03);
        assertTrue(shown(main) instanceof BusinessDistrictFragment);
        assertFalse(bar(main, R.id.iv_02).isSelected());

        // Signed out, the Mine tab opens the login screen instead, and the district tab shown
        // before stays.
        tab(main, R.id.ll_04);
        next(main, LoginActivity.class);
        assertTrue(shown(main) instanceof BusinessDistrictFragment);

        signIn(COLLECTOR, "123456");
        tab(main, R.id.ll_04);
        assertTrue(shown(main) instanceof MineFragment);
        assertTrue(bar(main, R.id.iv_04).isSelected());

        // Settings is started for a result but built here by the test, so the result reaches the
        // main screen only when receiveResult hands it back below.
        main.findViewById(R.id.ll_setting).performClick();
        Intent forSettings = shadowOf(main).getNextStartedActivityForResult().intent;
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, forSettings).setup().get();
        // Confirming the logout dialog finishes settings and leaves the cached user id at 200000,
        // checked before the main screen hears of it.
        settings.findViewById(R.id.bt_01).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.affirm_delete).performClick();
        assertTrue(settings.isFinishing());
        assertEquals("200000", MyApplication.userCache.getUserId());
        shadowOf(main).receiveResult(forSettings, shadowOf(settings).getResultCode(), null);
        // Idling runs the main screen's result handling, which switches back to the home tab and
        // selects its icon.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof HomeFragment);
        assertTrue(bar(main, R.id.iv_01).isSelected());
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedForTheInstaller_anEqualOneIsNot() throws Exception {
        // An offered version of 1 brings no dialog. settle() only lets the check's answer arrive,
        // since a dialog that should not appear gives no condition to await.
        server.store.androidBBH = "1";
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        assertNull(ShadowDialog.getLatestDialog());

        // A higher version brings the offer. Confirming it downloads the package to app_update.apk
        // in the external files directory, finishes the screen and starts the installer.
        server.store.androidBBH = "2";
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本，请升级！", ((TextView) offer.findViewById(R.id.content_delete)).getText().toString());
        offer.findViewById(R.id.affirm_delete).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.isFinishing();
            }
        });
        // The installer's intent is read from the application's shadow, not the activity's. It
        // must view the downloaded file with the package-archive type, and the file must not be
        // empty.
        Intent install = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(main.getExternalFilesDir(null), "app_update.apk");
        assertTrue(apk.length() > 0);
    }

    @Test
    public void signedInElsewhere_theDialogShowsTheUserIsLoggedOutAndTheLoginScreenOpens() throws Exception {
        // The user signs in first so the logout the conflict causes shows in userCache and in the
        // chat client's current user.
        signIn(COLLECTOR, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tells the chat SDK the account logged in on another device; the app answers by starting
        // the main screen again with the extra conflict set to true.
        EMClient.getInstance().forceDisconnect(EMError.USER_LOGIN_ANOTHER_DEVICE);
        Intent conflict = shadowOf(main.getApplication()).getNextStartedActivity();
        assertTrue(conflict.getBooleanExtra("conflict", false));
        // Rebuilt with that intent, the main screen shows the dialog, and the user is already
        // logged out before it is dismissed.
        MainActivity shownAgain = Robolectric.buildActivity(MainActivity.class, conflict).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("200000", MyApplication.userCache.getUserId());
        assertNull(EMClient.getInstance().getCurrentUser());
        // The positive button opens the login screen as the root of a new task, with exactly these
        // two flags.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent login = next(shownAgain, LoginActivity.class).getIntent();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }

    @Test
    public void homeTab_bannersFromTheServer_unreadCount_andEntries() throws Exception {
        String userID = signIn(COLLECTOR, "123456");
        // One message for the signed-in user makes the unread badge read 1.
        server.store.message(userID, "1", "您关注的拍场开始了");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewPager banners = (ViewPager) main.findViewById(R.id.vp_banner);
        final TextView count = (TextView) main.findViewById(R.id.tv_message_count);
        // Waits until the pager has one page per banner in the store and the badge shows the
        // count.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return banners.getAdapter().getCount() == server.store.banners.size() && "1".equals(count.getText().toString());
            }
        });
        // The message entry opens the message list.
        main.findViewById(R.id.ll_message).performClick();
        next(main, MessageActivity1.class);
    }

    @Test
    public void eachBannerOpensWhatItsJumpPositionNames() throws Exception {
        // The first lot and shop in the store supply real ids, so the opened screens can be
        // checked against the store's names.
        Store.Lot lot = server.store.lots.values().iterator().next();
        Store.Shop shop = server.store.shops.values().iterator().next();
        // Clearing the seed's banners leaves exactly the five added here, one per jump position: 1
        // a web page URL, 2 an auction site id, 3 a lot's comID, 4 nothing, 5 a shop id.
        server.store.banners.clear();
        banner("1", "http://app.example/singlePage/gywm.html");
        banner("2", lot.auctionSiteID);
        banner("3", lot.comID);
        banner("4", "");
        banner("5", shop.shopID);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewPager pager = (ViewPager) main.findViewById(R.id.vp_banner);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter().getCount() == 5;
            }
        });
        assertEquals("http://app.example/singlePage/gywm.html", click(main, pager, 0, HomeWebActivity.class).getStringExtra("url"));
        Intent site = click(main, pager, 1, AuctionActivity.class);
        assertEquals(lot.auctionSiteID, site.getStringExtra("AuctionSiteID"));
        // The name extra must match the store's site entry for the lot's auctionSiteID.
        assertEquals(server.store.sites.get(lot.auctionSiteID).auctionSiteName, site.getStringExtra("AuctionSiteName"));
        assertEquals(lot.comID, click(main, pager, 2, AuctionDetailsActivity.class).getStringExtra("comID"));
        // Jump position 4 needs a signed-in user: signed out it toasts and opens the login screen,
        // and signed in (below) it opens the pawn release screen.
        click(main, pager, 3, LoginActivity.class);
        assertEquals("登录后才能使用该功能", ShadowToast.getTextOfLatestToast());
        Intent shopPage = click(main, pager, 4, ShopActivity.class);
        assertEquals(shop.shopID, shopPage.getStringExtra("ShopID"));
        assertEquals(shop.shopName, shopPage.getStringExtra("shopName"));

        signIn(COLLECTOR, "123456");
        click(main, pager, 3, PawnReleaseActivity.class);
    }

    private void banner(String jumpPosition, String information) {
        Store.Banner banner = new Store.Banner();
        // Ids run 1, 2, 3 in the order banners are added after the clear, and every banner reuses
        // the store's pawnShopImg picture.
        banner.homeID = String.valueOf(server.store.banners.size() + 1);
        banner.displayPicImg = server.store.pawnShopImg;
        banner.jumpPosition = jumpPosition;
        banner.information = information;
        server.store.banners.add(banner);
    }

    /** Clicks the banner at the position and returns what it started, checking the screen. */
    private static Intent click(Activity main, ViewPager pager, int position, Class<?> screen) {
        // Jumps without animation, then idles so the pager has laid the page out.
        pager.setCurrentItem(position, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The pager keeps neighbouring pages as children too, so only the child whose left edge
        // equals the scroll offset, the page on screen, is clicked; for position 2 that child's
        // left is twice the page width.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).findViewById(R.id.headRIV).performClick();
            }
        }
        Intent intent;
        // Starts without a component are skipped until the banner's explicit start is found.
        do {
            intent = shadowOf(main.getApplication()).getNextStartedActivity();
        } while (intent.getComponent() == null);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A view of the tab bar (the tabs' fragments hold views with the same ids). */
    private static android.view.View bar(Activity main, int id) {
        return main.findViewById(R.id.ll_sq).findViewById(id);
    }

    private static void tab(Activity main, int id) {
        // Idling lets the click's fragment transaction run before the caller checks the shown
        // fragment.
        bar(main, id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Lets the screen's first requests come back. */
    private static void settle() throws Exception {
        // Fifty turns of 10 ms, about half a second, for checks that something does not happen and
        // so have no condition to await.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }
}
