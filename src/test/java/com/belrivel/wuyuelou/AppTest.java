package com.belrivel.wuyuelou;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrivel.wuyuelou.activity.LoginActivity;
import com.fenrilio.helper.request.BaseRequest;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import server.ApiServer;

/**
 * Base of the app's job tests: the application as the manifest starts it, on a fresh API server
 * stand-in that the app is pointed at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        server.pointAppHere();
        // The storage permissions the screens ask for on create, as a user who granted them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // ButterKnife's click debounce is one static switch, turned back on by a post to the
        // clicked view; a view an earlier test left behind may never run it in this JVM.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void stopServer() throws Exception {
        // A request still out would be answered on the next test's main looper, where its loading
        // dialog's window no longer exists.
        await(answered());
        server.stop();
    }

    /** Runs the main looper, where the requests' callbacks arrive, until the condition holds. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Waits until the screen has started one of the given class and returns its intent; starts of
     * other kinds on the way (the permission requests, other screens) are passed over.
     */
    protected static Intent started(final Activity from, final Class<? extends Activity> type) throws Exception {
        final Intent[] found = new Intent[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Intent intent; found[0] == null && (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
                    if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                        found[0] = intent;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Waits until the screen has started one of the given class, then builds and shows it. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** Signs in through the login screen, as the user does; returns the user's id. */
    protected static String signIn(String phone, String password) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_01)).setText(phone);
        ((EditText) login.findViewById(R.id.et_02)).setText(password);
        login.findViewById(R.id.bt_01).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        return MyApplication.userCache.getUserId();
    }

    /** The text of the TextView with that id in the screen. */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with that id under the view. */
    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The TextView with that id in the screen shows the text. */
    protected static Callable<Boolean> textIs(final Activity screen, final int id, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(screen, id).equals(text);
            }
        };
    }

    /** The TextView with that id under the view shows the text. */
    protected static Callable<Boolean> textIs(final View view, final int id, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(view, id).equals(text);
            }
        };
    }

    /** The latest toast says the text. */
    protected static Callable<Boolean> toastIs(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    /** A toast has said the text, the latest or an earlier one. */
    protected static Callable<Boolean> toastShown(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        };
    }

    /**
     * The list holds that many rows, and every request is answered: a screen may load twice, and an
     * older answer may come after a newer change.
     */
    protected static Callable<Boolean> rows(final RecyclerView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return answered().call() && list.getAdapter().getItemCount() == count;
            }
        };
    }

    /** The list holds that many items besides its footer row, and every request is answered (see rows). */
    protected static Callable<Boolean> items(RecyclerView list, int count) {
        return rows(list, count + 1);
    }

    /** No request of the app is running or queued, and the main looper has no answer left to handle. */
    protected static Callable<Boolean> answered() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Field client = BaseRequest.class.getDeclaredField("CLIENT");
                client.setAccessible(true);
                Dispatcher requests = ((OkHttpClient) client.get(null)).dispatcher();
                return requests.runningCallsCount() + requests.queuedCallsCount() == 0
                        && shadowOf(Looper.getMainLooper()).isIdle();
            }
        };
    }

    /** The screen is finishing. */
    protected static Callable<Boolean> finished(final Activity screen) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        };
    }

    /** The first fragment of the activity that is visible, or null. */
    protected static Fragment shown(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /** Waits until a fragment of that class has a view in the manager, nested ones included, and returns it. */
    protected static <T extends Fragment> T fragment(final FragmentManager manager, final Class<T> type) throws Exception {
        final Fragment[] found = new Fragment[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return (found[0] = find(manager, type)) != null;
            }
        });
        return type.cast(found[0]);
    }

    private static Fragment find(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment;
            }
            Fragment child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** A real PNG file of one colour, as a photo the user picks (GalleryFinal's stand-in takes files). */
    protected static File photo(int rgb) throws Exception {
        return photo(rgb, 40, 30);
    }

    protected static File photo(int rgb, int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        File file = File.createTempFile("photo", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }
}
