// Stand-in for the app's API server (https://api.example/wylApi/), which cannot be had: see ApiServer.
package server;

import com.fenrilio.helper.request.BaseRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's API server (https://api.example/wylApi/ + path), which can't be had: plain
 * HTTP on 127.0.0.1 at a free port, in this process, with its data in memory ({@link Store}).
 * Parameters come from the query and from a form body; answers carry the envelope the app reads
 * ({"status","state","content"}, with "Error" on failure). It also serves the stored files
 * (images, pages, the APK) of any other host's paths, for requests sent to it as a proxy
 * (http.proxyHost/http.proxyPort). Each job's endpoints are registered in the constructor.
 */
public class ApiServer {

    /** An endpoint: returns the answer's content, or throws a Refusal with the Error text. */
    interface Endpoint {
        Object answer(Params params) throws Refusal;
    }

    public final Store store = new Store();

    private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();

    private HttpServer http;

    public ApiServer() {
        Accounts accounts = new Accounts(store);
        on("User/UserLogin.ashx", accounts::login);
        on("User/GetVerificationCode.ashx", accounts::sendCode);
        on("User/Withdrawals/GetVerificationCode.ashx", accounts::sendResetCode);
        on("User/JudgVerificationCode.ashx", accounts::checkCode);
        on("User/UserRegister.ashx", accounts::register);
        on("User/UpdataNewPassWord.ashx", accounts::resetPassword);
        on("User/weChatLogin.ashx", accounts::weChatLogin);
        on("User/VerifyOldPassword.ashx", accounts::verifyOldPassword);
        on("User/MyInformation.ashx", accounts::information);
        on("User/MyMainMessage.ashx", accounts::mainMessage);
        on("User/GetUserLv.ashx", accounts::userLv);
        on("User/MyDataModification.ashx", accounts::modify);
        on("User/ModifyAvatar.ashx", accounts::avatar);
        on("User/GetSetupInformation.ashx", accounts::settings);
        on("User/GetRealNameInfo.ashx", accounts::realName);
        on("User/RealNameAuthentication.ashx", accounts::pushRealName);
        on("User/ProblemFeedback.ashx", accounts::feedback);
        Addresses addresses = new Addresses(store);
        on("User/GetAddressList.ashx", addresses::list);
        on("User/InsertIntoAddressList.ashx", addresses::add);
        on("User/UpdateAddressList.ashx", addresses::update);
        on("User/DeleteAddressList.ashx", addresses::delete);
        on("User/UpdateAddressListByDefault.ashx", addresses::setDefault);
        on("singlePage/singlePageApi.ashx", new Pages(store)::page);
        on("wylApiTwo/BBH/GetBBH.ashx", store::version);
        Orders orders = new Orders(store);
        on("User/MyUser/GetMyOrderList.ashx", orders::list);
        on("wylApiTwo/ShopOrder/ShopOrderLoad.ashx", orders::payLoad);
        on("MyOrder/PaymentLog.ashx", orders::payLog);
        on("wylApiTwo/ShopOrder/ShopOrderBalancePay.ashx", orders::balancePay);
        on("wylApiTwo/ShopOrder/GetShopOrderShow.ashx", orders::show);
        on("User/MyUser/GetExpressInfo.ashx", orders::logistics);
        on("wylApiTwo/ShopOrder/CancelOrder.ashx", orders::cancel);
        on("User/MyUser/ConfirmReceipt.ashx", orders::confirmReceipt);
        on("wylApiTwo/ShopOrder/RefundRequest.ashx", orders::refund);
        on("wylApiTwo/ShopOrder/CancelRefundRequest.ashx", orders::cancelRefund);
        on("wylApiTwo/NotLotCommodityTwo/InertIntoNotLotCommodityTwoCon.ashx", orders::comment);
        Wallet wallet = new Wallet(store);
        on("User/MyAccountMoneyInfo.ashx", wallet::balance);
        on("User/GetBondInfo.ashx", wallet::bond);
        on("User/AvailableMarginPay.ashx", wallet::transfer);
        on("User/GetTransactionLog.ashx", wallet::log);
        on("User/Withdrawals/WithdrawalsLoad.ashx", wallet::withdrawLoad);
        on("User/Withdrawals/PresentApplication.ashx", wallet::withdraw);
        Shops shops = new Shops(store);
        on("wylApiTwo/ShopInfo/ApplyForShopLoad.ashx", shops::applicationLoad);
        on("wylApiTwo/ShopInfo/ApplyForShop.ashx", shops::apply);
        on("wylApiTwo/ShopInfo/ShopRejectLoad.ashx", shops::rejectLoad);
        on("wylApiTwo/ShopInfo/StoreInfoLoad.ashx", shops::infoLoad);
        on("wylApiTwo/ShopInfo/UpdateShopInfo.ashx", shops::updateInfo);
        on("wylApiTwo/ShopInfo/GetShopMain.ashx", shops::main);
        on("wylApiTwo/ShopOrder/GetShopOrderList.ashx", shops::orderList);
        on("wylApiTwo/ShopOrder/ShopCancelOrder.ashx", shops::cancelOrder);
        on("wylApiTwo/ShopOrder/ShopComDeliverLoad.ashx", shops::deliverLoad);
        on("wylApiTwo/ShopOrder/ShopComDeliver.ashx", shops::deliver);
        on("wylApiTwo/ShopOrder/ShopUserComDeliver.ashx", shops::userDeliver);
        on("wylApiTwo/ShopOrder/RefundRequestList.ashx", shops::refundList);
        on("wylApiTwo/ShopOrder/RefundRequestShow.ashx", shops::refundShow);
        on("wylApiTwo/ShopOrder/ConfirmRefundRequest.ashx", shops::confirmRefund);
        on("wylApiTwo/AccountMoney/AmountToBeCredited.ashx", shops::pendingIncome);
        on("wylApiTwo/AccountMoney/GetShopAccountMoneyLog.ashx", shops::accountLog);
        on("wylApiTwo/UserShopList/GetWholeComment.ashx", shops::reviews);
        Market market = new Market(store);
        on("wylApiTwo/UserShopList/GetShopList.ashx", market::shopList);
        on("wylApiTwo/UserShopList/GetPawnShopImg.ashx", market::pawnShopImg);
        on("wylApiTwo/UserShopList/GetHotSearchInfo.ashx", market::hotWords);
        on("wylApiTwo/UserShopList/GetShopBanner.ashx", market::shopBanner);
        on("wylApiTwo/ShopInfo/InsertShopFollow.ashx", market::followShop);
        on("wylApiTwo/ShopInfo/DeleteShopFollow.ashx", market::unfollowShop);
        on("wylApiTwo/UserShopList/ShopComment.ashx", shops::reviews);
        on("wylApiTwo/UserShopList/InsertClickAmount.ashx", market::click);
        on("wylApiTwo/UserShopList/GetMyCommodityShow.ashx", market::goodsShow);
        on("wylApiTwo/UserShopList/GetMyCommodityShowMiaoShu.ashx", market::goodsDescription);
        on("wylApiTwo/UserShopList/GetMyCommodityShowComment.ashx", market::goodsComments);
        on("wylApiTwo/ComShopCommen/GetOnlookersComments.ashx", market::onlookerComments);
        on("wylApiTwo/UserShopList/InsertIntoMyCollection.ashx", market::collect);
        on("wylApiTwo/UserShopList/DeleteMyCollection.ashx", market::uncollect);
        on("wylApiTwo/PawnShopInfo/InsertIntoPawnShopInfo.ashx", market::pawn);
        on("wylApiTwo/ShopOrder/ShopOrderLoadGouMai.ashx", market::buyLoad);
        on("wylApiTwo/ShopOrder/InsertShopOrder.ashx", market::insertOrder);
        Auctions auctions = new Auctions(store);
        on("Commodity/GetHomeRecommendedInfo.ashx", new Home(store, auctions)::banners);
        on("Commodity/GetAuctionSiteList.ashx", auctions::siteList);
        on("Commodity/GetAuctionSiteIntr.ashx", auctions::siteIntro);
        on("Gather/AuctionGather.ashx", auctions::gatherSite);
        on("Commodity/GetCommodityList.ashx", auctions::lotList);
        on("Commodity/GetCommodityByID.ashx", auctions::lotDetail);
        on("Gather/ComGather.ashx", auctions::gatherLot);
        on("Commodity/InsertIntoGiveThumbsUp.ashx", auctions::like);
        on("Commodity/DeleteGiveThumbsUp.ashx", auctions::unlike);
        on("AuctionSiteCommodity/GetGiveThumbsUpTopFive.ashx", auctions::likeTop);
        on("Commodity/GetGiveThumbsUpList.ashx", auctions::likeList);
        on("Commodity/GetIsComment.ashx", auctions::isComment);
        on("Commodity/PublishComments.ashx", auctions::publishComment);
        on("NewComment/CommentReply.ashx", auctions::commentReply);
        on("Commodity/GetCommentList.ashx", auctions::commentList);
        on("Commodity/GetCommentInfoByID.ashx", auctions::commentByID);
        on("Commodity/InsertIntoMyCollection.ashx", auctions::collect);
        on("Commodity/DeleteMyCollection.ashx", auctions::uncollect);
        on("AuctionSite/BondLoad.ashx", auctions::bondLoad);
        on("AuctionSite/InsertIntoBondOrder.ashx", auctions::bondOrder);
        on("AuctionSite/BalancePayment.ashx", auctions::balancePay);
        on("AuctionSite/BondPayment.ashx", auctions::bondAlipay);
        on("AuctionSite/BondWeChatPay.ashx", auctions::bondWeChat);
        on("AuctionSite/VerificationBondOrder.ashx", auctions::verifyOrder);
        on("AuctionSite/GetChatRoomInfo.ashx", auctions::chatRoom);
        on("AuctionSite/GetChatRoomInfoOnlookers.ashx", auctions::chatRoomOnLook);
        on("AuctionSite/GetAuctionSiteUserName.ashx", auctions::userName);
        on("AuctionSite/UpdataAuctionSiteUserName.ashx", auctions::chooseUserName);
        on("AuctionSite/GetUserBondMoney.ashx", auctions::bondMoney);
        on("AuctionSiteIn/Authentication.ashx", auctions::authentication);
        on("AuctionSiteIn/GetCommodityDetailedList.ashx", auctions::roomState);
        on("AuctionSiteIn/GetComShow.ashx", auctions::lotShow);
        on("AuctionSiteIn/IsBid.ashx", auctions::isBid);
        on("AuctionSiteIn/UserBid.ashx", auctions::bid);
        on("AuctionSiteIn/IsEnd.ashx", auctions::isEnd);
        on("AuctionSiteIn/EndCommodity.ashx", auctions::endLot);
        on("AuctionSiteIn/OpenAuctionSite.ashx", auctions::openSite);
        on("AuctionSiteIn/StartCommodity.ashx", auctions::startLot);
        on("AuctionSiteIn/GetNum.ashx", auctions::onlineCount);
        on("AuctionSiteIn/InsertNum.ashx", auctions::countOnline);
        Social social = new Social(store, auctions);
        on("User/MyUser/GetMyCollectionAuctionSiteList.ashx", social::collectedSites);
        on("User/MyUser/GetMyCollectionCommodityList.ashx", social::collectedLots);
        on("wylApiTwo/UserShopList/GetComShopInfo.ashx", social::collectedGoods);
        on("User/InsertFollow.ashx", social::follow);
        on("User/DeleteFollow.ashx", social::unfollow);
        on("User/GetFollowList.ashx", social::follows);
        on("User/GetFansList.ashx", social::fans);
        on("wylApiTwo/IndexNews/GetFansList.ashx", social::shopFans);
        on("wylApiTwo/UserShopList/GetShopID.ashx", social::shopID);
        on("wylApiTwo/IndexNews/GetReplyUser.ashx", social::lotReplies);
        on("wylApiTwo/IndexNews/GetReplyUserCom.ashx", social::goodsReplies);
        on("User/MyNews/GetMyNews.ashx", social::messages);
        on("User/MyNews/GetMyNewsContents.ashx", social::messageDetail);
        on("User/MyNews/DeleteMyNews.ashx", social::deleteMessage);
        on("IndexNews/IndexNews.ashx", social::unreadCount);
        GhostSeller ghostSeller = new GhostSeller(store);
        on("wylApiTwo/ShopInfo/GetUserShopMain.ashx", ghostSeller::sellerMain);
        on("wylApiTwo/MyIllegalTradingCenter/GetMyCommodity.ashx", ghostSeller::goodsList);
        on("wylApiTwo/MyIllegalTradingCenter/InsertIntoMyCommodity.ashx", ghostSeller::publish);
        on("wylApiTwo/MyIllegalTradingCenter/MyCommodityLoad.ashx", ghostSeller::load);
        on("wylApiTwo/MyCom/LowerShelfOperation.ashx", ghostSeller::takeOff);
        on("wylApiTwo/MyCom/ShopCancelInsertCom.ashx", ghostSeller::cancel);
        on("wylApiTwo/AccountMoney/GetUserShopAccountMoneyLog.ashx", ghostSeller::accountLog);
        on("wylApiTwo/AccountMoney/AmountToBeCreditedUser.ashx", ghostSeller::pending);
        on("wylApiTwo/UserShopList/GetWholeCommentUser.ashx", ghostSeller::reviews);
    }

