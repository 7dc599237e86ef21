/*
 * Binds ShopFailureActivity's annotated fields to views found in source and clears them in unbind.
 * A missing id or a view of the wrong type throws during bind with the field named in the message,
 * so bind and unbind must list the same fields.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class ShopFailureActivity$$ViewBinder<T extends ShopFailureActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up and cast in turn, so a failure leaves the fields before it set and the
   * later ones null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.bt_01, "field 'bt01'");
    target.bt01 = finder.castView(view, R.id.bt_01, "field 'bt01'");
  }

  /**
   * Nulls every field that bind set, so after unbind the activity must not touch these views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.tv01 = null;
    target.tv02 = null;
    target.bt01 = null;
  }
}
