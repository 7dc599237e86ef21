/*
 * Maps the spring's value onto the view's horizontal and vertical scale together: the view is full
 * size at 0 and shrunk by maxScale at 1.
 */
package com.fenrilio.helper.animation.spring;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ScaleAnimator extends SpringAnimator{
    private float maxScale;

    public ScaleAnimator(View view, Spring spring, float maxScale){
        super(view, spring);
        this.maxScale = maxScale;
    }

    @Override
    protected SimpleSpringListener createListener(){
        return new SimpleSpringListener(){
            float progress = 0f, scale = 0f;

            @Override
            public void onSpringUpdate(Spring spring){
                progress = (float)spring.getCurrentValue();
                // With maxScale 0.5, a value of 1 gives 0.5 and 0.25 gives 0.875; a value below 0
                // gives a scale above 1.
                scale = 1 - progress * maxScale;
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        };
    }
}
