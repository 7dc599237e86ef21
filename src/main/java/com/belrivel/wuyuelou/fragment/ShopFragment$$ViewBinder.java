/*
 * Connects ShopFragment's eight widget fields to views in its layout and detaches them again.
 * ButterKnife.bind calls bind with the fragment's inflated view as source, and ButterKnife.unbind
 * calls unbind from onDestroyView. Between those two calls the fields are non-null, and the
 * fragment's request callbacks test this before touching the UI.
 */
package com.belrivel.wuyuelou.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.view.MRecyclerView;
import com.belrivel.wuyuelou.view.ScrollViewX;

public class ShopFragment$$ViewBinder<T extends com.belrivel.wuyuelou.fragment.ShopFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, which fails with the given field description if
   * the view is absent. The view is then cast to the field's declared type, so a wrong widget type
   * in the layout fails here instead of at first use.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
    target.iv01 = (ImageView) finder.castView(view, R.id.iv_01, "field 'iv01'");
    view = finder.findRequiredView(source, R.id.et_01, "field 'et01'");
    target.et01 = (TextView) finder.castView(view, R.id.et_01, "field 'et01'");
    view = finder.findRequiredView(source, R.id.bt_01, "field 'bt01'");
    target.bt01 = (Button) finder.castView(view, R.id.bt_01, "field 'bt01'");
    view = finder.findRequiredView(source, R.id.iv_02, "field 'iv02'");
    target.iv02 = (ImageView) finder.castView(view, R.id.iv_02, "field 'iv02'");
    view = finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
    target.recycle = (MRecyclerView) finder.castView(view, R.id.recycle, "field 'recycle'");
    view = finder.findRequiredView(source, R.id.sv_01, "field 'sv01'");
    target.sv01 = (ScrollViewX) finder.castView(view, R.id.sv_01, "field 'sv01'");
    view = finder.findRequiredView(source, R.id.ll_01, "field 'll01'");
    target.ll01 = (RelativeLayout) finder.castView(view, R.id.ll_01, "field 'll01'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  /**
   * Nulling the fields lets ShopFragment's request callbacks see that the view is gone, through
   * their null checks on iv02 and swipeRefresh.
   */
  @Override public void unbind(T target) {
    target.iv01 = null;
    target.et01 = null;
    target.bt01 = null;
    target.iv02 = null;
    target.recycle = null;
    target.sv01 = null;
    target.ll01 = null;
    target.swipeRefresh = null;
  }
}
