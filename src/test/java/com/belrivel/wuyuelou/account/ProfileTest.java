/*
 * Drives the profile screen end to end under Robolectric and checks both what the screen shows and
 * what the server store now holds. Each test signs in, builds MainActivity, switches to the
 * user-centre tab and opens MyProfileActivity through its header. Child editors hand their results
 * back to the profile through returnTo, which replays each result as Android would on close. The
 * password test keeps the MainActivity in the main field so it can check the home tab after
 * logout.
 */
package com.belrivel.wuyuelou.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.ChangePassword;
import com.belrivel.wuyuelou.activity.ChangeUsernameActivity;
import com.belrivel.wuyuelou.activity.FavoriteBobbyActivity;
import com.belrivel.wuyuelou.activity.LoginActivity;
import com.belrivel.wuyuelou.activity.MainActivity;
import com.belrivel.wuyuelou.activity.MyProfileActivity;
import com.belrivel.wuyuelou.activity.SignatureActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.finalteam.galleryfinal.GalleryFinal;
import server.Store;

/** The profile from the user centre, its edits, and the password change. */
public class ProfileTest extends AccountTest {

    private static final String PHONE = "13900000003";

    /**
     * Set by openProfile and read after the password change, so openProfile must run before
     * anything uses it.
     */
    private MainActivity main;

    /** Signs in and opens the profile from the user centre's header. */
    private MyProfileActivity openProfile() throws Exception {
        signIn(PHONE, "123456");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_04).performClick();
        // Drains the main-thread work queued by the tab switch so the header click below acts on
        // the user centre as shown.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_header).performClick();
        final MyProfileActivity profile = next(main, MyProfileActivity.class);
        // Waiting for the seeded nickname shows the profile's load has come back before any edit
        // is tried.
        awaitText(profile, R.id.tv_02, "藏家老李");
        return profile;
    }

    @Test
    public void theProfileShowsTheUserAndEachEditReachesTheServer() throws Exception {
        final Store.User user = user(PHONE);
        MyProfileActivity profile = openProfile();
        assertEquals(user.wyHao, text(profile, R.id.tv_03));

        profile.findViewById(R.id.rl_01).performClick();
        popupRow(R.id.tv_02).performClick();
        assertTrue(GalleryFinal.choose(photo(0x3366CC)));
        awaitToast("上传成功");
        // The upload is checked two ways: the stored head path is an uploaded PNG, and the cached
        // avatar is the server base joined to that same path.
        assertTrue(user.headPo.startsWith("/upload/") && user.headPo.endsWith(".png"));
        assertEquals("http://app-server.example" + user.headPo, MyApplication.userCache.getUserAvatar());

        clickLater(profile.findViewById(R.id.rl_02));
        ChangeUsernameActivity name = next(profile, ChangeUsernameActivity.class);
        assertEquals("藏家老李", text(name, R.id.et_01));
        type(name, R.id.et_01, "李藏家");
        name.findViewById(R.id.tv_title_right).performClick();
        // The new name reaches the profile only after the editor's result is replayed; the store
        // is checked after the screen, so the save has surely happened by then.
        returnTo(profile, name);
        awaitText(profile, R.id.tv_02, "李藏家");
        assertEquals("李藏家", user.nickName);

        clickLater(profile.findViewById(R.id.rl_04));
        // The sex popup's first row gives the value checked next, both on screen and on the
        // server.
        popupRow(R.id.tv_01).performClick();
        awaitText(profile, R.id.tv_04, "男");
        assertEquals("男", user.sex);

        clickLater(profile.findViewById(R.id.rl_05));
        // The region expected is what the address dialog yields when it is confirmed without
        // changes.
        dialogClick(R.id.finish_address);
        awaitText(profile, R.id.tv_05, "北京市北京市东城区");
        assertEquals("北京市北京市东城区", user.region);

        clickLater(profile.findViewById(R.id.rl_06));
        FavoriteBobbyActivity hobby = next(profile, FavoriteBobbyActivity.class);
        type(hobby, R.id.et_01, "书画瓷器");
        hobby.findViewById(R.id.tv_title_right).performClick();
        returnTo(profile, hobby);
        awaitText(profile, R.id.tv_06, "书画瓷器");
        assertEquals("书画瓷器", user.collectionHobby);

        clickLater(profile.findViewById(R.id.rl_07));
        SignatureActivity signature = next(profile, SignatureActivity.class);
        type(signature, R.id.et_01, "藏以养性");
        signature.findViewById(R.id.tv_title_right).performClick();
        returnTo(profile, signature);
        awaitText(profile, R.id.tv_07, "藏以养性");
        assertEquals("藏以养性", user.persoSign);
    }

    @Test
    public void changingThePasswordChecksTheOldOneThenLogsOut() throws Exception {
        MyProfileActivity profile = openProfile();
        profile.findViewById(R.id.rl_09).performClick();
        // A wrong old password must leave the profile in place: the toast shows and no activity is
        // started.
        passwordDialog("654321");
        awaitToast("原密码错误");
        assertNull(shadowOf(profile).getNextStartedActivity());

        clickLater(profile.findViewById(R.id.rl_09));
        passwordDialog("123456");
        // The right old password opens ChangePassword, and the new and confirm fields get the same
        // value.
        ChangePassword change = next(profile, ChangePassword.class);
        type(change, R.id.et_02, "newpass1");
        type(change, R.id.et_03, "newpass1");
        change.findViewById(R.id.bt_01).performClick();
        awaitFinishing(change);
        // Saving finishes both the editor and the profile and starts login. The stored password
        // changes, the cached user id returns to the value asserted, the chat client has no user,
        // and main shows its home tab selected.
        assertTrue(profile.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertEquals("newpass1", user(PHONE).passWord);
        assertEquals("200000", MyApplication.userCache.getUserId());
        assertNull(EMClient.getInstance().getCurrentUser());
        assertTrue(main.findViewById(R.id.iv_01).isSelected());
    }

    private static void passwordDialog(String old) {
        // Uses the latest shown dialog, so no other dialog may open between the row click and this
        // call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pwd_et)).setText(old);
        dialog.findViewById(R.id.bt_01).performClick();
    }

    /** Hands the child screen's result back to the profile, as Android does when it closes. */
    private static void returnTo(Activity parent, Activity child) throws Exception {
        awaitFinishing(child);
        // The parent's next started-for-result intent pairs the replayed result with the request
        // the parent made. The child must finish first so that its result code and intent are
        // final.
        Intent started = shadowOf(parent).getNextStartedActivityForResult().intent;
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }
}
