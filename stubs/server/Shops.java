// Stand-in for the app's API server (https://api.example/wylApi/), which cannot be had: see ApiServer.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import server.ApiServer.Params;
import server.ApiServer.Refusal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The seller-side endpoints of the API server stand-in: applying for a shop (decided only by
 * {@link Store#decideShop}), the shop's info and dashboard, its orders with cancelling and
 * shipping, refund requests, the shop account's log, pending income and the buyers' reviews.
 * An order's seller key is its ShopID for shop goods (TypeID 0) and the seller's UserID for 鬼市
 * goods (TypeID 1): the app sends it as "ShopID" in both cases.
 */
class Shops {

    private final Store store;

    Shops(Store store) {
        this.store = store;
    }

    Object applicationLoad(Params p) {
        Store.User user = store.user(p.get("UserID"));
        Store.Shop shop = user == null ? null : shopOf(user.userID);
        if (shop == null) {
            return Store.json("shopName", "", "shopUserName", "", "Telephone", "", "Provincex", "", "DetailedAddress", "",
                    "shopLogo", "", "shopBanner", "", "shopState", "3", "FailureReason", "");
        }
        return Store.json("shopName", shop.shopName, "shopUserName", shop.shopUserName, "Telephone", shop.telephone,
                "Provincex", shop.provincex, "DetailedAddress", shop.detailedAddress, "shopLogo", shop.shopLogo,
                "shopBanner", shop.shopBanner, "shopState", shop.shopState, "FailureReason", shop.failureReason);
    }

    /** A new application, or a rejected one sent again; it waits for the operator's decision. */
    Object apply(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.Shop shop = shopOf(user.userID);
        if (shop != null && shop.shopState.equals("0")) {
            throw new Refusal("您的申请正在审核中");
        }
        if (shop != null && shop.shopState.equals("1")) {
            throw new Refusal("您已开通店铺");
        }
        String[][] required = {{"shopName", "请输入店铺名称"}, {"shopUserName", "请输入店主姓名"}, {"Telephone", "请输入联系电话"},
                {"Provincex", "请选择地区"}, {"DetailedAddress", "请输入详细的地址"}, {"shopLogo", "请选择店铺logo"},
                {"shopBanner", "请选择店铺展示图"}};
        for (String[] field : required) {
            if (p.get(field[0]).trim().isEmpty()) {
                throw new Refusal(field[1]);
            }
        }
        String logo = store.upload(p.get("shopLogo"));
        String banner = store.upload(p.get("shopBanner"));
        if (shop == null) {
            shop = new Store.Shop();
            shop.shopID = store.nextId();
            shop.ownerUserID = user.userID;
            shop.srcName = "";
            store.shops.put(shop.shopID, shop);
        }
        shop.shopName = p.get("shopName").trim();
        shop.shopUserName = p.get("shopUserName").trim();
        shop.telephone = p.get("Telephone").trim();
        shop.provincex = p.get("Provincex");
        shop.detailedAddress = p.get("DetailedAddress").trim();
        shop.shopLogo = logo;
        shop.shopBanner = banner;
        shop.shopState = store.autoApproveShop ? "1" : "0";
        shop.failureReason = "";
        shop.createdAt = store.clock();
        store.message(user.userID, "店铺消息", store.autoApproveShop ? "您的店铺「" + shop.shopName + "」已开通"
                : "您的店铺申请已提交，请等待审核");
        return Store.json("Error", store.autoApproveShop ? "店铺已开通" : "提交成功，请等待审核");
    }

    Object rejectLoad(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.Shop shop = shopOf(user.userID);
        if (shop == null || !shop.shopState.equals("2")) {
            throw new Refusal("没有被驳回的申请");
        }
        return Store.json("FailureReason", shop.failureReason, "ServiceTelephone", store.serviceTelephone);
    }

    Object infoLoad(Params p) throws Refusal {
        Store.Shop shop = ownShop(p.get("UserID"));
        String address = shop.detailedAddress.startsWith(shop.provincex) ? shop.detailedAddress
                : shop.provincex + shop.detailedAddress;
        return Store.json("shopName", shop.shopName, "shopUserName", shop.shopUserName, "Telephone", shop.telephone,
                "shopLogo", shop.shopLogo, "shopBanner", shop.shopBanner, "Address", address);
    }

    /** The keeper's name, and the logo and banner when their Type is "1" (new base64; else unchanged). */
    Object updateInfo(Params p) throws Refusal {
        Store.Shop shop = ownShop(p.get("UserID"));
        String keeper = p.get("shopUserName").trim();
        if (keeper.isEmpty()) {
            throw new Refusal("请输入店主姓名");
        }
        String logo = p.get("shopLogoType").equals("1") ? store.upload(p.get("shopLogo")) : shop.shopLogo;
        String banner = p.get("shopBannerType").equals("1") ? store.upload(p.get("shopBanner")) : shop.shopBanner;
        if (logo.isEmpty() || banner.isEmpty()) {
            throw new Refusal("请选择图片");
        }
        shop.shopUserName = keeper;
        shop.shopLogo = logo;
        shop.shopBanner = banner;
        return Store.json("Error", "修改成功");
    }

    /** The shop's dashboard: counts of its orders by state, rates in percent, balance and pending income. */
    Object main(Params p) throws Refusal {
        Store.Shop shop = ownShop(p.get("UserID"));
        int fans = 0;
        for (Store.ShopFollow follow : store.shopFollows) {
            fans += follow.shopID.equals(shop.shopID) ? 1 : 0;
        }
        int[] byState = new int[8];
        int paid = 0, pending = 0;
        for (Store.Order order : store.orders.values()) {
            if (order.typeID.equals("0") && order.shopID.equals(shop.shopID)) {
                int state = Integer.parseInt(order.orderState);
                byState[state]++;
                paid += order.paidAt > 0 ? 1 : 0;
                pending += unsettled(order) ? order.price : 0;
            }
        }
        int reviews = 0, good = 0;
        for (Store.Comment review : reviewsOf(shop.shopID)) {
            reviews++;
            good += Integer.parseInt(review.starRating) >= 4 ? 1 : 0;
        }
        return Store.json("shopName", shop.shopName, "shopLogo", shop.shopLogo, "fans", String.valueOf(fans),
                "PendingEvaluation", String.valueOf(byState[6]), "PendingPayment", String.valueOf(byState[1]),
                "ToBeShipped", String.valueOf(byState[2]), "ReceiptGoods", String.valueOf(byState[3]),
                "FavorableRate", percent(good, reviews), "TurnoverRate", percent(byState[4] + byState[6], paid),
                "ReturnRate", percent(byState[7], paid), "AccountMoney", Store.money(shop.accountMoney),
                "frozenBond", Store.money(pending));
    }

    /** The orders of a shop (ShopID), or of a 鬼市 seller (ShopID = UserID), in one state or all ("0"). */
    Object orderList(Params p) throws Refusal {
        String key = sellerKey(p.get("UserID"), p.get("ShopID"));
        List<JSONObject> items = new ArrayList<JSONObject>();
        for (Store.Order order : Store.newestFirst(store.orders.values())) {
            if (key.equals(keyOf(order)) && (p.get("OrderState").equals("0") || order.orderState.equals(p.get("OrderState")))) {
                items.add(item(order));
            }
        }
        return new JSONArray(store.page(items, p.get("page")));
    }

    /** The seller cancels an unpaid order; the buyer is told. */
    Object cancelOrder(Params p) throws Refusal {
        Store.Order order = sellersOrder(p.get("ShopID"), p.get("OrderID"));
        if (!order.orderState.equals("1")) {
            throw new Refusal("只能取消未付款的订单");
        }
        order.orderState = "5";
        store.message(order.buyerUserID, "订单消息", "您的订单" + order.orderID + "已被卖家取消");
        return Store.json("Error", "取消成功");
    }

    /** The shipping form: the order's address and the couriers, "请选择" first. */
    Object deliverLoad(Params p) throws Refusal {
        Store.Order order = sellersOrder(p.get("ShopID"), p.get("OrderID"));
        JSONArray express = new JSONArray().put(Store.json("ExpressName", "请选择", "ExpressCode", ""));
        for (Map.Entry<String, String> courier : store.expressList.entrySet()) {
            express.put(Store.json("ExpressName", courier.getKey(), "ExpressCode", courier.getValue()));
        }
        return Store.json("ComID", order.comID, "OrderID", order.orderID, "Consignee", order.consignee,
                "ContactNumber", order.contactNumber, "ZipCode", order.zipCode, "Region", order.region,
                "BuyerMessage", order.buyerMessage, "DetailedAddress", order.detailedAddress, "ExpressList", express);
    }

    /** A shop ships a paid order of its goods. */
    Object deliver(Params p) throws Refusal {
        Store.Order order = sellersOrder(sellerKey(p.get("UserID"), p.get("ShopID")), p.get("OrderID"));
        if (!order.typeID.equals("0")) {
            throw new Refusal("订单不存在");
        }
        return ship(order, p);
    }

    /** A 鬼市 seller ships a paid order of their goods. */
    Object userDeliver(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.Order order = sellersOrder(user.userID, p.get("OrderID"));
        if (!order.typeID.equals("1")) {
            throw new Refusal("订单不存在");
        }
        return ship(order, p);
    }

    /** The open refund requests on a seller's orders. */
    Object refundList(Params p) throws Refusal {
        String key = sellerKey(p.get("UserID"), p.get("ShopID"));
        List<JSONObject> items = new ArrayList<JSONObject>();
        for (Store.Order order : Store.newestFirst(store.orders.values())) {
            if (key.equals(keyOf(order)) && order.isRefund.equals("1")) {
                items.add(item(order));
            }
        }
        return new JSONArray(store.page(items, p.get("page")));
    }

    /** One order's refund, for its buyer or its seller. */
    Object refundShow(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.Order order = store.orders.get(p.get("OrderID"));
        if (order == null || !user.userID.equals(order.buyerUserID) && !user.userID.equals(order.sellerUserID)) {
            throw new Refusal("订单不存在");
        }
        return Store.put(item(order), "ConnetTxt", order.connetTxt);
    }

    /** The seller grants a refund request: the price goes back to the buyer's wallet, the goods back on sale. */
    Object confirmRefund(Params p) throws Refusal {
        Store.Order order = sellersOrder(p.get("ShopID"), p.get("OrderID"));
        if (!order.isRefund.equals("1")) {
            throw new Refusal("该订单没有退款申请");
        }
        if (order.settled || !order.orderState.equals("2") && !order.orderState.equals("3")) {
            throw new Refusal("该订单已结算，无法退款");
        }
        store.move(Store.WALLET, order.buyerUserID, order.price, "退款", "订单" + order.orderID + "退款", order.orderID);
        order.orderState = "7";
        order.isRefund = "2";
        order.connetTxt = p.get("ConnetTxt");
        Store.Goods goods = store.goods.get(order.comID);
        if (goods != null) {
            goods.comState = "1";
        }
        store.message(order.buyerUserID, "订单消息", "您的订单" + order.orderID + "已退款￥" + Store.money(order.price));
        return Store.json("Error", "退款成功");
    }

    /** A shop's income still to come: its paid orders, neither settled nor refunded. */
    Object pendingIncome(Params p) {
        List<JSONObject> items = new ArrayList<JSONObject>();
        for (Store.Order order : Store.newestFirst(store.orders.values())) {
            if (order.typeID.equals("0") && order.shopID.equals(p.get("ShopID")) && unsettled(order)) {
                Store.User buyer = store.user(order.buyerUserID);
                items.add(Store.json("NickName", buyer == null ? "" : buyer.nickName, "Price", Store.money(order.price),
                        "OrderID", order.orderID, "nTime", Store.time(order.paidAt)));
            }
        }
        return new JSONArray(store.page(items, p.get("page")));
    }

    /** The shop account's movements, newest first. */
    Object accountLog(Params p) {
        List<JSONObject> items = new ArrayList<JSONObject>();
        for (Store.MoneyLog log : Store.newestFirst(store.moneyLogs)) {
            if (log.account.equals(Store.SHOP) && log.ownerID.equals(p.get("ShopID"))) {
                items.add(Store.json("operation", log.operation, "nMoney", Store.money(log.nMoney),
                        "nTime", Store.time(log.createdAt), "whereabouts", log.whereabouts, "source", log.source,
                        "remarks", log.remarks, "operationstr", log.operation.equals("1") ? "收入" : "支出"));
            }
        }
        return new JSONArray(store.page(items, p.get("page")));
    }

    /** The buyers' reviews of a shop's goods, newest first, each with its goods and the shop's reply. */
    Object reviews(Params p) {
        List<JSONObject> items = new ArrayList<JSONObject>();
        for (Store.Comment review : Store.newestFirst(reviewsOf(p.get("ShopID")))) {
            Store.User author = store.user(review.userID);
            Store.Goods goods = store.goods.get(review.comID);
            Store.Comment reply = replyTo(review);
            items.add(Store.json("headPo", author.headPo, "nickName", author.nickName, "StarRating", review.starRating,
                    "CcContent", review.content, "nTime", Store.time(review.createdAt), "isHuiFu", Store.flag(reply != null),
                    "CcContentHui", reply == null ? "" : reply.content,
                    "nTimeHui", reply == null ? "" : Store.time(reply.createdAt),
                    "CarouselFigure", new JSONArray(review.images), "ComID", review.comID, "UserID", review.userID,
                    "TypeID", goods.typeID, "UserLv", author.userLv, "EvaluateID", review.commentID,
                    "ComChart", goods.comChart, "ComName", goods.comName, "ComViceName", goods.comViceName,
                    "ComPrice", Store.money(goods.comPrice)));
        }
        return Store.json("BuyersReview", new JSONArray(store.page(items, p.get("Page"))));
    }

    private Object ship(Store.Order order, Params p) throws Refusal {
        if (!order.orderState.equals("2")) {
            throw new Refusal("该订单不是待发货状态");
        }
        if (!store.expressList.containsKey(p.get("ExpressName"))) {
            throw new Refusal("请选择物流");
        }
        String[][] required = {{"ExpressNum", "请输入物流单号"}, {"Consignee", "请输入收货人姓名"},
                {"ContactNumber", "请输入收货人电话"}, {"DetailedAddress", "请输入详细地址"}};
        for (String[] field : required) {
            if (p.get(field[0]).trim().isEmpty()) {
                throw new Refusal(field[1]);
            }
        }
        order.orderState = "3";
        order.expressName = p.get("ExpressName");
        order.expressCode = store.expressList.get(order.expressName);
        order.expressNum = p.get("ExpressNum").trim();
        order.consignee = p.get("Consignee").trim();
        order.contactNumber = p.get("ContactNumber").trim();
        order.zipCode = p.get("ZipCode");
        order.region = p.get("Region");
        order.detailedAddress = p.get("DetailedAddress").trim();
        order.shippedAt = store.clock();
        store.message(order.buyerUserID, "订单消息", "您的订单" + order.orderID + "已发货，" + order.expressName + " "
                + order.expressNum);
        return Store.json("Error", "发货成功");
    }

    /** The order list item, with the seller key as ShopID. */
    private JSONObject item(Store.Order order) {
        Store.Goods goods = store.goods.get(order.comID);
        Store.Lot lot = store.lots.get(order.comID);
        return Store.json("orderID", order.orderID, "comName", goods != null ? goods.comName : lot != null ? lot.comName : "",
                "comImg", goods != null ? goods.comChart : lot != null ? lot.comImg : "",
                "CommodityIntr", goods != null ? goods.comViceName : lot != null ? lot.comViceName : "",
                "transactionPrice", Store.money(order.price), "orderState", order.orderState, "ComID", order.comID,
                "ShopID", keyOf(order), "TypeID", order.typeID, "isRefund", order.isRefund,
                "RefundReason", order.refundReason, "nTime", Store.time(order.createdAt),
                "nTimeT", order.refundAt == 0 ? "" : Store.time(order.refundAt));
    }

    /** The shop the user applied for (any state), or null. */
    private Store.Shop shopOf(String userID) {
        for (Store.Shop shop : store.shops.values()) {
            if (shop.ownerUserID.equals(userID)) {
                return shop;
            }
        }
        return null;
    }

    /** The user's approved shop; refused when there is none. */
    private Store.Shop ownShop(String userID) throws Refusal {
        Store.User user = store.loggedIn(userID);
        Store.Shop shop = shopOf(user.userID);
        if (shop == null || !shop.shopState.equals("1")) {
            throw new Refusal("您还没有开通店铺");
        }
        return shop;
    }

    /** The seller key the user may act for: their approved shop's id, or their own id (鬼市). */
    private String sellerKey(String userID, String shopID) throws Refusal {
        Store.User user = store.loggedIn(userID);
        Store.Shop shop = store.shops.get(shopID);
        if (!shopID.equals(user.userID) && (shop == null || !shop.ownerUserID.equals(user.userID)
                || !shop.shopState.equals("1"))) {
            throw new Refusal("无权查看该店铺");
        }
        return shopID;
    }

    private static String keyOf(Store.Order order) {
        return order.typeID.equals("0") ? order.shopID : order.sellerUserID;
    }

    private Store.Order sellersOrder(String key, String orderID) throws Refusal {
        Store.Order order = store.orders.get(orderID);
        if (order == null || !keyOf(order).equals(key)) {
            throw new Refusal("订单不存在");
        }
        return order;
    }

    private static boolean unsettled(Store.Order order) {
        return !order.settled && (order.orderState.equals("2") || order.orderState.equals("3"));
    }

    private List<Store.Comment> reviewsOf(String shopID) {
        List<Store.Comment> reviews = new ArrayList<Store.Comment>();
        for (Store.Comment comment : store.comments.values()) {
            Store.Goods goods = store.goods.get(comment.comID);
            if (comment.kind.equals(Store.REVIEW) && goods != null && goods.typeID.equals("0")
                    && goods.shopID.equals(shopID)) {
                reviews.add(comment);
            }
        }
        return reviews;
    }

    private Store.Comment replyTo(Store.Comment review) {
        for (Store.Comment comment : store.comments.values()) {
            if (comment.kind.equals(Store.REVIEW_REPLY) && review.commentID.equals(comment.parentID)) {
                return comment;
            }
        }
        return null;
    }

    private static String percent(int part, int whole) {
        return whole == 0 ? "0" : String.valueOf(part * 100 / whole);
    }
}
