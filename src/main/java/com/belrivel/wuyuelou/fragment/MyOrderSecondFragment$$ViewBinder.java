/*
 * Looks up the list and pull-to-refresh views in the inflated layout, stores them in the
 * fragment's fields, and nulls those fields again on unbind.
 */
package com.belrivel.wuyuelou.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class MyOrderSecondFragment$$ViewBinder<T extends MyOrderSecondFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // If the layout has no view with this id, findRequiredView fails and names the field; castView
    // gives the view the field's type.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView, so the fragment keeps no
   * reference to the views it no longer shows.
   */
  @Override public void unbind(T target) {
    target.recycler = null;
    target.swipeRefresh = null;
  }
}
