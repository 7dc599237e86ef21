/*
 * Connects five views of a CommentListActivity to its fields. bind finds each view by resource id
 * in source and casts it to the field type, and unbind clears all five.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class CommentListActivity$$ViewBinder<T extends com.belrivel.wuyuelou.activity.CommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, naming the quoted field.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    // The swipeRefresh field is bound to the view with id fans_swipe_layout, the id used in the
    // activity_fans layout.
    view = finder.findRequiredView(source, R.id.fans_swipe_layout, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.fans_swipe_layout, "field 'swipeRefresh'");
  }

  /**
   * Must match the fields bind assigns.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.recycler = null;
    target.swipeRefresh = null;
  }
}
