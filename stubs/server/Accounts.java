// Stand-in for the app's API server (https://api.example/wylApi/), which cannot be had: see ApiServer.
package server;

import server.ApiServer.Params;
import server.ApiServer.Refusal;

/**
 * The user and account endpoints of the API server stand-in: login (phone or WeChat), SMS codes
 * (registration and password reset), code check, registration, the forgotten and the changed
 * password, the profile and its edits, the avatar, the push setting, the user centre's summary,
 * the level, real-name verification and feedback.
 */
class Accounts {

    private static final String REGISTER = "register";
    private static final String RESET = "reset";

    private static final String REAL_NAME_NOTICE = "实名认证信息仅用于核验身份，平台将严格保密。";

    private final Store store;

    Accounts(Store store) {
        this.store = store;
    }

    Object login(Params p) throws Refusal {
        Store.User user = store.userByPhone(p.get("UserName"));
        if (user == null) {
            throw new Refusal("该手机号未注册");
        }
        if (!user.passWord.equals(p.get("PassWord"))) {
            throw new Refusal("用户名或密码错误");
        }
        return Store.json("userID", user.userID, "serverPassWord", user.serverPassWord,
                "nickName", user.nickName, "headPo", user.headPo);
    }

    Object sendCode(Params p) throws Refusal {
        String phone = checkedPhone(p.get("UserName"));
        return Store.json("identificationCode", store.sendSms(phone, REGISTER).identificationCode);
    }

    /** The app shows this one's failure from content.identificationCode. */
    Object sendResetCode(Params p) throws Refusal {
        String phone = p.get("UserName");
        if (store.userByPhone(phone) == null) {
            throw new Refusal("该手机号未注册").put("identificationCode", "该手机号未注册");
        }
        return Store.json("identificationCode", store.sendSms(phone, RESET).identificationCode);
    }

    Object checkCode(Params p) throws Refusal {
        Store.SmsCode sms = store.smsCodes.get(p.get("identificationCode"));
        if (sms == null || !sms.phone.equals(p.get("UserName")) || !sms.code.equals(p.get("verCode"))) {
            throw new Refusal("验证码错误");
        }
        if (sms.used || System.currentTimeMillis() - sms.createdAt > Store.CODE_LIFETIME) {
            throw new Refusal("验证码已过期");
        }
        sms.verifiedAt = System.currentTimeMillis();
        return Store.json("Error", "验证成功");
    }

    Object register(Params p) throws Refusal {
        String phone = p.get("UserName");
        Store.SmsCode sms = store.verifiedCode(phone, REGISTER);
        if (sms == null) {
            throw new Refusal("请先验证手机号");
        }
        Store.User user = store.userByPhone(phone);
        if (user != null) {
            if (p.get("weChatToken").isEmpty()) {
                throw new Refusal("该手机号已注册");
            }
            sms.used = true;
            user.weChatToken = p.get("weChatToken");
            user.weChatAvatarUrl = p.get("headPo");
            return Store.json("Error", "绑定成功");
        }
        checkPassword(p.get("PassWord"));
        if (p.get("nickName").isEmpty()) {
            throw new Refusal("请输入昵称");
        }
        sms.used = true;
        user = store.newUser(phone);
        user.passWord = p.get("PassWord");
        user.nickName = p.get("nickName");
        user.weChatToken = p.get("weChatToken");
        user.weChatAvatarUrl = p.get("headPo");
        return Store.json("Error", "注册成功");
    }

    Object resetPassword(Params p) throws Refusal {
        Store.User user = store.userByPhone(p.get("UserName"));
        if (user == null) {
            throw new Refusal("该手机号未注册");
        }
        Store.SmsCode sms = store.verifiedCode(user.userName, RESET);
        if (sms == null) {
            throw new Refusal("请先验证手机号");
        }
        checkPassword(p.get("NewPassWord"));
        sms.used = true;
        user.passWord = p.get("NewPassWord");
        return Store.json("Error", "修改成功");
    }

