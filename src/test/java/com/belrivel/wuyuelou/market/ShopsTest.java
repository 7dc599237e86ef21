/*
 * Exercises the business district's shop grid, the shop and 鬼市 searches, and a single shop's page
 * against server.store. The first test checks the grid and that the consignment banner needs
 * sign-in. The second searches shops and then goods. It checks the server's search count, the
 * hot-word and history flow layouts, and that history is kept and cleared per kind in
 * MyApplication.userCache. The third changes seed goods and comments before opening a shop. It
 * then follows and unfollows the shop, shares it, visits the three goods tabs and searches inside
 * the shop.
 */
package com.belrivel.wuyuelou.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.GhostSearchActivity;
import com.belrivel.wuyuelou.activity.GhostSearchResult;
import com.belrivel.wuyuelou.activity.LoginActivity;
import com.belrivel.wuyuelou.activity.MainActivity;
import com.belrivel.wuyuelou.activity.PawnReleaseActivity;
import com.belrivel.wuyuelou.activity.ProductSearchResult;
import com.belrivel.wuyuelou.activity.ShopActivity;
import com.belrivel.wuyuelou.activity.ShopSearchActivity;
import com.belrivel.wuyuelou.activity.ShopSearchResult;
import com.belrivel.wuyuelou.fragment.CommodityInstockFragment;
import com.belrivel.wuyuelou.fragment.CommoditySoldFragment;
import com.belrivel.wuyuelou.fragment.GhostCityFragment;
import com.belrivel.wuyuelou.fragment.ShopCommentFragment;
import com.belrivel.wuyuelou.fragment.ShopFragment;
import com.belrivel.wuyuelou.view.ShareSDKDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import server.Store;

/** The business district's shop grid, the shop and 鬼市 searches, and a shop's page. */
public class ShopsTest extends MarketTest {

