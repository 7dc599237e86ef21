/*
 * Fills the thirteen view fields of an AuctionAdapter.ViewHolder from an inflated item layout and
 * clears them again. bind looks up each id in source, casts it when the field is an ImageView or
 * TextView, and stores it on the target. unbind sets the same fields back to null.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class AuctionAdapter$ViewHolder$$ViewBinder<T extends AuctionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the quoted field when an id is absent from source,
   * and castView does the same when the view is not of the field's type, so binding stops at the
   * first missing or mistyped view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
    target.iv01 = finder.<ImageView>castView(view, R.id.iv_01, "field 'iv01'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = finder.<TextView>castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = finder.<TextView>castView(view, R.id.tv_02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
    target.tv03 = finder.<TextView>castView(view, R.id.tv_03, "field 'tv03'");
    // view and view2 are declared as plain View, so they are stored without a castView check.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.tv_04, "field 'tv04'");
    target.tv04 = finder.<TextView>castView(view, R.id.tv_04, "field 'tv04'");
    view = finder.findRequiredView(source, R.id.iv_02, "field 'iv02'");
    target.iv02 = finder.<ImageView>castView(view, R.id.iv_02, "field 'iv02'");
    view = finder.findRequiredView(source, R.id.tv_05, "field 'tv05'");
    target.tv05 = finder.<TextView>castView(view, R.id.tv_05, "field 'tv05'");
    view = finder.findRequiredView(source, R.id.tv_06, "field 'tv06'");
    target.tv06 = finder.<TextView>castView(view, R.id.tv_06, "field 'tv06'");
    view = finder.findRequiredView(source, R.id.tv_07, "field 'tv07'");
    target.tv07 = finder.<TextView>castView(view, R.id.tv_07, "field 'tv07'");
    view = finder.findRequiredView(source, R.id.iv_04, "field 'iv04'");
    target.iv04 = finder.<ImageView>castView(view, R.id.iv_04, "field 'iv04'");
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.iv_03, "field 'iv03'");
    target.iv03 = finder.<ImageView>castView(view, R.id.iv_03, "field 'iv03'");
  }

  /**
   * Clears every field that bind set, so the holder keeps no references to the item views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.iv01 = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.view = null;
    target.tv04 = null;
    target.iv02 = null;
    target.tv05 = null;
    target.tv06 = null;
    target.tv07 = null;
    target.iv04 = null;
    target.view2 = null;
    target.iv03 = null;
  }
}
