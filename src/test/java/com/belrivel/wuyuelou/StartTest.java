/*
 * Checks both launch paths in one test. A first launch shows the guide, whose enter button opens
 * MainActivity with the first tab selected and HomeFragment visible. A second launch, after the
 * guide has been passed, goes straight to MainActivity.
 */
package com.belrivel.wuyuelou;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belrivel.wuyuelou.activity.GuideActivity;
import com.belrivel.wuyuelou.activity.MainActivity;
import com.belrivel.wuyuelou.fragment.HomeFragment;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void firstLaunchShowsTheGuideThenMainOnItsHomeTab_laterLaunchesGoStraightToMain() throws Exception {
        Activity guide = Start.launch();
        assertTrue(guide instanceof GuideActivity);
        guide.findViewById(R.id.bt_enter).performClick();
        MainActivity main = next(guide, MainActivity.class);
        assertTrue(main.findViewById(R.id.iv_01).isSelected());
        assertFalse(main.findViewById(R.id.iv_04).isSelected());
        assertTrue(shown(main) instanceof HomeFragment);

        // The second launch runs in the same test, so the state left by passing the guide still
        // holds.
        assertTrue(Start.launch() instanceof MainActivity);
    }
}
