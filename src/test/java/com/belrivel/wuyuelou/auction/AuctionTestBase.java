/*
 * Gives the auction tests shared helpers over the test server's Store: finding the live and timed
 * sites, their lots, users and deposit records; opening a site's lobby with the extras a sites
 * list passes; sending HTTP requests straight to the server as another device would; and finding
 * views in the tree. Look-ups read server.store directly, so fields a test sets on the returned
 * objects are what the app's next requests see. lobby returns only once the lobby's list has rows,
 * so tests can click into it at once.
 */
package com.belrivel.wuyuelou.auction;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belrivel.wuyuelou.AppTest;
import com.belrivel.wuyuelou.activity.AuctionActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.Store;

/**
 * What the auction tests share: the seeded sites and lots, the site lobby opened as the sites list
 * opens it, requests sent as another client (the host's phone) would send them, and look-ups of
 * views on screen.
 */
abstract class AuctionTestBase extends AppTest {

    /**
     * Phone numbers that user(phone) matches against the seeded users' userName.
     */
    static final String HOST = "13900000005", COLLECTOR = "13900000003", SELLER = "13900000002";

    /** The live site (春季书画专场) and the timed one (瓷器杂项夜场). */
    Store.AuctionSite live() {
        // Sites are told apart by auctionType alone, "1" for live and "0" for timed; site returns
        // the first match in the store's iteration order.
        return site("1");
    }

    Store.AuctionSite timed() {
        return site("0");
    }

    private Store.AuctionSite site(String auctionType) {
        for (Store.AuctionSite site : server.store.sites.values()) {
            if (site.auctionType.equals(auctionType)) {
                return site;
            }
        }
        // A missing type fails the test here rather than giving callers a null site.
        throw new AssertionError();
    }

    /** The site's lots in their order. */
    List<Store.Lot> lots(Store.AuctionSite site) {
        // Lots keep the iteration order of server.store.lots; RoomTest treats get(0) as the first
        // lot, so that order decides which lot gets bid on.
        List<Store.Lot> lots = new ArrayList<Store.Lot>();
        for (Store.Lot lot : server.store.lots.values()) {
            if (lot.auctionSiteID.equals(site.auctionSiteID)) {
                lots.add(lot);
            }
        }
        return lots;
    }

    Store.User user(String phone) {
        for (Store.User user : server.store.users.values()) {
            if (user.userName.equals(phone)) {
                return user;
            }
        }
        throw new AssertionError(phone);
    }

    /** The user's deposit record at the site, made as paying and choosing an identity make it. */
    Store.SiteBond bond(String phone, Store.AuctionSite site) {
        // Matches on both user ID and site ID; on a miss a fresh record is added to the store, so
        // callers can set paid and auctionSiteUserName on it and the server sees them.
        for (Store.SiteBond bond : server.store.siteBonds) {
            if (bond.userID.equals(user(phone).userID) && bond.auctionSiteID.equals(site.auctionSiteID)) {
                return bond;
            }
        }
        Store.SiteBond bond = new Store.SiteBond();
        bond.userID = user(phone).userID;
        bond.auctionSiteID = site.auctionSiteID;
        server.store.siteBonds.add(bond);
        return bond;
    }

    /** The site's lobby, opened with the extras the sites list gives it. */
    AuctionActivity lobby(Store.AuctionSite site) throws Exception {
        // Astate is fixed at "1" for every site opened this way.
        Intent intent = new Intent().putExtra("AuctionSiteID", site.auctionSiteID)
                .putExtra("auctionType", site.auctionType).putExtra("Astate", "1")
                .putExtra("AuctionSiteName", site.auctionSiteName);
        // Robolectric's setup() drives the activity through create, start and resume so its first
        // requests go out.
        final AuctionActivity lobby = Robolectric.buildActivity(AuctionActivity.class, intent).setup().get();
        // Returns only when the first shown list has items, so the site's data is back from the
        // server before any test clicks.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list(lobby.getWindow().getDecorView()).getAdapter().getItemCount() > 0;
            }
        });
        return lobby;
    }

    /** Sends a request to the API server as another client of it does; returns the answer. */
    JSONObject call(String path, String... namesAndValues) throws Exception {
        // Arguments alternate name, value; only values are URL-encoded. For example ("ComID",
        // "C1", "BidPrice", "900") gives ?ComID=C1&BidPrice=900, and an odd count throws on the
        // last name.
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            query.append(i == 0 ? "?" : "&").append(namesAndValues[i]).append('=')
                    .append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
        }
        // Proxy.NO_PROXY sends the request straight to the local server whatever proxy the system
        // sets.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.base() + path + query).openConnection(Proxy.NO_PROXY);
        // HttpURLConnection throws an IOException here for an error status, which fails the
        // calling test.
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at end of stream, ending the loop; the whole body is gathered before it
        // is parsed.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        // The body is decoded as UTF-8 and must be a JSON object, or JSONException fails the call.
        return new JSONObject(new String(out.toByteArray(), "UTF-8"));
    }

    /** The first shown RecyclerView under the view. */
    static RecyclerView list(View root) {
        // views lists parents before children, so the first shown list in tree order wins; isShown
        // also needs every ancestor visible.
        for (RecyclerView list : views(root, RecyclerView.class)) {
            if (list.isShown()) {
                return list;
            }
        }
        throw new AssertionError("no list");
    }

    /** The list's row at the position, laid out. */
    static View row(RecyclerView list, int position) {
        // The explicit measure and layout at 1080 by 6000 pixels make the list bind the rows that
        // fit; a row not bound has no holder, and itemView then throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        // The root itself comes first, then each child's subtree in index order, giving a
        // depth-first pre-order list.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Waits until the view's text is the given one and every request is answered: the room loads
     * again on each command, and an older answer may come after a newer one.
     */
    static void awaitText(View root, int id, String text) throws Exception {
        // Both conditions must hold in the same poll: requiring answered() too stops a text match
        // being accepted while a later answer could still overwrite it.
        final Callable<Boolean> shown = textIs(root, id, text);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return answered().call() && shown.call();
            }
        });
    }

    /** Lets the screen's click debounce (one second) pass before the next click on it. */
    static void pause() throws InterruptedException {
        // 1100 ms of real time clears the one-second debounce with margin; idling the main looper
        // then runs whatever was posted meanwhile.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
