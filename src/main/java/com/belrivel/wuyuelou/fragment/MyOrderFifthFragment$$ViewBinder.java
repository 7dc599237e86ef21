/*
 * Fills MyOrderFifthFragment's recycler and swipeRefresh fields from the views with ids recycler
 * and swipe_refresh in the source, and clears them again in unbind.
 */
package com.belrivel.wuyuelou.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class MyOrderFifthFragment$$ViewBinder<T extends MyOrderFifthFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields drops the fragment's hold on the destroyed view tree; they stay null
    // until the next bind.
    target.recycler = null;
    target.swipeRefresh = null;
  }
}
