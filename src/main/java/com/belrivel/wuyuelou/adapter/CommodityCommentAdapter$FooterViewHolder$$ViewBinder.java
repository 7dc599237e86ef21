/*
 * Generated ButterKnife binder that finds the tv_footer view in a footer row and stores it as a
 * TextView in tvFooter; unbind clears that field again.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class CommodityCommentAdapter$FooterViewHolder$$ViewBinder<T extends CommodityCommentAdapter.FooterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_footer, "field 'tvFooter'");
    target.tvFooter = (TextView) finder.castView(view, R.id.tv_footer, "field 'tvFooter'");
  }

  @Override
  public void unbind(T target) {
    target.tvFooter = null;
  }
}
