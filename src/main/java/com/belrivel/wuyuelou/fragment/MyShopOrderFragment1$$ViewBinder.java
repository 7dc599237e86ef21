/*
 * Fills MyShopOrderFragment1's recycler and swipeRefresh fields from the recycler and
 * swipe_refresh views under the given source, and nulls them again on unbind.
 */
package com.belrivel.wuyuelou.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class MyShopOrderFragment1$$ViewBinder<T extends com.belrivel.wuyuelou.fragment.MyShopOrderFragment1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookup: if either id is missing from the layout, binding fails here rather than
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
    target.swipeRefresh = null;
  }
}
