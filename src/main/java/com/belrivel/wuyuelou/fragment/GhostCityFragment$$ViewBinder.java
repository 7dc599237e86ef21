/*
 * Binds GhostCityFragment's four views: the et_01 text view, the bt_01 button, the list and the
 * refresh layout. bind finds each one by id in the source, casts it to its field's type and stores
 * it in the target. unbind sets all four fields back to null.
 */
package com.belrivel.wuyuelou.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class GhostCityFragment$$ViewBinder<T extends com.belrivel.wuyuelou.fragment.GhostCityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source; the string names the field in
    // that error.
    view = (View) finder.findRequiredView(source, R.id.et_01, "field 'et01'");
    target.et01 = (TextView) finder.castView(view, R.id.et_01, "field 'et01'");
    view = (View) finder.findRequiredView(source, R.id.bt_01, "field 'bt01'");
    target.bt01 = (Button) finder.castView(view, R.id.bt_01, "field 'bt01'");
    view = (View) finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
    target.recycle = (RecyclerView) finder.castView(view, R.id.recycle, "field 'recycle'");
    view = (View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  @Override public void unbind(T target) {
    target.et01 = null;
    target.bt01 = null;
    target.recycle = null;
    target.swipeRefresh = null;
  }
}
