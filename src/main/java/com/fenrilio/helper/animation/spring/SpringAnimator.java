package com.fenrilio.helper.animation.spring;

import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

public abstract class SpringAnimator{

    public View view;

    public Spring spring;

    /**
     * The listener is attached before subclass fields are assigned, so callbacks must read those
     * fields only when updates arrive.
     */
    public SpringAnimator(View view, Spring spring){
        this.view = view;
        this.spring = spring;
        this.spring.addListener(createListener());
        // Back at rest on 0 the animation is over, so the spring leaves the shared system, which
        // would otherwise keep it, its listeners and the view for good.
        this.spring.addListener(new SimpleSpringListener(){
            @Override
            public void onSpringAtRest(Spring spring){
                if(spring.getEndValue() == 0)
                    spring.destroy();
            }
        });
    }

    protected abstract SimpleSpringListener createListener();

    public void animateTo(double endValue){
        spring.setEndValue(endValue);
    }

    public void jumpTo(double value){
        spring.setCurrentValue(value);
    }
}
