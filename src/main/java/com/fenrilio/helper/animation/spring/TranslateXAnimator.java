/*
 * Moves the view sideways with its spring, mapping the spring's range 0 to 1 linearly onto 0 to
 * offsetX pixels of translation.
 */
package com.fenrilio.helper.animation.spring;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringUtil;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TranslateXAnimator extends SpringAnimator{
    /**
     * Read on every update frame, so it sets the far end of the mapped range.
     */
    private int offsetX;

    public TranslateXAnimator(View view, Spring spring, int offsetX){
        super(view, spring);
        this.offsetX = offsetX;
    }

    @Override
    protected SimpleSpringListener createListener(){
        return new SimpleSpringListener(){
            @Override
            public void onSpringUpdate(Spring spring){
                // With offsetX 300, a value of 1 gives 300, 0.5 gives 150 and 0 gives 0; values
                // outside 0 to 1 extend past the ends.
                float mappedValue =
                        (float)SpringUtil.mapValueFromRangeToRange((float)spring.getCurrentValue(), 0, 1, 0,
                                offsetX);
                view.setTranslationX(mappedValue);
            }
        };
    }
}
