/*
 * Connects an order-row holder to its layout. bind looks up each of ten view ids in source, casts
 * each view to its field's declared type and assigns it to the matching ViewHolder field. unbind
 * clears the same ten fields. Because every lookup goes through findRequiredView, the item layout
 * must contain all ten ids or binding stops at the first one that is missing.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class MyOrderAdapter$ViewHolder$$ViewBinder<T extends MyOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only names the field in the failure message; the id passed to castView is
    // the same one just looked up, so the two must be changed together.
    view = finder.findRequiredView(source, R.id.iv_order, "field 'ivOrder'");
    target.ivOrder = finder.castView(view, R.id.iv_order, "field 'ivOrder'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv_orderstate, "field 'tvOrderstate'");
    target.tvOrderstate = finder.castView(view, R.id.tv_orderstate, "field 'tvOrderstate'");
    view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
    target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.tv_03, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.tv_04, "field 'tv04'");
    target.tv04 = finder.castView(view, R.id.tv_04, "field 'tv04'");
    view = finder.findRequiredView(source, R.id.bt_01, "field 'bt01'");
    target.bt01 = finder.castView(view, R.id.bt_01, "field 'bt01'");
    view = finder.findRequiredView(source, R.id.bt_02, "field 'bt02'");
    target.bt02 = finder.castView(view, R.id.bt_02, "field 'bt02'");
    view = finder.findRequiredView(source, R.id.bt_03, "field 'bt03'");
    target.bt03 = finder.castView(view, R.id.bt_03, "field 'bt03'");
  }

  /**
   * Clears exactly the fields bind assigns, so the holder keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.ivOrder = null;
    target.tv01 = null;
    target.tvOrderstate = null;
    target.iv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.bt01 = null;
    target.bt02 = null;
    target.bt03 = null;
  }
}
