/*
 * Checks the follow relations between seed users as the app's screens change them. Relations are
 * seeded with the inherited follow helper before any screen opens. After each click the result is
 * checked in both the list rows and server.store, through follows. The counting test also reloads
 * the user centre as each user to read the follow and fan totals, which are derived from the same
 * store records.
 */
package com.belrivel.wuyuelou.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.AttentionActivity;
import com.belrivel.wuyuelou.activity.FansActivity;
import com.belrivel.wuyuelou.activity.FriendDataActivity;
import com.belrivel.wuyuelou.activity.IndexFansActivity;
import com.belrivel.wuyuelou.activity.MainActivity;
import com.belrivel.wuyuelou.activity.ShopActivity;
import com.belrivel.wuyuelou.hyphenate.ui.ChatActivity2;

import org.junit.Test;

import java.util.concurrent.Callable;

import server.Store;

/** Follows, fans (mine, and my shop's), and another user's profile. */
public class PeopleTest extends SocialTest {

    /**
     * True when any stored follow goes from phone's user to followedPhone's user. Duplicate
     * records would still give true, so only the size check in the counting test can detect a
     * second record.
     */
    private boolean follows(String phone, String followedPhone) {
        for (Store.Follow follow : server.store.follows) {
            if (follow.userID.equals(user(phone).userID) && follow.followUserID.equals(user(followedPhone).userID)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void myFollowsOpenChatAndProfileAndUnfollowThroughTheSwipeMenu() throws Exception {
        follow(COLLECTOR, KEEPER);
        follow(COLLECTOR, SELLER);
        AttentionActivity screen = fromCentre(COLLECTOR, R.id.ll_follow, AttentionActivity.class);
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler);
        await(rows(list, 2));
        // SELLER was followed second, with the later createdAt, and is shown on top.
        assertEquals(user(SELLER).nickName, text(row(list, 0), R.id.tv_01));

        // iv_03 opens chat with the followed user's phone as userId, while clicking the row opens
        // the profile by user id.
        row(list, 0).findViewById(R.id.iv_03).performClick();
        assertEquals(SELLER, started(screen, ChatActivity2.class).getStringExtra("userId"));
        row(list, 1).performClick();
        assertEquals(user(KEEPER).userID, started(screen, FriendDataActivity.class).getStringExtra("UserID"));

        // The first swipe-menu item unfollows SELLER, the top row. KEEPER then becomes row 0 and
        // stays followed in the store.
        swipeMenuItem(row(list, 0)).performClick();
        await(rows(list, 1));
        await(toastShown("取消关注成功"));
        assertEquals(user(KEEPER).nickName, text(row(list, 0), R.id.tv_01));
        assertTrue(follows(COLLECTOR, KEEPER) && !follows(COLLECTOR, SELLER));
    }

    @Test
    public void aFanIsFollowedBackFromMyFansAndTheirProfileLeadsToTheirShop() throws Exception {
        // KEEPER following COLLECTOR makes KEEPER COLLECTOR's fan, and iv_02 on the fan's row
        // follows back.
        follow(KEEPER, COLLECTOR);
        FansActivity screen = fromCentre(COLLECTOR, R.id.ll_fans, FansActivity.class);
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler);
        await(rows(list, 1));
        assertEquals(user(KEEPER).nickName, text(row(list, 0), R.id.tv_01));

        row(list, 0).findViewById(R.id.iv_02).performClick();
        await(toastIs("关注成功"));
        assertTrue(follows(COLLECTOR, KEEPER));
        row(list, 0).findViewById(R.id.iv_03).performClick();
        assertEquals(KEEPER, started(screen, ChatActivity2.class).getStringExtra("userId"));

        row(list, 0).performClick();
        final FriendDataActivity profile = next(screen, FriendDataActivity.class);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The profile fills in after its request returns, so the test waits for a nickname
                // before reading the fields.
                return text(profile, R.id.tv_01).length() > 0;
            }
        });
        assertEquals(user(KEEPER).nickName, text(profile, R.id.tv_01));
        assertEquals("藏友号：" + user(KEEPER).wyHao, text(profile, R.id.tv_02));
        // KEEPER owns the first seed shop, so the profile shows bt_01, which opens that shop by
        // ShopID.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.bt_01).getVisibility());
        profile.findViewById(R.id.bt_01).performClick();
        assertEquals(shop().shopID, started(profile, ShopActivity.class).getStringExtra("ShopID"));
    }

    @Test
    public void myShopsFansAreTheSecondTabOfTheHomeFansEntry() throws Exception {
        // COLLECTOR follows KEEPER's shop, which puts COLLECTOR on the shop-fans page. SELLER
        // follows KEEPER in person, which puts SELLER on KEEPER's own fans page.
        Store.ShopFollow fan = new Store.ShopFollow();
        fan.userID = user(COLLECTOR).userID;
        fan.shopID = shop().shopID;
        fan.createdAt = System.currentTimeMillis();
        server.store.shopFollows.add(fan);
        follow(SELLER, KEEPER);
        MainActivity main = home(KEEPER).get();
        main.findViewById(R.id.ll_fans).performClick();
        IndexFansActivity screen = next(main, IndexFansActivity.class);
        // The home fans entry passes the signed-in keeper's shop id to the screen.
        assertEquals(shop().shopID, screen.getIntent().getStringExtra("ShopID"));

        RecyclerView mine = page(screen, 0, R.id.recycle);
        await(rows(mine, 1));
        assertEquals(user(SELLER).nickName, text(row(mine, 0), R.id.tv_01));
        RecyclerView shopFans = page(screen, 1, R.id.recycle);
        await(rows(shopFans, 1));
        assertEquals(user(COLLECTOR).nickName, text(row(shopFans, 0), R.id.tv_01));
        assertTrue(text(row(shopFans, 0), R.id.tv_02).startsWith("关注了您的店铺"));
        // Following a shop fan back creates an ordinary user follow from KEEPER to COLLECTOR.
        row(shopFans, 0).findViewById(R.id.iv_02).performClick();
        await(toastIs("关注成功"));
        assertTrue(follows(KEEPER, COLLECTOR));
    }

    /** Follow and unfollow change the follow count of the one and the fan count of the other; a follow is made once. */
    @Test
    public void followingAndUnfollowingCountOnBothUsersAndAFollowIsMadeOnce() throws Exception {
        follow(SELLER, COLLECTOR);
        RecyclerView list = (RecyclerView) fromCentre(COLLECTOR, R.id.ll_fans, FansActivity.class).findViewById(R.id.recycler);
        // A second fan screen is loaded from the same data, so its follow button is still offered
        // after the first screen has used it. Its click must be refused with the already-followed
        // toast.
        RecyclerView stale = (RecyclerView) fromCentre(COLLECTOR, R.id.ll_fans, FansActivity.class).findViewById(R.id.recycler);
        await(rows(list, 1));
        await(rows(stale, 1));
        row(list, 0).findViewById(R.id.iv_02).performClick();
        await(toastIs("关注成功"));
        row(stale, 0).findViewById(R.id.iv_02).performClick();
        await(toastIs("您已关注该用户"));
        // SELLER's follow plus the one follow back make 2. The refused click added nothing, so
        // each user has one follow and one fan.
        assertEquals(2, server.store.follows.size());
        assertCounts(COLLECTOR, "1", "1");
        assertCounts(SELLER, "1", "1");

        // assertCounts left SELLER signed in, so COLLECTOR signs in again before list's button is
        // used. The second click on it unfollows.
        signIn(COLLECTOR, "123456");
        row(list, 0).findViewById(R.id.iv_02).performClick();
        await(toastIs("取消关注成功"));
        // Only COLLECTOR's follow is removed: COLLECTOR now has 0 follows and 1 fan, and SELLER
        // has 1 follow and 0 fans.
        assertCounts(COLLECTOR, "0", "1");
        assertCounts(SELLER, "1", "0");
    }

    /**
     * Reads the totals from a freshly loaded user centre for phone. This leaves phone signed in.
     */
    private void assertCounts(String phone, String follows, String fans) throws Exception {
        MainActivity main = centre(phone);
        assertEquals(follows, text(main, R.id.tv_follow));
        assertEquals(fans, text(main, R.id.tv_fans));
    }
}
