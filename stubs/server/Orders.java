// Stand-in for the app's API server (https://api.example/wylApi/), which cannot be had: see ApiServer.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import server.ApiServer.Params;
import server.ApiServer.Refusal;

import java.util.ArrayList;
import java.util.List;

/**
 * The buyer's side of orders: the order lists by state, an unpaid order's payment page and its
 * payment (from the wallet for real; Alipay, WeChat and the offline page leave it unpaid), the
 * order's detail and tracking (built from the order's own shipping and receipt), cancelling,
 * confirming receipt (which credits the seller), refund requests, and the comments on goods
 * (a buyer's review of a received order, an onlooker's comment, the seller's reply to a review).
 * States: 1 unpaid → 2 paid → 3 shipped → 6 received (an auction lot's order: 4) → 4 reviewed;
 * 1 → 5 cancelled; a refund request ("isRefund" 1) on 2 or 3 is withdrawn or granted (7).
 */
class Orders {

    private final Store store;

    Orders(Store store) {
        this.store = store;
    }

    /** GetMyOrderList: the user's orders in one state, or all ("0"), newest first. */
    Object list(Params p) {
        Store.User user = store.user(p.get("UserID"));
        List<JSONObject> items = new ArrayList<JSONObject>();
        for (Store.Order order : Store.newestFirst(store.orders.values())) {
            if (user != null && user.userID.equals(order.buyerUserID)
                    && (p.get("OrderState").equals("0") || order.orderState.equals(p.get("OrderState")))) {
                String[] item = itemOf(order);
                items.add(Store.json("orderID", order.orderID, "comName", item[0], "comImg", item[2],
                        "CommodityIntr", item[1], "transactionPrice", Store.money(order.price),
                        "orderState", order.orderState, "ComID", order.comID, "ShopID", order.shopID,
                        "TypeID", order.typeID, "isRefund", order.isRefund));
            }
        }
        return new JSONArray(store.page(items, p.get("page")));
    }

    /** ShopOrderLoad: an unpaid order's payment page, with the buyer's default address. */
    Object payLoad(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.Order order = unpaid(user, p.get("OrderID"));
        JSONArray addresses = new JSONArray();
        for (Store.Address address : store.addresses.values()) {
            if (address.userID.equals(user.userID) && address.isDefault.equals("1")) {
                addresses.put(Store.json("UniqueIden", address.uniqueIden, "consignee", address.consignee,
                        "detailedAddress", address.detailedAddress, "isDefault", address.isDefault,
                        "contactNumber", address.contactNumber, "zipCode", address.zipCode, "region", address.region));
            }
        }
        String[] item = itemOf(order);
        return Store.json("DefaultAddress", addresses, "ComID", order.comID, "ComName", item[0], "ComViceName", item[1],
                "ComChart", item[2], "ComPrice", Store.money(order.price), "TypeID", order.typeID, "OwnerUser", item[3],
                "BuyerMessage", order.buyerMessage);
    }

    /**
     * PaymentLog: records the address, message and method of an unpaid order and answers what the
     * method needs: "1" the Alipay order, "2" the WeChat Pay request, "0" the offline-payment page.
     * Nothing is paid (there is no Alipay or WeChat here, and no one to receive a transfer).
     */
    Object payLog(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.Order order = unpaid(user, p.get("OrderID"));
        String method = p.get("PaymentMethod");
        if (!method.equals("0") && !method.equals("1") && !method.equals("2")) {
            throw new Refusal("支付方式错误");
        }
        takeAddress(order, user, p.get("AddressID"), !method.equals("0"));
        order.buyerMessage = p.get("BuyerMessage");
        order.paymentMethod = method;
        String[] item = itemOf(order);
        if (method.equals("1")) {
            return Store.json("app_id", "2016000000000000", "charset", "utf-8", "method", "alipay.trade.app.pay",
                    "notify_url", "https://api.example/wylApi/MyOrder/AlipayNotify.ashx", "sign_type", "RSA2",
                    "timestamp", store.now(), "version", "1.0", "sign", "unsigned",
                    "biz_content", Store.json("timeout_express", "30m", "seller_id", "", "product_code",
                            "QUICK_MSECURITY_PAY", "total_amount", Store.money(order.price), "subject", item[0],
                            "body", item[1], "out_trade_no", order.orderID));
        }
        if (method.equals("2")) {
            return Store.json("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + order.orderID,
                    "package", "Sign=WXPay", "noncestr", Long.toHexString(store.random.nextLong()),
                    "timestamp", String.valueOf(store.clock() / 1000), "sign", "unsigned");
        }
        return Store.json("VauleStrURL", store.serveHtml("/offlinePay/" + order.orderID + ".html", "线下支付",
                "<p>订单号：" + order.orderID + "</p><p>商品：" + item[0] + "</p><p>应付金额：￥" + Store.money(order.price)
                        + ".00</p><p>订单状态：未付款</p><p>请通过银行转账付款，并在附言中注明订单号；平台确认到账后安排发货。客服电话："
                        + store.serviceTelephone + "</p>"));
    }

