/*
 * Drives a whole launch inside Robolectric. The launcher intent comes from the package manager,
 * the splash is built and its clock advanced, and each next screen is built from the intent the
 * one before it started. StartTest reuses launch and open, so both depend on that order. run then
 * measures, lays out and draws the screen it reached at a fixed size.
 */
package com.belrivel.wuyuelou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.belrivel.wuyuelou.activity.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import server.ApiServer;

/**
 * README's start command (`mvn -B -q test -Dtest=Start`): Robolectric plays Android's part. It
 * starts the API server stand-in, points the app at it, launches the manifest's launcher activity,
 * lets the splash run and prints the activity reached (on a first launch, the guide, and then the
 * screen the guide leads to), and writes a PNG of the screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() throws Exception {
        ApiServer server = ApiServer.start();
        server.pointAppHere();
        Activity reached = launch();
        System.out.println("Reached " + reached.getClass().getName());
        if (reached instanceof GuideActivity) {
            // A first launch: the guide ends as the user ends it, with its enter button.
            reached.findViewById(R.id.bt_enter).performClick();
            // open reads the intent the guide started last, so it must come after the click.
            reached = open(reached);
            System.out.println("From the guide: " + reached.getClass().getName());
        }
        // Fifty rounds of 20 ms give about one second of wall time for background requests to
        // answer; each idle runs the callbacks that have arrived.
        for (int i = 0; i < 50; i++) {
            // The screen's first requests come back on the main looper.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        View root = reached.getWindow().getDecorView();
        // The window has no real display, so the decor view is measured and laid out at 480 by 800
        // explicitly, to give the drawing below a size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the run's working directory, and FileOutputStream throws if the
        // target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/start.png");
        server.stop();
    }

    /** Launches the launcher activity, lets its 3-second splash pass and shows what it opens. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent names the activity the manifest marks as launcher, and its component
        // class is the one that gets built.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(activityClass(launcher), launcher).setup().get();
        // Advances the main looper's clock by three seconds, so a splash delay posted for that
        // long runs and starts the next screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return open(splash);
    }

    /** Shows the activity that the given one started last. */
    static Activity open(Activity from) throws ClassNotFoundException {
        // Takes the next started intent off the queue. If nothing was started it is null, and
        // activityClass then throws a NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(activityClass(next), next).setup().get();
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }
}
