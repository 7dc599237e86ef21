/*
 * Fills and clears the five view fields of a ForgetPassWordActivity. bind looks each id up in the
 * source, requires the view to exist and casts it to the field type, and unbind sets the same
 * fields to null. The activity's initView leads here through ButterKnife.bind(this).
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class ForgetPassWordActivity$$ViewBinder<T extends com.belrivel.wuyuelou.activity.ForgetPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id stops binding here, and the error names the quoted field.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_02, "field 'et02'");
    target.et02 = finder.castView(view, R.id.et_02, "field 'et02'");
    view = finder.findRequiredView(source, R.id.et_03, "field 'et03'");
    target.et03 = finder.castView(view, R.id.et_03, "field 'et03'");
    view = finder.findRequiredView(source, R.id.bt_01, "field 'bt01'");
    target.bt01 = finder.castView(view, R.id.bt_01, "field 'bt01'");
  }

  /**
   * Drops every bound view so the activity no longer holds them after unbinding.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvTitle = null;
    target.et02 = null;
    target.et03 = null;
    target.bt01 = null;
  }
}
