/*
 * Binds the footer holder's one view: bind finds R.id.tv_footer in source, failing if the layout
 * lacks it, casts it to TextView and stores it in tvFooter, and unbind sets that field back to
 * null.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class MyOrderAdapter$FooterViewHolder$$ViewBinder<T extends MyOrderAdapter.FooterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_footer, "field 'tvFooter'");
    target.tvFooter = finder.castView(view, R.id.tv_footer, "field 'tvFooter'");
  }

  @Override public void unbind(T target) {
    target.tvFooter = null;
  }
}
