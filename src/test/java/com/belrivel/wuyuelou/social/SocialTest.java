/*
 * Base for the social tests, built on helpers it inherits such as signIn, await, next, started and
 * text. It looks up seed records in server.store, adds follows, and opens the main screen either
 * on its home tab or on the user centre. After an entry is clicked, next or started returns what
 * that entry launched. The list helpers lay out a RecyclerView at a fixed 1080x1920 size, so rows
 * exist before they are looked up or clicked.
 */
package com.belrivel.wuyuelou.social;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belrivel.wuyuelou.AppTest;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.MainActivity;
import com.belrivel.wuyuelou.fragment.MineFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import server.Store;

/** What the collection, people and news tests share: seed users, the two entry screens, lists. */
abstract class SocialTest extends AppTest {

    static final String COLLECTOR = "13900000003", SELLER = "13900000002", KEEPER = "13900000001", HOST = "13900000005";

    /**
     * Linear search of the seed users by userName, which holds the phone. An unknown phone fails
     * the test with the phone as its message instead of returning null.
     */
    Store.User user(String phone) {
        for (Store.User user : server.store.users.values()) {
            if (user.userName.equals(phone)) {
                return user;
            }
        }
        throw new AssertionError(phone);
    }

    /** The first seed shop, owned by KEEPER. */
    Store.Shop shop() {
        return server.store.shops.values().iterator().next();
    }

    /** A follow made earlier (the follow buttons of other screens, or this issue's own). */
    void follow(String phone, String followedPhone) {
        Store.Follow follow = new Store.Follow();
        follow.userID = user(phone).userID;
        follow.followUserID = user(followedPhone).userID;
        // Adding the current list size makes each follow later than the one before, even within
        // one millisecond, so lists ordered by time are predictable.
        follow.createdAt = System.currentTimeMillis() + server.store.follows.size();
        server.store.follows.add(follow);
    }

    /** Signs in and shows the main screen, whose first tab is the home page. */
    static ActivityController<MainActivity> home(String phone) throws Exception {
        signIn(phone, "123456");
        // setup takes the screen through create, start and resume, so the requests it makes on
        // showing are already sent.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Signs in, opens the user centre and waits for its summary; returns the main screen. */
    static MainActivity centre(String phone) throws Exception {
        final MainActivity main = home(phone).get();
        main.findViewById(R.id.ll_04).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends only once the user centre's view exists and its nickname has been
                // filled from the server.
                return main.findViewById(R.id.tv_nickname) != null && text(main, R.id.tv_nickname).length() > 0;
            }
        });
        return main;
    }

    /** Clicks an entry of the user centre (the home page has entries of the same ids) and shows its screen. */
    static <T extends Activity> T fromCentre(String phone, int entry, Class<T> type) throws Exception {
        MainActivity main = centre(phone);
        // Only MineFragment's view is searched, because a lookup on the activity could hit the
        // home page's entry with the same id.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                fragment.getView().findViewById(entry).performClick();
            }
        }
        return next(main, type);
    }

    /** Shows the pager's page and returns the list of the page's fragment. */
    static RecyclerView page(FragmentActivity screen, int index, int listId) {
        ((ViewPager) screen.findViewById(R.id.navigation_view_pager)).setCurrentItem(index);
        // Idling lets the pager attach and show the chosen page before the fragments are searched.
        // The page returned is the first fragment that is user-visible and has a view.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.getUserVisibleHint() && fragment.getView() != null) {
                return (RecyclerView) fragment.getView().findViewById(listId);
            }
        }
        throw new AssertionError("no page " + index);
    }

    static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out at a fixed size makes the list bind its rows. Without this,
        // findViewHolderForAdapterPosition gives null and the call throws. The same happens for a
        // position past the end or outside the laid-out area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // A row changed in place is animated from its old view: end that, so the row is the new one.
        list.getItemAnimator().endAnimations();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first item of a row's swipe menu on the right ("取消关注", "删除"). */
    static View swipeMenuItem(View row) {
        // Child 2 of the row is taken as the right-hand menu, so this depends on the row layout's
        // child order.
        ViewGroup rightMenu = (ViewGroup) ((ViewGroup) row).getChildAt(2);
        return rightMenu.getChildAt(0);
    }
}
