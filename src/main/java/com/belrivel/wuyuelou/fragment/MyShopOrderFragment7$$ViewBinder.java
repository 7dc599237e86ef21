/*
 * Binds MyShopOrderFragment7's recycler and swipeRefresh fields to the views with matching ids,
 * and nulls both on unbind, the state the fragment's callbacks test before they use swipeRefresh.
 */
package com.belrivel.wuyuelou.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class MyShopOrderFragment7$$ViewBinder<T extends com.belrivel.wuyuelou.fragment.MyShopOrderFragment7> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted field name only
    // goes into that error.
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
