// Stand-in for the app's API server (https://api.example/wylApi/), which cannot be had: see ApiServer.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import server.ApiServer.Params;
import server.ApiServer.Refusal;

import java.util.ArrayList;
import java.util.List;

/**
 * The seller's side of goods (a personal 鬼市 seller's, and a shop's where the calls are shared):
 * the seller centre's figures, the goods lists by state, publishing and editing an item, taking
 * it off sale, cancelling a submission, the seller account's log, pending income and the reviews
 * of the seller's goods. A submission waits for the operator's review ({@link Store#decideGoods})
 * unless {@link Store#autoApproveGoods} is set.
 */
class GhostSeller {

    private final Store store;

    GhostSeller(Store store) {
        this.store = store;
    }

    /** GetUserShopMain: the 鬼市 seller's order counts, account and pending income. */
    Object sellerMain(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        int unpaid = 0, toShip = 0, shipped = 0;
        for (Store.Order order : store.orders.values()) {
            if ("1".equals(order.typeID) && user.userID.equals(order.sellerUserID)) {
                unpaid += "1".equals(order.orderState) ? 1 : 0;
                toShip += "2".equals(order.orderState) ? 1 : 0;
                shipped += "3".equals(order.orderState) ? 1 : 0;
            }
        }
        int pending = 0;
        for (Store.Order order : pendingIncome(user.userID)) {
            pending += order.price;
        }
        return Store.json("nickName", user.nickName, "headPo", user.headPo, "PendingPayment", String.valueOf(unpaid),
                "ToBeShipped", String.valueOf(toShip), "ReceiptGoods", String.valueOf(shipped),
                "AccountMoney", Store.money(user.sellerMoney), "FrozenBond", Store.money(pending));
    }

    /** GetMyCommodity: goods of a type by owner ("0" any), state (10 all, 11 on sale) and keyword. */
    Object goodsList(Params p) {
        String owner = p.get("OwnerUser");
        String state = p.get("ComState");
        String term = p.get("TiaoJian").trim();
        if ("1".equals(p.get("TypeID"))) {
            store.searched("1", term);
        }
        List<Store.Goods> found = new ArrayList<Store.Goods>();
        for (Store.Goods item : Store.newestFirst(store.goods.values())) {
            if (item.typeID.equals(p.get("TypeID")) && ("0".equals(owner) || item.ownerUser.equals(owner))
                    && ("10".equals(state) || item.comState.equals("11".equals(state) ? "1" : state))
                    && (term.isEmpty() || (item.comName + item.comViceName + item.comDescribe).contains(term))) {
                found.add(item);
            }
        }
        JSONArray list = new JSONArray();
        for (Store.Goods item : store.page(found, p.get("Page"))) {
            list.put(Store.json("ComID", item.comID, "ComName", item.comName, "ComViceName", item.comViceName,
                    "ComPrice", Store.money(item.comPrice), "ComDescribe", item.comDescribe, "ComChart", item.comChart,
                    "OwnerUser", item.ownerUser, "TypeID", item.typeID, "nTime", Store.time(item.createdAt),
                    "ComState", item.comState, "ReasonsRejection", item.reasonsRejection));
        }
        return list;
    }

