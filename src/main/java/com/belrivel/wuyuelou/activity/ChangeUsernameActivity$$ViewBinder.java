/*
 * Connects four views of a ChangeUsernameActivity to its fields: bind finds each one by resource
 * id in source and casts it to the field type, and unbind sets the same four fields back to null.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class ChangeUsernameActivity$$ViewBinder<T extends com.belrivel.wuyuelou.activity.ChangeUsernameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, naming the quoted field.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.et_01, "field 'et01'");
    target.et01 = finder.castView(view, R.id.et_01, "field 'et01'");
  }

  /**
   * Keep this list matched with bind.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.et01 = null;
  }
}