    /** A WeChat id that no user is bound to answers exactly "微信未注册": the app then binds a phone. */
    Object weChatLogin(Params p) throws Refusal {
        String token = p.get("weChatToken");
        for (Store.User user : store.users.values()) {
            if (!token.isEmpty() && token.equals(user.weChatToken)) {
                return Store.json("userID", user.userID, "serverPassWord", user.serverPassWord,
                        "nickName", user.nickName, "headPo", user.headPo, "userName", user.userName);
            }
        }
        throw new Refusal("微信未注册");
    }

    Object verifyOldPassword(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        if (!user.passWord.equals(p.get("PassWord"))) {
            throw new Refusal("原密码错误");
        }
        return Store.json("Error", "验证成功");
    }

    /** Anyone's profile (MineDateJson): the own one, or another user's. */
    Object information(Params p) throws Refusal {
        Store.User user = store.user(p.get("UserID"));
        if (user == null) {
            throw new Refusal("用户不存在");
        }
        Store.Shop shop = approvedShop(user);
        return Store.json("nickName", user.nickName, "headPo", user.headPo, "WyHao", user.wyHao, "sex", user.sex,
                "region", user.region, "collectionHobby", user.collectionHobby, "isShop", Store.flag(shop != null),
                "ShopID", shop == null ? "" : shop.shopID, "ShopName", shop == null ? "" : shop.shopName,
                "UserLv", user.userLv, "persoSign", user.persoSign);
    }

    /** The user centre's summary (MineJson): counts of follows, fans and the buyer's open orders. */
    Object mainMessage(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        int follow = 0, fans = 0;
        for (Store.Follow f : store.follows) {
            follow += f.userID.equals(user.userID) ? 1 : 0;
            fans += f.followUserID.equals(user.userID) ? 1 : 0;
        }
        int unpaid = 0, unshipped = 0, shipped = 0;
        for (Store.Order order : store.orders.values()) {
            if (order.buyerUserID.equals(user.userID)) {
                unpaid += order.orderState.equals("1") ? 1 : 0;
                unshipped += order.orderState.equals("2") ? 1 : 0;
                shipped += order.orderState.equals("3") ? 1 : 0;
            }
        }
        Store.Shop shop = approvedShop(user);
        return Store.json("WyHao", user.wyHao, "nickName", user.nickName, "headPo", user.headPo,
                "follow", String.valueOf(follow), "fans", String.valueOf(fans),
                "PendingPayment", String.valueOf(unpaid), "ToBeShipped", String.valueOf(unshipped),
                "ReceiptGoods", String.valueOf(shipped), "AccountMoney", Store.money(user.balance),
                "userLv", user.userLv, "isThrough", user.realName == null ? "3" : user.realName.isThrough,
                "isShop", Store.flag(shop != null), "ShopID", shop == null ? "" : shop.shopID);
    }

    /** The level badge; a guest has none (""). */
    Object userLv(Params p) {
        Store.User user = store.user(p.get("UserID"));
        return Store.json("UserLV", user == null ? "" : user.userLv);
    }

    /** ChangeMineDataJson: Category 1 password, 2 region, 3 signature, 4 hobby, 5 nickname, 6 sex, 7 push "1"/"0". */
    Object modify(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        String value = p.get("Contents");
        String category = p.get("Category");
        if (category.equals("1")) {
            checkPassword(value);
            user.passWord = value;
        } else if (category.equals("2")) {
            user.region = value;
        } else if (category.equals("3")) {
            user.persoSign = value;
        } else if (category.equals("4")) {
            user.collectionHobby = value;
        } else if (category.equals("5")) {
            if (value.trim().isEmpty()) {
                throw new Refusal("请输入昵称");
            }
            user.nickName = value;
        } else if (category.equals("6")) {
            if (!value.equals("男") && !value.equals("女")) {
                throw new Refusal("性别只能是男或女");
            }
            user.sex = value;
        } else if (category.equals("7")) {
            if (!value.equals("1") && !value.equals("0")) {
                throw new Refusal("推送设置错误");
            }
            user.messagePus = value.equals("1");
        } else {
            throw new Refusal("修改类型错误");
        }
        return Store.json("Error", "修改成功");
    }