    /** ShopOrderBalancePay: pays an unpaid order from the wallet; refused "余额不足" when it is short. */
    Object balancePay(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.Order order = unpaid(user, p.get("OrderID"));
        takeAddress(order, user, p.get("AddressID"), true);
        String name = itemOf(order)[0];
        store.move(Store.WALLET, user.userID, -order.price, "余额支付", "订单" + order.orderID + " " + name, order.orderID);
        order.buyerMessage = p.get("BuyerMessage");
        order.paymentMethod = "3";
        order.orderState = "2";
        order.paidAt = store.clock();
        Store.Goods goods = store.goods.get(order.comID);
        if (goods != null && !order.typeID.equals("2")) {
            goods.comState = "4";
            for (Store.Order other : store.orders.values()) {
                if (other != order && other.comID.equals(order.comID) && other.orderState.equals("1")) {
                    other.orderState = "5";
                }
            }
        }
        store.message(sellerOf(order), "订单消息", "您的商品「" + name + "」已付款，请及时发货（订单" + order.orderID + "）");
        return Store.json("Error", "支付成功");
    }

    /** GetShopOrderShow: one order, for its buyer or its seller. */
    Object show(Params p) throws Refusal {
        Store.Order order = partyOrder(p);
        String[] item = itemOf(order);
        return Store.json("OrderState", order.orderState, "LogisticsCompany", order.expressName, "ComID", order.comID,
                "ComName", item[0], "ComViceName", item[1], "ComChart", item[2], "ComPrice", Store.money(order.price),
                "TypeID", order.typeID, "OwnerUser", item[3], "OrderID", order.orderID, "Consignee", order.consignee,
                "ContactNumber", order.contactNumber, "ZipCode", order.zipCode, "Region", order.region,
                "DetailedAddress", order.detailedAddress, "BuyerMessage", order.buyerMessage);
    }

    /**
     * GetExpressInfo: the tracking of a shipped order, newest event first (built from its shipping
     * and receipt); state "301" "暂无物流信息" with the order's header while nothing is shipped.
     */
    Object logistics(Params p) throws Refusal {
        Store.Order order = partyOrder(p);
        String image = itemOf(order)[2];
        if (order.shippedAt == 0) {
            Refusal none = new Refusal("暂无物流信息").put("StateStr", "未发货").put("logisticsCompany", order.expressName)
                    .put("waybillNumber", order.expressNum).put("comID", order.comID).put("comImg", image)
                    .put("OrderID", order.orderID);
            none.state = "301";
            throw none;
        }
        JSONArray traces = new JSONArray();
        if (order.receivedAt > 0) {
            traces.put(Store.json("AcceptTime", Store.time(order.receivedAt), "AcceptStation", "已签收，签收人：" + order.consignee));
        }
        traces.put(Store.json("AcceptTime", Store.time(order.shippedAt), "AcceptStation",
                "卖家已发货，" + order.expressName + " 运单号 " + order.expressNum + "，寄往" + order.region + order.detailedAddress));
        return Store.json("StateStr", order.receivedAt > 0 ? "已签收" : "运输中", "logisticsCompany", order.expressName,
                "waybillNumber", order.expressNum, "comID", order.comID, "comImg", image, "OrderID", order.orderID,
                "TracesNew", traces);
    }