    @Test
    public void shopGridShowsTheShops_consignmentBannerAsksForLoginFirst() throws Exception {
        MainActivity main = businessDistrict();
        ShopFragment shops = fragment(main.getSupportFragmentManager(), ShopFragment.class);
        RecyclerView grid = list(shops);
        await(items(grid, 1));
        // The grid holds a single entry, the seeded shop, whose name is checked in the first row.
        assertEquals("五岳藏珍", text(row(grid, 0), R.id.tv_01));

        // Signed out, the banner shows the login toast and starts LoginActivity.
        shops.getView().findViewById(R.id.iv_02).performClick();
        assertEquals("登录后才能使用该功能", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        signIn(BUYER, "123456");
        // After sign-in, the same banner on the same fragment opens the consignment form.
        shops.getView().findViewById(R.id.iv_02).performClick();
        next(main, PawnReleaseActivity.class);
    }

    @Test
    public void searchesFindShopsAndGoods_hotWordsComeFromSearches_historyIsKeptPerKindAndCleared() throws Exception {
        MainActivity main = businessDistrict();
        ShopFragment shops = fragment(main.getSupportFragmentManager(), ShopFragment.class);
        // ll_01 on the shop fragment opens the shop search screen.
        shops.getView().findViewById(R.id.ll_01).performClick();
        ShopSearchActivity search = next(main, ShopSearchActivity.class);
        // search() returns the screen it typed into, so next() looks for the result activity
        // started from it.
        ShopSearchResult found = next(search(search, "五岳"), ShopSearchResult.class);
        RecyclerView grid = (RecyclerView) found.findViewById(R.id.recycle);
        await(items(grid, 1));
        assertEquals("五岳藏珍", text(row(grid, 0), R.id.tv_01));
        // The server counts searches per kind and term. A single shop search leaves 1 under kind
        // "0" for this term.
        assertEquals(Integer.valueOf(1), server.store.searches.get("0").get("五岳"));

        // A fresh search screen lists the term just searched in both mflowlayout and mflowlayout2.
        // The first is filled after loading, so it is awaited.
        shops.getView().findViewById(R.id.ll_01).performClick();
        final ShopSearchActivity again = next(main, ShopSearchActivity.class);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return flow(again, R.id.mflowlayout).getChildCount() == 1;
            }
        });
        assertEquals("五岳", ((TextView) flow(again, R.id.mflowlayout).getChildAt(0)).getText().toString());
        assertEquals("五岳", ((TextView) flow(again, R.id.mflowlayout2).getChildAt(0)).getText().toString());

        GhostCityFragment ghost = fragment(main.getSupportFragmentManager(), GhostCityFragment.class);
        ghost.getView().findViewById(R.id.et_01).performClick();
        GhostSearchActivity ghostSearch = next(main, GhostSearchActivity.class);
        // The 鬼市 search starts with empty history, because history is kept per kind and only a
        // shop search has run so far.
        assertEquals(0, flow(ghostSearch, R.id.mflowlayout2).getChildCount());
        GhostSearchResult goods = next(search(ghostSearch, "手镯"), GhostSearchResult.class);
        RecyclerView items = (RecyclerView) goods.findViewById(R.id.recycle);
        await(items(items, 1));
        assertEquals("老银 錾花手镯", text(row(items, 0), R.id.tv_01));

        // tv_03 on the earlier shop search screen asks for confirmation, and affirm_delete clears
        // the shop history. The one 鬼市 term stays in its own list.
        again.findViewById(R.id.tv_03).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.affirm_delete).performClick();
        assertEquals(0, flow(again, R.id.mflowlayout2).getChildCount());
        assertEquals(0, MyApplication.userCache.getHistoryList("shop").size());
        assertEquals("手镯", MyApplication.userCache.getHistoryList("ghost").get(0));
    }

    @Test
    public void shopPageShowsItsGoodsSoldGoodsAndReviews_followCountsFans_shares_searchesInside() throws Exception {
        Store.Goods inkstone = goods(0);
        Store.Goods teapot = goods(1);
        // State 4 moves the teapot out of the in-stock tab and into the sold tab checked below.
        teapot.comState = "4";
        // A review-kind comment on the inkstone, saved before the shop opens, supplies the single
        // row of the review tab.
        Store.Comment review = new Store.Comment();
        review.commentID = "R1";
        review.kind = "review";
        review.comID = inkstone.comID;
        review.shopID = inkstone.shopID;
        review.userID = user(BUYER).userID;
        review.content = "石质细腻";
        review.starRating = "5";
        server.store.comments.put(review.commentID, review);
        signIn(BUYER, "123456");
        MainActivity main = businessDistrict();
        RecyclerView grid = list(fragment(main.getSupportFragmentManager(), ShopFragment.class));
        await(items(grid, 1));
        row(grid, 0).performClick();
        ShopActivity shop = next(main, ShopActivity.class);
        assertEquals("五岳藏珍", text(shop, R.id.tv_shop_title));
        // Fans start at 0; the count is awaited because it arrives after the page loads.
        await(textIs(shop.findViewById(R.id.tv_fensishu), "粉丝数：0"));

        // Following turns the button into 已关注, raises the count to 1 and adds one shopFollows
        // record. The delayed second tap undoes all three.
        shop.findViewById(R.id.bt_attention).performClick();
        await(textIs(shop.findViewById(R.id.bt_attention), "已关注"));
        assertEquals("粉丝数：1", text(shop, R.id.tv_fensishu));
        assertEquals(1, server.store.shopFollows.size());
        clickLater(shop.findViewById(R.id.bt_attention));
        await(textIs(shop.findViewById(R.id.bt_attention), "关注"));
        assertEquals("粉丝数：0", text(shop, R.id.tv_fensishu));
        assertEquals(0, server.store.shopFollows.size());
        // The share icon opens a ShareSDKDialog. The WeChat share here ends either cancelled or
        // failed, so either toast is accepted.
        clickLater(shop.findViewById(R.id.iv_right));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareSDKDialog);
        share.findViewById(R.id.share_wechat).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Arrays.asList("取消分享", "分享失败").contains(ShadowToast.getTextOfLatestToast());
            }
        });

        // The in-stock tab is read without switching. rl_02 and rl_03 then switch to the sold and
        // review tabs, each after the debounce.
        RecyclerView inStock = list(fragment(shop.getSupportFragmentManager(), CommodityInstockFragment.class));
        await(items(inStock, 1));
        assertEquals(inkstone.comName, text(row(inStock, 0), R.id.tv_01));
        clickLater(shop.findViewById(R.id.rl_02));
        RecyclerView sold = list(fragment(shop.getSupportFragmentManager(), CommoditySoldFragment.class));
        await(items(sold, 1));
        assertEquals(teapot.comName, text(row(sold, 0), R.id.tv_01));
        clickLater(shop.findViewById(R.id.rl_03));
        RecyclerView reviews = list(fragment(shop.getSupportFragmentManager(), ShopCommentFragment.class));
        await(items(reviews, 1));
        assertEquals("石质细腻", text(row(reviews, 0), R.id.tv_05));

        ((EditText) shop.findViewById(R.id.et_01)).setText("砚");
        clickLater(shop.findViewById(R.id.bt_01));
        ProductSearchResult result = next(shop, ProductSearchResult.class);
        RecyclerView found = (RecyclerView) result.findViewById(R.id.recycle);
        await(items(found, 1));
        assertEquals(inkstone.comName, text(row(found, 0), R.id.tv_01));
    }

    /** Types the term into the search screen's box and presses the keyboard's search key. */
    private static android.app.Activity search(android.app.Activity screen, String term) {
        // The search box uses the id tv_title. onEditorAction with IME_ACTION_SEARCH runs the
        // box's editor-action handling, as the keyboard's search key would.
        EditText box = (EditText) screen.findViewById(R.id.tv_title);
        box.setText(term);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return screen;
    }

    private static ViewGroup flow(android.app.Activity screen, int id) {
        return (ViewGroup) screen.findViewById(id);
    }
}
