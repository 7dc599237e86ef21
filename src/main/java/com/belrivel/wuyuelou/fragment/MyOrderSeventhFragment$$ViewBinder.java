/*
 * Copies the recycler and swipe_refresh views from the fragment's inflated layout into its fields,
 * and findRequiredView fails if either id is missing. unbind sets both fields to null, and the
 * fragment calls it from onDestroyView through ButterKnife.unbind.
 */
package com.belrivel.wuyuelou.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class MyOrderSeventhFragment$$ViewBinder<T extends MyOrderSeventhFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  @Override public void unbind(T target) {
    target.recycler = null;
    target.swipeRefresh = null;
  }
}
