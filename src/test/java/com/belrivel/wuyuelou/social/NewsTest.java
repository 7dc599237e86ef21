/*
 * Drives the home page's three news entries end to end against the in-memory server store.
 * Comments and messages are seeded directly into server.store, the user signs in through the
 * inherited home helper, and the test clicks through the screens. It then checks both the rendered
 * rows and the seeded store objects, whose isRead flags and presence the app's requests change.
 * The comment and message helpers share the ids counter, so every seeded record in a test gets a
 * distinct id and a later createdAt than the one before. The private-letter test instead sends
 * through the EMClient chat manager and reads the conversation back from it.
 */
package com.belrivel.wuyuelou.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.AuctionDetailsActivity;
import com.belrivel.wuyuelou.activity.FriendDataActivity;
import com.belrivel.wuyuelou.activity.IndexPinglunActivity;
import com.belrivel.wuyuelou.activity.MainActivity;
import com.belrivel.wuyuelou.activity.MessageActivity1;
import com.belrivel.wuyuelou.activity.MessageDetailActivity;
import com.belrivel.wuyuelou.activity.PrivateLetterActivity;
import com.belrivel.wuyuelou.activity.ProductDetailsActivity;
import com.belrivel.wuyuelou.hyphenate.ui.ChatActivity2;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.EaseChatInputMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import server.Store;

/** The home page's entries: replies to my comments, system messages and their count, private letters. */
public class NewsTest extends SocialTest {

    /**
     * Shared by comment and message, which both pre-increment it. A comment followed by a message
     * therefore gets ids 900001 and 910002, and each kind skips the numbers the other used.
     */
    private int ids;

    /**
     * Seeds a comment by phone's user into the store and returns it. When answered is given, the
     * new comment becomes its reply through parentID. Only a "lot" reply also names the answered
     * user in replyToUserID; other kinds leave it null.
     */
    private Store.Comment comment(String kind, String comID, String phone, String content, Store.Comment answered) {
        Store.Comment comment = new Store.Comment();
        comment.commentID = String.valueOf(900000 + ++ids);
        comment.kind = kind;
        comment.comID = comID;
        comment.userID = user(phone).userID;
        comment.content = content;
        if (answered != null) {
            comment.parentID = answered.commentID;
            comment.replyToUserID = kind.equals("lot") ? answered.userID : null;
        }
        // Adding ids keeps createdAt distinct and increasing even when several comments are made
        // in the same millisecond, so their order by time is fixed.
        comment.createdAt = System.currentTimeMillis() + ids;
        server.store.comments.put(comment.commentID, comment);
        return comment;
    }

    /** The host's answer to my comment on the first lot (the lot screens' reply dialog, another job). */
    private Store.Comment lotReply() {
        String comID = server.store.lots.values().iterator().next().comID;
        // The inner call runs first. COLLECTOR's comment therefore exists, with the lower id and
        // earlier time, before HOST's reply to it is made. The lot is whichever one the store
        // iterates first.
        return comment("lot", comID, HOST, "感谢关注本场", comment("lot", comID, COLLECTOR, "这幅画不错", null));
    }

    /**
     * Seeds a message for COLLECTOR and returns it, using the same text as both the summary and
     * the body. isRead is not set here, so the caller decides whether the message starts read.
     */
    private Store.Message message(String type, String text) {
        Store.Message message = new Store.Message();
        message.newsID = String.valueOf(910000 + ++ids);
        message.userID = user(COLLECTOR).userID;
        message.newsType = type;
        message.newsContentsInfo = text;
        message.newsContents = text;
        message.headPo = "/upload/message.png";
        message.createdAt = System.currentTimeMillis() + ids;
        server.store.messages.put(message.newsID, message);
        return message;
    }

