/*
 * Connects RecordeAdapter's footer holder to its layout: bind looks up the required footer text
 * view in source and stores it in tvFooter, and unbind clears that reference again.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class RecordeAdapter$FooterViewHolder$$ViewBinder<T extends RecordeAdapter.FooterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_footer, "field 'tvFooter'");
    target.tvFooter = finder.castView(view, R.id.tv_footer, "field 'tvFooter'");
  }

  @Override
  public void unbind(T target) {
    target.tvFooter = null;
  }
}
