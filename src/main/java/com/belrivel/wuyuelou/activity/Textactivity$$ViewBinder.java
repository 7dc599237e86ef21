/*
 * Binds Textactivity's viewPager field to the view with id view_pager, failing with a message
 * naming the field if it is absent, and clears the field on unbind.
 */
package com.belrivel.wuyuelou.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class Textactivity$$ViewBinder<T extends Textactivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
  }
}
