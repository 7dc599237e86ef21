/*
 * Connects FansActivity's four view fields to views found by id in source, and sets them back to
 * null on unbind. Both lists must match the fields the activity marks with @Bind.
 */
package com.belrivel.wuyuelou.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belrivel.wuyuelou.R;

public class FansActivity$$ViewBinder<T extends FansActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the field when the layout lacks the id, and
   * castView throws when the view found is not of the field's type.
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
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
  }

  /**
   * Nulling the fields drops the activity's references to its views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.recycler = null;
  }
}
