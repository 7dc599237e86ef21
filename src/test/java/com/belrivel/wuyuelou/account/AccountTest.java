package com.belrivel.wuyuelou.account;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrivel.wuyuelou.AppTest;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import server.Store;

/** What the account, profile and address tests share: typing, clicking past the debounce, photos. */
abstract class AccountTest extends AppTest {

    /** Granted, so that no screen asks for them and the screens a test opens come next in order. */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks after the screens' one-second debounce, as a user's next tap on the same screen. */
    static void clickLater(View view) throws InterruptedException {
        Thread.sleep(1100);
        view.performClick();
    }

    static void awaitToast(final String text) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    static void awaitText(final Activity screen, final int id, final String text) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(screen, id));
            }
        });
    }

    static void awaitFinishing(final Activity screen) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
    }

    /** Waits for the screen to start another one, then builds and shows it (see next). */
    static <T extends Activity> T awaitNext(final Activity from, Class<T> type) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return next(from, type);
    }

    /**
     * Clicks a view of the dialog shown last. Time moves on before and after, as on a device: the
     * dialog's first frame attaches its views, and the click's ButterKnife debounce (one flag for
     * the whole app) is lifted by a task posted through the clicked view.
     */
    static void dialogClick(int id) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idleFor(Duration.ofMillis(100));
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        main.idleFor(Duration.ofMillis(100));
    }

    /** The row with that id in the popup shown last (photo source, gender). */
    static View popupRow(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    /** A real PNG file of one colour, as a photo the user picks. */
    static File photo(String name, int rgb) throws Exception {
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 30; y++) {
            for (int x = 0; x < 40; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    Store.User user(String phone) {
        for (Store.User user : server.store.users.values()) {
            if (user.userName.equals(phone)) {
                return user;
            }
        }
        return null;
    }
}
