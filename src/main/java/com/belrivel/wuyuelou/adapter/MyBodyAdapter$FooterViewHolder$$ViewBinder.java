/*
 * Binds the footer holder's tvFooter field to the TextView with id tv_footer found in the given
 * source, and sets the field back to null on unbind.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class MyBodyAdapter$FooterViewHolder$$ViewBinder<T extends MyBodyAdapter.FooterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_footer, "field 'tvFooter'");
    target.tvFooter = finder.castView(view, R.id.tv_footer, "field 'tvFooter'");
  }

  @Override public void unbind(T target) {
    target.tvFooter = null;
  }
}
