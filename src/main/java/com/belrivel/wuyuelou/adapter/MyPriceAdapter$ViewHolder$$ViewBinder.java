/*
 * Binds the price holder's tv01 field to the TextView with id tv_01 in the given source, and sets
 * it back to null on unbind.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class MyPriceAdapter$ViewHolder$$ViewBinder<T extends MyPriceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
  }

  @Override public void unbind(T target) {
    target.tv01 = null;
  }
}