    Object avatar(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        String path = store.upload(p.get("ImgBase"));
        if (path.isEmpty()) {
            throw new Refusal("请选择头像");
        }
        user.headPo = path;
        return Store.json("headPo", path);
    }

    /** The push switch, in the form the settings screen reads: "true" or "false". */
    Object settings(Params p) throws Refusal {
        return Store.json("MessagePus", String.valueOf(store.loggedIn(p.get("UserID")).messagePus));
    }

    Object realName(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.RealName r = user.realName;
        return Store.json("realName", r == null ? "" : r.realName, "idType", r == null ? "" : r.idType,
                "idNumber", r == null ? "" : r.idNumber, "cerPositive", r == null ? "" : r.cerPositive,
                "cerBack", r == null ? "" : r.cerBack, "isThrough", r == null ? "3" : r.isThrough,
                "Throughstr", r == null ? "未认证" : r.throughStr, "causeFailure", r == null ? "" : r.causeFailure,
                "TextInfo", REAL_NAME_NOTICE);
    }

    /** Refused while an application is under review or approved; approved at once with autoApproveRealName. */
    Object pushRealName(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        if (user.realName != null && user.realName.isThrough.equals("0")) {
            throw new Refusal("实名认证审核中");
        }
        if (user.realName != null && user.realName.isThrough.equals("1")) {
            throw new Refusal("已通过实名认证");
        }
        if (p.get("realName").isEmpty() || p.get("idType").isEmpty() || p.get("idNumber").isEmpty()) {
            throw new Refusal("请填写完整的认证信息");
        }
        String front = store.upload(p.get("cerPositive"));
        String back = store.upload(p.get("cerBack"));
        if (front.isEmpty() || back.isEmpty()) {
            throw new Refusal("请上传证件正反面照片");
        }
        Store.RealName r = new Store.RealName();
        r.realName = p.get("realName");
        r.idType = p.get("idType");
        r.idNumber = p.get("idNumber");
        r.cerPositive = front;
        r.cerBack = back;
        r.isThrough = store.autoApproveRealName ? "1" : "0";
        r.throughStr = store.autoApproveRealName ? "认证成功" : "审核中";
        r.causeFailure = "";
        r.textInfo = REAL_NAME_NOTICE;
        user.realName = r;
        if (store.autoApproveRealName) {
            store.message(user.userID, "认证消息", "您的实名认证已通过");
        }
        return Store.json("Error", store.autoApproveRealName ? "认证成功" : "提交成功，请等待审核");
    }

    /** FeedBackJson: problem "1" or "2", a description, up to four base64 photos. */
    Object feedback(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        if (!p.get("problem").equals("1") && !p.get("problem").equals("2")) {
            throw new Refusal("请选择问题类型");
        }
        if (p.get("problemDescription").trim().isEmpty()) {
            throw new Refusal("请输入问题描述");
        }
        Store.Feedback feedback = new Store.Feedback();
        feedback.id = store.nextId();
        feedback.userID = user.userID;
        feedback.problem = p.get("problem");
        feedback.problemDescription = p.get("problemDescription");
        for (int i = 1; i <= 4; i++) {
            String path = store.upload(p.get("ImgBase" + i));
            if (!path.isEmpty()) {
                feedback.images.add(path);
            }
        }
        feedback.createdAt = store.clock();
        store.feedbacks.add(feedback);
        return Store.json("Error", "提交成功，感谢您的反馈");
    }

    private Store.Shop approvedShop(Store.User user) {
        for (Store.Shop shop : store.shops.values()) {
            if (shop.ownerUserID.equals(user.userID) && "1".equals(shop.shopState)) {
                return shop;
            }
        }
        return null;
    }

    private static String checkedPhone(String phone) throws Refusal {
        if (phone.isEmpty()) {
            throw new Refusal("请输入手机号");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal("请输入正确的手机号");
        }
        return phone;
    }

    private static void checkPassword(String password) throws Refusal {
        if (password.length() < 6 || password.length() > 16) {
            throw new Refusal("密码必须为6-16位");
        }
    }
}
