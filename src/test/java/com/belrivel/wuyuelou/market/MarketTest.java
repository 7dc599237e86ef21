/*
 * Shared helpers for the shop and goods tests: seed lookups in server.store, a MainActivity opened
 * on its business-district tab, and view helpers. The view helpers lay out lists, find views
 * outside a view pager, and click after the screens' debounce. Subclasses usually call
 * businessDistrict() first, then look up fragments and lists, then use row() to reach an item
 * view. Several helpers call idle() so that queued main-looper work runs before views are read.
 */
package com.belrivel.wuyuelou.market;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrivel.wuyuelou.AppTest;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.MainActivity;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import server.Store;

/** What the shop and goods tests share: the seed's people and goods, the business district tab, lists. */
abstract class MarketTest extends AppTest {

    /**
     * User name of the seed account that signs in as buyer; user() matches it against userName.
     */
    static final String BUYER = "13900000003";

    /**
     * User name of the 鬼市 seller; the chat test expects it as the chat's userId extra.
     */
    static final String GHOST_SELLER = "13900000002";

    /**
     * Scans every stored user by userName. A missing name fails the test with that name as the
     * message.
     */
    Store.User user(String phone) {
        for (Store.User user : server.store.users.values()) {
            if (user.userName.equals(phone)) {
                return user;
            }
        }
        throw new AssertionError(phone);
    }

    /** The seed goods at that index: 0, 1 the shop's, 2 the 鬼市 item. */
    Store.Goods goods(int index) {
        // The index follows the iteration order of the store's goods map. An index past the end
        // throws ArrayIndexOutOfBoundsException.
        return server.store.goods.values().toArray(new Store.Goods[0])[index];
    }

    /** The main screen on its business-district tab (tab 3). */
    static MainActivity businessDistrict() {
        // setup() takes the activity through create, start and resume, so the tab bar exists
        // before ll_03 is clicked. idle() then lets the tab switch run.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_03).performClick();
        idle();
        return main;
    }

    /** The fragment's list (R.id.recycle). */
    static RecyclerView list(Fragment fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.recycle);
    }

    /** The view with that id outside the activity's pager of fragments (whose pages reuse ids). */
    static View own(Activity activity, int pagerId, int id) {
        // The search starts from the decor view so the whole window is covered. A miss is turned
        // into a test failure instead of a null return.
        View found = own(activity.getWindow().getDecorView(), pagerId, id);
        if (found == null) {
            throw new AssertionError("no view " + id);
        }
        return found;
    }

    /**
     * Returns null as soon as it reaches the pager, without entering it, so nothing inside the
     * pager can match. Elsewhere it searches depth-first, and the first match in child order wins.
     */
    private static View own(View view, int pagerId, int id) {
        if (view.getId() == pagerId) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = own(((ViewGroup) view).getChildAt(i), pagerId, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * RecyclerView binds view holders only during layout. Measuring to an exact 1080×4000 and
     * laying out makes the rows exist, so findViewHolderForAdapterPosition can return them. A
     * position that is past the end, or not laid out within that height, gives null and a
     * NullPointerException.
     */
    static View row(RecyclerView list, int position) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Callable<Boolean> textIs(final View view, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The cast happens on every call, so a view that is not a TextView fails with
                // ClassCastException while awaited.
                return ((TextView) view).getText().toString().equals(text);
            }
        };
    }

    /** Clicks after the screens' one-second debounce, as a user's next tap on the same screen. */
    static void clickLater(View view) throws InterruptedException {
        // 1100 ms is 100 ms past the one-second debounce. The sleep is real time, so each call
        // adds more than a second to the test.
        Thread.sleep(1100);
        view.performClick();
    }

    static void idle() {
        // Runs everything already queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
