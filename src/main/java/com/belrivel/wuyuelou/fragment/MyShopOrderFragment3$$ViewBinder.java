/*
 * Copies the fragment's two layout views into its fields: bind finds each required view by id in
 * the source and casts it to the field's type, failing with the quoted field name if it is
 * missing. unbind clears both fields again.
 */
package com.belrivel.wuyuelou.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class MyShopOrderFragment3$$ViewBinder<T extends com.belrivel.wuyuelou.fragment.MyShopOrderFragment3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string only names the field in the error raised when the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, the fragment sees null here, which is why its request callbacks check
    // swipeRefresh for null.
    target.recycler = null;
    target.swipeRefresh = null;
  }
}
