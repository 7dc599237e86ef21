// Stand-in for the app's API server (https://api.example/wylApi/), which cannot be had: see ApiServer.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import server.ApiServer.Params;
import server.ApiServer.Refusal;

import java.util.ArrayList;
import java.util.List;

/**
 * The personal endpoints of the API server stand-in around other users and one's own lists: the
 * collected sites, lots and goods, follows and fans (of the user and of the user's shop), replies
 * to the user's comments, and the system messages with their unread count. Lists are newest
 * first. A reply list marks what it shows as read; so does a message's detail.
 */
class Social {

    private final Store store;

    private final Auctions auctions;

    Social(Store store, Auctions auctions) {
        this.store = store;
        this.auctions = auctions;
    }

    // Collections.

    Object collectedSites(Params p) throws Refusal {
        JSONArray list = new JSONArray();
        for (Store.Collection collection : store.page(collected(p.get("UserID"), Store.SITE), p.get("page"))) {
            Store.AuctionSite site = store.sites.get(collection.targetID);
            auctions.settle(site);
            list.put(auctions.siteItem(site, p.get("UserID")));
        }
        return list;
    }

    /** The lot items of the collected lots, with their site's AuctionType and Astate. */
    Object collectedLots(Params p) throws Refusal {
        JSONArray list = new JSONArray();
        for (Store.Collection collection : store.page(collected(p.get("UserID"), Store.LOT), p.get("page"))) {
            Store.Lot lot = store.lots.get(collection.targetID);
            Store.AuctionSite site = store.sites.get(lot.auctionSiteID);
            auctions.settle(site);
            list.put(Store.put(auctions.lotItem(lot, site, p.get("UserID")),
                    "AuctionType", site.auctionType, "Astate", auctions.astate(site)));
        }
        return list;
    }

    Object collectedGoods(Params p) {
        JSONArray list = new JSONArray();
        for (Store.Collection collection : store.page(collected(p.get("UserID"), Store.GOODS), p.get("Page"))) {
            Store.Goods goods = store.goods.get(collection.targetID);
            list.put(Store.json("ComChart", goods.comChart, "ComPrice", Store.money(goods.comPrice),
                    "ComID", goods.comID, "ComName", goods.comName, "ComViceName", goods.comViceName,
                    "TypeID", goods.typeID, "OwnerUser", goods.ownerUser, "ComState", goods.comState));
        }
        return list;
    }

    // Follows and fans.

    Object follow(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.User other = store.user(p.get("followUserID"));
        if (other == null) {
            throw new Refusal("用户不存在");
        }
        if (other == user) {
            throw new Refusal("不能关注自己");
        }
        if (follow(user.userID, other.userID) != null) {
            throw new Refusal("您已关注该用户");
        }
        Store.Follow follow = new Store.Follow();
        follow.userID = user.userID;
        follow.followUserID = other.userID;
        follow.createdAt = store.clock();
        store.follows.add(follow);
        return Store.json("Error", "关注成功");
    }

    Object unfollow(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.Follow follow = follow(user.userID, p.get("followUserID"));
        if (follow == null) {
            throw new Refusal("您还没有关注该用户");
        }
        store.follows.remove(follow);
        return Store.json("Error", "取消关注成功");
    }

    Object follows(Params p) {
        JSONArray list = new JSONArray();
        for (Store.Follow follow : Store.newestFirst(store.follows)) {
            if (follow.userID.equals(p.get("UserID"))) {
                Store.User other = store.users.get(follow.followUserID);
                list.put(Store.json("nickName", other.nickName, "followUserID", other.userID, "headPo", other.headPo,
                        "userLv", other.userLv, "UserName", other.userName));
            }
        }
        return list;
    }

    Object fans(Params p) {
        JSONArray list = new JSONArray();
        for (Store.Follow follow : Store.newestFirst(store.follows)) {
            if (follow.followUserID.equals(p.get("UserID"))) {
                list.put(fan(follow.userID, p.get("UserID"), follow.createdAt, "关注了你"));
            }
        }
        return list;
    }

