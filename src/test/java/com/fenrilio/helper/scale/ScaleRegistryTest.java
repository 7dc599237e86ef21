/*
 * Runs a Robolectric test that builds a three-level view tree and has ScaleRegistry scale it, with
 * each view's tag giving the values to scale. The assertions show what each tag form controls:
 * square brackets give padding, curly braces give margins, and round brackets give width, height
 * and text size.
 */
package com.fenrilio.helper.scale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrilio.helper.init.Initializer;
import com.fenrilio.helper.init.StatusCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The application (the manifest's, through AppApplication) starts the licence check and then sets
 * up the scaler with its design width of 1080. On a screen 540 px wide every design unit is half a
 * pixel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w540dp-h960dp-mdpi")
public class ScaleRegistryTest {

    @Test
    public void scalesViewTreeByDesignWidth() {
        // With no licence server to answer, a first start stays pending, which the gate lets pass.
        assertEquals(StatusCode.PENDING.code(), Initializer.getStatus());

        Context context = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(context);
        // Padding is listed as left, top, right, bottom, so 40, 80, 120 and 160 must become 20,
        // 40, 60 and 80.
        root.setTag("[40,80,120,160]");
        FrameLayout group = new FrameLayout(context);
        // Only the left margin (120) and the bottom margin (40) are nonzero, and they are expected
        // as 60 and 20.
        group.setTag("{120,0,0,40}");
        // The 10 by 10 sizes are placeholders. These params give the group LinearLayout margins
        // for the scaler to set, and the cast below depends on that.
        root.addView(group, new LinearLayout.LayoutParams(10, 10));
        TextView text = new TextView(context);
        // A width of 270, a height of 90 and a text size of 60 are expected as 135, 45 and 30.
        text.setTag("(270,90,60)");
        group.addView(text, new FrameLayout.LayoutParams(10, 10));

        // The call must return the same root it was given, which assertSame checks.
        View result = ScaleRegistry.getInstance().scaleViews(root);

        assertSame(root, result);
        assertEquals(20, root.getPaddingLeft());
        assertEquals(40, root.getPaddingTop());
        assertEquals(60, root.getPaddingRight());
        assertEquals(80, root.getPaddingBottom());
        LinearLayout.LayoutParams margins = (LinearLayout.LayoutParams) group.getLayoutParams();
        assertEquals(60, margins.leftMargin);
        assertEquals(20, margins.bottomMargin);
        assertEquals(135, text.getLayoutParams().width);
        assertEquals(45, text.getLayoutParams().height);
        // getTextSize reports pixels, and 0.01 is the allowed float tolerance.
        assertEquals(30f, text.getTextSize(), 0.01f);
    }
}
