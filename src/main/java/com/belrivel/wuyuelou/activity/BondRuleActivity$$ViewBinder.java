/*
 * Binds BondRuleActivity's three title bar views and its WebView wv01 by id, and nulls them on
 * unbind. findRequiredView throws and names the quoted field if the view is absent; castView casts
 * the view to the field's type.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class BondRuleActivity$$ViewBinder<T extends BondRuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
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

  /**
   * Nulls all four fields that bind set, so the activity drops its view references.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.wv01 = null;
  }
}
