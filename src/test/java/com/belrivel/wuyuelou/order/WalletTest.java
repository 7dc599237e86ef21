/*
 * Covers the wallet screen, AccountActivity, and its balance, deposit and withdrawal pages. Each
 * test writes the buyer's store record directly, opens the wallet from the user centre, clicks
 * through the pages, and then checks both the text on screen and the numbers left in server.store.
 * The store is the shared state: changes the screens make are read back from the same Store.User
 * and withdrawals map the test seeded.
 */
package com.belrivel.wuyuelou.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.AccountActivity;
import com.belrivel.wuyuelou.activity.ChooseBankActivity;
import com.belrivel.wuyuelou.activity.TransactionDetailsActivity;
import com.belrivel.wuyuelou.fragment.AccountFragment;
import com.belrivel.wuyuelou.fragment.MarginFragment;
import com.belrivel.wuyuelou.fragment.WithdrawFragment;

import org.junit.Test;


import server.Store;

/** The wallet: balance, deposits and their transfer to the balance, the log, withdrawals. */
public class WalletTest extends OrderTest {

    @Test
    public void theFreeDepositMovesToTheBalanceAndBothShowInTheLog() throws Exception {
        Store.User buyer = user(BUYER);
        // 500 free plus a frozen site bond of 300 makes the deposit total of 800 that the deposits
        // page shows, split into 500 available and 300 frozen.
        buyer.bondFree = 500;
        Store.SiteBond frozen = new Store.SiteBond();
        frozen.userID = buyer.userID;
        // Any seeded auction site will do; only the amount frozen matters here.
        frozen.auctionSiteID = server.store.sites.keySet().iterator().next();
        frozen.paid = 300;
        server.store.siteBonds.add(frozen);

        AccountActivity wallet = fromUserCentre(R.id.ll_wallet, AccountActivity.class);
        View balance = page(wallet, AccountFragment.class);
        // The seeded balance is 10000, so both balance figures read ￥10000.00 before the transfer.
        await(textIs(balance, R.id.tv_01, "￥10000.00"));
        assertEquals("￥10000.00", text(balance, R.id.tv_02));

        wallet.findViewById(R.id.rl_02).performClick();
        View deposits = page(wallet, MarginFragment.class);
        await(textIs(deposits, R.id.tv_01, "￥800.00"));
        assertEquals("可用余额：￥500.00", text(deposits, R.id.tv_02));
        assertEquals("冻结余额：￥300.00", text(deposits, R.id.tv_03));
        // bt_01 moves the free deposit to the balance after the confirm dialog: 10000 + 500 =
        // 10500, free deposit 0, and the frozen 300 is left alone.
        deposits.findViewById(R.id.bt_01).performClick();
        confirmDialog();
        await(textIs(deposits, R.id.tv_02, "可用余额：￥0.00"));
        assertEquals("冻结余额：￥300.00", text(deposits, R.id.tv_03));
        assertEquals(10500, buyer.balance);
        assertEquals(0, buyer.bondFree);

        // rl_01 is on the same screen as the rl_02 click above, so it has to wait out the
        // debounce; afterwards the balance page reloads to show 10500.
        clickLater(wallet.findViewById(R.id.rl_01));
        await(textIs(balance, R.id.tv_01, "￥10500.00"));
        balance.findViewById(R.id.rl_01).performClick();
        TransactionDetailsActivity log = next(wallet, TransactionDetailsActivity.class);
        RecyclerView items = (RecyclerView) log.findViewById(R.id.recycler);
        // The log lists newest first: the transfer into the balance is row 0 with its 500, and the
        // matching deposit transfer-out is row 1.
        await(rows(items, 2));
        assertEquals("保证金转入余额", text(row(items, 0), R.id.tv_01));
        assertEquals("￥500.00", text(row(items, 0), R.id.tv_04));
        assertEquals("保证金转出", text(row(items, 1), R.id.tv_01));
    }

    @Test
    public void aWithdrawalAboveTheBalanceIsRefusedAndOneWithinItTakesTheAmountOff() throws Exception {
        final Store.User buyer = user(BUYER);
        // A real name whose isThrough is "1" is what the form shows as the account holder in
        // tv_01.
        buyer.realName = new Store.RealName();
        buyer.realName.realName = "李建国";
        buyer.realName.isThrough = "1";

        AccountActivity wallet = fromUserCentre(R.id.ll_wallet, AccountActivity.class);
        wallet.findViewById(R.id.rl_03).performClick();
        View form = page(wallet, WithdrawFragment.class);
        await(textIs(form, R.id.tv_01, "李建国"));
        form.findViewById(R.id.tv_03).performClick();
        ChooseBankActivity banks = next(wallet, ChooseBankActivity.class);
        RecyclerView list = (RecyclerView) banks.findViewById(R.id.recycler);
        // The bank list has seven rows. Picking row 1 gives 中国农业银行 on the form and finishes the
        // bank screen.
        await(rows(list, 7));
        row(list, 1).performClick();
        await(textIs(form, R.id.tv_03, "中国农业银行"));
        assertTrue(banks.isFinishing());

        set(form, R.id.et_01, "6228480000001234");
        form.findViewById(R.id.tv_02).performClick();
        // The region dialog is confirmed with its initial wheels, so the test only checks that the
        // placeholder text was replaced.
        dialogButton(R.id.finish_address).performClick();
        assertNotEquals("请选择开户省市", text(form, R.id.tv_02));
        set(form, R.id.et_02, "朝阳支行");
        set(form, R.id.et_03, "20000");
        form.findViewById(R.id.bt_01).performClick();
        // The code is typed once the screen has heard it was sent.
        await(toastIs("短信验证码将发送至您的手机，请注意查收"));
        set(form, R.id.et_04, server.store.lastSmsCode(BUYER));
        form.findViewById(R.id.bt_02).performClick();
        await(toastIs("余额不足"));
        // A refused withdrawal leaves the balance as it was and stores no withdrawal.
        assertEquals(10000, buyer.balance);
        assertTrue(server.store.withdrawals.isEmpty());

        set(form, R.id.et_03, "2000");
        form.findViewById(R.id.bt_02).performClick();
        await(finished(wallet));
        assertEquals(8000, buyer.balance);
        Store.Withdrawal withdrawal = server.store.withdrawals.values().iterator().next();
        assertEquals(2000, withdrawal.nMoney);
        assertEquals("中国农业银行", withdrawal.theBank);
        assertEquals("6228480000001234", withdrawal.cardNo);
        assertEquals("朝阳支行", withdrawal.bankBranch);
        // The buyer's wallet withdrawal is stored with typeID "2", while the 鬼市 seller's
        // withdrawal gets "1".
        assertEquals("2", withdrawal.typeID);
        assertEquals("0", withdrawal.state);
    }

    /** The view of the wallet's page of that class, once it is built. */
    private static View page(AccountActivity wallet, Class<? extends Fragment> type) throws Exception {
        // Looks the page up by its fragment class in the wallet's fragment manager; the view is
        // null until that fragment has been built.
        return fragment(wallet.getSupportFragmentManager(), type).getView();
    }

    private static void set(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }
}
