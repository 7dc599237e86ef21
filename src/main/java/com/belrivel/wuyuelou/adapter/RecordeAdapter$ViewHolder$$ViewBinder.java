/*
 * Fills the four text fields of a RecordeAdapter row holder from its inflated view, in order tv01
 * to tv04, and unbind sets all four back to null.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class RecordeAdapter$ViewHolder$$ViewBinder<T extends RecordeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is absent from source, naming the field in its message,
    // so the row layout must contain all four ids bound here.
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.tv_03, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.tv_04, "field 'tv04'");
    target.tv04 = finder.castView(view, R.id.tv_04, "field 'tv04'");
  }

  @Override
  public void unbind(T target) {
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
  }
}
