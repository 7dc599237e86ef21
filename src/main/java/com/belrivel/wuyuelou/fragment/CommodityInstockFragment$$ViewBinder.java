/*
 * Connects CommodityInstockFragment to its layout. bind finds the recycle and swipe_refresh views
 * in source and stores them in the fragment's recycle and swipeRefresh fields. unbind sets both
 * fields back to null.
 */
package com.belrivel.wuyuelou.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class CommodityInstockFragment$$ViewBinder<T extends CommodityInstockFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails, with this description, if the id is not in the layout.
    view = finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
    target.recycle = finder.castView(view, R.id.recycle, "field 'recycle'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  @Override public void unbind(T target) {
    target.recycle = null;
    target.swipeRefresh = null;
  }
}
