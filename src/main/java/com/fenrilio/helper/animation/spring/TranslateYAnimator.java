/*
 * Moves the view vertically with its spring, mapping its 0 to 1 value linearly onto 0 to offsetY
 * pixels of translation.
 */
package com.fenrilio.helper.animation.spring;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringUtil;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TranslateYAnimator extends SpringAnimator{
    /**
     * Public and not final, and the listener reads it on each update, so changing it shifts later
     * frames.
     */
    public int offsetY;

    public TranslateYAnimator(View view, Spring spring, int offsetY){
        super(view, spring);
        this.offsetY = offsetY;
    }

    @Override
    protected SimpleSpringListener createListener(){
        return new SimpleSpringListener(){
            @Override
            public void onSpringUpdate(Spring spring){
                // With offsetY -120, a value of 1 gives -120 and 0.25 gives -30.
                float mappedValue =
                        (float)SpringUtil.mapValueFromRangeToRange((float)spring.getCurrentValue(), 0, 1, 0,
                                offsetY);
                view.setTranslationY(mappedValue);
            }
        };
    }
}
