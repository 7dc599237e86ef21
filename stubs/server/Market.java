// Stand-in for the app's API server (https://api.example/wylApi/), which cannot be had: see ApiServer.
package server;

import org.json.JSONArray;

import server.ApiServer.Params;
import server.ApiServer.Refusal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The buyer's side of the shops and goods: the shop list and search with its hot words, a shop's
 * page (banner, fans, follow), a product's page (views, pictures, description, collection,
 * comments), the consignment (寄卖) request, and buying a product at once: the order page and the
 * order (paying it is Orders' ShopOrderBalancePay / PaymentLog).
 */
class Market {

    private static final int HOT_WORDS = 10;

    /** How many onlooker comments the product page shows under its review. */
    private static final int FEATURED_COMMENTS = 3;

    private final Store store;

    Market(Store store) {
        this.store = store;
    }

    /** GetShopList: approved shops, newest first, whose name holds TiaoJian. */
    Object shopList(Params p) {
        String term = p.get("TiaoJian").trim();
        store.searched("0", term);
        List<Store.Shop> found = new ArrayList<Store.Shop>();
        for (Store.Shop shop : Store.newestFirst(store.shops.values())) {
            if ("1".equals(shop.shopState) && shop.shopName.contains(term)) {
                found.add(shop);
            }
        }
        JSONArray list = new JSONArray();
        for (Store.Shop shop : store.page(found, p.get("Page"))) {
            list.put(Store.json("ShopID", shop.shopID, "shopName", shop.shopName, "shopLogo", shop.shopLogo,
                    "BackgroundImg", shop.shopBanner, "srcName", shop.srcName));
        }
        return list;
    }

    Object pawnShopImg(Params p) {
        return Store.json("PawnShopImg", store.pawnShopImg);
    }

    /** GetHotSearchInfo: the terms searched most for the TypeID ("0" shops, "1" 鬼市 goods). */
    Object hotWords(Params p) {
        Map<String, Integer> counts = store.searches.get(p.get("TypeID"));
        List<Map.Entry<String, Integer>> terms = new ArrayList<Map.Entry<String, Integer>>();
        if (counts != null) {
            terms.addAll(counts.entrySet());
        }
        Collections.sort(terms, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
                return b.getValue() - a.getValue();
            }
        });
        JSONArray hot = new JSONArray();
        for (Map.Entry<String, Integer> term : terms.subList(0, Math.min(HOT_WORDS, terms.size()))) {
            hot.put(term.getKey());
        }
        return Store.json("HotSearch", hot);
    }

    /** GetShopBanner: the shop's banner, its fan count and whether the requester follows it. */
    Object shopBanner(Params p) throws Refusal {
        Store.Shop shop = shop(p.get("ShopID"));
        int fans = 0;
        boolean fan = false;
        for (Store.ShopFollow follow : store.shopFollows) {
            if (follow.shopID.equals(shop.shopID)) {
                fans++;
                fan |= follow.userID.equals(p.get("UserID"));
            }
        }
        return Store.json("ShopBanner", shop.shopBanner, "FansNum", String.valueOf(fans), "isFans", Store.flag(fan));
    }

    Object followShop(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.Shop shop = shop(p.get("ShopID"));
        if (shopFollow(user.userID, shop.shopID) != null) {
            throw new Refusal("您已关注该店铺");
        }
        Store.ShopFollow follow = new Store.ShopFollow();
        follow.userID = user.userID;
        follow.shopID = shop.shopID;
        follow.createdAt = store.clock();
        store.shopFollows.add(follow);
        return Store.json("Error", "关注成功");
    }

    Object unfollowShop(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.ShopFollow follow = shopFollow(user.userID, p.get("ShopID"));
        if (follow == null) {
            throw new Refusal("您未关注该店铺");
        }
        store.shopFollows.remove(follow);
        return Store.json("Error", "取消关注成功");
    }

    /** InsertClickAmount: one more view of the product. */
    Object click(Params p) throws Refusal {
        goods(p.get("ComID")).clicks++;
        return Store.json("Error", "");
    }

    /** GetMyCommodityShow: the product's header, pictures, owner and the requester's collection. */
    Object goodsShow(Params p) throws Refusal {
        Store.Goods item = goods(p.get("ComID"));
        Store.User owner = store.user(ownerUserID(item));
        int comments = 0;
        for (Store.Comment comment : store.comments.values()) {
            if (comment.comID.equals(item.comID) && (Store.REVIEW.equals(comment.kind) || Store.ONLOOKER.equals(comment.kind))) {
                comments++;
            }
        }
        return Store.json("ComID", item.comID, "ComName", item.comName, "ComViceName", item.comViceName,
                "ComPrice", Store.money(item.comPrice), "RingLetterID", owner == null ? "" : owner.userName,
                "CommentNum", String.valueOf(comments), "IsCollection", Store.flag(collection(p.get("UserID"), item.comID) != null),
                "ShopUser", owner == null ? "" : owner.userID, "ComState", item.comState,
                "CarouselFigure", new JSONArray(item.images));
    }

    /** GetMyCommodityShowMiaoShu: the product's description fields. */
    Object goodsDescription(Params p) throws Refusal {
        Store.Goods item = goods(p.get("ComID"));
        String place = item.provincex.equals(item.detailedAddress) ? item.provincex : item.provincex + item.detailedAddress;
        return Store.json("ComID", item.comID, "ProductPhase", item.productPhase, "ComLong", item.comLong,
                "ComWidth", item.comWidth, "ComHeight", item.comHeight, "ComWeight", item.comWeight,
                "ParticularYear", item.particularYear, "ComDescribe", item.comDescribe, "ConsignmentPlace", place,
                "ReasonsRejection", item.reasonsRejection);
    }

    /** GetMyCommodityShowComment: the product's reviews and its latest onlooker comments. */
    Object goodsComments(Params p) throws Refusal {
        Store.Goods item = goods(p.get("ComID"));
        JSONArray reviews = new JSONArray();
        for (Store.Comment review : commentsOn(item.comID, Store.REVIEW)) {
            Store.User author = store.user(review.userID);
            Store.Comment reply = replyTo(review);
            reviews.put(Store.json("headPo", author.headPo, "nickName", author.nickName, "StarRating", review.starRating,
                    "CcContent", review.content, "nTime", Store.time(review.createdAt), "isHuiFu", Store.flag(reply != null),
                    "CcContentHui", reply == null ? "" : reply.content,
                    "nTimeHui", reply == null ? "" : Store.time(reply.createdAt),
                    "CarouselFigure", new JSONArray(review.images)));
        }
        List<Store.Comment> onlookers = commentsOn(item.comID, Store.ONLOOKER);
        return Store.json("BuyersReview", reviews,
                "OnlookersComments", onlookers(onlookers.subList(0, Math.min(FEATURED_COMMENTS, onlookers.size()))));
    }

    /** GetOnlookersComments: a page of the product's onlooker comments, newest first. */
    Object onlookerComments(Params p) throws Refusal {
        Store.Goods item = goods(p.get("ComID"));
        return Store.json("OnlookersComments", onlookers(store.page(commentsOn(item.comID, Store.ONLOOKER), p.get("Page"))));
    }

    Object collect(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.Goods item = goods(p.get("ComID"));
        if (collection(user.userID, item.comID) != null) {
            throw new Refusal("您已收藏该商品");
        }
        Store.Collection collection = new Store.Collection();
        collection.userID = user.userID;
        collection.kind = Store.GOODS;
        collection.targetID = item.comID;
        collection.createdAt = store.clock();
        store.collections.add(collection);
        return Store.json("Error", "收藏成功");
    }

    Object uncollect(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.Collection collection = collection(user.userID, p.get("ComID"));
        if (collection == null) {
            throw new Refusal("您未收藏该商品");
        }
        store.collections.remove(collection);
        return Store.json("Error", "取消收藏成功");
    }

    /** InsertIntoPawnShopInfo: a consignment request of the user whose phone is OwnerUser. */
    Object pawn(Params p) throws Refusal {
        if (store.userByPhone(p.get("OwnerUser")) == null) {
            throw new Refusal("请先登录");
        }
        String[][] required = {{"ComName", "请输入商品标题"}, {"ComViceName", "请输入商品副标题"},
                {"ProductPhase", "请输入商品品相"}, {"ParticularYear", "请输入商品年份"}, {"ComDescribe", "请输入商品描述"},
                {"ContactsUser", "请输入联系人姓名"}, {"ContactsTel", "请输入联系人电话"}};
        for (String[] field : required) {
            if (p.get(field[0]).trim().isEmpty()) {
                throw new Refusal(field[1]);
            }
        }
        Store.PawnRequest request = new Store.PawnRequest();
        request.comPrice = Store.yuan(p.get("ComPrice"));
        for (int i = 1; i <= 9; i++) {
            String image = store.upload(p.get("ComImg" + i));
            if (!image.isEmpty()) {
                request.images.add(image);
            }
        }
        if (request.images.size() < 6) {
            throw new Refusal("产品图最少6张");
        }
        request.comChart = store.upload(p.get("ComChart"));
        if (request.comChart.isEmpty()) {
            throw new Refusal("请选择一张列表展示图");
        }
        request.comID = store.nextId();
        request.typeID = "1";
        request.shopID = "0";
        request.ownerUser = p.get("OwnerUser");
        request.comName = p.get("ComName").trim();
        request.comViceName = p.get("ComViceName").trim();
        request.productPhase = p.get("ProductPhase").trim();
        request.comLong = p.get("ComLong").trim();
        request.comWidth = p.get("ComWidth").trim();
        request.comHeight = p.get("ComHeight").trim();
        request.comWeight = p.get("ComWeight").trim();
        request.particularYear = p.get("ParticularYear").trim();
        request.comDescribe = p.get("ComDescribe").trim();
        request.provincex = p.get("Provincex");
        request.detailedAddress = p.get("DetailedAddress");
        request.comTheTypeID = p.get("ComTheTypeID");
        request.comState = "0";
        request.contactsUser = p.get("ContactsUser").trim();
        request.contactsTel = p.get("ContactsTel").trim();
        request.createdAt = store.clock();
        store.pawnRequests.add(request);
        return Store.json("Error", "提交成功，请等待工作人员与您联系");
    }

    /** ShopOrderLoadGouMai: the "buy now" page: the product on sale and the buyer's default address. */
    Object buyLoad(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.Goods item = buyable(user, p.get("ComID"));
        JSONArray addresses = new JSONArray();
        for (Store.Address address : store.addresses.values()) {
            if (address.userID.equals(user.userID) && "1".equals(address.isDefault)) {
                addresses.put(Store.json("UniqueIden", address.uniqueIden, "consignee", address.consignee,
                        "contactNumber", address.contactNumber, "zipCode", address.zipCode, "region", address.region,
                        "detailedAddress", address.detailedAddress, "isDefault", address.isDefault));
            }
        }
        return Store.json("DefaultAddress", addresses, "ComID", item.comID, "ComName", item.comName,
                "ComViceName", item.comViceName, "ComChart", item.comChart, "ComPrice", Store.money(item.comPrice),
                "TypeID", item.typeID, "OwnerUser", item.ownerUser, "BuyerMessage", "");
    }

    /** InsertShopOrder: a new unpaid order of the product for the buyer, at its price. */
    Object insertOrder(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.Goods item = buyable(user, p.get("ComID"));
        Store.Order order = new Store.Order();
        order.orderID = store.orderID();
        order.typeID = item.typeID;
        order.comID = item.comID;
        order.buyerUserID = user.userID;
        order.shopID = item.shopID;
        order.sellerUserID = ownerUserID(item);
        order.price = item.comPrice;
        order.createdAt = store.clock();
        store.orders.put(order.orderID, order);
        return Store.json("OrderID", order.orderID);
    }

    private Store.Goods buyable(Store.User buyer, String comID) throws Refusal {
        Store.Goods item = goods(comID);
        if (!"1".equals(item.comState)) {
            throw new Refusal("该商品已售出或已下架");
        }
        if (buyer.userID.equals(ownerUserID(item))) {
            throw new Refusal("不能购买自己的商品");
        }
        return item;
    }

    private Store.Shop shop(String shopID) throws Refusal {
        Store.Shop shop = store.shops.get(shopID);
        if (shop == null) {
            throw new Refusal("店铺不存在");
        }
        return shop;
    }

    private Store.Goods goods(String comID) throws Refusal {
        Store.Goods item = store.goods.get(comID);
        if (item == null) {
            throw new Refusal("商品不存在");
        }
        return item;
    }

    /** The UserID that owns the goods: the shop's owner for shop goods, the seller for 鬼市 goods. */
    private String ownerUserID(Store.Goods item) {
        if ("1".equals(item.typeID)) {
            return item.ownerUser;
        }
        Store.Shop shop = store.shops.get(item.shopID);
        return shop == null ? "" : shop.ownerUserID;
    }

    private Store.ShopFollow shopFollow(String userID, String shopID) {
        for (Store.ShopFollow follow : store.shopFollows) {
            if (follow.userID.equals(userID) && follow.shopID.equals(shopID)) {
                return follow;
            }
        }
        return null;
    }

    private Store.Collection collection(String userID, String comID) {
        for (Store.Collection collection : store.collections) {
            if (Store.GOODS.equals(collection.kind) && collection.userID.equals(userID)
                    && collection.targetID.equals(comID)) {
                return collection;
            }
        }
        return null;
    }

    /** The product's comments of a kind, newest first. */
    private List<Store.Comment> commentsOn(String comID, String kind) {
        List<Store.Comment> found = new ArrayList<Store.Comment>();
        for (Store.Comment comment : Store.newestFirst(store.comments.values())) {
            if (comment.comID.equals(comID) && kind.equals(comment.kind)) {
                found.add(comment);
            }
        }
        return found;
    }

    private Store.Comment replyTo(Store.Comment review) {
        for (Store.Comment comment : store.comments.values()) {
            if (Store.REVIEW_REPLY.equals(comment.kind) && review.commentID.equals(comment.parentID)) {
                return comment;
            }
        }
        return null;
    }

    private JSONArray onlookers(List<Store.Comment> comments) {
        JSONArray list = new JSONArray();
        for (Store.Comment comment : comments) {
            Store.User author = store.user(comment.userID);
            list.put(Store.json("headPo", author.headPo, "nickName", author.nickName, "CcContent", comment.content,
                    "nTime", Store.time(comment.createdAt), "isHuiFu", "0", "CcContentHui", "", "nTimeHui", ""));
        }
        return list;
    }
}
