/*
 * Finds tv_footer in the footer's row view, casts it, and stores it in tvFooter; unbind sets that
 * one field back to null. bind fails if the layout has no tv_footer.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

 public class ProductCollectionAdapter$FooterViewHolder$$ViewBinder<T extends ProductCollectionAdapter.FooterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_footer, "field 'tvFooter'");
    target.tvFooter = finder.castView(view, R.id.tv_footer, "field 'tvFooter'");
  }

  @Override public void unbind(T target) {
    target.tvFooter = null;
  }
}
