/*
 * Binds the footer holder's one text field to the view with id tv_footer, and clears it on unbind;
 * the lookup is required, so a layout without that id fails when the holder is built.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class MyShopOrderAdapter$FooterViewHolder$$ViewBinder<T extends MyShopOrderAdapter.FooterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_footer, "field 'tvFooter'");
    target.tvFooter = finder.castView(view, R.id.tv_footer, "field 'tvFooter'");
  }

  @Override public void unbind(T target) {
    target.tvFooter = null;
  }
}
