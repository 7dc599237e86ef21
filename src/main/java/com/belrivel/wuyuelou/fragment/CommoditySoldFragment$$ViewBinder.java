/*
 * Binds CommoditySoldFragment's two views. bind looks up each required view by id in the source,
 * casts it and stores it in the target's field. unbind sets both fields back to null, so the
 * fragment no longer holds views that have been destroyed.
 */
package com.belrivel.wuyuelou.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class CommoditySoldFragment$$ViewBinder<T extends com.belrivel.wuyuelou.fragment.CommoditySoldFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
    target.recycle = (RecyclerView) finder.castView(view, R.id.recycle, "field 'recycle'");
    view = (View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  @Override public void unbind(T target) {
    target.recycle = null;
    target.swipeRefresh = null;
  }
}
