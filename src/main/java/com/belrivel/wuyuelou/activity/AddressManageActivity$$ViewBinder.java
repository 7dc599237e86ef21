/*
 * Binds AddressManageActivity's title-bar views, its address list and its add button to views
 * found by id in the source, and nulls those five fields on unbind. Every lookup is required, so
 * the layout must contain all five ids or binding fails with an error naming the missing field.
 * Binding has to come before any use of these fields.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class AddressManageActivity$$ViewBinder<T extends AddressManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.bt_01, "field 'bt01'");
    target.bt01 = finder.castView(view, R.id.bt_01, "field 'bt01'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.recycler = null;
    target.bt01 = null;
  }
}