    /** CancelOrder: the buyer cancels an unpaid order. */
    Object cancel(Params p) throws Refusal {
        Store.Order order = unpaid(store.loggedIn(p.get("UserID")), p.get("OrderID"));
        order.orderState = "5";
        return Store.json("Error", "订单已取消");
    }

    /**
     * ConfirmReceipt: the buyer receives a shipped order with no open refund request; the price
     * goes to the seller's account (the shop's, or the seller's own for 鬼市 goods and lots).
     */
    Object confirmReceipt(Params p) throws Refusal {
        Store.Order order = bought(store.loggedIn(p.get("UserID")), p.get("OrderID"));
        if (!order.orderState.equals("3")) {
            throw new Refusal("该订单不是待收货状态");
        }
        if (order.isRefund.equals("1")) {
            throw new Refusal("退款申请处理中，不能确认收货");
        }
        order.orderState = order.typeID.equals("2") ? "4" : "6";
        order.receivedAt = store.clock();
        Store.Shop shop = order.typeID.equals("0") ? store.shops.get(order.shopID) : null;
        store.move(shop != null ? Store.SHOP : Store.SELLER, shop != null ? shop.shopID : order.sellerUserID, order.price,
                "货款入账", "订单" + order.orderID + "确认收货", order.orderID);
        order.settled = true;
        return Store.json("Error", "确认收货成功");
    }

    /** RefundRequest: the buyer asks for a refund of a paid or shipped order; the seller is told. */
    Object refund(Params p) throws Refusal {
        Store.Order order = bought(store.loggedIn(p.get("UserID")), p.get("OrderID"));
        if (!order.orderState.equals("2") && !order.orderState.equals("3")) {
            throw new Refusal("该订单不能申请退款");
        }
        if (!order.isRefund.equals("0")) {
            throw new Refusal("已申请退款，请等待卖家处理");
        }
        String reason = p.get("RefundReason").trim();
        if (reason.isEmpty()) {
            throw new Refusal("请输入退款理由");
        }
        order.isRefund = "1";
        order.refundReason = reason;
        order.refundAt = store.clock();
        store.message(sellerOf(order), "订单消息", "订单" + order.orderID + "的买家申请退款：" + reason);
        return Store.json("Error", "退款申请已提交");
    }

    /** CancelRefundRequest: the buyer withdraws an open refund request. */
    Object cancelRefund(Params p) throws Refusal {
        Store.Order order = bought(store.loggedIn(p.get("UserID")), p.get("OrderID"));
        if (!order.isRefund.equals("1")) {
            throw new Refusal("该订单没有待处理的退款申请");
        }
        order.isRefund = "0";
        order.refundReason = "";
        order.refundAt = 0;
        return Store.json("Error", "已取消退款申请");
    }

