/*
 * Connects the commodity list footer to CommodityAdapter.FooterViewHolder: bind fetches the
 * required TextView with id tv_footer into tvFooter, and unbind sets that field back to null.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class CommodityAdapter$FooterViewHolder$$ViewBinder<T extends CommodityAdapter.FooterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_footer, "field 'tvFooter'");
    target.tvFooter = (TextView) finder.castView(view, R.id.tv_footer, "field 'tvFooter'");
  }

  @Override public void unbind(T target) {
    target.tvFooter = null;
  }
}
