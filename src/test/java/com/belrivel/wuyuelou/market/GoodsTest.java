/*
 * Tests the 鬼市 list in the business district and a product's detail page against the server's
 * store. It checks a row's name and price, and buying that needs login and then opens the order
 * page. It also checks that the page survives re-creation, view counting, collecting and
 * uncollecting, comments, a chat with the seller, and paging that goes on after a failed refresh.
 * goods, businessDistrict, row, list, own, clickLater, user and the phone constants come from
 * MarketTest. List sizes are awaited through items(), which counts the footer row too.
 */
package com.belrivel.wuyuelou.market;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.ConfirmOrderActivity2;
import com.belrivel.wuyuelou.activity.LoginActivity;
import com.belrivel.wuyuelou.activity.MainActivity;
import com.belrivel.wuyuelou.activity.ProductAllCommentAcyivity;
import com.belrivel.wuyuelou.activity.ProductDetailsActivity;
import com.belrivel.wuyuelou.fragment.BusinessDistrictFragment;
import com.belrivel.wuyuelou.fragment.GhostCityFragment;
import com.belrivel.wuyuelou.fragment.ProductCommentFragment;
import com.belrivel.wuyuelou.fragment.ProductDetailsFragment;
import com.belrivel.wuyuelou.hyphenate.ui.ChatActivity2;
import com.fenrilio.helper.request.BaseRequest;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.EaseChatInputMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import server.Store;

/** The 鬼市 list (tab 3, page 2) and a product's page. */
public class GoodsTest extends MarketTest {

    @Test
    public void ghostMarketListsItems_buyAsksForLoginThenOpensTheOrderPage_aTapOpensTheProduct() throws Exception {
        // The bangle the list's only row shows; its name and its price, shown with two decimals on
        // the row, are checked against this store entry.
        Store.Goods bangle = goods(2);
        MainActivity main = businessDistrict();
        RecyclerView items = ghostMarket(main);
        View item = row(items, 0);
        assertEquals(bangle.comName, text(item, R.id.tv_01));
        assertEquals("￥350.00", text(item, R.id.tv_04));

        // Signed out, the buy button toasts and opens the login screen, read from the main
        // screen's shadow.
        item.findViewById(R.id.bt_01).performClick();
        assertEquals("登录后才能使用该功能", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        signIn(BUYER, "123456");
        // Tapped again once signed in, the same row's button opens the order page for this item's
        // ComID with TypeID 1.
        item.findViewById(R.id.bt_01).performClick();
        Intent buy = shadowOf(main).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity2.class.getName(), buy.getComponent().getClassName());
        assertEquals(bangle.comID, buy.getStringExtra("ComID"));
        assertEquals("1", buy.getStringExtra("TypeID"));

        item.performClick();
        ProductDetailsActivity detail = next(main, ProductDetailsActivity.class);
        // The detail page's ShopID extra carries the ghost seller's user id.
        assertEquals(user(GHOST_SELLER).userID, detail.getIntent().getStringExtra("ShopID"));
        await(textIs(detail.findViewById(R.id.tv_01), bangle.comName));

        // Re-created (after a rotation, or when the system had stopped the app), it shows the product again.
        ActivityController<ProductDetailsActivity> shown = Robolectric.buildActivity(ProductDetailsActivity.class, detail.getIntent()).setup();
        // Waiting for every answer before recreate keeps a late answer from arriving on the
        // destroyed instance.
        await(answered());
        ProductDetailsActivity again = shown.recreate().get();
        await(textIs(again.findViewById(R.id.tv_01), bangle.comName));
        // The info fragment is found again in the recreated activity's manager and shows the
        // description after the 描述： prefix.
        ProductDetailsFragment info = fragment(again.getSupportFragmentManager(), ProductDetailsFragment.class);
        await(textIs(info.getView().findViewById(R.id.tv_09), "描述：" + bangle.comDescribe));
        await(answered());
    }

