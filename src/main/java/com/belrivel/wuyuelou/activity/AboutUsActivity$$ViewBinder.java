/*
 * Binds AboutUsActivity's four view fields to views found by id in the given source, and clears
 * them again on unbind. Every lookup is required, so a layout missing one of these ids fails
 * binding with an error instead of leaving a field null. bind must therefore run before any of
 * these fields is used.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the error raised when this id is not found.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.wv_01, "field 'wv01'");
    target.wv01 = finder.castView(view, R.id.wv_01, "field 'wv01'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.wv01 = null;
  }
}
