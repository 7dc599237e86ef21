// Stand-in for the app's API server (https://api.example/wylApi/), which cannot be had: see ApiServer.
package server;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import server.ApiServer.Params;
import server.ApiServer.Refusal;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The auction endpoints of the API server stand-in: sites and their lots, lot details with likes,
 * comments and collections, deposits (bond orders paid from the wallet; Alipay and WeChat leave
 * them unpaid), bidding identities, and the live room: its state, bids, the host's controls and the
 * online count.
 * <p>
 * Times follow api.md §3: a timed site (auctionType "0") runs lot i from start + i·(B+R) for B
 * seconds; on a live site the host opens the site and starts each lot in turn. A lot whose time is
 * up is settled once, on the next request about its site: sold to the highest bid (an auction
 * order for the winner) or unsold; when every lot is settled, or the host ends the site, the site's
 * deposits are released to the bidders' free deposit. What changes a room (the site opened or
 * ended, a lot started, a bid, a lot settled) is announced to its chat room as a command message,
 * as the real server does through the chat service; here that is the chat stand-in, whose client
 * hands it to the app.
 */
class Auctions {

    /** The sender of the room's command messages. */
    private static final String ROOM_ADMIN = "admin";

    private final Store store;

    Auctions(Store store) {
        this.store = store;
    }

    // Sites and lots.

    /** state "1": current sites (not ended), "0": past ones; newest first, paged. */
    Object siteList(Params p) throws Refusal {
        boolean current = !"0".equals(p.get("state"));
        List<Store.AuctionSite> sites = new ArrayList<Store.AuctionSite>();
        for (Store.AuctionSite site : Store.newestFirst(store.sites.values())) {
            settle(site);
            if (current != "2".equals(astate(site))) {
                sites.add(site);
            }
        }
        JSONArray list = new JSONArray();
        for (Store.AuctionSite site : store.page(sites, p.get("page"))) {
            list.put(siteItem(site, p.get("UserID")));
        }
        return list;
    }

    Object siteIntro(Params p) throws Refusal {
        Store.AuctionSite site = site(p.get("AuctionSiteID"));
        return Store.json("AucSiteIntr", site.aucSiteIntr, "AuctionSiteImg", site.auctionSiteImg);
    }

    Object gatherSite(Params p) throws Refusal {
        site(p.get("AuctionSiteID")).views++;
        return new JSONObject();
    }

    Object lotList(Params p) throws Refusal {
        Store.AuctionSite site = site(p.get("AuctionSiteID"));
        settle(site);
        JSONArray list = new JSONArray();
        for (Store.Lot lot : lotsOf(site)) {
            list.put(lotItem(lot, site, p.get("UserID")));
        }
        return list;
    }

    /** A lot list item (the AuctionProductBean keys); also the items of the collected lots (Social). */
    JSONObject lotItem(Store.Lot lot, Store.AuctionSite site, String userID) {
        long now = store.clock();
        String statex = statex(lot);
        return untilStart(Store.put(likes(lot, userID),
                "comID", lot.comID, "comName", lot.comName, "comViceName", lot.comViceName, "comImg", lot.comImg,
                "productProfile", lot.productProfile, "startingPrice", Store.money(lot.startingPrice),
                "marketValPrice", Store.money(lot.marketValPrice), "IsDisplay", lot.isDisplay,
                "transactionPrice", Store.money(lot.transactionPrice), "statex", statex,
                "sTime", "1".equals(statex) ? seconds(lot.endAt - now) : "0",
                "zTime", "1".equals(statex) ? seconds(lot.endAt - lot.startAt) : String.valueOf(site.bidSeconds),
                "bidNumber", String.valueOf(bidsOn(lot).size()), "crowdOnlookers", String.valueOf(lot.views)),
                startOf(lot, site));
    }

