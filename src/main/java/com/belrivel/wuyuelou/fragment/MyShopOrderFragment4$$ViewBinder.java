/*
 * Copies the fragment's two layout views into its fields: bind finds each required view by id and
 * casts it to the field's type. unbind sets both fields back to null.
 */
package com.belrivel.wuyuelou.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class MyShopOrderFragment4$$ViewBinder<T extends com.belrivel.wuyuelou.fragment.MyShopOrderFragment4> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    // The fragment's callbacks check swipeRefresh for null because of this.
    target.recycler = null;
    target.swipeRefresh = null;
  }
}