    @Test
    public void repliesToMyGoodsReviewAndLotCommentOpenWhatWasCommentedOn() throws Exception {
        // The review and its reply both use the first seed goods. The reply comes from KEEPER, the
        // owner of the first seed shop, whose ShopID the product screen is expected to receive.
        Store.Goods goods = server.store.goods.values().iterator().next();
        Store.Comment answer = comment("reply", goods.comID, KEEPER, "谢谢惠顾",
                comment("review", goods.comID, COLLECTOR, "砚台很好", null));
        Store.Comment lotAnswer = lotReply();
        MainActivity main = home(COLLECTOR).get();
        main.findViewById(R.id.ll_comment).performClick();
        IndexPinglunActivity screen = next(main, IndexPinglunActivity.class);

        // Page 0 of the pager lists replies to my goods reviews and page 1 lists replies to my lot
        // comments. Each page must load its single reply before rows are read.
        RecyclerView goodsReplies = page(screen, 0, R.id.recycle);
        await(rows(goodsReplies, 1));
        assertEquals("谢谢惠顾", text(row(goodsReplies, 0), R.id.tv_03));
        assertEquals(user(KEEPER).nickName, text(row(goodsReplies, 0), R.id.tv_01));
        // Clicking the row opens the reviewed goods with TypeID "0". Clicking the avatar iv_01
        // opens the replier's profile by user id.
        row(goodsReplies, 0).performClick();
        Intent product = started(screen, ProductDetailsActivity.class);
        assertEquals(goods.comID, product.getStringExtra("ComID"));
        assertEquals(shop().shopID, product.getStringExtra("ShopID"));
        assertEquals("0", product.getStringExtra("TypeID"));
        row(goodsReplies, 0).findViewById(R.id.iv_01).performClick();
        assertEquals(user(KEEPER).userID, started(screen, FriendDataActivity.class).getStringExtra("UserID"));

        RecyclerView lotReplies = page(screen, 1, R.id.recycle);
        await(rows(lotReplies, 1));
        assertEquals("感谢关注本场", text(row(lotReplies, 0), R.id.tv_03));
        row(lotReplies, 0).performClick();
        // A lot reply opens the auction screen for the lot's comID, with auctionType true and
        // Astate "1".
        Intent lot = started(screen, AuctionDetailsActivity.class);
        assertEquals(lotAnswer.comID, lot.getStringExtra("comID"));
        assertTrue(lot.getBooleanExtra("auctionType", false));
        assertEquals("1", lot.getStringExtra("Astate"));
        // Showing both pages must mark both replies read in the store, checked on the same objects
        // the helpers returned.
        assertTrue(answer.isRead && lotAnswer.isRead);
    }

    @Test
    public void systemMessagesShowUnreadMarksOpenTheirDetailAndAreDeletedBySwiping() throws Exception {
        // paid is seeded first and so has the earlier createdAt. The list shows shipped on top,
        // newest first.
        final Store.Message paid = message("订单消息", "您的订单已付款");
        Store.Message shipped = message("订单消息", "您的订单已发货");
        MainActivity main = home(COLLECTOR).get();
        main.findViewById(R.id.ll_message).performClick();
        // The screen is rebuilt from the Intent that MainActivity started. Its controller is kept
        // so the screen can be paused and resumed later to reload.
        ActivityController<MessageActivity1> controller =
                Robolectric.buildActivity(MessageActivity1.class, started(main, MessageActivity1.class)).setup();
        MessageActivity1 screen = controller.get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler);
        await(rows(list, 2));
        assertEquals("您的订单已发货", text(row(list, 0), R.id.tv_02));
        // Row 1 is paid, still unread, so its unread mark is visible.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.unread_address_number).getVisibility());

