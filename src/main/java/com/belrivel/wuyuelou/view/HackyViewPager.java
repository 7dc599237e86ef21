/*
 * Catches the two exception types only around the superclass call, so any other exception from
 * touch interception still propagates.
 */
package com.belrivel.wuyuelou.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

/**
 * ViewPager that logs and swallows errors thrown while intercepting touch events.
 */
public class HackyViewPager extends ViewPager
{

    public HackyViewPager(Context context)
    {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Because the result starts at false, a caught exception reports no interception, and the
        // event keeps going to the child views.
        boolean result = false;
        try
        {
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e)
        {
            Log.e("HackyViewPager", "hacky viewpager error1");
        } catch (ArrayIndexOutOfBoundsException e)
        {
            Log.e("HackyViewPager", "hacky viewpager error2");
        }
        return result;
    }
}
