// Stand-in for the app's API server (https://api.example/wylApi/), which cannot be had: see ApiServer.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import server.ApiServer.Params;
import server.ApiServer.Refusal;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet endpoints: the balance, the deposits (free and frozen) with moving the free deposit
 * to the balance, the log of the wallet and deposit accounts, and withdrawals (wallet, 鬼市 seller
 * account or shop account) by a user whose real name is approved. Nothing is paid out here: a
 * withdrawal takes the amount off the account and waits (state "0").
 */
class Wallet {

    private final Store store;

    Wallet(Store store) {
        this.store = store;
    }

    /** MyAccountMoneyInfo: total (balance and wallet withdrawals pending) and available balance. */
    Object balance(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        int pending = 0;
        for (Store.Withdrawal withdrawal : store.withdrawals.values()) {
            if (withdrawal.userID.equals(user.userID) && withdrawal.typeID.equals("2") && withdrawal.state.equals("0")) {
                pending += withdrawal.nMoney;
            }
        }
        return Store.json("AccountMoney", Store.money(user.balance + pending), "availableBalance", Store.money(user.balance));
    }

    /** GetBondInfo: the free deposit and the one still frozen at sites that have not released it. */
    Object bond(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        int frozen = 0;
        for (Store.SiteBond bond : store.siteBonds) {
            if (bond.userID.equals(user.userID) && !bond.released) {
                frozen += bond.paid;
            }
        }
        return Store.json("AccountMoneyBond", Store.money(user.bondFree + frozen), "freeBond", Store.money(user.bondFree),
                "frozenBond", Store.money(frozen));
    }

    /** AvailableMarginPay: moves the whole free deposit to the balance. */
    Object transfer(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        int free = user.bondFree;
        if (free <= 0) {
            throw new Refusal("没有可转出的保证金");
        }
        store.move(Store.BOND, user.userID, -free, "保证金转出", "转入余额", "");
        store.move(Store.WALLET, user.userID, free, "保证金转入余额", "来自保证金", "");
        return Store.json("Error", "转出成功");
    }

    /** GetTransactionLog: the movements of the user's wallet and deposit, newest first. */
    Object log(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        List<JSONObject> items = new ArrayList<JSONObject>();
        for (Store.MoneyLog log : Store.newestFirst(store.moneyLogs)) {
            if (log.ownerID.equals(user.userID) && (log.account.equals(Store.WALLET) || log.account.equals(Store.BOND))) {
                items.add(Store.json("operation", log.operationText, "nMoney", Store.money(log.nMoney),
                        "nTime", Store.time(log.createdAt), "whereabouts", log.whereabouts, "source", log.source,
                        "remarks", log.remarks));
            }
        }
        return new JSONArray(store.page(items, p.get("page")));
    }

    /** WithdrawalsLoad: the approved real name and phone ("" when not approved) and the banks. */
    Object withdrawLoad(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        boolean approved = approved(user);
        return Store.json("realName", approved ? user.realName.realName : "", "phoneNumber", approved ? user.userName : "",
                "bankName", new JSONArray(store.bankNames));
    }

    /**
     * PresentApplication: a withdrawal from the wallet (TypeID "2"), the 鬼市 seller account ("1")
     * or the user's shop account ("0", ShopID); the amount leaves the account at once.
     */
    Object withdraw(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        if (!approved(user)) {
            throw new Refusal("您还没有通过实名认证");
        }
        for (String name : new String[] {"theBank", "cardNo", "openingAccount", "bankBranch"}) {
            if (p.get(name).trim().isEmpty()) {
                throw new Refusal("请填写完整的提现信息");
            }
        }
        int amount = Store.yuan(p.get("nMoney"));
        if (amount <= 0) {
            throw new Refusal("请输入正确的提现金额");
        }
        String account;
        String owner;
        if (p.get("TypeID").equals("2")) {
            account = Store.WALLET;
            owner = user.userID;
        } else if (p.get("TypeID").equals("1")) {
            account = Store.SELLER;
            owner = user.userID;
        } else if (p.get("TypeID").equals("0")) {
            Store.Shop shop = store.shops.get(p.get("ShopID"));
            if (shop == null || !shop.ownerUserID.equals(user.userID)) {
                throw new Refusal("店铺不存在");
            }
            account = Store.SHOP;
            owner = shop.shopID;
        } else {
            throw new Refusal("参数错误");
        }
        String card = p.get("cardNo").trim();
        store.move(account, owner, -amount, "提现", p.get("theBank") + " 尾号" + card.substring(Math.max(0, card.length() - 4)), "");
        Store.Withdrawal withdrawal = new Store.Withdrawal();
        withdrawal.id = store.nextId();
        withdrawal.userID = user.userID;
        withdrawal.typeID = p.get("TypeID");
        withdrawal.shopID = p.get("ShopID");
        withdrawal.fullName = user.realName.realName;
        withdrawal.theBank = p.get("theBank");
        withdrawal.cardNo = card;
        withdrawal.openingAccount = p.get("openingAccount");
        withdrawal.bankBranch = p.get("bankBranch");
        withdrawal.nMoney = amount;
        withdrawal.createdAt = store.clock();
        store.withdrawals.put(withdrawal.id, withdrawal);
        return Store.json("Error", "提现申请已提交");
    }

    private static boolean approved(Store.User user) {
        return user.realName != null && "1".equals(user.realName.isThrough);
    }
}