        row(list, 1).performClick();
        final MessageDetailActivity detail = next(screen, MessageDetailActivity.class);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(detail, R.id.tv_content).equals("您的订单已付款");
            }
        });
        // Opening the detail must mark only paid as read, leaving shipped unread.
        assertTrue(paid.isRead && !shipped.isRead);
        // Pausing and resuming the list screen is what lets row 1 pick up the read state and hide
        // its mark. The still unread row 0 keeps its mark.
        controller.pause().resume();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(list, 1).findViewById(R.id.unread_address_number).getVisibility() == View.GONE;
            }
        });
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.unread_address_number).getVisibility());

        // Deleting row 0, shipped, must remove it from both the list and the store, leaving paid
        // as the only row.
        swipeMenuItem(row(list, 0)).performClick();
        await(rows(list, 1));
        assertEquals("您的订单已付款", text(row(list, 0), R.id.tv_02));
        assertFalse(server.store.messages.containsKey(shipped.newsID));
    }

    /** The home badge counts unread messages and replies: reading, deleting and viewing replies lower it. */
    @Test
    public void theHomeBadgeCountsWhatIsUnreadUntilReadOrDeleted() throws Exception {
        Store.Message first = message("系统消息", "欢迎来到五岳楼");
        Store.Message second = message("拍卖消息", "您关注的拍场即将开始");
        // This message is stored already read, so it must not count toward the badge.
        message("系统消息", "已读的消息").isRead = true;
        // Only HOST's reply counts toward the badge, not COLLECTOR's own comment. Two unread
        // messages plus one reply gives 3.
        lotReply();
        ActivityController<MainActivity> home = home(COLLECTOR);
        awaitBadge(home.get(), "3");

        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class,
                new Intent().putExtra("NewsID", first.newsID).putExtra("image", first.headPo)).setup().get();
        // The badge is only checked after first.isRead turns true in the store, then home reloads
        // on resume: 3 - 1 = 2.
        await(toRead(first));
        home.pause().resume();
        awaitBadge(home.get(), "2");

        MessageActivity1 messages = Robolectric.buildActivity(MessageActivity1.class).setup().get();
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.recycler);
        // Newest first, the rows are the read message, second and first, so row 1 is second.
        // Deleting that unread message lowers the badge to 1.
        await(rows(list, 3));
        swipeMenuItem(row(list, 1)).performClick();
        await(rows(list, 2));
        assertFalse(server.store.messages.containsKey(second.newsID));
        home.pause().resume();
        awaitBadge(home.get(), "1");

        // Showing the lot-reply page marks the last unread item, the reply, as read. The badge
        // then has nothing to count and must be hidden.
        RecyclerView replies = page(Robolectric.buildActivity(IndexPinglunActivity.class).setup().get(), 1, R.id.recycle);
        await(rows(replies, 1));
        home.pause().resume();
        awaitBadge(home.get(), "");
        assertEquals(View.GONE, home.get().findViewById(R.id.tv_message_count).getVisibility());
        // The detail opened earlier still shows its message after the other screens have changed
        // the store.
        assertEquals("欢迎来到五岳楼", text(detail, R.id.tv_content));
    }

    /**
     * Condition for await that becomes true once the store marks message read.
     */
    private static Callable<Boolean> toRead(final Store.Message message) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return message.isRead;
            }
        };
    }

    /** Waits for the badge to show the count ("" for none: hidden). */
    private static void awaitBadge(final MainActivity main, final String count) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View badge = main.findViewById(R.id.tv_message_count);
                // An empty count means the badge must be GONE, and its text is not checked then.
                // Otherwise it must be visible and show exactly count.
                return count.isEmpty() ? badge.getVisibility() == View.GONE
                        : badge.getVisibility() == View.VISIBLE && text(main, R.id.tv_message_count).equals(count);
            }
        });
    }

    @Test
    public void aPrivateLetterAppearsInTheListAndTheReplyStaysInTheConversation() throws Exception {
        MainActivity main = home(COLLECTOR).get();
        main.findViewById(R.id.ll_private_letter).performClick();
        PrivateLetterActivity letters = next(main, PrivateLetterActivity.class);
        final ListView list = (ListView) letters.findViewById(R.id.lv_conversations);

        EMMessage letter = EMMessage.createTxtSendMessage("这只镯子还在吗", COLLECTOR);
        letter.setFrom(SELLER);
        // The letter is created as sent to COLLECTOR and then given SELLER as its sender before
        // going through the chat manager. The list screen is already open when it is sent.
        EMClient.getInstance().chatManager().sendMessage(letter);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The conversation list fills asynchronously, so the test polls until SELLER's
                // conversation appears.
                return position(list, SELLER) >= 0;
            }
        });
        int position = position(list, SELLER);
        // The row view is built from the adapter at the found position. Its text2 shows the
        // letter's text, and it is the view passed to performItemClick.
        View item = list.getAdapter().getView(position, null, list);
        assertEquals("这只镯子还在吗", ((TextView) item.findViewById(android.R.id.text2)).getText().toString());

        list.performItemClick(item, position, position);
        ChatActivity2 chat = next(letters, ChatActivity2.class);
        assertEquals(SELLER, chat.getIntent().getStringExtra("userId"));
        EaseChatInputMenu input = (EaseChatInputMenu) chat.findViewById(
                chat.getResources().getIdentifier("input_menu", "id", chat.getPackageName()));
        input.getPrimaryMenu().getEditText().setText("在的，欢迎下单");
        sendButton(input).performClick();
        // Runs what the send posted to the main looper before the conversation is read back.
        shadowOf(Looper.getMainLooper()).idle();

        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(SELLER);
        EMMessage last = conversation.getLastMessage();
        assertEquals("在的，欢迎下单", ((EMTextMessageBody) last.getBody()).getMessage());
        assertEquals(COLLECTOR, last.getFrom());
        // The reply is last and the incoming letter is right before it, proving the reply joined
        // SELLER's conversation.
        assertEquals(letter, conversation.getAllMessages().get(conversation.getAllMessages().size() - 2));
    }

    /**
     * Returns the index of the conversation whose id equals peer, or -1 while the adapter has none
     * yet.
     */
    private static int position(ListView list, String peer) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((EMConversation) list.getAdapter().getItem(i)).conversationId().equals(peer)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Depth-first search for the first Button whose text is "发送", or null if there is none. A
     * subtree that contains the button is searched twice, once to test it and once to return the
     * result.
     */
    private static Button sendButton(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && ((Button) child).getText().toString().equals("发送")) {
                return (Button) child;
            }
            if (child instanceof ViewGroup && sendButton((ViewGroup) child) != null) {
                return sendButton((ViewGroup) child);
            }
        }
        return null;
    }
}
