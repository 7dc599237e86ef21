/*
 * Maps the spring's value onto the view's alpha: the view is fully opaque at 0 and its alpha drops
 * by maxAlpha at 1. A spring moving from 1 to 0 therefore fades the view in.
 */
package com.fenrilio.helper.animation.spring;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FadeAnimator extends SpringAnimator{
    private float maxAlpha;

    public FadeAnimator(View view, Spring spring, float maxAlpha){
        super(view, spring);
        this.maxAlpha = maxAlpha;
    }

    @Override
    protected SimpleSpringListener createListener(){
        return new SimpleSpringListener(){
            float progress = 0f, alpha = 0f;

            @Override
            public void onSpringUpdate(Spring spring){
                progress = (float)spring.getCurrentValue();
                // With maxAlpha 0.8, a value of 1 gives alpha 0.2, 0.5 gives 0.6 and 0 gives 1.
                alpha = 1 - progress * maxAlpha;
                view.setAlpha(alpha);
            }
        };
    }
}
