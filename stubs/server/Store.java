// Stand-in for the app's API server (https://api.example/wylApi/), which cannot be had: see ApiServer.
package server;

import org.json.JSONObject;

import server.ApiServer.Refusal;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The API server stand-in's data, kept in memory: the entities of every job (plain classes with
 * public fields), SMS codes with their outbox (nothing is sent: a test reads the code a phone was
 * sent with {@link #lastSmsCode}), the settings and pages the app reads, the files served by path,
 * and the helpers the endpoints share. Ids come from one counter; the constructor seeds a little
 * content (users, auction sites with lots, a shop with goods, a 鬼市 item, banners, pages).
 * Money is whole yuan; times are millis of {@link #clock()}.
 */
public class Store {

    static final String DEFAULT_AVATAR = "/upload/avatar.png";

    static final String MESSAGE_ICON = "/upload/message.png";

    static final String GUEST = "200000";

    static final long CODE_LIFETIME = 10 * 60 * 1000L;

    static final long VERIFIED_LIFETIME = 30 * 60 * 1000L;

    /** Money accounts for {@link #move}: User.balance, User.bondFree, User.sellerMoney, Shop.accountMoney. */
    static final String WALLET = "wallet", BOND = "bond", SELLER = "seller", SHOP = "shop";

    /** Collection kinds. */
    static final String LOT = "lot", SITE = "site", GOODS = "goods";

    /** Comment kinds: on a lot, a buyer's review of goods, an onlooker's comment on goods, a seller's reply to a review. */
    static final String ON_LOT = "lot", REVIEW = "review", ONLOOKER = "onlooker", REVIEW_REPLY = "reply";

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static class User {
        public String userID, userName, passWord, serverPassWord, weChatToken, weChatAvatarUrl, nickName, headPo, wyHao;
        public String sex = "", region = "", collectionHobby = "", persoSign = "";
        public String userLv = "1";
        public boolean messagePus = true, muted;
        public int balance, bondFree, sellerMoney;
        /** Null until the user applies for real-name verification (isThrough "3"). */
        public RealName realName;
        public long createdAt;
    }

    public static class RealName {
        /** isThrough: "0" pending, "1" approved, "2" rejected. */
        public String realName, idType, idNumber, cerPositive, cerBack, isThrough, throughStr, causeFailure, textInfo;
    }

    static class SmsCode {
        String identificationCode, phone, code, purpose;
        long createdAt, verifiedAt;
        boolean used;
    }

    /** A served file: an upload, a seeded image or page, the APK. */
    static class File {
        final String type;
        final byte[] bytes;

        File(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    public static class Address {
        /** isDefault "1" or "0". */
        public String uniqueIden, userID, consignee, contactNumber, zipCode, region, detailedAddress, isDefault;
        public long createdAt;
    }

    public static class Follow {
        public String userID, followUserID;
        public long createdAt;
    }

    public static class Shop {
        /** shopState: "0" under review, "1" approved, "2" rejected. */
        public String shopID, ownerUserID, shopName, shopUserName, telephone, provincex, detailedAddress, shopLogo,
                shopBanner, srcName, shopState, failureReason;
        public int accountMoney;
        public long createdAt;
    }

    public static class ShopFollow {
        public String userID, shopID;
        public long createdAt;
    }

    public static class AuctionSite {
        /** auctionType "0" timed, "1" live. */
        public String auctionSiteID, auctionSiteName, auctionSiteImg, aucSiteIntr, auctionType, hostUserID, chatRoomID;
        public long startTime;
        public int bidSeconds, reviewSeconds, views, onlineNum;
        public boolean opened, closed;
    }

    public static class Lot {
        /** statex "0" until finalized as "2" sold or "3" unsold; "1" (bidding) is derived from startAt/endAt. */
        public String comID, auctionSiteID, comName, comViceName, comImg, commodityIntr, productProfile, isDisplay = "1",
                statex = "0", winnerUserID;
        public List<String> carouselImg = new ArrayList<String>();
        public int seq, startingPrice, marketValPrice, increaseRange, requiredMargin, transactionPrice, views;
        /** 0 until started. */
        public long startAt, endAt;
    }

    public static class Bid {
        public String bidID, comID, auctionSiteID, userID, equipment;
        public int bidPrice;
        public long createdAt;
    }

    /** A user's bond and identity at one site: see {@link #siteBond}. */
    public static class SiteBond {
        public String userID, auctionSiteID, auctionSiteUserName, anonymousCode;
        public int paid;
        public boolean released;
    }

    public static class BondOrder {
        public String orderID, userID, auctionSiteID, paymentMethod;
        public int money;
        public boolean paid;
        public long paidAt, createdAt;
    }

    public static class Like {
        public String userID, comID;
        public long createdAt;
    }

    public static class Collection {
        /** kind: LOT, SITE or GOODS. */
        public String userID, kind, targetID;
        public long createdAt;
    }

    public static class Comment {
        /**
         * kind: ON_LOT, REVIEW, ONLOOKER or REVIEW_REPLY. replyToUserID: the user a lot comment answers;
         * parentID: the review a REVIEW_REPLY answers; starRating "1".."5" for reviews.
         */
        public String commentID, kind, comID, userID, content, replyToUserID, parentID, starRating, orderID, shopID;
        public List<String> images = new ArrayList<String>();
        public boolean isRead;
        public long createdAt;
    }

    public static class Goods {
        /**
         * typeID "0" shop goods (shopID, ownerUser = ShopID), "1" 鬼市 goods (shopID "0", ownerUser = UserID);
         * comState "0" under review, "1" on sale, "2" rejected, "3" off the shelf, "4" sold.
         */
        public String comID, typeID, shopID, ownerUser, comName, comViceName, productPhase, comLong, comWidth, comHeight,
                comWeight, particularYear, comDescribe, comChart, provincex, detailedAddress, comTheTypeID, comState,
                reasonsRejection = "";
        public List<String> images = new ArrayList<String>();
        public int comPrice, clicks;
        public long createdAt;
    }

    /** A consignment (寄卖) request: the goods' fields, ownerUser = the user's phone, comState "0". */
    public static class PawnRequest extends Goods {
        public String contactsUser, contactsTel;
    }

    public static class Order {
        /**
         * typeID "0" shop goods, "1" 鬼市 goods, "2" auction lot; orderState "1".."7" (api.md §0.5);
         * isRefund "0" none, "1" requested, "2" refunded; the consignee fields are the address snapshot.
         */
        public String orderID, typeID, comID, buyerUserID, shopID, sellerUserID, orderState = "1", isRefund = "0",
                refundReason = "", connetTxt = "", paymentMethod = "", addressID = "", consignee = "", contactNumber = "",
                zipCode = "", region = "", detailedAddress = "", buyerMessage = "", expressName = "", expressCode = "",
                expressNum = "";
        public int price;
        public boolean settled;
        /** refundAt is nTimeT; 0 = not yet. */
        public long refundAt, paidAt, shippedAt, receivedAt, createdAt;
    }

    public static class MoneyLog {
        /** account and ownerID name the account (see {@link #move}); operation "1" in, "2" out. */
        public String logID, account, ownerID, operation, operationText, source, whereabouts, remarks, orderID;
        public int nMoney;
        public long createdAt;
    }

    public static class Withdrawal {
        /** typeID "2" wallet, "1" 鬼市 seller account, "0" shop account; state "0" pending. */
        public String id, userID, typeID, shopID, fullName, theBank, cardNo, openingAccount, bankBranch, state = "0";
        public int nMoney;
        public long createdAt;
    }

    public static class Message {
        public String newsID, userID, newsType, newsContentsInfo, newsContents, headPo;
        public boolean isRead;
        public long createdAt;
    }

    public static class Feedback {
        public String id, userID, problem, problemDescription;
        public List<String> images = new ArrayList<String>();
        public long createdAt;
    }

    public static class Banner {
        /** jumpPosition: 1 web url, 2 auction site, 3 lot, 4 consignment, 5 shop; information: the url or id. */
        public String homeID, displayPicImg, backImg, jumpPosition, information;
    }

    final SecureRandom random = new SecureRandom();

    public final Map<String, User> users = new LinkedHashMap<String, User>();

    final Map<String, SmsCode> smsCodes = new HashMap<String, SmsCode>();

    public final Map<String, Address> addresses = new LinkedHashMap<String, Address>();

    public final List<Follow> follows = new ArrayList<Follow>();

    public final Map<String, Shop> shops = new LinkedHashMap<String, Shop>();

    public final List<ShopFollow> shopFollows = new ArrayList<ShopFollow>();

    public final Map<String, AuctionSite> sites = new LinkedHashMap<String, AuctionSite>();

    public final Map<String, Lot> lots = new LinkedHashMap<String, Lot>();

    public final List<Bid> bids = new ArrayList<Bid>();

    public final List<SiteBond> siteBonds = new ArrayList<SiteBond>();

    public final Map<String, BondOrder> bondOrders = new LinkedHashMap<String, BondOrder>();

    public final List<Like> likes = new ArrayList<Like>();

    public final List<Collection> collections = new ArrayList<Collection>();

    public final Map<String, Comment> comments = new LinkedHashMap<String, Comment>();

    public final Map<String, Goods> goods = new LinkedHashMap<String, Goods>();

    public final Map<String, Order> orders = new LinkedHashMap<String, Order>();

    public final List<MoneyLog> moneyLogs = new ArrayList<MoneyLog>();

    public final Map<String, Withdrawal> withdrawals = new LinkedHashMap<String, Withdrawal>();

    public final Map<String, Message> messages = new LinkedHashMap<String, Message>();

    public final List<Feedback> feedbacks = new ArrayList<Feedback>();

    public final List<PawnRequest> pawnRequests = new ArrayList<PawnRequest>();

    /** Search counts: TypeID ("0" shops, "1" 鬼市 goods) → term → count. */
    public final Map<String, Map<String, Integer>> searches = new HashMap<String, Map<String, Integer>>();

    private final Map<String, String> smsOutbox = new HashMap<String, String>();

    private final Map<String, File> files = new HashMap<String, File>();

    private int lastId = 100000;

    /** The code every SMS carries; null gives a random six-digit code each time. */
    public String smsCode;

    /** The version code and APK path the version check answers. */
    public String androidBBH = "1";
    public String androidInstallAddress = "/apk/wuyuelou.apk";

    public final List<Banner> banners = new ArrayList<Banner>();

    /** singlePageIde (gywm, lxwm, rla, bzjcpgz, bn, np) → path of the served page. */
    public final Map<String, String> singlePages = new LinkedHashMap<String, String>();

    /** ExpressName → ExpressCode. */
    public final Map<String, String> expressList = new LinkedHashMap<String, String>();

    public final List<String> bankNames = new ArrayList<String>();

    public String pawnShopImg, serviceTelephone = "010-00000000";

    /** Reviews nobody else can do here (there is no operator): applications are approved on submission. */
    public boolean autoApproveRealName = true;

    /**
     * Goods submissions (new or edited) wait for {@link #decideGoods} (there is no admin API); true
     * puts them on sale on submission instead.
     */
    public boolean autoApproveGoods;

    /**
     * Shop applications wait for {@link #decideShop} (there is no admin API); true approves them on
     * submission instead.
     */
    public boolean autoApproveShop;

    public int pageSize = 10;

    /** A bid in a lot's last seconds moves its end this far from the bid; 0 = off. */
    public int bidExtensionSeconds;

    /** Added to the system clock: tests move time with it. */
    public long clockOffset;

    Store() {
        files.put(DEFAULT_AVATAR, new File("image/png", solidPng(0xFF8D6E63)));
        files.put(MESSAGE_ICON, new File("image/png", solidPng(0xFFC62828)));
        files.put(androidInstallAddress, new File("application/vnd.android.package-archive",
                "wuyuelou update placeholder".getBytes(UTF8)));
        seed();
    }

    /** The code last sent to the phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsOutbox.get(phone);
    }

    /**
     * The operator's decision on a shop application under review (a test's call: there is no admin
     * API): approved, or rejected with the reason the applicant is shown; the applicant is told.
     */
    public synchronized void decideShop(String shopID, boolean approved, String failureReason) {
        Shop shop = shops.get(shopID);
        if (shop == null || !"0".equals(shop.shopState)) {
            throw new IllegalStateException("no application under review: " + shopID);
        }
        shop.shopState = approved ? "1" : "2";
        shop.failureReason = approved ? "" : failureReason;
        message(shop.ownerUserID, "店铺消息", approved ? "您的店铺「" + shop.shopName + "」已通过审核"
                : "您的店铺申请未通过审核：" + failureReason);
    }

    /**
     * The operator's decision on goods under review (a test's call: there is no admin API): on sale,
     * or rejected with the reason the owner is shown.
     */
    public synchronized void decideGoods(String comID, boolean approved, String reasonsRejection) {
        Goods item = goods.get(comID);
        if (item == null || !"0".equals(item.comState)) {
            throw new IllegalStateException("no goods under review: " + comID);
        }
        item.comState = approved ? "1" : "2";
        item.reasonsRejection = approved ? "" : reasonsRejection;
    }

    synchronized File file(String path) {
        return files.get(path);
    }

    /** The next id of any entity; never the guest's 200000. */
    String nextId() {
        if (++lastId == 200000) {
            ++lastId;
        }
        return String.valueOf(lastId);
    }

    /** A goods or lot order id: D&lt;yyyyMMdd&gt;&lt;seq&gt;. */
    String orderID() {
        return "D" + new SimpleDateFormat("yyyyMMdd").format(new Date(clock())) + nextId();
    }

    /** A bond order id: B&lt;yyyyMMdd&gt;&lt;seq&gt;. */
    String bondOrderID() {
        return "B" + new SimpleDateFormat("yyyyMMdd").format(new Date(clock())) + nextId();
    }

    /** The server's time in millis: the system clock plus {@link #clockOffset}. */
    long clock() {
        return System.currentTimeMillis() + clockOffset;
    }

    /** The server's time as yyyy-MM-dd HH:mm:ss. */
    String now() {
        return time(clock());
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** The user with that id, or null (also for the guest and ""): for read endpoints. */
    User user(String userID) {
        return users.get(userID);
    }

    /** The user a write endpoint acts for; the guest or an unknown id is refused "请先登录". */
    User loggedIn(String userID) throws Refusal {
        User user = users.get(userID);
        if (user == null) {
            throw new Refusal("请先登录");
        }
        return user;
    }

    User userByPhone(String phone) {
        for (User user : users.values()) {
            if (user.userName.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    User newUser(String phone) {
        User user = new User();
        user.userID = nextId();
        user.wyHao = user.userID;
        user.userName = phone;
        user.serverPassWord = Long.toHexString(random.nextLong());
        user.headPo = DEFAULT_AVATAR;
        user.createdAt = clock();
        users.put(user.userID, user);
        return user;
    }

    SmsCode sendSms(String phone, String purpose) {
        SmsCode sms = new SmsCode();
        sms.identificationCode = Long.toHexString(random.nextLong());
        sms.phone = phone;
        sms.purpose = purpose;
        sms.code = smsCode != null ? smsCode : String.format("%06d", random.nextInt(1000000));
        sms.createdAt = System.currentTimeMillis();
        smsCodes.put(sms.identificationCode, sms);
        smsOutbox.put(phone, sms.code);
        return sms;
    }

    /** The phone's code that was verified lately and is not used yet, or null. */
    SmsCode verifiedCode(String phone, String purpose) {
        for (SmsCode sms : smsCodes.values()) {
            if (sms.phone.equals(phone) && sms.purpose.equals(purpose) && !sms.used && sms.verifiedAt > 0
                    && System.currentTimeMillis() - sms.verifiedAt < VERIFIED_LIFETIME) {
                return sms;
            }
        }
        return null;
    }

    /** The user's bond record at the site, created (nothing paid) on first use. */
    SiteBond siteBond(String userID, String auctionSiteID) {
        for (SiteBond bond : siteBonds) {
            if (bond.userID.equals(userID) && bond.auctionSiteID.equals(auctionSiteID)) {
                return bond;
            }
        }
        SiteBond bond = new SiteBond();
        bond.userID = userID;
        bond.auctionSiteID = auctionSiteID;
        siteBonds.add(bond);
        return bond;
    }

    /**
     * Adds amount (negative: takes it) to an account (WALLET, BOND or SELLER of a user, SHOP of a
     * shop) and logs it; refuses "余额不足" when the account would go below 0.
     */
    MoneyLog move(String account, String ownerID, int amount, String operationText, String remarks, String orderID)
            throws Refusal {
        User user = SHOP.equals(account) ? null : users.get(ownerID);
        Shop shop = SHOP.equals(account) ? shops.get(ownerID) : null;
        int before = shop != null ? shop.accountMoney : WALLET.equals(account) ? user.balance
                : BOND.equals(account) ? user.bondFree : user.sellerMoney;
        if (before + amount < 0) {
            throw new Refusal("余额不足");
        }
        if (shop != null) {
            shop.accountMoney += amount;
        } else if (WALLET.equals(account)) {
            user.balance += amount;
        } else if (BOND.equals(account)) {
            user.bondFree += amount;
        } else {
            user.sellerMoney += amount;
        }
        MoneyLog log = new MoneyLog();
        log.logID = nextId();
        log.account = account;
        log.ownerID = ownerID;
        log.operation = amount >= 0 ? "1" : "2";
        log.operationText = operationText;
        log.source = operationText;
        log.whereabouts = shop != null ? "店铺账户" : WALLET.equals(account) ? "余额" : BOND.equals(account) ? "保证金" : "鬼市账户";
        log.remarks = remarks;
        log.orderID = orderID;
        log.nMoney = Math.abs(amount);
        log.createdAt = clock();
        moneyLogs.add(log);
        return log;
    }

    /** Writes a message to the user. */
    public Message message(String userID, String newsType, String contents) {
        Message message = new Message();
        message.newsID = nextId();
        message.userID = userID;
        message.newsType = newsType;
        message.newsContentsInfo = contents;
        message.newsContents = contents;
        message.headPo = MESSAGE_ICON;
        message.createdAt = clock();
        messages.put(message.newsID, message);
        return message;
    }

    /** Counts a search term of the TypeID ("0" shops, "1" 鬼市 goods); "" is not counted. */
    void searched(String typeID, String term) {
        if (term.isEmpty()) {
            return;
        }
        Map<String, Integer> counts = searches.get(typeID);
        if (counts == null) {
            searches.put(typeID, counts = new HashMap<String, Integer>());
        }
        Integer count = counts.get(term);
        counts.put(term, count == null ? 1 : count + 1);
    }

    /**
     * Stores a base64 image (whitespace stripped; JPEG, PNG, GIF, WebP or BMP by its first bytes)
     * and returns its served path /upload/&lt;id&gt;.&lt;ext&gt;; "" for an empty value.
     */
    String upload(String base64) throws Refusal {
        String clean = base64.replaceAll("\\s", "");
        if (clean.isEmpty()) {
            return "";
        }
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(clean);
        } catch (IllegalArgumentException e) {
            throw new Refusal("图片格式错误");
        }
        String ext = startsWith(bytes, 0xFF, 0xD8, 0xFF) ? "jpeg"
                : startsWith(bytes, 0x89, 'P', 'N', 'G') ? "png"
                : startsWith(bytes, 'G', 'I', 'F', '8') ? "gif"
                : startsWith(bytes, 'R', 'I', 'F', 'F') && bytes.length > 12
                        && new String(bytes, 8, 4, UTF8).equals("WEBP") ? "webp"
                : startsWith(bytes, 'B', 'M') ? "bmp" : null;
        if (ext == null) {
            throw new Refusal("图片格式错误");
        }
        String path = "/upload/" + nextId() + "." + (ext.equals("jpeg") ? "jpg" : ext);
        files.put(path, new File("image/" + ext, bytes));
        return path;
    }

    /** Serves a small HTML page at the path and returns the path. */
    String serveHtml(String path, String title, String body) {
        files.put(path, new File("text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>").getBytes(UTF8)));
        return path;
    }

    /** The page (1-based; bad or empty = 1) of pageSize items of a list in display order. */
    <T> List<T> page(List<T> items, String page) {
        int n;
        try {
            n = Math.max(1, Integer.parseInt(page.trim()));
        } catch (NumberFormatException e) {
            n = 1;
        }
        int from = (int) Math.min(items.size(), (n - 1L) * pageSize);
        return new ArrayList<T>(items.subList(from, Math.min(items.size(), from + pageSize)));
    }

    /** A copy of items (kept oldest first, as the store does) with the newest first. */
    static <T> List<T> newestFirst(Iterable<? extends T> items) {
        List<T> list = new ArrayList<T>();
        for (T item : items) {
            list.add(item);
        }
        Collections.reverse(list);
        return list;
    }

    /** Money as the app reads it: integer yuan. */
    static String money(int yuan) {
        return String.valueOf(yuan);
    }

    /** A money parameter (integer yuan, ≥ 0); refuses "金额格式错误" otherwise. */
    static int yuan(String value) throws Refusal {
        try {
            int yuan = Integer.parseInt(value.trim());
            if (yuan >= 0) {
                return yuan;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Refusal("金额格式错误");
    }

    static String flag(boolean value) {
        return value ? "1" : "0";
    }

    Object version(ApiServer.Params params) {
        return json("AndroidBBH", androidBBH, "AndroidInstallAddress", androidInstallAddress);
    }

    /** An object of names and values (a null value is sent as ""). */
    static JSONObject json(Object... namesAndValues) {
        return put(new JSONObject(), namesAndValues);
    }

    /** Adds names and values to the object (a null value is sent as ""). */
    static JSONObject put(JSONObject json, Object... namesAndValues) {
        try {
            for (int i = 0; i < namesAndValues.length; i += 2) {
                Object value = namesAndValues[i + 1];
                json.put((String) namesAndValues[i], value == null ? "" : value);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private static boolean startsWith(byte[] bytes, int... head) {
        if (bytes.length < head.length) {
            return false;
        }
        for (int i = 0; i < head.length; i++) {
            if ((bytes[i] & 0xFF) != head[i]) {
                return false;
            }
        }
        return true;
    }

    private static byte[] solidPng(int argb) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                image.setRGB(x, y, argb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // The seed: a little content so that the app shows something on start.

    private void seed() {
        long now = clock();
        User host = seedUser("13900000005", "拍场主持人", "5");
        User keeper = seedUser("13900000001", "五岳藏珍店主", "3");
        User seller = seedUser("13900000002", "鬼市小王", "2");
        User buyer = seedUser("13900000003", "藏家老李", "4");
        buyer.balance = 10000;

        AuctionSite live = seedSite("春季书画专场", "1", now, host, 60, 15, 0xFF8E2C2C);
        seedLot(live, "清 山水立轴", "纸本设色 136×66cm", 800, 3000, 100, 500, 0xFF5D7A4E);
        seedLot(live, "民国 行书对联", "洒金笺 130×32cm×2", 500, 2000, 50, 500, 0xFFB08D57);
        seedLot(live, "近代 花鸟扇面", "绢本设色 径25cm", 300, 1200, 50, 300, 0xFF4E6A8C);
        AuctionSite timed = seedSite("瓷器杂项夜场", "0", now + 60 * 60 * 1000L, host, 300, 30, 0xFF2E5E6E);
        seedLot(timed, "清中期 青花缠枝莲纹碗", "口径15cm", 2000, 8000, 200, 1000, 0xFF3F51B5);
        seedLot(timed, "清 铜鎏金香炉", "高12cm", 1500, 5000, 100, 1000, 0xFFC9A227);

        Shop shop = new Shop();
        shop.shopID = nextId();
        shop.ownerUserID = keeper.userID;
        shop.shopName = "五岳藏珍";
        shop.shopUserName = "赵掌柜";
        shop.telephone = keeper.userName;
        shop.provincex = "北京市";
        shop.detailedAddress = "北京市东城区琉璃厂东街1号";
        shop.shopLogo = seedImage(0xFF6D4C41);
        shop.shopBanner = seedImage(0xFF795548);
        shop.srcName = "经营书画、瓷器与文房杂项";
        shop.shopState = "1";
        shop.failureReason = "";
        shop.createdAt = now;
        shops.put(shop.shopID, shop);
        seedGoods("0", shop.shopID, shop.shopID, "端砚 随形砚台", "老坑石 带木盒", 680, 0xFF37474F);
        seedGoods("0", shop.shopID, shop.shopID, "紫砂 石瓢壶", "原矿紫泥 容量300ml", 1280, 0xFF8D4B2A);
        seedGoods("1", "0", seller.userID, "老银 錾花手镯", "足银 重约45g", 350, 0xFF9E9E9E);

        seedBanner("2", live.auctionSiteID, 0xFFAD1457);
        seedBanner("5", shop.shopID, 0xFF00695C);

        serveHtml("/singlePage/gywm.html", "关于我们", "<p>五岳楼是一个古玩艺术品拍卖与寄售平台。</p>");
        serveHtml("/singlePage/lxwm.html", "联系我们",
                "<p>客服电话：<a href=\"tel:" + serviceTelephone + "\">" + serviceTelephone + "</a></p>");
        serveHtml("/singlePage/rla.html", "注册协议", "<p>注册即表示您同意遵守本平台的各项规则。</p>");
        serveHtml("/singlePage/bzjcpgz.html", "保证金规则", "<p>参拍前须缴纳拍场保证金；拍场结束后未成交的保证金可转入余额。</p>");
        serveHtml("/singlePage/bn.html", "竞拍须知", "<p>每次出价不得低于当前最高价加一个加价幅度。</p>");
        serveHtml("/singlePage/np.html", "付款须知", "<p>成交后请及时付款，付款后卖家发货。</p>");
        for (String key : Arrays.asList("gywm", "lxwm", "rla", "bzjcpgz", "bn", "np")) {
            singlePages.put(key, "/singlePage/" + key + ".html");
        }

        String[] express = {"顺丰速运", "SF", "中通快递", "ZTO", "圆通速递", "YTO", "申通快递", "STO", "韵达速递", "YD",
                "EMS", "EMS", "京东物流", "JD"};
        for (int i = 0; i < express.length; i += 2) {
            expressList.put(express[i], express[i + 1]);
        }
        bankNames.addAll(Arrays.asList("中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "交通银行", "招商银行",
                "中国邮政储蓄银行"));
        pawnShopImg = seedImage(0xFF5E35B1);
    }

    private User seedUser(String phone, String nickName, String userLv) {
        User user = newUser(phone);
        user.passWord = "123456";
        user.nickName = nickName;
        user.userLv = userLv;
        return user;
    }

    private String seedImage(int argb) {
        String path = "/upload/" + nextId() + ".png";
        files.put(path, new File("image/png", solidPng(argb)));
        return path;
    }

    private AuctionSite seedSite(String name, String auctionType, long startTime, User host, int bidSeconds,
            int reviewSeconds, int argb) {
        AuctionSite site = new AuctionSite();
        site.auctionSiteID = nextId();
        site.auctionSiteName = name;
        site.auctionSiteImg = seedImage(argb);
        site.aucSiteIntr = name + "，欢迎参拍。";
        site.auctionType = auctionType;
        site.startTime = startTime;
        site.hostUserID = host.userID;
        site.chatRoomID = "room" + site.auctionSiteID;
        site.bidSeconds = bidSeconds;
        site.reviewSeconds = reviewSeconds;
        sites.put(site.auctionSiteID, site);
        return site;
    }

    private void seedLot(AuctionSite site, String name, String viceName, int startingPrice, int marketValPrice,
            int increaseRange, int requiredMargin, int argb) {
        Lot lot = new Lot();
        lot.comID = nextId();
        lot.auctionSiteID = site.auctionSiteID;
        lot.comName = name;
        lot.comViceName = viceName;
        lot.comImg = seedImage(argb);
        lot.carouselImg.add(lot.comImg);
        lot.carouselImg.add(seedImage(argb ^ 0x00303030));
        lot.commodityIntr = name + "，" + viceName + "。";
        lot.productProfile = name + "，" + viceName;
        lot.startingPrice = startingPrice;
        lot.marketValPrice = marketValPrice;
        lot.increaseRange = increaseRange;
        lot.requiredMargin = requiredMargin;
        for (Lot other : lots.values()) {
            if (other.auctionSiteID.equals(site.auctionSiteID)) {
                lot.seq++;
            }
        }
        lots.put(lot.comID, lot);
    }

    private void seedGoods(String typeID, String shopID, String ownerUser, String name, String viceName, int price,
            int argb) {
        Goods item = new Goods();
        item.comID = nextId();
        item.typeID = typeID;
        item.shopID = shopID;
        item.ownerUser = ownerUser;
        item.comName = name;
        item.comViceName = viceName;
        item.productPhase = "全品";
        item.comLong = "";
        item.comWidth = "";
        item.comHeight = "";
        item.comWeight = "";
        item.particularYear = "清代";
        item.comDescribe = name + "，" + viceName + "，品相完好。";
        item.comChart = seedImage(argb);
        item.images.add(item.comChart);
        item.images.add(seedImage(argb ^ 0x00303030));
        item.comPrice = price;
        item.provincex = "中国";
        item.detailedAddress = "中国";
        item.comTheTypeID = "0";
        item.comState = "1";
        item.createdAt = clock();
        goods.put(item.comID, item);
    }

    private void seedBanner(String jumpPosition, String information, int argb) {
        Banner banner = new Banner();
        banner.homeID = nextId();
        banner.displayPicImg = seedImage(argb);
        banner.backImg = seedImage(argb ^ 0x00202020);
        banner.jumpPosition = jumpPosition;
        banner.information = information;
        banners.add(banner);
    }
}