    /**
     * InertIntoNotLotCommodityTwoCon, by TypeID: "1" the buyer reviews a received order (stars,
     * text, photos ComImg1..9), which completes it; "2" an onlooker comments on goods; "3" the
     * seller replies (once) to a review of their goods (CommentID = the review).
     */
    Object comment(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        String content = p.get("CcContent").trim();
        Store.Comment comment = new Store.Comment();
        if (p.get("TypeID").equals("1")) {
            Store.Order order = bought(user, p.get("OrderID"));
            if (!order.orderState.equals("6")) {
                throw new Refusal("该订单不能评价");
            }
            if (!p.get("StarRating").matches("[1-5]")) {
                throw new Refusal("请选择星级");
            }
            comment.kind = Store.REVIEW;
            comment.comID = order.comID;
            comment.shopID = order.shopID;
            comment.orderID = order.orderID;
            comment.starRating = p.get("StarRating");
        } else if (p.get("TypeID").equals("2")) {
            Store.Goods goods = store.goods.get(p.get("ComID"));
            if (goods == null) {
                throw new Refusal("商品不存在");
            }
            comment.kind = Store.ONLOOKER;
            comment.comID = goods.comID;
            comment.shopID = goods.shopID;
        } else if (p.get("TypeID").equals("3")) {
            Store.Comment review = store.comments.get(p.get("CommentID"));
            Store.Goods goods = review == null ? null : store.goods.get(review.comID);
            Store.Shop shop = goods == null ? null : store.shops.get(goods.shopID);
            if (!Store.REVIEW.equals(review == null ? null : review.kind) || goods == null
                    || !user.userID.equals(goods.typeID.equals("0") && shop != null ? shop.ownerUserID : goods.ownerUser)) {
                throw new Refusal("评价不存在");
            }
            for (Store.Comment other : store.comments.values()) {
                if (Store.REVIEW_REPLY.equals(other.kind) && review.commentID.equals(other.parentID)) {
                    throw new Refusal("已回复过该评价");
                }
            }
            comment.kind = Store.REVIEW_REPLY;
            comment.parentID = review.commentID;
            comment.comID = review.comID;
            comment.shopID = review.shopID;
        } else {
            throw new Refusal("参数错误");
        }
        if (content.isEmpty()) {
            throw new Refusal(comment.kind.equals(Store.REVIEW) ? "请输入评价内容" : "请输入内容");
        }
        for (int i = 1; i <= 9; i++) {
            String path = store.upload(p.get("ComImg" + i));
            if (!path.isEmpty()) {
                comment.images.add(path);
            }
        }
        comment.commentID = store.nextId();
        comment.userID = user.userID;
        comment.content = content;
        comment.createdAt = store.clock();
        store.comments.put(comment.commentID, comment);
        if (comment.kind.equals(Store.REVIEW)) {
            store.orders.get(comment.orderID).orderState = "4";
            return Store.json("Error", "评价成功");
        }
        return Store.json("Error", "发表成功");
    }

    /** Name, subtitle, image and owner of the order's goods or lot ("" when gone). */
    private String[] itemOf(Store.Order order) {
        if (order.typeID.equals("2")) {
            Store.Lot lot = store.lots.get(order.comID);
            Store.AuctionSite site = lot == null ? null : store.sites.get(lot.auctionSiteID);
            return lot == null ? new String[] {"", "", "", ""}
                    : new String[] {lot.comName, lot.comViceName, lot.comImg, site == null ? "" : site.hostUserID};
        }
        Store.Goods goods = store.goods.get(order.comID);
        return goods == null ? new String[] {"", "", "", ""}
                : new String[] {goods.comName, goods.comViceName, goods.comChart, goods.ownerUser};
    }

    /** The user who sells the order: the shop's owner for shop goods, else the order's seller. */
    private String sellerOf(Store.Order order) {
        Store.Shop shop = order.typeID.equals("0") ? store.shops.get(order.shopID) : null;
        return shop != null ? shop.ownerUserID : order.sellerUserID;
    }

    private Store.Order bought(Store.User user, String orderID) throws Refusal {
        Store.Order order = store.orders.get(orderID);
        if (order == null || !user.userID.equals(order.buyerUserID)) {
            throw new Refusal("订单不存在");
        }
        return order;
    }

    private Store.Order unpaid(Store.User user, String orderID) throws Refusal {
        Store.Order order = bought(user, orderID);
        if (!order.orderState.equals("1")) {
            throw new Refusal("该订单不是待付款状态");
        }
        return order;
    }

    /** The order of UserID as its buyer or its seller. */
    private Store.Order partyOrder(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.Order order = store.orders.get(p.get("OrderID"));
        if (order == null || !user.userID.equals(order.buyerUserID) && !user.userID.equals(sellerOf(order))) {
            throw new Refusal("订单不存在");
        }
        return order;
    }

    /** Copies the buyer's address (AddressID) onto the order; "" keeps the order's own unless required. */
    private void takeAddress(Store.Order order, Store.User user, String addressID, boolean required) throws Refusal {
        if (addressID.isEmpty() && !required) {
            return;
        }
        Store.Address address = store.addresses.get(addressID);
        if (address == null || !address.userID.equals(user.userID)) {
            throw new Refusal("请选择收货地址");
        }
        order.addressID = address.uniqueIden;
        order.consignee = address.consignee;
        order.contactNumber = address.contactNumber;
        order.zipCode = address.zipCode;
        order.region = address.region;
        order.detailedAddress = address.detailedAddress;
    }
}