    /** InsertIntoMyCommodity: a new item, or (Action "Edit") the owner's item with ComID resubmitted. */
    Object publish(Params p) throws Refusal {
        String typeID = p.get("TypeID");
        String owner = p.get("OwnerUser");
        if ("1".equals(typeID)) {
            store.loggedIn(owner);
        } else {
            Store.Shop shop = store.shops.get(owner);
            if (shop == null || !"1".equals(shop.shopState)) {
                throw new Refusal("店铺未开通");
            }
        }
        for (String name : new String[] {"ComName", "ComViceName", "ProductPhase", "ParticularYear", "ComDescribe"}) {
            if (p.get(name).trim().isEmpty()) {
                throw new Refusal("请填写完整的商品信息");
            }
        }
        int price = Store.yuan(p.get("ComPrice"));
        Store.Goods item;
        if ("Edit".equals(p.get("Action"))) {
            item = owned(owner, p.get("ComID"));
            if ("4".equals(item.comState)) {
                throw new Refusal("该商品已成交");
            }
        } else {
            item = new Store.Goods();
            item.comID = store.nextId();
            item.typeID = "1".equals(typeID) ? "1" : "0";
            item.shopID = "1".equals(typeID) ? "0" : owner;
            item.ownerUser = owner;
            item.createdAt = store.clock();
        }
        List<String> images = new ArrayList<String>();
        for (int i = 1; i <= 9; i++) {
            String image = image(p.get("ComImg" + i), p.get("ComImg" + i + "Type"));
            if (!image.isEmpty()) {
                images.add(image);
            }
        }
        if (images.size() < 6) {
            throw new Refusal("产品图最少6张");
        }
        String chart = image(p.get("ComChart"), p.get("ComChartType"));
        if (chart.isEmpty()) {
            throw new Refusal("请选择一张列表展示图");
        }
        item.comName = p.get("ComName").trim();
        item.comViceName = p.get("ComViceName").trim();
        item.productPhase = p.get("ProductPhase").trim();
        item.comLong = p.get("ComLong");
        item.comWidth = p.get("ComWidth");
        item.comHeight = p.get("ComHeight");
        item.comWeight = p.get("ComWeight");
        item.particularYear = p.get("ParticularYear").trim();
        item.comDescribe = p.get("ComDescribe").trim();
        item.comChart = chart;
        item.images = images;
        item.comPrice = price;
        item.provincex = p.get("Provincex");
        item.detailedAddress = p.get("DetailedAddress");
        item.comTheTypeID = p.get("ComTheTypeID");
        item.comState = store.autoApproveGoods ? "1" : "0";
        item.reasonsRejection = "";
        store.goods.put(item.comID, item);
        return Store.json("Error", store.autoApproveGoods ? "发布成功" : "提交成功，请等待审核");
    }

    /** MyCommodityLoad: the owner's item, to fill the form again. */
    Object load(Params p) throws Refusal {
        Store.Goods item = owned(ownerKey(p.get("UserID"), p.get("ComID")), p.get("ComID"));
        return Store.json("ComName", item.comName, "ComViceName", item.comViceName, "ProductPhase", item.productPhase,
                "ComLong", item.comLong, "ComWidth", item.comWidth, "ComHeight", item.comHeight,
                "ComWeight", item.comWeight, "ParticularYear", item.particularYear, "ComDescribe", item.comDescribe,
                "ComChart", item.comChart, "ComPrice", Store.money(item.comPrice), "Provincex", item.provincex,
                "DetailedAddress", item.detailedAddress, "ComTheTypeID", item.comTheTypeID, "TypeID", item.typeID,
                "OwnerUser", item.ownerUser, "ContactsUser", "", "ContactsTel", "",
                "ReasonsRejection", item.reasonsRejection);
    }

    /** LowerShelfOperation: an item on sale goes off sale. */
    Object takeOff(Params p) throws Refusal {
        Store.Goods item = owned(ownerKey(p.get("UserID"), p.get("ComID")), p.get("ComID"));
        if (!"1".equals(item.comState)) {
            throw new Refusal("该商品不在发布中");
        }
        item.comState = "3";
        return Store.json("Error", "下架成功");
    }

    /** ShopCancelInsertCom: a submission still under review is withdrawn. */
    Object cancel(Params p) throws Refusal {
        Store.Goods item = owned(ownerKey(p.get("UserID"), p.get("ComID")), p.get("ComID"));
        if (!"0".equals(item.comState)) {
            throw new Refusal("该商品不在审核中");
        }
        store.goods.remove(item.comID);
        return Store.json("Error", "已取消发布");
    }

    /** GetUserShopAccountMoneyLog: the 鬼市 seller account's log, newest first. */
    Object accountLog(Params p) {
        List<Store.MoneyLog> found = new ArrayList<Store.MoneyLog>();
        for (Store.MoneyLog log : Store.newestFirst(store.moneyLogs)) {
            if (Store.SELLER.equals(log.account) && log.ownerID.equals(p.get("UserID"))) {
                found.add(log);
            }
        }
        JSONArray list = new JSONArray();
        for (Store.MoneyLog log : store.page(found, p.get("page"))) {
            list.put(Store.json("operation", log.operation, "nMoney", Store.money(log.nMoney),
                    "nTime", Store.time(log.createdAt), "whereabouts", log.whereabouts, "source", log.source,
                    "remarks", log.remarks, "operationstr", log.operationText));
        }
        return list;
    }