    /** The fans of shop ShopID, page FansIndex; Isfollow tells whether the shop's owner follows each. */
    Object shopFans(Params p) throws Refusal {
        Store.Shop shop = store.shops.get(p.get("ShopID"));
        if (!p.get("FansIndex").matches("[1-9][0-9]*")) {
            throw new Refusal("页码错误");
        }
        List<Store.ShopFollow> follows = new ArrayList<Store.ShopFollow>();
        for (Store.ShopFollow follow : Store.newestFirst(store.shopFollows)) {
            if (shop != null && follow.shopID.equals(shop.shopID)) {
                follows.add(follow);
            }
        }
        JSONArray list = new JSONArray();
        for (Store.ShopFollow follow : store.page(follows, p.get("FansIndex"))) {
            list.put(fan(follow.userID, shop.ownerUserID, follow.createdAt, "关注了您的店铺"));
        }
        return list;
    }

    /** The user's approved shop, answered in ShopID (the app reads it from the message). */
    Object shopID(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        for (Store.Shop shop : store.shops.values()) {
            if (shop.ownerUserID.equals(user.userID) && shop.shopState.equals("1")) {
                return Store.json("ShopID", shop.shopID);
            }
        }
        throw new Refusal("您还没有开通店铺");
    }

    // Replies to the user's comments.

    /** Answers to the user's lot comments; CommentID carries the replier's UserID (api.md §16.4). */
    Object lotReplies(Params p) throws Refusal {
        JSONArray list = new JSONArray();
        for (Store.Comment comment : lotRepliesTo(p.get("UserID"))) {
            Store.Lot lot = store.lots.get(comment.comID);
            Store.AuctionSite site = store.sites.get(lot.auctionSiteID);
            auctions.settle(site);
            list.put(Store.put(reply(comment), "ComImg", lot.comImg, "AucState", auctions.astate(site),
                    "AuctionType", site.auctionType));
            comment.isRead = true;
        }
        return list;
    }

    /** Sellers' replies to the user's reviews, and comments on the goods the user sells. */
    Object goodsReplies(Params p) {
        JSONArray list = new JSONArray();
        for (Store.Comment comment : goodsRepliesTo(p.get("UserID"))) {
            Store.Goods goods = store.goods.get(comment.comID);
            list.put(Store.put(reply(comment), "ComImg", goods.comChart, "TypeID", goods.typeID,
                    "ShopID", goods.ownerUser));
            comment.isRead = true;
        }
        return list;
    }

    // System messages.

    Object messages(Params p) {
        JSONArray list = new JSONArray();
        for (Store.Message message : Store.newestFirst(store.messages.values())) {
            if (message.userID.equals(p.get("UserID"))) {
                list.put(Store.json("NewsID", message.newsID, "NewsType", message.newsType,
                        "NewsContentsInfo", message.newsContentsInfo, "nTime", Store.time(message.createdAt),
                        "isRead", Store.flag(message.isRead), "headPo", message.headPo));
            }
        }
        return list;
    }

    Object messageDetail(Params p) throws Refusal {
        Store.Message message = ownMessage(p);
        message.isRead = true;
        return Store.json("NewsType", message.newsType, "NewsContents", message.newsContents,
                "nTime", Store.time(message.createdAt), "isRead", Store.flag(message.isRead));
    }

    Object deleteMessage(Params p) throws Refusal {
        store.messages.remove(ownMessage(p).newsID);
        return Store.json("Error", "删除成功");
    }

    /** The home badge: unread messages and unread replies to the user's comments. */
    Object unreadCount(Params p) {
        String userID = p.get("UserID");
        int count = 0;
        for (Store.Message message : store.messages.values()) {
            count += message.userID.equals(userID) && !message.isRead ? 1 : 0;
        }
        for (Store.Comment comment : lotRepliesTo(userID)) {
            count += comment.isRead ? 0 : 1;
        }
        for (Store.Comment comment : goodsRepliesTo(userID)) {
            count += comment.isRead ? 0 : 1;
        }
        return Store.json("IndexNewsCount", String.valueOf(count));
    }

