/*
 * Covers the user-centre screens other than the profile: the settings screen's push switch, cache
 * clearing, about page and logout, then real-name verification and feedback with photos. openMine
 * signs in, shows the Mine tab of a fresh MainActivity and keeps it in the main field. The screens
 * reached from that tab are driven by clicks, and their effects are checked on the server store.
 * The helpers wrap the photo-picker flow, item clicks on a grid that must first be laid out, and
 * waiting for a screen's loading dialog to close.
 */
package com.belrivel.wuyuelou.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.AboutUsActivity;
import com.belrivel.wuyuelou.activity.FeedBackActivity;
import com.belrivel.wuyuelou.activity.ImageeyeActivity;
import com.belrivel.wuyuelou.activity.MainActivity;
import com.belrivel.wuyuelou.activity.RealNameActivity;
import com.belrivel.wuyuelou.activity.SettingActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import cn.finalteam.galleryfinal.GalleryFinal;
import server.Store;

/** Settings, real-name verification and feedback, from the user centre. */
public class UserCentreTest extends AccountTest {

    private static final String PHONE = "13900000003";

    private MainActivity main;

    /** Signs in and shows the user centre (the Mine tab). */
    private void openMine() throws Exception {
        signIn(PHONE, "123456");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_04).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsSwitchPushClearTheCacheShowAboutAndLogOut() throws Exception {
        Store.User user = user(PHONE);
        openMine();
        main.findViewById(R.id.ll_setting).performClick();
        // The request intent is taken now so the settings result can be replayed to main at the
        // end.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        SettingActivity settings = next(main, SettingActivity.class);
        awaitLoaded();
        // Push starts on for this user. The first tap turns it off on the server and on screen.
        assertTrue(settings.findViewById(R.id.iv_01).isSelected());

        settings.findViewById(R.id.rl_01).performClick();
        awaitToast("修改成功");
        assertFalse(user.messagePus);
        assertFalse(settings.findViewById(R.id.iv_01).isSelected());
        // A freshly built settings screen also shows push off, so the switch was stored and not
        // only drawn.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        awaitLoaded();
        assertFalse(again.findViewById(R.id.iv_01).isSelected());

        // A 4 KB file in the cache directory gives the cache clearing something whose removal can
        // be checked.
        File cached = new File(settings.getCacheDir(), "cached.bin");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[4096]);
        out.close();
        clickLater(settings.findViewById(R.id.rl_02));
        dialogClick(R.id.affirm_delete);
        assertFalse(cached.exists());