    @Test
    public void productPageCountsViews_collects_comments_andContactsTheSeller() throws Exception {
        final Store.Goods bangle = goods(2);
        final String buyer = signIn(BUYER, "123456");
        MainActivity main = businessDistrict();
        row(ghostMarket(main), 0).performClick();
        ProductDetailsActivity detail = next(main, ProductDetailsActivity.class);
        // The detail page shows the price without decimals, unlike the list row's ￥350.00.
        await(textIs(detail.findViewById(R.id.tv_04), "￥350"));
        assertEquals(bangle.comName, text(detail, R.id.tv_01));
        // Opening the page counts one view on the server's goods entry.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bangle.clicks == 1;
            }
        });
        ProductDetailsFragment info = fragment(detail.getSupportFragmentManager(), ProductDetailsFragment.class);
        await(textIs(info.getView().findViewById(R.id.tv_09), "描述：" + bangle.comDescribe));

        // The page loads again on resume; an older answer would undo the collection's state.
        await(answered());
        // The collect button toggles: the first tap stores one collection for the buyer, the
        // second removes it, and each tap gets its own toast.
        View collect = own(detail, R.id.view_pager, R.id.iv_01);
        collect.performClick();
        await(toastIs("收藏成功"));
        assertEquals(buyer, server.store.collections.get(0).userID);
        clickLater(collect);
        await(toastIs("取消收藏成功"));
        assertEquals(0, server.store.collections.size());

        // A sent comment lands in the store with the buyer and the bangle's comID and shows in the
        // featured list, whose adapter counts 1 for it. The full comment list is awaited as 1 item
        // plus its footer, 2 rows.
        ProductCommentFragment comments = fragment(detail.getSupportFragmentManager(), ProductCommentFragment.class);
        ((EditText) comments.getView().findViewById(R.id.et_01)).setText("包浆自然");
        comments.getView().findViewById(R.id.bt_01).performClick();
        final RecyclerView featured = list(comments);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return featured.getAdapter().getItemCount() == 1;
            }
        });
        assertEquals("包浆自然", text(row(featured, 0), R.id.tv_02));
        Store.Comment comment = server.store.comments.values().iterator().next();
        assertEquals(buyer, comment.userID);
        assertEquals(bangle.comID, comment.comID);

        comments.getView().findViewById(R.id.rl_01).performClick();
        ProductAllCommentAcyivity all = next(detail, ProductAllCommentAcyivity.class);
        RecyclerView allComments = (RecyclerView) all.findViewById(R.id.recycle);
        await(items(allComments, 1));
        assertEquals("包浆自然", text(row(allComments, 0), R.id.tv_02));

        // The chat opens with the ghost seller's id and its bottom bar hidden; text sent through
        // the input menu becomes the last message of the conversation with that id.
        clickLater(own(detail, R.id.view_pager, R.id.iv_02));
        ChatActivity2 chat = next(detail, ChatActivity2.class);
        assertEquals(GHOST_SELLER, chat.getIntent().getStringExtra("userId"));
        assertEquals(View.GONE, chat.findViewById(R.id.rl_bottom).getVisibility());
        EaseChatInputMenu input = (EaseChatInputMenu) chat.findViewById(R.id.input_menu);
        input.getPrimaryMenu().getEditText().setText("还在吗");
        button(input.getPrimaryMenu(), "发送").performClick();
        // Idles so the send reaches the chat client before the conversation is read.
        idle();
        assertEquals("还在吗", ((EMTextMessageBody) EMClient.getInstance().chatManager().getConversation(GHOST_SELLER)
                .getLastMessage().getBody()).getMessage());
    }

    @Test
    public void ghostMarketPagesOnAfterAFailedRefresh_withoutShowingAPageTwice() throws Exception {
        // 24 more items beside the seed's bangle: pages of 10, 10 and 5.
        Store.Goods bangle = goods(2);
        // Each copy takes the bangle's owner, text, picture and price, with its own comID from
        // 900001 to 900024 and its own createdAt; with the bangle that makes 25 items, pages of
        // 10, 10 and 5.
        for (int i = 1; i <= 24; i++) {
            Store.Goods item = new Store.Goods();
            item.comID = String.valueOf(900000 + i);
            item.typeID = "1";
            item.shopID = "0";
            item.ownerUser = bangle.ownerUser;
            item.comName = bangle.comName + i;
            item.comViceName = bangle.comViceName;
            item.comDescribe = bangle.comDescribe;
            item.comChart = bangle.comChart;
            item.comPrice = bangle.comPrice;
            item.comState = "1";
            item.createdAt = bangle.createdAt + i;
            server.store.goods.put(item.comID, item);
        }
        MainActivity main = businessDistrict();
        fragment(main.getSupportFragmentManager(), BusinessDistrictFragment.class).getView().findViewById(R.id.rl_02).performClick();
        GhostCityFragment page = fragment(main.getSupportFragmentManager(), GhostCityFragment.class);
        final RecyclerView items = list(page);
        // The first page shows 10 items; scrolling to the end loads the second, 20 in all.
        await(items(items, 10));
        scrollBy(items, 100000);
        await(items(items, 20));

        // Back at the top, a pull-to-refresh that cannot reach the server keeps the two pages shown.
        scrollBy(items, -100000);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) page.getView().findViewById(R.id.swipe_refresh);
        // The refresh listener is read from SwipeRefreshLayout's private mListener and called
        // directly, in place of a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Nothing listens on port 1 of the loopback address, so the refresh fails with the network
        // toast and the 20 items stay.
        System.setProperty(BaseRequest.API_PROPERTY, "http://127.0.0.1:1/wylApi/");
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        await(toastIs("网络连接异常"));
        await(items(items, 20));
        // The app is pointed back at the server before the next page is asked for.
        server.pointAppHere();

        // Scrolling to the end then brings the third page, not the second again.
        scrollBy(items, 100000);
        // Waits for the count to leave 21 with every answer in. 26 rows (25 items and the footer)
        // means page 3 was appended; page 2 appended again would give 31.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return answered().call() && items.getAdapter().getItemCount() != 20 + 1;
            }
        });
        assertEquals(25 + 1, items.getAdapter().getItemCount());
    }

    /** Lays the list out on a phone's screen and scrolls it by dy, as a finger does. */
    private static void scrollBy(RecyclerView list, int dy) {
        // Idles first so pending answers reach the adapter, then measures and lays the list out at
        // 1080 x 1920 so rows have sizes and the scroll can reach the end.
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollBy(0, dy);
    }

    /** Shows the 鬼市 page of the business district and waits for its one item. */
    private static RecyclerView ghostMarket(MainActivity main) throws Exception {
        // rl_02 in the district fragment switches to the 鬼市 page; one item means two rows with the
        // footer.
        fragment(main.getSupportFragmentManager(), BusinessDistrictFragment.class).getView().findViewById(R.id.rl_02).performClick();
        RecyclerView items = list(fragment(main.getSupportFragmentManager(), GhostCityFragment.class));
        await(items(items, 1));
        return items;
    }

    private static Button button(ViewGroup group, String label) {
        // Searches only the group's direct children; a missing label fails the test with the label
        // as its message.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && label.equals(((Button) child).getText().toString())) {
                return (Button) child;
            }
        }
        throw new AssertionError(label);
    }
}