    // Helpers.

    /** The user's collections of the kind whose target still exists, newest first. */
    private List<Store.Collection> collected(String userID, String kind) {
        List<Store.Collection> list = new ArrayList<Store.Collection>();
        for (Store.Collection collection : Store.newestFirst(store.collections)) {
            String id = collection.targetID;
            if (collection.userID.equals(userID) && collection.kind.equals(kind)
                    && (kind.equals(Store.SITE) ? store.sites.containsKey(id)
                    : kind.equals(Store.LOT) ? store.lots.containsKey(id) : store.goods.containsKey(id))) {
                list.add(collection);
            }
        }
        return list;
    }

    private Store.Follow follow(String userID, String followUserID) {
        for (Store.Follow follow : store.follows) {
            if (follow.userID.equals(userID) && follow.followUserID.equals(followUserID)) {
                return follow;
            }
        }
        return null;
    }

    /** A person item (the AttentionBean keys) for a fan; Isfollow: whether viewer follows them. */
    private JSONObject fan(String fanID, String viewerID, long since, String brief) {
        Store.User fan = store.users.get(fanID);
        return Store.json("nickName", fan.nickName, "fansUserID", fan.userID, "headPo", fan.headPo,
                "Isfollow", Store.flag(follow(viewerID, fan.userID) != null), "userLv", fan.userLv,
                "UserName", fan.userName, "isDisplay", "1", "nTime", Store.time(since), "Brief", brief);
    }

    private List<Store.Comment> lotRepliesTo(String userID) {
        List<Store.Comment> list = new ArrayList<Store.Comment>();
        for (Store.Comment comment : Store.newestFirst(store.comments.values())) {
            if (Store.ON_LOT.equals(comment.kind) && userID.equals(comment.replyToUserID)
                    && !userID.equals(comment.userID)) {
                list.add(comment);
            }
        }
        return list;
    }

    private List<Store.Comment> goodsRepliesTo(String userID) {
        List<Store.Comment> list = new ArrayList<Store.Comment>();
        for (Store.Comment comment : Store.newestFirst(store.comments.values())) {
            Store.Goods goods = store.goods.get(comment.comID);
            Store.Comment review = comment.parentID == null ? null : store.comments.get(comment.parentID);
            boolean answer = Store.REVIEW_REPLY.equals(comment.kind) && review != null && userID.equals(review.userID);
            boolean onMine = Store.ONLOOKER.equals(comment.kind) && goods != null && sells(userID, goods);
            if (goods != null && (answer || onMine) && !userID.equals(comment.userID)) {
                list.add(comment);
            }
        }
        return list;
    }

    /** Whether the goods are the user's: their 鬼市 goods, or goods of a shop they own. */
    private boolean sells(String userID, Store.Goods goods) {
        Store.Shop shop = store.shops.get(goods.shopID);
        return goods.typeID.equals("1") ? userID.equals(goods.ownerUser) : shop != null && userID.equals(shop.ownerUserID);
    }

    private JSONObject reply(Store.Comment comment) {
        Store.User author = store.users.get(comment.userID);
        return Store.json("ComID", comment.comID, "ccContent", comment.content, "nTime", Store.time(comment.createdAt),
                "CommentID", author.userID, "CommentInfoID", comment.commentID, "isRead", Store.flag(comment.isRead),
                "isDisplay", "1", "nickName", author.nickName, "headPo", author.headPo, "UserName", author.userName,
                "userLv", author.userLv);
    }

    private Store.Message ownMessage(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.Message message = store.messages.get(p.get("NewsID"));
        if (message == null || !message.userID.equals(user.userID)) {
            throw new Refusal("消息不存在");
        }
        return message;
    }
}
