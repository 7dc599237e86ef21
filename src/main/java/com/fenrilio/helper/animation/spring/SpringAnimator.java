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
    }

    protected abstract SimpleSpringListener createListener();

    public void animateTo(double endValue){
        spring.setEndValue(endValue);
    }

    public void jumpTo(double value){
        spring.setCurrentValue(value);
    }
}
