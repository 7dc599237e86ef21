/*
 * Finds the footer's text view by R.id.tv_footer, casts it and stores it in tvFooter, and
 * findRequiredView reports the field if the ID is missing. unbind sets tvFooter back to null.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class GhostCityAdapter$FooterViewHolder$$ViewBinder<T extends GhostCityAdapter.FooterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_footer, "field 'tvFooter'");
    target.tvFooter = finder.castView(view, R.id.tv_footer, "field 'tvFooter'");
  }

  @Override
  public void unbind(T target) {
    target.tvFooter = null;
  }
}
