/*
 * Binds ShopCommentFragment's RecyclerView and SwipeRefreshLayout fields to the recycle and
 * swipe_refresh views of its layout, looking each up as a required view, and nulls both on unbind.
 */
package com.belrivel.wuyuelou.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class ShopCommentFragment$$ViewBinder<T extends ShopCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
    target.recycle = finder.castView(view, R.id.recycle, "field 'recycle'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  /**
   * Clearing the fields lets ShopCommentFragment's null checks on swipeRefresh detect that the
   * view is gone when a late response arrives.
   */
  @Override public void unbind(T target) {
    target.recycle = null;
    target.swipeRefresh = null;
  }
}
