/*
 * Connects FavoriteBobbyActivity's four view fields to views found by id in source, and sets them
 * back to null on unbind. The fields must match the activity's @Bind fields.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belrivel.wuyuelou.R;

public class FavoriteBobbyActivity$$ViewBinder<T extends FavoriteBobbyActivity> implements ViewBinder<T> {
  /**
   * A missing id makes findRequiredView throw with the field name from its third argument, and a
   * view of the wrong type makes castView throw.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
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
   * Clears all four fields, so the activity no longer refers to its views.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.et01 = null;
  }
}
