/*
 * Checks that activities built on AppActivity and AppV4Activity join the shared
 * AppApplication.activityManager stack and leave it when destroyed. Each test starts its
 * activities through start, which records their controllers. The After method then pauses, stops
 * and destroys every one, so the static stack does not carry them into the next test.
 */
package com.fenrilio.helper.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.fenrilio.helper.activity.AppActivity;
import com.fenrilio.helper.activity.AppV4Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityStackTest {

    /** The stack the app reaches as MyApplication.activityManager. */
    private final ActivityStack stack = AppApplication.activityManager;

    public static class PlainActivity extends AppActivity {
    }

    public static class SupportActivity extends AppV4Activity {
    }

    /**
     * Every controller made through start, destroyed after the test. The newest controller in the
     * second test is not added because that test destroys it itself.
     */
    private final List<ActivityController<? extends Activity>> live = new ArrayList<ActivityController<? extends Activity>>();

    private <T extends Activity> ActivityController<T> start(Class<T> cls) {
        ActivityController<T> controller = Robolectric.buildActivity(cls).setup();
        live.add(controller);
        return controller;
    }

    @After
    public void destroyAll() {
        for (ActivityController<? extends Activity> controller : live) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void finishActivityFinishesEveryActivityOfThatClassAndNoOther() {
        PlainActivity first = start(PlainActivity.class).get();
        SupportActivity detail = start(SupportActivity.class).get();
        PlainActivity second = start(PlainActivity.class).get();

        // Must finish both PlainActivity instances even though a SupportActivity sits between
        // them, and must leave that SupportActivity running.
        stack.finishActivity(PlainActivity.class);

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertFalse(detail.isFinishing());
        assertFalse(stack.hasActivity(PlainActivity.class));
        assertTrue(stack.hasActivity(SupportActivity.class));
    }

    @Test
    public void destroyedActivityLeavesTheStackAndTheNewestLiveOneIsCurrent() {
        PlainActivity older = start(PlainActivity.class).get();
        ActivityController<SupportActivity> newer = start(SupportActivity.class);
        // Destroyed at once, so the stack must already have dropped it. finishCurrentActivity then
        // targets newer, the newest live activity, and leaves older running.
        ActivityController<PlainActivity> newest = Robolectric.buildActivity(PlainActivity.class).setup();
        newest.pause().stop().destroy();

        stack.finishCurrentActivity();

        assertTrue(newer.get().isFinishing());
        assertFalse(older.isFinishing());
        assertTrue(stack.hasActivity(PlainActivity.class));
    }
}
