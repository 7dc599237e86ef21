/*
 * Helpers for the account, profile and address tests, built on AppTest's await. They type into
 * fields, click past the debounce, wait on toasts, text and finishing screens, click in the latest
 * dialog or popup, and look up a user in the server's store by phone.
 */
package com.belrivel.wuyuelou.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrivel.wuyuelou.AppTest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import server.Store;

/** What the account, profile and address tests share: typing, clicking past the debounce, dialogs and popups. */
abstract class AccountTest extends AppTest {

    /**
     * Sets the text directly on the view; no keyboard or key events are involved.
     */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Clicks after the screens' one-second debounce, as a user's next tap on the same screen. */
    static void clickLater(View view) throws InterruptedException {
        // 1100 ms is 100 ms past the one-second debounce, a margin so that the click isn't dropped
        // as a repeat.
        Thread.sleep(1100);
        view.performClick();
    }

    static void awaitToast(String text) throws Exception {
        await(toastIs(text));
    }

    static void awaitText(Activity screen, int id, String text) throws Exception {
        await(textIs(screen, id, text));
    }

    static void awaitFinishing(Activity screen) throws Exception {
        await(finished(screen));
    }

    /**
     * Clicks a view of the dialog shown last. Time moves on before and after, as on a device: the
     * dialog's first frame attaches its views, and the click's ButterKnife debounce (one flag for
     * the whole app) is lifted by a task posted through the clicked view.
     */
    static void dialogClick(int id) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idleFor(Duration.ofMillis(100));
        // getLatestDialog returns the last dialog shown, so this must follow the action that
        // opened the dialog meant.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        main.idleFor(Duration.ofMillis(100));
    }

    /** The row with that id in the popup shown last (photo source, gender). */
    static View popupRow(int id) {
        // The latest popup the application showed; its content view holds the rows.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    Store.User user(String phone) {
        // The phone is held in userName. The method returns null when no user matches, which the
        // tests use to check that nobody registered.
        for (Store.User user : server.store.users.values()) {
            if (user.userName.equals(phone)) {
                return user;
            }
        }
        return null;
    }
}