    private void on(String path, Endpoint endpoint) {
        endpoints.put(path.toLowerCase(Locale.ROOT), endpoint);
    }

    /** Starts a server on 127.0.0.1 at a free port. */
    public static ApiServer start() throws IOException {
        ApiServer server = new ApiServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The API base that replaces https://api.example/wylApi/. */
    public String base() {
        return "http://127.0.0.1:" + port() + "/wylApi/";
    }

    /** Points the app's API base at this server, and the other hosts' plain HTTP through it. */
    public void pointAppHere() {
        System.setProperty(BaseRequest.API_PROPERTY, base());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    public void stop() {
        System.clearProperty(BaseRequest.API_PROPERTY);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String route = path.replaceFirst("^/+", "").replaceFirst("(?i)^wylApi/", "").toLowerCase(Locale.ROOT);
            Endpoint endpoint = endpoints.get(route);
            if (endpoint != null) {
                Params params = new Params();
                params.read(exchange.getRequestURI().getRawQuery());
                if (String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
                    params.read(new String(readAll(exchange.getRequestBody()), "UTF-8"));
                }
                send(exchange, 200, "application/json; charset=utf-8", answer(endpoint, params).toString().getBytes("UTF-8"));
            } else {
                Store.File file = store.file(path);
                if (file == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes("UTF-8"));
                } else {
                    send(exchange, 200, file.type, file.bytes);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private JSONObject answer(Endpoint endpoint, Params params) {
        JSONObject json = new JSONObject();
        try {
            try {
                Object content;
                synchronized (store) {
                    content = endpoint.answer(params);
                }
                json.put("status", "200").put("state", "200").put("content", content);
            } catch (Refusal refusal) {
                json.put("status", refusal.state).put("state", refusal.state).put("Error", refusal.getMessage()).put("content", refusal.content);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The request's parameters, from the query and the form body; a missing one reads as "". */
    static class Params {
        private final Map<String, String> values = new HashMap<String, String>();

        void read(String encoded) throws UnsupportedEncodingException {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                values.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }

        String get(String name) {
            String value = values.get(name);
            return value == null ? "" : value;
        }
    }

    /** A failure answer: the message is the Error text, also put in content. */
    static class Refusal extends Exception {
        final JSONObject content = new JSONObject();

        /** The answer's state: "400", or another code an app's parser reads (GetExpressInfo's "301"). */
        String state = "400";

        Refusal(String message) {
            super(message);
            put("Error", message);
        }

        Refusal put(String name, String value) {
            try {
                content.put(name, value);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return this;
        }
    }
}
