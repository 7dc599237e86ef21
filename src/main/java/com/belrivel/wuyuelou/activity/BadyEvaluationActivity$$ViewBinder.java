/*
 * Fills the five view fields of a BadyEvaluationActivity from the given source and clears them
 * again. bind looks each id up with findRequiredView, which throws and names the quoted field when
 * the view is missing. castView then casts the view to the field's type, and unbind sets the same
 * five fields to null so the activity stops referring to its views.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class BadyEvaluationActivity$$ViewBinder<T extends BadyEvaluationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
    target.recycle = finder.castView(view, R.id.recycle, "field 'recycle'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  /**
   * Must null exactly the fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.recycle = null;
    target.swipeRefresh = null;
  }
}