    /** AmountToBeCreditedUser: the seller's 鬼市 orders paid and not yet settled. */
    Object pending(Params p) {
        JSONArray list = new JSONArray();
        for (Store.Order order : store.page(Store.newestFirst(pendingIncome(p.get("UserID"))), p.get("page"))) {
            Store.User buyer = store.user(order.buyerUserID);
            list.put(Store.json("NickName", buyer == null ? "" : buyer.nickName, "Price", Store.money(order.price),
                    "OrderID", order.orderID, "nTime", Store.time(order.paidAt)));
        }
        return list;
    }

    /** GetWholeCommentUser: buyers' reviews of the user's 鬼市 goods, with the seller's replies. */
    Object reviews(Params p) {
        List<Store.Comment> found = new ArrayList<Store.Comment>();
        for (Store.Comment review : Store.newestFirst(store.comments.values())) {
            Store.Goods item = store.goods.get(review.comID);
            if (Store.REVIEW.equals(review.kind) && item != null && "1".equals(item.typeID)
                    && item.ownerUser.equals(p.get("UserID"))) {
                found.add(review);
            }
        }
        JSONArray list = new JSONArray();
        for (Store.Comment review : store.page(found, p.get("Page"))) {
            Store.Goods item = store.goods.get(review.comID);
            Store.User author = store.user(review.userID);
            Store.Comment reply = null;
            for (Store.Comment comment : store.comments.values()) {
                if (Store.REVIEW_REPLY.equals(comment.kind) && review.commentID.equals(comment.parentID)) {
                    reply = comment;
                }
            }
            list.put(Store.json("headPo", author == null ? "" : author.headPo,
                    "nickName", author == null ? "" : author.nickName, "StarRating", review.starRating,
                    "CcContent", review.content, "nTime", Store.time(review.createdAt), "isHuiFu", Store.flag(reply != null),
                    "CcContentHui", reply == null ? "" : reply.content,
                    "nTimeHui", reply == null ? "" : Store.time(reply.createdAt),
                    "CarouselFigure", new JSONArray(review.images), "ComChart", item.comChart, "ComName", item.comName,
                    "ComViceName", item.comViceName, "ComPrice", Store.money(item.comPrice), "ComID", item.comID,
                    "UserID", review.userID, "TypeID", item.typeID, "UserLv", author == null ? "" : author.userLv,
                    "EvaluateID", review.commentID));
        }
        return Store.json("BuyersReview", list);
    }

    /** The seller's 鬼市 orders that are paid, not settled and not refunded, oldest first. */
    private List<Store.Order> pendingIncome(String userID) {
        List<Store.Order> found = new ArrayList<Store.Order>();
        for (Store.Order order : store.orders.values()) {
            if ("1".equals(order.typeID) && userID.equals(order.sellerUserID) && order.paidAt > 0 && !order.settled
                    && !"7".equals(order.orderState)) {
                found.add(order);
            }
        }
        return found;
    }

    /** Who owns an item for a user: the user (鬼市 goods) or the user's shop (shop goods). */
    private String ownerKey(String userID, String comID) throws Refusal {
        store.loggedIn(userID);
        Store.Goods item = store.goods.get(comID);
        if (item != null && "0".equals(item.typeID)) {
            Store.Shop shop = store.shops.get(item.shopID);
            return shop != null && userID.equals(shop.ownerUserID) ? shop.shopID : userID;
        }
        return userID;
    }

    private Store.Goods owned(String owner, String comID) throws Refusal {
        Store.Goods item = store.goods.get(comID);
        if (item == null || !item.ownerUser.equals(owner)) {
            throw new Refusal("商品不存在");
        }
        return item;
    }

    /** A picture parameter: type "1" is base64 to store, otherwise the value is a path already served. */
    private String image(String value, String type) throws Refusal {
        return "1".equals(type) ? store.upload(value) : value.trim();
    }
}