        clickLater(settings.findViewById(R.id.rl_03));
        final AboutUsActivity about = next(settings, AboutUsActivity.class);
        // Polls because the web view's load may happen some time after the about screen starts.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "http://shop.example/singlePage/gywm.html".equals(
                        shadowOf((WebView) about.findViewById(R.id.wv_01)).getLastLoadedUrl());
            }
        });

        clickLater(settings.findViewById(R.id.bt_01));
        dialogClick(R.id.affirm_delete);
        awaitFinishing(settings);
        // Logout finishes settings with result code 1. Once main receives that result, it shows
        // its home tab selected.
        assertEquals(1, shadowOf(settings).getResultCode());
        assertEquals("200000", MyApplication.userCache.getUserId());
        assertEquals(null, EMClient.getInstance().getCurrentUser());
        shadowOf(main).receiveResult(request, 1, null);
        assertTrue(main.findViewById(R.id.iv_01).isSelected());
    }

    @Test
    public void realNameVerificationSendsBothPhotosAndShowsTheState() throws Exception {
        Store.User user = user(PHONE);
        openMine();
        main.findViewById(R.id.ll_real_name).performClick();
        RealNameActivity realName = next(main, RealNameActivity.class);
        // A user with no verification on record shows the unverified label first.
        awaitText(realName, R.id.tv_renzheng, "未认证");

        type(realName, R.id.et_01, "王小明");
        realName.findViewById(R.id.tv_03).performClick();
        type(realName, R.id.et_02, "11010519491231002X");
        pick(realName.findViewById(R.id.iv_03), photo(0xCC3333));
        pick(realName.findViewById(R.id.iv_04), photo(0x33CC33));
        // Name, number and both photo slots are filled before submitting. The two photos upload
        // separately and are stored as the front and back paths.
        clickLater(realName.findViewById(R.id.tv_title_right));
        awaitFinishing(realName);
        await(toastShown("认证成功"));
        assertEquals("1", user.realName.isThrough);
        assertEquals("身份证", user.realName.idType);
        assertEquals("11010519491231002X", user.realName.idNumber);
        assertTrue(user.realName.cerPositive.startsWith("/upload/"));
        assertTrue(user.realName.cerBack.startsWith("/upload/"));
        // A newly built screen reads the verified state back from the server.
        awaitText(Robolectric.buildActivity(RealNameActivity.class).setup().get(), R.id.tv_renzheng, "认证成功");
    }

    @Test
    public void theRealNameScreenFollowsTheServersState() throws Exception {
        Store.User user = user(PHONE);
        signIn(PHONE, "123456");
        // The record is written straight into the store after sign-in. Each screen built in the
        // loop reads the state set just before it.
        user.realName = new Store.RealName();
        user.realName.realName = "王小明";
        user.realName.causeFailure = "照片不清晰";
        // Each pair is the stored isThrough code and the label expected for it.
        String[][] states = {{"0", "审核中"}, {"1", "认证成功"}, {"2", "认证失败"}};
        for (String[] state : states) {
            user.realName.isThrough = state[0];
            RealNameActivity screen = Robolectric.buildActivity(RealNameActivity.class).setup().get();
            awaitText(screen, R.id.tv_renzheng, state[1]);
            assertEquals("王小明", text(screen, R.id.et_01));
            // Only code 2 shows the resubmit button and the failure reason; other codes show an
            // empty reason.
            assertEquals(state[0].equals("2"), screen.findViewById(R.id.tv_title_right).getVisibility() == View.VISIBLE);
            assertEquals(state[0].equals("2") ? "照片不清晰" : "", text(screen, R.id.tv_reson));
        }
    }

    @Test
    public void feedbackSendsTheTextAndPhotos() throws Exception {
        openMine();
        main.findViewById(R.id.ll_feedback).performClick();
        FeedBackActivity feedback = next(main, FeedBackActivity.class);
        type(feedback, R.id.et_01, "太短");
        feedback.findViewById(R.id.bt_01).performClick();
        // Text this short is refused on screen with no request, so the toast is read at once
        // without waiting.
        assertEquals("评论内容为10-200位", ShadowToast.getTextOfLatestToast());

        GridView photos = (GridView) feedback.findViewById(R.id.gv_01);
        clickItem(photos, 0);
        popupRow(R.id.tv_02).performClick();
        assertTrue(GalleryFinal.choose(photo(0x996633)));
        shadowOf(Looper.getMainLooper()).idle();
        // One picked photo gives two cells. Position 0 is then the photo, which opens the viewer
        // at 1 of 1.
        assertEquals(2, photos.getAdapter().getCount());
        clickItem(photos, 0);
        ImageeyeActivity viewer = next(feedback, ImageeyeActivity.class);
        assertEquals("1/1", text(viewer, R.id.tv_position));

        type(feedback, R.id.et_01, "拍场页面打开较慢，希望改进。");
        clickLater(feedback.findViewById(R.id.bt_01));
        awaitFinishing(feedback);
        // The store held no feedback before, so its first entry is this one. It carries the user
        // id, problem code 1, the text, and exactly the one picked photo.
        Store.Feedback sent = server.store.feedbacks.get(0);
        assertEquals(user(PHONE).userID, sent.userID);
        assertEquals("1", sent.problem);
        assertEquals("拍场页面打开较慢，希望改进。", sent.problemDescription);
        assertEquals(1, sent.images.size());
    }

    /** Taps a photo slot (the photo source popup follows), then picks the file in the gallery. */
    private static void pick(View slot, File file) throws Exception {
        clickLater(slot);
        popupRow(R.id.tv_02).performClick();
        assertTrue(GalleryFinal.choose(file));
        // Idling the main looper lets the picked file reach the slot before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickItem(GridView grid, int position) {
        // Item views exist only after layout, so the grid is measured and laid out at a fixed 480
        // by 800 before getChildAt can return the cell to click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /** Waits for the loading dialog of the screen's first request to close. */
    private static void awaitLoaded() throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Reads only the latest dialog, so this must be called while the loading dialog is
                // the most recent one shown.
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }
}
