/*
 * Binds a fragment's two views by id: bind looks up each required view in source and casts it to
 * the field's type, failing when the layout lacks that id.
 */
package com.belrivel.wuyuelou.fragment;

import android.view.View;

import com.belrivel.wuyuelou.R;

public class MyBabyFragment5$$ViewBinder<T extends MyBabyFragment5> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.recycler = (android.support.v7.widget.RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
    target.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  /**
   * Nulls both fields; the fragment's null checks on swipeRefresh rely on this.
   */
  @Override public void unbind(T target) {
    target.recycler = null;
    target.swipeRefresh = null;
  }
}
