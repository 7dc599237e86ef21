/*
 * Binds the back button, the title texts and the WebView of an XieyiActivity by resource id, and
 * unbind nulls the same four fields. A missing id or a wrong view type stops binding with an error
 * naming the field.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class XieyiActivity$$ViewBinder<T extends com.belrivel.wuyuelou.activity.XieyiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.wv_01, "field 'wv01'");
    target.wv01 = finder.castView(view, R.id.wv_01, "field 'wv01'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.wv01 = null;
  }
}