    Object lotDetail(Params p) throws Refusal {
        Store.Lot lot = lot(p.get("ComID"));
        Store.AuctionSite site = site(lot.auctionSiteID);
        settle(site);
        List<Store.Comment> comments = commentsOn(lot);
        JSONArray newest = new JSONArray();
        for (Store.Comment comment : comments.subList(0, Math.min(3, comments.size()))) {
            newest.put(commentItem(comment));
        }
        return Store.put(likes(lot, p.get("UserID")),
                "comName", lot.comName, "comViceName", lot.comViceName,
                "startTime", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(startOf(lot, site))),
                "startingPrice", Store.money(lot.startingPrice), "marketValPrice", Store.money(lot.marketValPrice),
                "IsDisplay", lot.isDisplay, "increaseRange", Store.money(lot.increaseRange),
                "crowdOnlookers", String.valueOf(lot.views), "requiredMargin", Store.money(lot.requiredMargin),
                "commodityIntr", lot.commodityIntr, "commentNum", String.valueOf(comments.size()), "comImg", lot.comImg,
                "IsCollection", Store.flag(collection(p.get("UserID"), Store.LOT, lot.comID) != null),
                "statex", statex(lot), "AuctionSiteID", lot.auctionSiteID,
                "transactionPrice", Store.money(lot.transactionPrice), "CarouselImg", new JSONArray(lot.carouselImg),
                "commentList", newest);
    }

    Object gatherLot(Params p) throws Refusal {
        lot(p.get("ComID")).views++;
        return new JSONObject();
    }

    // Likes, comments and collections of lots and sites.

    Object like(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.Lot lot = lot(p.get("ComID"));
        if (like(user.userID, lot.comID) != null) {
            throw new Refusal("已点赞");
        }
        Store.Like like = new Store.Like();
        like.userID = user.userID;
        like.comID = lot.comID;
        like.createdAt = store.clock();
        store.likes.add(like);
        return Store.json("Error", "点赞成功");
    }

    Object unlike(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.Like like = like(user.userID, lot(p.get("ComID")).comID);
        if (like == null) {
            throw new Refusal("您还没有点赞");
        }
        store.likes.remove(like);
        return Store.json("Error", "取消点赞成功");
    }

    /** SingleRefreshJson sends the lot as comID. */
    Object likeTop(Params p) throws Refusal {
        return likes(lot(p.get("comID")), p.get("UserID"));
    }

    Object likeList(Params p) throws Refusal {
        Store.Lot lot = lot(p.get("ComID"));
        JSONArray list = new JSONArray();
        for (Store.Like like : Store.newestFirst(store.likes)) {
            Store.User liker = store.user(like.userID);
            if (like.comID.equals(lot.comID) && liker != null) {
                list.put(Store.json("UserID", liker.userID, "nickName", liker.nickName, "headPo", liker.headPo,
                        "Isfollow", Store.flag(follows(p.get("UserID"), liker.userID)), "userLv", liker.userLv,
                        "UserName", liker.userName));
            }
        }
        return list;
    }

    Object isComment(Params p) {
        Store.User user = store.user(p.get("UserID"));
        if (user == null) {
            return Store.json("IsComment", "0", "Error", "请先登录");
        }
        return user.muted ? Store.json("IsComment", "0", "Error", "您已被禁言") : Store.json("IsComment", "1", "Error", "");
    }

    Object publishComment(Params p) throws Refusal {
        Store.User user = commenter(p.get("UserID"));
        Store.Lot lot = lot(p.get("ComID"));
        addComment(user, lot, commentText(p.get("ccContent")), null, null);
        return Store.json("Error", "评论成功");
    }

    /** CommentID names the user answered (the app sends the comment's author), or a comment of the lot. */
    Object commentReply(Params p) throws Refusal {
        Store.User user = commenter(p.get("UserID"));
        Store.Lot lot = lot(p.get("ComID"));
        String content = commentText(p.get("ccContent"));
        Store.Comment parent = store.comments.get(p.get("CommentID"));
        String replyTo = parent != null ? parent.userID : store.user(p.get("CommentID")) != null ? p.get("CommentID") : null;
        if (replyTo == null) {
            throw new Refusal("回复的评论不存在");
        }
        if (replyTo.equals(user.userID)) {
            throw new Refusal("您不能回复自己");
        }
        addComment(user, lot, content, replyTo, parent == null ? null : parent.commentID);
        return Store.json("Error", "回复成功");
    }

    Object commentList(Params p) throws Refusal {
        JSONArray list = new JSONArray();
        for (Store.Comment comment : commentsOn(lot(p.get("ComID")))) {
            list.put(commentItem(comment));
        }
        return list;
    }

    Object commentByID(Params p) throws Refusal {
        Store.Comment comment = store.comments.get(p.get("CommentID"));
        if (comment == null || !Store.ON_LOT.equals(comment.kind)) {
            throw new Refusal("评论不存在");
        }
        return commentItem(comment);
    }

    /** TypeID "1" a lot, "2" a site (ComID is then the AuctionSiteID). */
    Object collect(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        String kind = collectionKind(p.get("TypeID"), p.get("ComID"));
        if (collection(user.userID, kind, p.get("ComID")) != null) {
            throw new Refusal("您已收藏");
        }
        Store.Collection collection = new Store.Collection();
        collection.userID = user.userID;
        collection.kind = kind;
        collection.targetID = p.get("ComID");
        collection.createdAt = store.clock();
        store.collections.add(collection);
        return Store.json("Error", "收藏成功");
    }

    Object uncollect(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.Collection collection = collection(user.userID, collectionKind(p.get("TypeID"), p.get("ComID")), p.get("ComID"));
        if (collection == null) {
            throw new Refusal("您还没有收藏");
        }
        store.collections.remove(collection);
        return Store.json("Error", "取消收藏成功");
    }

    // Deposits.

    /** State "0": the site's deposit (its smallest lot deposit); "1": the deposit of lot ComID. */
    Object bondLoad(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.AuctionSite site = site(p.get("AuctionSiteID"));
        Store.SiteBond bond = store.siteBond(user.userID, site.auctionSiteID);
        int required = "1".equals(p.get("State")) ? lotOf(site, p.get("ComID")).requiredMargin : minMargin(site);
        int due = Math.max(0, required - bond.paid);
        return Store.json("RequiredMargin", Store.money(required), "PayBondMoney", Store.money(due),
                "BondMoney", Store.money(bond.paid), "availableBalance", Store.money(user.balance),
                "isTiShi", Store.flag(user.balance < due && user.bondFree > 0));
    }

    Object bondOrder(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.AuctionSite site = site(p.get("AuctionSiteID"));
        if (!p.get("PaymentMethod").matches("[123]")) {
            throw new Refusal("请选择支付方式");
        }
        int money = Store.yuan(p.get("Money"));
        if (money == 0) {
            throw new Refusal("无需缴纳保证金");
        }
        Store.BondOrder order = new Store.BondOrder();
        order.orderID = store.bondOrderID();
        order.userID = user.userID;
        order.auctionSiteID = site.auctionSiteID;
        order.paymentMethod = p.get("PaymentMethod");
        order.money = money;
        order.createdAt = store.clock();
        store.bondOrders.put(order.orderID, order);
        return Store.json("orderID", order.orderID);
    }

    /** Pays a bond order from the wallet: Success "1", or "0" with the reason. */
    Object balancePay(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.BondOrder order = bondOrder(user, p.get("OrderID"));
        if (order.paid) {
            return Store.json("Success", "0", "Error", "订单已支付");
        }
        if (user.balance < order.money) {
            return Store.json("Success", "0", "Error", "余额不足");
        }
        Store.AuctionSite site = site(order.auctionSiteID);
        store.move(Store.WALLET, user.userID, -order.money, "缴纳保证金", site.auctionSiteName, order.orderID);
        order.paid = true;
        order.paymentMethod = "3";
        order.paidAt = store.clock();
        store.siteBond(user.userID, site.auctionSiteID).paid += order.money;
        return Store.json("Success", "1", "Error", "支付成功");
    }

    /** The Alipay order of a bond order; nothing is paid (there is no Alipay here). */
    Object bondAlipay(Params p) throws Refusal {
        Store.BondOrder order = bondOrder(store.loggedIn(p.get("UserID")), p.get("OrderID"));
        // The sign is the fixed text "unsigned", not an RSA2 signature over the other fields,
        // which Alipay checks before it accepts an app payment order, so this order string cannot
        // start a real payment.
        return Store.json("app_id", "2016000000000000", "charset", "utf-8", "method", "alipay.trade.app.pay",
                "notify_url", "https://api.example/wylApi/AuctionSite/AlipayNotify.ashx", "sign_type", "RSA2",
                "timestamp", store.now(), "version", "1.0", "sign", "unsigned",
                "biz_content", Store.json("timeout_express", "30m", "seller_id", "", "product_code", "QUICK_MSECURITY_PAY",
                        "total_amount", Store.money(order.money), "subject", "拍场保证金",
                        "body", site(order.auctionSiteID).auctionSiteName, "out_trade_no", order.orderID));
    }

    /** The WeChat Pay request of a bond order; nothing is paid (there is no WeChat here). */
    Object bondWeChat(Params p) throws Refusal {
        Store.BondOrder order = bondOrder(store.loggedIn(p.get("UserID")), p.get("OrderID"));
        // The sign is the fixed text "unsigned", not a signature over the other fields made with
        // the merchant key, which WeChat Pay checks before the app's payment request is accepted,
        // so this request cannot start a real payment.
        return Store.json("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + order.orderID,
                "package", "Sign=WXPay", "noncestr", Long.toHexString(store.random.nextLong()),
                "timestamp", String.valueOf(store.clock() / 1000), "sign", "unsigned");
    }

    /** State "2" paid, "1" not yet; for a bond order or a goods/lot order. */
    Object verifyOrder(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.BondOrder bond = store.bondOrders.get(p.get("OrderID"));
        if (bond != null && bond.userID.equals(user.userID)) {
            return Store.json("State", bond.paid ? "2" : "1");
        }
        Store.Order order = store.orders.get(p.get("OrderID"));
        if (order != null && order.buyerUserID.equals(user.userID)) {
            return Store.json("State", order.paidAt > 0 ? "2" : "1");
        }
        throw new Refusal("订单不存在");
    }

    // Entering a room, the bidding identity.

    /** JumpPosition: 1 deposit due, 2 identity not chosen, 3 enter, 4 not started, 5 ended. */
    Object chatRoom(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.AuctionSite site = site(p.get("AuctionSiteID"));
        settle(site);
        String astate = astate(site);
        Store.SiteBond bond = store.siteBond(user.userID, site.auctionSiteID);
        String jump = "2".equals(astate) ? "5" : isHost(user, site) ? "3" : "0".equals(astate) ? "4"
                : bond.paid < minMargin(site) ? "1" : empty(bond.auctionSiteUserName) ? "2" : "3";
        return Store.json("ChatRoomID", site.chatRoomID, "JumpPosition", jump, "Error", jumpText(jump));
    }

    Object chatRoomOnLook(Params p) throws Refusal {
        store.loggedIn(p.get("UserID"));
        Store.AuctionSite site = site(p.get("AuctionSiteID"));
        settle(site);
        String astate = astate(site);
        String jump = "2".equals(astate) ? "5" : "0".equals(astate) ? "4" : "3";
        return Store.json("ChatRoomID", site.chatRoomID, "JumpPosition", jump, "Error", jumpText(jump));
    }

    /** The user's two identities at the site: the nickname, and an anonymous code made on first call. */
    Object userName(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.AuctionSite site = site(p.get("AuctionSiteID"));
        Store.SiteBond bond = store.siteBond(user.userID, site.auctionSiteID);
        if (empty(bond.anonymousCode)) {
            int codes = 0;
            for (Store.SiteBond other : store.siteBonds) {
                if (other.auctionSiteID.equals(site.auctionSiteID) && !empty(other.anonymousCode)) {
                    codes++;
                }
            }
            bond.anonymousCode = "买家" + (char) ('A' + codes % 26) + (1001 + codes);
        }
        return Store.json("nickName", user.nickName, "AnonymousCode", bond.anonymousCode);
    }

    Object chooseUserName(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.SiteBond bond = store.siteBond(user.userID, site(p.get("AuctionSiteID")).auctionSiteID);
        String name = p.get("AuctionSiteUserName");
        if (!name.equals(user.nickName) && !name.equals(bond.anonymousCode)) {
            throw new Refusal("请选择拍场身份");
        }
        bond.auctionSiteUserName = name;
        return Store.json("Error", "身份选择成功");
    }

    Object bondMoney(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.SiteBond bond = store.siteBond(user.userID, site(p.get("AuctionSiteID")).auctionSiteID);
        return Store.json("BondMoney", Store.money(bond.paid), "AuctionSiteUserName", bond.auctionSiteUserName,
                "nickName", user.nickName);
    }

    /** The deposit paid at the site and what it allows, as text. */
    Object authentication(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.AuctionSite site = site(p.get("AuctionSiteID"));
        Store.SiteBond bond = store.siteBond(user.userID, site.auctionSiteID);
        String text = isHost(user, site) ? "您是本场主持人"
                : bond.paid >= minMargin(site) ? "已缴纳保证金" + bond.paid + "元" : "保证金不足，仅可围观";
        return Store.json("BondMoney", Store.money(bond.paid), "Error", text);
    }

    // The room.

    /** The room's state: its current lot (FirstFew, 0-based), prices, times and every lot. */
    Object roomState(Params p) throws Refusal {
        Store.AuctionSite site = site(p.get("AuctionSiteID"));
        settle(site);
        long now = store.clock();
        List<Store.Lot> lots = lotsOf(site);
        int cur = current(site, lots);
        Store.Lot lot = lots.get(cur);
        String state = lot.startAt == 0 || now < lot.startAt ? "0" : now < lot.endAt ? "1" : "2";
        Store.Bid mine = topBid(lot, p.get("UserID"));
        JSONArray prices = new JSONArray();
        for (Store.Bid bid : bidsOn(lot).subList(0, Math.min(2, bidsOn(lot).size()))) {
            prices.put(Store.json("AuctionSiteUserName", bidderName(bid), "bidPrice", Store.money(bid.bidPrice)));
        }
        JSONArray list = new JSONArray();
        for (Store.Lot each : lots) {
            boolean bidding = "1".equals(statex(each));
            list.put(Store.json("ComID", each.comID, "StartingPrice", Store.money(each.startingPrice),
                    "IncreaseRange", Store.money(each.increaseRange), "RequiredMargin", Store.money(each.requiredMargin),
                    "state", Store.flag(bidding), "sTime", bidding ? seconds(each.endAt - now) : "0",
                    "positionTime", Store.flag(bidding), "zbTime", bidding ? "竞拍中" : "0".equals(statex(each)) ? "未开始" : "已结束",
                    "CarouselImg", new JSONArray(each.carouselImg)));
        }
        String startText = "0".equals(site.auctionType) || !site.opened && now < site.startTime
                ? new SimpleDateFormat("MM-dd HH:mm").format(new Date(startOf(lot, site))) : "等待主持人开拍";
        return Store.json("FirstFew", String.valueOf(cur), "ComNum", String.valueOf(lots.size()),
                "AuctionSiteName", site.auctionSiteName, "AucSiteIntr", site.aucSiteIntr, "AuctionSiteImg", site.auctionSiteImg,
                "AuctionSiteState", Store.flag(site.opened || "0".equals(site.auctionType) && now >= site.startTime),
                "minRequiredMargin", Store.money(minMargin(site)),
                "zTime", seconds(site.startTime - now), "bTime", String.valueOf(site.bidSeconds),
                "ComName", lot.comName, "ComViceName", lot.comViceName, "comImg", lot.comImg,
                "StartingPrice", Store.money(lot.startingPrice), "IncreaseRange", Store.money(lot.increaseRange),
                "RequiredMargin", Store.money(lot.requiredMargin), "state", state,
                "sTime", "1".equals(state) ? seconds(lot.endAt - now) : "0", "positionTime", Store.flag("1".equals(state)),
                "PstartTime", startText, "jTime", String.valueOf(site.reviewSeconds),
                "jTimeX", "2".equals(state) ? seconds(lot.endAt + site.reviewSeconds * 1000L - now) : "0",
                "PriceUser", mine == null ? "" : Store.money(mine.bidPrice), "PriceList", prices, "CommodityList", list);
    }

    Object lotShow(Params p) throws Refusal {
        Store.Lot lot = lot(p.get("ComID"));
        settle(site(lot.auctionSiteID));
        List<Store.Bid> bids = bidsOn(lot);
        return Store.json("comName", lot.comName, "comViceName", lot.comViceName, "IsDisplay", lot.isDisplay,
                "marketValPrice", Store.money(lot.marketValPrice), "increaseRange", Store.money(lot.increaseRange),
                "commodityIntr", lot.commodityIntr, "transactionPrice", Store.money(lot.transactionPrice),
                "statex", statex(lot), "startingPrice", Store.money(lot.startingPrice),
                "currentPrice", bids.isEmpty() ? "" : Store.money(bids.get(0).bidPrice),
                "CarouselImg", new JSONArray(lot.carouselImg));
    }

    /** IsBond "1": the deposit paid at the site is below the lot's, "0": the user may bid. */
    Object isBid(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.AuctionSite site = site(p.get("AuctionSiteID"));
        Store.Lot lot = lotOf(site, p.get("ComID"));
        return Store.json("IsBond", Store.flag(store.siteBond(user.userID, site.auctionSiteID).paid < lot.requiredMargin));
    }

    /**
     * A bid on the lot being auctioned: at least the starting price, and once there are bids at
     * least the highest one plus the lot's increment ("出价不能小于最高价格", which makes the app
     * raise its price by one increment).
     */
    Object bid(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.AuctionSite site = site(p.get("AuctionSiteID"));
        settle(site);
        Store.Lot lot = lotOf(site, p.get("ComID"));
        Store.SiteBond bond = store.siteBond(user.userID, site.auctionSiteID);
        if (isHost(user, site)) {
            throw new Refusal("主持人不能出价");
        }
        if (!"1".equals(statex(lot))) {
            throw new Refusal("该拍品不在竞拍中");
        }
        if (bond.paid < lot.requiredMargin) {
            throw new Refusal("保证金不足");
        }
        if (empty(bond.auctionSiteUserName)) {
            throw new Refusal("请先选择拍场身份");
        }
        int price = Store.yuan(p.get("BidPrice"));
        List<Store.Bid> bids = bidsOn(lot);
        if (price < lot.startingPrice) {
            throw new Refusal("出价不能小于起拍价");
        }
        if (!bids.isEmpty() && price < bids.get(0).bidPrice + lot.increaseRange) {
            throw new Refusal("出价不能小于最高价格");
        }
        Store.Bid bid = new Store.Bid();
        bid.bidID = store.nextId();
        bid.comID = lot.comID;
        bid.auctionSiteID = site.auctionSiteID;
        bid.userID = user.userID;
        bid.equipment = p.get("Equipment");
        bid.bidPrice = price;
        bid.createdAt = store.clock();
        store.bids.add(bid);
        long extended = bid.createdAt + store.bidExtensionSeconds * 1000L;
        if (lot.endAt < extended) {
            lot.endAt = extended;
        }
        announce(site, "出价");
        return Store.json("Error", "出价成功");
    }

    /** IsEnd "0" when the lot's bidding is over (it is then settled), else "1" with the seconds left. */
    Object isEnd(Params p) throws Refusal {
        Store.AuctionSite site = site(p.get("AuctionSiteID"));
        settle(site);
        Store.Lot lot = lotOf(site, p.get("ComID"));
        long now = store.clock();
        boolean over = !"0".equals(lot.statex) || lot.startAt > 0 && now >= lot.endAt;
        JSONArray prices = new JSONArray();
        for (Store.Bid bid : bidsOn(lot)) {
            prices.put(Store.json("bidPrice", Store.money(bid.bidPrice), "AuctionSiteUserName", bidderName(bid)));
        }
        return Store.json("IsEnd", over ? "0" : "1", "sTime", over || lot.startAt == 0 ? "0" : seconds(lot.endAt - now),
                "PriceList", prices);
    }

    /** A client's report that a lot's time ran out: the lot is settled from the server's own bids. */
    Object endLot(Params p) throws Refusal {
        Store.AuctionSite site = site(p.get("AuctionSiteID"));
        lotOf(site, p.get("ComID"));
        settle(site);
        return Store.json("Error", "");
    }

    /** The host opens the site (State "1") or ends it. */
    Object openSite(Params p) throws Refusal {
        Store.AuctionSite site = hostedSite(p);
        settle(site);
        if (site.closed) {
            throw new Refusal("拍场已结束");
        }
        if (!"1".equals(p.get("State"))) {
            close(site);
            return Store.json("Error", "拍场已结束");
        }
        if (site.opened) {
            throw new Refusal("拍场已开始");
        }
        site.opened = true;
        announce(site, "拍场开始");
        return Store.json("Error", "拍场开始");
    }

    /** The host lets the next lot of a live site be bid on (State "1") for the site's bidding time. */
    Object startLot(Params p) throws Refusal {
        Store.AuctionSite site = hostedSite(p);
        settle(site);
        Store.Lot lot = lotOf(site, p.get("ComID"));
        long now = store.clock();
        if (!"1".equals(p.get("State"))) {
            throw new Refusal("参数错误");
        }
        if ("0".equals(site.auctionType)) {
            throw new Refusal("定时拍场按时开拍");
        }
        if (!site.opened || site.closed) {
            throw new Refusal(site.closed ? "拍场已结束" : "请先开始拍场");
        }
        Store.Lot next = null;
        for (Store.Lot each : lotsOf(site)) {
            if ("1".equals(statex(each))) {
                throw new Refusal("当前拍品正在竞拍");
            }
            if (next == null && each.startAt == 0) {
                next = each;
            }
        }
        if (lot != next) {
            throw new Refusal(lot.startAt != 0 ? "该拍品已开拍" : "请按顺序开拍");
        }
        lot.startAt = now;
        lot.endAt = now + site.bidSeconds * 1000L;
        announce(site, "允许出价");
        return Store.json("Error", "允许出价");
    }

    Object onlineCount(Params p) throws Refusal {
        return Store.json("Num", String.valueOf(site(p.get("AuctionSiteID")).onlineNum));
    }

    /** NumType "plus" counts one more in the room, "minus" one less. */
    Object countOnline(Params p) throws Refusal {
        Store.AuctionSite site = site(p.get("AuctionSiteID"));
        if ("plus".equals(p.get("NumType"))) {
            site.onlineNum++;
        } else if ("minus".equals(p.get("NumType"))) {
            site.onlineNum = Math.max(0, site.onlineNum - 1);
        }
        return new JSONObject();
    }

    // The rules of time: settling lots and sites.

    /**
     * Puts a timed site's lots on its schedule, settles each lot whose bidding is over, and ends the
     * site when every lot is settled.
     */
    void settle(Store.AuctionSite site) throws Refusal {
        long now = store.clock();
        boolean allSettled = true;
        for (Store.Lot lot : lotsOf(site)) {
            if ("0".equals(site.auctionType) && lot.startAt == 0) {
                lot.startAt = site.startTime + lot.seq * (site.bidSeconds + site.reviewSeconds) * 1000L;
                lot.endAt = lot.startAt + site.bidSeconds * 1000L;
            }
            if ("0".equals(lot.statex) && lot.startAt > 0 && now >= lot.endAt) {
                sell(site, lot);
            }
            allSettled &= !"0".equals(lot.statex);
        }
        if (allSettled && !site.closed) {
            close(site);
        }
    }

    /** Sold ("2") to the highest bid, with an unpaid auction order for the winner; unsold ("3") without bids. */
    private void sell(Store.AuctionSite site, Store.Lot lot) {
        List<Store.Bid> bids = bidsOn(lot);
        if (bids.isEmpty()) {
            lot.statex = "3";
            announce(site, "流拍");
            return;
        }
        Store.Bid top = bids.get(0);
        lot.statex = "2";
        lot.winnerUserID = top.userID;
        lot.transactionPrice = top.bidPrice;
        Store.Order order = new Store.Order();
        order.orderID = store.orderID();
        order.typeID = "2";
        order.comID = lot.comID;
        order.buyerUserID = top.userID;
        order.shopID = "0";
        order.sellerUserID = site.hostUserID;
        order.price = top.bidPrice;
        order.createdAt = store.clock();
        store.orders.put(order.orderID, order);
        store.message(top.userID, "拍卖消息", "恭喜您以￥" + top.bidPrice + "拍得" + lot.comName + "，请及时付款。");
        announce(site, "成交");
    }

    /** Ends the site and moves each bidder's deposit there to the free deposit. */
    private void close(Store.AuctionSite site) throws Refusal {
        site.closed = true;
        for (Store.SiteBond bond : store.siteBonds) {
            if (bond.auctionSiteID.equals(site.auctionSiteID) && !bond.released && bond.paid > 0) {
                store.move(Store.BOND, bond.userID, bond.paid, "保证金解冻", site.auctionSiteName, "");
                bond.released = true;
            }
        }
        announce(site, "拍场结束");
    }

    /** Sends a command message with the action to the site's chat room. */
    private void announce(Store.AuctionSite site, String action) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        message.addBody(new EMCmdMessageBody(action));
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setFrom(ROOM_ADMIN);
        message.setTo(site.chatRoomID);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /** Astate: "2" ended, "1" under way (opened, or its start time has come), "0" not started. */
    String astate(Store.AuctionSite site) {
        return site.closed ? "2" : site.opened || store.clock() >= site.startTime ? "1" : "0";
    }

    /** statex: "2"/"3" once settled, "1" while bid on, else "0". */
    private String statex(Store.Lot lot) {
        long now = store.clock();
        return !"0".equals(lot.statex) ? lot.statex : lot.startAt > 0 && lot.startAt <= now && now < lot.endAt ? "1" : "0";
    }

    /** The last lot started, or the next one once the last one's review time is over. */
    private int current(Store.AuctionSite site, List<Store.Lot> lots) {
        long now = store.clock();
        int cur = 0;
        for (int i = 0; i < lots.size(); i++) {
            if (lots.get(i).startAt > 0 && lots.get(i).startAt <= now) {
                cur = i;
            }
        }
        Store.Lot lot = lots.get(cur);
        if (lot.startAt > 0 && lot.startAt <= now && now >= lot.endAt + site.reviewSeconds * 1000L && cur + 1 < lots.size()) {
            cur++;
        }
        return cur;
    }

    private long startOf(Store.Lot lot, Store.AuctionSite site) {
        return lot.startAt > 0 ? lot.startAt : site.startTime;
    }

    // Look-ups.

    private Store.AuctionSite site(String id) throws Refusal {
        Store.AuctionSite site = store.sites.get(id);
        if (site == null) {
            throw new Refusal("拍场不存在");
        }
        return site;
    }

    private Store.Lot lot(String id) throws Refusal {
        Store.Lot lot = store.lots.get(id);
        if (lot == null) {
            throw new Refusal("拍品不存在");
        }
        return lot;
    }

    private Store.Lot lotOf(Store.AuctionSite site, String comID) throws Refusal {
        Store.Lot lot = lot(comID);
        if (!lot.auctionSiteID.equals(site.auctionSiteID)) {
            throw new Refusal("拍品不存在");
        }
        return lot;
    }

    /** The site's lots in their order. */
    private List<Store.Lot> lotsOf(Store.AuctionSite site) {
        List<Store.Lot> lots = new ArrayList<Store.Lot>();
        for (Store.Lot lot : store.lots.values()) {
            if (lot.auctionSiteID.equals(site.auctionSiteID)) {
                lots.add(lot);
            }
        }
        Collections.sort(lots, new Comparator<Store.Lot>() {
            @Override
            public int compare(Store.Lot a, Store.Lot b) {
                return a.seq - b.seq;
            }
        });
        return lots;
    }

    /** The site's deposit: the smallest of its lots'. */
    private int minMargin(Store.AuctionSite site) {
        int min = Integer.MAX_VALUE;
        for (Store.Lot lot : lotsOf(site)) {
            min = Math.min(min, lot.requiredMargin);
        }
        return min == Integer.MAX_VALUE ? 0 : min;
    }

    private Store.AuctionSite hostedSite(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.AuctionSite site = site(p.get("AuctionSiteID"));
        if (!isHost(user, site)) {
            throw new Refusal("您不是本场主持人");
        }
        return site;
    }

    /** The site's host, or any auction host (level 5). */
    private static boolean isHost(Store.User user, Store.AuctionSite site) {
        return user.userID.equals(site.hostUserID) || "5".equals(user.userLv);
    }

    /** The lot's bids, highest first. */
    private List<Store.Bid> bidsOn(Store.Lot lot) {
        List<Store.Bid> bids = new ArrayList<Store.Bid>();
        for (Store.Bid bid : store.bids) {
            if (bid.comID.equals(lot.comID)) {
                bids.add(bid);
            }
        }
        Collections.sort(bids, new Comparator<Store.Bid>() {
            @Override
            public int compare(Store.Bid a, Store.Bid b) {
                return b.bidPrice - a.bidPrice;
            }
        });
        return bids;
    }

    private Store.Bid topBid(Store.Lot lot, String userID) {
        for (Store.Bid bid : bidsOn(lot)) {
            if (bid.userID.equals(userID)) {
                return bid;
            }
        }
        return null;
    }

    /** The bidder's chosen identity at the site, else the nickname. */
    private String bidderName(Store.Bid bid) {
        Store.SiteBond bond = store.siteBond(bid.userID, bid.auctionSiteID);
        return empty(bond.auctionSiteUserName) ? store.users.get(bid.userID).nickName : bond.auctionSiteUserName;
    }

    private Store.Like like(String userID, String comID) {
        for (Store.Like like : store.likes) {
            if (like.userID.equals(userID) && like.comID.equals(comID)) {
                return like;
            }
        }
        return null;
    }

    /** IsGiveThumbsUp for the user, GiveThumbsUpNum and the avatars of the five newest likers. */
    private JSONObject likes(Store.Lot lot, String userID) {
        int count = 0;
        JSONArray avatars = new JSONArray();
        for (Store.Like like : Store.newestFirst(store.likes)) {
            if (like.comID.equals(lot.comID)) {
                count++;
                if (avatars.length() < 5) {
                    avatars.put(store.users.get(like.userID).headPo);
                }
            }
        }
        return Store.json("IsGiveThumbsUp", Store.flag(like(userID, lot.comID) != null),
                "GiveThumbsUpNum", String.valueOf(count), "GiveThumbsUpList", avatars);
    }

    private boolean follows(String userID, String followUserID) {
        for (Store.Follow follow : store.follows) {
            if (follow.userID.equals(userID) && follow.followUserID.equals(followUserID)) {
                return true;
            }
        }
        return false;
    }

    private Store.Collection collection(String userID, String kind, String targetID) {
        for (Store.Collection collection : store.collections) {
            if (collection.userID.equals(userID) && collection.kind.equals(kind) && collection.targetID.equals(targetID)) {
                return collection;
            }
        }
        return null;
    }

    /** The collection kind of TypeID "1" (a lot) or "2" (a site) whose target exists. */
    private String collectionKind(String typeID, String targetID) throws Refusal {
        if ("1".equals(typeID)) {
            lot(targetID);
            return Store.LOT;
        }
        if ("2".equals(typeID)) {
            site(targetID);
            return Store.SITE;
        }
        throw new Refusal("收藏类型错误");
    }

    private Store.BondOrder bondOrder(Store.User user, String orderID) throws Refusal {
        Store.BondOrder order = store.bondOrders.get(orderID);
        if (order == null || !order.userID.equals(user.userID)) {
            throw new Refusal("订单不存在");
        }
        return order;
    }

    private Store.User commenter(String userID) throws Refusal {
        Store.User user = store.loggedIn(userID);
        if (user.muted) {
            throw new Refusal("您已被禁言");
        }
        return user;
    }

    /** A comment's text: not empty, at most 200 GBK bytes (100 Chinese characters). */
    private static String commentText(String text) throws Refusal {
        String content = text.trim();
        if (content.isEmpty()) {
            throw new Refusal("请输入评论内容");
        }
        try {
            if (content.getBytes("GBK").length > 200) {
                throw new Refusal("评论内容不能超过100字");
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return content;
    }

    private void addComment(Store.User user, Store.Lot lot, String content, String replyToUserID, String parentID) {
        Store.Comment comment = new Store.Comment();
        comment.commentID = store.nextId();
        comment.kind = Store.ON_LOT;
        comment.comID = lot.comID;
        comment.userID = user.userID;
        comment.content = content;
        comment.replyToUserID = replyToUserID;
        comment.parentID = parentID;
        comment.createdAt = store.clock();
        store.comments.put(comment.commentID, comment);
    }

    /** The lot's comments, newest first. */
    private List<Store.Comment> commentsOn(Store.Lot lot) {
        List<Store.Comment> comments = new ArrayList<Store.Comment>();
        for (Store.Comment comment : Store.newestFirst(store.comments.values())) {
            if (Store.ON_LOT.equals(comment.kind) && lot.comID.equals(comment.comID)) {
                comments.add(comment);
            }
        }
        return comments;
    }

    private JSONObject commentItem(Store.Comment comment) {
        Store.User author = store.users.get(comment.userID);
        Store.User answered = comment.replyToUserID == null ? null : store.users.get(comment.replyToUserID);
        return Store.json("CommentID", comment.commentID, "UserID", author.userID, "nickName", author.nickName,
                "UserName", author.userName, "headPo", author.headPo, "userLv", author.userLv,
                "ccContent", comment.content, "nTime", Store.time(comment.createdAt),
                "HuiFuWeiZhi", Store.flag(answered != null),
                "nickNameHuiFu", answered == null ? "" : answered.nickName,
                "headPoHuiFu", answered == null ? "" : answered.headPo);
    }

    JSONObject siteItem(Store.AuctionSite site, String userID) {
        int lots = 0;
        int bids = 0;
        for (Store.Lot lot : lotsOf(site)) {
            lots++;
            bids += bidsOn(lot).size();
        }
        return untilStart(Store.json("AuctionSiteID", site.auctionSiteID, "AuctionSiteName", site.auctionSiteName,
                "AuctionSiteImg", site.auctionSiteImg, "AucSiteIntr", site.aucSiteIntr,
                "crowdOnlookers", String.valueOf(site.views), "auctionType", site.auctionType, "Astate", astate(site),
                "IsCollection", Store.flag(collection(userID, Store.SITE, site.auctionSiteID) != null),
                "CountCommodity", String.valueOf(lots), "BidNumber", String.valueOf(bids)), site.startTime);
    }

    /** startTimeDay and startTimeHour: whole days and the hours beyond them until the start (0 once begun). */
    private JSONObject untilStart(JSONObject json, long start) {
        long left = Math.max(0, start - store.clock());
        return Store.put(json, "startTimeDay", String.valueOf(left / 86400000L),
                "startTimeHour", String.valueOf(left % 86400000L / 3600000L));
    }

    /** Whole seconds left, rounded up; "0" once past. */
    private static String seconds(long millis) {
        return String.valueOf(Math.max(0, (millis + 999) / 1000));
    }

    private static String jumpText(String jump) {
        return "1".equals(jump) ? "请先缴纳保证金" : "2".equals(jump) ? "请选择拍场身份"
                : "4".equals(jump) ? "拍场未开始" : "5".equals(jump) ? "拍场已结束" : "";
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
