/*
 * Binds MyBabyFragment2's recycler and swipe-refresh views by id when the fragment calls
 * ButterKnife.bind. Both fields are set to null on ButterKnife.unbind.
 */
package com.belrivel.wuyuelou.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class MyBabyFragment2$$ViewBinder<T extends com.belrivel.wuyuelou.fragment.MyBabyFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    // After this, swipeRefresh is null; the fragment's response callbacks test for that before
    // stopping the refresh indicator.
    target.recycler = null;
    target.swipeRefresh = null;
  }
}
