/*
 * Drives the login screen and the screens it opens against the server's store. It covers login
 * from the Mine tab, input checks and server refusals, WeChat sign-in, registration with an SMS
 * code, the registration rules and a password reset. Codes come from the store's record of the
 * last SMS per phone, which sendCode waits for. Results are checked in the store, in the app's
 * user cache and in the chat client's current user.
 */
package com.belrivel.wuyuelou.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.ForgetPassWordActivity;
import com.belrivel.wuyuelou.activity.LoginActivity;
import com.belrivel.wuyuelou.activity.MainActivity;
import com.belrivel.wuyuelou.activity.PhoneVerificationActivity;
import com.belrivel.wuyuelou.activity.RegisterActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.Store;

/** Login, registration and the forgotten password, from the login screen. */
public class LoginTest extends AccountTest {

    /**
     * A phone that has no user in the store at the start, used for registration.
     */
    private static final String NEW_PHONE = "13700000001";

    @Test
    public void aGuestLogsInFromTheMineTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // As a guest, ll_04 at once answers with a toast and starts the login screen.
        main.findViewById(R.id.ll_04).performClick();
        assertEquals("登录后才能使用该功能", ShadowToast.getTextOfLatestToast());

        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.et_01, "13900000003");
        type(login, R.id.et_02, "123456");
        login.findViewById(R.id.bt_01).performClick();
        awaitFinishing(login);
        // A successful login fills the cache with the store's user id and the phone as username,
        // and signs in to the chat client under the phone.
        assertEquals(user("13900000003").userID, MyApplication.userCache.getUserId());
        assertEquals("13900000003", MyApplication.userCache.getUsername());
        assertEquals("13900000003", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void loginRefusesBadInputOnScreenAndShowsTheServersRefusal() throws Exception {
        // Each row holds a phone, a password and the expected toast. The first three rows are
        // refused on screen, and the last two are refused by the server.
        String[][] cases = {
                {"", "123456", "请输入手机号"},
                {"1390000", "123456", "请输入正确的手机号"},
                {"13900000003", "", "请输入密码"},
                {"13900000003", "654321", "用户名或密码错误"},
                {"13911111111", "123456", "该手机号未注册"},
        };
        for (String[] c : cases) {
            // A fresh screen for each case, so nothing carries over between cases.
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            type(login, R.id.et_01, c[0]);
            type(login, R.id.et_02, c[1]);
            login.findViewById(R.id.bt_01).performClick();
            awaitToast(c[2]);
            // A refused login keeps the screen open.
            assertFalse(login.isFinishing());
        }
        assertEquals("200000", MyApplication.userCache.getUserId());
    }

    @Test
    public void weChatSignInEndsInTheStandInsErrorAndTheScreenStays() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // bt_02 starts the WeChat sign-in, which shows a dialog at once.
        login.findViewById(R.id.bt_02).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The attempt is over once that dialog is dismissed.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        assertFalse(login.isFinishing());
        assertEquals("200000", MyApplication.userCache.getUserId());
    }

    @Test
    public void aNewUserRegistersWithAnSmsCodeAndIsLoggedIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // tv_02 leads to registration by way of phone verification.
        login.findViewById(R.id.tv_02).performClick();
        PhoneVerificationActivity verification = next(login, PhoneVerificationActivity.class);
        String code = sendCode(verification, NEW_PHONE);

        // Any wrong code will do: 111111 if the real code is 000000, otherwise 000000.
        type(verification, R.id.et_02, code.equals("000000") ? "111111" : "000000");
        // clickLater keeps this tap clear of the debounce left by the send-code click.
        clickLater(verification.findViewById(R.id.bt_02));
        awaitToast("验证码错误");
        // A wrong code starts no next screen.
        assertNull(shadowOf(verification).getNextStartedActivity());

        type(verification, R.id.et_02, code);
        clickLater(verification.findViewById(R.id.bt_02));
        final RegisterActivity register = next(verification, RegisterActivity.class);
        type(register, R.id.et_01, "新藏友");
        type(register, R.id.et_02, "abc12345");
        type(register, R.id.et_03, "abc12345");
        register.findViewById(R.id.bt_01).performClick();
        // A successful registration finishes the register screen and both screens before it.
        awaitFinishing(register);
        assertTrue(verification.isFinishing());
        assertTrue(login.isFinishing());

        Store.User user = user(NEW_PHONE);
        assertEquals("新藏友", user.nickName);
        // The store keeps the password exactly as typed.
        assertEquals("abc12345", user.passWord);
        assertEquals(user.userID, MyApplication.userCache.getUserId());
        assertEquals(NEW_PHONE, EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void registrationChecksTheNicknameAndPasswordRules() throws Exception {
        // Each row holds a nickname, a password, its confirmation and the expected toast.
        String[][] cases = {
                {"a", "abc123", "abc123", "昵称最少两位"},
                {"一二三四五六七八", "abc123", "abc123", "不得超过7个汉字"},
                {"12345", "abc123", "abc123", "昵称不能为纯数字"},
                {"藏友", "abc123", "", "请再次输入密码"},
                {"藏友", "abc123", "abc124", "两次输入的密码不一致"},
                {"藏友", "abc12", "abc12", "密码必须为6-16位"},
                // The phone was never verified: the server refuses it.
                {"藏友", "abc123", "abc123", "请先验证手机号"},
        };
        for (String[] c : cases) {
            // Built directly with the phone extra, skipping verification, so the server holds no
            // verified code for this phone.
            RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                    new Intent().putExtra("UserName", NEW_PHONE)).setup().get();
            type(register, R.id.et_01, c[0]);
            type(register, R.id.et_02, c[1]);
            type(register, R.id.et_03, c[2]);
            register.findViewById(R.id.bt_01).performClick();
            awaitToast(c[3]);
        }
        // None of the attempts created a user.
        assertNull(user(NEW_PHONE));
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // tv_01 leads to the password reset by way of phone verification.
        login.findViewById(R.id.tv_01).performClick();
        PhoneVerificationActivity verification = next(login, PhoneVerificationActivity.class);
        String code = sendCode(verification, "13900000003");
        type(verification, R.id.et_02, code);
        clickLater(verification.findViewById(R.id.bt_02));
        ForgetPassWordActivity reset = next(verification, ForgetPassWordActivity.class);
        type(reset, R.id.et_02, "newpass1");
        type(reset, R.id.et_03, "newpass1");
        reset.findViewById(R.id.bt_01).performClick();
        awaitFinishing(reset);
        assertTrue(verification.isFinishing());
        // toastShown is used, not toastIs, because another toast may come after this one before
        // the wait looks.
        await(toastShown("修改成功"));

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.et_01, "13900000003");
        type(again, R.id.et_02, "123456");
        again.findViewById(R.id.bt_01).performClick();
        // The old password is now refused.
        awaitToast("用户名或密码错误");
        // Signing in with the new password gives the same user id.
        assertEquals(user("13900000003").userID, signIn("13900000003", "newpass1"));
    }

    /** Asks for a code for the phone; returns the code the server stand-in "sent". */
    private String sendCode(PhoneVerificationActivity verification, final String phone) throws Exception {
        type(verification, R.id.et_01, phone);
        verification.findViewById(R.id.bt_01).performClick();
        // Waits for the store to record a code for the phone and then for the confirmation toast;
        // the code is read after both.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.store.lastSmsCode(phone) != null;
            }
        });
        awaitToast("短信验证码将发送至您的手机，请注意查收");
        return server.store.lastSmsCode(phone);
    }
}
